/*
 * Drives a JavaFX screen that lists the server's custom RCE bulk-process records for the
 * configured period, page by page. Each row offers three actions: request a new ticket, download
 * the ticket's report files into a local folder, and migrate those files into the local database.
 * Queries go through the facades. Rows and their buttons are built in dataDescargaPersonalizada
 * and then placed in the table together with the paginator. The button handlers, the row builder
 * and the repeating verifier share three controller fields: the last tracked ticket, the last
 * action letter and an auto-refresh flag. Migration needs an earlier download, because it reads
 * the per-ticket folder and the PersonCarga rows that the download step creates, and it calls the
 * bulk local service before loading files one at a time.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.io.File;
import java.net.URL;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums.TipoResumenInconsistenciasEnum;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EstadoEnvioTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EstadoEnvioTicketRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.EstadoProcesoMasivoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListFragmentoPersonalizadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.SolicitarPersonalizadoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistResumenRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonCargaRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumEstadosCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumEstadosDescarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumEstadosProceso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumResultadoCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumTipoFragmento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.TipoLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ArchivoPersonalizadoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.EstadoEnvioTicketFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjusPostSireRCService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjustPostAntSireRCService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DatosFV621Service;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.InconsistenciaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PreliminarNoDomService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PreliminarRCEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.AjusPostSireRCServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.AjustPostAntSireRCServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.DatosFV621ServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.DetCasillaRegisServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.InconsistenciaServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.PreliminarNoDomServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.PreliminarRCEServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.PropuestaServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ResumenServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.personalizado.PersonalizadoResumenInconsistenciaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.personalizado.impl.PersonalizadoResumenInconsistenciaServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.MostrarBarraProgresoSincrono;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ArchivoBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaPersonalizadaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.HiloDescargaPersonalizado;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.ManejadorTarea;

import se.alipsa.ymp.YearMonthPicker;
import java.time.YearMonth;

/**
 * Extends ControladorFormularioMIGE_RCE. All screen state lives in instance fields, so each loaded
 * instance keeps its own table, paginator and tracked ticket, while the dispatcher only knows
 * about the first one.
 */
public class ControladorDescargaPersonalizada extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorDescargaPersonalizada.class);

    /**
     * Shared dispatcher. It is used to reach the purchase-options controller's loading overlay and
     * to register this controller in initialize.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    /**
     * Facade behind every server query and every local PersonCarga and PersonTicket read or update
     * in this controller.
     */
    private ArchivoPersonalizadoFacade archivoPersonalizadoFacade = ArchivoPersonalizadoFacade.getInstance();
    private EstadoEnvioTicketFacade envioTicketFacade = EstadoEnvioTicketFacade.getInstance();
    
    /**
     * Rebuilt by configurePickerDate on every clear, so the instance held here is always the one
     * currently placed inside vbInicio.
     */
    private YearMonthPicker ympIni;

    @FXML
    private VBox vbInicio;

    @FXML
    private Label lblCantRegistros;

    @FXML
    private Button btnBuscar;

    @FXML
    private Button btnLimpiar;

    @FXML
    private Button btnRefrescar;

    @FXML
    private Button btnRegresar;

    @FXML
    private Pagination paginador;

    @FXML
    private TableView<DescargaPersonalizadaRCEProperty> tblvDescargasPersonalizadas;

    @FXML
    private TableColumn<DescargaPersonalizadaRCEProperty, String> colInformacion;

    @FXML
    private TableColumn<DescargaPersonalizadaRCEProperty, String> colNumTicket;

    @FXML
    private TableColumn<DescargaPersonalizadaRCEProperty, String> colEstado;

    @FXML
    private TableColumn<DescargaPersonalizadaRCEProperty, String> colFecActualizacion;

    @FXML
    TableColumn<DescargaPersonalizadaRCEProperty, HBox> colOpciones;

    /**
     * Backing list of the table. filtroTablaDescarga replaces it on each load instead of editing
     * it in place.
     */
    private ObservableList<DescargaPersonalizadaRCEProperty> descargaPersonalizada = FXCollections.observableArrayList();

    int cantInicial = 0;
    /**
     * Page size used both for server queries and for the paginator arithmetic in initPaginator, so
     * both stay in step when it changes.
     */
    private int ROWS_PER_PAGINA = 20;

    private static final int UNO = 1;

    /**
     * Both are regex patterns for String.split, so "|" needs escaping to be read as a literal.
     */
    private static final String SEPARADOR_PALOTE = "\\|";

    /**
     * A literal tilde. Escaping it is harmless in a regex, because "~" has no special meaning
     * there.
     */
    private static final String  SEPARADOR_DETALLE  = "\\~";
    
	/**
	 * Services created once per controller instance. They are used only by the migration handler
	 * and by calcularResumen to write parsed data and summaries into the local database.
	 */
	private PropuestaService propuestaService = new PropuestaServiceImpl();
    private InconsistenciaService inconsistenciaService = new InconsistenciaServiceImpl();
    private ResumenService resumenService = new ResumenServiceImpl();
    private PreliminarRCEService preliminarRCEService = new PreliminarRCEServiceImpl();
    private GeneralService generalService = new GeneralServiceImpl();
    private AjusPostSireRCService ajustPostService =  new AjusPostSireRCServiceImpl();
    private PreliminarNoDomService preliminarNoDomService = new PreliminarNoDomServiceImpl();
    private DatosFV621Service datosFV621Service = new DatosFV621ServiceImpl();
    private DetCasillaRegisService detCasillaRegisService =  new DetCasillaRegisServiceImpl();
    private AjustPostAntSireRCService ajustPostAntSireRCService = new AjustPostAntSireRCServiceImpl();
    private PersonalizadoResumenInconsistenciaService personalizadoService =  new PersonalizadoResumenInconsistenciaServiceImpl();
    private GeneralFacade generalFacade = GeneralFacade.getInstance();

    /**
     * Phases in which the downloaded comprobante summaries, and in the next list the inconsistency
     * summary, are read and validated after migration.
     */
    private static final List<String> LIS_FASES_VALIDAR_RESUMEN = Arrays.asList("1","3");
    private static final List<String> LIS_FASES_VALIDAR_RESUMEN_INCONSISTENCIAS = Arrays.asList("1");

    /**
     * Written by the row builder, which can run on a background task thread, and read by the
     * verifier on the FX thread. An empty value tells the verifier to stop.
     */
    private String numTicketFinal = "";

    /**
     * Letter of the last row action: "S" for request, "D" for download, "M" for migrate. The row
     * builder reads it only to decide whether to schedule an automatic refresh.
     */
    private String procesoDescargaP = ""; 
    
    /**
     * Starts true and is only ever set to false, so the automatic refresh in the row builder can
     * be turned off but never turned back on.
     */
    private boolean shouldUpdateUI = true; 
    
    /**
     * Shared static cell factory for the four text columns. Each call builds a new cell with its
     * own context menu, so menus are not shared between cells.
     */
    public static final Callback<TableColumn<DescargaPersonalizadaRCEProperty, String>, TableCell<DescargaPersonalizadaRCEProperty, String>> TEXTO_NEGRO_COLOR = new Callback<TableColumn<DescargaPersonalizadaRCEProperty, String>, TableCell<DescargaPersonalizadaRCEProperty, String>>() {

        @Override
        public TableCell<DescargaPersonalizadaRCEProperty, String> call(TableColumn<DescargaPersonalizadaRCEProperty, String> param) {
            TableCell<DescargaPersonalizadaRCEProperty, String> tableCell = new TableCell<DescargaPersonalizadaRCEProperty, String>() {

                // One menu per cell, built once in the initializer block and attached or detached
                // as the cell's content changes.
                private final ContextMenu contextMenu = new ContextMenu();
                private final MenuItem copiarMenuItem = new MenuItem("Copiar");

                {
                    // The copy action reads getItem() when it is clicked, so it copies the value
                    // the reused cell holds at that moment, not the value it held when it was
                    // created.
                    copiarMenuItem.setOnAction(event -> {
                            copiarTextoCelda(getItem());
                    });
                    contextMenu.getItems().add(copiarMenuItem);
                    copiarMenuItem.setStyle("-fx-text-fill: black");
                }

                @Override
                protected void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);
                    // Empty cells normally have a null item, so they pass this test too. They get
                    // the same white bordered style with null text and no menu, which keeps blank
                    // rows looking like the filled ones.
                    if (!empty || item == null) {

                        setText(item);
                        setStyle(
                                "-fx-font-family: system; "
                                + "-fx-text-fill: black;"
                                + "-fx-border-color: #ccc; "
                                + "-fx-background-color: WHITE; "
                                + "-fx-alignment: center;");
                        // The copy menu is attached only to cells that have content.
                        setContextMenu(empty ? null : contextMenu);
                    }
                }

            };
            return tableCell;
        }

    };

    /**
     * Order matters: cell value and cell factories are installed before any load can fill the
     * table, and the paginator listener is added before the first initPaginator call can change
     * the page index.
     */
    public void initialize(URL location, ResourceBundle resources) {

        // Registers only the first instance with the dispatcher. Later instances are not reachable
        // through it.
        if (controllers.getControladorDescargaPersonalizada() == null) {
            controllers.setControladorDescargaPersonalizada(this);
        }

        // Value factories map each row property to its column. colorNegroText then replaces the
        // cell rendering of the four text columns.
        conexionColumnas();
        colorNegroText();

        btnBuscar.setOnAction(event -> buscarPersonalizado());
        btnLimpiar.setOnAction(event -> limpiar());
        btnRefrescar.setOnAction(event -> refrescarPersonalizado());
        // A page change runs pageNext on the FX thread, and any exception is only printed.
        // initPaginator calls setCurrentPageIndex, so a search that moves the index back to 0 from
        // another page also fires this listener and triggers a second query for page 0.
        paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
            try {
                pageNext(newValue.intValue());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        });
        // Leaves the screen through Navigator. No state here is cleared on the way out.
        btnRegresar.setOnAction(event -> Navigator.irConsultasDescagas());
    }

    /**
     * Public entry point. It rebuilds the month picker, hides the paginator with a zero count,
     * then loads page 0 from the server. Any exception is printed and swallowed.
     */
    public void iniciarPersonalizado() {
        try {
            limpiar();
            buscarPersonalizado();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The server states are refreshed first, so the reload that follows shows the updated values.
     */
    private void refrescarPersonalizado() {
        try {
            // The RUC comes from the application-wide static and the period bounds from the form
            // constant, so the start and end of the range are always the same single period.
            String numRuc = IntegradorDesktopApp.numRuc;
            String perIni = ConstantesFormulario.PERIODO;
            String perFin = ConstantesFormulario.PERIODO;
            Integer page = 0;
            Integer perPage = ROWS_PER_PAGINA;
            // Asks the server to refresh states for page 0 only, whatever page is shown. The
            // search that follows also reloads page 0.
            archivoPersonalizadoFacade.refrescarEstadoProcesoMasivo(numRuc,perIni,perFin,page,perPage);
            buscarPersonalizado();
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The server query and row building run off the FX thread. Only the paginator and table
     * updates are posted back to it.
     */
    private void buscarPersonalizado() {
        // The task is handed to the purchase-options controller's loading helper. Its succeeded
        // override closes that same overlay.
        controllers.getControladorOpcionCompra().muestraLoading( new Task<Void>(){
            @Override
        	protected Void call() throws Exception {
        		try {	
                    String perIni = ConstantesFormulario.PERIODO;
                    String perFin = ConstantesFormulario.PERIODO;
                    Integer page = 0;
                    Integer perPage = ROWS_PER_PAGINA;
                    // Always requests page 0. Later pages are reached only through the paginator
                    // listener and pageNext.
                    EstadoProcesoMasivoResponse response = archivoPersonalizadoFacade.consultarEstadoProcesoMasivo(perIni, perFin, page, perPage);
                    // Row building runs in this background task. It also makes one extra server
                    // call per row and creates each row's buttons.
                    List<DescargaPersonalizadaRCEProperty> lista = dataDescargaPersonalizada (response);
                    Platform.runLater(() -> {
                        // totalRegistros sizes the paginator. Passing page 0 keeps the label and
                        // the selected index in step with the rows just loaded.
                        initPaginator(page, response.getPaginacion().getTotalRegistros());
                        filtroTablaDescarga(lista);
                    });  
        		}catch(Exception e) {
                    LOGGER.error(e.getMessage());
                    e.printStackTrace();
        		}

                return null;
        	}

        	// call catches every exception and returns normally, so the loading indicator closes
        	// even when the query fails.
        	@Override
        	protected void succeeded() {
        		controllers.getControladorOpcionCompra().cierraLoading();
        	}
        } );
    }

    /**
     * Example: period "202403" becomes "20240301", parses to the first of March 2024, and the
     * picker shows 2024-03. A period of another length or format makes LocalDate.parse throw
     * DateTimeParseException out of this method.
     */
    void configurePickerDate() {
        LocalDate fecha = LocalDate.now();
        ympIni = new YearMonthPicker();
        String periodo = ConstantesFormulario.PERIODO;
        if (periodo != null && !periodo.trim().isEmpty()) {
            // The period is assumed to be in yyyyMM form; "01" is appended so it parses as the
            // first day of that month. An empty or null period keeps today's date.
            fecha = LocalDate.parse(periodo + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
        }
        ympIni.setValue(YearMonth.from(fecha));
        // Clearing first means repeated calls swap the picker instead of stacking new ones in the
        // box.
        vbInicio.getChildren().clear();
        vbInicio.getChildren().add(ympIni);
        ympIni.setMaxWidth(130);
    }

    private void conexionColumnas() {

        // A null selection model turns off row selection. Actions come only from the buttons and
        // the copy menu.
        tblvDescargasPersonalizadas.setSelectionModel(null);

        // The information column shows the value as it is, including null. The three columns below
        // substitute " - " for null or empty text.
        colInformacion.setCellValueFactory(
	        cellData -> new SimpleObjectProperty<>(cellData.getValue().getColInformacion())
		);
        // Example: a row with no ticket number yet shows " - " instead of a blank cell.
        colNumTicket.setCellValueFactory(
                cellData -> 
                new SimpleObjectProperty<>(!Util.isNullorEmptyString(cellData.getValue().getColNumeroTicket()) ? cellData.getValue().getColNumeroTicket() : " - " )
         );
        colEstado.setCellValueFactory(
                cellData -> 
                new SimpleObjectProperty<>(!Util.isNullorEmptyString(cellData.getValue().getColDesEstado()) ? cellData.getValue().getColDesEstado() : " - ")
            );
            colFecActualizacion.setCellValueFactory(
                cellData -> 
                new SimpleObjectProperty<>(!Util.isNullorEmptyString(cellData.getValue().getColFechaActualizacion()) ? cellData.getValue().getColFechaActualizacion() : " - ")
            );
            // The options column carries a Node, an HBox of buttons. colorNegroText leaves this
            // column out, so it keeps the default cell, which shows a Node item as its graphic.
            colOpciones.setCellValueFactory(
                cellData -> 
                new SimpleObjectProperty<>(cellData.getValue().getColOpciones())
            );


    }

    /**
     * Fills the queue in the same way as descargarArchivos, but starts three plain threads and
     * returns as soon as the progress window starts, without waiting for the threads to end.
     */
    public void descargarArchivosOLD (EstadoProcesoMasivoResponse.Registro item, String codProceso) {
        List<PersonCargaRCE> listaDescargados = null;
        ConcurrentLinkedQueue<PersonCargaRCE> colaDescarga = new ConcurrentLinkedQueue<PersonCargaRCE>();
        try {
            // Reads every PersonCarga row of the ticket for the RCE book. The loop below keeps
            // only those still below DESCARGADO_OK.
            listaDescargados = archivoPersonalizadoFacade.obtenerListaArchivosPersonalizados(item.getNumTicket(), TipoLibro.RCE.getCodigo());
            for (PersonCargaRCE personCarga : listaDescargados){
                // Only files below DESCARGADO_OK are queued. Rows reset to REGISTRADO by
                // verificaArchivosPersonalizadoDescargadosOK come back in here.
                if(personCarga.getInd_etapa_des() < EnumEstadosDescarga.DESCARGADO_OK.getCodigo()){
                    colaDescarga.add(personCarga);
                    LOGGER.info("colaDescarga.Added: " + personCarga.getNom_archivo());
                }
            }
            //Thread to run.
            for (int i = 0; i < 3; i++) {
                // All three workers receive the same queue and process code and drain it at the
                // same time.
                final Thread consumer = new Thread(new HiloDescargaPersonalizado(colaDescarga, codProceso));
                LOGGER.info("INICIANDO HILO DESCARGA PERSONALIZADO() :::"+i+" :::: "+consumer.getName());
                consumer.start();
            }

            // The progress window is sized from the queue length right after the threads start, so
            // items already taken by then are not counted.
            MostrarBarraProgresoSincrono mensaje = new MostrarBarraProgresoSincrono(btnBuscar.getScene().getWindow(), colaDescarga.size(), colaDescarga);
            mensaje.setTituloVentanaProgreso("Descarga de archivo personalizado");
            mensaje.iniciar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads a ticket's pending files with three workers and returns only after all of them
     * end. The caller then re-reads the rows to judge success. Exceptions are printed and not
     * raised, so the caller's retry loop still runs its check.
     */
    public void descargarArchivos (EstadoProcesoMasivoResponse.Registro item, String codProceso) {
        List<PersonCargaRCE> listaDescargados = null;
        ConcurrentLinkedQueue<PersonCargaRCE> colaDescarga = new ConcurrentLinkedQueue<PersonCargaRCE>();
        try {
            // The queue holds only rows below DESCARGADO_OK. On a retry, rows finished by an
            // earlier attempt are left out, so each attempt downloads only what is still missing.
            listaDescargados = archivoPersonalizadoFacade.obtenerListaArchivosPersonalizados(item.getNumTicket(), TipoLibro.RCE.getCodigo());
        	for (PersonCargaRCE personCarga : listaDescargados){
                if(personCarga.getInd_etapa_des() < EnumEstadosDescarga.DESCARGADO_OK.getCodigo()){
                    colaDescarga.add(personCarga);
                    LOGGER.info("colaDescarga.Added: " + personCarga.getNom_archivo());
                }
            }

            // Three consumers share one thread-safe queue, so each file is taken by only one of
            // them. The Thread objects are only passed as Runnables; the pool threads run their
            // run methods.
            ExecutorService executor = Executors.newFixedThreadPool(3);
    		for (int i = 0; i < 3; i++) {
    			final Thread consumer = new Thread(new HiloDescargaPersonalizado(colaDescarga, codProceso));
    			LOGGER.info("INICIANDO HILO DESCARGA PERSONALIZADO() :::"+i+" :::: "+consumer.getName());
    			executor.execute(consumer);
    		}
    		
    		
            // The progress window is sized from the queue length at this point and watches the
            // same queue as it drains.
            MostrarBarraProgresoSincrono mensaje = new MostrarBarraProgresoSincrono(btnBuscar.getScene().getWindow(), colaDescarga.size(), colaDescarga);
            mensaje.setTituloVentanaProgreso("Descarga de archivo personalizado");
            mensaje.iniciar();
            
            // No new tasks are accepted. The loop below keeps the caller busy until all three
            // consumers end, so the re-read of the rows that follows sees their final state.
            executor.shutdown();
    		while (!executor.isTerminated()) {
    		}
    		// Any count above zero means items were still queued when the workers ended.
    		LOGGER.info("CULMINO DESCARGA PERSONALIZADO - Cantidad cola::"+colaDescarga.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one table row per server record. Each row gets its own three buttons, and their
     * handlers capture that record's process code, ticket and state. Exceptions are logged and
     * rethrown, so the caller's catch decides what the user sees.
     */
    private List<DescargaPersonalizadaRCEProperty> dataDescargaPersonalizada(EstadoProcesoMasivoResponse response) throws Exception {
        try {
            List<DescargaPersonalizadaRCEProperty> lista = new ArrayList<>();
            List<EstadoProcesoMasivoResponse.Registro> registros = response.getRegistros();
            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            // Book code for the purchase register. The same literal is sent to the local
            // bulk-migration service in migrarMasivo.
            String codLibro = "080000";
            
            // Read once per load, then shared by every row: the request-button switch and the
            // migration handler both use this value, captured when the rows were built.
            String codFase = generalFacade.obtenerFaseActivaPortal(numRuc, perPeriodoTributario, codLibro);
            
            for (EstadoProcesoMasivoResponse.Registro item : registros) {
                String codProceso = item.getCodProceso();
                String desProceso = item.getDesProceso();
                String numTicket = item.getNumTicket();
                String codEstado = item.getCodEstadoProceso();
                String desEstado = item.getDesEstadoProceso();
                // Reformats the load date from "yyyy-MM-dd HH:mm:ss" to "dd/MM/yyyy HH:mm:ss" for
                // display in the table.
                String fechActualizacion = Utilitario.convertFechaBD(item.getFecCargaImportacion(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss");
                // Overwritten on every row, so after the loop it holds the last row's ticket, or
                // "" if that row reached a closed state. The verifier started by "Solicitar" stops
                // once this is "".
                numTicketFinal = numTicket;

                HBox opciones = new HBox();
                Button solicitar = new Button();
                Button descargar = new Button();
                Button migrar = new Button();
                solicitar.setText("Solicitar");

                // Download and migrate start disabled. activaBotones enables them later according
                // to the row's state code.
                descargar.setDisable(true);
                migrar.setDisable(true);

                try {
                	solicitar.setDisable(false);
                	
	                // The request button is disabled when the active portal phase falls within the
	                // set for the process: 81 for phase 1, 82 for 1–4, 83 for 1–5, 84 for 1–6. A
	                // non-numeric process code throws inside the try and leaves the button
	                // enabled. Other codes, such as 80, are never disabled here.
	                switch (Integer.parseInt(codProceso)) {
					case 81:
						if("1".equals(codFase)) {solicitar.setDisable(true);}
						break;
					case 82:
						if(Arrays.asList("1","2","3","4").contains(codFase)) {solicitar.setDisable(true);}
						break;
					case 83:
						if(Arrays.asList("1","2","3","4","5").contains(codFase)) {solicitar.setDisable(true);}
						break;
					case 84:
						if(Arrays.asList("1","2","3","4","5","6").contains(codFase)) {solicitar.setDisable(true);}
						break;
					}
                
                }catch(Exception e){
                	e.printStackTrace();
                }
                
                
                // The request handler runs in a loading task. It asks the server for a new ticket
                // for this row's process, then starts the polling verifier.
                solicitar.setOnAction(event -> {
                	
                	controllers.getControladorOpcionCompra().muestraLoading( new Task<Void>(){
                        @Override
                    	protected Void call() throws Exception {
                    		try {
                                // Setting "S" lets the next row build schedule an automatic
                                // refresh, provided the other auto-refresh conditions also hold.
                                procesoDescargaP = "S";
                                String codTipoCDP = "";
                                String codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString();
                                // Fixed request values: an empty CDP type, correlative type "03"
                                // and fragment "0", combined with the desktop origin code.
                                String codTipoCorrelativo = "03";
                                String codProcesoSolicitar = codProceso;
                                String numFragmento = "0";
                                // Returns the last migrated ticket. A null or empty value means no
                                // delta base exists.
                                String ultimoTicketMigrado = evaluarSiCorrespondeDelta();
                                String fecDeltaBase = "";
                                String tipoDescargaPerson = "C";
                                // With a previously migrated ticket, the request is a delta ("D")
                                // from that ticket's base date. Otherwise it is a full request
                                // ("C") with an empty sync date.
                                if(ultimoTicketMigrado != null && !ultimoTicketMigrado.equals("")){
                                    // Reads the stored ticket detail for fragment 0 and this row's
                                    // process code. Its fec_delta_base becomes the sync date sent
                                    // in the request.
                                    PersonTicketRCE personTicket = archivoPersonalizadoFacade.obtenerPersonalizadoTicket(ultimoTicketMigrado, Integer.parseInt(codProcesoSolicitar),0);
                                    fecDeltaBase = personTicket.getFec_delta_base();
                                    tipoDescargaPerson = "D";
                                }else {
                                    tipoDescargaPerson = "C";
                                }
                                SolicitarPersonalizadoRequest request = SolicitarPersonalizadoRequest.builder()
                                        .numRuc(numRuc)
                                        .perPeriodoTributario(perPeriodoTributario)
                                        .codTipoCDP(codTipoCDP)
                                        .codOrigenEnvio(codOrigenEnvio)
                                        .codTipoCorrelativo(codTipoCorrelativo)
                                        .codProceso(codProcesoSolicitar)
                                        .numFragmento(numFragmento)
                                        .fechaSincronizacion(fecDeltaBase)
                                        .build();
                                // The type letter travels beside the request, so the facade knows
                                // whether this is a full ("C") or delta ("D") request.
                                Ticket ticket = archivoPersonalizadoFacade.solicitarPersonalizado(request,tipoDescargaPerson);
                                // Copied into a local variable so the FX-thread lambda below
                                // captures a stable value.
                                String num_ticket = ticket.getNumTicket();
                                // The alert, the verifier and the refresh touch the UI, so they
                                // are run on the FX thread. This task runs off that thread.
                                Platform.runLater(() -> {
                                    Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE ALERTA", null, String.format("El ticket asignado para la solicitud es %s.", num_ticket));
                                    iniciaVerificadorEstadoDescarga(num_ticket);
                                    refrescarPersonalizado();
                                });
                        		}catch(Exception e) {
                                    e.printStackTrace();
                        		}

                                return null;
                        	}

                        	@Override
                        	protected void succeeded() {
                        		controllers.getControladorOpcionCompra().cierraLoading();
                        	}
                        } );
                });
                // Unlike the other two buttons, this handler runs directly on the FX thread, so
                // the whole download and its retries block the UI until they finish.
                descargar.setOnAction(event -> {
                    try {
                        procesoDescargaP = "D";
                        int contador = 0;
                        boolean exitoDescarga = false;
                        // Existing PersonCarga rows for this ticket. An empty list means the
                        // ticket has never been downloaded.
                        List<PersonCargaRCE> listaDescargados = archivoPersonalizadoFacade.obtenerListaArchivosPersonalizados(item.getNumTicket(), TipoLibro.RCE.getCodigo());
                        LOGGER.info("listaDescargados: " + listaDescargados.size());
                        //Paso 1: Obtenemos la relacion de reportes y sus nombres.
                        ListFragmentoPersonalizadoResponse reportes = archivoPersonalizadoFacade.listaFragmentoPersonalizado(numTicket);
                        //Paso 2: Si aun no hay registros en listaDescargados, creamos un registro por cada reporte del Paso 1.
                        if(listaDescargados.size() == 0){
                            // One PersonCarga row per report file, created at REGISTRADO for both
                            // download and load. The workers and the migration later advance these
                            // states.
                            for (ListFragmentoPersonalizadoResponse.ArchivoReporte archivo : reportes.getArchivoReporte()){
                                String num_ticket = item.getNumTicket();
                                String cod_libro = TipoLibro.RCE.getCodigo();
                                String nom_archivo = archivo.getNomArchivoReporte();
                                // Names without "propuestas" get type ALTAS and an empty fragment
                                // number. The migration loop later loads only ALTAS rows.
                                String ind_tipo_frag = obtenerTipoFragmento(archivo.getNomArchivoReporte()).getCodigo();
                                String num_fragmento = obtenerNumeroFragmento(archivo.getNomArchivoReporte());
                                Integer ind_etapa_des = EnumEstadosDescarga.REGISTRADO.getCodigo();
                                Integer ind_etapa_car = EnumEstadosCarga.REGISTRADO.getCodigo();
                                // The SOL user of the session is recorded as the creator of each
                                // row.
                                String cod_usuregis = Utilitario.obtenerUsuarioBean().getUsuarioSOL();
                                String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                                LOGGER.info("nombre de achivo a insertar en personCarga: " + archivo.getNomArchivoReporte());
                                PersonCargaRCE personCarga = PersonCargaRCE.builder()
                                        .num_ticket(num_ticket)
                                        .cod_libro(cod_libro)
                                        .nom_archivo(nom_archivo)
                                        .ind_tipo_frag(ind_tipo_frag)
                                        .num_fragmento(num_fragmento)
                                        .ind_etapa_des(ind_etapa_des)
                                        .ind_etapa_car(ind_etapa_car)
                                        .cod_usuregis(cod_usuregis)
                                        .fec_regis(fec_regis)
                                        .build();

                                archivoPersonalizadoFacade.agregarArchivoPersonalizadoCarga(personCarga);
                            }
                            // DESCARGANDO is set only on the first download, right after the rows
                            // are created. Later clicks reconcile the disk instead.
                            actualizarEstadoProcesoMasivo(item.getNumTicket(),EnumEstadosProceso.DESCARGANDO);
                        }else {
                            LOGGER.info("verificaArchivosPersonalizadoDescargadosOK");
                            // Reconciles each row with the files in the ticket folder before any
                            // attempt. Missing files are re-queued and files already present are
                            // not fetched again.
                            verificaArchivosPersonalizadoDescargadosOK(item.getNumTicket());
                        }
                        //Paso 3: Descargar archivos...
                        LOGGER.info("inicio de la descarga...");
                        // At most 5 attempts. Each attempt re-queues only the files still below
                        // DESCARGADO_OK, so finished files are not fetched again.
                        while (!exitoDescarga && contador<5) {
                            LOGGER.info("contador de intentos: " + contador);
                            // Each attempt blocks until its workers end, so the re-read below sees
                            // the states they wrote.
                            descargarArchivos(item, codProceso);
                            
                            listaDescargados = archivoPersonalizadoFacade.obtenerListaArchivosPersonalizados(item.getNumTicket(), TipoLibro.RCE.getCodigo());
                            LOGGER.info("cantidad lista descargados : "+listaDescargados.size());
                            // Success needs every row to be at DESCARGADO_OK or above. An empty
                            // list leaves the flag false, which counts as a failed download.
                            for (PersonCargaRCE personalizadoDesc : listaDescargados){
                                // Example: rows at OK, OK and pending set the flag true, true,
                                // then false and break, so another attempt follows while fewer
                                // than five have run.
                                if(!(personalizadoDesc.getInd_etapa_des() >= EnumEstadosDescarga.DESCARGADO_OK.getCodigo())){
                                    exitoDescarga=false;
                                    break;
                                }else{
                                    exitoDescarga=true;
                                }
                            }
                            // Counts attempts whether they succeed or not. After five failures the
                            // loop ends and the partial-download message is shown.
                            contador++;
                        }
                        if (exitoDescarga) {
                            // The process state moves to DESCARGADO only when all files arrived.
                            // Partial success leaves the earlier DESCARGANDO state in place.
                            actualizarEstadoProcesoMasivo(item.getNumTicket(), EnumEstadosProceso.DESCARGADO);
                            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Se descargó con éxito");
                        } else {
                            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Algunos archivos no pudieron ser descargados, vuelva a intentarlo en unos minutos para completar los faltantes.");
                        }
                        // Reloads page 0 so the row's new state and button set are shown.
                        buscarPersonalizado();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // Migration handler. It runs in a loading task and loads the downloaded files into
                // the local database, then records the outcome on the process and the ticket.
                migrar.setOnAction(event -> {
                	
                	controllers.getControladorOpcionCompra().muestraLoading( new Task<Void>(){
                        @Override
                    	protected Void call() throws Exception {
                    		try {	
                                // Setting "M" means the next row build will not schedule the
                                // automatic refresh that follows a request.
                                procesoDescargaP = "M";
                                LOGGER.info("inicio de la migracion...");
                                // Both paths point to the same per-ticket folder under the local
                                // database root, so PDFs are extracted next to the other files.
                                String fileFullPath = ExportarUtil.rutaSqlite() + "/files/" + numTicket + "/";
                                String fileFullPathPdf = ExportarUtil.rutaSqlite() + "/files/" + numTicket + "/";
                                LOGGER.info("fileFullPath: " + fileFullPath);
                                
                                // Filled only in the phases that validate summaries. In other
                                // phases they stay null and are not used.
                                HashMap mapResCompRce = null;
                                List resInconsistenciasDescargados = null;

                                File file = new File(fileFullPath);
                                // A missing folder goes to the else branch, which alerts and
                                // throws before any state is changed.
                                if (file.exists()) {
                                    LOGGER.info("Existen carpeta " +fileFullPath);
                                    // An empty ticket folder stops the migration before any state
                                    // is changed.
                                    int cantArchivos = file.listFiles().length;
                
                                    if(cantArchivos == 0){
                                        Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "No se encuentran para el proceso de migración. Debe descargar archivos.");
                                        // The throw is caught by the task's own catch, so call
                                        // returns normally and succeeded still closes the loading
                                        // overlay.
                                        throw new Exception("No se encuentran para el proceso de migración. Debe descargar archivos.");
                                    }
                                    LOGGER.info("Existen archivos en carpeta " +fileFullPath);
                                    LOGGER.info("Obtener PersonalizadoTicket");
                                    // The local process record supplies cod_proceso. It is used
                                    // both to read the ticket detail and to decide whether the
                                    // ajustes files are loaded.
                                    ProcMasivoRCE procMasivoIni = archivoPersonalizadoFacade.obtenerEstadoArchivoPersonalizadoLocal(Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodo(), item.getNumTicket());
                                    PersonTicketRCE ticket = archivoPersonalizadoFacade.obtenerPersonalizadoTicket(item.getNumTicket(), Integer.parseInt(procMasivoIni.getCod_proceso()),0);
                                    // The order matters: the process is marked MIGRANDO_DATOS,
                                    // then the books and the bulk load run through the local
                                    // service, and only then are files loaded one by one.
                                    actualizarEstadoProcesoMasivo(item.getNumTicket(), EnumEstadosProceso.MIGRANDO_DATOS);
                                    LOGGER.info("Inicio de Registro en SQLite");
                                    LOGGER.info("migrar Registros Libros");
                                    // Loads the books data from the whole folder through the
                                    // preliminary service before the bulk local service runs.
                                    preliminarRCEService.migrarRegistrosLibrosCMD(fileFullPath,ticket.getNum_ticket(),ticket.getInd_tipo_delta());
                                    // Blocks until the local service reports a result. An error
                                    // result throws here and ends the migration before the
                                    // per-file loop.
                                    migrarMasivo(fileFullPath,ticket);
                                    List<PersonCargaRCE> listaProcesar;
                                    List<PersonCargaRCE> listaPersonCargaError = new ArrayList<PersonCargaRCE>();
                                    LOGGER.info("obtener Lista Archivos Personalizados Tabla PersonCarga");
                                    // Only ALTAS fragments are loaded one by one. Rows of other
                                    // fragment types are left to the earlier bulk steps.
                                    listaProcesar = archivoPersonalizadoFacade.obtenerListaArchivosPersonalizados(item.getNumTicket(), TipoLibro.RCE.getCodigo(), EnumTipoFragmento.ALTAS);
                                    LOGGER.info("cantidad de lista a Procesar (PersonCarga): "+ listaProcesar.size());
                                    for(PersonCargaRCE personCarga : listaProcesar){
                                        // Files already at CARGADO_OK are skipped, so a repeated
                                        // migration only retries files that failed or never
                                        // finished.
                                        if (!(EnumEstadosCarga.CARGADO_OK.getCodigo() == personCarga.getInd_etapa_car())) {
                                            String zipFilePath = fileFullPath + personCarga.getNom_archivo();
                                            LOGGER.info("Archivo: " + zipFilePath);
                                            ArchivoBean archivoBean;
                                            EnumEstadosCarga resultadoCarga = EnumEstadosCarga.CARGADO_OK;
                                            // Actualizar personCarga a (En proceso) y su fecha de modificación.
                                            personCarga.setInd_etapa_car(EnumEstadosCarga.CARGA_INICIADA.getCodigo());
                                            personCarga.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                                            archivoPersonalizadoFacade.actualizarIndicadorEtapaCargaPersonalizado(personCarga);
                                            // Checks the ticket folder, not the single file. If
                                            // the folder now holds no files, nothing is parsed and
                                            // the result stays CARGADO_OK.
                                            if (file.exists()) {
                                                if (file.listFiles().length > 0) {
                                                    archivoBean = null;
                                                    String pathfile ="";
                                                    // PDFs are extracted into the folder but never
                                                    // parsed; archivoBean is nulled so the parsing block
                                                    // is skipped and the file keeps CARGADO_OK. For
                                                    // other files, every "zip" in the path becomes
                                                    // "txt", for example ".../x.zip" to ".../x.txt".
                                                    if(!zipFilePath.toLowerCase().contains("pdf")) {
                                                    	// A failed unzip marks ERROR_CARGA. A null bean also
                                                    	// skips every parse branch below, so that error
                                                    	// result is what gets saved.
                                                    	archivoBean = Utilitario.unzipToFile(zipFilePath, fileFullPath);
                                                    	if (archivoBean == null) resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
                                                    	pathfile = zipFilePath.replace("zip", "txt");
                                                    }else {
                                                    	archivoBean = Utilitario.unzipToFile(zipFilePath, fileFullPathPdf);
                                                    	if (archivoBean == null) resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
                                                    	archivoBean = null;
                                                    }
                                                    
                                                    // Each check below is a separate substring test on
                                                    // the file name. A name carrying more than one
                                                    // marker runs every matching branch, and a name
                                                    // matching none keeps CARGADO_OK.
                                                    if (archivoBean != null) {
                                                        LOGGER.info("se encontro el archivo en: " + fileFullPath);
                                                        try {
                                                            List data;
                                                            // Propuesta, registros, omisos, casillas resumen,
                                                            // statistics, comprobantes libros and
                                                            // inconsistencias libros files are only logged here.
                                                            // Their data is loaded by the earlier folder-wide
                                                            // steps.
                                                            if (personCarga.getNom_archivo().contains("propuesta")){
                                                                LOGGER.info("es archivo PROPUESTA");
                                                            }
                                                            if(personCarga.getNom_archivo().contains("periodoInconsistencias")){
                                                                LOGGER.info("es archivo PERIODOINCONSISTENCIAS");
                                                            }
                                                            // Read only in phases 1 and 3 and kept for the
                                                            // validation after the loop. A parse error here is
                                                            // logged but does not mark the file as failed.
                                                            if(LIS_FASES_VALIDAR_RESUMEN.contains(codFase) && personCarga.getNom_archivo().contains("resumenComprobantes")){
                                                                LOGGER.info("es archivo RESUMENCOMPROBANTES");
                                                                try {
                                                                    // Parsed with "~". If several files match,
                                                                    // mapResCompRce keeps the map from the last one
                                                                    // parsed.
                                                                    data = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_DETALLE);
                                                                    mapResCompRce = resumenService.mapResumenComprobantesRce(data);
                                                                }catch(Exception exResumenComp){
                                                                    LOGGER.info("Error resumenComprobantesCompras : " + exResumenComp.getCause());
                                                                }
                                                            }
                                                            if(personCarga.getNom_archivo().contains("registrosLibros")){
                                                                LOGGER.info("es archivo REGISTROLIBROS");
                                                            }
                                                            if(personCarga.getNom_archivo().contains("omisos")){
                                                                LOGGER.info("es archivo OMISOS");
                                                            }
                                                            if(personCarga.getNom_archivo().contains("noDomiciliados")){
                                                                LOGGER.info("es archivo NODOMICILIADOS");
                                                                try {
                                                                    data = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_DETALLE);
                                                                    // Unlike the summary files, a parse or load failure
                                                                    // here marks the file ERROR_CARGA, and it counts
                                                                    // toward the error limit.
                                                                    preliminarNoDomService.migrarNoDomiciliados(data);
                                                                }catch(Exception exc){
                                                                    LOGGER.info("Error noDomiciliados : " + exc.getCause());
                                                                    resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
                                                                }
                                                            }
                                                            if(personCarga.getNom_archivo().contains("casillasResumen")){
                                                                LOGGER.info("es archivo CASILLASRESUMEN");
                                                            }
                                                            // Kept for the validation after the loop, and only
                                                            // in phase 1. As with the comprobantes summary, a
                                                            // read error does not mark the file as failed.
                                                            if(LIS_FASES_VALIDAR_RESUMEN_INCONSISTENCIAS.contains(codFase) && personCarga.getNom_archivo().contains("resumenInconsistencias")){
                                                                LOGGER.info("es archivo RESUMENINCONSISTENCIAS");
                                                                try {                                                                    
                                                                    // Read through the personalized service from the
                                                                    // extracted text path, not through
                                                                    // txtToListPersonalizado.
                                                                    resInconsistenciasDescargados = personalizadoService.readResumenInconsistencias(Paths.get(pathfile));
                                                                }catch(Exception exResumenIncons){
                                                                    LOGGER.info("Error resumenInconsistencias : " + exResumenIncons.getCause());
                                                                }
                                                            }
                                                            if(personCarga.getNom_archivo().contains("datosFV621")){
                                                                LOGGER.info("es archivo DATOSFV621");
                                                                try {
                                                                    // This file and the ajustes and presentaciones files
                                                                    // are split on "|". The other parsed files use "~".
                                                                    data = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_PALOTE);
                                                                    datosFV621Service.migrarDatosFV621(data);
                                                                }catch(Exception exDatosFV621){
                                                                    LOGGER.info("Error datosFV621 : " + exDatosFV621.getCause());
                                                                    resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
                                                                }
                                                            }
                                                            if(personCarga.getNom_archivo().contains("resumenesEstadisticos")){
                                                                LOGGER.info("es archivo RESUMENESTADISTICOS");
                                                            }
                                                            if(personCarga.getNom_archivo().contains("controlProcesosCompras")){
                                                                LOGGER.info("es archivo CONTROLPROCESOSCOMPRAS");
                                                                try {
                                                                    data = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_DETALLE);
                                                                    // A failure marks ERROR_CARGA, as with the other
                                                                    // data files.
                                                                    generalService.migrarControlProcesosCompras(data);
                                                                }catch(Exception exControl){
                                                                    LOGGER.info("Error controlProcesosCompras : " + exControl.getCause());
                                                                    resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
                                                                }
                                                            }
                                                            if(personCarga.getNom_archivo().contains("comprobantesLibros")){
                                                                LOGGER.info("es archivo COMPROBANTESLIBROS");
                                                            }
                                                            if(personCarga.getNom_archivo().contains("comprobantesAjustesPostCompras")){
                                                                LOGGER.info("es archivo COMPROBANTESAJUSTESPOSTCOMPRAS");
                                                                // The ajustes files are loaded only for process 84.
                                                                // For other processes they are just logged, and they
                                                                // still end as CARGADO_OK.
                                                                if(84 == Integer.parseInt(procMasivoIni.getCod_proceso())) {
                                                                    try {
                                                                        data = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_PALOTE);
                                                                        ajustPostAntSireRCService.migrarComprobantesAjusPost(data);
                                                                    }catch(Exception exAjusPost){
                                                                        LOGGER.info("Error comprobantesAjustesPostCompras : " + exAjusPost.getCause());
                                                                        resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
                                                                    }
                                                                }
                                                            }
                                                            if(personCarga.getNom_archivo().contains("ajustesPosterioresCompras")){
                                                                LOGGER.info("es archivo AJUSTESPOSTERIORESCOMPRAS");
                                                                if(84 == Integer.parseInt(procMasivoIni.getCod_proceso())) {
                                                                    try {
                                                                        data = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_PALOTE);
                                                                        ajustPostService.migrarAjustePosterior(data);
                                                                    }catch(Exception exAjustePost){
                                                                        LOGGER.info("Error ajustesPosterioresCompras : " + exAjustePost.getCause());
                                                                        resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
                                                                    }
                                                                }
                                                            }
                                                            if(personCarga.getNom_archivo().contains("inconsistenciasLibros")){
                                                                LOGGER.info("es archivo INCONSISTENCIASLIBROS");
                                                                
                                                            }
                                                            if(personCarga.getNom_archivo().contains("casillasPropuestasCompras")){
                                                                LOGGER.info("es archivo CASILLAPROPUESTACOMPRAS");
                                                                try {
                                                                    data = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_DETALLE);
                                                                    // Casilla proposals are split on "~" and stored
                                                                    // through the casilla service.
                                                                    detCasillaRegisService.migrarCasillaPropuesta(data);
                                                                }catch(Exception exCasilla){
                                                                    LOGGER.info("Error casillasPropuestas : " + exCasilla.getCause());
                                                                    resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
                                                                }
                                                            }
                                                            if(personCarga.getNom_archivo().contains("presentacionesLibros")){
                                                                LOGGER.info("es archivo PRESENTACIONESLIBROS");
                                                                try {
                                                                    data = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_PALOTE);
                                                                    // Presentations are split on "|" and stored through
                                                                    // the preliminary service. A failure marks
                                                                    // ERROR_CARGA.
                                                                    preliminarRCEService.migrarPresentacionesLibros(data);
                                                                }catch(Exception exPresentaciones){
                                                                    LOGGER.info("Error presentacionesLibros : " + exPresentaciones.getCause());
                                                                    resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            // Catches exceptions outside the inner tries, such
                                                            // as a non-numeric process code in the 84 check. The
                                                            // file then keeps whatever result had been set
                                                            // before the exception.
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Reached only if the ticket folder vanished after
                                                // the earlier check. This result counts as an error
                                                // below.
                                                resultadoCarga = EnumEstadosCarga.ERROR_NO_EXISTE;
                                                LOGGER.info("El archivo no existe en el origen");
                                            }
                                            // Actualizar estado de carga del archivo con el resultado obtenido.
                                            personCarga.setInd_etapa_car(resultadoCarga.getCodigo());
                                            personCarga.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                                            LOGGER.info("Actualizar actualizarIndicadorEtapaCargaPersonalizado");
                                            archivoPersonalizadoFacade.actualizarIndicadorEtapaCargaPersonalizado(personCarga);
                                            // Every result except CARGADO_OK counts as an error,
                                            // including ERROR_NO_EXISTE.
                                            if(!EnumEstadosCarga.CARGADO_OK.equals(resultadoCarga)){
                                                listaPersonCargaError.add(personCarga);
                                            }
                                            LOGGER.info("Cantidad de archivos con errores de carga: "+listaPersonCargaError.size());
                                            // The loop stops on the sixth failed file. The
                                            // remaining files keep their current state and are
                                            // retried on the next migration.
                                            if(listaPersonCargaError.size() > 5){
                                                break;
                                            }

                                        }

                                    }
                                    LOGGER.info("Acabo procesamiento individual de los arhcivos registrados en personCarga");
                                    // The summaries are computed after all files are loaded and
                                    // before validation, because the validation compares the
                                    // downloaded summaries with the stored data.
                                    calcularResumen(Integer.parseInt(codProceso),numTicket);
                                    // Validacion de resumen de comprobantes y de resumen de inconsistencias recibidos.
                                    LOGGER.info("codigo de fase: " + codFase);
                                    // In phase 3 resInconsistenciasDescargados is still null when
                                    // passed, since it is read only in phase 1. The inconsistency
                                    // validation therefore gets null in that phase.
                                    if(LIS_FASES_VALIDAR_RESUMEN.contains(codFase)){
                                        //Validamos resumen comprobantes
                                        LOGGER.info("verificarResumenComprobanteRCE");                                    
                                        resumenService.verificarResumenComprobanteRCE(mapResCompRce,codFase);
                                        //Validamos resumen inconsistencias
                                        LOGGER.info("validarResumenInconsistencias");
                                        personalizadoService.validarResumenInconsistencias(resInconsistenciasDescargados,codFase);
                                    }
                                    // Si no hubo errores de carga en los archivos, el ticket se termino correctamente.
                                    Platform.runLater(() -> {
                                        LOGGER.info("Cantidad de archivos con errores de carga: " + listaPersonCargaError.size());
                                        if(listaPersonCargaError.isEmpty()){
                                            LOGGER.info("actualizarEstadoProcesoMasivo a estado 10-Terminado");
                                            // The migrarMasivo reset moved the ticket off
                                            // CORRECTO, so the CORRECTO written below is not
                                            // blocked by the guard in
                                            // actualizarPersonalizadoTicketDetalle.
                                            actualizarEstadoProcesoMasivo(item.getNumTicket(),EnumEstadosProceso.DATOS_MIGRADOS);
                                            LOGGER.info("actualizarPersonalizadoTicketDetalle a estado 20-Datos importados a la BD local");
                                            actualizarPersonalizadoTicketDetalle(item.getNumTicket(),Integer.parseInt(codProceso),null, EnumResultadoCarga.CORRECTO);
                                            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Se culminó la migración.");
                                            refrescarPersonalizado();                                        }else{
                                            LOGGER.info("actualizarPersonalizadoTicketDetalle a estado 10-Errores encontrados al importar a la BD local");
                                            // On errors, only the ticket detail changes. The
                                            // process keeps MIGRANDO_DATOS, and a later migration
                                            // retries the files that are not at CARGADO_OK.
                                            actualizarPersonalizadoTicketDetalle(item.getNumTicket(),Integer.parseInt(codProceso),null, EnumResultadoCarga.CON_ERRORES);
                                            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Se encontraron errores en la migración, vuelva a intentar o solicite otro ticket.");
                                        }
                                    });
                                }else{
                                    Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "No se encuentran para el proceso de migración. Debe descargar archivos.");
                                    throw new Exception("No se encuentran para el proceso de migración. Debe descargar archivos.");
                                }
                            }catch(Exception e) {
                                e.printStackTrace();
                    		}
                    		

                            return null;
                    	}

                    	@Override
                    	protected void succeeded() {
                    		controllers.getControladorOpcionCompra().cierraLoading();
                    	}
                    } );
                });

                // Runs after the handlers are attached, so the enabled state reflects only the
                // server state code of this row.
                activaBotones(codEstado, descargar, migrar);

                descargar.setText("Descargar");
                migrar.setText("Migrar");
                opciones.setSpacing(5);
                opciones.setAlignment(Pos.CENTER);
                opciones.getChildren().addAll(solicitar, descargar, migrar);
                
                
                String perIni = ConstantesFormulario.PERIODO;
                String perFin = ConstantesFormulario.PERIODO; 
                // Asks for one record, page 0 and size 1, filtered by this ticket and the desktop
                // origin.
                EstadoEnvioTicketRCE ticketServer = envioTicketFacade.obtenerListaEstadoEnvioTicketRCEPersonalizado(numRuc, perIni, perFin, 0, 1, numTicket, ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString(),codLibro);
                if (ticketServer != null && ticketServer.getRegistros().size() > 0){
                    EstadoEnvioTicketRCE.Registros regTicket = ticketServer.getRegistros().get(0);
                    // State 05 shows how many subprocesses are done, taken from the server's first
                    // record for this ticket.
                    if ("05".equals(codEstado)){
                        // Example: 3 subprocesses with 2 in state "1" show "En proceso (2 de 3)".
                        desEstado = "En proceso" + verificarSubProceso(regTicket.getSubProcesos());
                    }

                }           

                // These states count as closed for polling. Clearing the ticket here lets the
                // verifier end its own repeating task.
                if("06".equals(codEstado) || "11".equals(codEstado) || "07".equals(codEstado) || "08".equals(codEstado) || "09".equals(codEstado) || "10".equals(codEstado)){
                    numTicketFinal = "";
                }
                // The row carries the display values and the HBox. The options column reads the
                // HBox through its value factory.
                lista.add(new DescargaPersonalizadaRCEProperty(codProceso, desProceso, numTicket, codEstado,desEstado,fechActualizacion,opciones));
                
                // Once any row reads "Solicitud procesada", this flag stays false for the life of
                // the controller, and the auto-refresh below no longer fires.
                if("Solicitud procesada".equalsIgnoreCase(desEstado)){
                    shouldUpdateUI = false;
                }

                // A refresh is scheduled only when all of these hold: the row has an empty state
                // description, no pending ticket is tracked, the last action was "Solicitar", and
                // the flag above is still true.
                if("".equalsIgnoreCase(desEstado) && "".equalsIgnoreCase(numTicketFinal) && "S".equalsIgnoreCase(procesoDescargaP) && shouldUpdateUI){
                	
                	Platform.runLater(() -> {
                		refrescarPersonalizado();
                	});
                }
            }
            return lista;

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }
    
	/**
	 * Hands the whole ticket folder to the local REST service, then waits for it to finish. The
	 * map sends the ticket number, login user, folder, delta type and application path.
	 */
	protected void migrarMasivo(String ticketFolder, PersonTicketRCE ticket) throws Exception {
		
		Map<String, Object> params = new HashMap<>(); 
		
		params.put("numTicket", ticket.getNum_ticket());
		params.put("codUsuario", Utilitario.obtenerUsuarioBean().getLogin());
		params.put("ticketFolder", ticketFolder);
		params.put("tipoDelta", ticket.getInd_tipo_delta());
		params.put("rutaApp",IntegradorDesktopApp.pathApp);
		
		// Sent with the application RUC, book "080000" and the form period, the same values used
		// in the row queries.
		ResponseData masivoResponse = ClienteRestLocal.getInstance().
				migrarDescargaPersonalizado(IntegradorDesktopApp.numRuc, "080000",ConstantesFormulario.PERIODO, params);

		// A false status throws before any polling, so the caller's migration stops with the
		// process already at MIGRANDO_DATOS.
		if (!masivoResponse.isStatus()) {
			throw new Exception("Error al invocar al servicio masivo local");
		}
		
		// Espera hasta que el servicio local termine la carga del ticket
		PersonTicketRCE personTicket = null;
		// Polls the local ticket every 5 seconds until its load result is CORRECTO or CON_ERRORES,
		// or until the ticket can no longer be read. A null ticket also ends the wait. This call
		// blocks its thread for as long as the local service keeps the ticket in any other state.
		while(true) {
			
			// Fragment 0 of the ticket's own process code, the same key the final result is later
			// written to.
			personTicket = archivoPersonalizadoFacade.obtenerPersonalizadoTicket(ticket.getNum_ticket(), ticket.getCod_proceso(), 0);
			 
			if( personTicket == null || Arrays.asList(EnumResultadoCarga.CORRECTO.getCodigo(), EnumResultadoCarga.CON_ERRORES.getCodigo())
					.contains(personTicket.getInd_cargado_ok())) {
				break;
			}
			
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				// The interrupt flag is restored but the loop keeps going. An interrupt shortens
				// only the current sleep and does not stop the polling.
				Thread.currentThread().interrupt();
			}
			
			// Cleared so that a null after the loop can only come from the read at the top of the
			// last pass.
			personTicket = null;
		}
		
		// The ticket disappeared while polling. This returns without error, so the caller goes on
		// with the per-file migration.
		if(personTicket == null) {
			return;	
		}
		
		// CORRECTO is put back to INICIAL on purpose. actualizarPersonalizadoTicketDetalle leaves
		// a ticket alone once it is CORRECTO, so without this reset the final result written after
		// the per-file load would be skipped.
		if(EnumResultadoCarga.CORRECTO.getCodigo().equals(personTicket.getInd_cargado_ok())) {
			personTicket.setInd_cargado_ok(EnumResultadoCarga.INICIAL.getCodigo());
			archivoPersonalizadoFacade.actualizarPersonalizadoTicketDetalle(personTicket);
			return;
		}else {
			// CON_ERRORES from the local service is raised as an exception. It ends the whole
			// migration task before any file is processed one by one.
			throw new Exception("Error en la carga masiva de comprobantes e inconsistencias");
		}
		
	}
    
    /**
     * Read-modify-write of a ticket detail at fragment 0. Any exception, including a null ticket
     * on the first getter, is logged and not raised, so callers carry on as if it had succeeded.
     */
    public void actualizarPersonalizadoTicketDetalle(String numTicket, int codProceso, String fecDeltaFinal, EnumResultadoCarga resultadoCarga){
        try {
            // Highest fragment number among the ticket's RCE PersonCarga rows, stored as the
            // ticket's final fragment.
            int numFragmentoMax = archivoPersonalizadoFacade.obtenerNumeroFragmentoMaximoTicket(numTicket,TipoLibro.RCE.getCodigo());
            PersonTicketRCE personTicket = archivoPersonalizadoFacade.obtenerPersonalizadoTicket(numTicket, codProceso, 0);
            // A ticket already marked CORRECTO is never overwritten; only a warning is logged. Any
            // caller that must write a new result first has to move the ticket off CORRECTO, as
            // migrarMasivo does.
            if(!personTicket.getInd_cargado_ok().equals(EnumResultadoCarga.CORRECTO.getCodigo())) {
	            // A maximum fragment of 0 or less leaves the stored final fragment as it was. The
	            // nonNull test on the primitive is always true.
	            if (Objects.nonNull(numFragmentoMax) && numFragmentoMax > 0) {
	                personTicket.setNum_fragmento_final(numFragmentoMax);
	            }
	            // A null delta date or a null result keeps the value already stored. The user and
	            // modification date are written every time.
	            if (Objects.nonNull(fecDeltaFinal)) {
	                personTicket.setFec_delta_final(fecDeltaFinal);
	            }
	            if (Objects.nonNull(resultadoCarga)) {
	                personTicket.setInd_cargado_ok(resultadoCarga.getCodigo());
	            }
	            // The SOL user and a fresh timestamp mark every write that passes the CORRECTO
	            // guard.
	            personTicket.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
	            personTicket.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
	            archivoPersonalizadoFacade.actualizarPersonalizadoTicketDetalle(personTicket);
            }else {
            	LOGGER.warn("Se intentó actualizar un PersonTicket que ya está CORRECTO(terminado)");
            }
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }
    }

    /**
     * Polls by refreshing the list. Whether it stops depends on numTicketFinal, which each load
     * recomputes from the last row of page 0, not from the ticket passed in.
     */
    private void iniciaVerificadorEstadoDescarga(String numticket) {
        System.out.println("Inicia verificador.......");
        // Runs on the FX thread every 5 seconds after a 5 second delay. It refreshes the list and
        // stops itself once no pending ticket is tracked.
        ManejadorTarea.instance.iniciarHilo("VerificadorEstadoDescargaPersonalizadoRCIE", ()->Platform.runLater(() ->{
            try {
                refrescarPersonalizado();
                // When the tracked ticket is cleared, the task is ended by the same name it was
                // started under, and one last refresh shows the final states.
                if(numTicketFinal.equals("")){
                    LOGGER.info("-- FINAL HILO EN INICIARVERIFICADORESTADODESCARGA");
                    ManejadorTarea.instance.finalizarHilo("VerificadorEstadoDescargaPersonalizadoRCIE");
                    refrescarPersonalizado();
                }

            }catch (Exception e) {
                Utilitarios.getStackTraceFromException(e);
            }
        } ), 5l,5l,TimeUnit.SECONDS);

    }

    /**
     * Counts subprocesses whose state is "1". Example: 3 subprocesses with 2 in state "1" gives "
     * (2 de 3)". A null list gives "".
     */
    private String verificarSubProceso(List<EstadoEnvioTicket.SubProceso> listSubProc) {
        // A sub-process whose state code is null throws NullPointerException on equals.
        if (listSubProc != null) {
            int nSubProc = listSubProc.size();
            int culminados = 0;
            for (EstadoEnvioTicket.SubProceso sub : listSubProc) {
                if (sub.getCodEstado().equals("1")) {
                    culminados++;
                }
            }
            return " (" + culminados + " de " + nSubProc + ")";
        }
        return "";
    }
    
    /**
     * Each process code rebuilds its own set of comprobante and inconsistency summaries. Process
     * 84 only registers inconsistencies, and an unknown code does nothing. Errors are printed and
     * not raised, so the migration goes on to validation.
     */
    private void calcularResumen(int codProceso, String numTicket){
        try {
            LOGGER.info("calcularResumen de Proceso: "+codProceso);
            String numRuc = IntegradorDesktopApp.numRuc;
            // Codes "1", "3", "2" and "7" follow the inline labels. "5" is added from process 82
            // and "4" from process 83, and each inconsistency registration mirrors the comprobante
            // codes of its case.
            switch (codProceso) {
                case 80:
                    resumenService.generarAgregarResumenComprobante("1"); //Comprobantes compras
                    resumenService.generarAgregarResumenComprobante("3"); //Ajustes posteriores
                    InconsistResumenRCE resumenInconsistenciasCalculado;
                    // For process 80, the computed summary is stored when there is one. Otherwise
                    // the fallback registration with the same code ("1", then "3") is used.
                    resumenInconsistenciasCalculado = personalizadoService.generarResumenInconsistencias(ConstantesFormulario.PERIODO, TipoResumenInconsistenciasEnum.PROPUESTA, numTicket);
                    // A null computed summary means nothing was produced for the ticket, so the
                    // code-based registration is used instead.
                    if(resumenInconsistenciasCalculado != null){
                        resumenService.registrarInconsistenciaResumen(ConstantesFormulario.PERIODO, resumenInconsistenciasCalculado);
                    }else{
                        resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "1");
                    }
                    resumenInconsistenciasCalculado = personalizadoService.generarResumenInconsistencias(ConstantesFormulario.PERIODO, TipoResumenInconsistenciasEnum.EXCLUIDOS, numTicket);
                    if(resumenInconsistenciasCalculado != null){
                        resumenService.registrarInconsistenciaResumen(ConstantesFormulario.PERIODO, resumenInconsistenciasCalculado);
                    }else{
                        resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "3");
                    }
                    break;
                case 81:
                    resumenService.generarAgregarResumenComprobante("1"); //Comprobantes compras
                    resumenService.generarAgregarResumenComprobante("3"); //Ajustes posteriores
                    resumenService.generarAgregarResumenComprobante("2"); //Compras noDom
                    resumenService.generarAgregarResumenComprobante("7"); //Ajustes posteriores noDom
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "1");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "3");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "2");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "7");
                    break;
                case 82:
                    resumenService.generarAgregarResumenComprobante("1"); //Comprobantes compras
                    resumenService.generarAgregarResumenComprobante("3"); //Ajustes posteriores
                    resumenService.generarAgregarResumenComprobante("2"); //Compras noDom
                    resumenService.generarAgregarResumenComprobante("7"); //Ajustes posteriores noDom
                    resumenService.generarAgregarResumenComprobante("5");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "1");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "3");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "2");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "7");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "5");
                    break;
                case 83:
                    resumenService.generarAgregarResumenComprobante("1"); //Comprobantes compras
                    resumenService.generarAgregarResumenComprobante("3"); //Ajustes posteriores
                    resumenService.generarAgregarResumenComprobante("2"); //Compras noDom
                    resumenService.generarAgregarResumenComprobante("7"); //Ajustes posteriores noDom
                    resumenService.generarAgregarResumenComprobante("4");
                    resumenService.generarAgregarResumenComprobante("5");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "1");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "3");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "2");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "7");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "5");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "4");
                    break;
                case 84:
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "1");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "3");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "2");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "7");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "5");
                    resumenService.registrarInconsistenciaResumen(numRuc, ConstantesFormulario.PERIODO, "4");
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 06 and 07 allow only downloading, 08 and 09 allow downloading and migrating, and every other
     * state disables both buttons.
     */
    private void activaBotones(String codEstado, Button btnDescarga, Button btnMigra){
        // A null state code makes this switch throw NullPointerException.
        // dataDescargaPersonalizada does not catch it per row, so the whole row build fails and
        // the exception is rethrown.
        switch (codEstado) {
            case "06":
            case "07": //06:solicitado, 07:error de descarga
                System.out.println("Codigo estado boton 06 Y 07....");
                btnDescarga.setDisable(false);
                break;
            case "08":
            case "09": //08:descargado pendiente, 09:descargado con error pendiente.
                System.out.println("Codigo estado boton 08 Y 09....");
                btnDescarga.setDisable(false);
                btnMigra.setDisable(false);
                break;
            // State 11 behaves the same as the default branch. It is listed on its own only to log
            // a separate message.
            case "11":
                System.out.println("Codigo estado boton 11....");
                btnDescarga.setDisable(true);
                btnMigra.setDisable(true);
                break;
            default:
                System.out.println("Codigo estado boton default....");
                btnDescarga.setDisable(true);
                btnMigra.setDisable(true);
                break;
        }
    }

    /**
     * Makes the download rows agree with the files in the ticket folder. It returns false when any
     * row was reset or the check failed, and true otherwise.
     */
    private boolean verificaArchivosPersonalizadoDescargadosOK(String numTicket){
        boolean archivosOK = true;
        try{
            
            // Folder path built from the RUC, book "RCE" and period, plus the ticket number.
            String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RCE", ConstantesFormulario.PERIODO)+"/files/"+numTicket+"/";
            File file = new File(fileFullPath);
            List<PersonCargaRCE> listaDescargados = archivoPersonalizadoFacade.obtenerListaArchivosPersonalizados(numTicket, TipoLibro.RCE.getCodigo());
            for(PersonCargaRCE archPerson : listaDescargados){
                // listFiles returns null when the ticket folder does not exist. The resulting
                // exception is caught below and reported as false.
                final boolean existe = Arrays.stream(file.listFiles()).anyMatch(archivoLocal -> (archivoLocal.getName()).equals(archPerson.getNom_archivo()));
                // A file found on disk but not marked as downloaded is promoted to DESCARGADO_OK,
                // so it is not fetched again.
                if(existe && archPerson.getInd_etapa_des() < EnumEstadosDescarga.DESCARGADO_OK.getCodigo()){
                    archPerson.setInd_etapa_des(EnumEstadosDescarga.DESCARGADO_OK.getCodigo());
                    archivoPersonalizadoFacade.actualizarIndicadorEtapaDescargaPersonalizado(archPerson);
                }
                // A row marked as downloaded whose file is missing is set back to REGISTRADO, so
                // the next queue picks it up again.
                if(!existe && archPerson.getInd_etapa_des() == EnumEstadosDescarga.DESCARGADO_OK.getCodigo()){
                    archPerson.setInd_etapa_des(EnumEstadosDescarga.REGISTRADO.getCodigo());
                    archivoPersonalizadoFacade.actualizarIndicadorEtapaDescargaPersonalizado(archPerson);
                    archivosOK = false;
                }
            }
        }catch (Exception e){
            archivosOK = false;
            LOGGER.error("Error verificaArchivosPersonalizadoDescargadosOK() : " + e.getCause());
        }

        return archivosOK;
    }

    /**
     * Returns the facade's result, or 0 when building the parameters or the update fails.
     */
    public int actualizarEstadoProcesoMasivo(String numTicket, EnumEstadosProceso estadoProceso){
        // Zero is also returned on failure, so callers cannot tell a failed update from a facade
        // result of zero.
        int result = 0;
        try {
            HashMap<String,String> queryStringTmp = new HashMap<>();
            queryStringTmp.put("numTicket",numTicket);
            queryStringTmp.put("codEstadoProceso",estadoProceso.getCodigo());
            // User and RUC come from the session bean and the period from Utilitario, not from the
            // form constant used in the row queries.
            queryStringTmp.put("usuarioSOL", Utilitario.obtenerUsuarioBean().getUsuarioSOL());
            queryStringTmp.put("numRuc", Utilitario.obtenerUsuarioBean().getNumRUC());
            queryStringTmp.put("perPeriodoTributario", Utilitario.obtenerPeriodo());
            queryStringTmp.put("fecModif", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            result = archivoPersonalizadoFacade.actualizarEstadoProcesoMasivo(queryStringTmp);
        }catch (Exception e){
            LOGGER.error("ERROR actualizarEstadoProcesoMasivo() :" + e);
            e.printStackTrace();
        }
        return result;
    }

    private String obtenerNumeroFragmento(String nombreArchivoPersonalizado){
        String numFragmento = "";
        // The name is cut at its first dot, then split on underscores. Example:
        // "a_b_c_d_e_f_g_h.zip" gives index 7 = "h". A "propuestas" name with fewer than 8 parts
        // throws ArrayIndexOutOfBoundsException. Every other name yields "".
        String[] partNomFile = nombreArchivoPersonalizado.split("\\.")[0].split("_");
        if(nombreArchivoPersonalizado.contains("propuestas")){
            numFragmento = partNomFile[7];
        }
        return numFragmento;
    }

    private EnumTipoFragmento obtenerTipoFragmento(String nombreArchivoPersonalizado){
        EnumTipoFragmento tipoFragmento = EnumTipoFragmento.ALTAS;
        // Defaults to ALTAS. Only names that contain "propuestas" read the type code from the
        // sixth underscore part, at index 5, and such a name needs at least 6 parts.
        String[] partNomFile = nombreArchivoPersonalizado.split("\\.")[0].split("_");
        if(nombreArchivoPersonalizado.contains("propuestas")){
            // The code at index 5 is resolved through the enum. A name with fewer than 6 parts
            // throws ArrayIndexOutOfBoundsException.
            tipoFragmento = EnumTipoFragmento.getByCodigo(partNomFile[5]);
        }
        return tipoFragmento;
    }
    
    /**
     * Returns the last migrated ticket from the facade. The request handler treats null or "" as
     * no delta base and sends a full request.
     */
    private String evaluarSiCorrespondeDelta() throws Exception{
        return archivoPersonalizadoFacade.obtenerUltimoTicketMigrado();
    }

    private void filtroTablaDescarga(List<DescargaPersonalizadaRCEProperty> lista) {
        // The table gets a new backing list each time, so rows from an earlier search are never
        // mixed in.
        tblvDescargasPersonalizadas.setItems(FXCollections.observableArrayList(new ArrayList<DescargaPersonalizadaRCEProperty>()));
        descargaPersonalizada = FXCollections.observableArrayList();
        descargaPersonalizada.addAll(lista);
        // Clearing the fresh empty list and then setting the filled list leaves the table showing
        // only the new rows.
        tblvDescargasPersonalizadas.getItems().clear();
        tblvDescargasPersonalizadas.setItems(descargaPersonalizada);
        tblvDescargasPersonalizadas.refresh();
    }

    private void initPaginator(int paginaActual, int totalFilas) {
        try {
            int filas = totalFilas;
            // Worked example with 20 rows per page. Page 0 with 45 rows gives 1, 20 and 3 pages.
            // Page 2 gives 41, 45 and 3 pages. With 0 rows every value is 0 and the paginator is
            // hidden.
            int inicio = (totalFilas == 0) ? totalFilas : (paginaActual * ROWS_PER_PAGINA) + 1;
            int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA;
            int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
            // The double multiply forces real division before the ceiling, so 45 rows give 3 pages
            // rather than 2.
            int totalPage = (int) Math.ceil(filas * 1.0 / ROWS_PER_PAGINA);
            paginador.setPageCount(totalPage);
            // Changing the index here fires the paginator listener, which reloads that page.
            paginador.setCurrentPageIndex(paginaActual);
            lblCantRegistros.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
            if (filas > 0) {
                paginador.setVisible(true);
            } else {
                paginador.setVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the FX thread without the loading overlay, unlike buscarPersonalizado. Errors are
     * logged and rethrown to the listener, which prints them.
     */
    private void pageNext(int pages) throws Exception {
        try {
            String perIni = ConstantesFormulario.PERIODO;
            String perFin = ConstantesFormulario.PERIODO;
            Integer page = pages;
            Integer perPage = ROWS_PER_PAGINA;
            EstadoProcesoMasivoResponse response = archivoPersonalizadoFacade.consultarEstadoProcesoMasivo(perIni,perFin,page,perPage);
            List<DescargaPersonalizadaRCEProperty> lista = dataDescargaPersonalizada (response);
            initPaginator(page, response.getPaginacion().getTotalRegistros());
            filtroTablaDescarga(lista);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * The paginator is reset to zero rows, which also hides it, until the next search.
     */
    private void limpiar() {
        // The picker goes back to the form period, and a zero-row count hides the paginator and
        // shows zeros in the label.
        configurePickerDate();
        initPaginator(0, 0);
    }

    /**
     * A null cell value leaves the clipboard unchanged.
     */
    private static void copiarTextoCelda(String texto) {
        // Replaces the system clipboard's whole content with plain text.
        if (texto != null) {
            Clipboard clipboard = Clipboard.getSystemClipboard();
            ClipboardContent content = new ClipboardContent();
            content.putString(texto);
            clipboard.setContent(content);
        }
    }

    /**
     * The options column is left out, so it keeps the default cell that shows its HBox.
     */
    public void colorNegroText() {
        colInformacion.setCellFactory(TEXTO_NEGRO_COLOR);
        colNumTicket.setCellFactory(TEXTO_NEGRO_COLOR);
        colEstado.setCellFactory(TEXTO_NEGRO_COLOR);
        colFecActualizacion.setCellFactory(TEXTO_NEGRO_COLOR);
    }

}
