/*
 * JavaFX controller for a screen that searches a taxpayer's inconsistency reports between two
 * year-month periods, shows them in a paged table and requests an export ticket per row. The
 * initialize method builds the icons, creates the two month pickers, binds the columns and wires
 * the buttons, in that order, so the pickers exist before any search reads them. A search
 * validates the periods into the shared perIniPeriodo/perFinPeriodo strings, queries the facade,
 * sizes the paginator from the reported total and rebuilds the table rows. Each row carries its
 * own hyperlink whose action calls generarReporte with that row's record. Clearing restores the
 * default periods and empties the table and paginator.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EntidadesUtil;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Bounds;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.RegistroInconsistencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.RegistroInconsistencias.Registros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.ReporteInconsistenciasFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ReporteInconsistenciasRVIEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;

import se.alipsa.ymp.YearMonthPicker;

public class ControladorReportesInconsistencias extends ControladorFormularioMIGE {

    /**
     * Shared dispatcher through which other controllers can reach this one; only the first
     * instance that finds it empty registers itself.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    public static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";

    private ReporteInconsistenciasFacade reporteInconsistenciasFacade = ReporteInconsistenciasFacade.getInstance();

    @FXML
    public Label lblPerIni;

    @FXML
    public Label lblPerFin;

    @FXML
    private VBox vbInicio;

    @FXML
    private VBox vbFin;

    private YearMonthPicker ympIni;

    private YearMonthPicker ympFin;

    @FXML
    AnchorPane panel_principal;

    OpenModal openM = new OpenModal();

    @FXML
    private Button btnBuscar;

    @FXML
    private Button btnLimpiar;

    @FXML
    Button btnRegresar;

    @FXML
    private TableView<ReporteInconsistenciasRVIEProperty> tblvReportesInconsistencias;

    @FXML
    TableColumn<ReporteInconsistenciasRVIEProperty, String> colPeriodo;

    @FXML
    TableColumn<ReporteInconsistenciasRVIEProperty, String> colTipoReporte;

    @FXML
    TableColumn<ReporteInconsistenciasRVIEProperty, String> colFechaGeneracion;

    @FXML
    TableColumn<ReporteInconsistenciasRVIEProperty, Hyperlink> colDescargar;

    /**
     * The FXML loader replaces this instance when the markup declares a matching fx:id, so the
     * constructor call only matters if it does not.
     */
    @FXML
    private Pagination paginador = new Pagination();

    @FXML
    public Label lblCantReportes;

    /**
     * Page size sent to every facade query and used to turn the total row count into a page count.
     */
    public static final int ROWS_PER_PAGE = 20;

    /**
     * Static, so the current page index is shared by every instance of this controller; the clear
     * methods reset it to 0 and the search button always queries with it.
     */
    public static int PAGE_TABLE = 0;

    public static final int UNO = 1;

    UsuarioBean usuario = new UsuarioBean();

    String MSG_ALERTA = "";

    LocalDate fecha = LocalDate.now();

    String perIniPeriodo = "";

    String perFinPeriodo = "";

    /**
     * Icons are sized to 18 and 16 pixels so they fit the buttons; the paginator stays hidden
     * until a search reports at least one row.
     */
    public void initialize(URL location, ResourceBundle resources) {

        if (controllers.getControladorReportesInconsistencias() == null) {

            controllers.setControladorReportesInconsistencias(this);
        }

        usuario = Utilitario.obtenerUsuarioBean();

        Image image = new Image(this.getClass().getResourceAsStream("/img/search.png"));

        ImageView imageView = new ImageView(image);

        imageView.setFitHeight(18);
        imageView.setFitWidth(18);

        Image image_clean = new Image(this.getClass().getResourceAsStream("/img/refresh.png"));

        ImageView imageView_clean = new ImageView(image_clean);

        imageView_clean.setFitHeight(16);
        imageView_clean.setFitWidth(16);

        btnBuscar.setGraphic(imageView);
        btnLimpiar.setGraphic(imageView_clean);

        lblCantReportes.setText("");

        paginador.setVisible(false);

        // Must run before initMethods so that the picker fields are not null when a button handler
        // reads them.
        inicializarPeriodos();
        configureCollumns();

        initMethods();
    }

    /**
     * Builds a fresh pair of pickers defaulting to the configured period, or to the current month
     * when none is set, and attaches them to the two containers.
     */
    void configurePickerDate() {
        LocalDate fecha = LocalDate.now();

        ympIni = new YearMonthPicker();
        ympFin = new YearMonthPicker();

        String periodo = ConstantesFormulario.PERIODO;

        if (periodo != null && !periodo.trim().isEmpty()) {

            // A period such as "202403" becomes "20240301" and parses to March 1, from which only
            // the year and month are kept.
            fecha = LocalDate.parse(periodo + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));

        }

        ympIni.setValue(YearMonth.from(fecha));
        ympFin.setValue(YearMonth.from(fecha));

        vbInicio.getChildren().add(ympIni);
        vbFin.getChildren().add(ympFin);

        ympIni.setMaxWidth(130);
        ympFin.setMaxWidth(130);

    }

    /**
     * Resets the table and paging state without touching the pickers or the count label.
     */
    public void limpiarInit() {

        tblvReportesInconsistencias.getItems().clear();
        tblvReportesInconsistencias.refresh();

        paginador.setPageCount(1);
        paginador.setVisible(false);

        PAGE_TABLE = 0;

    }

    /**
     * Each factory wraps the row's current value in a new property, so cells show a snapshot and
     * do not follow later changes to the row object.
     */
    private void configureCollumns() {

        colPeriodo.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getValPeriodo()));

        colTipoReporte.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getValTipoReporte()));

        colFechaGeneracion.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getValFechaGeneracion()));

        // The download column's value is the row's own Hyperlink node, built per record in the
        // search methods.
        colDescargar.setCellValueFactory(cellData -> new SimpleObjectProperty<Hyperlink>(cellData.getValue().getBotonDescarga()));

    }

    public void initMethods() {

        btnRegresar.setOnAction(event -> Utilitario.regresarVista());

        // The search always starts from PAGE_TABLE, which is 0 after a clear; the query runs only
        // when validation passes.
        btnBuscar.setOnAction(event -> {

            if (validarPeriodo()) {

                buscarRegistros(PAGE_TABLE, ROWS_PER_PAGE);
            }
        });

        btnLimpiar.setOnAction(event -> limpiarDatos());

    }

    /**
     * Formats both pickers as yyyyMM into the shared period fields, which buscarRegistros then
     * parses; it must run before each search so the query uses the current picker values.
     */
    public boolean validarPeriodo() {

        boolean perIniEmpty = true;
        boolean perFinEmpty = true;

        String patronAnioMes = "yyyyMM";

        DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);

        perIniPeriodo = ympIni.getValue().format(dtf);
        perFinPeriodo = ympFin.getValue().format(dtf);

        if (!perIniPeriodo.isEmpty()) {

            perIniEmpty = false;
        }

        if (!perFinPeriodo.isEmpty()) {

            perFinEmpty = false;
        }

        // The checks run from most to least general: both empty, start empty, end empty, then
        // order; only the first failing rule is reported.
        if (perIniEmpty && perFinEmpty) {

            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Debe ingresar al menos un criterio de búsqueda");

            return Boolean.FALSE;
        }

        if (perIniEmpty) {

            // Only the failing field's label is painted red; nothing here sets it back to its
            // normal colour.
            lblPerIni.setTextFill(Paint.valueOf("#FF0B0B"));
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Campo obligatorio.");

            return Boolean.FALSE;
        }

        if (perFinEmpty) {

            lblPerFin.setTextFill(Paint.valueOf("#FF0B0B"));
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Campo obligatorio.");

            return Boolean.FALSE;
        }

        // Six-digit yyyyMM strings compare correctly as integers: 202312 is less than 202401, so a
        // December start with a January end of the next year passes.
        if (Integer.parseInt(perIniPeriodo) > Integer.parseInt(perFinPeriodo)) {

            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "El Periodo Fin debe ser mayor o igual al Periodo Inicio.");

            return Boolean.FALSE;
        }

        return Boolean.TRUE;
    }

    /**
     * Returns nothing; its result is the table, count label and paginator being rebuilt from the
     * facade response for page pag.
     */
    public void buscarRegistros(int pag, int limit) {

        String format = "dd-MM-yyyy HH:mm:ss";

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        
        try {

            // Sends the period bounds as integers, for example 202401 and 202403, together with
            // the page index and the fixed page size.
            RegistroInconsistencias datos = reporteInconsistenciasFacade.consultarReportesInconsistencias(usuario.getNumRUC(),
                Integer.parseInt(perIniPeriodo), Integer.parseInt(perFinPeriodo), pag, ROWS_PER_PAGE);

            List<Registros> lisReporteInconsistencias = datos.getRegistros();

            // The paginator is sized from the total before the list is checked, so an empty result
            // still sets a page count and hides the paginator.
            initPaginator(pag, datos.getPaginacion().getTotalRegistros());

            if (lisReporteInconsistencias != null && !lisReporteInconsistencias.isEmpty()) {

                List<ReporteInconsistenciasRVIEProperty> lista = new ArrayList<>();

                for (Registros item : lisReporteInconsistencias) {

                    Hyperlink btnDescargar = new Hyperlink();

                    // Each row gets its own image and hyperlink so each link's handlers capture
                    // that row's record.
                    Image image = new Image(this.getClass().getResourceAsStream("/img/file.png"));

                    ImageView imageView = new ImageView(image);

                    imageView.setFitHeight(22);
                    imageView.setFitWidth(22);

                    btnDescargar.setGraphic(imageView);

                    btnDescargar.setOnMouseEntered((MouseEvent event) -> {

                        try {

                            Label conceptolabel = new Label("Reporte de Inconsistencias");

                            Tooltip tooltip = new Tooltip(conceptolabel.getText());

                            tooltip.getStyleClass().add("ttipDeclaraciones");

                            Bounds boundsInScreen = btnDescargar.localToScreen(btnDescargar.getBoundsInLocal());

                            // The tooltip's x is 95 percent of the link's left edge on screen,
                            // e.g. a left edge of 400 gives 380, and it sits just under the link's
                            // bottom edge.
                            Utilitarios.agregarToolTip(btnDescargar, tooltip, boundsInScreen.getMinX() - boundsInScreen.getMinX() / 20,
                                boundsInScreen.getMaxY());

                        } catch (Exception ex) {

                            LOGGER.error("error mostrar detalle mouse", ex);

                        }

                    });

                    // The lambda captures the loop's item, so each link exports the record of its
                    // own row.
                    btnDescargar.setOnAction(event -> generarReporte(item, btnDescargar, event));

                    // Generation dates are shown as day-month-year with 24-hour time.
                    lista.add(new ReporteInconsistenciasRVIEProperty(item.getDescPeriodoTributario(), item.getDescTipoReporte(),
                        sdf.format(item.getFecGeneracion()), btnDescargar));
                }

                // The text always starts at 1 and uses the size of the current page, next to the
                // overall total from the response.
                lblCantReportes.setText(String.format("Mostrando del 1 al %s de un total de %s registro(s)", lisReporteInconsistencias.size(),
                    datos.getPaginacion().getTotalRegistros()));

                tblvReportesInconsistencias.getItems().clear();
                tblvReportesInconsistencias.getItems().addAll(lista);
                tblvReportesInconsistencias.refresh();

            } else {

                // The table keeps whatever rows it showed before when nothing is found.
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Ningún registro encontrado");

            }

        } catch (Exception e) {

            // Any failure in the query or row building is logged and printed only; the screen
            // keeps its previous state and no alert is shown.
            LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);

            e.printStackTrace();
        }

    }

    /**
     * Same flow as buscarRegistros but reads the pickers directly, without validation, uses
     * PAGE_TABLE as the page, and shows no alert when nothing is found.
     */
    public void buscarRegistrosInconsistenciaInit() {

        String format = "dd-MM-yyyy HH:mm:ss";

        SimpleDateFormat sdf = new SimpleDateFormat(format);

        try {

            String patronAnioMes = "yyyyMM";

            DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);

            perIniPeriodo = ympIni.getValue().format(dtf);
            perFinPeriodo = ympFin.getValue().format(dtf);

            RegistroInconsistencias datos = reporteInconsistenciasFacade.consultarReportesInconsistencias(usuario.getNumRUC(),
                Integer.parseInt(perIniPeriodo), Integer.parseInt(perFinPeriodo), PAGE_TABLE, ROWS_PER_PAGE);

            List<Registros> lisReporteInconsistencias = datos.getRegistros();

            initPaginator(PAGE_TABLE, datos.getPaginacion().getTotalRegistros());

            if (!lisReporteInconsistencias.isEmpty()) {

                List<ReporteInconsistenciasRVIEProperty> lista = new ArrayList<>();

                for (Registros item : lisReporteInconsistencias) {

                    Hyperlink btnDescargar = new Hyperlink();

                    Image image = new Image(this.getClass().getResourceAsStream("/img/file.png"));

                    ImageView imageView = new ImageView(image);

                    imageView.setFitHeight(22);
                    imageView.setFitWidth(22);

                    btnDescargar.setGraphic(imageView);

                    btnDescargar.setOnMouseEntered((MouseEvent event) -> {

                        try {

                            Label conceptolabel = new Label("Reporte de Inconsistencias");

                            Tooltip tooltip = new Tooltip(conceptolabel.getText());

                            tooltip.getStyleClass().add("ttipDeclaraciones");

                            Bounds boundsInScreen = btnDescargar.localToScreen(btnDescargar.getBoundsInLocal());

                            Utilitarios.agregarToolTip(btnDescargar, tooltip, boundsInScreen.getMinX() - boundsInScreen.getMinX() / 20,
                                boundsInScreen.getMaxY());

                        } catch (Exception ex) {

                            LOGGER.error("error mostrar detalle mouse", ex);

                        }

                    });

                    btnDescargar.setOnAction(event -> generarReporte(item, btnDescargar, event));

                    lista.add(new ReporteInconsistenciasRVIEProperty(item.getDescPeriodoTributario(), item.getDescTipoReporte(), sdf.format(item.getFecGeneracion()),
                        btnDescargar));
                }

                lblCantReportes.setText(String.format("Mostrando del 1 al %s de un total de %s registro(s)", lisReporteInconsistencias.size(),
                    datos.getPaginacion().getTotalRegistros()));

                tblvReportesInconsistencias.getItems().clear();
                tblvReportesInconsistencias.getItems().addAll(lista);
                tblvReportesInconsistencias.refresh();
            }

        } catch (Exception e) {

            LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);

            e.printStackTrace();
        }

    }

    /**
     * Page count is the ceiling of rows over ROWS_PER_PAGE: 45 rows give ceil(2.25) = 3 pages, 40
     * give 2, 0 give 0.
     */
    public void initPaginator(int paginaActual, int totalFilas) throws ExceptionArchivos, ExceptionBD, ExceptionSinPermiso {

        int filas = totalFilas;

        int totalPage = (int) (Math.ceil(filas * 1.0 / ROWS_PER_PAGE));

        paginador.setPageCount(totalPage);
        
        // The index is set after the count so it falls inside the new page range.
        paginador.setCurrentPageIndex(paginaActual);

        if (filas > 0) {

            paginador.setVisible(true);

        } else {

            paginador.setVisible(false);
        }

    }

    /**
     * Returns the pickers to the default period and empties the table, paging state and count
     * label.
     */
    public void limpiarDatos() {

        try {

            // Parsing a malformed configured period throws here; the catch below only prints it,
            // and the rest of the reset is skipped.
            inicializarValorPeriodos();

            tblvReportesInconsistencias.getItems().clear();
            tblvReportesInconsistencias.refresh();

            PAGE_TABLE = 0;

            paginador.setPageCount(1);

            paginador.setVisible(false);

            lblCantReportes.setText("");

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * The picker instances returned by EntidadesUtil.mostrarValorSelector are the ones stored,
     * added to the layout and read by every search.
     */
    public void inicializarPeriodos() {

        ympIni = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());
        ympFin = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());

        vbInicio.getChildren().add(ympIni);
        vbFin.getChildren().add(ympFin);

        // Both pickers are capped at 130 pixels wide.
        ympIni.setMaxWidth(130);
        ympFin.setMaxWidth(130);

        inicializarValorPeriodos();
    }

    /**
     * Chooses the configured period when it is set and not blank, otherwise the current month, and
     * applies it to both pickers so a default search covers a single month.
     */
    public void inicializarValorPeriodos() {

        LocalDate fecha = null;

        String periodo = ConstantesFormulario.PERIODO;

        if (periodo != null && !periodo.trim().isEmpty()) {

            fecha = LocalDate.parse(periodo + "01", DateTimeFormatter.ofPattern("yyyyMMdd"));

        } else {

            fecha = LocalDate.now();
        }

        ympIni.setValue(YearMonth.from(fecha));
        ympFin.setValue(YearMonth.from(fecha));

    }

    /**
     * Asks the facade to export the clicked record for the application-wide RUC and, when a ticket
     * number comes back, tells the user that number.
     */
    public void generarReporte(Registros registros, Hyperlink btnDescargar, ActionEvent event) {

        try {

            String numTicket = null;

            Ticket ticketComparacion = reporteInconsistenciasFacade.exportarReporteInconsistencias(IntegradorDesktopApp.numRuc, registros);

            // A null ticket or an empty ticket number ends the method with no message.
            if (ticketComparacion != null) {
                numTicket = ticketComparacion.getNumTicket();
                if (!Utilitario.isNullorEmptyString(numTicket)) {
                    // The {numeroTicket} placeholder is replaced with the actual ticket number
                    // before the alert is shown.
                    Utilitario.mostrarMensajeAlerta(btnDescargar.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
                        "El número de ticket generado es {numeroTicket}, para verificar el estado de la carga del presente Ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE"
                            .replace("{numeroTicket}", numTicket));
                }
            }

        } catch (IOException e) {
            // I/O failures and all other exceptions end the same way: the stack trace is printed
            // and the same retry message is shown in the link's scene.
            e.printStackTrace();
            Utilitario.mostrarMensajeAlerta(btnDescargar.getScene(), "ERROR", null,
                "Se ha producido un error al realizar el envío del archivo de texto zipeado, favor de volver a intentar el envío");
        } catch (Exception e) {
            e.printStackTrace();
            Utilitario.mostrarMensajeAlerta(btnDescargar.getScene(), "ERROR", null,
                "Se ha producido un error al realizar el envío del archivo de texto zipeado, favor de volver a intentar el envío");
        }

    }

}
