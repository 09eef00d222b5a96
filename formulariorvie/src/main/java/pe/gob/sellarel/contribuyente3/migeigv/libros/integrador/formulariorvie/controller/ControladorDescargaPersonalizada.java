/*
 * Lists five custom download rows for the taxpayer, with process codes 25, 109, 110, 24 and 26,
 * and lets the user request, download and migrate each one from buttons in its row. A search takes
 * the latest local ticket for each code; while that ticket's status is below 6 it asks the facade
 * for the current status and writes the new status and file records to local storage. Requesting a
 * ticket stores it and starts a repeating verifier that re-runs the search until the shared field
 * numTicket is emptied again. Downloading runs up to five rounds of three worker threads over the
 * pending files. Migrating either hands the ticket folder to a local REST service and polls for
 * the outcome, or unzips and loads the files itself in migrarDescarga. A non-empty numTicket
 * disables Solicitar in rows built afterwards and keeps the verifier alive.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.io.File;
import java.net.URL;
import java.time.LocalDate;
import java.time.YearMonth;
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
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums.TipoResumenInconsistenciasEnum;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EstadoEnvioTicket.Archivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargasPersonalizadas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EstadoEnvioTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Registros;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.exceptions.PersonalizadoException;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsolVal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumEstadosCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumEstadosDescarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumEstadosProceso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumProcesos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumResultadoCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumTipoFragmento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.TipoLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DescargasPersonalizadasFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.PreliminarRVIFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabPropuestaIncluidoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.DescargasPersonalizadasService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.LibrosService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.PropuestaCasillaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.RepoExportadoresRVIEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ResumenComprobanteService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ResumenInconsistenciaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabAjustePosterioresService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaNoIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.VistaObservacionService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.DescargasPersonalizadasServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.LibrosServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.PropuestaCasillaServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.RepoExportadoresRVIEServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ResumenComprobanteServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ResumenInconsistenciaServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.TabAjustePosterioresServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.TabPropuestaIncluidoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.TabPropuestaNoIncluidoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.VistaObservacionServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.MostrarBarraProgresoSincrono;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ArchivoBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.HiloDescargaPersonalizado;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ResumenComprobantesRvieBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.ManejadorEventos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.ManejadorTarea;

import se.alipsa.ymp.YearMonthPicker;

public class ControladorDescargaPersonalizada extends ControladorFormularioMIGE {

    /**
     * Shared dispatcher through which this controller registers itself and reaches the sales
     * option controller that owns the loading overlay shown and closed around every long action
     * here.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    private DescargasPersonalizadasFacade descPersonalizadasFacade = DescargasPersonalizadasFacade.getInstance();
    private GeneralFacade generalFacade = GeneralFacade.getInstance();
    private TabPropuestaIncluidoFacade tabPropuestaIncluidoFacade = TabPropuestaIncluidoFacade.getInstance();
    /**
     * Service instances come from FabricaServicio by implementation class and are cast to their
     * interfaces; the migration branches in migrarDescarga call them in a fixed order per process
     * code.
     */
    private TabPropuestaIncluidoService propuestasIncluidoService = (TabPropuestaIncluidoService) FabricaServicio.instance.getBean(TabPropuestaIncluidoServiceImpl.class);
    private TabPropuestaNoIncluidoService tabPropuestaNoIncluidoService = (TabPropuestaNoIncluidoService) FabricaServicio.instance.getBean(TabPropuestaNoIncluidoServiceImpl.class);
    private ResumenComprobanteService resumenComprobanteService = (ResumenComprobanteService) FabricaServicio.instance.getBean(ResumenComprobanteServiceImpl.class);
    private ResumenInconsistenciaService resumenInconsistenciaService = (ResumenInconsistenciaService) FabricaServicio.instance.getBean(ResumenInconsistenciaServiceImpl.class);
    private VistaObservacionService inconsistenciasService = (VistaObservacionService) FabricaServicio.instance.getBean(VistaObservacionServiceImpl.class);
    private LibrosService librosService = (LibrosService) FabricaServicio.instance.getBean(LibrosServiceImpl.class);
    private PropuestaCasillaService propuestaCasillaService = (PropuestaCasillaService) FabricaServicio.instance.getBean(PropuestaCasillaServiceImpl.class);
    private RepoExportadoresRVIEService repoExportadoresRVIEService = (RepoExportadoresRVIEService) FabricaServicio.instance.getBean(RepoExportadoresRVIEServiceImpl.class);
    private GeneralService generalService = (GeneralService) FabricaServicio.instance.getBean(GeneralServiceImpl.class);
    private TabAjustePosterioresService tabAjustePosterioresService = (TabAjustePosterioresService) FabricaServicio.instance.getBean(TabAjustePosterioresServiceImpl.class);
    /**
     * Unlike the services above, this one is created directly; migrarDescarga uses only its
     * obtenerEstadoPropuesta, in the 109 branch.
     */
    private DescargasPersonalizadasService descargasPersonalizadasService = new DescargasPersonalizadasServiceImpl();
    private PreliminarRVIFacade tabPreliminarRVIFacade = PreliminarRVIFacade.getInstance();

    /**
     * Holds the rows built by the latest cargarDatos call; buscarRegistros replaces it on every
     * search.
     */
    private DescargasPersonalizadas datos;
    /**
     * Active phase code, refreshed before each search and after each request or download;
     * generarElementoDescarga reads it to decide which rows get enabled buttons.
     */
    private String codFase;
    /**
     * Ticket of the request now in progress; the empty string means none. solicitarDescarga sets
     * it, and obtenerRegistro clears it once a ticket reaches status 06 or 11.
     */
    private String numTicket = "";

    /**
     * Besides being colored by validarPeriodo, this label's scene is the parent for several alert
     * dialogs.
     */
    @FXML
    public Label lblPerIni;
    @FXML
    public Label lblPerFin;
    @FXML
    private VBox vbInicio;
    @FXML
    private VBox vbFin;

    @FXML
    AnchorPane panel_principal;

    @FXML
    private Button btnBuscar;
    @FXML
    private Button btnLimpiar;
    @FXML
    private Button btnRefrescar;
    @FXML
    private Button btnRegresar;

    /**
     * Each item is a Registros built by generarElementoDescarga, whose opciones field carries the
     * HBox of action buttons shown in colOpciones.
     */
    @FXML
    private TableView<Registros> tblvDescargasPersonalizadas;
    @FXML
    TableColumn<Registros, String> colInformacion;
    @FXML
    TableColumn<Registros, String> colNumTicket;
    @FXML
    TableColumn<Registros, String> colEstado;
    @FXML
    TableColumn<Registros, String> colFecActualizacion;
    @FXML
    TableColumn<Registros, HBox> colOpciones;

    private static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";
    private static final String STYLE_DEFAULT = "DEFAULT";
    private static final String STYLE_DANGER = "DANGER";
    /**
     * The escaped tilde as written here is handed to txtToListPersonalizado as the field separator
     * for the resumenComprobantes and ajustes text files.
     */
    private static final String SEPARADOR_DETALLE = "\\~";
    /**
     * Both pickers are created in initVista rather than in the FXML and are read by
     * validarPeriodo.
     */
    private YearMonthPicker ympIni;
    private YearMonthPicker ympFin;
    private List<Registros> lisDescargas = new ArrayList<>();
    private List<Registros> lisDescargasTemp = new ArrayList<>();
    /**
     * validarPeriodo writes the reason for a rejected period here just before returning false, and
     * the Buscar handler shows it in the alert.
     */
    private String MSG_ALERTA = "";
    /**
     * yyyyMM texts of the two pickers, captured by the last validarPeriodo call and passed to
     * cargarDatos by every later search, including Refrescar.
     */
    private String iniPeriodo = "";
    private String finPeriodo = "";
    /**
     * Starts as today and is replaced by the first day of the module period in
     * inicializarValorPeriodos; limpiarBusqueda resets both pickers to its month.
     */
    private LocalDate fecha = LocalDate.now();

    /**
     * Phase codes for which migrarDescarga parses the resumenComprobantes file and then runs
     * verificarResumenComprobanteRVIE.
     */
    private static final List<String> LIS_FASES_VALIDAR_RESUMEN = Arrays.asList("1", "2");


    /**
     * Wires the view once FXML injection is done. initVista must run first because the pickers it
     * creates are read later by limpiarBusqueda and validarPeriodo.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // Only the first instance is registered; a later instance leaves the earlier one in the
        // dispatcher.
        if (controllers.getControladorDescargaPersonalizada() == null) {
            controllers.setControladorDescargaPersonalizada(this);
        }

        initVista();
        configureCollumns();

        this.btnRegresar.setOnAction(event -> {
            Utilitario.regresarVista();
        });

        // Search runs only when the period filters pass validation; otherwise MSG_ALERTA, just set
        // by validarPeriodo, is shown.
        this.btnBuscar.setOnAction((event) -> {
            if (validarPeriodo()) {
                onActionbtnBuscar();
            } else {
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), ALERTA_TITULO_MENU_ALERTA, "",
                        MSG_ALERTA);
            }
        });

        this.btnLimpiar.setOnAction((event) -> {
            limpiarBusqueda();
        });

        // Refrescar skips validation and searches again with the periods captured by the last
        // successful check.
        this.btnRefrescar.setOnAction((event) -> {
            onActionbtnBuscar();
        });
    }

    /**
     * Starts a named thread through ManejadorEventos that shows the loading overlay, then posts
     * the phase lookup and the table rebuild to the FX thread, because buscarRegistros replaces
     * table items. The overlay is closed on success and on failure; buscarRegistros also closes it
     * itself.
     */
    private void onActionbtnBuscar() {
        ManejadorEventos.getInstance().iniciarHilo("btnBuscarRVIE", () -> {
            controllers.getControladorOpcionVenta().muestraLoading();
            Platform.runLater(() -> {
                try {
                    // The phase is fetched before the rows are rebuilt, because
                    // generarElementoDescarga enables buttons by this value.
                    codFase = generalFacade.obtenerFaseActivaOnline(Utilitario.obtenerUsuarioBean().getNumRUC(),
                                                Integer.parseInt(ConstantesFormulario.PERIODO), "140000");

                    buscarRegistros();
                    controllers.getControladorOpcionVenta().cierraLoading();

                } catch (Exception e) {
                    controllers.getControladorOpcionVenta().cierraLoading();
                    Utilitarios.getStackTraceFromException(e);
                    Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Ocurrio un error interno.");
                }
            });
        });
    }

    /**
     * Funcion que inicia estilos y asigna imagenes a los elementos de la vista
     */
    private void initVista() {

        // The pickers are added to the FXML VBoxes and then disabled, so they keep the month set
        // by limpiarBusqueda and the user cannot change it.
        ympIni = new YearMonthPicker();
        ympFin = new YearMonthPicker();
        ympIni.setMaxWidth(130);
        ympFin.setMaxWidth(130);
        vbInicio.getChildren().add(ympIni);
        vbFin.getChildren().add(ympFin);
        ympIni.setDisable(true);
        ympFin.setDisable(true);

        // Buscar gets the search icon and Limpiar the refresh icon; Refrescar keeps no graphic.
        asignarImagen("/img/search.png", btnBuscar);
        asignarImagen("/img/refresh.png", btnLimpiar);

    }

    private void configureCollumns() {
        // A null selection model stops rows from being selected; the buttons inside each row still
        // work.
        tblvDescargasPersonalizadas.setSelectionModel(null);
        colInformacion.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getDesInforma()));
        // A null ticket, status or update date is shown as "-", matching the placeholders
        // obtenerRegistro puts in rows with no ticket.
        colNumTicket.setCellValueFactory(cellData -> new SimpleObjectProperty(
                cellData.getValue().getNumTicket() != null ? cellData.getValue().getNumTicket() : "-"));
        colEstado.setCellValueFactory(cellData -> new SimpleObjectProperty(
                cellData.getValue().getDesEstadoProceso() != null ? cellData.getValue().getDesEstadoProceso() : "-"));
        colFecActualizacion.setCellValueFactory(cellData -> new SimpleObjectProperty(
                cellData.getValue().getFecActualiza() != null ? cellData.getValue().getFecActualiza() : "-"));
        // Renders the HBox of Solicitar, Descargar and Migrar buttons built for the row.
        colOpciones.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getOpciones()));

    }

    /**
     * Funcion que asigna imagen al boton
     *
     * @param imgUrl
     * @param btn
     */
    private void asignarImagen(String imgUrl, Button btn) {
        // The leading slash makes the path relative to the classpath root; the icon is scaled to
        // 18 by 18 pixels.
        Image image = new Image(getClass().getResourceAsStream(imgUrl));
        ImageView imageView = new ImageView(image);
        imageView.setFitHeight(18);
        imageView.setFitWidth(18);
        btn.setGraphic(imageView);
    }

    /**
     * Funcion que asigna parametros iniciales
     */
    public void asignarValoresIniciales() {
        inicializarValorPeriodos();
        limpiarBusqueda();
        onActionbtnBuscar();
        // The check that follows treats an empty string as no process in progress.
        String ticketProceso = this.tabPropuestaIncluidoFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());
        if (!ticketProceso.equals("")){
            try {
                ProcMasivo procMasivo = this.descPersonalizadasFacade.obtenerEstadoArchivoPersonalizadoLocal("", "", ticketProceso);
                if(procMasivo != null){
                    if("24,25,26,109,110".contains(procMasivo.getCod_proceso().toString())){
                        if(procMasivo.getCod_esta_proceso().equals("09")){
                            // iniciaVerificadorMigrar loops with one-second sleeps, so it runs in
                            // the Task's call method off the FX thread, and succeeded closes the
                            // overlay when the loop ends.
                            controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
                                @Override
                                protected Void call() throws Exception {
                                    iniciaVerificadorMigrar(true, ticketProceso);
                                    return null;
                                }
                                @Override
                                protected void succeeded(){
                                    controllers.getControladorOpcionVenta().cierraLoading();
                                }
                            });
                        }
                    }
                }
            }catch (Exception e1){ }
        }

    }

    /**
     * Funcion que inicia estilos y valores iniciales de filtros
     */
    private void limpiarBusqueda() {
        // Resets both labels to the default color, the pickers to the month of fecha, and empties
        // the table; numTicket is not touched, so a request in progress stays tracked.
        labelColor(lblPerIni, STYLE_DEFAULT);
        labelColor(lblPerFin, STYLE_DEFAULT);
        ympIni.setValue(YearMonth.from(fecha));
        ympFin.setValue(YearMonth.from(fecha));
        tblvDescargasPersonalizadas.getItems().clear();
        tblvDescargasPersonalizadas.refresh();
    }

    /**
     * Funcion que asigna valores iniciales a los inputs-date del filtro
     */
    private void inicializarValorPeriodos() {
        // PERIODO is expected as yyyyMM; appending "01" gives a full date, so "202403" becomes
        // "20240301" and parses to the first of March 2024. Any other shape throws a
        // DateTimeParseException; a null or blank period leaves fecha as today.
        String periodo = ConstantesFormulario.PERIODO;
        if (periodo != null && !periodo.trim().isEmpty()) {
            fecha = LocalDate.parse(periodo + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));
        }
    }

    /**
     * Funcion que valida los filtros
     */
    private boolean validarPeriodo() {
        // Checks the period filters in a fixed order and stops at the first failure, coloring the
        // offending label and setting MSG_ALERTA. Periods compare as yyyyMM integers, which orders
        // the same way as the months. With a module period of 202301 and today in 202405, start
        // 202403 and end 202403 pass; end 202406 fails as later than the current month; start
        // 202404 with end 202403 fails as reversed.
        boolean perIniEmpty = true;
        boolean perFinEmpty = true;
        String patronAnioMes = "yyyyMM";
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
        iniPeriodo = ympIni.getValue().format(dtf);
        finPeriodo = ympFin.getValue().format(dtf);

        int perIni = Integer.parseInt(iniPeriodo);
        int perFin = Integer.parseInt(finPeriodo);
        int perActual = Integer.parseInt(LocalDate.now().format(dtf));
        int perModulo = Utilitario.obtenerPeriodoEntero();

        // Both labels are reset first, so only the failing check colors a label red.
        labelColor(lblPerIni, STYLE_DEFAULT);
        labelColor(lblPerFin, STYLE_DEFAULT);

        if (!iniPeriodo.isEmpty()) {
            perIniEmpty = false;
        }
        if (!finPeriodo.isEmpty()) {
            perFinEmpty = false;
        }

        if (!perIniEmpty && !perFinEmpty) {

            // A start before the module's first valid period is rejected before the other two
            // checks.
            if (perIni < perModulo) {
                labelColor(lblPerIni, STYLE_DANGER);
                String strPerModulo = Utilitario.obtenerPeriodoFormat();
                MSG_ALERTA = String.format("El periodo debe ser mayor o igual al %s de vigencia del módulo",
                        strPerModulo);
                return false;
            }
            if (perFin > perActual) {
                labelColor(lblPerFin, STYLE_DANGER);
                MSG_ALERTA = "El periodo no debe ser mayor al periodo de la fecha actual";
                return false;
            }
            if (perIni > perFin) {
                MSG_ALERTA = "El Periodo Fin debe ser mayor o igual al Periodo Inicio";
                labelColor(lblPerIni, STYLE_DANGER);
                labelColor(lblPerFin, STYLE_DANGER);
                return false;
            }

        } else {
            MSG_ALERTA = "Campo obligatorio";
            if (perIniEmpty) {
                labelColor(lblPerIni, STYLE_DANGER);
            }
            if (perFinEmpty) {
                labelColor(lblPerFin, STYLE_DANGER);
            }
            return false;
        }

        return true;
    }

    /**
     * Funcion que asigna color a las etiquetas
     *
     * @param lbl
     * @param style
     */
    private void labelColor(Label lbl, String style) {

        // Any style other than the two constants leaves the label color unchanged.
        if (STYLE_DEFAULT.equals(style)) {
            lbl.setTextFill(Paint.valueOf("#0F0F0F"));
        }
        if (STYLE_DANGER.equals(style)) {
            lbl.setTextFill(Paint.valueOf("#FF0B0B"));
        }
    }

    /**
     * Funcion que obtiene los registros de ticket
     *
     * @throws Exception
     */
    private void buscarRegistros() throws Exception {
        // Rebuilds the table from scratch: each raw row from cargarDatos is wrapped with its
        // buttons by generarElementoDescarga using the current codFase, and the table items are
        // replaced. It touches the TableView, so every caller in this class runs it on the FX
        // thread.
        this.lisDescargas = new ArrayList<>();
        this.datos = cargarDatos(iniPeriodo, finPeriodo);
        this.datos.getRegistros().forEach(dato -> {
            this.lisDescargas.add(generarElementoDescarga(dato, codFase));
        });
        tblvDescargasPersonalizadas.getItems().clear();
        tblvDescargasPersonalizadas.getItems().addAll(this.lisDescargas);
        tblvDescargasPersonalizadas.refresh();
        controllers.getControladorOpcionVenta().cierraLoading();
    }

    /**
     * Funcion que es inicializa la descarga de datos
     *
     * @param iniPeriodo
     * @param finPeriodo
     * @return
     * @throws Exception
     */
    private DescargasPersonalizadas cargarDatos(String iniPeriodo, String finPeriodo) throws Exception {
        // Always builds five rows in this fixed order, each through obtenerRegistro; an exception
        // from any one aborts the whole search and reaches the caller.
        DescargasPersonalizadas datos = new DescargasPersonalizadas();
        datos.setRegistros(new ArrayList<>());
        datos.getRegistros().add(obtenerRegistro("25"));
        datos.getRegistros().add(obtenerRegistro("109"));
        datos.getRegistros().add(obtenerRegistro("110"));
        datos.getRegistros().add(obtenerRegistro("24"));
        datos.getRegistros().add(obtenerRegistro("26"));
        return datos;

    }

    /**
     * Funcion que obtiene el registro de descarga
     *
     * @param codProc
     * @return
     * @throws Exception
     */

    private Registros obtenerRegistro(String codProc) throws Exception {
        // Builds one row for a process code: a placeholder row with "-" values when no local
        // ticket exists, a status refreshed through the facade while the last ticket's status is
        // below 6, or the stored local values otherwise. A code not listed below gets an empty
        // description.
        Map<String, String> params = new HashMap<>();
        String desc = "";

        if ("25".equals(codProc)) {
            desc = "Propuesta";
        } else if ("109".equals(codProc)) {
            desc = "Preliminar";
        } else if ("110".equals(codProc)) {
            desc = "Preliminar Registrado";
        } else if ("24".equals(codProc)) {
            desc = "Registro";
        } else if ("26".equals(codProc)) {
            desc = "Ajuste Posterior en generación";
        }


        // Placeholder row kept when there is no last ticket or the status query returns nothing.
        Registros registro = new Registros(codProc, desc, "-", "-", "-", "-", new ArrayList<>(), new HBox());

        ProcMasivo proceso = this.descPersonalizadasFacade.obtenerUltimoTicketPersonalizado(codProc);


        if (proceso != null) {
            System.out.println("Ultimo proceso encontrado......");

            // Status codes are numeric strings, so "05" becomes 5; a non-numeric status throws
            // NumberFormatException and aborts the search.
            int iEstado = Integer.parseInt(proceso.getCod_esta_proceso());

            LOGGER.info("Estado de Proceso:" + iEstado);

            // Tickets below 6 are still being prepared, so their status is asked for again; from 6
            // on, the stored local values are shown.
            if (iEstado < 6) {
                System.out.println("Estado proceso anterior a 6.....");
                params.put("numTicket", proceso.getNum_ticket());

                EstadoEnvioTicket ticketServer = this.descPersonalizadasFacade.obtenerListaEstadoEnvioTicket(params,Utilitario.obtenerUsuarioBean().getNumRUC());


                if (ticketServer != null) {
                    // Only the first record of the status response is used, and only when there is
                    // at least one.
                    if (ticketServer.getRegistros().size() > 0) {
                        LOGGER.info("Numero de Registros:" + ticketServer.getRegistros().size());
                        EstadoEnvioTicket.Registros regTicket = ticketServer.getRegistros().get(0);
                        // The load date and hour are joined with a space and reused as the shown
                        // date and as fec_delta_final of the ticket detail.
                        String fecInicioProceso = regTicket.getDetalleTicket().getFecCargaImportacion() + " " + regTicket.getDetalleTicket().getHoraCargaImportacion();

                        registro = new Registros(codProc, desc, regTicket.getNumTicket(),
                                regTicket.getCodEstadoProceso(), regTicket.getDesEstadoProceso(),
                                fecInicioProceso, listarArchivo(regTicket.getArchivoReporte()), new HBox());

                        // A status of "07" is stored and described locally as "11"; every other
                        // code passes unchanged. The row itself keeps the status code as received,
                        // so a "07" row shows the description of "11" and is still handled as "07"
                        // by the button switch.
                        String codEstado = "07".equalsIgnoreCase(regTicket.getCodEstadoProceso()) ? "11" : regTicket.getCodEstadoProceso();

                        LOGGER.info("codEstado:" + codEstado);

                        // Persists the mapped status and refreshes the ticket detail;
                        // resultadoCarga is null here, so ind_cargado_ok keeps its value and only
                        // the fragment count and end date can change.
                        actualizarEstadoProcesoMasivo(regTicket.getNumTicket(),
                                EnumEstadosProceso.getByCodigo(codEstado));
                        actualizarPersonalizadoTicketDetalle(regTicket.getNumTicket(),
                                Integer.parseInt(regTicket.getCodProceso()), fecInicioProceso, null);

                        String desEstado = EnumEstadosProceso.getByCodigo(codEstado).getDescripcion();
                        LOGGER.info("desEstado:" + desEstado);
                        // For status "05" the description gets a count of finished sub-processes,
                        // for example "En Proceso (2 de 3)".
                        if ("05".equals(codEstado)) {
                            desEstado = "En Proceso" + verificarSubProceso(regTicket.getSubProcesos());
                        }
                        LOGGER.info("desEstado:" + desEstado);
                        registro.setDesEstadoProceso(desEstado);

                        // Reached for statuses 06 and 11: each report file of the ticket is
                        // recorded locally as a registered PersonCarga with its fragment type and
                        // number, ready for descargarArchivos. Once the update above has stored a
                        // status of 6 or more, later searches take the other branch and skip this
                        // block.
                        if ("06|11".contains(codEstado)) {
                            LOGGER.info("codEstado 06 u 11");
                            for (Archivos archivo : registro.getLisArchivosReporte()) {
                                PersonCarga personCarga = new PersonCarga(registro.getNumTicket(),
                                        TipoLibro.RVIE.getCodigo(), archivo.getNomArchivoReporte(),
                                        obtenerTipoFragmento(archivo.getNomArchivoReporte()).getCodigo(),
                                        obtenerNumeroFragmento(archivo.getNomArchivoReporte()),
                                        EnumEstadosDescarga.REGISTRADO.getCodigo(), EnumEstadosCarga.REGISTRADO.getCodigo(),
                                        Utilitario.obtenerUsuarioBean().getUsuarioSOL(),
                                        FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()),
                                        null, null);

                                LOGGER.info("nombreArchivo:" + archivo.getNomArchivoReporte());
                                LOGGER.info("Agregando a PERSONCARGA");
                                this.descPersonalizadasFacade.agregarArchivoPersonalizadoCarga(personCarga);
                            }
                            // Since buscarRegistros wraps rows only after cargarDatos returns, the
                            // rows of this same search already show Solicitar enabled.
                            this.numTicket = ""; // con el ticket vacio se detiene el verificador de estado
                        }
                    }
                }
            } else {
                System.out.println("Estado proceso posterior o igual 6.....");
                // Stored local values only; no status query is made for tickets already at 6 or
                // beyond.
                registro.setNumTicket(proceso.getNum_ticket());
                registro.setCodEstadoProceso(proceso.getCod_esta_proceso());
                registro.setDesEstadoProceso(EnumEstadosProceso.getByCodigo(proceso.getCod_esta_proceso()).getDescripcion());
                registro.setFecActualiza(proceso.getFec_modif().toString());
            }

        }
        return registro;
    }

    /**
     * Counts sub-processes whose status is "1" against the total: three entries with two at "1"
     * give " (2 de 3)". A null list gives an empty suffix, while an empty list gives " (0 de 0)".
     */
    private String verificarSubProceso(List<EstadoEnvioTicket.SubProceso> listSubProc) {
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
     * Funcion que lista los archivos
     *
     * @param archs
     * @return
     */
    private List<Archivos> listarArchivo(List<EstadoEnvioTicket.Archivos> archs) {
        // Copies only the report file names into new Archivos objects; a null or empty input
        // returns an empty list, so no PersonCarga rows are recorded.
        List<Archivos> archivoReporte = new ArrayList<>();
        if (archs != null && archs.size() > 0) {
            for (EstadoEnvioTicket.Archivos arch : archs) {
                archivoReporte.add(new Archivos(arch.getNomArchivoReporte()));
            }
        }

        return archivoReporte;
    }

    /**
     * Funcion que realiza la solicitud de descarga
     *
     * @param registros
     * @param event
     */

    public void solicitarDescarga(Registros registros, ActionEvent event) {
        // Requests a new ticket for the row's process code, stores it locally with its detail
        // record, and starts the status verifier. call only queues the work on the FX thread, so
        // the Task, and succeeded with it, ends as soon as that is queued.
        controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                ControladorFormularioMIGE.LOGGER.info("<<INICIA SOLICITADESCARGA>>");

                Platform.runLater(() -> {
                    // The clicked button is disabled to block a second request; it is re-enabled
                    // only on failure, since on success the next rebuild replaces the row's
                    // buttons.
                    Node source = (Node) event.getSource();
                    source.setDisable(true);
                    try {
                        boolean continuar = true;

                        // Only process code 25 asks for confirmation, and only when locally
                        // modified vouchers exist; declining skips the request.
                        if (registros.getCodInforma().equals("25")) {
                            continuar = alertarSiExistePropuestaModificadaPorUsuario();
                        }

                        if (continuar) {
                            Map<String, String> queryString = new HashMap<>();
                            EnumProcesos tipoProcesoMasivo = EnumProcesos.getByCodigo(Integer.parseInt(registros.getCodInforma()));

                            // A delta request is chosen when a previous ticket for this process
                            // was migrated and the preliminary count is not zero. For example,
                            // last migrated ticket T1 with fec_delta_base X and 500 preliminary
                            // records sends FEC_DELTA_BASE=X with type "D"; with no migrated
                            // ticket or a zero count it sends an empty base and keeps the full
                            // type "C".
                            String ultimoTicketMigrado = evaluarSiCorrespondeDelta(registros.getCodInforma());
                            Integer numRegistros = tabPreliminarRVIFacade.obtenerTotalRegistroPreliminar();
                            String tipoDescargaPerson = "C";

                            if (ultimoTicketMigrado != null && !ultimoTicketMigrado.equals("") && numRegistros.compareTo(0) != 0){
                                PersonTicket personTicket = descPersonalizadasFacade.obtenerPersonalizadoTicket(ultimoTicketMigrado,Integer.parseInt(registros.getCodInforma()),0);
                                queryString.put("FEC_DELTA_BASE", personTicket.getFec_delta_base());
                                tipoDescargaPerson = "D";
                            }else {
                                queryString.put("FEC_DELTA_BASE", "");
                            }

                            // Storing the new ticket in numTicket disables Solicitar in rows built
                            // from now on and keeps the verifier running until the ticket reaches
                            // 06 or 11.
                            Ticket numticket = descPersonalizadasFacade.obtenerReportePersonalizado(queryString, Utilitario.obtenerPeriodo(), registros.getCodInforma());
                            numTicket =  numticket.getNumTicket();
                            LOGGER.info("numero de ticket " + numTicket);

                            queryString.put("numTicket", numticket.getNumTicket());

                            EstadoEnvioTicket estadoEnvio = descPersonalizadasFacade.obtenerListaEstadoEnvioTicket(queryString,Utilitario.obtenerUsuarioBean().getNumRUC());

                            // The first status record is forced to "05"/"En proceso" before being
                            // stored locally, so the local process always starts as in progress,
                            // whatever the status query returned.
                            estadoEnvio.getRegistros().get(0).setCodEstadoProceso("05"); //en proceso
                            estadoEnvio.getRegistros().get(0).setDesEstadoProceso("En proceso");
                            descPersonalizadasFacade.agregarTicketProcesoMasivo(queryString, estadoEnvio);

                            // The new detail starts with fragments 0 and result INICIAL. Its
                            // fec_delta_base is the ticket's system date, which a later request
                            // reads as the base of the next delta, and its fec_delta_final is the
                            // load date and hour from the status record.
                            PersonTicket  personTicketNew = new PersonTicket(numticket.getNumTicket(), tipoProcesoMasivo.getCodigo(), 0);
                            personTicketNew.setInd_tipo_delta(tipoDescargaPerson);
                            personTicketNew.setNum_fragmento_base(0);
                            personTicketNew.setNum_fragmento_final(0);
                            personTicketNew.setFec_delta_base(numticket.getFecSistema());
                            personTicketNew.setFec_delta_final(estadoEnvio.getRegistros().get(0).getDetalleTicket().getFecCargaImportacion()+" "+estadoEnvio.getRegistros().get(0).getDetalleTicket().getHoraCargaImportacion());
                            personTicketNew.setInd_cargado_ok(EnumResultadoCarga.INICIAL.getCodigo());
                            personTicketNew.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                            personTicketNew.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                            descPersonalizadasFacade.agregarPersonalizadoTicketDetalle(personTicketNew);


                            if (tipoProcesoMasivo.equals(EnumProcesos.GENERAR_ARCHIVO_PERSONALIZADO_PROPUESTA)) {
                            }

                            Utilitario.mostrarMensajeAlerta(lblPerIni.getScene(), ALERTA_TITULO_MENU_ALERTA, null, String.format("El ticket asignado para la solicitud es %s.", queryString.get("numTicket")));
                            ControladorFormularioMIGE.LOGGER.info("<<FINALIZA SOLICITADESCARGA>>:"+queryString.get("numTicket")+" - "+tipoDescargaPerson);
                            // The phase is refreshed before the verifier starts, because each
                            // verifier run rebuilds rows with codFase.
                            codFase = generalFacade.obtenerFaseActivaOnline(Utilitario.obtenerUsuarioBean().getNumRUC(),
                                                        Integer.parseInt(ConstantesFormulario.PERIODO), "140000");
                            iniciaVerificadorEstadoDescarga();
                        }
                    } catch (Exception e) {
                        source.setDisable(false);
                        // Error code 42208 of PersonalizadoException shows its own message from
                        // the exception; every other failure gets the generic alert after the
                        // stack trace is logged.
                        if (e instanceof PersonalizadoException && ((PersonalizadoException) e).hasCodigo(42208)) {
                            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), ALERTA_TITULO_MENU_ALERTA, null, ((PersonalizadoException) e).getMensajePorCodigo(42208));
                        } else {
                            Utilitarios.getStackTraceFromException(e);
                            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Ocurrio un error al solicitar la descarga");
                        }
                    }
                });
                return null;
            }

            @Override
            protected void succeeded() {
                controllers.getControladorOpcionVenta().cierraLoading();
            }
        });
    }

    /**
     * Runs a named periodic task through ManejadorTarea, with arguments 5, 5 and seconds, whose
     * runs post a full search to the FX thread. It stops itself by the same name once numTicket is
     * empty, which obtenerRegistro does when the ticket reaches 06 or 11. Errors are logged and
     * the task keeps its schedule.
     */
    private void iniciaVerificadorEstadoDescarga() {
        System.out.println("Inicia verificador.......");

        ManejadorTarea.instance.iniciarHilo("VerificadorEstadoDescargaPersonalizadoRVIE", () -> {

            Platform.runLater(() -> {
                try {
                    buscarRegistros();
                    if (numTicket.equals("")) {
                        ManejadorTarea.instance.finalizarHilo("VerificadorEstadoDescargaPersonalizadoRVIE");
                    }
                } catch (Exception e) {
                    Utilitarios.getStackTraceFromException(e);
                }
            });

        }, 5, 5, TimeUnit.SECONDS);

    }

    /**
     * Returns true at once when no proposal was modified locally; otherwise returns the user's
     * Yes/No answer, so No cancels the request in solicitarDescarga.
     */
    private boolean alertarSiExistePropuestaModificadaPorUsuario() throws Exception {
        boolean aceptaContinuar = false;

        if (this.propuestasIncluidoService.verificarExistePropuestaModificada()) {
            aceptaContinuar = Utilitario.mensajeConfirmacionSiNo(lblPerIni.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Usted tiene comprobantes modificados localmente, ¿Está seguro de reemplazar la propuesta?");
        } else {
            aceptaContinuar = true;
        }

        return aceptaContinuar;
    }

    /**
     * Writes a new process status for the ticket together with the user, RUC, period and the
     * current time as both modification and end date. Any failure is logged and 0 is returned, so
     * callers continue as if the update had been made.
     */
    public int actualizarEstadoProcesoMasivo(String numTicket, EnumEstadosProceso estadoProceso) {
        int result = 0;
        try {
            HashMap<String, String> queryStringTmp = new HashMap<>();
            queryStringTmp.put("numTicket", numTicket);
            queryStringTmp.put("codEstadoProceso", estadoProceso.getCodigo());
            queryStringTmp.put("usuarioSOL", Utilitario.obtenerUsuarioBean().getUsuarioSOL());
            queryStringTmp.put("numRuc", Utilitario.obtenerUsuarioBean().getNumRUC());
            queryStringTmp.put("perPeriodoTributario", Utilitario.obtenerPeriodo());
            queryStringTmp.put("fecModif", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            queryStringTmp.put("fec_fin_proceso", FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            result = this.descPersonalizadasFacade.actualizarEstadoProcesoMasivo(queryStringTmp);
        } catch (Exception e) {
            LOGGER.error("ERROR actualizarEstadoProcesoMasivo() :" + e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Updates the ticket detail unless it is already marked CORRECTO, which makes CORRECTO final.
     * Only the non-null arguments overwrite fields, and the fragment count only when above 0:
     * obtenerRegistro passes a date and no result, so ind_cargado_ok is kept, while migrarDescarga
     * passes a result and no date. Failures, including a missing detail, are logged and swallowed.
     */
    public void actualizarPersonalizadoTicketDetalle(String numTicket, int codProceso, String fecDeltaFinal, EnumResultadoCarga resultadoCarga) {
        try {
            int numFragmentoMax = descPersonalizadasFacade.obtenerNumeroFragmentoMaximoTicket(numTicket, TipoLibro.RVIE.getCodigo());
            PersonTicket personTicket = descPersonalizadasFacade.obtenerPersonalizadoTicket(numTicket, codProceso, 0);

            // SI no está CORRECTO (Terminado) realiza el update
            if (!personTicket.getInd_cargado_ok().equals(EnumResultadoCarga.CORRECTO.getCodigo())) {
                if (Objects.nonNull(numFragmentoMax) && numFragmentoMax > 0) {
                    personTicket.setNum_fragmento_final(numFragmentoMax);
                }
                if (Objects.nonNull(fecDeltaFinal)) {
                    personTicket.setFec_delta_final(fecDeltaFinal);
                }
                if (Objects.nonNull(resultadoCarga)) {
                    personTicket.setInd_cargado_ok(resultadoCarga.getCodigo());
                }
                personTicket.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                personTicket.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                descPersonalizadasFacade.actualizarPersonalizadoTicketDetalle(personTicket);
            } else {
                LOGGER.warn("Se intentó actualizar un PersonTicket que ya está CORRECTO(terminado)");
            }
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }
    }


    /**
     * Fills a queue with the ticket's files whose download stage is below DESCARGADO_OK and lets
     * three consumers drain it in a fixed pool while a progress window tracks the queue. The
     * method returns only after the pool has terminated. The Thread objects are never started
     * themselves; the pool calls their run method, so getName only labels the log line.
     */
    public void descargarArchivos(Registros registros) {
        try {
            // Obtenemos la lista de archivos
            List<PersonCarga> listaDescargados = this.descPersonalizadasFacade.obtenerListaArchivosPersonalizados(registros.getNumTicket(), TipoLibro.RVIE.getCodigo());
            ConcurrentLinkedQueue<PersonCarga> colaDescarga = new ConcurrentLinkedQueue<PersonCarga>();

            for (PersonCarga personCarga : listaDescargados) {
                if (personCarga.getInd_etapa_des() < EnumEstadosDescarga.DESCARGADO_OK.getCodigo()) {
                    colaDescarga.add(personCarga);
                    LOGGER.info("colaDescarga.Added: " + personCarga);
                }
            }

            // The pool size and the number of consumers are both 3, so every consumer gets its own
            // pool thread.
            ExecutorService executor = Executors.newFixedThreadPool(3);
            for (int i = 0; i < 3; i++) {
                Thread consumer = new Thread(new HiloDescargaPersonalizado(colaDescarga));
                LOGGER.info("INICIANDO HILO DESCARGA PERSONALIZADO() :::" + i + " :::: " + consumer.getName());
                executor.execute(consumer);
            }
            // The window receives the queue size before consumers take items and the queue itself,
            // so it can follow progress as items are removed.
            MostrarBarraProgresoSincrono mensaje = new MostrarBarraProgresoSincrono(btnBuscar.getScene().getWindow(), colaDescarga.size(), colaDescarga);
            mensaje.setTituloVentanaProgreso("Descarga de archivo personalizado");
            mensaje.iniciar();
            executor.shutdown();

            while (!executor.isTerminated()) {
            }

            LOGGER.info("CULMINO DESCARGA PERSONALIZADO - Cantidad cola::" + colaDescarga.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the ticket as DESCARGANDO and calls descargarArchivos up to five times, rereading the
     * file list after each round. The loop stops early once every file has reached DESCARGADO_OK.
     * With three files where the second is still pending after round 1, the check breaks with
     * false and round 2 runs; if all three are done after round 2, the loop ends. An empty list
     * leaves exitoDescarga false for all five rounds and ends as TERMINADO.
     */
    public void generarDescarga(Registros registros, ActionEvent event) {
        LOGGER.debug("Inicio.....<generarDescarga>..." + registros);
        boolean exitoDescarga = false;

        try {
            actualizarEstadoProcesoMasivo(registros.getNumTicket(), EnumEstadosProceso.DESCARGANDO);
            List<PersonCarga> listaDescargados = this.descPersonalizadasFacade.obtenerListaArchivosPersonalizados(registros.getNumTicket(), TipoLibro.RVIE.getCodigo());

            for (int contador = 0; !exitoDescarga && contador < 5; contador++) {

                descargarArchivos(registros);
                listaDescargados = this.descPersonalizadasFacade.obtenerListaArchivosPersonalizados(registros.getNumTicket(), TipoLibro.RVIE.getCodigo());

                // The first file still below DESCARGADO_OK sets the flag to false and stops the
                // scan, so the flag ends true only if every file in the list passed.
                for (PersonCarga personalizadoDesc : listaDescargados) {
                    if (personalizadoDesc.getInd_etapa_des() < EnumEstadosDescarga.DESCARGADO_OK.getCodigo()) {
                        LOGGER.info("ERROR VALIDADO PARA ARCHIVO::" + personalizadoDesc.getNom_archivo());
                        exitoDescarga = false;
                        break;
                    } else {
                        exitoDescarga = true;
                    }
                }
            }

            //En caso no haya sido exitosa con 5 intentos, cambiamos el estado para habilitar el botón de descarga nuevamente
            //para descargar los archivos que no pudieron ser descargados.
            if (exitoDescarga) {
                actualizarEstadoProcesoMasivo(registros.getNumTicket(), EnumEstadosProceso.DESCARGADO);
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Se descargó con éxito");
            } else {
                actualizarEstadoProcesoMasivo(registros.getNumTicket(), EnumEstadosProceso.TERMINADO);
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Algunos archivos no pudieron ser descargados, vuelva a intentarlo en unos minutos para completar los faltantes.");
            }
            // The phase and the rows are refreshed so the buttons follow the status just stored.
            this.codFase = generalFacade.obtenerFaseActivaOnline(Utilitario.obtenerUsuarioBean().getNumRUC(),
                    Integer.parseInt(ConstantesFormulario.PERIODO), "140000");
            buscarRegistros();
        } catch (Exception e) {
            LOGGER.error("ERROR generarDescarga() :" + e);
            Utilitarios.getStackTraceFromException(e);
        }


    }

    /*
     * MIGRACION DE DATOS
     */
    public void registrarMigrar(Registros registros) {
        // Hands migration of the ticket folder to the local REST service, then waits on the Task
        // thread until the ticket stops being the running process. A missing or empty folder only
        // shows an alert. A 503 with a false status or any 404 shows its own alert; every other
        // response starts the polling loop.
        controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {

            protected Void call() throws Exception {
                try {
                    StringBuilder msgErr = new StringBuilder();

                    // Ticket folder under the RVIE database path for the RUC and period;
                    // descargarArchivos' consumers are expected to fill it, and migrarDescarga
                    // reads the same location.
                    String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO) + "/files/" + registros.getNumTicket() + "/";
                    File file = new File(fileFullPath);

                    if (file.exists()) {
                        // An existing folder with no entries is treated like a missing folder.
                        if (file.listFiles().length == 0) {
                            msgErr.append("No se encuentran para el proceso de migración. Debe descargar archivos.");
                        }
                    } else {
                        msgErr.append("No se encuentran para el proceso de migración. Debe descargar archivos.");
                    }

                    if (msgErr.length() > 0) {
                        Platform.runLater(() -> {
                            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, msgErr.toString());
                        });
                    } else {
                        // EJECUTAR POR SERVICIO LOCAL
                        System.out.println("Registrado el proceso de Migrado datos....");
                        Map<String, Object> params = new HashMap<>();
                        params.put("numTicket", registros.getNumTicket());
                        params.put("nomRuc", Utilitario.obtenerUsuarioBean().getNombreCompleto());
                        params.put("usuario", Utilitario.obtenerUsuarioBean().getLogin());
                        params.put("rutaTicket", fileFullPath);
                        params.put("rutaApp", IntegradorDesktopApp.pathApp);

                        ResponseData response = ClienteRestLocal.getInstance().migrarDescargaPersonalizado(Utilitario.obtenerUsuarioBean().getNumRUC(), "140000", Utilitario.obtenerPeriodo(), params);

                        // The 503 case also requires a false status, whereas 404 is matched on the
                        // code alone.
                        if (!response.isStatus() && response.getCode() == 503) {
                            ControladorFormularioMIGE.LOGGER.info("<<<<<NO HAY SERVIO LOCAL>>>>>>>");
                            Platform.runLater(() -> {
                                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Servicio Local no activado");
                                controllers.getControladorOpcionVenta().cierraLoading();
                            });
                        } else if (response.getCode() == 404) {
                            ControladorFormularioMIGE.LOGGER.info("<<<<<NO HAY SERVIO LOCAL-Not Found>>>>>>>");
                            Platform.runLater(() -> {
                                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "HTTP 404 Not Found");
                                controllers.getControladorOpcionVenta().cierraLoading();
                            });
                        } else {
                            ControladorFormularioMIGE.LOGGER.info("<<<<<EJECUTAR POR SERVIO LOCAL>>>>>>>");
                            // Runs on the Task thread, so the overlay stays until the polling loop
                            // ends and succeeded closes it.
                            iniciaVerificadorMigrar(true, registros.getNumTicket());
                        }
                    }
                } catch (Exception e) {
                    ControladorFormularioMIGE.LOGGER.error(Utilitarios.getStackTraceFromException(e));
                    Platform.runLater(() -> {
                        ControladorFormularioMIGE.LOGGER.info("<<<<<EJECUTAR POR SERVIO LOCAL>>>>>>> Ocurrio un error al Migrar los datos");
                        Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Ocurrio un error al Migrar los datos");
                        controllers.getControladorOpcionVenta().cierraLoading();
                    });
                }
                return null;
            }

            @Override
            protected void succeeded() {
                controllers.getControladorOpcionVenta().cierraLoading();
            }
        });
    }

    /**
     * Polls once per second while the running process reported for the RUC is still this ticket.
     * When another value is reported, it reads the ticket's local status once: "10" rebuilds the
     * rows and reports success, any other status reports an error, and the loop ends in both
     * cases. There is no time limit, and a null local record throws to the caller. With a false
     * flag it returns at once.
     */
    private void iniciaVerificadorMigrar(boolean btn, String nunticket) throws Exception {
        if (btn) {
            LOGGER.info("<<<<<INICIA VERIFICAR TICKET>>>>>>>");

            while (true) {
                String ticketProceso = tabPropuestaIncluidoFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());
                if (!ticketProceso.equals(nunticket)) {

                    ProcMasivo procMasivo = descPersonalizadasFacade.obtenerEstadoArchivoPersonalizadoLocal(Utilitario.obtenerUsuarioBean().getNumRUC(), ConstantesFormulario.PERIODO, nunticket);
                    LOGGER.info("<<<<<QUERY>>>>>>>" + procMasivo.getCod_esta_proceso());
                    // The rows are rebuilt only on success; on error the table keeps its old
                    // statuses until the next search.
                    if (procMasivo.getCod_esta_proceso().equals("10")) {
                        Platform.runLater(() -> {
                            LOGGER.info("<<<<<CULMINA VERIFICAR TICKET>>>>>>>Se culminó la migración");
                            try {
                                buscarRegistros();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), ALERTA_TITULO_MENU_ALERTA, null, "Se culminó la migración.");
                        });
                        break;
                    } else {
                        Platform.runLater(() -> {
                            LOGGER.info("<<<<<CULMINA VERIFICAR TICKET>>>>>>>Se encontraron errores en la migración, vuelva a intentar o solicite otro ticket");
                            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Se encontraron errores en la migración, vuelva a intentar o solicite otro ticket.");
                        });
                        break;
                    }
                }
                Thread.sleep(1000);
            }
        }
    }

    /**
     * Funcion que migra los datos
     *
     * @param registros
     * @param event
     */

    public void migrarDescarga(Registros registros, ActionEvent event) {
        // Migrates a downloaded ticket inside this controller, on a background Task. It checks the
        // ticket folder, sets the status to MIGRANDO_DATOS, runs the service migrations for the
        // process code, then unzips and records each high fragment file, validating and parsing
        // some by name. A clean run with successful post-adjustments ends as DATOS_MIGRADOS with
        // the detail CORRECTO; otherwise the detail is set to CON_ERRORES. Alerts and the final
        // status update are posted to the FX thread.
        controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {

            protected Void call() throws Exception {
                try {
                    ControladorFormularioMIGE.LOGGER.info("inicio de la migracion...");

                    StringBuilder msgErr = new StringBuilder();

                    String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE",
                            ConstantesFormulario.PERIODO) + "/files/" + registros.getNumTicket() + "/";

                    ControladorFormularioMIGE.LOGGER.info("<< INICIA MIGRADESCARGA >>:" + fileFullPath);

                    // PDF archives are unzipped to the RVIE root rather than the ticket folder.
                    String fileFullPathPdf = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE",
                            ConstantesFormulario.PERIODO) + "/";

                    HashMap<String, ResumenComprobantesRvieBean> mapResCompRvie = null;

                    List<String[]> dataAjustesPosteriores = null;
                    List<String[]> dataComprobantesAjusPost = null;
                    boolean isAjustesPosteriores = false;

                    File file = new File(fileFullPath);

                    if (file.exists()) {
                        ControladorFormularioMIGE.LOGGER.info("Existen carpeta " + fileFullPath);
                        // As in registrarMigrar, an empty existing folder counts as missing and
                        // only an alert is shown.
                        if (file.listFiles().length == 0) {
                            msgErr.append("No se encuentran para el proceso de migración. Debe descargar archivos.");
                        }
                        ControladorFormularioMIGE.LOGGER.info("Existen archivos en carpeta " + fileFullPath);
                    } else {
                        msgErr.append("No se encuentran para el proceso de migración. Debe descargar archivos.");
                    }

                    if (msgErr.length() > 0) {
                        ControladorFormularioMIGE.LOGGER.info("Existen mensajes de error: "+msgErr.length());
                        Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, msgErr.toString()));
                    } else {

                        ControladorFormularioMIGE.LOGGER.info("obtenerEstadoArchivoPersonalizadoLocal (PROCMASIVO)");
                        ProcMasivo procMasivoIni = descPersonalizadasFacade.obtenerEstadoArchivoPersonalizadoLocal(Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodo(), registros.getNumTicket());

                        ControladorFormularioMIGE.LOGGER.info("obtenerPersonalizadoTicket (PERSONTICKET)");
                        // The detail is looked up with the process code stored for the ticket; its
                        // ind_tipo_delta ("C" or "D", as set by solicitarDescarga) is passed to
                        // the services below.
                        PersonTicket ticket = descPersonalizadasFacade.obtenerPersonalizadoTicket(registros.getNumTicket(), procMasivoIni.getCod_proceso(), 0);

                        ControladorFormularioMIGE.LOGGER.info("actualizarEstadoProcesoMasivo (PROCMASIVO)");
                        // Set before any service runs; on the error path below only the detail is
                        // updated, so the process status stays MIGRANDO_DATOS.
                        actualizarEstadoProcesoMasivo(registros.getNumTicket(), EnumEstadosProceso.MIGRANDO_DATOS);

                        // This local phase value shadows the field for the rest of the method, so
                        // the resumen checks below use the phase read from the ticket folder, not
                        // the one last fetched online.
                        String codFase = generalService.migrarControlProceso(fileFullPath);
                        ControladorFormularioMIGE.LOGGER.info("codFase: "+codFase);
                        int codProceso = procMasivoIni.getCod_proceso();
                        ControladorFormularioMIGE.LOGGER.info("codProceso: "+codProceso);
                        // Code 25 loads included and excluded proposals and inconsistencies, then
                        // builds voucher summaries "1" and "3" and the PROPUESTA inconsistency
                        // summary, in that order.
                        if (25 == procMasivoIni.getCod_proceso()) {
                            ControladorFormularioMIGE.LOGGER.info("---migrarPropuestaIncluido---");
                            propuestasIncluidoService.migrarPropuestaIncluido(fileFullPath, registros.getNumTicket(), ticket.getInd_tipo_delta());

                            ControladorFormularioMIGE.LOGGER.info("---migrarInconsistencias---");
                            inconsistenciasService.migrarInconsistencias(fileFullPath, registros.getNumTicket(), ticket.getInd_tipo_delta());

                            ControladorFormularioMIGE.LOGGER.info("---migrarPropuestaNoIncluido---");
                            tabPropuestaNoIncluidoService.migrarPropuestaNoIncluido(fileFullPath, registros.getNumTicket(), ticket.getInd_tipo_delta());

                            ControladorFormularioMIGE.LOGGER.info("---generarAgregarResumenComprobante RESUMEN_PROPUESTA---");
                            resumenComprobanteService.generarAgregarResumenComprobante("1");

                            ControladorFormularioMIGE.LOGGER.info("---generarAgregarResumenComprobante RESUMEN_NO_INCLUIDOS---");
                            resumenComprobanteService.generarAgregarResumenComprobante("3");

                            ControladorFormularioMIGE.LOGGER.info("---calcularResumenInconsistencias RESUMEN_PROPUESTA---");
                            resumenInconsistenciaService.calcularResumen(TipoResumenInconsistenciasEnum.PROPUESTA);

                        } else if (24 == procMasivoIni.getCod_proceso()) {
                            ControladorFormularioMIGE.LOGGER.info("---migrarRegistrosLibros---");
                            librosService.migrarRegistrosLibros(fileFullPath);

                            ControladorFormularioMIGE.LOGGER.info("---migrarComprobantesLibros---");
                            librosService.migrarComprobantesLibros(fileFullPath, registros.getNumTicket());

                            ControladorFormularioMIGE.LOGGER.info("---migrarCasillasPropuestas---");
                            propuestaCasillaService.migrarCasillasPropuestas(fileFullPath, registros.getNumTicket());

                            ControladorFormularioMIGE.LOGGER.info("---migrarInconsistencias---");
                            inconsistenciasService.migrarInconsistencias(fileFullPath, registros.getNumTicket(), ticket.getInd_tipo_delta());

                            ControladorFormularioMIGE.LOGGER.info("---migrarInconsistenciasLibro---");
                            inconsistenciasService.migrarInconsistenciasLibro(fileFullPath, registros.getNumTicket());

                            ControladorFormularioMIGE.LOGGER.info("---generarAgregarResumenComprobante RESUMEN_PRELIMINAR---");
                            resumenComprobanteService.generarAgregarResumenComprobante("2");

                            ControladorFormularioMIGE.LOGGER.info("---migrarComprobantesExportadores---");
                            repoExportadoresRVIEService.migrarComprobantesExportadores(fileFullPath);

                        } else if (109 == procMasivoIni.getCod_proceso()) {
                            ControladorFormularioMIGE.LOGGER.info("---migrarRegistrosLibros---");
                            librosService.migrarRegistrosLibros(fileFullPath);

                            Integer estadoPropuesta = descargasPersonalizadasService.obtenerEstadoPropuesta(Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodo());
                            if (estadoPropuesta != null && estadoPropuesta.equals(1)) {
                                ControladorFormularioMIGE.LOGGER.info("Propuesta Aceptada");
                            }else{
                                ControladorFormularioMIGE.LOGGER.info("---migrarComprobantesLibros2---");
                                librosService.migrarComprobantesLibros2(fileFullPath, registros.getNumTicket(), ticket.getInd_tipo_delta());
                            }

                            ControladorFormularioMIGE.LOGGER.info("---migrarInconsistenciasLibro---");
                            inconsistenciasService.migrarInconsistenciasLibro(fileFullPath, registros.getNumTicket(), ticket.getInd_tipo_delta());

                            ControladorFormularioMIGE.LOGGER.info("---migrarInconsistencias---");
                            inconsistenciasService.migrarInconsistencias(fileFullPath, registros.getNumTicket(), ticket.getInd_tipo_delta());

                            ControladorFormularioMIGE.LOGGER.info("---generarAgregarResumenComprobante RESUMEN_PRELIMINAR---");
                            resumenComprobanteService.generarAgregarResumenComprobante("2");

                            ControladorFormularioMIGE.LOGGER.info("---calcularResumenInconsistencias RESUMEN_PRELIMINAR---");
                            resumenInconsistenciaService.calcularResumen(TipoResumenInconsistenciasEnum.PRELIMINAR);

                        } else if (110 == procMasivoIni.getCod_proceso()) {
                            ControladorFormularioMIGE.LOGGER.info("---migrarRegistrosLibros---");
                            librosService.migrarRegistrosLibros(fileFullPath);

                            ControladorFormularioMIGE.LOGGER.info("---migrarComprobantesLibros2---");
                            librosService.migrarComprobantesLibros2(fileFullPath, registros.getNumTicket(), ticket.getInd_tipo_delta());

                            ControladorFormularioMIGE.LOGGER.info("---migrarInconsistenciasLibro---");
                            inconsistenciasService.migrarInconsistenciasLibro(fileFullPath, registros.getNumTicket(), ticket.getInd_tipo_delta());

                            ControladorFormularioMIGE.LOGGER.info("---migrarCasillasPropuestas---");
                            propuestaCasillaService.migrarCasillasPropuestas(fileFullPath, registros.getNumTicket());

                            ControladorFormularioMIGE.LOGGER.info("---generarAgregarResumenComprobante RESUMEN_PRELIMINAR---");
                            resumenComprobanteService.generarAgregarResumenComprobante("2");

                        }

                        // Collects every file whose final result is not CARGADO_OK; an empty list,
                        // together with a successful post-adjustment migration, decides success.
                        ArrayList<PersonCarga> listaPersonCargaError = new ArrayList<PersonCarga>();

                        ControladorFormularioMIGE.LOGGER.info("obtenerListaArchivosPersonalizados (PERSONCARGA)");
                        // Only high fragment files are processed, with both the zipped text and
                        // the PDF archives among them.
                        List<PersonCarga> listaProcesar = descPersonalizadasFacade.obtenerListaArchivosPersonalizados(registros.getNumTicket(), TipoLibro.RVIE.getCodigo(), EnumTipoFragmento.ALTAS);

                        for (PersonCarga personCarga : listaProcesar) {
                            // Files already loaded are skipped, so a rerun only retries files that
                            // failed or were left unfinished.
                            if (EnumEstadosCarga.CARGADO_OK.getCodigo() == personCarga.getInd_etapa_car()) {
                                continue;
                            }

                            String zipFilePath = fileFullPath + personCarga.getNom_archivo();
                            ControladorFormularioMIGE.LOGGER.info("archivo: "+zipFilePath);
                            // Each file is assumed loaded until a step below sets an error result.
                            EnumEstadosCarga resultadoCarga = EnumEstadosCarga.CARGADO_OK;
                            // CARGA_INICIADA is stored before unzipping, so a run interrupted here
                            // leaves the entry below CARGADO_OK and it is processed again next
                            // time.
                            personCarga.setInd_etapa_car(EnumEstadosCarga.CARGA_INICIADA.getCodigo()); //en proceso
                            personCarga.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                            ControladorFormularioMIGE.LOGGER.info("actualizarIndicadorEtapaCargaPersonalizado");
                            descPersonalizadasFacade.actualizarIndicadorEtapaCargaPersonalizado(personCarga);

                            // This checks the ticket folder, not the single file; the unzip returns
                            // null for a missing or corrupt file, and the entry ends as ERROR_CARGA.
                            if (file.exists()) {
                                if (file.listFiles().length > 0) {
                                    ArchivoBean archivoBean = null;
                                    String pathfile = "";
                                    try {
                                        // Non-PDF archives are unzipped into the ticket folder and
                                        // their text path is derived by replacing "zip" with
                                        // "txt", so ".../files/T/x_propuestas.zip" becomes
                                        // ".../files/T/x_propuestas.txt". PDF archives go to the
                                        // RVIE root, and archivoBean is cleared so no name check
                                        // below parses them.
                                        if (!zipFilePath.toLowerCase().contains("pdf")) {
                                            archivoBean = Utilitario.unzipToFile(zipFilePath, fileFullPath);
                                            if (archivoBean == null) resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
                                            pathfile = zipFilePath.replace("zip", "txt");
                                        } else {
                                            archivoBean = Utilitario.unzipToFile(zipFilePath, fileFullPathPdf);
                                            if (archivoBean == null) resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
                                            archivoBean = null;
                                        }
                                    } catch (Exception e) {
                                        ControladorFormularioMIGE.LOGGER.info("Error unzipToFile : "+e.getCause());
                                        resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
                                    }

                                    if (archivoBean != null) {
                                        ControladorFormularioMIGE.LOGGER.info("se encontro el archivo en: " + fileFullPath);
                                        // Validated only for phase "1" with process 25 or phase
                                        // "2" with process 109; validation errors are logged
                                        // inside the helper and leave resultadoCarga unchanged.
                                        if (personCarga.getNom_archivo().contains("resumenInconsistencias")) {
                                            ControladorFormularioMIGE.LOGGER.info("es archivo RESUMENINCONSISTENCIAS");
                                            validarResumenInconsistenciasDescargado(pathfile,codFase,codProceso);
                                        }
                                        // The parsed map is kept for
                                        // verificarResumenComprobanteRVIE after the loop; a parse
                                        // failure marks this file as ERROR_CARGA.
                                        if (LIS_FASES_VALIDAR_RESUMEN.contains(codFase) && personCarga.getNom_archivo().contains("resumenComprobantes")) {
                                            ControladorFormularioMIGE.LOGGER.info("es archivo RESUMENCOMPROBANTES");
                                            try {
                                                List<String[]> data = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_DETALLE);
                                                mapResCompRvie = resumenComprobanteService.mapResumenComprobantesRvie(data);
                                            } catch (Exception exxxx) {
                                                ControladorFormularioMIGE.LOGGER.info("Error resumenComprobantes : "+exxxx.getCause());
                                                resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
                                            }
                                        }
                                        // These names are only logged; their data was loaded by
                                        // the service migrations above.
                                        if (personCarga.getNom_archivo().contains("comprobantesExporta")) {
                                            ControladorFormularioMIGE.LOGGER.info("es archivo COMPROBANTESEXPORTA");
                                        }

                                        if (personCarga.getNom_archivo().contains("inconsistenciasLibros")) {
                                            ControladorFormularioMIGE.LOGGER.info("es archivo INCONSISTENCIASLIBROS");
                                        }

                                        // Either post-adjustment file sets the flag, and its rows
                                        // are kept for migrarAjustesPosteriores after the loop; a
                                        // parse failure marks the file as ERROR_CARGA.
                                        if (personCarga.getNom_archivo().contains("ajustesPosteriores")) {
                                            ControladorFormularioMIGE.LOGGER.info("es archivo AJUSTESPOSTERIORES");
                                            try {
                                                isAjustesPosteriores = true;
                                                dataAjustesPosteriores = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_DETALLE);
                                            } catch (Exception e) {
                                                ControladorFormularioMIGE.LOGGER.info("Error ajustesPosteriores : "+e.getCause());
                                                resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
                                            }
                                        }

                                        if (personCarga.getNom_archivo().contains("comprobantesAjusPost")) {
                                            ControladorFormularioMIGE.LOGGER.info("es archivo COMPROBANTESAJUSPOST");
                                            try {
                                                isAjustesPosteriores = true;
                                                dataComprobantesAjusPost = Utilitario.txtToListPersonalizado(pathfile, SEPARADOR_DETALLE);
                                            } catch (Exception e) {
                                                ControladorFormularioMIGE.LOGGER.info("Error comprobantesAjusPost : "+e.getCause());
                                                resultadoCarga = EnumEstadosCarga.ERROR_CARGA;
                                            }
                                        }


                                    }
                                }
                            } else {
                                // Reached only when the ticket folder itself is gone.
                                resultadoCarga = EnumEstadosCarga.ERROR_NO_EXISTE;
                                ControladorFormularioMIGE.LOGGER.info("El archivo no existe en el origen");
                            }

                            // The final result is stored with a new modification time, replacing
                            // CARGA_INICIADA.
                            personCarga.setInd_etapa_car(resultadoCarga.getCodigo());
                            personCarga.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

                            ControladorFormularioMIGE.LOGGER.info("Actualizar actualizarIndicadorEtapaCargaPersonalizado");
                            descPersonalizadasFacade.actualizarIndicadorEtapaCargaPersonalizado(personCarga);
                            // Any result other than CARGADO_OK adds the file to the error list,
                            // and that list, with the post-adjustment result, decides whether the
                            // ticket ends as migrated or with errors.
                            if (!EnumEstadosCarga.CARGADO_OK.equals(resultadoCarga)) {
                                listaPersonCargaError.add(personCarga);
                            }


                        }

                        // Validando el resumen de comprobantes de propuestas
                        if (LIS_FASES_VALIDAR_RESUMEN.contains(codFase)) { //RESUMEN_PROPUESTA o RESUMEN_PRELIMINAR
                            ControladorFormularioMIGE.LOGGER.info("verificarResumenComprobanteRVIE por ser Propuesta o Preliminar");
                            resumenComprobanteService.verificarResumenComprobanteRVIE(mapResCompRvie, codFase);
                        }

                        // Post-adjustments are migrated only when no file failed and one of the
                        // two post-adjustment files was parsed; only an exception from that call
                        // turns the outcome into failure.
                        boolean exitoProceso = true;
                        if (listaPersonCargaError.isEmpty()) {
                            if (isAjustesPosteriores) {
                                ControladorFormularioMIGE.LOGGER.info("es ajustes posteriores");
                                try {
                                    ControladorFormularioMIGE.LOGGER.info("migrarAjustesPosteriores");
                                    tabAjustePosterioresService.migrarAjustesPosteriores(dataAjustesPosteriores, dataComprobantesAjusPost);
                                    exitoProceso = true;
                                } catch (Exception e) {
                                    ControladorFormularioMIGE.LOGGER.info("Error registrosLibros3 : "+e.getCause());
                                    exitoProceso = false;
                                    e.printStackTrace();
                                }

                            }
                        }

                        // The lambda below needs an effectively final copy of the outcome.
                        final boolean exitoAjustes = exitoProceso;
                        Platform.runLater(() -> {
                            ControladorFormularioMIGE.LOGGER.info("Cantidad de archivos con errores de carga: " + listaPersonCargaError.size());
                            // Success requires no file errors and no post-adjustment failure. The
                            // detail is then marked CORRECTO, which makes later calls to
                            // actualizarPersonalizadoTicketDetalle for this ticket leave it
                            // unchanged.
                            if (listaPersonCargaError.isEmpty() && exitoAjustes) {
                                ControladorFormularioMIGE.LOGGER.info("actualizarEstadoProcesoMasivo a estado 10-Terminado");
                                actualizarEstadoProcesoMasivo(registros.getNumTicket(), EnumEstadosProceso.DATOS_MIGRADOS);
                                ControladorFormularioMIGE.LOGGER.info("actualizarPersonalizadoTicketDetalle a estado 20-Datos importados a la BD local");
                                // The process code for the detail comes from the row's codInforma,
                                // not from the value read from the local process record above.
                                actualizarPersonalizadoTicketDetalle(registros.getNumTicket(), Integer.parseInt(registros.getCodInforma()), null, EnumResultadoCarga.CORRECTO);
                                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), ALERTA_TITULO_MENU_ALERTA, null, "Se culminó la migración.");
                                ControladorFormularioMIGE.LOGGER.info("<< CULMINO MIGRADESCARGA >>: Se culminó la migración.");

                            } else {
                                ControladorFormularioMIGE.LOGGER.info("actualizarPersonalizadoTicketDetalle a estado 10-Errores encontrados al importar a la BD local");
                                actualizarPersonalizadoTicketDetalle(registros.getNumTicket(), Integer.parseInt(registros.getCodInforma()), null, EnumResultadoCarga.CON_ERRORES);
                                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Se encontraron errores en la migración, vuelva a intentar o solicite otro ticket.");
                                ControladorFormularioMIGE.LOGGER.info("<< CULMINO MIGRADESCARGA >>: Se encontraron errores en la migración, vuelva a intentar o solicite otro ticket.");

                            }
                            // The rows are rebuilt after either outcome so the buttons reflect the
                            // stored statuses.
                            try {
                                buscarRegistros();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        });
                    }
                    ControladorFormularioMIGE.LOGGER.info("descargarListaArchivo");
                    // Called after both branches, including the missing-folder case, with the
                    // single name "data.txt" and a drop.iso target inside the ticket folder.
                    ExportarUtil.descargarListaArchivo(Arrays.asList("data.txt"), fileFullPath + "drop.iso");

                } catch (Exception e) {
                    e.printStackTrace();
                    Platform.runLater(() -> Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Ocurrio un error al Migrar los datos"));
                }
                return null;
            }

            // valida el archivo de resumen de inconsistencias descargado
            private void validarResumenInconsistenciasDescargado(String resumenDescargadoRuta, String codFase, int codProceso) {
                try {
                    if ("1".contains(codFase) && codProceso == 25 ) {
                        resumenInconsistenciaService.validarResumenDescargado(resumenDescargadoRuta, TipoResumenInconsistenciasEnum.PROPUESTA);
                    }
                    if ("2".equals(codFase ) && codProceso == 109) {
                        resumenInconsistenciaService.validarResumenDescargado(resumenDescargadoRuta, TipoResumenInconsistenciasEnum.PRELIMINAR);
                    }

                } catch (Exception e) {
                    ControladorFormularioMIGE.LOGGER.info("Error resumenInconsistencia : "+ e.getCause());
                }
            }

            @Override
            protected void succeeded() {
                controllers.getControladorOpcionVenta().cierraLoading();
            }
        });

    }

    /**
     * Delegates to the voucher summary service and prints any exception instead of rethrowing it.
     */
    private void validarResumenComprobante(List<ResConsolVal> itemResumenTotales, int codProceso, String codFase) {
        try {
            resumenComprobanteService.validarResumenComprobanteRVIE(itemResumenTotales, codProceso, codFase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps a raw row with its Solicitar, Descargar and Migrar buttons, all disabled first. A row
     * becomes eligible from its own phase onward, matched by its description text: Propuesta in
     * phases 1 to 8, Preliminar from 2, Preliminar Registrado from 3, Registro from 4, and the
     * post-adjustment row only in 6 or 8. In phase "2" with status "08", for example, the
     * Preliminar row gets Descargar and Migrar, and Solicitar too when no ticket is in progress.
     */
    private Registros generarElementoDescarga(Registros elemento, String codFase) {
        String codInforma = elemento.getCodInforma();
        String desInforma = elemento.getDesInforma();
        String numTicket = elemento.getNumTicket();
        String codEstado = elemento.getCodEstadoProceso();
        String desEstado = elemento.getDesEstadoProceso();
        String fecActualiza = elemento.getFecActualiza();

        HBox content = new HBox();
        Button btnSolicitar = new Button();
        Button btnDescarga = new Button();
        Button btnMigra = new Button();
        btnSolicitar.setText("Solicitar");
        btnSolicitar.setTooltip(new Tooltip("Crea un nuevo ticket de solicitud de archivo personalizado."));
        btnDescarga.setText("Descargar");
        btnDescarga.setTooltip(new Tooltip("Descarga desde SUNAT el archivo personalizado."));
        btnMigra.setText("Migrar");
        btnMigra.setTooltip(new Tooltip("Carga archivo personalizado."));
        content.setSpacing(5);
        content.setAlignment(Pos.CENTER);

        btnSolicitar.setDisable(true);
        btnDescarga.setDisable(true);
        btnMigra.setDisable(true);

        // Phases 5 and 7 count as post-adjustment generation and 6 and 8 as post-adjustments; any
        // other phase code makes every row ineligible, so all buttons stay disabled.
        boolean esPropuesta = "1".equalsIgnoreCase(codFase);
        boolean esPreliminar = "2".equalsIgnoreCase(codFase);
        boolean esPreliminarRegistrado = "3".equalsIgnoreCase(codFase);
        boolean esLibros = "4".equalsIgnoreCase(codFase);
        boolean esAjustesPosteriores = "6".equalsIgnoreCase(codFase) || "8".equalsIgnoreCase(codFase);
        boolean esAjustesPosterioresGeneracion = "5".equalsIgnoreCase(codFase) || "7".equalsIgnoreCase(codFase);

        if ((("Propuesta".equalsIgnoreCase(desInforma) && (esPropuesta || esPreliminar || esPreliminarRegistrado || esLibros || esAjustesPosterioresGeneracion || esAjustesPosteriores)) ||
                ("Preliminar".equalsIgnoreCase(desInforma) && (esPreliminar || esPreliminarRegistrado || esLibros || esAjustesPosterioresGeneracion || esAjustesPosteriores)) ||
                ("Preliminar Registrado".equalsIgnoreCase(desInforma) && (esPreliminarRegistrado || esLibros || esAjustesPosterioresGeneracion || esAjustesPosteriores)) ||
                ("Registro".equalsIgnoreCase(desInforma) && (esLibros || esAjustesPosterioresGeneracion || esAjustesPosteriores)) ||
                ("Ajuste Posterior en generación".equalsIgnoreCase(desInforma) && esAjustesPosteriores))) {

            if (this.numTicket.equals("")) { // si no hay ticket en curso se habilita solicitar
                btnSolicitar.setDisable(false);

            } else {
                btnSolicitar.setDisable(true);
            }
            // The status switch can override the ticket check above: "06", "07" and "11" enable
            // Solicitar even while numTicket holds a ticket.
            if (!codEstado.equals("-")) {
                switch (codEstado) {
                    case "06":
                    case "07":
                        System.out.println("Codigo estado boton 06 Y 07....");
                        btnDescarga.setDisable(false);
                        btnSolicitar.setDisable(false);
                        break;
                    // "08" and "09" allow both downloading again and migrating; all other codes
                    // and the "-" placeholder disable both.
                    case "08":
                        btnDescarga.setDisable(false);
                        btnMigra.setDisable(false);
                        break;
                    case "09":
                        System.out.println("Codigo estado boton 08 Y 09....");
                        btnDescarga.setDisable(false);
                        btnMigra.setDisable(false);
                        break;
                    case "11":
                        System.out.println("Codigo estado 11....");
                        btnSolicitar.setDisable(false);
                        btnDescarga.setDisable(true);
                        break;
                    default:
                        System.out.println("Codigo estado boton default....");
                        btnDescarga.setDisable(true);
                        btnMigra.setDisable(true);
                        break;
                }
            } else {
                System.out.println("Codigo estado boton guion....");
                btnDescarga.setDisable(true);
                btnMigra.setDisable(true);
            }
        }

        // Handlers are attached to every button; disabled ones simply never fire. They capture the
        // raw row passed in, which holds the ticket and process code the actions use.
        btnSolicitar.setOnAction((event) -> {
            solicitarDescarga(elemento, event);
        });

        btnDescarga.setOnAction((event) -> {
            generarDescarga(elemento, event);
        });

        btnMigra.setOnAction((event) -> {
            registrarMigrar(elemento);
        });

        content.getChildren().addAll(btnSolicitar, btnDescarga, btnMigra);
        // The returned row has an empty file list and the new HBox; the original row's report file
        // list is not copied.
        return new Registros(codInforma, desInforma, numTicket, codEstado, desEstado, fecActualiza, new ArrayList<>(), content);
    }


    /**
     * For names containing "propuestas", drops everything from the first dot and reads the sixth
     * "_" field as the fragment type code, so "a_b_c_d_e_f_g.zip" yields "f". Other names are
     * treated as ALTAS, and a propuestas name with fewer than six "_" fields throws
     * ArrayIndexOutOfBoundsException.
     */
    private EnumTipoFragmento obtenerTipoFragmento(String nombreArchivoPersonalizado) {
        EnumTipoFragmento tipoFragmento = EnumTipoFragmento.ALTAS;
        String[] partNomFile = nombreArchivoPersonalizado.split("\\.")[0].split("_");
        if (nombreArchivoPersonalizado.contains("propuestas")) {
            tipoFragmento = EnumTipoFragmento.getByCodigo(partNomFile[5]);
        }
        return tipoFragmento;
    }

    /**
     * Same split as obtenerTipoFragmento but reads the seventh field, so "a_b_c_d_e_f_g.zip" gives
     * "g"; other names give an empty fragment number.
     */
    private String obtenerNumeroFragmento(String nombreArchivoPersonalizado) {
        String numFragmento = "";
        String[] partNomFile = nombreArchivoPersonalizado.split("\\.")[0].split("_");
        if (nombreArchivoPersonalizado.contains("propuestas")) {
            numFragmento = partNomFile[6];
        }
        return numFragmento;
    }

    /**
     * Returns the facade's last migrated ticket for the process code; solicitarDescarga treats
     * null or the empty string as no previous ticket and then requests a full download.
     */
    private String evaluarSiCorrespondeDelta(String codProceso) throws Exception {
        return descPersonalizadasFacade.obtenerUltimoTicketMigrado(codProceso);
    }
}
