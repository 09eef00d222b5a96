/*
 * Runs the "send documents" tab of a JavaFX desktop client. It joins send records (Envio) with
 * their file records (Archivo) and with file names found in the "envio" and "validacion" folders
 * one level above the application's code location. The joined rows go into obsEnvioTableList,
 * which is shown ten rows per page. Each row gets four action buttons, and background threads
 * submit sends or poll their progress. The constructor must run before iniciar, which builds the
 * columns, starts polling for sends in state 98 and wires the tab, send and export handlers. A
 * remote configuration call supplies the validity window in days, 6 by default, which limits which
 * files are listed and sent.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.funcionalidad;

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

import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.controller.ControladorFormulario;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.controller.ControladorReporteEnvioEF;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.threads.CancelarEnviarArchivoThread;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.threads.ConsultarEnviarArchivoRefrescarThread;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.threads.EnviarArchivoThread;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.AppScreenModulo;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.Estatico;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.FuncionesFrecuentes;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.Logica;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean.EnvioComprobante;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean.ReporteEnvio;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean.WSError;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.enums.Estados;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.enums.RutasFormulario;

/**
 * Implementacion y funcionalidades para Envio de Comprobantes
 */
public class FuncionesEnviar {

    private static final Logger LOGGER = Logger.getLogger(FuncionesEnviar.class);
    /**
     * Kept public; funcionalidadTab selects this pane's first tab to move the user off the send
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
     * Holds every matched row, not just the visible page. A full reload replaces this object, so
     * code that needs the current rows must read the field again instead of keeping an old
     * reference.
     */
    ObservableList<EnvioComprobante> obsEnvioTableList = FXCollections.observableArrayList();
    private ControladorFormulario controladorFormulario;
    /**
     * Maps error codes to their descriptions. It is passed to the report window and also turns
     * error codes into text in the error popup.
     */
    private Map<String, String> listCatalogoErrores = new HashMap<>();
    /**
     * Reloaded from the "par_user" configuration each time a send is confirmed. Only its
     * "numEnvio" entry is read here.
     */
    private Map<String, String> listParametroUsuario = new HashMap<>();
    private Map<String, String> listParametroSunat = new HashMap<>();
    /**
     * Size of the send thread pool. It starts at 3, enviarArchivo replaces it with the user's
     * "numEnvio" value, and the refresh path overwrites it with the number of pending sends.
     */
    private Integer numeroHilosEnvio = 3;
    /**
     * Validity window in days for the date check in Utilitarios.validarFechaVigenciaArchivo. It is
     * reloaded from the service at construction, on each tab selection and on each send attempt.
     */
    private Integer diasFechaVigenciaValidacion = 0;
    /**
     * Folder one level above the application's code location. It is static, so every instance and
     * every thread that receives it share one value. Each loading path sets it before use, and the
     * delete and cancel handlers depend on an earlier load having set it.
     */
    private static File local;
    /**
     * The five DAO fields start as null and are created on first use by their getters, so other
     * code should use the getters instead of these fields.
     */
    private IArchivoDAO archivoDAO;
    private IEnvioDAO envioDAO;
    private IErrorDAO errorDAO;
    private ICdrDAO cdrDAO;
    private IValidacionDAO validacionDAO;
    /**
     * Both are static and are overwritten by every constructor call. modulo is sent in the request
     * body of obtieneFechaConfigurable.
     */
    public static String version;
    public static String modulo;
    /**
     * Read once when the object is created; obtieneFechaConfigurable reads the token again before
     * each request, so a renewed token is picked up there.
     */
    String access_token = VariablesGlobales.getDatosUsuario().getToken();

    /**
     * Creates the DAO through PersistenciaFactory on the first call and returns the same cached
     * instance on later calls; the other four getters below work the same way.
     */
    public IArchivoDAO getArchivoDAO() {
        if (archivoDAO == null) {
            archivoDAO = PersistenciaFactory.crearArchivoDAO();
        }
        return archivoDAO;
    }

    public IEnvioDAO getEnvioDAO() {
        if (envioDAO == null) {
            envioDAO = PersistenciaFactory.crearEnvioDAO();
        }
        return envioDAO;
    }

    public IErrorDAO getErrorDAO() {
        if (errorDAO == null) {
            errorDAO = PersistenciaFactory.crearErrorDAO();
        }
        return errorDAO;
    }

    public ICdrDAO getCdrDAO() {
        if (cdrDAO == null) {
            cdrDAO = PersistenciaFactory.crearCdrDAO();
        }
        return cdrDAO;
    }

    public IValidacionDAO getValidacionDAO() {
        if (validacionDAO == null) {
            validacionDAO = PersistenciaFactory.crearValidacionDAO();
        }
        return validacionDAO;
    }

    /**
     * Stores the widgets and maps supplied by the form controller. It also calls the configuration
     * service synchronously, so construction waits until that request finishes or fails.
     */
    public FuncionesEnviar(ControladorFormulario controF,
            TableView<EnvioComprobante> tablaEnviar,
            Button btn_enviar,
            Pagination pagiEnviar,
            TabPane tapPrin,
            Tab tabEnv,
            Map<String, String> listCatErr,
            Button btnExportarEnvio,
            Map<String, String> _listParametroSunat) {

        this.controladorFormulario = controF;
        this.tablaEnviar = tablaEnviar;
        this.btn_enviar = btn_enviar;
        this.pagiEnviar = pagiEnviar;
        this.tab_pane_principal = tapPrin;
        this.tab_enviar = tabEnv;
        this.listCatalogoErrores = listCatErr;
        this.btnExportarEnvio = btnExportarEnvio;
        this.listParametroSunat = _listParametroSunat;
        version = "v.3.1";
        modulo = "GEN";
        // Without internet, or if the call fails, this yields the default of 6 days.
        diasFechaVigenciaValidacion = obtieneFechaConfigurable(this.version, this.modulo);
    }

    /**
     * Must be called once after construction. The order matters: the columns are built before any
     * load fills rows, and the refresh runs before the user can press send.
     */
    public void iniciar() {

        tablaEnviar.setPlaceholder(new Label("No existen registros para mostrar"));

        // On every page change, the page listener takes ten rows from the full list for the new
        // index, e.g. page 2 shows rows 21 to 30.
        pagiEnviar.currentPageIndexProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                FuncionesFrecuentes.vistaPorPagina(obsEnvioTableList, tablaEnviar, newValue.intValue(), 10);
            }
        });
        inicializarTablaEnvio();

        try {
            // The first refresh only polls sends in state 98. A failure here is logged and the
            // rest of the wiring still happens.
            refrescarEnviarArchivosController();
        } catch (Exception e) {
            LOGGER.error("====error==refrescarEnviarArchivosController======" + e.getMessage());
        }

        // The handler also fires when the tab loses selection, so the work runs only when the tab
        // is the selected one.
        tab_enviar.setOnSelectionChanged(event -> {
            try {
                if (tab_enviar.isSelected()) {
                    funcionalidadTab(event);
                    controladorFormulario.subTitulo("Envío de Documentos");
                }
            } catch (Exception e) {
                LOGGER.error("====error==tab_enviar======");
            }
        });

        // Checked exceptions from the send flow are logged with their stack trace; the user sees
        // no dialog for them.
        btn_enviar.setOnAction(event -> {
            try {
                enviarArchivo();
            } catch (ExceptionBD | ExceptionSinPermiso | IOException | ParseException e) {
                LOGGER.error(Util.getStackTraceFromException(e));
            }

        });

        btnExportarEnvio.setOnAction(event -> exportarData());

    }

    /**
     * Se crea la tabla para enviar
     */
    public void inicializarTablaEnvio() {
        // Clearing first lets this method run more than once without adding duplicate columns.
        tablaEnviar.getColumns().clear();

        numEnvio = new TableColumn("N°");
        nombreArcEnvio = new TableColumn("Nombre Archivo");
        estadoEnvio = new TableColumn("Estado Envío");
        fechaEnvio = new TableColumn("Fecha Registro");
        acciones = new TableColumn("Acciones");

        // Widths are bound as fractions of the table width: 1/9 + 1/3 + 1/5 + 1/7 + 1/5 ≈ 0.987,
        // so the five columns take about 98.7% of it and follow resizes.
        numEnvio.prefWidthProperty().bind(tablaEnviar.widthProperty().divide(9));
        // PropertyValueFactory looks up a getter by property name, so "contReg" reads getContReg()
        // from EnvioComprobante. Renaming a bean property means changing these strings too.
        numEnvio.setCellValueFactory(new PropertyValueFactory<>("contReg"));
        nombreArcEnvio.prefWidthProperty().bind(tablaEnviar.widthProperty().divide(3));
        nombreArcEnvio.setCellValueFactory(new PropertyValueFactory<>("nombreArchivoEnvio"));
        estadoEnvio.prefWidthProperty().bind(tablaEnviar.widthProperty().divide(5));
        estadoEnvio.setCellValueFactory(new PropertyValueFactory<>("estadoEnvio"));
        fechaEnvio.prefWidthProperty().bind(tablaEnviar.widthProperty().divide(7));
        fechaEnvio.setCellValueFactory(new PropertyValueFactory<>("fechaRegistro"));
        acciones.prefWidthProperty().bind(tablaEnviar.widthProperty().divide(5));
        acciones.setCellValueFactory(new PropertyValueFactory<>("acciones"));

        numEnvio.setStyle("-fx-alignment: BASELINE_CENTER;");
        nombreArcEnvio.setStyle("-fx-alignment: BASELINE_LEFT;");
        estadoEnvio.setStyle("-fx-alignment: BASELINE_CENTER;");
        fechaEnvio.setStyle("-fx-alignment: BASELINE_CENTER;");
        acciones.setStyle("-fx-alignment: BASELINE_CENTER;");

        tablaEnviar.getColumns().add(numEnvio);
        tablaEnviar.getColumns().add(nombreArcEnvio);
        tablaEnviar.getColumns().add(estadoEnvio);
        tablaEnviar.getColumns().add(fechaEnvio);
        tablaEnviar.getColumns().add(acciones);

    }

    /**
     * Recomputes the validity window, then does one of two things. If any file of this type is in
     * state '1', it returns the user to the first tab. Otherwise it registers a send for each
     * validated file and reloads the table.
     */
    private void funcionalidadTab(Event event) {
        diasFechaVigenciaValidacion = obtieneFechaConfigurable(this.version, this.modulo);
        try {
            // A non-null result means at least one matching file exists, and the tab refuses to
            // open until none do.
            if (getArchivoDAO().listarPorEstado(new Archivo(0, '1', Estatico.COD_TIP_ARCH)) != null) {
                tab_pane_principal.getSelectionModel().selectFirst();
                Logica.mostrarMensajeAceptar("Hay validaciones en Proceso, por favor, espere a que terminen las validaciones.", IconoMensaje.INFO);
            } else {
                // getCanonicalPath below resolves the "/..", giving the folder that contains the
                // code location, e.g. the folder holding the application jar.
                local = new File(IntegradorDesktopApp.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath() + "/..");
                File archivoTrabajo = new File(local.getCanonicalPath() + File.separator + "envio");

                // The "envio" folder is created on demand; the return value of mkdir is ignored.
                if (!archivoTrabajo.exists()) {
                    if (archivoTrabajo.mkdir()) {
                    }
                }
                File archivoTrabajoVal = new File(local.getCanonicalPath() + File.separator + "validacion");
                // The "validacion" folder is expected to exist, since its listing is looped over
                // below.
                String[] paths = archivoTrabajoVal.list();
                List<Archivo> listArchivo = getArchivoDAO().extraerTodosArchivo(new Archivo("", Estatico.COD_TIP_ARCH));
                if (listArchivo != null) {
                    // Each file record is compared with each name in "validacion", so a record is
                    // handled only when a file of the same name is on disk.
                    listArchivo.forEach((Archivo acrchivoBd) -> {

                        boolean validacionFechaEnvio = false;
                        for (String path : paths) {
                            try {
                                // The date check runs again for every folder entry but depends
                                // only on the file name. If it throws, the file counts as outside
                                // the window.
                                validacionFechaEnvio = Utilitarios.validarFechaVigenciaArchivo(acrchivoBd.getDesc_nombre_archivo(), diasFechaVigenciaValidacion);
                            } catch (Exception e) {
                                validacionFechaEnvio = false;
                            }
                            // The four conditions are: same name as the folder entry, first 11
                            // characters equal to the logged-in user's RUC, file state '3', and a
                            // passing date check.
                            if (acrchivoBd.getDesc_nombre_archivo().equals(path) && acrchivoBd.getDesc_nombre_archivo().substring(0, 11).equals(VariablesGlobales.getDatosUsuario().getRUC())
                                    && acrchivoBd.getInd_estado() == '3' && validacionFechaEnvio) {
                                try {

                                    // A send is created only when none exists for this file
                                    // number, so selecting the tab again does not register the
                                    // same file twice.
                                    Envio env = getEnvioDAO().existeEnvio(new Envio(acrchivoBd.getNum_archivo()));
                                    if (env == null) {
                                        // The hash is taken from the copy in "validacion" before
                                        // it is copied, so the stored hash describes the bytes
                                        // that are placed in "envio".
                                        String valorHash = Utilitarios.getCodigoHash(local.getCanonicalPath() + File.separator + "validacion" + File.separator + acrchivoBd.getDesc_nombre_archivo());
                                        // The new send gets the current time for both dates, the
                                        // state code from Estados.ESTADO_ENVIO_REGISTRADO parsed
                                        // as an integer, and an empty ticket string.
                                        // cargarTablaEnvio treats an empty ticket as 0% progress
                                        // and no ticket number.
                                        getEnvioDAO().agregarEnvio(new Envio(1, acrchivoBd.getNum_archivo(), new Date(), new Date(),
                                                valorHash, Integer.parseInt(Estados.ESTADO_ENVIO_REGISTRADO.toString()), ""));

                                        // The copy replaces any file of the same name in "envio",
                                        // keeps file attributes and does not follow symbolic
                                        // links. A failure for one file is caught here and the
                                        // loop goes on with the next file.
                                        Files.copy(Paths.get(local.getCanonicalPath() + File.separator + "validacion" + File.separator + acrchivoBd.getDesc_nombre_archivo()),
                                                Paths.get(local.getCanonicalPath() + File.separator + "envio" + File.separator + acrchivoBd.getDesc_nombre_archivo()),
                                                StandardCopyOption.REPLACE_EXISTING,
                                                StandardCopyOption.COPY_ATTRIBUTES,
                                                LinkOption.NOFOLLOW_LINKS);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
                }
                // Always a full reload, so the list is rebuilt and the first page is shown.
                cargarTablaEnvio(true);
                event.consume();
            }
        } catch (Exception ex) {
            LOGGER.error("======ex=========" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Enables the send button only if at least one row has state "3", which getDetailEstado labels
     * "Validado". With no rows, it hides pagination and disables export.
     */
    private void habilitarBotonEnviar() {
        try {
            btn_enviar.setDisable(true);
            for (EnvioComprobante envioComprobante : obsEnvioTableList) {
                if (envioComprobante.getEstadoEnvioExportar().equals("3")) {
                    btn_enviar.setDisable(false);
                }
            }
            if (obsEnvioTableList.isEmpty()) {
                pagiEnviar.setVisible(false);
                btnExportarEnvio.setDisable(true);
            } else {
                pagiEnviar.setVisible(true);
                btnExportarEnvio.setDisable(false);
            }

        } catch (Exception ex) {
            LOGGER.error("ERROR : " + ex.getMessage());
        }
    }

    /**
     * When resp is true, after a full reload, it shows the first page and recomputes the page
     * count. Otherwise it re-slices the current page so updated cells appear in place.
     */
    private void mostrarDatosEnvio(boolean resp) {
        habilitarBotonEnviar();
        if (resp) {
            FuncionesFrecuentes.vistaPorPagina(obsEnvioTableList, tablaEnviar, 0, 10);
            FuncionesFrecuentes.resetearPagina(obsEnvioTableList, pagiEnviar);
            pagiEnviar.setCurrentPageIndex(0);
        } else {
            FuncionesFrecuentes.vistaPorPagina(obsEnvioTableList, tablaEnviar, pagiEnviar.getCurrentPageIndex(), 10);
        }
    }

    /**
     * When resp is true, the list is rebuilt from the database. When it is false, the rows already
     * in the list are updated by position. A send appears only if its file record matches a name
     * in "envio", starts with the user's RUC and passes the date window. Any exception stops the
     * load and is only logged.
     */
    public void cargarTablaEnvio(boolean resp) {
        int count = 0;
        try {

            if (resp) {
                obsEnvioTableList = FXCollections.observableArrayList();
            }
            local = new File(IntegradorDesktopApp.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath() + "/..");
            File archivoTrabajo = new File(local.getCanonicalPath() + File.separator + "envio");
            // Only file names present in the "envio" folder can produce rows.
            String[] paths = archivoTrabajo.list();
            List<Envio> listEnvio = getEnvioDAO().extraerTodosEnvio();
            if (listEnvio != null) {
                // contadorTabla numbers the matched rows starting at 1. count counts processed
                // send records and is used only in the error log.
                Integer contadorTabla = 1;
                count = 0;
                for (Envio env : listEnvio) {
                    for (String path : paths) {

                        // The file record is looked up inside the folder loop, so there is one
                        // database query per send for each folder entry.
                        Archivo ar = getArchivoDAO().existeArchivo(new Archivo(env.getNum_archivo(), Estatico.COD_TIP_ARCH));
                        if (ar != null && ar.getDesc_nombre_archivo().equals(path) && ar.getDesc_nombre_archivo().substring(0, 11).equals(VariablesGlobales.getDatosUsuario().getRUC())
                                && Utilitarios.validarFechaVigenciaArchivo(ar.getDesc_nombre_archivo(), diasFechaVigenciaValidacion)) {
                            // Each helper sets whether its button is enabled from this send's
                            // state and binds the button's handlers to this row's send and file.
                            Button botonReporte = FuncionesFrecuentes.verReporte();
                            reporteEnvio(ar, botonReporte, env);
                            Button botonReporteError = FuncionesFrecuentes.reporteErrorEnvio();
                            reporteErrorEnvio(ar, botonReporteError, env);
                            Button botonCancelar = FuncionesFrecuentes.cancelarEnvio();
                            cancelarEnvio(ar, botonCancelar, env);
                            Button botonEliminar = FuncionesFrecuentes.eliminarRegistro();
                            eliminaRegistroEnvio(ar, botonEliminar, env);

                            // el ticket se guarda como "porcentaje|numeroTicket"
                            int porcentage_avance = 0;
                            String ticket = "";
                            // Example: "45|ABC" gives 45% progress and ticket "ABC". With the -1
                            // limit, "45|" gives ["45",""], so the ticket is "". A value without
                            // "|" leaves 0 and "". A part before "|" that is not a number throws
                            // and stops the whole load.
                            if (!env.getNumeroTicket().equals("")) {
                                String[] numero_ticket = env.getNumeroTicket().split("\\|", -1);
                                if (numero_ticket.length > 1) {
                                    String porcentajeEnvio = numero_ticket[0];
                                    String numeroTicket = numero_ticket[1];
                                    porcentage_avance = Integer.parseInt(porcentajeEnvio);
                                    ticket = numeroTicket;
                                }
                            }

                            if (resp) {
                                // A new row keeps the raw state code and the hash for export, next
                                // to the display cells.
                                EnvioComprobante envCom = new EnvioComprobante();

                                envCom.setContReg(contadorTabla);

                                envCom.setNumEnvio(env.getNum_envio());
                                envCom.setNumArchivoEnvio(env.getNum_archivo());
                                envCom.setNombreArchivoEnvio(ar.getDesc_nombre_archivo());
                                // The registration date is shown as day/month/year separated by
                                // slashes.
                                envCom.setFechaRegistro(FechasConversor.DDMMYYYY_SLASH.convertirFechaToString(env.getFec_envio()));
                                envCom.setAcciones(FuncionesFrecuentes.accionesEnvio(botonReporte, botonReporteError, botonCancelar, botonEliminar));
                                envCom.setEstadoEnvioExportar(env.getInd_estado().toString());

                                envCom.setHashEnvioExportar(env.getHashArchivo());
                                // The state cell is built from the state code together with the
                                // parsed progress percentage.
                                envCom.setEstadoEnvio(FuncionesFrecuentes.estadoEnvio(env.getInd_estado().toString(), porcentage_avance));
                                envCom.setNumeroTicketEnvioExportar(ticket);
                                obsEnvioTableList.add(envCom);
                            } else {
                                // Update mode indexes rows by the shown-row number (contadorTabla),
                                // so the list must hold the rows of the last full load in the same order.
                                obsEnvioTableList.get(contadorTabla - 1).setEstadoEnvio(FuncionesFrecuentes.estadoEnvio(env.getInd_estado().toString(), porcentage_avance));
                                // The buttons are recreated on each refresh, so the action cell is
                                // replaced as well, picking up the new enabled states and
                                // handlers.
                                obsEnvioTableList.get(contadorTabla - 1).setAcciones(FuncionesFrecuentes.accionesEnvio(botonReporte, botonReporteError, botonCancelar, botonEliminar));
                                obsEnvioTableList.get(contadorTabla - 1).setEstadoEnvioExportar(env.getInd_estado().toString());
                                obsEnvioTableList.get(contadorTabla - 1).setNumeroTicketEnvioExportar(ticket);
                            }
                            // The counter moves only on matched rows, which keeps positions in
                            // line with how rows were added on the last full load.
                            contadorTabla++;
                        }
                    }
                    count++;
                }
            }
            mostrarDatosEnvio(resp);
        } catch (Exception e) {
            // count shows how many send records were processed before the failure.
            LOGGER.error("ERROR: " + e.getMessage() + "count:" + count);
        }
    }

    /**
     * The report button is enabled only for states 8, 6 and 20, which getDetailEstado labels
     * "Concluido Error.", "Concluido OK." and "Cancelado". Disabled buttons also get the
     * "disabled" style class.
     */
    private void reporteEnvio(Archivo arcchivo, Button botonReporteValidacion, Envio envio) {
        if (envio.getInd_estado().equals(8)
                || envio.getInd_estado().equals(6)
                || envio.getInd_estado().equals(20)) {
            botonReporteValidacion.setDisable(false);

        } else {
            botonReporteValidacion.setDisable(true);
            botonReporteValidacion.getStyleClass().add("disabled");
        }
        // The tooltip is placed just below the button and slightly left of it, at minX − minX/20.
        // Example: minX 400 gives x = 380.
        botonReporteValidacion.setOnMouseEntered(e -> {
            try {
                Label conceptolabel = new Label("Reporte de Envio");
                Tooltip tooltip = new Tooltip(conceptolabel.getText());
                tooltip.getStyleClass().add("ttipDeclaraciones");
                Bounds boundsInScreen = botonReporteValidacion.localToScreen(botonReporteValidacion.getBoundsInLocal());
                Utilitarios.agregarToolTip(botonReporteValidacion, tooltip, boundsInScreen.getMinX() - (boundsInScreen.getMinX() / 20), boundsInScreen.getMaxY());
            } catch (Exception ex) {
                LOGGER.error(Util.getStackTraceFromException(ex));
            }

        });

        // Passes this row's send and the error catalogue to the report controller. The root is
        // anchored at 0 on all four sides so it fills its container, and then the popup opens.
        botonReporteValidacion.setOnAction(e -> {
            try {
                ControladorReporteEnvioEF crv = (ControladorReporteEnvioEF) AppScreenModulo.getInterfaz(RutasFormulario.RUTA_VENTANA_REPORTE_ENVIO).getController();
                crv.setInfoEnvio(envio, listCatalogoErrores);
                AnchorPane root = (AnchorPane) AppScreenModulo.getInterfaz(RutasFormulario.RUTA_VENTANA_REPORTE_ENVIO).getRoot();
                controladorFormulario.setComponent(root);
                controladorFormulario.calcularPosicion();
                AnchorPane.setBottomAnchor(root, 0.0);
                AnchorPane.setTopAnchor(root, 0.0);
                AnchorPane.setLeftAnchor(root, 0.0);
                AnchorPane.setRightAnchor(root, 0.0);
                controladorFormulario.openPopDialog();
            } catch (Exception ex) {
                LOGGER.error(Util.getStackTraceFromException(ex));
                LOGGER.error("======ex=========" + ex.getMessage());
            }
        });

    }

    /**
     * Delete is enabled unless the state is 4, 6, 7, 8, 20 or 98. In getDetailEstado these are in
     * progress, concluded, cancelling, cancelled or validating.
     */
    private void eliminaRegistroEnvio(Archivo arc, Button botonEliminarEnvio, Envio env) throws IOException {
        if (!env.getInd_estado().equals(4) && !env.getInd_estado().equals(6)
                && !env.getInd_estado().equals(8) && !env.getInd_estado().equals(7)
                && !env.getInd_estado().equals(20) && !env.getInd_estado().equals(98)) {
            botonEliminarEnvio.setDisable(false);
        } else {
            botonEliminarEnvio.setDisable(true);
            botonEliminarEnvio.getStyleClass().add("disabled");

        }

        botonEliminarEnvio.setOnMouseEntered(e -> {
            try {
                Label conceptolabel = new Label("Eliminar Registro");
                Tooltip tooltip = new Tooltip(conceptolabel.getText());
                tooltip.getStyleClass().add("ttipDeclaraciones");
                Bounds boundsInScreen = botonEliminarEnvio.localToScreen(botonEliminarEnvio.getBoundsInLocal());
                Utilitarios.agregarToolTip(botonEliminarEnvio, tooltip, boundsInScreen.getMinX() - (boundsInScreen.getMinX() / 20), boundsInScreen.getMaxY());
            } catch (Exception ex) {
                LOGGER.error("======ex=========" + ex.getMessage());
            }

        });

        botonEliminarEnvio.setOnAction(e -> {
            try {
                // Runs only after the user accepts. The work is posted to the JavaFX thread.
                // Database rows are removed in this order: errors, send, validation, file record.
                // Then the file copies are deleted and the table is fully reloaded.
                Callable<Integer> accion_aceptar = () -> {
                    Platform.runLater(() -> {
                        try {

                            getErrorDAO().eliminarPorNumEnvio(new contribuyente3.registro.ssppclient.integrador.model.Error(1, env.getNum_envio()));
                            getEnvioDAO().eliminar(env);
                            Validacion vldcn = new Validacion(env.getNum_archivo(), env.getNum_archivo());
                            getValidacionDAO().eliminar(vldcn);

                            getArchivoDAO().eliminar(new Archivo(env.getNum_archivo(), Estatico.COD_TIP_ARCH));
                            File fileArc = new File(local.getCanonicalPath() + File.separator + "validacion" + File.separator + arc.getDesc_nombre_archivo());
                            // The delete results are ignored; a missing copy does not stop the
                            // remaining steps.
                            fileArc.delete();

                            File fileEnv = new File(local.getCanonicalPath() + File.separator + "envio" + File.separator + arc.getDesc_nombre_archivo());
                            fileEnv.delete();

                            // The zip name is the text file's name with the ".txt" part cut off,
                            // e.g. "X.txt" becomes "X.zip".
                            File fileEnvZip = new File(local.getCanonicalPath() + File.separator + "envio" + File.separator + arc.getDesc_nombre_archivo().split(".txt")[0] + ".zip");
                            fileEnvZip.delete();

                            cargarTablaEnvio(true);
                            // Called after the reload, so the form controller is told only once
                            // the table shows the deletion.
                            controladorFormulario.finalizarThread();

                        } catch (Exception ex1) {
                            LOGGER.error("======ex=========" + ex1.getMessage());
                        }
                    });
                    return null;
                };

                Callable<Integer> accion_cancelar = () -> {
                    return null;
                };

                // Cancelling returns null and changes nothing.
                Logica.mostrarMensaje(AppScreenModulo.getTextoBundle("NOE005"),
                        IconoMensaje.INFO,
                        new String[]{AppScreenModulo.getTextoBundle("MENSAJE_ACEPTAR"), AppScreenModulo.getTextoBundle("MENSAJE_CANCELAR")},
                        accion_aceptar,
                        accion_cancelar);
            } catch (Exception ex) {
                LOGGER.error("======ex=========" + ex.getMessage());
            }
        });
    }

    /**
     * The error report button is enabled only for state 100, which getDetailEstado labels "Error
     * de Validación".
     */
    private void reporteErrorEnvio(Archivo arc, Button botonReporteErrorEnvio, Envio env) throws IOException {
        if (env.getInd_estado().equals(100)) {
            botonReporteErrorEnvio.setDisable(false);

        } else {
            botonReporteErrorEnvio.setDisable(true);
            botonReporteErrorEnvio.getStyleClass().add("disabled");
        }

        botonReporteErrorEnvio.setOnMouseEntered(e -> {
            try {
                Label conceptolabel = new Label("Errores Envío");
                Tooltip tooltip = new Tooltip(conceptolabel.getText());
                tooltip.getStyleClass().add("ttipDeclaraciones");
                Bounds boundsInScreen = botonReporteErrorEnvio.localToScreen(botonReporteErrorEnvio.getBoundsInLocal());
                Utilitarios.agregarToolTip(botonReporteErrorEnvio, tooltip, boundsInScreen.getMinX() - (boundsInScreen.getMinX() / 20), boundsInScreen.getMaxY());
            } catch (Exception ex) {
                LOGGER.error("======ex=========" + ex.getMessage());
            }
        });

        botonReporteErrorEnvio.setOnAction(e -> {
            try {
                StringBuilder mensajeError = new StringBuilder();
                List<contribuyente3.registro.ssppclient.integrador.model.Error> listError
                        = getErrorDAO().buscarPorNumEnvio(new contribuyente3.registro.ssppclient.integrador.model.Error(1, env.getNum_envio(), Estatico.IND_ESTADO_2));
                if (listError != null) {
                    // Only the first error row is read. Its content is a JSON array parsed with
                    // Gson into WSError objects.
                    List<WSError> listCat01 = Constantes.MANEJADOR_JSON.fromJson(listError.get(0).getArc_contenido(), new TypeToken<List<WSError>>() {
                    }.getType());
                    List<ReporteEnvio> resulEnvio = new ArrayList<>();
                    listCat01.forEach(val -> {
                        resulEnvio.add(new ReporteEnvio(val.getNum_linea(), val.getCpe_id(), val.getCod_error(), listCatalogoErrores.get(val.getCod_error())));
                    });

                    mensajeError.append("Errores de Envío: \n");
                    int contador = 1;
                    // Each line reads as number, ".-", code, ":" and description, e.g.
                    // "1.-CODE:text". A code missing from the catalogue shows as "null".
                    for (ReporteEnvio error : resulEnvio) {
                        mensajeError.append(contador);
                        mensajeError.append(".-");
                        mensajeError.append(error.getError());
                        mensajeError.append(":");
                        mensajeError.append(listCatalogoErrores.get(error.getError()));
                        mensajeError.append("\n");
                        contador++;
                    }
                } else {
                    mensajeError.append("No hay errores \n");
                }
                // The popup uses the error icon even when the text says there are no errors.
                Logica.mostrarMensajeAceptar(mensajeError.toString() + "\n", IconoMensaje.ERROR);
            } catch (Exception ex) {
                LOGGER.error("======ex=========" + ex.getMessage());
            }
        });
    }

    /**
     * Cancel is enabled only for state 98, which getDetailEstado labels "Validando en SUNAT".
     */
    private void cancelarEnvio(Archivo arc, Button botonCancelarEnvio, Envio env) throws IOException {
        if (env.getInd_estado().equals(98)) {
            botonCancelarEnvio.setDisable(false);

        } else {
            botonCancelarEnvio.setDisable(true);
            botonCancelarEnvio.getStyleClass().add("disabled");
        }

        botonCancelarEnvio.setOnMouseEntered(e -> {
            try {
                Label conceptolabel = new Label("Cancelar Envio");
                Tooltip tooltip = new Tooltip(conceptolabel.getText());
                tooltip.getStyleClass().add("ttipDeclaraciones");
                Bounds boundsInScreen = botonCancelarEnvio.localToScreen(botonCancelarEnvio.getBoundsInLocal());
                Utilitarios.agregarToolTip(botonCancelarEnvio, tooltip, boundsInScreen.getMinX() - (boundsInScreen.getMinX() / 20), boundsInScreen.getMaxY());
            } catch (Exception ex) {
                LOGGER.error("======ex=========" + ex.getMessage());
            }
        });

        botonCancelarEnvio.setOnAction(e -> {
            try {
                Callable<Integer> accion_aceptar = () -> {
                    Platform.runLater(() -> {
                        try {
                            // The cancel thread gets this object, the send, the file record and
                            // the shared folder, so it can work with the same DAOs, table and
                            // files.
                            CancelarEnviarArchivoThread hiloCancelarEnvioA = new CancelarEnviarArchivoThread(this, env, arc, local);
                            hiloCancelarEnvioA.start();
                            controladorFormulario.finalizarHilo();
                        } catch (Exception ex1) {
                            LOGGER.error("======ex=========" + ex1.getMessage());
                        }
                    });
                    return 0;
                };

                Callable<Integer> accion_cancelar = () -> {
                    return 0;
                };

                Logica.mostrarMensaje("Desea cancelar el proceso de Envio?", IconoMensaje.INFO, new String[]{AppScreenModulo.getTextoBundle("MENSAJE_ACEPTAR"), AppScreenModulo.getTextoBundle("MENSAJE_CANCELAR")}, accion_aceptar, accion_cancelar);
            } catch (Exception ex) {
                LOGGER.error("======ex=========" + ex.getMessage());
            }
        });
    }

    private void enviarArchivo() throws ExceptionBD,
            ExceptionSinPermiso,
            FileNotFoundException,
            UnsupportedEncodingException,
            IOException, ParseException {
        // Reloads the window before confirming, so the date filter applied after confirmation uses
        // the current setting.
        diasFechaVigenciaValidacion = obtieneFechaConfigurable(this.version, this.modulo);
        if (!obsEnvioTableList.isEmpty()) {
            try {
                // After confirmation, this reloads the user parameters and the thread count. It
                // then selects the sends in state 3 whose file is in "envio", starts with the
                // user's RUC and passes the date window, and submits one EnviarArchivoThread for
                // each.
                Callable<Integer> accion_aceptar = () -> {
                    Platform.runLater(() -> {
                        try {
                            listParametroUsuario = controladorFormulario.listCatalogoParametroConfiguracion("par_user");
                            // A non-numeric or missing "numEnvio" value throws
                            // NumberFormatException, which the multi-catch below does not list.
                            numeroHilosEnvio = Integer.parseInt(listParametroUsuario.get("numEnvio"));
                            local = new File(IntegradorDesktopApp.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath() + "/..");
                            File archivoTrabajo = new File(local.getCanonicalPath() + File.separator + "envio");
                            String[] paths = archivoTrabajo.list();
                            List<Envio> listArchivoEnvio = getEnvioDAO().extraerTodosEnvio();
                            List<Envio> listaFinalEnvio = new ArrayList();

                            if (listArchivoEnvio != null) {
                                for (Envio env : listArchivoEnvio) {
                                    for (String path : paths) {
                                        Archivo ar = getArchivoDAO().existeArchivo(new Archivo(env.getNum_archivo(), Estatico.COD_TIP_ARCH));
                                        if (ar != null && ar.getDesc_nombre_archivo().equals(path) && ar.getDesc_nombre_archivo().substring(0, 11).equals(VariablesGlobales.getDatosUsuario().getRUC())) {
                                            if (env.getInd_estado() == 3 && Utilitarios.validarFechaVigenciaArchivo(ar.getDesc_nombre_archivo(), diasFechaVigenciaValidacion)) {
                                                // Each selected send is copied into a new Envio,
                                                // with its send date passed for both date arguments.
                                                listaFinalEnvio.add(new Envio(env.getNum_envio(), env.getNum_archivo(), env.getFec_envio(), env.getFec_envio(),
                                                        env.getHashArchivo(),
                                                        env.getInd_estado(),
                                                        env.getNumeroTicket()
                                                ));
                                            }
                                        }
                                    }
                                }
                            }

                            // The pool runs at most numeroHilosEnvio sends at once; the rest wait
                            // in its queue. shutdown stops new submissions but lets queued sends
                            // finish and does not wait for them.
                            ExecutorService servicioHiloEnviar = Executors.newFixedThreadPool(numeroHilosEnvio);
                            for (Envio envioFinal : listaFinalEnvio) {
                                servicioHiloEnviar.submit(new EnviarArchivoThread(this, envioFinal, local));
                            }
                            servicioHiloEnviar.shutdown();
                            controladorFormulario.finalizarHilo();

                        } catch (ExceptionBD | ExceptionSinPermiso | IOException | URISyntaxException | java.text.ParseException ex1) {
                            LOGGER.error("Error: accion_aceptar envio=" + ex1.getMessage());
                        }
                    });

                    return 0;
                };

                Callable<Integer> accion_cancelar = () -> {
                    return null;
                };
                // Asks for confirmation only if the database holds some send in state 3. The date
                // and folder checks run after the user accepts, so an accepted send can still end
                // up submitting nothing.
                Envio envio = getEnvioDAO().listarPorEstado(new Envio(1, 1, Integer.valueOf(3)));
                if (envio != null) {
                    Logica.mostrarMensaje("¿Está seguro de realizar el envío?", IconoMensaje.INFO, new String[]{AppScreenModulo.getTextoBundle("MENSAJE_ACEPTAR"), AppScreenModulo.getTextoBundle("MENSAJE_CANCELAR")}, accion_aceptar, accion_cancelar);
                } else {
                    Logica.mostrarMensajeAceptar("No hay registros pendientes de Envío.\n", IconoMensaje.INFO);
                }

            } catch (Exception ex) {
                LOGGER.error("Error enviarArchivosController=" + ex.getMessage());
            }
        } else {
            // Reached when the table has no rows at all.
            AppScreenModulo.FUNCIONES_GENERALES.mostrarMensaje(AppScreenModulo.getTextoBundle("NOE002"), IconoMensaje.ERROR, null);
        }
    }

    /**
     * Polls progress for sends in state 98 with no dialog. It uses the same file, RUC and date
     * checks as sending and submits one ConsultarEnviarArchivoRefrescarThread per matching send.
     */
    private void refrescarEnviarArchivosController() throws ExceptionBD,
            ExceptionSinPermiso,
            FileNotFoundException,
            UnsupportedEncodingException,
            IOException, ParseException {

        try {
            Callable<Integer> accion_aceptar = () -> {
                Platform.runLater(() -> {
                    try {
                        LOGGER.info("====refrescarEnviarArchivosController Hilo Ini=====");
                        local = new File(IntegradorDesktopApp.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath() + "/..");
                        File archivoTrabajo = new File(local.getCanonicalPath() + File.separator + "envio");
                        String[] paths = archivoTrabajo.list();
                        List<Envio> listArchivoEnvio = getEnvioDAO().extraerTodosEnvio();
                        List<Envio> listaFinalEnvio = new ArrayList();

                        if (listArchivoEnvio != null) {
                            for (Envio env : listArchivoEnvio) {
                                for (String path : paths) {
                                    Archivo ar = getArchivoDAO().existeArchivo(new Archivo(env.getNum_archivo(), Estatico.COD_TIP_ARCH));
                                    if (ar != null && ar.getDesc_nombre_archivo().equals(path)
                                            && ar.getDesc_nombre_archivo().substring(0, 11).equals(VariablesGlobales.getDatosUsuario().getRUC())) {
                                        if (env.getInd_estado() == 98
                                                && Utilitarios.validarFechaVigenciaArchivo(ar.getDesc_nombre_archivo(), diasFechaVigenciaValidacion)) {
                                            listaFinalEnvio.add(new Envio(env.getNum_envio(), env.getNum_archivo(), env.getFec_envio(), env.getFec_envio(),
                                                    env.getHashArchivo(),
                                                    env.getInd_estado(),
                                                    env.getNumeroTicket()
                                            ));
                                        }
                                    }
                                }
                            }
                        }

                        // el pool necesita al menos un hilo aunque no queden envios por consultar
                        numeroHilosEnvio = Math.max(1, listaFinalEnvio.size());
                        // One thread per pending send lets every send be polled at once, e.g.
                        // three pending sends give three threads. The shared field is overwritten,
                        // but enviarArchivo reloads it before its own use.
                        ExecutorService servicioHiloEnviar = Executors.newFixedThreadPool(numeroHilosEnvio);
                        for (Envio envioFinal : listaFinalEnvio) {
                            // The file record is fetched again so each polling thread gets its own
                            // Archivo.
                            Archivo archiv = getArchivoDAO().existeArchivo(new Archivo(envioFinal.getNum_archivo(), Estatico.COD_TIP_ARCH));
                            servicioHiloEnviar.submit(new ConsultarEnviarArchivoRefrescarThread(this, envioFinal, archiv, local));
                        }
                        servicioHiloEnviar.shutdown();
                        controladorFormulario.finalizarHilo();
                    } catch (ExceptionBD | ExceptionSinPermiso | IOException | URISyntaxException | java.text.ParseException ex1) {
                        LOGGER.error("Error: accion_aceptar envio=" + ex1.getMessage());
                    }
                });

                return 0;
            };

            // accion_aceptar is called directly when any state-98 send exists. Its body still runs
            // later on the JavaFX thread because of runLater.
            Envio envio = getEnvioDAO().listarPorEstado(new Envio(1, 1, Integer.valueOf(98)));
            if (envio != null) {
                accion_aceptar.call();
            }

        } catch (Exception ex) {
            LOGGER.error("Error enviarArchivosController=" + ex.getMessage());
        }
    }

    /**
     * Builds a pipe-separated report of every row in the list, including rows not on the visible
     * page, and writes it only if the user picks a file.
     */
    private void exportarData() {
        FileChooser fileReport = new FileChooser();
        FileChooser.ExtensionFilter extFile = new FileChooser.ExtensionFilter("Archivo csv(*.csv)", "*.csv");
        fileReport.getExtensionFilters().add(extFile);
        // Pattern letter "kk" gives hours 1 to 24, so midnight prints as 24 in the suggested file
        // name.
        SimpleDateFormat formato = new SimpleDateFormat("yyyyMMdd_kkmmss");
        String fechaActualString = formato.format(new Date());
        fileReport.setInitialFileName("BN_envio_" + fechaActualString);
        //seteamos el directorio del PathChooser
        AppScreenModulo.FUNCIONES_GENERALES.cargarPathChooser(fileReport);

        // The report is built even when the dialog is cancelled; the null check below only skips
        // the write.
        File file = fileReport.showSaveDialog(AppScreenModulo.FUNCIONES_GENERALES.CONS_INTEGRADOR_PRINCIPAL.getEscenario_principal());
        StringBuilder repoCsv = new StringBuilder();
        // Fields are separated by "|", not commas, and each line ends with a trailing "|".
        repoCsv.append("Nombre Archivo Envio").append("|");
        repoCsv.append("Estado Envío").append("|");
        repoCsv.append("Fecha de Envío").append("|");
        repoCsv.append("Número de Ticket").append("|");
        repoCsv.append("Hash del archivo").append("|");
        obsEnvioTableList.forEach((archivoEnvio) -> {
            repoCsv.append("\n");
            repoCsv.append(archivoEnvio.getNombreArchivoEnvio()).append("|");
            // The stored state code is turned into its label, e.g. "3" becomes "Validado". A code
            // missing from the map makes get return null and toString throw.
            repoCsv.append(getDetailEstado().get(archivoEnvio.getEstadoEnvioExportar()).toString()).append("|");
            repoCsv.append(archivoEnvio.getFechaRegistro()).append("|");
            repoCsv.append(archivoEnvio.getNumeroTicketEnvioExportar()).append("|");
            repoCsv.append(archivoEnvio.getHashEnvioExportar()).append("|");
        });

        if (file != null) {
            guardarReporte(file, repoCsv);
        }
    }

    /**
     * PrintWriter(File) replaces any existing file and uses the platform's default charset.
     * println adds one line separator after the whole report.
     */
    private void guardarReporte(File file, StringBuilder cadenaCsv) {
        try {
            PrintWriter writer;
            writer = new PrintWriter(file);
            writer.println(cadenaCsv);
            writer.close();
        } catch (Exception e) {
            LOGGER.error("NO SE PUDO DESCARGAR" + Util.getStackTraceFromException(e));
        }
    }

    /**
     * Returns a new map on each call. Keys are state codes in the string form of
     * Envio.getInd_estado(), so the integer 98 looks up "98".
     */
    public Map<String, String> getDetailEstado() {

        Map<String, String> estados = new HashMap<>();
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

    //metodo para consumir al servicio de actualizar cliente
    public int obtieneFechaConfigurable(String version, String modulo) {

        // Returns 6 unless an HTTP 200 response holds a "diasPermitidos" parameter of type "BN".
        // No internet, a non-200 status or any exception all keep 6.
        int fechaConfigurable = 6;
        // Reads the token again so a token renewed after construction is used in the header.
        access_token = VariablesGlobales.getDatosUsuario().getToken();
        if (VariablesGlobales.hayInternet()) {
            try {
                // A fresh client is built on every call with the JVM's default TLS context. Its
                // registry maps "https" to the TLS factory and "http" to plain sockets.
                // BasicHttpClientConnectionManager holds a single connection.
                SSLContext sslContext = SSLContexts.createDefault();
                SSLConnectionSocketFactory sslsf = new SSLConnectionSocketFactory(sslContext);
                Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder.<ConnectionSocketFactory>create().register("https", sslsf).register("http", new PlainConnectionSocketFactory()).build();
                BasicHttpClientConnectionManager connectionManager = new BasicHttpClientConnectionManager(socketFactoryRegistry);

                HttpClient httpClient = HttpClients.custom().setSSLSocketFactory(sslsf).setConnectionManager(connectionManager).build();

                // The service URL comes from the "url_servicios_actualizarclie" key in
                // /configuracion/url.properties.
                String urlServiciosPublicos = Util.infoProperties("/configuracion/url.properties", URLServicio.class).
                        getProperty("url_servicios_actualizarclie");

                ObjectMapper mapperObj = new ObjectMapper();
                // The request is a GET with a JSON body naming the module, e.g. {"modulo":"GEN"},
                // which needs the entity-capable subclass defined below.
                HttpGetWithEntity e = new HttpGetWithEntity();
                e.setHeader("Content-Type", "application/json");
                e.setHeader("Authorization", "Bearer " + access_token);

                HttpEntity entity = new StringEntity("{\"modulo\":\"" + modulo + "\"} ");

                e.setURI(new URI(urlServiciosPublicos));
                e.setEntity(entity);

                HttpResponse resp = httpClient.execute(e);
                BufferedReader rd = new BufferedReader(new InputStreamReader(resp.getEntity().getContent()));
                JSONParser j = new JSONParser();

                // The body is parsed as a JSON object before the status is checked, so a non-JSON
                // error body throws and lands in the catch, which returns 6.
                JSONObject jsonObj = (JSONObject) j.parse(rd);

                // The parsed object is turned back into text and mapped by Jackson onto
                // WSActualizarCliente.
                if (String.valueOf(resp.getStatusLine().getStatusCode()).equals("200")) {
                    WSActualizarCliente lista = mapperObj.readValue(jsonObj.toString(), WSActualizarCliente.class);
                    String valorObtenido = "";
                    // The loop stops at the first match on both name and type. Example:
                    // valParametro "10" returns 10. A value that is not a number throws and the
                    // default is kept.
                    for (int i = 0; i < lista.getLstParametros().size(); i++) {
                        if ("diasPermitidos".equals(lista.getLstParametros().get(i).getNomParametro()) && "BN".equals(lista.getLstParametros().get(i).getCodTipoParametro())) {
                            valorObtenido = lista.getLstParametros().get(i).getValParametro();
                            fechaConfigurable = Integer.parseInt(valorObtenido);
                            break;
                        }
                    }
                    LOGGER.info("valorObtenido---:" + valorObtenido);
                    return fechaConfigurable;
                } else {
                    // Any status other than 200 is logged and the method falls through to return
                    // the default.
                    LOGGER.error("===Status Code 500===" + resp.getStatusLine().getStatusCode());
                }

            } catch (Exception e) {
                LOGGER.error("===error al conectarse al servicio::: ....===" + e.getMessage());

            }

        }
        return fechaConfigurable;
    }

    // peticion GET que admite cuerpo
    public class HttpGetWithEntity extends HttpEntityEnclosingRequestBase {

        /**
         * Apache's HttpGet cannot carry a body. Extending HttpEntityEnclosingRequestBase and
         * reporting "GET" as the method lets obtieneFechaConfigurable attach one.
         */
        public final static String METHOD_NAME = "GET";

        /**
         * The client reads this method name to build the request line, so the request goes out as
         * GET with the entity attached.
         */
        @Override
        public String getMethod() {
            return METHOD_NAME;
        }
    }

}
