/*
 * Backs a JavaFX tab that searches the inconsistencies recorded for the current period, shows them
 * 50 per page with a totals row, and requests TXT or CSV exports. A search validates the filter
 * fields into a RequestPeriodoIncidencia, which is kept in a field and reused both for later page
 * changes and for the export filters. Each query goes through TabObservacionesFacade, then
 * initPaginator updates the page count and counter label and poblarTablaBusquedaObservaciones
 * fills the table. initPaginator raises the actualizandoPaginador flag while it moves the
 * paginator, so the page listeners do not query again.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.math.BigDecimal;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.chrono.ChronoPeriod;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.controlsfx.control.CheckComboBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestPeriodoIncidencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.PeriodoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabObservacionesFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ComboItemConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.DatePickerConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ReporteObservacionProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Extends ControladorFormularioMIGE, from which LOGGER is inherited. The instance is registered in
 * the shared ControllerDispatcherService so other controllers can reach it, for example to call
 * cargarTodasInconsistencias.
 */
public class ControladorTabObservaciones extends ControladorFormularioMIGE {

    /**
     * Singleton dispatcher used both to register this controller and to reach the sales-option
     * controller that shows and closes the loading overlay.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    public static final String EXTENSION_ARCHIVO = "txt";
    public static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";
    @FXML
    private ComboBox<ComboItem> cboTipoDocumento;
    /**
     * Not injected from FXML; configureCollumns creates it and adds it to vbCheckComboBox, so it
     * is null until that method has run.
     */
    private CheckComboBox<ComboItem> cboObservaciones;
    @FXML
    private Pagination paginador;
    @FXML
    private Button btnBuscar;
    @FXML
    private Button btnLimpiar;
    @FXML
    private Button btnRegresar;
    @FXML
    private MenuButton btnExportar;
    @FXML
    private MenuItem menuItemTxt;
    @FXML
    private MenuItem menuItemExcel;
    @FXML
    AnchorPane panel_principal;
    @FXML
    public Label lblCantCP;
    @FXML
    private TableView<ReporteObservacionProperty> tblvDetalleObservaciones;
    @FXML
    public TextField txtSerieComprobante;
    @FXML
    public TextField txtNroDocuAdquiriente;
    @FXML
    public TextField txtNroComprobante;
    @FXML
    public DatePicker dpkFechaInicio;
    @FXML
    public DatePicker dpkFechaFin;
    @FXML
    private VBox vbCheckComboBox;
    /**
     * Last request built by a search or by cargarTodasInconsistencias. Page changes reuse it with
     * only the page altered, and obtenerFiltrosObservacionesReporte reads it, so it must be set
     * before either is used.
     */
    private RequestPeriodoIncidencia requestPeriodoIncidencia;
    /**
     * Ticket number of a process still running for the taxpayer's RUC, or the empty string when
     * none is running. Searching and loading are blocked while it is non-empty.
     */
    private String ticketProceso = "";

    @FXML
    TableColumn<ReporteObservacionProperty, String> colArchCargado;
    @FXML
    TableColumn<ReporteObservacionProperty, String> colNumOpera;
    @FXML
    TableColumn<ReporteObservacionProperty, String> colCampoRegis;  
    @FXML
    TableColumn<ReporteObservacionProperty, String> colFechaEmi;
    @FXML
    TableColumn<ReporteObservacionProperty, String> colFechaPago;
    @FXML
    TableColumn<ReporteObservacionProperty, String> colTipoCp;
    @FXML
    TableColumn<ReporteObservacionProperty, String> colSerie;
    @FXML
    TableColumn<ReporteObservacionProperty, String> colNumero;
    @FXML
    TableColumn<ReporteObservacionProperty, String> colTipoDoc;
    @FXML
    TableColumn<ReporteObservacionProperty, String> colNumDoc;
    @FXML
    TableColumn<ReporteObservacionProperty, String> colNomApe;
    @FXML
    TableColumn<ReporteObservacionProperty, String> colMtoVenta;
    @FXML
    TableColumn<ReporteObservacionProperty, String> colMtoTot;
    @FXML
    TableColumn<ReporteObservacionProperty, String> colCodObser;
    @FXML
    TableColumn<ReporteObservacionProperty, String> colDesObservacion;
    @FXML
    TableColumn<ReporteObservacionProperty, String> colValorObse;
    @FXML
    TableColumn<ReporteObservacionProperty, String> colSemaforo;

    /**
     * Facades are shared singletons; this one performs the inconsistency query and the export
     * ticket request.
     */
    private TabObservacionesFacade tabObservacionesFacade = TabObservacionesFacade.getInstance();
    private GeneralFacade generalFacade = GeneralFacade.getInstance();
    /**
     * Rows of the page on screen plus the trailing totals row. The table shows copies of these
     * rows, and both exports read this list, not the table.
     */
    private final ObservableList<ReporteObservacionProperty> listObservacionReporte = FXCollections
            .observableArrayList();
    /**
     * Page size used both in each request's perPage and in the paginator arithmetic of
     * initPaginator, so the two always agree.
     */
    public static final int ROWS_PER_PAGE = 50;
    public static final int UNO = 1;
    /**
     * Static counter that is stepped back when a page past the first comes back empty.
     */
    public static int PAGE_TABLE = 0;
    /**
     * Page number sent in the export filters by obtenerFiltrosObservacionesReporte.
     */
    public static int PAGE_QUERY = 0;
    public static String TIPO_CORRELATIVO = "03";
    /**
     * Codes sent as codTipoArchivo; the export methods pass the same values as literals, "0" for
     * TXT and "1" for CSV.
     */
    public static String COD_TIPO_ARCH_TXT = "0";
    public static String COD_TIPO_ARCH_EXCEL = "1";
    public static String MENSAJE_NOT_FOUND = "No se encontraron resultados.";
    /**
     * Total row count from the last initPaginator call. It decides whether a spreadsheet export is
     * diverted to TXT, and it is passed to the facade on each query.
     */
    private Integer totalInc = 0;
    /**
     * True only while initPaginator changes the paginator, so the page index listeners skip the
     * change.
     */
    private boolean actualizandoPaginador = false;
    public static final String COMBO_DEFAULT_VALUE = "";
    public static final String COMBO_DEFAULT_DESC = "Todos";

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        // Only the first instance is registered; a later one leaves the existing registration in
        // place.
        if (controllers.getControladorTabObservaciones() == null)
            controllers.setControladorTabObservaciones(this);

        // configureCollumns creates cboObservaciones, so it must run before llenarCombos fills it
        // and before the checked-items listener below is attached to it.
        initListeners();
        // Initialize Columns
        configureCollumns();
        // Initialize ComboBox
        llenarCombos();

        // No debe tener valor general, debe tener valor por periodo.
        dpkFechaInicio.setOnMouseClicked(e -> {
            // Clicking either picker clears the typed text and jumps to the first day of the
            // period. The period string must be six digits, year then month, since appending "01"
            // has to parse as yyyyMMdd.
            dpkFechaInicio.getEditor().clear();
            dpkFechaInicio.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));

        });
        dpkFechaFin.setOnMouseClicked(e -> {
            dpkFechaFin.getEditor().clear();
            dpkFechaFin.setValue(LocalDate.parse(Utilitario.obtenerPeriodo() + "01", DateTimeFormatter.ofPattern("yyyyMMdd")));
        });

        // Keeps the check combo's title in step with the checks: with none checked it shows
        // "Seleccionar", otherwise the checked codes joined by commas, for example "101,103".
        cboObservaciones.getCheckModel().getCheckedItems().addListener(new ListChangeListener<ComboItem>() {
            public void onChanged(ListChangeListener.Change<? extends ComboItem> c) {
                int cantSelec = cboObservaciones.getCheckModel().getCheckedItems().size();
                if (cantSelec == 0) {
                    cboObservaciones.setTitle("Seleccionar");
                } else {
                    String obs = obtenerObservacionesSeparadasPor(",");
                    cboObservaciones.setTitle(obs);
                }
            }
        });

        dpkFechaInicio.setConverter(new DatePickerConverter());
        dpkFechaFin.setConverter(new DatePickerConverter());
        menuItemTxt.setOnAction((event) -> {
            exportarGrillaTxt();
        });
        menuItemExcel.setOnAction((event) -> {
            exportarGrillaExcel();
        });
        // A new search always starts on page 0. Resetting totalInc first means the facade receives
        // 0, not the previous search's count.
        btnBuscar.setOnAction(eh -> {
            int pag = 0;
            totalInc = 0;
            try {
                buscarReporteObservaciones(pag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Clearing filters also empties the table and paginator and disables export.
        btnLimpiar.setOnAction(event -> {

            limpiarBusquedaObservaciones();
        });

        // Fetches the chosen page with the stored request. The guard skips index changes made by
        // initPaginator itself, which would otherwise trigger a second query for the page just
        // loaded.
        paginador.currentPageIndexProperty().addListener((ChangeListener<? super Number>) (observable, oldValue,
                                                                                           newValue) ->
        {
            if (actualizandoPaginador) {
                return;
            }
            try {
                paginaSiguienteInconsistencia(newValue.intValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Starts with an empty paginator: zero pages, hidden, label reading "del 0 al 0 de un
        // total 0".
        initPaginator(0, 0);
    }

    /**
     * Sends the current filters and the prepared file description to the facade and shows the
     * ticket number read from the "numTicket" entry of the returned map. Any failure, including a
     * missing entry, is shown as an error alert with the exception message.
     */
    public void obtenerNumeroTicket(String codTipoArchivo, Archivo archivo) {
        Map<String, Object> resultTicket = null;
        try {
            resultTicket = tabObservacionesFacade.generarTicketReporteInconsistencia(ConstantesFormulario.PERIODO,
                    obtenerFiltrosObservacionesReporte(codTipoArchivo), Utilitario.obtenerUsuarioBean().getNumRUC(),
                    archivo);
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), ALERTA_TITULO_MENU_ALERTA, null,
                    "Se ha generado un ticket para realizar la exportación. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE"
                            .replace("{numeroTicket}", resultTicket.get("numTicket").toString()));
        } catch (Exception e) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Joins the values of the checked observation items in check order, with the token between
     * them and not at the ends. One item gives just its value, and none gives the empty string.
     */
    private String obtenerObservacionesSeparadasPor(String token) {
        StringBuilder stb = new StringBuilder();
        for (int i = 0; i < cboObservaciones.getCheckModel().getCheckedItems().size(); i++) {

            if (i == 0) {
                stb.append(cboObservaciones.getCheckModel().getCheckedItems().get(i).getValor());
            } else {
                stb.append(token + "" + cboObservaciones.getCheckModel().getCheckedItems().get(i).getValor());

            }
        }
        return stb.toString();
    }

    /**
     * The TXT export is not written here: the rows, headers, property names and pipe separator are
     * packed into an Archivo and passed along with the ticket request, with file type code "0".
     */
    private void exportarGrillaTxt() {
        try {
            List<Object> listaElementos = new ArrayList<Object>();

            // Rows come from listObservacionReporte, which holds only the loaded page and its
            // totals row.
            listaElementos.addAll(convertirBeanIncon(listObservacionReporte));

            Archivo archivo = new Archivo();
            archivo.setCabecera(excelTitleColumns());
            archivo.setListaElementos(listaElementos);
            archivo.setListaCampos(excelPropertieColumns());
            archivo.setNombreArchivo("inconsistencias");
            archivo.setTipoArchivo("Txt");
            archivo.setExtension("txt");
            archivo.setSeparador("|");
            obtenerNumeroTicket("0", archivo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns display rows back into Inconsistencia beans for export. Empty operation and record
     * numbers become 0, and null or empty amounts become BigDecimal zero. Any other non-numeric
     * text in these fields throws NumberFormatException. The totals row in the list is converted
     * like the others, with "Total" in the name field.
     */
    private List<PeriodoInconsistencia.Inconsistencia> convertirBeanIncon(
            ObservableList<ReporteObservacionProperty> listObservacionRepo) {
        List<PeriodoInconsistencia.Inconsistencia> registros = new ArrayList<>();
        listObservacionRepo.forEach(dato -> {
            PeriodoInconsistencia.Inconsistencia inconsistencia = new PeriodoInconsistencia.Inconsistencia();
            inconsistencia.setArchivoCargado(Utilitario.valorVacio(dato.getArchivoCargado(), ""));
            inconsistencia.setNumOperacion(
                    Integer.parseInt(dato.getNumOperacion().equals("") ? "0" : dato.getNumOperacion()));
            inconsistencia
                    .setNumRegistro(Integer.parseInt(dato.getCampoRegistro().equals("") ? "0" : dato.getCampoRegistro()));
            inconsistencia.setFecEmision(dato.getFechaEmision());
            inconsistencia.setFecPagoOVcto(dato.getFechaPago());
            inconsistencia.setCodTipoCDP(dato.getTipoCP());
            inconsistencia.setNumSerieCDP(dato.getNumSerie());
            inconsistencia.setNumCDP(dato.getNumero());
            inconsistencia.setNumDocAdquiriente(dato.getNumDocAdquiriente());
            inconsistencia.setNomRazonSocialAdquiriente(dato.getNombreApellido());
            inconsistencia.setMtoBIGravada(new BigDecimal(
                    Utilitario.isNullorEmptyString(dato.getMtoVentaGravada()) ? "0" : dato.getMtoVentaGravada()));
            inconsistencia.setMtoTotalCP(new BigDecimal(
                    Utilitario.isNullorEmptyString(dato.getMtoTotalCP()) ? "0" : dato.getMtoTotalCP()));
            inconsistencia.setCodInconsistencia(dato.getCodigoObservacion());
            inconsistencia.setDesInconsistencia(dato.getDescripcionObservacion());
            inconsistencia.setValInconsistencia(new BigDecimal(
                    Utilitario.isNullorEmptyString(dato.getValorObservacion()) ? "0" : dato.getValorObservacion()));
            inconsistencia.setSemaforoInconsistencia(dato.getSemaforoObservacion());
            registros.add(inconsistencia);
        });
        return registros;
    }

    /**
     * Builds the same Archivo as the TXT export, but as CSV with type code "1"; the separator is
     * still a pipe.
     */
    private void exportarGrillaExcel() {
        // Above 1,048,000 rows in the whole search (the total kept by initPaginator, not the loaded
        // page) the spreadsheet export is offered only as TXT, and only if the user confirms.
        // Otherwise nothing is exported.
        if (totalInc > 1048_000) {
            if (Utilitario.mensajeConfirmacion(tblvDetalleObservaciones.getScene(),
                    "MENSAJE DE CONFIRMACIÓN", "",
                    "La exportación será realizada en TXT debido a que la cantidad de registros a exportar supera los 1,048,000")) {
                exportarGrillaTxt();
            }
        } else {
            List<Object> listaElementos = new ArrayList<Object>();

            listaElementos.addAll(convertirBeanIncon(listObservacionReporte));

            Archivo archivo = new Archivo();
            archivo.setCabecera(excelTitleColumns());
            archivo.setListaElementos(listaElementos);
            archivo.setListaCampos(excelPropertieColumns());
            archivo.setNombreArchivo("inconsistencias");
            archivo.setTipoArchivo("Csv");
            archivo.setExtension("csv");
            archivo.setSeparador("|");

            obtenerNumeroTicket("1", archivo);
        }
    }

    /**
     * Clearing the checks fires the checked-items listener, which resets the combo title.
     * Selecting the first item picks the "Seleccionar" placeholder, whose value is the empty
     * string. requestPeriodoIncidencia is left as it was.
     */
    private void limpiarBusquedaObservaciones() {
        totalInc = 0;
        txtSerieComprobante.clear();
        txtNroDocuAdquiriente.clear();
        txtNroComprobante.clear();
        dpkFechaFin.getEditor().clear();
        dpkFechaFin.setValue(null);
        dpkFechaInicio.getEditor().clear();
        dpkFechaInicio.setValue(null);
        cboObservaciones.getCheckModel().clearChecks();
        cboTipoDocumento.getSelectionModel().selectFirst();
        tblvDetalleObservaciones.setItems(FXCollections.observableArrayList(new ArrayList()));
        listObservacionReporte.clear();
        initPaginator(0, 0);
        btnExportar.setDisable(true);
    }

    /**
     * Runs for the paginator listener. Only the page of the stored request changes, so the
     * filters, dates and sort of the last search or load still apply. Errors are only logged and
     * leave the current table as it is.
     */
    private void paginaSiguienteInconsistencia(int pag) {
        try {
            LOGGER.debug("paginaSiguienteInconsistencia :" + totalInc);
            requestPeriodoIncidencia.setPage(pag);
            PeriodoInconsistencia periodoInconsistencia = tabObservacionesFacade
                    .obtenerListadoInconsistencias(ConstantesFormulario.PERIODO, requestPeriodoIncidencia, totalInc);
            // initPaginator is called before the table is filled, so the label and page count
            // reflect the new total even when the page turns out empty.
            initPaginator(pag, periodoInconsistencia.getPaginacion().getTotalRegistros());
            List<PeriodoInconsistencia.Inconsistencia> listaRegistros = periodoInconsistencia.getRegistros();
            if (pag > 0 && listaRegistros.isEmpty())
                PAGE_TABLE--;
            poblarTablaBusquedaObservaciones(periodoInconsistencia);
        } catch (Exception e) {
            LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
            e.printStackTrace();
        }
    }

    /**
     * Called with a page number by the Buscar button and by any listener added through
     * initListenerPaginator. It first refuses to search while a ticket process is running, then
     * validates the filters. A null result means validation has already shown its alert.
     */
    private void buscarReporteObservaciones(int pag) throws Exception {
        LOGGER.info("Inicia boton buscar buscarReporteObservaciones... ");
        ticketProceso = TabObservacionesFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());
        if (!ticketProceso.equals("")) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), ALERTA_TITULO_MENU_ALERTA, null,
                    "El número de ticket {numeroTicket} se encuentra en ejecución, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE"
                            .replace("{numeroTicket}", ticketProceso));
        } else {
            requestPeriodoIncidencia = validarBusquedaObservaciones();
            if (requestPeriodoIncidencia != null) {
                try {
                    // Whole-month bounds of the period: day 01 to the day number given by
                    // Utilitario.ultimoDiaPeriodo, both parsed as yyyy-MM-dd.
                    String fechaDesde = Utilitario.obtenerPeriodo().substring(0, 4) + "-"
                            + Utilitario.obtenerPeriodo().substring(4, 6) + "-01";
                    int ultimoDia = Utilitario.ultimoDiaPeriodo(
                            Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)),
                            Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
                    String fechaHasta = Utilitario.obtenerPeriodo().substring(0, 4) + "-"
                            + Utilitario.obtenerPeriodo().substring(4, 6) + "-" + ultimoDia;
                    Date fechaDesdeDate = FechasConversor.YYYYMMDD_GUION.convertirFechaToDate(fechaDesde);
                    Date fechaHastaDate = FechasConversor.YYYYMMDD_GUION.convertirFechaToDate(fechaHasta);

                    if (requestPeriodoIncidencia.getFecEmisionFin() == null
                            && requestPeriodoIncidencia.getFecEmisionFin() == null) {
                        // With no end date, emission dates are limited to the whole period month.
                        // Validation has already ensured that the start and end dates are either
                        // both set or both empty.
                        requestPeriodoIncidencia.setFecEmisionIni(fechaDesdeDate);
                        requestPeriodoIncidencia.setFecEmisionFin(fechaHastaDate);
                    }

                    requestPeriodoIncidencia.setPage(pag);
                    requestPeriodoIncidencia.setPerPage(ROWS_PER_PAGE);
                    // Unlike the initial load, no sort field is sent here, only ascending order.
                    requestPeriodoIncidencia.setS("");
                    requestPeriodoIncidencia.setOrd("asc");
                    try {
                        // Runs on the calling thread, which for the button is the JavaFX thread,
                        // so the UI waits for the facade. A failure with a message is shown to the
                        // user; one without a message is only printed.
                        PeriodoInconsistencia periodoInconsistencia = tabObservacionesFacade
                                .obtenerListadoInconsistencias(ConstantesFormulario.PERIODO,
                                        requestPeriodoIncidencia, totalInc);
                        initPaginator(pag, periodoInconsistencia.getPaginacion().getTotalRegistros());
                        List<PeriodoInconsistencia.Inconsistencia> listaRegistros = periodoInconsistencia.getRegistros();
                        if (pag > 0 && listaRegistros.isEmpty())
                            PAGE_TABLE--;
                        poblarTablaBusquedaObservaciones(periodoInconsistencia);
                    } catch (Exception e) {
                        if (e.getMessage() != null)
                            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), ALERTA_TITULO_MENU_ALERTA, null,
                                    e.getMessage());
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Public entry point, reached through the dispatcher, that opens the tab with every
     * inconsistency of the period. It clears the filters, limits both pickers to the period month,
     * queries page pag with no other filters, and sorts by emission date ascending.
     */
    public void cargarTodasInconsistencias(int pag) {
        LOGGER.info("Inicia carga del Tab inconsistencias..... ");
        ticketProceso = TabObservacionesFacade.validarProcesoEnEjecucion(Utilitario.obtenerUsuarioBean().getNumRUC());
        if (!ticketProceso.equals("")) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), ALERTA_TITULO_MENU_ALERTA, null,
                    "El número de ticket {numeroTicket} se encuentra en ejecución, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE"
                            .replace("{numeroTicket}", ticketProceso));
        } else {
            try {
                limpiarBusquedaObservaciones();
                LocalDate date = LocalDate.parse(Utilitario.obtenerPeriodo() + "01",
                        DateTimeFormatter.ofPattern("yyyyMMdd"));
                // Disables every day before the first or after the last day of the period month.
                // The last day comes from adding one month and subtracting one day, which handles
                // 28-, 29-, 30- and 31-day months alike.
                Callback<DatePicker, DateCell> dayCellFactory = dp -> new DateCell() {
                    @Override
                    public void updateItem(LocalDate item, boolean empty) {
                        super.updateItem(item, empty);

                        if (item.isBefore(date) || item.isAfter(date.plusMonths(1).minusDays(1))) {
                            setDisable(true);
                        }
                    }
                };
                dpkFechaInicio.setDayCellFactory(dayCellFactory);
                dpkFechaFin.setDayCellFactory(dayCellFactory);
                String fechaDesde = Utilitario.obtenerPeriodo().substring(0, 4) + "-"
                        + Utilitario.obtenerPeriodo().substring(4, 6) + "-01";
                int ultimoDia = Utilitario.ultimoDiaPeriodo(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)),
                        Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
                String fechaHasta = Utilitario.obtenerPeriodo().substring(0, 4) + "-"
                        + Utilitario.obtenerPeriodo().substring(4, 6) + "-" + ultimoDia;
                Date fechaDesdeDate = FechasConversor.YYYYMMDD_GUION.convertirFechaToDate(fechaDesde);
                Date fechaHastaDate = FechasConversor.YYYYMMDD_GUION.convertirFechaToDate(fechaHasta);

                // Empty strings for all code and number filters mean no filtering on them; origin
                // comes from getCodOrigen, which asks the facade each time.
                requestPeriodoIncidencia = new RequestPeriodoIncidencia(Utilitario.obtenerUsuarioBean().getNumRUC(),
                        fechaDesdeDate, fechaHastaDate, "", "", "", "", "", this.getCodOrigen());
                requestPeriodoIncidencia.setPage(pag);
                requestPeriodoIncidencia.setPerPage(ROWS_PER_PAGE);
                requestPeriodoIncidencia.setS("fecEmision");
                requestPeriodoIncidencia.setOrd("asc");

                // The query runs in a background Task behind the loading overlay of the
                // sales-option controller. The total passed is 0 instead of totalInc.
                controllers.getControladorOpcionVenta().muestraLoading(new Task<Void>() {
                    @Override
                    protected Void call() throws Exception {

                        try {
                            PeriodoInconsistencia periodoInconsistencia = tabObservacionesFacade
                                    .obtenerListadoInconsistencias(ConstantesFormulario.PERIODO,
                                            requestPeriodoIncidencia, 0);

                            // Paginator and table updates are posted to the JavaFX thread, since
                            // controls must not be changed from the Task's worker thread.
                            Platform.runLater(new Runnable() {

                                @Override
                                public void run() {
                                    initPaginator(pag, periodoInconsistencia.getPaginacion().getTotalRegistros());
                                    List<PeriodoInconsistencia.Inconsistencia> listaRegistros = periodoInconsistencia
                                            .getRegistros();
                                    if (pag > 0 && listaRegistros.isEmpty())
                                        PAGE_TABLE--;
                                    poblarTablaBusquedaObservaciones(periodoInconsistencia);
                                }
                            });
                        } catch (Exception e) {
                            LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);

                            // Errors are caught inside call(), so the Task still ends through
                            // succeeded() and the overlay closes. The alert is likewise posted to
                            // the JavaFX thread.
                            Platform.runLater(new Runnable() {
                                @Override
                                public void run() {
                                    Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, e.getMessage());
                                }
                            });

                        }
                        return null;
                    }

                    @Override
                    protected void succeeded() {
                        controllers.getControladorOpcionVenta().cierraLoading();
                    }

                    @Override
                    protected void failed() {
                        controllers.getControladorOpcionVenta().cierraLoading();
                    }
                });
            } catch (Exception e) {
                LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Derives the label range and page count from a zero-based page and a total. Page 2 of 120
     * rows gives start 2*50+1 = 101, cumulative 150 capped to 120, and ceil(120/50) = 3 pages:
     * "Mostrando del 101 al 120 de un total 120 registro(s)". It also stores the total in
     * totalInc.
     */
    public void initPaginator(int paginaActual, int totalFilas) {
        int filas = totalFilas;
        totalInc = totalFilas;
        // With no rows the range reads 0 to 0 instead of starting at 1.
        int inicio = totalFilas == 0 ? totalFilas : (paginaActual * ROWS_PER_PAGE) + UNO;
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGE;
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        int totalPage = (int) Math.ceil((filas * 1.0) / (ROWS_PER_PAGE * 1.0));
        actualizandoPaginador = true;
        try {
            paginador.setPageCount(totalPage);
            // Page listeners ignore index changes made here, so setting the paginator state does
            // not query the page again.
            paginador.setCurrentPageIndex(paginaActual);
        } finally {
            // Resetting in finally keeps a failed update from leaving the listeners permanently
            // muted.
            actualizandoPaginador = false;
        }
        lblCantCP.setText(
                String.format("Mostrando del %s al %s de un total %s registro(s)", inicio, fin, filas));

        // The paginator is hidden whenever the total is zero.
        if (filas > 0) {
            paginador.setVisible(true);
        } else {
            paginador.setVisible(false);
        }
    }

    /**
     * Replaces the table contents with one page of results. An empty page disables export and
     * shows the not-found alert. Otherwise each bean becomes a display row, with null text as ""
     * and null amounts as "0", and a totals row is appended.
     */
    private void poblarTablaBusquedaObservaciones(PeriodoInconsistencia periodoInconsistencia) {
        tblvDetalleObservaciones.setItems(FXCollections.observableArrayList(new ArrayList()));
        listObservacionReporte.clear();
        List<PeriodoInconsistencia.Inconsistencia> listadoPeriodo = periodoInconsistencia.getRegistros();
        if (listadoPeriodo.isEmpty()) {
            btnExportar.setDisable(true);
            tblvDetalleObservaciones.setItems(FXCollections.observableArrayList(new ArrayList()));
            listObservacionReporte.clear();
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), ALERTA_TITULO_MENU_ALERTA, null,
                    MENSAJE_NOT_FOUND);
        } else {
            btnExportar.setDisable(false);
            // Argument order must match the ReporteObservacionProperty constructor, which the
            // column getters and convertirBeanIncon both rely on.
            listadoPeriodo.forEach(dato -> listObservacionReporte.add(new ReporteObservacionProperty(
                    dato.getArchivoCargado() == null ? "" : dato.getArchivoCargado(),
                    dato.getNumOperacion() == null ? "" : String.valueOf(dato.getNumOperacion()),
                    dato.getNumRegistro() == null ? "" : String.valueOf(dato.getNumRegistro()),
                    dato.getFecEmision() == null ? "" : dato.getFecEmision(),
                    dato.getFecPagoOVcto() == null ? "" : dato.getFecPagoOVcto(),
                    dato.getCodTipoCDP() == null ? "" : dato.getCodTipoCDP(),
                    dato.getNumSerieCDP() == null ? "" : dato.getNumSerieCDP(), dato.getNumCDP() == null ? "" : dato.getNumCDP(),
                    dato.getCodTipDocAdquiriente() == null ? "" : dato.getCodTipDocAdquiriente(),
                    dato.getNumDocAdquiriente() == null ? "" : dato.getNumDocAdquiriente(),
                    dato.getNomRazonSocialAdquiriente() == null ? "" : dato.getNomRazonSocialAdquiriente(),
                    dato.getMtoBIGravada() == null ? "0" : String.valueOf(dato.getMtoBIGravada()),
                    dato.getMtoTotalCP() == null ? "0" : String.valueOf(dato.getMtoTotalCP()),
                    dato.getCodInconsistencia() == null ? "" : dato.getCodInconsistencia(),
                    dato.getDesInconsistencia() == null ? "" : dato.getDesInconsistencia(),
                    dato.getValInconsistencia() == null ? "" : dato.getValInconsistencia().toString(),
                    dato.getSemaforoInconsistencia() == null ? "" : dato.getSemaforoInconsistencia()))
            );
            // Per-row amounts repeat across every inconsistency of the same voucher, so rows are
            // grouped by (CDP type, series, number) and the largest taxable base of each group is
            // summed once. Example: two rows for the same voucher with 100.00 and 100.00 plus one
            // row for another voucher with 50.00 give 150.00, not 250.00. A null amount counts as
            // zero.
            BigDecimal mtoGravada = listadoPeriodo.stream()
                    // agrupar los Incons por COD CDP, NUM SERIE, NUM COMPROBANTE
                    // retornando el valor MAX de MtoBIgravado
                    .collect(Collectors.groupingBy(
                            i -> Arrays.asList(i.getCodTipoCDP(), i.getNumSerieCDP(), i.getNumCDP()),
                            Collectors.reducing(BigDecimal.ZERO,
                                    (PeriodoInconsistencia.Inconsistencia i) -> i.getMtoBIGravada() == null ? BigDecimal.ZERO : i.getMtoBIGravada(),
                                    BigDecimal::max)))
                    // obtenemos los values del map
                    .values()
                    .stream()
                    // sumatoria de los Max MtoBIgravado.
                    .reduce(BigDecimal.ZERO, BigDecimal::add);

            // Same grouping and per-group maximum as the taxable base, applied to the voucher
            // total amount.
            BigDecimal mtoTotalCp = listadoPeriodo.stream()
                    .collect(Collectors.groupingBy(
                            i -> Arrays.asList(i.getCodTipoCDP(), i.getNumSerieCDP(), i.getNumCDP()),
                            Collectors.reducing(BigDecimal.ZERO,
                                    (PeriodoInconsistencia.Inconsistencia i) -> i.getMtoTotalCP() == null ? BigDecimal.ZERO : i.getMtoTotalCP(),
                                    BigDecimal::max)))
                    .values()
                    .stream()
                    .reduce(BigDecimal.ZERO, BigDecimal::add);

            // Inconsistency values are not grouped by voucher: every non-null value is added.
            // Values 10, null and 5 give 15.
            BigDecimal valorObservacion = listadoPeriodo.stream().filter(p -> p.getValInconsistencia() != null).collect(Collectors.toList()).stream()
                    .map(x -> x.getValInconsistencia()).reduce(BigDecimal.ZERO, BigDecimal::add);

            // Fila de totales
            listObservacionReporte.add(new ReporteObservacionProperty("", "", "", "", "", "", "", "", "", "", "Total", mtoGravada.toString(), mtoTotalCp.toString(), "", "","" + valorObservacion, ""));

            // The table gets its own copy of the rows; later changes to listObservacionReporte do
            // not reach it until it is repopulated.
            tblvDetalleObservaciones.getItems().clear();
            tblvDetalleObservaciones.getItems().addAll(listObservacionReporte);
            tblvDetalleObservaciones.refresh();
        }
    }

    /**
     * Returns the value of the selected document type, which is the empty string while the
     * placeholder is selected.
     */
    public String getTipoDocumento() {
        return cboTipoDocumento.getSelectionModel().getSelectedItem().getValor();
    }

    public String getNumSerieComprobante() {
        return txtSerieComprobante.getText();
    }

    public String getNumDocuAdquiriente() {
        return txtNroDocuAdquiriente.getText();
    }

    public String getNroComprobante() {
        return txtNroComprobante.getText();
    }

    /**
     * Binds every column to one getter of the row. The three amount columns are reformatted with
     * two decimals through Double, using the default locale's decimal mark: "1234.5" shows as
     * "1234.50", and an empty string stays empty.
     */
    private void configureCollumns() {
        colArchCargado
                .setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getArchivoCargado()));
        colNumOpera.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumOperacion()));
        colCampoRegis.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getCampoRegistro()));
        colFechaEmi.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getFechaEmision()));
        colFechaPago.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getFechaPago()));
        colTipoCp.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getTipoCP()));
        colSerie.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumSerie()));
        colNumero.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumero()));
        colTipoDoc.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getTipoDocAdquiriente()));
        colNumDoc
                .setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNumDocAdquiriente()));
        colNomApe.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getNombreApellido()));
        colMtoVenta.setCellValueFactory(
                cellData -> new SimpleObjectProperty(cellData.getValue().getMtoVentaGravada().isEmpty() ? ""
                        : String.format("%.2f", new Double(cellData.getValue().getMtoVentaGravada()))));
        colMtoTot.setCellValueFactory(
                cellData -> new SimpleObjectProperty(cellData.getValue().getMtoTotalCP().isEmpty() ? ""
                        : String.format("%.2f", new Double(cellData.getValue().getMtoTotalCP()))));
        colCodObser.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getCodigoObservacion()));
        colDesObservacion.setCellValueFactory(
                cellData -> new SimpleObjectProperty(cellData.getValue().getDescripcionObservacion()));

        colValorObse.setCellValueFactory(
                cellData -> new SimpleObjectProperty(cellData.getValue().getValorObservacion().isEmpty() ? ""
                        : String.format("%.2f", new Double(cellData.getValue().getValorObservacion()))));
        colSemaforo.setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue().getSemaforoObservacion()));

        // Created in code rather than FXML and sized from the maximum width and height of its
        // container box.
        cboObservaciones = new CheckComboBox<>();
        cboObservaciones.setMaxWidth(vbCheckComboBox.getMaxWidth());
        cboObservaciones.setMaxHeight(vbCheckComboBox.getMaxHeight());
        vbCheckComboBox.getChildren().add(cboObservaciones);

        // Quitar la seleccion.
        tblvDetalleObservaciones.setSelectionModel(null);
    }

    /**
     * Observation codes "105" and "108" are removed before filling the check combo. The document
     * type combo gets a leading "Seleccionar" entry and the check combo does not. A failure is
     * only logged and leaves the combos empty.
     */
    private void llenarCombos() {
        try {
            List<ComboItem> listaIncons = new ArrayList<ComboItem>();
            listaIncons = generalFacade.listarObservacionInconsistencia();
            listaIncons.removeIf(bp -> (bp.getValor().equals("105") || bp.getValor().equals("108")));
            poblarComboBox(cboTipoDocumento, generalFacade.listarTipoDocumentoComprobante());
            poblarCheckComboBox(cboObservaciones, listaIncons);
        } catch (Exception e) {
            LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
        }
    }

    /**
     * Shows each item as "value - description" and keeps the bare value as the key, so
     * obtenerObservacionesSeparadasPor returns codes, not labels.
     */
    public static void poblarCheckComboBox(CheckComboBox<ComboItem> checkComboBox, List<ComboItem> items) {
        checkComboBox.getItems().clear();
        checkComboBox.setConverter(new ComboItemConverter());
        checkComboBox.setTitle("Seleccionar");
        items.forEach(dato -> {
            checkComboBox.getItems().add(new ComboItem(dato.getValor(), dato.getValor() + " - " + dato.getDescripcion()));
        });

    }

    /**
     * Adds a placeholder whose value is COMBO_DEFAULT_VALUE and selects it, so an untouched combo
     * counts as having no document type criterion.
     */
    public static void poblarComboBox(ComboBox<ComboItem> combobox, List<ComboItem> items) {
        combobox.getItems().clear();
        combobox.setConverter(new ComboItemConverter());
        combobox.getItems().add(new ComboItem(COMBO_DEFAULT_VALUE, "Seleccionar"));
        items.forEach(dato -> {
            combobox.getItems().add(new ComboItem(dato.getValor(), dato.getValor() + " - " + dato.getDescripcion()));
        });
        combobox.getSelectionModel().select(0);
    }

    /**
     * Passes the limits 15, 4 and 6 to Utilitario's text limiters for the document number, series
     * and voucher number fields.
     */
    void initListeners() {
        Utilitario.addTextLimiterAlfanumerico(txtNroDocuAdquiriente, 15);
        Utilitario.addTextLimiterAlfanumerico(txtSerieComprobante, 4);
        Utilitario.addTextLimiterEntero(txtNroComprobante, 6);

    }

    /**
     * Returns null after showing an alert when no criterion is given, only one date is set, the
     * start date is after the end date, or the range exceeds 12 months. Otherwise it builds a
     * request from the current fields, with null dates when both are empty.
     */
    public RequestPeriodoIncidencia validarBusquedaObservaciones() throws Exception {
        Date fechaDesde = Utilitario.obtenerDate(dpkFechaInicio);
        Date fechaHasta = Utilitario.obtenerDate(dpkFechaFin);
        String observaciones = obtenerObservacionesSeparadasPor(",");

        // Any single non-empty field is enough to search. A checked observation, a typed number or
        // a selected document type each counts as a criterion.
        if (fechaDesde == null && fechaHasta == null
                && Utilitario.isNullorEmptyString(getTipoDocumento())
                && Utilitario.isNullorEmptyString(getNumDocuAdquiriente())
                && Utilitario.isNullorEmptyString(getNumSerieComprobante())
                && Utilitario.isNullorEmptyString(getNumSerieComprobante())
                && Utilitario.isNullorEmptyString(getNroComprobante())
                && Utilitario.isNullorEmptyString(observaciones)
        ) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
                    "Debe ingresar por lo menos un criterio de búsqueda");
            return null;
        } else if (fechaDesde != null && fechaHasta == null) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
                    "Dato obligatorio: Debe completar el rango de Fecha Desde y Hasta");
            return null;
        } else if (fechaDesde == null && fechaHasta != null) {
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
                    "Dato obligatorio: Debe completar el rango de Fecha Desde y Hasta");
            return null;
        } else {

            String fecDesde = "";
            String fecHasta = "";
            if (fechaDesde != null && fechaHasta != null) {
                if (fechaDesde.after(fechaHasta)) {
                    Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
                            "La Fecha de Emisión desde debe ser menor o igual a la Fecha de Emisión hasta");
                    return null;
                } else if (fechaHasta.before(fechaDesde)) {
                    Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
                            "La Fecha de Emisión Hasta debe ser mayor o igual a la Fecha de Emisión Desde");
                    return null;
                }

                else
                {
                    // Validacion del rango maximo de fechas
                    fecDesde = Utilitario.convertfechaDateToString(Utilitario.obtenerDate(dpkFechaInicio), "yyyy/MM/dd");
                    // Both dates are re-read from the pickers and formatted as yyyy/MM/dd, because
                    // Utilitario.betweenFecha takes strings in the pattern given.
                    fecHasta = Utilitario.convertfechaDateToString(Utilitario.obtenerDate(dpkFechaFin), "yyyy/MM/dd");
                    // The range is measured as years and months between the two dates. It is
                    // rejected when more than 12 whole months have passed.
                    ChronoPeriod period = Utilitario.betweenFecha(fecDesde, fecHasta, "yyyy/MM/dd");
                    // Only whole years and months are counted, so leftover days never cause
                    // rejection. A period of 1 year 0 months gives 12 and passes; 1 year 1 month
                    // gives 13 and is rejected.
                    if (period.get(ChronoUnit.YEARS) * 12 + period.get(ChronoUnit.MONTHS) > 12) {
                        Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null,
                                "El rango de Fechas de Emisión debe ser de un máximo de 12 meses");
                        return null;
                    }
                }
            }


        }
        // getCodOrigen may throw, and the exception then reaches the caller.
        RequestPeriodoIncidencia requestPeriodoIncidencia = new RequestPeriodoIncidencia(Utilitario.obtenerUsuarioBean().getNumRUC(), fechaDesde,
                fechaHasta, observaciones, getNumDocuAdquiriente(), getTipoDocumento(), getNumSerieComprobante(),
                getNroComprobante(), this.getCodOrigen());

        return requestPeriodoIncidencia;

    }


    /**
     * Returns an empty list when the facade fails, after logging the error.
     */
    public List<ComboItem> obtenerListaTipoDocumento() {
        List<ComboItem> listaItems = new ArrayList<ComboItem>();
        try {
            listaItems = generalFacade.listarTipoDocumentoComprobante();
        } catch (Exception e) {
            LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
        }
        return listaItems;
    }

    /**
     * Unlike llenarCombos, nothing is removed from the list; a failure logs and yields an empty
     * list.
     */
    public List<ComboItem> obtenerListaObservaciones() {
        List<ComboItem> listaItems = new ArrayList<ComboItem>();
        try {
            listaItems = generalFacade.listarObservacionInconsistencia();
        } catch (Exception e) {
            LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO DOCUMENTO" + e);
        }
        return listaItems;
    }

    /**
     * Export headers. Entry i labels the bean property at index i of excelPropertieColumns, so
     * both lists must keep the same 17 entries in the same order.
     */
    public List<String> excelTitleColumns() {
        List<String> listaArchivo = new ArrayList<String>();
        listaArchivo.add("ARCHIVO CARGADO");
        listaArchivo.add("NÚMERO DE OPERACIÓN");
        listaArchivo.add("CAMPO DEL REGISTRO");

        listaArchivo.add("FECHA EMISIÓN");
        listaArchivo.add("FECHA DE PAGO / VCTO");
        listaArchivo.add("TIPO CP");
        listaArchivo.add("SERIE");
        listaArchivo.add("NÚMERO");

        listaArchivo.add("TIPO DOC. ADQUIRIENTE");
        listaArchivo.add("NÚMERO DOC. ADQUIRIENTE");
        listaArchivo.add("APELLIDOS Y NOMBRES / RAZÓN SOCIAL");
        listaArchivo.add("MONTO DE VENTA GRAVADA");
        listaArchivo.add("MONTO TOTAL CP");


        listaArchivo.add("CÓDIGO DE INCONSISTENCIA");
        listaArchivo.add("DESCRIPCIÓN");
        listaArchivo.add("VALOR DE LA INCONSISTENCIA");
        listaArchivo.add("SEMÁFORO");

        return listaArchivo;
    }

    /**
     * Bean property names read from each exported Inconsistencia, in the same order as the headers
     * from excelTitleColumns.
     */
    public List<String> excelPropertieColumns() {
        List<String> listaArchivo = new ArrayList<String>();
        listaArchivo.add("archivoCargado");
        listaArchivo.add("numOperacion");
        listaArchivo.add("numRegistro");
        listaArchivo.add("fecEmision");
        listaArchivo.add("fecPagoOVcto");
        listaArchivo.add("codTipoCDP");
        listaArchivo.add("numSerieCDP");
        listaArchivo.add("numCDP");

        listaArchivo.add("codTipDocAdquiriente");
        listaArchivo.add("numDocAdquiriente");
        listaArchivo.add("nomRazonSocialAdquiriente");

        listaArchivo.add("mtoBIGravada");
        listaArchivo.add("mtoTotalCP");


        listaArchivo.add("codInconsistencia");
        listaArchivo.add("desInconsistencia");
        listaArchivo.add("valInconsistencia");
        listaArchivo.add("semaforoInconsistencia");


        return listaArchivo;
    }

    /**
     * Adds a further page listener that reruns the full search for the new page, so validation and
     * the running-ticket check run again. Its parameters are not used by the listener.
     */
    public void initListenerPaginator(int tipo, String codtipo, String numserie, String numcliente) {
        paginador.currentPageIndexProperty().addListener((ChangeListener<? super Number>) (observable, oldValue,
                                                                                           newValue) -> {
            try {
                if (actualizandoPaginador) {
                    return;
                }
                LOGGER.debug("initListenerPaginator:---" + totalInc);
                buscarReporteObservaciones(newValue.intValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Turns the stored request into export query parameters: dates as dd/MM/yyyy, and each code or
     * number only when non-empty. Page, page size, sort by emission date ascending, and the file
     * type code are always added. Requires a prior search or load to have set
     * requestPeriodoIncidencia.
     */
    public Map<String, String> obtenerFiltrosObservacionesReporte(String codTipoArchivo) {
        Map<String, String> queyStringParams = new HashMap<>();
        SimpleDateFormat formateadorFecha = new SimpleDateFormat("dd/MM/yyyy");
        Date fechaDesde = requestPeriodoIncidencia.getFecEmisionIni();
        Date fechaHasta = requestPeriodoIncidencia.getFecEmisionFin();
        String observaciones = requestPeriodoIncidencia.getCodInconsistencia();
        String numDocAdquiriente = requestPeriodoIncidencia.getNumDocAdquiriente();
        String codTipoCDP = requestPeriodoIncidencia.getCodTipoCDP();
        String numSerieCDP = requestPeriodoIncidencia.getNumSerieCDP();
        String numCDP = requestPeriodoIncidencia.getNumCDP();

        if (fechaDesde != null) {
            queyStringParams.put("fecEmisionIni", formateadorFecha.format(fechaDesde));
        }
        if (fechaHasta != null) {
            queyStringParams.put("fecEmisionFin", formateadorFecha.format(fechaHasta));
        }
        if (!Utilitario.isNullorEmptyString(observaciones)) {
            queyStringParams.put("codInconsistencia", observaciones);
        }
        if (!Utilitario.isNullorEmptyString(numDocAdquiriente)) {
            queyStringParams.put("numDocAdquiriente", numDocAdquiriente);
        }
        if (!Utilitario.isNullorEmptyString(codTipoCDP)) {
            queyStringParams.put("codTipoCDP", codTipoCDP);
        }
        if (!Utilitario.isNullorEmptyString(numSerieCDP)) {
            queyStringParams.put("numSerieCDP", numSerieCDP);
        }
        if (!Utilitario.isNullorEmptyString(numCDP)) {
            queyStringParams.put("numCDP", numCDP);
        }
        queyStringParams.put("page", String.valueOf(PAGE_QUERY));
        queyStringParams.put("perPage", String.valueOf(ROWS_PER_PAGE));
        queyStringParams.put("s", "fecEmision");
        queyStringParams.put("ord", "asc");
        queyStringParams.put("codTipoArchivo", codTipoArchivo);
        return queyStringParams;
    }

    /**
     * Always returns false.
     */
    public boolean validarRegistro() {
        return false;
    }

    /**
     * Asks the facade for the active phase of the current RUC and period. Phase "1" maps to origin
     * "1", phase "2" maps to "3", and any other phase to the empty string.
     */
    public String getCodOrigen() throws Exception {
        String cod_Origen = "";
        String fase = generalFacade.obtenerFaseActiva(IntegradorDesktopApp.numRuc,
                Integer.parseInt(ConstantesFormulario.PERIODO), "140000");

        if (fase.equals("1")) {
            cod_Origen = "1";
        } else if (fase.equals("2")) {
            cod_Origen = "3";
        } else {
            cod_Origen = "";
        }

        return cod_Origen;
    }
}
