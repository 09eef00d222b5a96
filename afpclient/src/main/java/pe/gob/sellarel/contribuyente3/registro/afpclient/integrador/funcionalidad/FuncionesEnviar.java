/*
 * Runs the send tab of a JavaFX desktop form. It turns validated files into envío records, copies
 * each file into an envio folder beside the application, lists those records in a paged table, and
 * hands qualifying records to EnviarArchivoThread or ConsultarEnviarArchivoRefrescarThread tasks
 * on a thread pool. Selecting the tab runs funcionalidadTab, which creates any missing envío
 * records and then has cargarTablaEnvio rebuild the rows. The send button and the startup refresh
 * scan the same DAOs and the same folder, then submit tasks that receive this instance and the
 * shared static folder local. The day window diasFecEnviarMostrar comes from
 * obtieneFechaConfigurable, and every one of these paths filters files by it.
 */
package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.funcionalidad;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.reflect.TypeToken;

import contribuyente3.registro.ssppclient.integrador.bean.WSActualizarCliente;
import contribuyente3.registro.ssppclient.integrador.dao.IArchivoDAO;
import contribuyente3.registro.ssppclient.integrador.dao.ICdrDAO;
import contribuyente3.registro.ssppclient.integrador.dao.IEnvioDAO;
import contribuyente3.registro.ssppclient.integrador.dao.IErrorDAO;
import contribuyente3.registro.ssppclient.integrador.dao.IValidacionDAO;
import contribuyente3.registro.ssppclient.integrador.factory.PersistenciaFactory;
import contribuyente3.registro.ssppclient.integrador.main.IntegradorDesktopApp;
import contribuyente3.registro.ssppclient.integrador.model.Archivo;
import contribuyente3.registro.ssppclient.integrador.model.Envio;
import contribuyente3.registro.ssppclient.integrador.model.Validacion;
import contribuyente3.registro.ssppclient.integrador.util.Constantes;
import contribuyente3.registro.ssppclient.integrador.util.FechasConversor;
import contribuyente3.registro.ssppclient.integrador.util.IconoMensaje;
import contribuyente3.registro.ssppclient.integrador.util.Util;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;
import contribuyente3.registro.ssppclient.integrador.util.bean.URLServicio;
import contribuyente3.registro.ssppclient.integrador.util.bean.VariablesGlobales;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.geometry.Bounds;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.ssl.SSLContexts;
import org.apache.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.controller.ControladorFormulario;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.controller.ControladorReporteEnvioEF;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.threads.CancelarEnviarArchivoThread;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.threads.ConsultarEnviarArchivoRefrescarThread;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.threads.EnviarArchivoThread;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.AppScreenModulo;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.Estatico;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.FuncionesFrecuentes;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.Logica;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.EnvioComprobante;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.ReporteEnvio;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.WSError;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.enums.Estados;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.enums.RutasFormulario;

/**
 * Built by a parent controller that passes in its widgets and catalogues. The constructor only
 * stores them and fetches the day window, so iniciar must be called next to build the columns,
 * wire the listeners and start the first status refresh.
 */
public class FuncionesEnviar {

    private static final Logger LOGGER = Logger.getLogger(FuncionesEnviar.class);
    /**
     * Public so callers can reach it. funcionalidadTab uses it to move the user back to the first
     * tab while validations are still running.
     */
    public TabPane tab_pane_principal;
    private Tab tab_enviar;

    private TableView<EnvioComprobante> tablaEnviar;

    private Button btn_enviar;

    private Button btnExportarEnvio;

    private Pagination pagiEnviar;
    private TableColumn<EnvioComprobante, Integer> numEnvio;
    private TableColumn<EnvioComprobante, String> nombreArcEnvio;
    private TableColumn<EnvioComprobante, VBox> estadoEnvio;
    private TableColumn<EnvioComprobante, Date> fechaEnvio;
    private TableColumn<EnvioComprobante, HBox> acciones;

    /**
     * Holds every row, and the table only ever shows a 10-row slice of it. A full reload in
     * cargarTablaEnvio assigns a new list instead of clearing this one. Export and the send-button
     * check read whichever list is current.
     */
    ObservableList<EnvioComprobante> obsEnvioTableList = FXCollections.observableArrayList();
    //CONTROLADOR PADRE
    private ControladorFormulario controladorFormulario;
    /**
     * Replaced in the constructor by the caller's catalogue, which maps error codes to
     * descriptions. The error report reads it, and it is handed to the report screen controller.
     */
    private Map<String, String> listCatalogoErrores = new HashMap();
    /**
     * Reloaded from the "par_user" configuration catalogue on every confirmed send. Only its
     * "numEnvio" entry is read, and that sets the send pool size.
     */
    private Map<String, String> listParametroUsuario = new HashMap();

    private Map<String, String> listParametroSunat = new HashMap();

    /**
     * Shared by two paths. A send sets it from the "numEnvio" parameter and uses it as the pool
     * size. The startup refresh overwrites it with the number of envíos being re-queried.
     */
    private Integer numeroHilosEnvio = 3;

    /**
     * Number of days a file stays eligible. It is 0 only until the constructor's fetch returns,
     * which gives either the server value or the default 6, and it is fetched again before each
     * tab visit and each send.
     */
    private Integer diasFecEnviarMostrar = 0;

    /**
     * Folder above the application's code location, computed again at the start of every load, tab
     * visit, send and refresh. Button handlers created earlier read the value that is current when
     * they are clicked.
     */
    private static File local;

    //INICIALIZAR BD
    private IArchivoDAO archivoDAO;
    private IEnvioDAO envioDAO;
    private IErrorDAO errorDAO;

    private ICdrDAO cdrDAO;

    private IValidacionDAO validacionDAO;

    public static String version;

    /**
     * Sent as the "modulo" value in the JSON body of the parameter request.
     */
    public static String modulo;

    /**
     * Taken from the logged-in user when the instance is created, so user data must already be set
     * by then. obtieneFechaConfigurable reads it again on each call.
     */
    String access_token = VariablesGlobales.getDatosUsuario().getToken();

    /**
     * Each DAO getter here creates its DAO through PersistenciaFactory on first use and then keeps
     * returning that same object for this instance. This one serves archivo lookups, listings by
     * state, and deletes.
     */
    public IArchivoDAO getArchivoDAO() {
        if (archivoDAO == null) {
            archivoDAO = PersistenciaFactory.crearArchivoDAO();
        }
        return archivoDAO;
    }

    /**
     * Lazily created like the archivo DAO. It serves envío existence checks, inserts, listing all
     * envíos, listing by state, and deletes.
     */
    public IEnvioDAO getEnvioDAO() {
        if (this.envioDAO == null) {
            this.envioDAO = PersistenciaFactory.crearEnvioDAO();

        }
        return this.envioDAO;
    }

    /**
     * Lazily created. It holds the error records of an envío, which the error report reads and the
     * delete action removes.
     */
    public IErrorDAO getErrorDAO() {
        if (this.errorDAO == null) {
            this.errorDAO = PersistenciaFactory.crearErrorDAO();

        }
        return this.errorDAO;
    }

    /**
     * Lazily created. No code in this class calls it.
     */
    public ICdrDAO getCdrDAO() {
        if (this.cdrDAO == null) {
            this.cdrDAO = PersistenciaFactory.crearCdrDAO();
        }

        return this.cdrDAO;
    }

    /**
     * Lazily created. The delete action uses it to remove the archivo's validation record.
     */
    public IValidacionDAO getValidacionDAO() {
        if (this.validacionDAO == null) {
            this.validacionDAO = PersistenciaFactory.crearValidacionDAO();
        }
        return this.validacionDAO;
    }

    /**
     * Only stores the widgets and catalogues passed in. It does no UI wiring, but it calls the
     * remote parameter service when a connection is available, so creating the object can wait on
     * the network.
     */
    public FuncionesEnviar(
            ControladorFormulario controF,
            TableView<EnvioComprobante> tablaEnviar,
            Button btn_enviar,
            Pagination pagiEnviar,
            TabPane tapPrin,
            Tab tabEnv,
            Map<String, String> listCatErr,
            Map<String, String> listParamSun,
            Button btnExportarEnvio) {
        this.controladorFormulario = controF;
        this.tablaEnviar = tablaEnviar;
        this.btn_enviar = btn_enviar;
        this.pagiEnviar = pagiEnviar;
        this.tab_pane_principal = tapPrin;
        this.tab_enviar = tabEnv;
        this.listCatalogoErrores = listCatErr;
        this.listParametroSunat = listParamSun;
        this.btnExportarEnvio = btnExportarEnvio;
        // version and modulo are static, so every instance overwrites the shared values.
        version = "v.3.1";
        modulo = "GEN";
        // The day window is fetched once at construction and again before each tab visit and each
        // send.
        diasFecEnviarMostrar = obtieneFechaConfigurable(version, modulo);
    }

    /**
     * Wires the screen in a fixed order: placeholder, pager listener, columns, first refresh, then
     * the tab and button handlers. Calling it again adds a second page listener, while the setOn
     * handlers are simply replaced.
     */
    public void iniciar() {

        // Shown by JavaFX whenever the current 10-row slice is empty.
        tablaEnviar.setPlaceholder(new Label("No existen registros para mostrar"));
        // Pages hold 10 rows. Changing the page re-slices the same list.
        pagiEnviar.currentPageIndexProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                // The new page index picks the slice. For example, page 2 shows rows 21 to 30 of
                // obsEnvioTableList.
                FuncionesFrecuentes.vistaPorPagina(obsEnvioTableList, tablaEnviar, newValue.intValue(), 10);
            }

        });

        // Columns are rebuilt before any rows are loaded, so cargarTablaEnvio always fills a table
        // that already has its five columns.
        inicializarTablaEnvio();

        // The refresh below only queues work on the FX thread, so the handlers set up after it are
        // in place before that work runs.
        try {
            // An initial refresh is attempted here. Its failure is only logged, so the screen
            // still opens.
            refrescarEnviarArchivosController();
        } catch (Exception e) {
            LOGGER.error("====error==refrescarEnviarArchivosController======" + e.getMessage());
        }
        // JavaFX fires this both when the tab gains selection and when it loses it. The isSelected
        // check limits the work to entering the tab.
        tab_enviar.setOnSelectionChanged((Event event) -> {
            try {
                if (tab_enviar.isSelected()) {

                    funcionalidadTab(event);
                    controladorFormulario.subTitulo("Envío de Documentos");
                }
            } catch (Exception e1) {
                LOGGER.error("====error==tab_enviar======");
            }
        });
        // Exceptions not caught inside enviarArchivo that are of these four types are logged with
        // their full stack trace.
        btn_enviar.setOnAction((ActionEvent event) -> {
            try {

                // Asks for confirmation first, so nothing is sent from this click alone.
                enviarArchivo();
            } catch (ExceptionBD | ExceptionSinPermiso | IOException | ParseException e) {
                LOGGER.error(Util.getStackTraceFromException(e));
            }
        });
        // Writes the rows of the current list, all pages, to a file the user picks.
        btnExportarEnvio.setOnAction(e -> {
            exportarData();
        });

    }

    /**
     * Clears and recreates the five columns. Each width is bound to a fraction of the table width:
     * 1/9 + 1/3 + 1/5 + 1/7 + 1/5 ≈ 0.987, so the columns fill about 98.7% of the table and follow
     * it when it resizes.
     */
    public void inicializarTablaEnvio() {
        tablaEnviar.getColumns().clear();
        numEnvio = new TableColumn("N°");
        nombreArcEnvio = new TableColumn("Nombre Archivo");
        estadoEnvio = new TableColumn("Estado Envió");
        fechaEnvio = new TableColumn("Fecha Registro");
        acciones = new TableColumn("Acciones");

        numEnvio.prefWidthProperty().bind(tablaEnviar.widthProperty().divide(9));
        // PropertyValueFactory finds the value by name, through a contRegProperty() method or a
        // getContReg() getter on EnvioComprobante. Each name string must match a member of that
        // bean, or the column's cells stay empty.
        numEnvio.setCellValueFactory(new PropertyValueFactory("contReg"));
        nombreArcEnvio.prefWidthProperty().bind(tablaEnviar.widthProperty().divide(3));
        nombreArcEnvio.setCellValueFactory(new PropertyValueFactory("nombreArchivoEnvio"));
        estadoEnvio.prefWidthProperty().bind(tablaEnviar.widthProperty().divide(5));
        estadoEnvio.setCellValueFactory(new PropertyValueFactory("estadoEnvio"));
        fechaEnvio.prefWidthProperty().bind(tablaEnviar.widthProperty().divide(7));
        fechaEnvio.setCellValueFactory(new PropertyValueFactory("fechaRegistro"));
        acciones.prefWidthProperty().bind(tablaEnviar.widthProperty().divide(5));
        // The cell value is an HBox of row buttons built in cargarTablaEnvio, so the column shows
        // live controls rather than text.
        acciones.setCellValueFactory(new PropertyValueFactory("acciones"));

        numEnvio.setStyle("-fx-alignment: BASELINE_CENTER;");
        nombreArcEnvio.setStyle("-fx-alignment: BASELINE_LEFT;");
        estadoEnvio.setStyle("-fx-alignment: BASELINE_CENTER;");
        fechaEnvio.setStyle("-fx-alignment: BASELINE_CENTER;");
        acciones.setStyle("-fx-alignment: BASELINE_CENTER;");

        // Order of addition is the order of the columns on screen.
        tablaEnviar.getColumns().add(numEnvio);
        tablaEnviar.getColumns().add(nombreArcEnvio);
        tablaEnviar.getColumns().add(estadoEnvio);
        tablaEnviar.getColumns().add(fechaEnvio);
        tablaEnviar.getColumns().add(acciones);

    }

    /**
     * Runs on entering the tab. It refreshes the day window, then either blocks entry while
     * validations run, or registers envíos for eligible validated files and rebuilds the table.
     */
    private void funcionalidadTab(Event event) {
        try {

            // Fetched again here so that a changed server setting applies on every visit without a
            // restart.
            diasFecEnviarMostrar = obtieneFechaConfigurable(version, modulo);
            // The send tab cannot be used while validations are still in progress. The user is
            // sent back to the first tab.
            if (getArchivoDAO().listarPorEstado(new Archivo(0, '1', Estatico.COD_TIP_ARCH)) != null) {
                tab_pane_principal.getSelectionModel().selectFirst();
                Logica.mostrarMensajeAceptar("Hay validaciones en Proceso, por favor, espere a que terminen las validaciones.", IconoMensaje.INFO);
            } else {
                // local is the folder above the application's code location. It is static and
                // shared with the worker threads that receive it.
                local = new File(IntegradorDesktopApp.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath() + "/..");
                // Created on the first visit so that later copies into envio, and the listing in
                // cargarTablaEnvio, have a folder to use.
                File archivoTrabajo = new File(local.getCanonicalPath() + File.separator + "envio");
                if (!archivoTrabajo.exists()) {
                    if (!archivoTrabajo.mkdir()) {
                    }
                }
                // Validated files are looked up here by exact name. Only names present both in
                // this folder and in the database can become envíos.
                File archivoTrabajoVal = new File(local.getCanonicalPath() + File.separator + "validacion");
                // list() returns null when the validacion folder does not exist, so the loop below
                // needs that folder to be present.
                String[] paths = archivoTrabajoVal.list();

                // Every archivo of this type is checked. Its state, owner and date are tested
                // inside the loop and not in the query.
                List<Archivo> listArchivo = getArchivoDAO().extraerTodosArchivo(new Archivo("", Estatico.COD_TIP_ARCH));
                LOGGER.info("*diasFecEnviarMostrar" + diasFecEnviarMostrar);
                if (listArchivo != null) {

                    // Archivos times folder entries. With 20 archivos and 50 files the date check
                    // runs 1000 times, but at most one entry per archivo can match because names
                    // in a folder are unique.
                    listArchivo.forEach(acrchivoBd -> {
                        for (String path : paths) {
                            boolean validacionFechaEnvio = false;
                            try {
                                // Receives the full file name and the window in days.
                                validacionFechaEnvio = Utilitarios.validarFechaVigenciaArchivo(acrchivoBd.getDesc_nombre_archivo(), diasFecEnviarMostrar);
                                LOGGER.info("*acrchivoBd: " + acrchivoBd.getDesc_nombre_archivo() + "*validacionFechaEnvio:" + validacionFechaEnvio);
                            } catch (Exception e) {
                                // A date that cannot be read counts as out of the window, and the
                                // file is skipped.
                                validacionFechaEnvio = false;
                            }
                            // Files are matched by exact name against the validacion folder, must
                            // start with the user's RUC (the first 11 characters), must be in
                            // state '3', and must pass the date window. A name shorter than 11
                            // characters makes substring throw, which stops the whole forEach and
                            // lands in the outer catch.
                            if (acrchivoBd.getDesc_nombre_archivo().equals(path)
                                    && (acrchivoBd.getDesc_nombre_archivo().substring(0, 11)).equals(VariablesGlobales.getDatosUsuario().getRUC())
                                    && acrchivoBd.getInd_estado() == '3'
                                    && validacionFechaEnvio) {
                                // Failures in the hash, the insert or the copy for one file are
                                // dropped, so the remaining files are still processed.
                                try {
                                    // An envío is created only once per archivo. Later visits skip
                                    // both the insert and the copy.
                                    Envio env = getEnvioDAO().existeEnvio(new Envio(acrchivoBd.getNum_archivo()));
                                    if (env == null) {
                                        // The hash is taken from the validated file before it is
                                        // copied into envio.
                                        String valorHash = Utilitarios.getCodigoHash(local.getCanonicalPath() + File.separator + "validacion" + File.separator + acrchivoBd.getDesc_nombre_archivo());
                                        // The new envío starts in the registered state with an
                                        // empty ticket. cargarTablaEnvio reads an empty ticket as
                                        // 0% progress and no ticket number.
                                        getEnvioDAO().agregarEnvio(
                                                new Envio(
                                                        1,
                                                        acrchivoBd.getNum_archivo(),
                                                        new Date(),
                                                        new Date(),
                                                        valorHash,
                                                        Integer.parseInt(Estados.ESTADO_ENVIO_REGISTRADO.toString()),
                                                        ""
                                                )
                                        );
                                        // The copy overwrites any file of the same name already in
                                        // envio and keeps its timestamps.
                                        Files.copy(
                                                Paths.get(local.getCanonicalPath() + File.separator + "validacion" + File.separator + acrchivoBd.getDesc_nombre_archivo()),
                                                Paths.get(local.getCanonicalPath() + File.separator + "envio" + File.separator + acrchivoBd.getDesc_nombre_archivo()),
                                                StandardCopyOption.REPLACE_EXISTING,
                                                StandardCopyOption.COPY_ATTRIBUTES,
                                                LinkOption.NOFOLLOW_LINKS
                                        );
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        }
                    });
                }
                // The table is rebuilt from scratch so that newly registered envíos appear.
                cargarTablaEnvio(true);
                // Marks the tab event handled after the rebuild.
                event.consume();
            }
        } catch (Exception ex) {
            // Any failure outside the per-file block ends the visit with only a log entry. That
            // includes a missing validacion folder or a name shorter than 11 characters, and the
            // table is not reloaded in that case.
            LOGGER.error("======ex=========" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Send stays enabled only while at least one row is in the registered state. Paging and export
     * are hidden or disabled for an empty list.
     */
    private void habilitarBotonEnviar() {
        try {
            // Starts disabled, and any single row in the registered state turns it back on, so the
            // button's state never depends on row order.
            btn_enviar.setDisable(true);
            for (EnvioComprobante envioComprobante : obsEnvioTableList) {
                LOGGER.error("envio : " + envioComprobante.getEstadoEnvioExportar());
                // Compares the raw state code stored on the row, as text, not the rendered status
                // cell.
                if (envioComprobante.getEstadoEnvioExportar().equals(Estados.ESTADO_ENVIO_REGISTRADO.getValor())) {
                    btn_enviar.setDisable(false);
                }
            }
            // An empty list hides the pager and disables export, so export never writes a
            // header-only file from this screen.
            if (obsEnvioTableList.isEmpty()) {
                pagiEnviar.setVisible(false);
                btnExportarEnvio.setDisable(true);
            } else {
                pagiEnviar.setVisible(true);
                btnExportarEnvio.setDisable(false);
            }
        } catch (Exception ex) {
            // A failure here leaves the buttons in whatever state they reached.
            LOGGER.error("ERROR : " + ex.getMessage());
        }
    }

    /**
     * resp true means a fresh list, so the view returns to page 0. Otherwise the current page is
     * kept.
     */
    private void mostrarDatosEnvio(boolean resp) {
        // Button states are computed first from the whole list, independent of which page is
        // shown.
        habilitarBotonEnviar();
        if (resp == true) {
            // Shows rows 1 to 10 of the fresh list before the pager is reset.
            FuncionesFrecuentes.vistaPorPagina(obsEnvioTableList, tablaEnviar, 0, 10);
            FuncionesFrecuentes.resetearPagina(obsEnvioTableList, pagiEnviar);
            // Reset to the first page after a full reload.
            pagiEnviar.setCurrentPageIndex(0);
        } else {
            // Status updates keep the user on the page they were viewing.
            FuncionesFrecuentes.vistaPorPagina(obsEnvioTableList, tablaEnviar, pagiEnviar.getCurrentPageIndex(), 10);
        }
    }

    /**
     * resp true rebuilds the row list. False only refreshes the state and action cells of existing
     * rows.
     */
    public void cargarTablaEnvio(boolean resp) {
        // Any exception, such as a missing envio folder or an unparsable ticket, abandons the
        // load. The list may then be new but only partly filled, and the table is not re-sliced.
        try {

            if (resp == true) {
                // Only a full reload starts a new list. Update mode relies on the existing rows.
                obsEnvioTableList = FXCollections.observableArrayList();
            }
            // Recomputed so that this method also works when called from worker threads or
            // handlers before any tab visit.
            local = new File(IntegradorDesktopApp.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath() + "/..");
            // Rows come from files present in envio. An envío whose file has been removed from
            // that folder is not listed.
            File archivoTrabajo = new File(local.getCanonicalPath() + File.separator + "envio");
            // This needs the envio folder to exist, because a null listing throws inside the loop
            // and the load is abandoned.
            String[] paths = archivoTrabajo.list();
            // All envíos are loaded, whatever their state or owner, and filtered below.
            List<Envio> listEnvio = getEnvioDAO().extraerTodosEnvio();
            if (listEnvio != null) {
                // Numbers the visible rows from 1 and advances only on a match. It is both the
                // "N°" column value and the index used in update mode.
                Integer contadorTabla = 1;
                int count = 0;
                for (Envio env : listEnvio) {
                    for (String path : paths) {
                        // The same archivo lookup repeats for every file in the folder. Only the
                        // iteration whose name equals the file adds a row.
                        Archivo ar = getArchivoDAO().existeArchivo(new Archivo(env.getNum_archivo(), Estatico.COD_TIP_ARCH));
                        // The same name, RUC and date tests as in funcionalidadTab, but with no
                        // state test, so every state is shown.
                        if (ar != null && ar.getDesc_nombre_archivo().equals(path)
                                && (ar.getDesc_nombre_archivo().substring(0, 11)).equals(VariablesGlobales.getDatosUsuario().getRUC())
                                && Utilitarios.validarFechaVigenciaArchivo(ar.getDesc_nombre_archivo(), diasFecEnviarMostrar)) {
                            // Four new buttons are made for each row. Each one's handler captures
                            // this row's archivo and envío, so clicks act on the data as loaded.
                            Button botonReporte = FuncionesFrecuentes.verReporte();
                            reporteEnvio(ar, botonReporte, env);
                            Button botonReporteError = FuncionesFrecuentes.reporteErrorEnvio();
                            reporteErrorEnvio(ar, botonReporteError, env);
                            Button botonCancelar = FuncionesFrecuentes.cancelarEnvio();
                            cancelarEnvio(ar, botonCancelar, env);
                            Button botonEliminar = FuncionesFrecuentes.eliminarRegistro();
                            eliminaRegistroEnvio(ar, botonEliminar, env);
                            // Defaults used when the ticket is empty or has no '|'.
                            int porcentage_avance = 0;
                            String ticket = "";
                            // A null ticket would throw here. Envíos created by funcionalidadTab
                            // start with an empty string instead.
                            if (!env.getNumeroTicket().equals("")) {
                                // The ticket field holds "percentage|ticket". For example,
                                // "45|20240001" gives a progress of 45 and the ticket "20240001".
                                // Text without a '|' leaves progress at 0 and the ticket empty. A
                                // non-numeric percentage throws and aborts the whole load.
                                String arrayTicket[] = env.getNumeroTicket().split("\\|", -1);
                                // The -1 limit keeps empty trailing pieces, so "45|" still yields
                                // two parts: progress 45 and an empty ticket.
                                if (arrayTicket.length > 1) {
                                    String porcentajeEnvio = arrayTicket[0];
                                    String numeroTicket = arrayTicket[1];
                                    porcentage_avance = Integer.parseInt(porcentajeEnvio);
                                    ticket = numeroTicket;
                                }
                            }
                            // Full reload: each matching envío becomes a new row.
                            if (resp == true) {
                                EnvioComprobante envCom = new EnvioComprobante();
                                // Row number starts at 1 and follows match order, not the envío
                                // number.
                                envCom.setContReg(contadorTabla);
                                envCom.setNumEnvio(env.getNum_envio());
                                envCom.setNumArchivoEnvio(env.getNum_archivo());
                                envCom.setNombreArchivoEnvio(ar.getDesc_nombre_archivo());
                                // Shown as day/month/year with slashes, and the export writes this
                                // same text.
                                envCom.setFechaRegistro(FechasConversor.DDMMYYYY_SLASH.convertirFechaToString(env.getFec_envio()));
                                envCom.setAcciones(FuncionesFrecuentes.accionesEnvio(botonReporte, botonReporteError, botonCancelar, botonEliminar));
                                // Raw state code as text. It is read by habilitarBotonEnviar and
                                // used by exportarData as the key into getDetailEstado.
                                envCom.setEstadoEnvioExportar(env.getInd_estado().toString());
                                // Hash taken when the envío was registered, written to the export.
                                envCom.setHashEnvioExportar(env.getHashArchivo());
                                // Builds the status cell from the state code and the progress
                                // percentage parsed above.
                                envCom.setEstadoEnvio(FuncionesFrecuentes.estadoEnvio(env.getInd_estado().toString(), porcentage_avance));
                                // Empty when the ticket field held no '|'.
                                envCom.setNumeroTicketEnvioExportar(ticket);
                                obsEnvioTableList.add(envCom);
                            } else {
                                // Update mode indexes rows by the shown-row number (contadorTabla),
                                // so the list must hold the rows of the last full load in the same order.
                                obsEnvioTableList.get(contadorTabla - 1).setEstadoEnvio(FuncionesFrecuentes.estadoEnvio(env.getInd_estado().toString(), porcentage_avance));
                                // New buttons replace the old ones, so the enabled states follow
                                // the latest envío state.
                                obsEnvioTableList.get(contadorTabla - 1).setAcciones(FuncionesFrecuentes.accionesEnvio(botonReporte, botonReporteError, botonCancelar, botonEliminar));
                                obsEnvioTableList.get(contadorTabla - 1).setEstadoEnvioExportar(env.getInd_estado().toString());
                                obsEnvioTableList.get(contadorTabla - 1).setNumeroTicketEnvioExportar(ticket);
                            }
                            // Moves to the next visible row only after a match.
                            contadorTabla++;
                        }
                    }
                    count++;
                }
            }
            // resp decides whether the view jumps to page 0 or stays on the current page.
            mostrarDatosEnvio(resp);
        } catch (Exception e) {
            // Only the message is logged, not the stack.
            LOGGER.error("ERROR: " + e.getMessage());
        }
    }

    /**
     * Sets whether the report button is enabled for this envío and wires its hover tooltip and its
     * click action. By getDetailEstado, the enabled states are "Concluido Error.", "Concluido OK."
     * and "Cancelado".
     */
    private void reporteEnvio(Archivo arcchivo, Button botonReporteValidacion, Envio envio) {
        // The report is available only in states 8, 6 and 20.
        if (envio.getInd_estado().equals(8)
                || envio.getInd_estado().equals(6)
                || envio.getInd_estado().equals(20)) {
            // Enabled buttons keep their default style.
            botonReporteValidacion.setDisable(false);
        } else {
            botonReporteValidacion.setDisable(true);
            // The "disabled" style class is added once, because a new button is created for each
            // row on each load.
            botonReporteValidacion.getStyleClass().add("disabled");
        }

        // The tooltip is built on every hover, from the button's current position on screen.
        botonReporteValidacion.setOnMouseEntered(event -> {
            try {
                Label conceptolabel = new Label("Reporte de Envió");
                Tooltip tooltip = new Tooltip(conceptolabel.getText());
                tooltip.getStyleClass().add("ttipDeclaraciones");
                // Converts the button's local bounds to screen coordinates, so the tooltip follows
                // the window wherever it is.
                Bounds boundsInScreen = botonReporteValidacion.localToScreen(botonReporteValidacion.getBoundsInLocal());
                // The tooltip is placed under the button and shifted left by 1/20 of its screen x.
                Utilitarios.agregarToolTip(botonReporteValidacion, tooltip, ((boundsInScreen.getMinX() - (boundsInScreen.getMinX() / 20))), boundsInScreen.getMaxY());
            } catch (Exception ex) {
                // A hover failure is logged and does not affect the button.
                LOGGER.error(Util.getStackTraceFromException(ex));
            }
        });
        //Accion
        botonReporteValidacion.setOnAction((event) -> {
            try {

                // The controller gets this envío and the error catalogue before its root is shown,
                // so the dialog opens with this row's data.
                ControladorReporteEnvioEF crv = (ControladorReporteEnvioEF) AppScreenModulo.getInterfaz(RutasFormulario.RUTA_VENTANA_REPORTE_ENVIO).getController();
                crv.setInfoEnvio(envio, listCatalogoErrores);

                // Fetches the same report screen again, this time for its root pane.
                AnchorPane root = (AnchorPane) AppScreenModulo.getInterfaz(RutasFormulario.RUTA_VENTANA_REPORTE_ENVIO).getRoot();
                // The steps run in order: set the component, compute the position, anchor all four
                // sides at 0 so the pane fills its container, then open the dialog.
                controladorFormulario.setComponent(root);
                controladorFormulario.calcularPosicion();
                AnchorPane.setBottomAnchor(root, 0.0);
                AnchorPane.setTopAnchor(root, 0.0);
                AnchorPane.setLeftAnchor(root, 0.0);
                AnchorPane.setRightAnchor(root, 0.0);
                controladorFormulario.openPopDialog();

            } catch (Exception ex) {
                // If anything fails, the dialog is not opened.
                LOGGER.error("======ex=========" + ex.getMessage());
            }
        });
    }

    /**
     * Wires the delete button of a row. It is enabled only outside the in-progress, concluded,
     * cancelling, cancelled and 98 states, which leaves codes such as 0, 1, 3, 5 and 100
     * deletable.
     */
    private void eliminaRegistroEnvio(
            Archivo arc,
            Button botonEliminarEnvio,
            Envio env
    ) throws IOException {
        // Delete is refused in states 4, 6, 8, 7, 20 and 98 and allowed in any other.
        if (!env.getInd_estado().equals(4)
                && !env.getInd_estado().equals(6)
                && !env.getInd_estado().equals(8)
                && !env.getInd_estado().equals(7)
                && !env.getInd_estado().equals(20)
                && !env.getInd_estado().equals(98)) {
            // Enabled buttons keep their default style.
            botonEliminarEnvio.setDisable(false);
        } else {
            botonEliminarEnvio.setDisable(true);
            botonEliminarEnvio.getStyleClass().add("disabled");
        }

        // Same tooltip pattern as the report button, with the label "Eliminar Registro".
        botonEliminarEnvio.setOnMouseEntered(event -> {
            try {
                Label conceptolabel = new Label("Eliminar Registro");
                Tooltip tooltip = new Tooltip(conceptolabel.getText());
                tooltip.getStyleClass().add("ttipDeclaraciones");
                Bounds boundsInScreen = botonEliminarEnvio.localToScreen(botonEliminarEnvio.getBoundsInLocal());
                // The position is computed from the button's screen bounds. For example, a button
                // whose left edge is at x 400 gets its tooltip at x 380, level with its bottom
                // edge.
                Utilitarios.agregarToolTip(botonEliminarEnvio, tooltip, ((boundsInScreen.getMinX() - (boundsInScreen.getMinX() / 20))), boundsInScreen.getMaxY());

            } catch (Exception ex) {
                LOGGER.error("======ex=========" + ex.getMessage());
            }
        });
        // The click only opens a confirmation dialog. The records are removed inside
        // accion_aceptar.
        botonEliminarEnvio.setOnAction((event) -> {
            try {

                // Deletion order: errors, envío, validación and archivo records, then the
                // validacion file, the envio file and its zip. File delete failures are ignored.
                Callable<Integer> accion_aceptar = () -> {
                    // The deletes and the reload are queued on the FX thread because
                    // cargarTablaEnvio changes the table.
                    Platform.runLater(() -> {
                        try {
                            // Error rows go first, before the envío they belong to.
                            getErrorDAO().eliminarPorNumEnvio(new contribuyente3.registro.ssppclient.integrador.model.Error(1, env.getNum_envio()));
                            // Deletes the envío row this button was created with.
                            getEnvioDAO().eliminar(env);
                            // Both constructor arguments take the archivo number.
                            Validacion vldcn = new Validacion(env.getNum_archivo(), env.getNum_archivo());
                            getValidacionDAO().eliminar(vldcn);
                            // Deletes the archivo record last among the database rows, after the
                            // records that refer to its number.
                            getArchivoDAO().eliminar(new Archivo(env.getNum_archivo(), Estatico.COD_TIP_ARCH));
                            // Uses the current value of the static local, not the value it had
                            // when the row was built.
                            File fileArc = new File(local.getCanonicalPath() + File.separator + "validacion" + File.separator + arc.getDesc_nombre_archivo());
                            // The boolean results of the three deletes are not read, so a missing
                            // file is skipped silently.
                            fileArc.delete();
                            File fileEnv = new File(local.getCanonicalPath() + File.separator + "envio" + File.separator + arc.getDesc_nombre_archivo());
                            fileEnv.delete();
                            // split takes a regex, so "." matches any character. For "abc.txt" the
                            // first piece is "abc", and the zip deleted is "abc.zip".
                            File fileEnvZip = new File(local.getCanonicalPath() + File.separator + "envio" + File.separator + arc.getDesc_nombre_archivo().split(".txt")[0] + ".zip");
                            // Deletes the zip only when it exists under exactly that derived name.
                            fileEnvZip.delete();
                            // A full reload drops the deleted row and renumbers the rest.
                            cargarTablaEnvio(true);
                            // Called after a successful delete and reload. When an earlier step
                            // throws, the catch logs it and this call is skipped.
                            controladorFormulario.finalizarThread();
                        } catch (Exception ex) {
                            LOGGER.error("======ex=========" + ex.getMessage());
                        }
                    });
                    // The return value is not used by anything in this class.
                    return null;
                };
                // The message text comes from the bundle key NOE005. Only accion_aceptar carries
                // out the delete, and the second callable passed here does nothing.
                Logica.mostrarMensaje(AppScreenModulo.getTextoBundle("NOE005"),
                        IconoMensaje.INFO,
                        new String[]{
                            AppScreenModulo.getTextoBundle("MENSAJE_ACEPTAR"),
                            AppScreenModulo.getTextoBundle("MENSAJE_CANCELAR")
                        },
                        accion_aceptar,
                        () -> {
                            return null;
                        }
                );
            } catch (Exception ex) {
                // A failure while opening the dialog is only logged.
                LOGGER.error("======ex=========" + ex.getMessage());
            }
        });
    }

    /**
     * Wires the error-list button. Its click shows the stored send errors of this envío in a
     * message box.
     */
    private void reporteErrorEnvio(
            Archivo arc,
            Button botonReporteErrorEnvio,
            Envio env
    ) throws IOException {
        // The error report is available only in state 100.
        if (env.getInd_estado().equals(100)) {
            // The only enabled state is 100, which getDetailEstado labels "Error de Validación".
            botonReporteErrorEnvio.setDisable(false);
        } else {
            botonReporteErrorEnvio.setDisable(true);
            botonReporteErrorEnvio.getStyleClass().add("disabled");
        }

        // Same tooltip pattern, with the label "Errores Envió".
        botonReporteErrorEnvio.setOnMouseEntered(event -> {
            try {
                Label conceptolabel = new Label("Errores Envió");
                Tooltip tooltip = new Tooltip(conceptolabel.getText());
                tooltip.getStyleClass().add("ttipDeclaraciones");
                Bounds boundsInScreen = botonReporteErrorEnvio.localToScreen(botonReporteErrorEnvio.getBoundsInLocal());
                Utilitarios.agregarToolTip(botonReporteErrorEnvio, tooltip, ((boundsInScreen.getMinX() - (boundsInScreen.getMinX() / 20))), boundsInScreen.getMaxY());

            } catch (Exception ex) {
                LOGGER.error("======ex=========" + ex.getMessage());
            }
        });

        //Accion
        botonReporteErrorEnvio.setOnAction((event) -> {
            try {

                // Collects the whole message before showing it, so one box lists every error.
                StringBuilder mensajeError = new StringBuilder();
                // Reads error rows of this envío that carry the IND_ESTADO_2 flag.
                List<contribuyente3.registro.ssppclient.integrador.model.Error> listError = getErrorDAO().buscarPorNumEnvio(new contribuyente3.registro.ssppclient.integrador.model.Error(1, env.getNum_envio(), Estatico.IND_ESTADO_2));
                // A non-null but empty list makes get(0) throw. The catch then logs it and no
                // message box appears.
                if (listError != null) {
                    // Only the first stored error record is read. Its content is a JSON array of
                    // WSError. Num_linea must be numeric or valueOf throws.
                    List<WSError> listCat01 = Constantes.MANEJADOR_JSON.fromJson(listError.get(0).getArc_contenido(), new TypeToken<List<WSError>>() {
                    }.getType());
                    // Each WSError becomes a ReporteEnvio with its line, CPE id, code and the
                    // catalogue description.
                    List<ReporteEnvio> resulEnvio = new ArrayList<>();
                    listCat01.forEach((val) -> {
                        // A code missing from the catalogue gives a null description.
                        resulEnvio.add(new ReporteEnvio(Integer.valueOf(val.getNum_linea()), val.getCpe_id(), val.getCod_error(), listCatalogoErrores.get(val.getCod_error())));
                    });

                    // The header line comes before the numbered entries.
                    mensajeError.append("Errores de Envío: \n");
                    int contador = 1;
                    for (ReporteEnvio error : resulEnvio) {
                        // Each entry reads number, ".-", code, ":", description. For example, code
                        // E1 described as "X" becomes "1.-E1:X", and an unknown code prints "null"
                        // after the colon.
                        mensajeError.append(contador).append(".-").append(error.getError()).append(":")
                                .append(listCatalogoErrores.get(error.getError())).append("\n");
                        contador++;
                    }
                } else {
                    // Shown when the lookup returns null.
                    mensajeError.append("No hay errores \n");
                }
                // Shown with the error icon even when there are no errors.
                Logica.mostrarMensajeAceptar(mensajeError.toString() + "\n", IconoMensaje.ERROR);

            } catch (Exception ex) {
                LOGGER.error("======ex=========" + ex.getMessage());
            }
        });
    }

    /**
     * Wires the cancel button. Cancelling starts a worker thread once the user confirms.
     */
    private void cancelarEnvio(
            Archivo arc,
            Button botonCancelarEnvio,
            Envio env
    ) throws IOException {
        // Cancel is available only in state 98.
        if (env.getInd_estado().equals(98)) {
            // Enabled only in state 98, the waiting state that the startup refresh re-queries.
            botonCancelarEnvio.setDisable(false);
        } else {
            botonCancelarEnvio.setDisable(true);
            botonCancelarEnvio.getStyleClass().add("disabled");
        }

        // Same tooltip pattern, with the label "Cancelar Envio".
        botonCancelarEnvio.setOnMouseEntered(event -> {
            try {
                Label conceptolabel = new Label("Cancelar Envio");
                Tooltip tooltip = new Tooltip(conceptolabel.getText());
                tooltip.getStyleClass().add("ttipDeclaraciones");
                Bounds boundsInScreen = botonCancelarEnvio.localToScreen(botonCancelarEnvio.getBoundsInLocal());
                Utilitarios.agregarToolTip(botonCancelarEnvio, tooltip, ((boundsInScreen.getMinX() - (boundsInScreen.getMinX() / 20))), boundsInScreen.getMaxY());

            } catch (Exception ex) {
                LOGGER.error("======ex=========" + ex.getMessage());
            }
        });
        //Accion
        botonCancelarEnvio.setOnAction((event) -> {
            try {

                // Runs after the user accepts the dialog and queues the thread start on the FX
                // thread.
                Callable<Integer> accion_aceptar = () -> {
                    Platform.runLater(() -> {
                        try {
                            // Cancelling runs on its own thread, which receives this instance so
                            // it can reload the table.
                            CancelarEnviarArchivoThread hiloCancelarEnvioA = new CancelarEnviarArchivoThread(this, env, arc, local);
                            // The thread gets the current static local, the envío and the archivo
                            // of this row.
                            hiloCancelarEnvioA.start();
                            // Called right after the thread starts, without waiting for the
                            // cancellation to finish.
                            controladorFormulario.finalizarHilo();
                        } catch (Exception ex) {
                            LOGGER.error("======ex=========" + ex.getMessage());
                        }

                    });
                    // The value returned is not used in this class.
                    return 0;
                };
                // Starts the cancellation only through accion_aceptar. The other callable does
                // nothing.
                Logica.mostrarMensaje("Desea cancelar el proceso de Envio?",
                        IconoMensaje.INFO,
                        new String[]{
                            AppScreenModulo.getTextoBundle("MENSAJE_ACEPTAR"),
                            AppScreenModulo.getTextoBundle("MENSAJE_CANCELAR")
                        },
                        accion_aceptar,
                        () -> {
                            return 0;
                        }
                );

            } catch (Exception ex) {
                LOGGER.error("======ex=========" + ex.getMessage());
            }
        });
    }

    /**
     * Refreshes the day window, checks that the table has rows and that a pending envío exists,
     * then asks for confirmation. Acceptance queues the selection and submission of envíos on the
     * FX thread.
     */
    private void enviarArchivo() throws ExceptionBD, ExceptionSinPermiso, FileNotFoundException, UnsupportedEncodingException, IOException, ParseException {
        // Fetched again so the date filter below uses the current server setting.
        diasFecEnviarMostrar = obtieneFechaConfigurable(version, modulo);
        // An empty table shows the NOE002 error and sends nothing.
        if (!obsEnvioTableList.isEmpty()) {
            try {
                // Nothing in this callable runs until the user accepts the dialog.
                Callable<Integer> accion_aceptar = () -> {
                    Platform.runLater(() -> {
                        try {

                            // User parameters are reloaded on each send, so a changed thread count
                            // applies without a restart.
                            listParametroUsuario = controladorFormulario.listCatalogoParametroConfiguracion("par_user");
                            numeroHilosEnvio = Integer.parseInt(listParametroUsuario.get("numEnvio"));

                            // Recomputed so the tasks receive the current application folder.
                            local = new File(IntegradorDesktopApp.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath() + "/..");
                            File archivoTrabajo = new File(local.getCanonicalPath() + File.separator + "envio");
                            // As in cargarTablaEnvio, only envíos whose file is present in envio
                            // qualify.
                            String[] paths = archivoTrabajo.list();
                            // All envíos are scanned, and the state filter below picks the ones to
                            // send.
                            List<Envio> listArchivoEnvio = getEnvioDAO().extraerTodosEnvio();
                            List<Envio> listaFinalEnvio = new ArrayList<>();
                            if (listArchivoEnvio != null) {
                                for (Envio env : listArchivoEnvio) {
                                    for (String path : paths) {

                                        // The archivo lookup is repeated for every folder entry,
                                        // as in cargarTablaEnvio.
                                        Archivo ar = getArchivoDAO().existeArchivo(new Archivo(env.getNum_archivo(), Estatico.COD_TIP_ARCH));
                                        if (ar != null) {
                                            // Pieces 0 and 2 of the file name, as returned by
                                            // Utilitarios.obtenerInfoArchivo, serve as the RUC and
                                            // as the issue date for the checks below.
                                            String rucArchivo = Utilitarios.obtenerInfoArchivo(ar.getDesc_nombre_archivo(), 0);
                                            // The date test here is fechaRangoEmision on the date
                                            // piece, which differs from the
                                            // validarFechaVigenciaArchivo call cargarTablaEnvio
                                            // uses on the full name.
                                            boolean fecEmiArchivo = Utilitarios.fechaRangoEmision(Utilitarios.obtenerInfoArchivo(ar.getDesc_nombre_archivo(), 2), diasFecEnviarMostrar);

                                            // Only envíos whose file is present in envio, whose
                                            // RUC matches the user, that are in the validation-OK
                                            // state and whose issue date falls inside the window
                                            // are sent.
                                            if (ar.getDesc_nombre_archivo().equals(path)
                                                    && rucArchivo.equals(VariablesGlobales.getDatosUsuario().getRUC())
                                                    && env.getInd_estado() == Integer.parseInt(Estados.ESTADO_VALIDACION_OK.getValor())
                                                    && fecEmiArchivo) {

                                                // Copies are submitted, so the threads do not share
                                                // the listed instances.
                                                listaFinalEnvio.add(new Envio(env.getNum_envio(), env.getNum_archivo(),
                                                        env.getFec_envio(), env.getFec_envio(),
                                                        env.getHashArchivo(), env.getInd_estado(),
                                                        env.getNumeroTicket()));
                                            }
                                        }
                                    }
                                }
                            }
                            // The pool size comes from the "numEnvio" user parameter. If it is
                            // missing or not numeric, parseInt throws NumberFormatException, which
                            // the multi-catch below does not cover.
                            ExecutorService servicioHiloEnviar = Executors.newFixedThreadPool(numeroHilosEnvio);
                            // Each qualifying envío becomes one task. With 10 envíos and numEnvio
                            // 3, at most three run at once and the rest wait in the pool's queue.
                            for (Envio envioFinal : listaFinalEnvio) {
                                // Each task receives this instance and the current static local.
                                servicioHiloEnviar.submit(new EnviarArchivoThread(this, envioFinal, local));
                            }
                            // shutdown does not wait. The sends keep running after this method
                            // returns.
                            servicioHiloEnviar.shutdown();
                            // Called right after the tasks are queued, not after they finish.
                            controladorFormulario.finalizarHilo();
                        } catch (ExceptionBD | ExceptionSinPermiso | IOException | URISyntaxException ex) {
                            // Only these four exception types are caught. Others escape the
                            // runLater task.
                            LOGGER.error("Error: accion_aceptar envio=" + ex.getMessage());
                        }
                    });
                    // The return value is not used by anything in this class.
                    return 0;
                };

                // The confirmation is only offered when the envío lookup with (1, 1, 3) finds a
                // record. Otherwise the user is told nothing is pending.
                Envio envio = getEnvioDAO().listarPorEstado(new Envio(1, 1, 3));
                // A null result means nothing is pending, and the user is told so instead of being
                // asked to confirm.
                if (envio != null) {

                    // Sending happens only through accion_aceptar. The other callable does
                    // nothing.
                    Logica.mostrarMensaje("¿Está seguro de realizar el envío?",
                            IconoMensaje.INFO,
                            new String[]{
                                AppScreenModulo.getTextoBundle("MENSAJE_ACEPTAR"),
                                AppScreenModulo.getTextoBundle("MENSAJE_CANCELAR")
                            },
                            accion_aceptar,
                            () -> {
                                return null;
                            }
                    );

                } else {
                    // Shown when the pending lookup finds no record, even if the table has rows.
                    Logica.mostrarMensajeAceptar("No hay registros pendientes de Envío.\n", IconoMensaje.INFO);
                }
            } catch (Exception ex) {
                // Covers failures in the pending lookup or in opening the dialog. Exceptions
                // inside the queued work are handled in that block.
                LOGGER.error("Error enviarArchivosController=" + ex.getMessage());
            }
        } else {
            // Shown when the table list is empty.
            AppScreenModulo.FUNCIONES_GENERALES.mostrarMensaje(AppScreenModulo.getTextoBundle("NOE002"),
                    IconoMensaje.ERROR, null
            );
        }
    }

    /**
     * Called once from iniciar. It re-queries envíos that are still waiting, without asking the
     * user.
     */
    private void refrescarEnviarArchivosController() throws ExceptionBD, ExceptionSinPermiso, FileNotFoundException, UnsupportedEncodingException, IOException, ParseException {
        try {
            Callable<Integer> accion_aceptar = () -> {
                // The scan and task submission run on the FX thread, because call() below only
                // queues this block.
                Platform.runLater(() -> {
                    try {
                        LOGGER.info("====refrescarEnviarArchivosController Hilo Ini=====");
                        // Recomputed so this works before any tab visit.
                        local = new File(IntegradorDesktopApp.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath() + "/..");
                        File archivoTrabajo = new File(local.getCanonicalPath() + File.separator + "envio");
                        // Uses the envio folder listing, so only envíos with their file present
                        // are re-queried.
                        String[] paths = archivoTrabajo.list();
                        // All envíos are scanned, and the state filter below keeps the waiting
                        // ones.
                        List<Envio> listArchivoEnvio = getEnvioDAO().extraerTodosEnvio();
                        List<Envio> listaFinalEnvio = new ArrayList<>();
                        if (listArchivoEnvio != null) {
                            for (Envio env : listArchivoEnvio) {
                                for (String path : paths) {
                                    // The archivo lookup is repeated for every folder entry.
                                    Archivo ar = getArchivoDAO().existeArchivo(new Archivo(env.getNum_archivo(), Estatico.COD_TIP_ARCH));
                                    if (ar != null) {
                                        // Same RUC and issue-date pieces of the file name as in
                                        // enviarArchivo.
                                        String rucArchivo = Utilitarios.obtenerInfoArchivo(ar.getDesc_nombre_archivo(), 0);
                                        boolean fecEmiArchivo = Utilitarios.fechaRangoEmision(Utilitarios.obtenerInfoArchivo(ar.getDesc_nombre_archivo(), 2), diasFecEnviarMostrar);

                                        // Envíos waiting in the validating state are re-queried
                                        // under the same file, RUC and date checks.
                                        if (ar.getDesc_nombre_archivo().equals(path)
                                                && rucArchivo.equals(VariablesGlobales.getDatosUsuario().getRUC())
                                                && env.getInd_estado() == Integer.parseInt(Estados.ESTADO_ENVIO_VALIDANDO_SUNAT.getValor())
                                                && fecEmiArchivo) {

                                            // Copies are submitted, as in enviarArchivo, so tasks
                                            // do not share the listed instances.
                                            listaFinalEnvio.add(new Envio(env.getNum_envio(), env.getNum_archivo(),
                                                    env.getFec_envio(), env.getFec_envio(),
                                                    env.getHashArchivo(), env.getInd_estado(),
                                                    env.getNumeroTicket()));
                                        }
                                    }
                                }
                            }
                        }
                        // numeroHilosEnvio is overwritten here with the count of envíos to query.
                        numeroHilosEnvio = listaFinalEnvio.size();
                        // A pool needs at least one thread even when nothing qualifies
                        ExecutorService servicioHiloEnviar = Executors.newFixedThreadPool(Math.max(1, numeroHilosEnvio));
                        // Each envío is submitted together with its archivo record.
                        for (Envio envioFinal : listaFinalEnvio) {
                            // The archivo is fetched again for each envío and handed to the task.
                            Archivo archiv = getArchivoDAO().existeArchivo(new Archivo(envioFinal.getNum_archivo(), Estatico.COD_TIP_ARCH));
                            servicioHiloEnviar.submit(new ConsultarEnviarArchivoRefrescarThread(this, envioFinal, archiv, local));
                        }
                        // Accepts no new tasks, and the queued ones still run.
                        servicioHiloEnviar.shutdown();

                        // Called right after the re-queries are queued.
                        controladorFormulario.finalizarHilo();
                    } catch (ExceptionBD | ExceptionSinPermiso | IOException | URISyntaxException ex) {
                        // Other exception types escape the runLater task.
                        LOGGER.error("Error: accion_aceptar envio=" + ex.getMessage());
                    }
                });

                // The return value is not used by anything in this class.
                return 0;
            };

            // The background status refresh only starts when the lookup with (1, 1, 98) returns a
            // record. 98 is "Validando en SUNAT" in getDetailEstado.
            Envio envio = getEnvioDAO().listarPorEstado(new Envio(1, 1, 98));
            // A null result skips the refresh entirely, so no pool is created.
            if (envio != null) {
                // The refresh runs without a confirmation dialog. call() only queues the work on
                // the FX thread through runLater, so the DAO scan and pool creation happen there.
                accion_aceptar.call();
            }
        } catch (Exception ex) {
            // Logs failures of the lookup or of the call.
            LOGGER.error("Error enviarArchivosController=" + ex.getMessage());
        }
    }

    /**
     * Asks for a file name and writes every row of the current list, across all pages, as
     * '|'-separated text under a header line.
     */
    private void exportarData() {
        FileChooser fileReport = new FileChooser();
        // Only the .csv filter is offered in the save dialog.
        FileChooser.ExtensionFilter extFile = new FileChooser.ExtensionFilter("Archivo csv(*.csv)", "*.csv");
        fileReport.getExtensionFilters().add(extFile);

        // kk is the hour of day from 1 to 24, so midnight is written as 24, not 00.
        SimpleDateFormat formato = new SimpleDateFormat("yyyyMMdd_kkmmss");

        // Formats the current time for the file name. A save at 14:30:12 ends the name in
        // "_143012".
        String fechaActualString = formato.format(new Date());

        // No extension is added here, so the chosen filter and the platform decide whether ".csv"
        // is appended.
        fileReport.setInitialFileName("AF_envio_" + fechaActualString);

        // Sets up the file chooser through the shared general functions before it opens.
        AppScreenModulo.FUNCIONES_GENERALES.cargarPathChooser(fileReport);
        // Blocks until the user chooses. It returns null when the dialog is cancelled.
        File file = fileReport.showSaveDialog(AppScreenModulo.FUNCIONES_GENERALES.CONS_INTEGRADOR_PRINCIPAL.getEscenario_principal());

        StringBuilder repoCsv = new StringBuilder();

        // Five header fields, each followed by '|', in the same order as the row fields below.
        repoCsv.append("Nombre Archivo Envió");
        repoCsv.append("|");
        repoCsv.append("Estado Envió");
        repoCsv.append("|");
        repoCsv.append("Fecha de Envió");
        repoCsv.append("|");
        repoCsv.append("Numero de Ticket");
        repoCsv.append("|");
        repoCsv.append("Hash del archivo");
        repoCsv.append("|");

        // Rows use the same '|' separator as the header, and each line ends with a trailing '|'.
        for (EnvioComprobante archivoEnvio : obsEnvioTableList) {

            // The line break goes before each row, so the header needs no trailing newline.
            repoCsv.append("\n");
            // The file name as shown in the table.
            repoCsv.append(archivoEnvio.getNombreArchivoEnvio());
            repoCsv.append("|");
            // Every state code shown in the table must be a key of getDetailEstado. An unmapped
            // code yields null, and toString throws, aborting the export.
            repoCsv.append(getDetailEstado().get(archivoEnvio.getEstadoEnvioExportar()).toString());
            repoCsv.append("|");
            // The same day/month/year text the table shows.
            repoCsv.append(archivoEnvio.getFechaRegistro());
            repoCsv.append("|");
            // Empty for rows without a ticket.
            repoCsv.append(archivoEnvio.getNumeroTicketEnvioExportar());
            repoCsv.append("|");
            // The hash stored when the envío was registered.
            repoCsv.append(archivoEnvio.getHashEnvioExportar());
            repoCsv.append("|");
        }
        // The CSV text is built even when the dialog is cancelled. A null file just skips the
        // write.
        if (file != null) {
            // Writes the assembled text to the chosen file.
            this.guardarReporte(file, repoCsv);
        }
    }

    /**
     * Writes the text in one call and closes the writer. On failure, only a log entry marks that
     * nothing was saved.
     */
    private void guardarReporte(File file, StringBuilder cadenaCsv) {
        try {
            // PrintWriter replaces any existing file and uses the platform default charset.
            // println adds one trailing line break.
            PrintWriter writer = new PrintWriter(file);
            // println(Object) writes the builder's toString().
            writer.println(cadenaCsv);
            // Closing flushes the text to disk.
            writer.close();
        } catch (Exception e) {
            LOGGER.error("NO SE PUDO DESCARGAR" + Util.getStackTraceFromException(e));
        }
    }

    /**
     * Maps state codes, as text, to display labels. It builds a new map on every call, and
     * exportarData calls it once per row.
     */
    public Map<String, String> getDetailEstado() {
        Map<String, String> estados = new HashMap<String, String>();
        // Codes 0 and 6, like codes 1 and 8, have labels that differ only by a trailing period.
        estados.put("0", "Concluido OK");
        estados.put("1", "Concluido Error");
        estados.put("3", "Validado");
        estados.put("4", "Procesando");
        estados.put("5", "Error de Transmisión");
        estados.put("6", "Concluido OK.");
        estados.put("7", "Cancelando...");
        estados.put("8", "Concluido Error.");
        estados.put("20", "Cancelado");
        estados.put("98", "Validando en SUNAT");
        estados.put("100", "Error de Validación");
        return estados;
    }

    /**
     * This returns the day window used to filter files by date. The default is 6, and it is
     * returned when there is no connection, when the response is not 200, when the call fails, or
     * when no matching parameter is present.
     */
    public int obtieneFechaConfigurable(String version, String modulo) {
        // Returned whenever no valid server value is obtained.
        int fechaConfigurable = 6;
        // Refreshed on each call so the request carries the user's current token.
        access_token = VariablesGlobales.getDatosUsuario().getToken();
        // With no connection the default is returned without any network call.
        if (VariablesGlobales.hayInternet()) {
            try {
                // A new client and a single-connection manager are built on each call, using the
                // default SSL context for https.
                SSLContext sslContext = SSLContexts.createDefault();

                SSLConnectionSocketFactory sslsf = new SSLConnectionSocketFactory(sslContext);

                Registry<ConnectionSocketFactory> socketFactoryRegistry
                        = RegistryBuilder.<ConnectionSocketFactory>create().register("https", sslsf)
                                .register("http", new PlainConnectionSocketFactory())
                                .build();

                BasicHttpClientConnectionManager connectionManager = new BasicHttpClientConnectionManager(socketFactoryRegistry);
                HttpClient httpClient = HttpClients.custom().setSSLSocketFactory(sslsf)
                        .setConnectionManager(connectionManager).build();
                // The endpoint comes from the url.properties resource, under the key
                // url_servicios_actualizarclie.
                String urlServiciosPublicos = Util.infoProperties("/configuracion/url.properties", URLServicio.class).getProperty("url_servicios_actualizarclie");
                // Jackson maps the response JSON into WSActualizarCliente below.
                ObjectMapper mapperObj = new ObjectMapper();
                // A GET that carries a JSON body. Apache HttpGet cannot hold an entity, hence the
                // subclass below.
                HttpGetWithEntity e = new HttpGetWithEntity();
                // The body is JSON, and the user's token goes in a Bearer header.
                e.setHeader("Content-Type", "application/json");
                e.setHeader("Authorization", "Bearer " + access_token);
                // The body names the module whose parameters are requested.
                HttpEntity entity = new StringEntity("{\"modulo\":\"" + modulo + "\"} ");
                // The URI must be a valid absolute URL. Otherwise the URI constructor or execute
                // throws and the default is used.
                e.setURI(new URI(urlServiciosPublicos));
                e.setEntity(entity);
                // Blocks until the server answers or the connection fails.
                HttpResponse resp = httpClient.execute(e);
                // Reads the response body with the platform default charset.
                BufferedReader rd = new BufferedReader(new InputStreamReader(resp.getEntity().getContent()));

                JSONParser j = new JSONParser();
                // The cast needs a JSON object at the top level. An array body throws a
                // ClassCastException, which lands in the catch.
                JSONObject jsonObj = (JSONObject) j.parse(rd);
                // The body is parsed before the status is checked, so a non-JSON error body throws
                // into the catch and the default is used.
                if ("200".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
                    // The parsed object is re-serialized to text and mapped by Jackson into
                    // WSActualizarCliente.
                    WSActualizarCliente lista = mapperObj.readValue(jsonObj.toString(), WSActualizarCliente.class);
                    String valorObtenido = "";
                    // A null parameter list throws here, and the default is returned.
                    for (int i = 0; i < lista.getLstParametros().size(); i++) {
                        // The parameter only counts when both the name is "diasPermitidos" and the
                        // type is "AF". The first match wins. A non-numeric value throws, and the
                        // default is returned.
                        if ("diasPermitidos".equals(lista.getLstParametros().get(i).getNomParametro()) && "AF".equals(lista.getLstParametros().get(i).getCodTipoParametro())) {
                            // The value is kept as text for the log before it is parsed.
                            valorObtenido = lista.getLstParametros().get(i).getValParametro();
                            fechaConfigurable = Integer.parseInt(valorObtenido);
                            break;
                        }
                    }
                    LOGGER.info("valorObtenido---:" + valorObtenido);
                    // Returns the parsed value, or 6 when no parameter matched.
                    return fechaConfigurable;
                } else {
                    // Any status other than 200 is logged, and the method falls through to the
                    // default.
                    LOGGER.error("===Status Code 500===" + resp.getStatusLine().getStatusCode());

                }
            } catch (Exception e) {
                // Connection, parse and mapping failures all end here and return the default.
                LOGGER.error("===error al conectarse al servicio::: ....===" + e.getMessage());
            }
        }
        // Reached when there is no connection, on a non-200 status, or after a failure.
        return fechaConfigurable;
    }

    /**
     * A request that reports GET as its method but extends the entity-enclosing base, so a body
     * can be attached.
     */
    public class HttpGetWithEntity extends HttpEntityEnclosingRequestBase {

        /**
         * The method name reported to HttpClient, so the request goes out as a GET while still
         * carrying the entity set on it.
         */
        public final static String METHOD_NAME = "GET";

        @Override
        public String getMethod() {
            return METHOD_NAME;
        }
    }
}
