/*
 * Lets the user pick text files whose names follow a ruc-type-date-id pattern, checks each name
 * and file, copies the files that pass into a "validacion" folder beside the application and
 * records them in the database as pending, then shows them in a paged table and starts background
 * validation on a fixed thread pool. Control runs from iniciar, which wires the buttons, through
 * agregarArchivoVal, selectListaValidacion, agregarValidacionLista and
 * validarEstructuraNombreRegistra, which ends in cargarTabla; validarArchivos later hands the
 * pending records to ValidarArchivoThread. Error lines from the name checks are numbered through
 * the shared contador field, which each batch resets to 1. The number of days an emission date may
 * lie back is asked of a web service by obtieneFechaConfigurable, with 6 as the fallback.
 */
package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.funcionalidad;

import com.fasterxml.jackson.databind.ObjectMapper;

import contribuyente3.registro.ssppclient.integrador.bean.WSActualizarCliente;
import contribuyente3.registro.ssppclient.integrador.dao.IArchivoDAO;
import contribuyente3.registro.ssppclient.integrador.dao.ICatalogoDAO;
import contribuyente3.registro.ssppclient.integrador.dao.IValidacionDAO;
import contribuyente3.registro.ssppclient.integrador.factory.PersistenciaFactory;
import contribuyente3.registro.ssppclient.integrador.main.IntegradorDesktopApp;
import contribuyente3.registro.ssppclient.integrador.model.Archivo;
import contribuyente3.registro.ssppclient.integrador.model.Validacion;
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
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.Tab;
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

import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.controller.ControladorFormulario;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.controller.ControladorReporteValidacionEF;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.threads.ValidarArchivoThread;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.AppScreenModulo;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.Estatico;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.FuncionesFrecuentes;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.Logica;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.ArchivoValidacion;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.enums.CodigoError;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.enums.Estados;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.enums.RutasFormulario;

public class FuncionesValidar {

    private static final Logger LOGGER = Logger.getLogger(FuncionesValidar.class);

    private Tab tab_validar;
    private TableView<ArchivoValidacion> tablaValidar;

    private Button btn_seleccionar;

    private Button btn_validar;
    private Pagination pagiValidar;
    private TableColumn<ArchivoValidacion, Integer> numArchivo;
    private TableColumn<ArchivoValidacion, String> nombreArchivo;
    private TableColumn<ArchivoValidacion, VBox> estadoValidacion;
    private TableColumn<ArchivoValidacion, String> fechaRegistro;
    private TableColumn<ArchivoValidacion, HBox> accion;
    /**
     * Backing list of all rows. cargarTabla replaces it on a full reload, and
     * FuncionesFrecuentes.vistaPorPagina shows it in the table one page of 10 rows at a time.
     */
    ObservableList<ArchivoValidacion> obsValidacionTableList = FXCollections.observableArrayList();

    private ControladorFormulario controladorFormulario;
    /**
     * Static, so it outlives any single instance. It holds the first file of the last selection,
     * and the chooser reopens in that file's parent folder.
     */
    private static File ultimaDireccion = null;
    private Map<String, String> listCatalogoErrores;
    private Map<String, String> listParametroUsuario;
    private Map<String, String> listParametroSunat;
    private List<String> listaTipoMoneda;
    private List<String> listaTipoDocumento;
    /**
     * Application folder, taken as the parent of the code source location. cargarTabla,
     * validarArchivo and validarEstructuraNombreRegistra reassign it, and the delete buttons read
     * it; those buttons are only created inside cargarTabla after it has set this field.
     */
    private static File local;
    /**
     * Running number for error lines. Every crearMensajeError and crearMensajeErrorSinCatalogo
     * call writes it and then adds one, and each batch of checks sets it back to 1 first.
     */
    Integer contador = 0;
    /**
     * Starts at 5, but validarArchivos replaces it with the numValida user parameter before each
     * run.
     */
    private Integer numeroHilosValidacion = 5;

    /**
     * Both day counts come from obtieneFechaConfigurable. diasFecMostrarValidaciones is fetched
     * again before each table load and each validation run, while the name check asks the service
     * again for every file instead of reading these fields.
     */
    private Integer diasFechaVigenciaEmision = 0;
    private Integer diasFecMostrarValidaciones = 0;
    public static String version;
    public static String modulo;
    /**
     * Bearer token read when the instance is built. obtieneFechaConfigurable reads it again before
     * every request, so a renewed token is used.
     */
    String access_token = VariablesGlobales.getDatosUsuario().getToken();

    /**
     * These start null and are created lazily by the getters below, so code should go through
     * getArchivoDAO, getValidacionDAO and getCatalotoDAO rather than through the fields.
     */
    private IArchivoDAO archivoDAO;
    private IValidacionDAO validacionDAO;
    private ICatalogoDAO catalogoDAO;

    /**
     * Keeps the shared controls and catalogs. listErrores maps error codes to text, and every
     * catalogued message looks its code up there; a code missing from the map puts the text "null"
     * into the message through string concatenation.
     */
    public FuncionesValidar(ControladorFormulario controf, Tab tab_validar,
            TableView<ArchivoValidacion> tablaValidar, Button btn_seleccionar, Button btn_validar,
            Pagination pagiValidar, Map<String, String> listErrores, List<String> listaTipMon, Map<String, String> listParamSun, List<String> listaTipDoc) {
        this.controladorFormulario = controf;
        this.tab_validar = tab_validar;
        this.tablaValidar = tablaValidar;
        this.btn_seleccionar = btn_seleccionar;
        this.btn_validar = btn_validar;
        this.pagiValidar = pagiValidar;
        this.listCatalogoErrores = listErrores;
        this.listaTipoMoneda = listaTipMon;
        this.listParametroSunat = listParamSun;
        this.listaTipoDocumento = listaTipDoc;

        // version and modulo are static, so setting them here changes them for every instance.
        // modulo is the value sent in the body of the service request.
        this.version = "v.3.1";
        this.modulo = "GEN";
        // Each call makes its own request to the service when a connection exists, so building
        // this object costs two round trips. Without internet, both fields get the default 6.
        this.diasFechaVigenciaEmision = obtieneFechaConfigurable(version, modulo);
        this.diasFecMostrarValidaciones = obtieneFechaConfigurable(version, modulo);
    }

    /**
     * The first call creates the DAO through PersistenciaFactory, and later calls reuse that same
     * instance.
     */
    private IArchivoDAO getArchivoDAO() {
        if (archivoDAO == null) {
            archivoDAO = PersistenciaFactory.crearArchivoDAO();
        }
        return archivoDAO;
    }

    private IValidacionDAO getValidacionDAO() {
        if (validacionDAO == null) {
            validacionDAO = PersistenciaFactory.crearValidacionDAO();
        }
        return validacionDAO;
    }

    public ICatalogoDAO getCatalotoDAO() {
        if (catalogoDAO == null) {
            catalogoDAO = PersistenciaFactory.crearCatalogoDAO();
        }
        return catalogoDAO;
    }

    /**
     * Wires the tab. Page changes show ten rows of the backing list, selecting the tab reloads the
     * table and the button states, and the two buttons start file selection and validation. The
     * table is loaded before the columns are built, so the first load fills the list and the
     * columns are attached afterwards.
     */
    public void iniciar() {
        //Llenar Tabla Vacia.
        this.tablaValidar.setPlaceholder(new Label("No existen registros para mostrar"));
        //En funcion de las paginas, establecer los registros por pagina...
        pagiValidar.currentPageIndexProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue,
                    Number newValue) {
                // Only repaints the requested page without reloading data, so the rows stay as the
                // last cargarTabla left them.
                FuncionesFrecuentes.vistaPorPagina(obsValidacionTableList, tablaValidar, newValue.intValue(), 10);

            }
        });
        /*
         * Evento al seleccionar la pestana.
         */
        tab_validar.setOnSelectionChanged(event -> {
            try {
                // The listener fires on both selection and deselection, and this check limits the
                // reload to the moment the tab becomes selected.
                if (tab_validar.isSelected()) {
                    cargarTabla(true);
                    habilitarBotonValidar();
                    event.consume();
                    controladorFormulario.subTitulo("Validar Estructura de Documentos");
                }
            } catch (Exception e) {
                LOGGER.error("====error==tab_validar======");
            }
        });
        btn_seleccionar.setOnAction(event -> {
            agregarArchivoVal();
        });
        btn_validar.setOnAction(event -> {
            validarArchivos();
        });

        // cargarTabla ends in mostrarDatos, which also sets the pagination visibility and the
        // button states from the database.
        cargarTabla(true);
        inicializarTabla();
    }

    /**
     * resp true means the list was rebuilt, so the page count is reset and the view jumps to the
     * first page. resp false keeps the current page and only repaints it, as after a status update
     * of existing rows.
     */
    public void mostrarDatos(boolean resp) {
        habilitarBotonValidar();
        // Agregar datos al TableView.
        if (resp) {
            FuncionesFrecuentes.vistaPorPagina(obsValidacionTableList, tablaValidar, 0, 10);
            FuncionesFrecuentes.resetearPagina(obsValidacionTableList, pagiValidar);
            pagiValidar.setCurrentPageIndex(0);
        } else {
            FuncionesFrecuentes.vistaPorPagina(obsValidacionTableList, tablaValidar, pagiValidar.getCurrentPageIndex(), 10);
        }
    }

    public void loadTableRow() {
        tablaValidar.refresh();
    }

    /**
     * Rebuilds the five columns from scratch, and clearing first means a second call does not
     * duplicate them. Widths follow the table width as 1/9, 1/3, 1/5, 1/5 and 1/9, about 0.96 of
     * it in total; for example, 900 px gives 100, 300, 180, 180 and 100 px, which is 860 px.
     */
    private void inicializarTabla() {
        tablaValidar.getColumns().clear();
        numArchivo = new TableColumn<>("N\u00b0");
        nombreArchivo = new TableColumn<>("Nombre Archivo");
        estadoValidacion = new TableColumn<>("Estado Validaci\u00f3n");
        fechaRegistro = new TableColumn<>("Fecha Registro");
        accion = new TableColumn<>("Acciones");

        numArchivo.prefWidthProperty().bind(tablaValidar.widthProperty().divide(9));
        // The quoted names are bean properties that PropertyValueFactory reads from
        // ArchivoValidacion by reflection. If a getter there is renamed, its column shows empty
        // cells.
        numArchivo.setCellValueFactory(new PropertyValueFactory<>("contReg"));

        nombreArchivo.prefWidthProperty().bind(tablaValidar.widthProperty().divide(3));
        nombreArchivo.setCellValueFactory(new PropertyValueFactory("nombreArchivo"));

        estadoValidacion.prefWidthProperty().bind(tablaValidar.widthProperty().divide(5));
        estadoValidacion.setCellValueFactory(new PropertyValueFactory("estado"));

        fechaRegistro.prefWidthProperty().bind(tablaValidar.widthProperty().divide(5));
        fechaRegistro.setCellValueFactory(new PropertyValueFactory("fechaRegistro"));

        accion.prefWidthProperty().bind(tablaValidar.widthProperty().divide(9));
        accion.setCellValueFactory(new PropertyValueFactory("acciones"));
        numArchivo.setStyle("-fx-alignment: BASELINE_CENTER;");
        nombreArchivo.setStyle("-fx-alignment: BASELINE_LEFT;");
        estadoValidacion.setStyle("-fx-alignment: BASELINE_CENTER;");
        fechaRegistro.setStyle("-fx-alignment: BASELINE_CENTER;");
        accion.setStyle("-fx-alignment: BASELINE_CENTER;");

        tablaValidar.getColumns().add(numArchivo);
        tablaValidar.getColumns().add(nombreArchivo);
        tablaValidar.getColumns().add(estadoValidacion);
        tablaValidar.getColumns().add(fechaRegistro);
        tablaValidar.getColumns().add(accion);
    }

    // Evento del boton seleccionar archivos a validar.
    private void agregarArchivoVal() {
        // Refuses to open the chooser while the database holds any record of this file type in
        // state '1', the same condition that disables both buttons in habilitarBotonValidar.
        // Otherwise the user can pick several .txt files, which are passed on. Database and
        // permission exceptions only print a stack trace.
        try {
            LOGGER.info("**En Inicio agregarArchivoVal()");
            /* Validaciones en proceso */
            if (getArchivoDAO().listarPorEstado(new Archivo(0, '1', Estatico.COD_TIP_ARCH)) != null) {
                Logica.mostrarMensajeAceptar("Hay validaciones en Proceso, por favor, espere a que terminen las validaciones.", IconoMensaje.INFO);
            } else {
                FileChooser fileChooser = new FileChooser();
                if (ultimaDireccion != null) {
                    File existDirectory = ultimaDireccion.getParentFile();
                    fileChooser.setInitialDirectory(existDirectory); //default
                }
                FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("Archivos txt(*.txt)", "*.txt");
                fileChooser.getExtensionFilters().add(extFilter);
                AppScreenModulo.FUNCIONES_GENERALES.cargarPathChooser(fileChooser);
                List<File> selectedFile = fileChooser.showOpenMultipleDialog(AppScreenModulo.FUNCIONES_GENERALES.CONS_INTEGRADOR_PRINCIPAL.getEscenario_principal());
                if (selectedFile != null) {
                    // Only the first selected file is remembered, and only when the dialog was not
                    // cancelled; a cancelled dialog returns null and keeps the previous folder.
                    ultimaDireccion = selectedFile.get(0);
                    selectListaValidacion(selectedFile);
                }
            }
            LOGGER.info("**En Fin agregarArchivoVal()");
        } catch (ExceptionBD e1) {
            e1.printStackTrace();
        } catch (ExceptionSinPermiso e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            LOGGER.error("Exception=" + e.getMessage());
        }
    }

    /**
     * First pass over the selection: each name is checked, and every failure adds a numbered line
     * to one shared message. If any file failed, the user sees all the errors, and accepting still
     * sends the whole selection to agregarValidacionLista, where each file is checked again and
     * only passing files are registered. With no failures, the selection goes on at once.
     */
    private void selectListaValidacion(List<File> selectedFiles) throws IOException {
        StringBuilder mensajeSelect = new StringBuilder();
        boolean repuestaValidaCion = false;
        try {
            LOGGER.info("**En Inicio selectListaValidacion()");
            // Runs when the user accepts the error dialog. It posts the work to the JavaFX thread
            // through Platform.runLater, where changes to the table are allowed.
            Callable<Integer> accion_aceptar = () -> {
                /* thread de javafx */
                Platform.runLater(() -> {
                    try {
                        agregarValidacionLista(selectedFiles, false);
                    } catch (Exception ex1) {
                        LOGGER.error("Exception=" + ex1.getMessage());
                    }
                });
                return 0;
            };
            /* Iniciar contador */
            contador = 1;
            int indicadorError = 0;
            for (File archivoSeleccionadoLista : selectedFiles) {
                LOGGER.info("**En Inicio selectListaValidacion() For - archivoSeleccionadoLista");
                // Only the last file's result survives in repuestaValidaCion. When indicadorError
                // stays 0, every result was true, so the value passed on below is true.
                repuestaValidaCion = validarEstructuraNombreArchivo(archivoSeleccionadoLista.getName(), mensajeSelect, archivoSeleccionadoLista);
                if (repuestaValidaCion == false) {
                    indicadorError = indicadorError + 1;
                }
            }
            LOGGER.info("**En Fin selectListaValidacion() For - archivoSeleccionadoLista");
            // For example, three files of which two have bad names give indicadorError 2 and a
            // message with the lines "1.- ..." and "2.- ...".
            if (indicadorError > 0) {
                Logica.mostrarMensajeBotonAceptar(mensajeSelect.toString() + "\n", IconoMensaje.ERROR, new String[]{AppScreenModulo.getTextoBundle("MENSAJE_ACEPTAR")}, accion_aceptar, () -> {
                    return 0;
                });
            } else {
                agregarValidacionLista(selectedFiles, repuestaValidaCion);
            }
            LOGGER.info("**En Fin selectListaValidacion()");
        } catch (Exception ex) {
            LOGGER.error("Exception=" + ex.getMessage());
        }
    }

    // Revisa duplicados y registra los archivos seleccionados.
    private void agregarValidacionLista(List<File> selectedFileVal, boolean mostrarmsj) throws IOException {
        // Clearing the backing list here leaves the table without rows until a later
        // cargarTabla(true) rebuilds them.
        obsValidacionTableList.clear();
        StringBuilder mensajeDuplicado = new StringBuilder();
        boolean mostrarmensaje = mostrarmsj;
        try {
            LOGGER.info("**En Inicio agregarValidacionLista()");
            // Runs only when duplicates were reported and the user accepts. contador restarts at
            // 1, every name is checked again, and validarEstructuraNombreRegistra then registers
            // the files one by one, skipping those already validated.
            Callable<Integer> accion_aceptar = () -> {
                /*thread de javafx*/
                Platform.runLater(() -> {
                    try {
                        boolean mostrarmensajeval = mostrarmensaje;
                        /* Iniciar contador */
                        contador = 1;
						//Creacion de mensaje.
                        for (File archivoSeleccionadoval : selectedFileVal) {
                            LOGGER.info("**En Inicio agregarValidacionLista() - FOR archivoSeleccionadoval");
                            mostrarmensajeval = validarEstructuraNombreArchivo(archivoSeleccionadoval.getName(), mensajeDuplicado, archivoSeleccionadoval);
                        }
                        LOGGER.info("**En Fin agregarValidacionLista() - FOR archivoSeleccionadoval");
                        validarEstructuraNombreRegistra(selectedFileVal, mostrarmensajeval);
                    } catch (Exception e) {
                        LOGGER.error("Exception=" + e.getMessage());
                    }
                });
                LOGGER.info("**En Fin agregarValidacionLista()");
                return 0;
            };
			//Bandera para validar mensaje de duplicados.
            //true: sin archivos duplicados, false caso contrario
            boolean duplicado = true;
			//Contador de repeticiones
            int cntmensaje = 0;
            /* Iniciar contador */
            contador = 1;
            // Each selected name is looked up among the records already validated for the user's
            // RUC. The first hit writes the bare name, later hits add ", name", and the sentence
            // is wrapped around the names after the loop.
            for (File archivoSeleccionado : selectedFileVal) {
                LOGGER.info("**En Inicio agregarValidacionLista() - FOR archivoSeleccionado");
                Archivo consultaArchivo = new Archivo(1, VariablesGlobales.getDatosUsuario().getRUC(), archivoSeleccionado.getName(), Estatico.COD_TIP_ARCH, "", 0, new Date(), new Date(), '1');
                if (getArchivoDAO().existeArchivoBDValidados(consultaArchivo)) {
                    cntmensaje = cntmensaje + 1;
                    duplicado = false;
                    if (cntmensaje == 1) {
                        crearMensajeErrorDuplicado(mensajeDuplicado, archivoSeleccionado.getName());
                    } else if (cntmensaje > 1) {
                        crearMensajeErrorDuplicadoList(mensajeDuplicado, archivoSeleccionado.getName());
                    }

                }
            }
            LOGGER.info("**En Fin agregarValidacionLista() - FOR archivoSeleccionado");
            // For example, with a.txt and b.txt already validated, the text becomes "Los archivos
            // a.txt, b.txt, ya fueron validados, ..."; with only a.txt, it is "El archivo a.txt ya
            // fue validado, ...".
            if (cntmensaje == 1) {
                mensajeDuplicado.insert(0, "El archivo ");
                mensajeDuplicado.append(" ya fue validado, si desea volver a validar el archivo elim\u00ednela en la opci\u00f3n env\u00edo.");
                mensajeDuplicado.append("\n");
            } else if (cntmensaje > 1) {
                mensajeDuplicado.insert(0, "Los archivos ");
                mensajeDuplicado.append(", ya fueron validados, si desea volver a validar el archivo elim\u00ednela en la opci\u00f3n env\u00edo.");
                mensajeDuplicado.append("\n");
            }
			//Validacion estructura nombre.
            if (duplicado) {
                // With no duplicates, files are registered straight away with the flag received
                // from the caller.
                validarEstructuraNombreRegistra(selectedFileVal, mostrarmensaje);
            } else {
                // The cancel action returns null and does nothing else, so cancelling drops the
                // whole selection, including the files that were not duplicates.
                Logica.mostrarMensajeBotonAceptar(mensajeDuplicado.toString() + "\n", IconoMensaje.INFO,
                        new String[]{AppScreenModulo.getTextoBundle("MENSAJE_ACEPTAR")}, accion_aceptar, () -> {
                            return null;
                        });
            }
        } catch (Exception ex) {
            LOGGER.error("Exception=" + ex.getMessage());
        }
    }

    /**
     * Checks one file in a fixed order: RUC, type, emission date, id, extension, line count, then
     * the date window. It stops at the first failure, so each failing file adds at most one line
     * to mensaje. A name that does not split into exactly four parts gets a structure message
     * showing the expected pattern. Returns true only when every check passes; a missing file
     * throws FileNotFoundException to the caller.
     */
    private boolean validarEstructuraNombreArchivo(String nombreArchivo, StringBuilder mensaje, File archivoSeleccionado) throws ExceptionBD, ExceptionSinPermiso, FileNotFoundException {
        LOGGER.info("***validarEstructuraNombreArchivo - Inicio");
        // The limit -1 keeps trailing empty parts, so a name ending in "-" counts one extra part
        // and fails the four-part rule instead of having the empty part dropped.
        String[] separador = nombreArchivo.split("\\-", -1);
        int cnt = separador.length;
        if (cnt == 4) {
            /** varialbes para identificar las secciones del nombre de archivo **/
            String numeroRuc = separador[0];
            String idTipoArc = separador[1];
            String fechaEmision = separador[2];
            String idArchivoCompleto = separador[3];
            // The last part holds the id plus a four-character suffix. For "12.txt", the id is
            // "12" and the extension is the last three characters, "txt".
            String idArchivo = idArchivoCompleto.substring(0, idArchivoCompleto.length() - 4);
            String extensionTXT = idArchivoCompleto.substring(idArchivoCompleto.length() - 3, idArchivoCompleto.length());

            /* Validacion Ruc */
            if (validacionRuc(numeroRuc, mensaje, true, nombreArchivo) == false) {
                return false;
            }
            /* Validacion IdentificadorTipoArchivo */
            if (validacionIdentificadorTipo(idTipoArc, mensaje, true, nombreArchivo) == false) {
                return false;
            }
            /* Validacion FechaEmision */
            if (validacionFechaEmision(fechaEmision, mensaje, true, nombreArchivo, idTipoArc) == false) {
                return false;
            }
			/* Validacion idArchivo */
            //numero mayor a cero de hasta 8 digitos
            if (validacionIdArchivo(idArchivo, mensaje, true, nombreArchivo) == false) {
                return false;
            }
            /* Validacion extensionTXT */
            if (validacionExtensionArchivo(extensionTXT, mensaje, true, nombreArchivo) == false) {
                return false;
            }
            /* Validacion numero de lienas del archivo */
            if (validarNumeroLineasArchivo(Paths.get(archivoSeleccionado.getAbsolutePath()), mensaje, true, nombreArchivo) == false) {
                return false;
            }
            /* Validacion fecha de Vigencia de Emision */
            /*
			 * Fecha de emision que excede el rango de los ultimos "Dias permitidos" contado
			 * desde la fecha de validacion.
             */
 /*Dias permitidos*/
            try {
                LOGGER.info("***validarEstructuraNombreArchivo - obtieneFechaConfigurable Inicio");
                // Fetches the day count from the service again for each file rather than using the
                // field filled at construction. Any exception from this check or from the call
                // returns false without adding a message.
                if (Utilitarios.validarFechaVigenciaArchivo(nombreArchivo, obtieneFechaConfigurable(version, modulo)) == false) {
                    String mensajeSC1 = CodigoError.CODIGO_ERROR_8007.getValor() + " " + listCatalogoErrores.get(CodigoError.CODIGO_ERROR_8007.getValor());
                    crearMensajeErrorSinCatalogo(mensaje, nombreArchivo, mensajeSC1);
                    return false;
                }
                LOGGER.info("***validarEstructuraNombreArchivo - obtieneFechaConfigurable Fin");
            } catch (Exception e) {
                return false;
            }
            LOGGER.info("***validarEstructuraNombreArchivo - Fin");
            return true;
        } else {
            // The expected pattern is shown with the logged user's RUC in front, followed by
            // "-AF-yyyyMMdd-#".
            String mensajeSC1 = "Error en la estructura del nombre de archivo." + "(" + VariablesGlobales.getDatosUsuario().getRUC() + "-AF-yyyyMMdd-#" + ")";
            crearMensajeErrorSinCatalogo(mensaje, nombreArchivo, mensajeSC1);
        }
        return false;
    }

    /**
     * When the RUC matches, the validacion argument is returned unchanged, which is why callers
     * pass true. A first part that differs from the logged user's RUC adds the CODIGO_ERROR_8001
     * message.
     */
    private boolean validacionRuc(String Ruc, StringBuilder mensaje, boolean validacion, String archivoSeleccionado) {
        if (!VariablesGlobales.getDatosUsuario().getRUC().equals(Ruc)) {
            crearMensajeError(mensaje, archivoSeleccionado, CodigoError.CODIGO_ERROR_8001.getValor() + " " + listCatalogoErrores.get(CodigoError.CODIGO_ERROR_8001.getValor()));
            validacion = false;
        }
        return validacion;
    }

    /**
     * "AF" must match exactly in upper case, while "AC" is compared after upper-casing, so "ac"
     * passes and "af" does not. Any other value adds the CODIGO_ERROR_8004 message.
     */
    private boolean validacionIdentificadorTipo(String IdentificadorTipoArchivo, StringBuilder mensaje, boolean validacion, String archivoSeleccionado) {
		//validacion de tipo de archivo: AF o AC.
        if (IdentificadorTipoArchivo.equals("AF") || IdentificadorTipoArchivo.toUpperCase().equals("AC")) {
        } else {
            crearMensajeError(mensaje, archivoSeleccionado, CodigoError.CODIGO_ERROR_8004.getValor() + " " + listCatalogoErrores.get(CodigoError.CODIGO_ERROR_8004.getValor()));
            validacion = false;
        }
        return validacion;
    }

    /**
     * Runs two strict parses, where setLenient(false) rejects values such as month 13: first the
     * first six characters as yyyyMM, then the whole part as yyyyMMdd. The failing step's error
     * code travels as the exception message, and the outer catch uses it both as the visible code
     * and as the key into the catalog.
     */
    private boolean validacionFechaEmision(String FechaEmision, StringBuilder mensaje, boolean validacion, String archivoSeleccionado, String tipoDoc) {
        try {
			//validacion de fecha de emision
            /*Validacion de formato AAAAMM */
            try {
                // A part shorter than six characters makes substring throw, and that is also
                // reported with the year-month code CODIGO_ERROR_8005.
                String anhomes = FechaEmision.substring(0, 6);
                SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyyMM");
                formatoFecha.setLenient(false);
                formatoFecha.parse(anhomes);
            } catch (Exception e) {
                throw new Exception(CodigoError.CODIGO_ERROR_8005.getValor(), e);
            }
            /*Validacion de formato AAAAMMDD */
            try {
                SimpleDateFormat FechaValida = new SimpleDateFormat("yyyyMMdd");
                FechaValida.setLenient(false);
                FechaValida.parse(FechaEmision);
            } catch (Exception e) {
                // A type written exactly as "AC" gets CODIGO_ERROR_8144 for a bad full date; any
                // other accepted type gets CODIGO_ERROR_8143.
                if (tipoDoc.equals("AC")) {
                    throw new Exception(CodigoError.CODIGO_ERROR_8144.getValor(), e);
                } else {
                    throw new Exception(CodigoError.CODIGO_ERROR_8143.getValor(), e);
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            crearMensajeError(mensaje, archivoSeleccionado, e.getMessage() + " " + listCatalogoErrores.get(e.getMessage()));
            validacion = false;
        }
        return validacion;
    }

    /**
     * The rule itself lives in Utilitarios.esnumeroMayorCeroMax with a limit of 8. A false result
     * and any exception both produce the same CODIGO_ERROR_8008 message.
     */
    private boolean validacionIdArchivo(String idArchivo, StringBuilder mensaje, boolean validacion, String archivoSeleccionado) {
        try {
			//validacion de identificador de archivo
            //numero mayor a cero de hasta 8 digitos
            if (!Utilitarios.esnumeroMayorCeroMax(idArchivo, 8)) {
                crearMensajeError(mensaje, archivoSeleccionado, CodigoError.CODIGO_ERROR_8008.getValor() + " " + listCatalogoErrores.get(CodigoError.CODIGO_ERROR_8008.getValor()));
                validacion = false;
            }
        } catch (Exception e) {
            crearMensajeError(mensaje, archivoSeleccionado, CodigoError.CODIGO_ERROR_8008.getValor() + " " + listCatalogoErrores.get(CodigoError.CODIGO_ERROR_8008.getValor()));
            validacion = false;
        }
        return validacion;
    }

    /**
     * The comparison ignores case, so "TXT", "txt" and "Txt" all pass.
     */
    private boolean validacionExtensionArchivo(String extension, StringBuilder mensaje, boolean validacion, String archivoSeleccionado) {
		//Validacion de Extension.
        //TXT
        if (!extension.toUpperCase().equals("TXT")) {
            crearMensajeError(mensaje, archivoSeleccionado, CodigoError.CODIGO_ERROR_8010.getValor() + " " + listCatalogoErrores.get(CodigoError.CODIGO_ERROR_8010.getValor()));
            validacion = false;
        }
        return validacion;
    }

    /**
     * Reads the whole file once to count its lines. A count from 1 up to Estatico.NUM_LINEAS_ARC
     * inclusive passes, so an empty file with 0 lines fails with CODIGO_ERROR_8132. A read error
     * while counting gives an uncatalogued message instead.
     */
    private boolean validarNumeroLineasArchivo(Path archivoPorCopiar, StringBuilder mensaje, boolean validacion, String archivoSeleccionado) throws FileNotFoundException {
        /* contar las lineas del archivo */
        Integer numeroMaximoLineas = Estatico.NUM_LINEAS_ARC;
        Integer numeroTotalLineas = 0;
        FileReader fr = new FileReader(archivoPorCopiar.toString());
        BufferedReader bf = new BufferedReader(fr);

        try {
            // lines() splits on line breaks, so a last line without a trailing break still counts,
            // and a file holding a single line break counts as 1 line.
            numeroTotalLineas = (int) bf.lines().count();
            if (numeroTotalLineas >= 1 && numeroTotalLineas <= numeroMaximoLineas) {
                validacion = true;
            } else {
                crearMensajeError(mensaje, archivoSeleccionado, CodigoError.CODIGO_ERROR_8132.getValor() + " " + listCatalogoErrores.get(CodigoError.CODIGO_ERROR_8132.getValor()));
                validacion = false;
            }
            bf.close();
        } catch (Exception e) {
            String mensajeSC = "Error durante el conteo de l\u00ednea.";
            crearMensajeErrorSinCatalogo(mensaje, archivoSeleccionado, mensajeSC);
            validacion = false;
        }
        return validacion;
    }

    /**
     * Registers the files that pass. Each file is checked again, rejected if already validated,
     * then copied into the validacion folder and stored as a pending record with its line count
     * and hash. An earlier pending record of the same name is replaced by first deleting its rows
     * and its copy. Errors while copying or storing one file are logged and the loop moves on; an
     * exception in the checks ends the method without rebuilding the table.
     */
    private void validarEstructuraNombreRegistra(List<File> selectedFileEstruct, boolean mostrarmensajes) throws IOException {
        try {
            StringBuilder mensajesEstruct = new StringBuilder();
            /* Iniciar contador */
            contador = 1;
            for (File archivoSeleccionadoEstruct : selectedFileEstruct) {
                // The flag is recomputed for each file, so each file is registered on its own
                // result alone.
                mostrarmensajes = validarEstructuraNombreArchivo(archivoSeleccionadoEstruct.getName(), mensajesEstruct, archivoSeleccionadoEstruct);
                Archivo consultaArchivo = new Archivo(1, VariablesGlobales.getDatosUsuario().getRUC(), archivoSeleccionadoEstruct.getName(), Estatico.COD_TIP_ARCH, "", 0, new Date(), new Date(), '1');
                if (getArchivoDAO().existeArchivoBDValidados(consultaArchivo)) {
                    // Only the catalog text is appended here, without the code that the other
                    // messages put in front of it.
                    crearMensajeError(mensajesEstruct, archivoSeleccionadoEstruct.getName(), listCatalogoErrores.get(CodigoError.CODIGO_ERROR_8009.getValor()));
                    mostrarmensajes = false;
                }
                /* Solo se registra el archivo si paso las validaciones. */
                if (mostrarmensajes) {
                    try {
                        // The folder is resolved as the parent of the code source location, so a
                        // jar gives the folder holding the jar, and a classes directory gives that
                        // directory's parent.
                        local = new File(IntegradorDesktopApp.class.getProtectionDomain().getCodeSource().getLocation().toURI()
                                .getPath() + "/..");
                        File archivoTrabajo = new File(local.getCanonicalPath() + File.separator + "validacion");
                        /* crear directorio validacion si no existe */
                        if (!archivoTrabajo.exists()) {
                            archivoTrabajo.mkdir();
                        }
                        // Probe record carrying the user's RUC, the file name and the pending
                        // state, passed to existeArchivoBD.
                        Archivo registroArchivoAntes = new Archivo(1, VariablesGlobales.getDatosUsuario().getRUC(), archivoSeleccionadoEstruct.getName(), Estatico.COD_TIP_ARCH, "", 0, new Date(), new Date(), Estados.ESTADO_VALIDACION_PENDIENTE.toString().charAt(0));
                        if (getArchivoDAO().existeArchivoBD(registroArchivoAntes)) {
                            List<Archivo> listArchivo = getArchivoDAO().extraerTodosArchivo(new Archivo("", Estatico.COD_TIP_ARCH));
                            /* Busqueda de num_Archivo a eliminar*/
                            int numArchivoBDelim = 0;
                            // If several records share the name, the last one wins; if none
                            // matches, 0 is used as the number to delete.
                            for (Archivo arc : listArchivo) {
                                if (arc.getDesc_nombre_archivo().equals(archivoSeleccionadoEstruct.getName())) {
                                    numArchivoBDelim = arc.getNum_archivo();
                                }
                            }
                            /* Eliminar Registro de Archivo */
                            getArchivoDAO().eliminar(new Archivo(numArchivoBDelim, Estatico.COD_TIP_ARCH));
                            // Validacion is built with the archivo number in both arguments, the
                            // same way the delete button builds it.
                            getValidacionDAO().eliminar(new Validacion(numArchivoBDelim, numArchivoBDelim));
                            /* Eliminar el Archivo de la carpeta de validacion */
                            Files.delete(Paths.get(local.getCanonicalPath() + File.separator + "validacion" + File.separator + archivoSeleccionadoEstruct.getName()));
                        }
                        /* copiar archivo a directorio validacion Trabajo */
                        Files.copy(Paths.get(archivoSeleccionadoEstruct.getAbsolutePath()),
                                Paths.get(local.getCanonicalPath() + File.separator + "validacion" + File.separator + archivoSeleccionadoEstruct.getName()),
                                StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES, LinkOption.NOFOLLOW_LINKS);
                        /* registrar archivo en BD */
                        FileReader fr = new FileReader(local.getCanonicalPath() + File.separator + "validacion" + File.separator + archivoSeleccionadoEstruct.getName());
                        // Lines are counted on the copy rather than on the chosen file, and the
                        // count is stored with the record and later passed to the report window.
                        BufferedReader bf = new BufferedReader(fr);
                        int numeroTotalLineas = (int) bf.lines().count();
                        bf.close();
                        fr.close();
                        /* obtencion del valor hash */
                        String valorHash = Utilitarios.getCodigoHash(local.getCanonicalPath() + File.separator + "validacion" + File.separator + archivoSeleccionadoEstruct.getName());
                        String[] fileSave = archivoSeleccionadoEstruct.getName().split("\\-");
                        // The name has already passed the four-part and strict date checks, so the
                        // third part is a valid yyyyMMdd emission date.
                        Date fecEMision = new SimpleDateFormat("yyyyMMdd").parse(fileSave[2]);
                        // Stored with the pending state and the current time as its registration
                        // time; cargarTabla and validarArchivo later match this record against the
                        // copied file by name.
                        Archivo registroArchivo = new Archivo(1, VariablesGlobales.getDatosUsuario().getRUC(), archivoSeleccionadoEstruct.getName(), Estatico.COD_TIP_ARCH, valorHash, numeroTotalLineas, fecEMision, new Date(), Estados.ESTADO_VALIDACION_PENDIENTE.toString().charAt(0));
                        getArchivoDAO().agregarArchivo(registroArchivo);
                    } catch (Exception e) {
                        LOGGER.error("Exception::::========" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
            /*Despues de haber ingresado los archivos, cargar en la tabla para luego recien permitir validar.*/
            cargarTabla(true);
        } catch (Exception e) {
        }
    }

    /* Constructor de mensajes de error */
    private StringBuilder crearMensajeErrorSinCatalogo(StringBuilder mensaje, String archivoSeleccionado, String mensajeError) {
        // For example, with contador at 3, a file "x.txt" and text "T", the line reads "3.- x.txt:
        // T" and contador becomes 4. Unlike crearMensajeError, there is no "ERROR: " prefix.
        mensaje.append(contador);
        mensaje.append(".- ");
        mensaje.append(archivoSeleccionado);
        mensaje.append(": ");
        mensaje.append(mensajeError);
        mensaje.append("\n");
        /* Incrementar contador para enumerar errores */
        contador = contador + 1;
        return mensaje;
    }

    /* Constructor de mensajes de error */
    private StringBuilder crearMensajeError(StringBuilder mensaje, String archivoSeleccionado, String mensajeError) {
        // Writes the same numbered line with "ERROR: " before the text, for example "1.- x.txt:
        // ERROR: T".
        mensaje.append(contador);
        mensaje.append(".- ");
        mensaje.append(archivoSeleccionado);
        mensaje.append(": ");
        mensaje.append("ERROR: ");
        mensaje.append(mensajeError);
        mensaje.append("\n");
        /* Incrementar contador para enumerar errores */
        contador = contador + 1;
        return mensaje;
    }

    /* Constructor de mensajes de duplicados */
    private StringBuilder crearMensajeErrorDuplicado(StringBuilder mensaje, String archivoSeleccionado) {
        // Writes only the name; the caller adds the surrounding sentence once all duplicates are
        // known.
        mensaje.append(archivoSeleccionado);
        return mensaje;
    }

    /**
     * Used for the second and later duplicates, so the names come out separated by commas.
     */
    public StringBuilder crearMensajeErrorDuplicadoList(StringBuilder mensaje, String archivoSeleccionado) {
        mensaje.append(", ");
        mensaje.append(archivoSeleccionado);
        return mensaje;
    }

    // Carga los archivos en la coleccion ObservableList<ArchivoValidacion>
    // y su vista en el TableView.
    public void cargarTabla(boolean resp) {
        // For each database record of this file type, looks for a file of the same name in the
        // validacion folder. The record is shown only if the name's first part is the user's RUC
        // and its emission date lies within the allowed days. Each shown row gets a report button
        // and a delete button whose state depends on the record status. The day count is fetched
        // from the service at the start of every load.
        diasFecMostrarValidaciones = obtieneFechaConfigurable(version, modulo);
        try {
            // Limpiar antes Lista Observable.
            // resp true: Refrescado de datos
            // false: Retornar a pagina anterior
            if (resp) {
                // resp false keeps the existing list, so the rows can be updated in place by
                // position.
                obsValidacionTableList = FXCollections.observableArrayList();
            }
            // Row number shown in the first column. It advances only for records that are shown,
            // so numbers stay consecutive; for example, three records of which the second has no
            // file give rows 1 and 2.
            Integer contadorTabla = 1;
            /* Acceso a recurso Path */
            local = new File(
                    IntegradorDesktopApp.class.getProtectionDomain().getCodeSource().getLocation().toURI()
                    .getPath() + "/..");
            File archivoTrabajo = new File(local.getCanonicalPath() + File.separator + "validacion");
            /* rutas de archivo */
            String[] paths = (archivoTrabajo.list() != null) ? archivoTrabajo.list() : new String[0];
            // A missing validacion folder gives an empty path list, so no row is shown.
            List<Archivo> listArchivo = getArchivoDAO().extraerTodosArchivo(new Archivo("", Estatico.COD_TIP_ARCH));
            LOGGER.info("***paths: " + paths.length);
            LOGGER.info("***listArchivo: " + (listArchivo != null ? listArchivo.size() : 0));
            // A null record list leaves the rows as they are and still runs mostrarDatos.
            if (listArchivo != null) {
                int count = 0;
                for (Archivo arc : listArchivo) {
                    LOGGER.info("***count: " + count);
                    LOGGER.info("***arc.getDesc_nombre_archivo(): " + arc.getDesc_nombre_archivo());
                    // Every record is compared against every file name, so the work grows as
                    // records times files.
                    for (String path : paths) {
                        LOGGER.info("***contadorTabla:" + contadorTabla);
                        String rucArchivo = Utilitarios.obtenerInfoArchivo(arc.getDesc_nombre_archivo(), 0);
                        LOGGER.info("***cargarTabla - obtieneFechaConfigurable - Inicio:" + path);
                        boolean fecEmiArchivo = Utilitarios.fechaRangoEmision(Utilitarios.obtenerInfoArchivo(arc.getDesc_nombre_archivo(), 2), diasFecMostrarValidaciones);
                        LOGGER.info("***cargarTabla - obtieneFechaConfigurable - Fin");
                        // File names in one folder are unique, so each record gives at most one
                        // row.
                        if (arc.getDesc_nombre_archivo().equals(path)
                                && rucArchivo.equals(VariablesGlobales.getDatosUsuario().getRUC()) && fecEmiArchivo) {

                            /* Accion Reporte */
                            Button botonReporte = FuncionesFrecuentes.verReporte();
                            this.reporteValidacion(arc, botonReporte);
                            /* Accion Eliminar */
                            Button botonEliminar = FuncionesFrecuentes.eliminarRegistro();
                            this.eliminaRegistro(arc, botonEliminar);
                            if (resp) {
                                ArchivoValidacion arcEnv = new ArchivoValidacion();
                                arcEnv.setContReg(contadorTabla);
                                arcEnv.setNumArchivo(arc.getNum_archivo());
                                arcEnv.setNombreArchivo(arc.getDesc_nombre_archivo());
                                arcEnv.setFechaRegistro((FechasConversor.DDMMYYYY_SLASH.convertirFechaToString(arc.getFec_registro())));
                                arcEnv.setEstado(FuncionesFrecuentes.estadoValidacion(arc.getInd_estado()));
                                arcEnv.setAcciones(FuncionesFrecuentes.accionesValidacion(botonReporte, botonEliminar));
                                obsValidacionTableList.add(arcEnv);
                            } else {
                                // Indexes by the row number of the shown record, matching the
                                // order in which the earlier full load added the rows.
                                obsValidacionTableList.get(contadorTabla - 1).setEstado(FuncionesFrecuentes.estadoValidacion(arc.getInd_estado()));
                                obsValidacionTableList.get(contadorTabla - 1).setAcciones(FuncionesFrecuentes.accionesValidacion(botonReporte, botonEliminar));
                            }
                            contadorTabla++;
                        }
                    }
                    count++;
                }
            }
            mostrarDatos(resp);
        } catch (Exception e) {
            LOGGER.error("ERROR " + e.getMessage());
        }
    }

    // Accion de Activacioon de Boton Validar.
    private void habilitarBotonValidar() {
        /* Deshabilita los botones mientras haya validaciones en proceso */
        try {
			//Validar si hay algun registro.
            //Se muestre la paginacion en funcion a ello
            if (obsValidacionTableList.isEmpty()) {
                // The pagination control is hidden when there are no rows.
                pagiValidar.setVisible(false);
            } else {
                pagiValidar.setVisible(true);
            }
            // Any record in state '1' disables both buttons. Otherwise selection is allowed, and
            // validation is allowed only when some record is in state '0', so with no records at
            // all validation stays disabled.
            Archivo arcConsult = getArchivoDAO().listarPorEstado(new Archivo(0, '1', Estatico.COD_TIP_ARCH));
            if (arcConsult != null) {
                btn_seleccionar.setDisable(true);
                btn_validar.setDisable(true);
            } else {
                btn_seleccionar.setDisable(false);
                if (getArchivoDAO().listarPorEstado(new Archivo(0, '0', Estatico.COD_TIP_ARCH)) != null) {
                    btn_validar.setDisable(false);
                } else {
                    btn_validar.setDisable(true);
                }
            }
        } catch (Exception ex) {
            LOGGER.error("ERROR : " + ex.getMessage());
        }
    }


    /*
	 * Cargar ambiente de reporte de validacion
     */
    private void reporteValidacion(Archivo arc, Button botonReporte) {
        // The report button stays disabled for states '0', '1' and '3' and is enabled for any
        // other state; the "disabled" style class is added only in the disabled case.
        if (Character.toString(arc.getInd_estado()).equals("0") || Character.toString(arc.getInd_estado()).equals("1") || Character.toString(arc.getInd_estado()).equals("3")) {
            botonReporte.setDisable(true);
            /* Consumo de clase de CSS */
            botonReporte.getStyleClass().add("disabled");
        } else {
            botonReporte.setDisable(false);
        }
        /************************************************************/
        /* ToolTip del boton reporte. No eliminar */
        botonReporte.setOnMouseEntered(event -> {
            try {
                Label conceptolabel = new Label("Reporte de Validacion");
                Tooltip tooltip = new Tooltip(conceptolabel.getText());
                tooltip.getStyleClass().add("ttipDeclaraciones");
                Bounds boundsInScreen = botonReporte.localToScreen(botonReporte.getBoundsInLocal());
                // The tooltip is placed below the button and moved left by a twentieth of its
                // screen x; for example, minX 400 gives x 380.
                Utilitarios.agregarToolTip(botonReporte, tooltip, boundsInScreen.getMinX() - boundsInScreen.getMinX() / 20, boundsInScreen.getMaxY());
            } catch (Exception ex) {
                LOGGER.error(Util.getStackTraceFromException(ex));
            }
        });
        /************************************************************/
        botonReporte.setOnAction(event -> {
            try {
                Archivo arcVista = arc;
                // The same getInterfaz call supplies the controller here and the root below.
                // setInfoValidacion receives the record's number, stored line count, name and the
                // error catalog before the root is anchored to all four sides and opened.
                ControladorReporteValidacionEF crv = (ControladorReporteValidacionEF) AppScreenModulo.getInterfaz(RutasFormulario.RUTA_VENTANA_REPORTE_VALIDACION).getController();
                crv.setInfoValidacion(arcVista.getNum_archivo(), arcVista.getCant_lineas(), arcVista.getDesc_nombre_archivo(), listCatalogoErrores);
                AnchorPane root = (AnchorPane) AppScreenModulo.getInterfaz(RutasFormulario.RUTA_VENTANA_REPORTE_VALIDACION).getRoot();
                controladorFormulario.setComponent(root);
                controladorFormulario.calcularPosicion();
                AnchorPane.setBottomAnchor(root, 0.0);
                AnchorPane.setTopAnchor(root, 0.0);
                AnchorPane.setLeftAnchor(root, 0.0);
                AnchorPane.setRightAnchor(root, 0.0);
                controladorFormulario.openPopDialog();
            } catch (Exception ex) {
                LOGGER.error("NO SE PUDO MOSTRAR DETALLES:" + Util.getStackTraceFromException(ex));
            }
        });
    }

    /*
	 * Eliminar Registro
     */
    private void eliminaRegistro(Archivo arc, Button botonEliminar) {
        // Delete is blocked only for states '1' and '3', so records in any other state, pending
        // ones included, can be removed.
        if (Character.toString(arc.getInd_estado()).equals("1") || Character.toString(arc.getInd_estado()).equals("3")) {
            botonEliminar.setDisable(true);
            /* Consumo de clase de CSS */
            botonEliminar.getStyleClass().add("disabled");
        } else {
            botonEliminar.setDisable(false);
        }
        /* Accion Eliminar Registro */
        /************************************************************/
        /* ToolTip del boton eliminar. No eliminar */
        botonEliminar.setOnMouseEntered(event -> {
            try {
                Label conceptolabel = new Label("Eliminar Registro");
                Tooltip tooltip = new Tooltip(conceptolabel.getText());
                tooltip.getStyleClass().add("ttipDeclaraciones");
                Bounds boundsInScreen = botonEliminar.localToScreen(botonEliminar.getBoundsInLocal());
                Utilitarios.agregarToolTip(botonEliminar, tooltip, boundsInScreen.getMinX() - boundsInScreen.getMinX() / 20, boundsInScreen.getMaxY());
            } catch (Exception ex) {
                LOGGER.error("======ex=========" + ex.getMessage());
                ex.printStackTrace();
                LOGGER.error(Util.getStackTraceFromException(ex));
            }
        });
        /************************************************************/
        botonEliminar.setOnAction(event -> {
            try {
                Callable<Integer> accion_aceptar = () -> {
                    /* thread de javafx */
                    Platform.runLater(() -> {
                        try {
                            /* Eliminar Registro de Archivo */
                            getArchivoDAO().eliminar(arc);
                            Validacion vldcn = new Validacion(arc.getNum_archivo(), arc.getNum_archivo());
                            getValidacionDAO().eliminar(vldcn);
                            LOGGER.debug("======ruta::::=========" + local.getCanonicalPath() + File.separator + "validacion" + File.separator + arc.getDesc_nombre_archivo());
                            /* Eliminar el Archivo de la carpeta de validacion */
                            File file = new File(local.getCanonicalPath() + File.separator + "validacion" + File.separator + arc.getDesc_nombre_archivo());
                            // File.delete returns false instead of throwing when the copy is
                            // already gone, so the table is still reloaded.
                            file.delete();
                            // Reloads from the database, so the row numbers close the gap left by
                            // the deleted record.
                            cargarTabla(true);
                            controladorFormulario.finalizarThread();
                        } catch (Exception ex1) {
                            LOGGER.error("======ex=========" + ex1.getMessage());
                            ex1.printStackTrace();
                        }
                    });
                    return 0;
                };
                /* Mostrar Mensaje de Confirmacion de eliminacion */
                Logica.mostrarMensaje(AppScreenModulo.getTextoBundle("NOE005"), IconoMensaje.INFO,
                        new String[]{AppScreenModulo.getTextoBundle("MENSAJE_ACEPTAR"), AppScreenModulo.getTextoBundle("MENSAJE_CANCELAR")},
                        accion_aceptar, () -> {
                            return 0;
                        });
            } catch (Exception ex) {
                LOGGER.error("======ex=========" + ex.getMessage());
                ex.printStackTrace();
            }
        });
    }


    /**
     * Asks for confirmation only when a pending record exists. On accept, it reads the thread
     * count from the "numValida" user parameter on the JavaFX thread and starts validarArchivo.
     */
    private void validarArchivos() {
        try {
			//Accion que se toma al presionar el bton de validar.
            //Se muestra un menaje con el caul se indica que se 
            //iniciara la validacion de los archivos.
            Callable<Integer> accion_aceptar = () -> {
                /* thread de javafx */
                Platform.runLater(() -> {
                    try {
                        //Obtener Numero de hilos.
                        listParametroUsuario = controladorFormulario.listCatalogoParametroConfiguracion("par_user");
                        // A missing or non-numeric parameter throws here; the error is logged and
                        // no validation starts.
                        numeroHilosValidacion = Integer.parseInt(listParametroUsuario.get("numValida"));
                        /* Valida los registros pendientes */
                        validarArchivo(numeroHilosValidacion);
                        controladorFormulario.finalizarThread();
                    } catch (Exception ex1) {
                        LOGGER.error("Error: accion_aceptar =" + ex1.getMessage());
                        ex1.printStackTrace();
                    }
                });
                return 0;
            };
            // Probe record with the pending state; a non-null result means at least one pending
            // file exists.
            Archivo archivo = getArchivoDAO().listarPorEstado(new Archivo(1, Estados.ESTADO_VALIDACION_PENDIENTE.getValor().charAt(0), Estatico.COD_TIP_ARCH));
            if (archivo != null) {
                Logica.mostrarMensaje(AppScreenModulo.getTextoBundle("NOE001"), IconoMensaje.INFO,
                        new String[]{AppScreenModulo.getTextoBundle("MENSAJE_ACEPTAR"), AppScreenModulo.getTextoBundle("MENSAJE_CANCELAR")}, accion_aceptar, () -> {
                            return 0;
                        });
            } else {
                Logica.mostrarMensajeAceptar("No hay registros pendientes de Validacion.\n", IconoMensaje.INFO);
            }
        } catch (Exception ex) {
            LOGGER.error("Error: validarArchivosController =" + ex.getMessage());
        }
    }

    /*
	 * Validar Archivo
     */
    public void validarArchivo(int numeroHilos) throws InterruptedException, ExecutionException {
        // Collects the records that are pending, have a copy in the validacion folder, belong to
        // the user's RUC and lie within the allowed days. It submits one ValidarArchivoThread per
        // record, each receiving this instance, the application folder and the type catalogs. The
        // method returns right after submitting, without waiting for any task.
        try {
            diasFecMostrarValidaciones = obtieneFechaConfigurable(version, modulo);
            List<Archivo> listaFinal = new ArrayList<>();
            /* obtener URL Rutas */
            local = new File(IntegradorDesktopApp.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath() + "/..");
            File archivoTrabajo = new File(local.getCanonicalPath() + File.separator + "validacion");
            String[] paths = archivoTrabajo.list();
            /* Obtencion de Archivos de BD */
            List<Archivo> listArchivo = getArchivoDAO().extraerTodosArchivo(new Archivo("", Estatico.COD_TIP_ARCH));
            /* Agregando Pendientes */
            if (listArchivo != null) {
                listArchivo.forEach((acrchivoBd) -> {
                    for (String path : paths) {
                        String rucArchivo = Utilitarios.obtenerInfoArchivo(acrchivoBd.getDesc_nombre_archivo(), 0);
                        boolean fecEmiArchivo = Utilitarios.fechaRangoEmision(Utilitarios.obtenerInfoArchivo(acrchivoBd.getDesc_nombre_archivo(), 2), diasFecMostrarValidaciones);
                        if (acrchivoBd.getDesc_nombre_archivo().equals(path)
                                && rucArchivo.equals(VariablesGlobales.getDatosUsuario().getRUC())
                                && acrchivoBd.getInd_estado() == Estados.ESTADO_VALIDACION_PENDIENTE.getValor().charAt(0) && fecEmiArchivo) {
                            // The copies handed to the tasks keep the number, RUC, name, dates and
                            // state from the database record, with fixed values in the remaining
                            // fields.
                            listaFinal.add(new Archivo(acrchivoBd.getNum_archivo(), acrchivoBd.getNum_ruc(), acrchivoBd.getDesc_nombre_archivo(), "1", "1", 0, acrchivoBd.getFec_Emision(), acrchivoBd.getFec_registro(), acrchivoBd.getInd_estado()));
                        }
                    }
                });
            }
            /*thread pool*/
            ExecutorService servicioHiloValidar = Executors.newFixedThreadPool(numeroHilos);
            // The pool was created with numeroHilos threads. A value of 0 or less makes
            // newFixedThreadPool throw IllegalArgumentException, which this catch does not list,
            // so it reaches the handler in validarArchivos.
            for (Archivo archivoFinal : listaFinal) {
                servicioHiloValidar.submit(new ValidarArchivoThread(this, local, archivoFinal, listaTipoDocumento, listaTipoMoneda));
            }
            // shutdown refuses new tasks but lets the queued ones run to the end without waiting
            // for them; the pool threads stop once the queue is drained.
            servicioHiloValidar.shutdown();
        } catch (ExceptionBD | ExceptionSinPermiso | IOException | URISyntaxException ex) {
            LOGGER.error("Error Hilos Validacion=" + ex.getMessage());
        }
    }

    /**
     * Asks the configured service for the "diasPermitidos" parameter of type "AF" and returns it
     * as the number of days. It returns 6 when there is no connection, on a status other than 200,
     * when the parameter is absent, or on any exception.
     */
    public int obtieneFechaConfigurable(String version, String modulo) {
        int  fechaConfigurable = 6;
        access_token = VariablesGlobales.getDatosUsuario().getToken();      
        // Consulta los dias permitidos al servicio configurado en url.properties
        LOGGER.info("*obtieneFechaConfigurable Inicio:");
        // With no connection no request is made, and the default 6 is returned at once.
        if (VariablesGlobales.hayInternet()) {
            try {
                // Builds a fresh client with a single-connection manager on every call, using the
                // default SSL context for https and plain sockets for http.
                SSLContext sslContext = SSLContexts.createDefault();
                SSLConnectionSocketFactory sslsf = new SSLConnectionSocketFactory(sslContext);
                Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder
                        .<ConnectionSocketFactory>create().register("https", sslsf)
                        .register("http", new PlainConnectionSocketFactory()).build();
                final BasicHttpClientConnectionManager connectionManager = new BasicHttpClientConnectionManager(
                        socketFactoryRegistry);
                HttpClient httpClient = HttpClients.custom().setSSLSocketFactory(sslsf)
                        .setConnectionManager(connectionManager).build();
                // The endpoint is read from /configuracion/url.properties under the key
                // url_servicios_actualizarclie.
                String urlServiciosPublicos = Util.infoProperties("/configuracion/url.properties", URLServicio.class)
                        .getProperty("url_servicios_actualizarclie");
                ObjectMapper mapperObj = new ObjectMapper();
                // Sends a GET carrying a JSON body with the static modulo, for example
                // {"modulo":"GEN"}, plus the bearer token.
                HttpGetWithEntity e = new HttpGetWithEntity();
                e.setHeader("Content-Type", "application/json");
                e.setHeader("Authorization", "Bearer " + access_token);
                // The body is built by string concatenation, so modulo is inserted as is, without
                // JSON escaping.
                HttpEntity entity = new StringEntity("{\"modulo\":\"" + modulo + "\"} ");
                e.setURI(new URI(urlServiciosPublicos));
                e.setEntity(entity);
                HttpResponse resp = httpClient.execute(e);
                BufferedReader rd = new BufferedReader(new InputStreamReader(resp.getEntity().getContent()));
                JSONParser j = new JSONParser();
                // The response is parsed as JSON before the status is checked, so a non-JSON error
                // body throws and the method falls back to 6.
                JSONObject jsonObj = (JSONObject) j.parse(rd);
                if ("200".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
                    WSActualizarCliente lista = mapperObj.readValue(jsonObj.toString(), WSActualizarCliente.class);
                    String valor_obtenido = "";
                    // The first parameter matching both name and type wins. A value of "30"
                    // returns 30, while a non-numeric value throws before the assignment and
                    // leaves the result at 6.
                    for (int i = 0; i < lista.getLstParametros().size(); i++) {                        
                        if ("diasPermitidos".equals(lista.getLstParametros().get(i).getNomParametro())
                                && "AF".equals(lista.getLstParametros().get(i)
                                        .getCodTipoParametro())) {                           
                            valor_obtenido = lista.getLstParametros().get(i).getValParametro();
                            fechaConfigurable = Integer.parseInt(valor_obtenido);
                            break;                            
                        }
                    }
                } else {
                    LOGGER.error("===Status Code 500===" + resp.getStatusLine().getStatusCode());
                }

            } catch (Exception e) {
                LOGGER.error("===error al conectarse al servicio::: ....===" + e.getMessage());
            }
        }
        LOGGER.info("obtieneFechaConfigurable Fin:");
        return fechaConfigurable;
    }

    // Peticion GET que admite cuerpo.
    public class HttpGetWithEntity extends HttpEntityEnclosingRequestBase {
        /**
         * The HTTP client sends this name as the request method, while the entity-enclosing base
         * class lets a body be attached to the request.
         */
        public final static String METHOD_NAME = "GET";

        @Override
        public String getMethod() {
            return METHOD_NAME;
        }
    }


}
