/*
 * Drives a JavaFX screen where the user picks .txt files, checks each file name and line count,
 * registers the accepted files in the database and in a local "validacion" folder, and then runs
 * the content checks on a fixed thread pool. The constructor stores the table, buttons, pagination
 * and catalog maps handed in by the form controller, and iniciar() wires the listeners.
 * cargarTabla rebuilds or patches the shared observable list from DAO rows that still have a
 * matching file in the folder, and mostrarDatos pages that list ten rows at a time. File selection
 * flows agregarArchivoVal → selectListaValidacion → agregarValidacionLista →
 * validarEstructuraNombreRegistra, with error text collected into a StringBuilder and numbered by
 * the shared contador field. The validity window in days comes from a remote service through
 * obtieneFechaConfigurable, which falls back to 6, and it is fetched again before each name check,
 * table load and validation run.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.funcionalidad;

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

import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.controller.ControladorFormulario;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.controller.ControladorReporteValidacionEF;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.threads.ValidarArchivoThread;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.AppScreenModulo;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.Estatico;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.FuncionesFrecuentes;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.Logica;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean.ArchivoValidacion;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.enums.CodigoError;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.enums.Estados;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.enums.RutasFormulario;

/**
* Clase principal que contiene todas las funcionalides de la pantalla de Validar
* Estructuras.
*/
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
     * Backing list for every row. cargarTabla replaces it on a full load and patches it in place
     * otherwise, and the table only ever shows a slice of it, requested with a page size of 10
     * through FuncionesFrecuentes.vistaPorPagina.
     */
    ObservableList<ArchivoValidacion> obsValidacionTableList = FXCollections.observableArrayList();
    private ControladorFormulario controladorFormulario;
    /**
     * Static, so it is shared by all instances. It holds the first file of the last selection, and
     * that file's parent folder becomes the chooser's starting directory the next time.
     */
    private static File ultimaDireccion = null;
    private Map<String, String> listCatalogoErrores;
    private Map<String, String> listParametroUsuario;
    private Map<String, String> listParametroSunat;
    private List<String> listaTipoMoneda;
    private List<String> listaTipoDocumento;
    /**
     * Folder one level above the code source location of IntegradorDesktopApp. It is recomputed by
     * cargarTabla, validarArchivo and each registration, and the delete button reads it to locate
     * the copied file.
     */
    private static File local;
    /**
     * Running number placed before each error line by crearMensajeError and
     * crearMensajeErrorSinCatalogo. Callers reset it to 1 before each batch so the lines read 1.-,
     * 2.-, 3.- and so on.
     */
    Integer contador = 0;
    /**
     * Starts at 5 and is overwritten from the user's "numValida" parameter each time a validation
     * run is confirmed in validarArchivos.
     */
    private Integer numeroHilosValidacion = 5;
    /**
     * Number of days passed to Utilitarios.validarFechaVigenciaArchivo to decide whether a file is
     * still inside its window. It is overwritten by obtieneFechaConfigurable before every use.
     */
    private Integer diasFechaVigenciaValidacion = 0;
    public static String version ;
    public static String modulo ;
    /**
     * Captured at construction and read again at the start of each obtieneFechaConfigurable call,
     * where it is sent as a Bearer token.
     */
    String access_token = VariablesGlobales.getDatosUsuario().getToken();

    private IArchivoDAO archivoDAO;
    private IValidacionDAO validacionDAO;
    private ICatalogoDAO catalogoDAO;

    /**
     * Keeps references to controls owned by the controller, so every UI update made here acts on
     * the live screen. listParametroUsuario is not set here; validarArchivos loads it later. The
     * last step calls obtieneFechaConfigurable, which makes a blocking HTTP request when
     * VariablesGlobales.hayInternet() is true, so construction waits for that request to answer or
     * fail.
     */
    public FuncionesValidar(ControladorFormulario controf, Tab tab_validar, TableView<ArchivoValidacion> tablaValidar,
            Button btn_seleccionar, Button btn_validar, Pagination pagiValidar, Map<String, String> listErrores,
            List<String> listaTipMon,
            Map<String, String> listParamSun, List<String> listaTipDoc) {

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
        // version and modulo are static, so every instance sees the values written most recently;
        // modulo is what the service request sends.
        this.version = "v.3.1";
        this.modulo = "GEN";
        diasFechaVigenciaValidacion = obtieneFechaConfigurable(this.version,this.modulo);
    }

    /**
     * Creates the DAO through PersistenciaFactory on first use and reuses it afterwards; the
     * validation and catalog getters below follow the same lazy pattern.
     */
    private IArchivoDAO getArchivoDAO() {
        if (this.archivoDAO == null) {
            this.archivoDAO = PersistenciaFactory.crearArchivoDAO();
        }
        return this.archivoDAO;
    }

    private IValidacionDAO getValidacionDAO() {
        if (this.validacionDAO == null) {
            this.validacionDAO = PersistenciaFactory.crearValidacionDAO();
        }
        return this.validacionDAO;
    }

    public ICatalogoDAO getCatalotoDAO() {
        if (this.catalogoDAO == null) {
            this.catalogoDAO = PersistenciaFactory.crearCatalogoDAO();
        }
        return this.catalogoDAO;
    }

    /**
    * inicio de la pantalla de Validar y llama a las funciones Init
    */
    public void iniciar() {
        // Shown by the table whenever the current page slice is empty.
        tablaValidar.setPlaceholder(new Label("No existen registros para mostrar"));
        // A page change redraws only the ten rows for the new index; the list itself is not
        // reloaded from the database.
        pagiValidar.currentPageIndexProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                FuncionesFrecuentes.vistaPorPagina(obsValidacionTableList, tablaValidar, newValue.intValue(), 10);

            }
        });

        // The handler also fires when the tab loses focus, hence the isSelected check. On each
        // selection the list is rebuilt from the database and the folder, so changes made since
        // the last visit show up, and the buttons are re-evaluated.
        tab_validar.setOnSelectionChanged(event -> {
            try {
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

        btn_seleccionar.setOnAction(e -> {
            agregarArchivoVal();
        });

        btn_validar.setOnAction(e -> {
            validarArchivos();
        });
        // The initial load fills the list before the columns exist; inicializarTabla then attaches
        // the cell factories that render those rows.
        cargarTabla(true);
        inicializarTabla();

    }

    /**
    * Muestra los registros de la tabla de Validaciones y actualiza la
    * paginación y el estado de los botones.
    */
    public void mostrarDatos(boolean resp) {
        // The button and pagination state is refreshed first. resp true means the list was just
        // rebuilt, so the page count is recalculated and page 0 is shown. False keeps the user's
        // current page after an in-place refresh.
        habilitarBotonValidar();
        if (resp) {
            FuncionesFrecuentes.vistaPorPagina(obsValidacionTableList, tablaValidar, 0, 10);
            FuncionesFrecuentes.resetearPagina(obsValidacionTableList, pagiValidar);
            pagiValidar.setCurrentPageIndex(0);
        } else {
            FuncionesFrecuentes.vistaPorPagina(obsValidacionTableList, tablaValidar, pagiValidar.getCurrentPageIndex(), 10);
        }

    }

    /**
    * Refresca la tabla de Validaciones.
    */
    public void loadTableRow() {
        tablaValidar.refresh();
    }

    /**
    * Inicializa las Columnas que se muestran en la tabla de Validaciones.
    */
    private void inicializarTabla() {
        // Limpiar columnas anteriores
        tablaValidar.getColumns().clear();
        // Columns are created anew after the clear, so calling this method again does not stack
        // duplicate columns.
        numArchivo = new TableColumn<>("N°");
        nombreArchivo = new TableColumn<>("Nombre Archivo");
        estadoValidacion = new TableColumn<>("Estado Validación");
        fechaRegistro = new TableColumn<>("Fecha Registro");
        accion = new TableColumn<>("Acciones");

        // Widths are bound to fractions of the table width (1/9, 1/3, 1/5, 1/5, 1/9, about 0.96 in
        // total), so the columns follow the table as it resizes. For example, at 900 px the name
        // column gets 300 px and the number column 100 px.
        numArchivo.prefWidthProperty().bind(tablaValidar.widthProperty().divide(9));
        // PropertyValueFactory finds the value by property name, so "contReg" must match the
        // property in ArchivoValidacion. A misspelled name gives empty cells rather than a compile
        // error.
        numArchivo.setCellValueFactory(new PropertyValueFactory<ArchivoValidacion, Integer>("contReg"));
        nombreArchivo.prefWidthProperty().bind(tablaValidar.widthProperty().divide(3));
        nombreArchivo.setCellValueFactory(new PropertyValueFactory<ArchivoValidacion, String>("nombreArchivo"));
        estadoValidacion.prefWidthProperty().bind(tablaValidar.widthProperty().divide(5));
        // The estado and acciones columns hold ready-made VBox and HBox nodes, which the default
        // cells display directly as their graphic.
        estadoValidacion.setCellValueFactory(new PropertyValueFactory<ArchivoValidacion, VBox>("estado"));
        fechaRegistro.prefWidthProperty().bind(tablaValidar.widthProperty().divide(5));
        fechaRegistro.setCellValueFactory(new PropertyValueFactory<ArchivoValidacion, String>("fechaRegistro"));
        accion.prefWidthProperty().bind(tablaValidar.widthProperty().divide(9));
        accion.setCellValueFactory(new PropertyValueFactory<ArchivoValidacion, HBox>("acciones"));

        // Alineación del contenido de las columnas
        numArchivo.setStyle("-fx-alignment: BASELINE_CENTER;");
        nombreArchivo.setStyle("-fx-alignment: BASELINE_LEFT;");
        estadoValidacion.setStyle("-fx-alignment: BASELINE_CENTER;");
        fechaRegistro.setStyle("-fx-alignment: BASELINE_CENTER;");
        accion.setStyle("-fx-alignment: BASELINE_CENTER;");

        // Agregar columnas a la tabla
        tablaValidar.getColumns().add(numArchivo);
        tablaValidar.getColumns().add(nombreArchivo);
        tablaValidar.getColumns().add(estadoValidacion);
        tablaValidar.getColumns().add(fechaRegistro);
        tablaValidar.getColumns().add(accion);

    }

    /**
     * Refuses a new selection while any archive row is in state '1'. Otherwise it opens a
     * multi-select chooser limited to *.txt files and passes the chosen files to
     * selectListaValidacion.
     */
    private void agregarArchivoVal() {
        List<File> selectedFiles = null;
        try {
            // A non-null result means at least one archive is still marked '1', the in-process
            // state named in the message, so picking more files is refused.
            if (getArchivoDAO().listarPorEstado(new Archivo(0, '1', Estatico.COD_TIP_ARCH)) != null) {
                // Existen validaciones en proceso, se avisa al usuario
                Logica.mostrarMensajeAceptar("Hay validaciones en Proceso, por favor, espere a que terminen las validaciones.", IconoMensaje.INFO);
                return;
            } else {
                final FileChooser fileChooser = new FileChooser();
                if (ultimaDireccion != null) {
                    File existDirectory = ultimaDireccion.getParentFile();
                    fileChooser.setInitialDirectory(existDirectory);
                }
                FileChooser.ExtensionFilter extFilter = new FileChooser.ExtensionFilter("Archivos txt(*.txt)", "*.txt");
                fileChooser.getExtensionFilters().add(extFilter);
                AppScreenModulo.FUNCIONES_GENERALES.cargarPathChooser(fileChooser);
                // Returns null when the user cancels the dialog, and then nothing else happens.
                selectedFiles = fileChooser.showOpenMultipleDialog(AppScreenModulo.FUNCIONES_GENERALES.CONS_INTEGRADOR_PRINCIPAL.getEscenario_principal());
                if (selectedFiles != null) {
                    // Only the first picked file is remembered, and its folder seeds the next
                    // dialog.
                    ultimaDireccion = selectedFiles.get(0);
                    // aqui invoco a mi función
                    selectListaValidacion(selectedFiles);
                }

            }
        } catch (ExceptionBD e1) {
            e1.printStackTrace();
        } catch (ExceptionSinPermiso e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            LOGGER.error("Exception=" + e.getMessage());
        }
    }

    /**
     * First pass. Checks every file name and collects all failures into one numbered message. If
     * any file fails, the error dialog's accept action still continues to agregarValidacionLista
     * with mostrarmsj false. When every file passes, it continues directly.
     */
    private void selectListaValidacion(List<File> selectedFiles) throws IOException {
        final StringBuilder mensajeSelect = new StringBuilder();
        boolean repuestaValidaCion = false;
        try {
            // The continuation runs on the JavaFX application thread through Platform.runLater,
            // because it modifies the table's list.
            Callable<Integer> accion_aceptar = () -> {
                Platform.runLater(() -> {
                    try {
                        this.agregarValidacionLista(selectedFiles, false);
                    } catch (Exception ex) {
                        LOGGER.error("Exception=" + ex.getMessage());
                    }
                });
                return 0;
            };
            // Restarts the error numbering for this batch.
            contador = 1;
            //procesamos cada archivo seleccionado y validamos su nombre
            int indicadorError = 0;
            for (final File archivoSeleccionadoLista : selectedFiles) {
                // validamos la estructura del nombre del archivo.
                repuestaValidaCion = this.validarEstructuraNombreArchivo(archivoSeleccionadoLista.getName(), mensajeSelect, archivoSeleccionadoLista);
                if (!repuestaValidaCion) {
                    indicadorError = indicadorError + 1;
                }
            }
            if (indicadorError > 0) {
                Logica.mostrarMensajeBotonAceptar(mensajeSelect.toString() + "\n", IconoMensaje.ERROR,
                        new String[]{AppScreenModulo.getTextoBundle("MENSAJE_ACEPTAR")},
                        accion_aceptar, () -> 0);
            } else {
                // Here repuestaValidaCion holds the last file's result, which is true because no
                // file failed.
                this.agregarValidacionLista(selectedFiles, repuestaValidaCion);
            }
        } catch (Exception ex) {
            LOGGER.error("Exception=" + ex.getMessage());
        }
    }

    /**
     * Second pass. Clears the list and looks for selected files already registered as validated.
     * With no such file it registers the selection at once. Otherwise it shows one joined message,
     * and accepting it moves on to registration, where validarEstructuraNombreRegistra skips the
     * already-validated files one at a time.
     */
    private void agregarValidacionLista(List<File> selectedFileVal, boolean mostrarmsj) throws IOException {
        // The visible rows stay empty until cargarTabla rebuilds the list at the end of
        // registration.
        obsValidacionTableList.clear();
        final StringBuilder mensajeDuplicado = new StringBuilder();
        boolean duplicado;
        int cntmensaje;
        boolean mostrarmensaje = mostrarmsj;
        try {
            // The accept action runs the name checks again, mainly to fill mensajeDuplicado and to
            // advance contador. mostrarmensajeval ends as the last file's result and is passed on,
            // but validarEstructuraNombreRegistra recomputes that flag for each file.
            Callable<Integer> accion_aceptar = () -> {
                Platform.runLater(() -> {
                    try {
                        boolean mostrarmensajeval = mostrarmensaje;
                        contador = 1;
                        //procesamos cada archivo seleccionado y validamos su nombre
                        for (final File archivoSeleccionadoval : selectedFileVal) {
                            // validamos la estructura del nombre del archivo.
                            mostrarmensajeval = this.validarEstructuraNombreArchivo(archivoSeleccionadoval.getName(), mensajeDuplicado, archivoSeleccionadoval);
                        }
                        this.validarEstructuraNombreRegistra(selectedFileVal, mostrarmensajeval);
                    } catch (Exception e) {
                        LOGGER.error("Exception=" + e.getMessage());
                    }

                });
                return 0;
            };
            duplicado = true;
            cntmensaje = 0;
            contador = 1;
            //procesamos cada archivo seleccionado y validamos su nombre
            for (final File archivoSeleccionado : selectedFileVal) {
                // The query carries the user's RUC, the file name, the archive type code and state
                // '1'. existeArchivoBDValidados decides what counts as already validated.
                Archivo consultaArchivo = new Archivo(1, VariablesGlobales.getDatosUsuario().getRUC(),
                        archivoSeleccionado.getName(), Estatico.COD_TIP_ARCH, "", 0, new Date(), new Date(), '1');
                //validar si el archivo seleccionado ya fue validado
                if (getArchivoDAO().existeArchivoBDValidados(consultaArchivo)) {
                    cntmensaje = cntmensaje + 1;
                    duplicado = false;
                    // The first duplicate name is appended bare and later names get a leading
                    // comma, giving "a.txt, b.txt". The prefix and suffix added below depend on
                    // the final count.
                    if (cntmensaje == 1) {
                        this.crearMensajeErrorDuplicado(mensajeDuplicado, archivoSeleccionado.getName());
                    } else if (cntmensaje > 1) {
                        this.crearMensajeErrorDuplicadoList(mensajeDuplicado, archivoSeleccionado.getName());
                    }

                }
            }
            // Wraps the collected names. One duplicate gives "El archivo a.txt ya fue
            // validado...", and two or more give "Los archivos a.txt, b.txt, ya fueron
            // validados...". insert(0) places the prefix before the names the loop appended.
            if (cntmensaje == 1) {
                mensajeDuplicado.insert(0, "El archivo ");
                mensajeDuplicado.append(" ya fue validado, si desea volver a validar el archivo elimínela en la opción envío.");
                mensajeDuplicado.append("\n");
            } else if (cntmensaje > 1) {
                mensajeDuplicado.insert(0, "Los archivos ");
                mensajeDuplicado.append(", ya fueron validados, si desea volver a validar el archivo elimínela en la opción envío.");
                mensajeDuplicado.append("\n");

            }

            // duplicado stays true only when no selected file was found to be already validated.
            if (duplicado) {
                this.validarEstructuraNombreRegistra(selectedFileVal, mostrarmensaje);
            } else {
                Logica.mostrarMensajeBotonAceptar(mensajeDuplicado.toString() + "\n", IconoMensaje.INFO,
                        new String[]{AppScreenModulo.getTextoBundle("MENSAJE_ACEPTAR")},
                        accion_aceptar, () -> null);

            }
        } catch (Exception ex) {
            LOGGER.error("Exception=" + ex.getMessage());
        }
    }

    /**
     * Expects a name of the form RUC-TYPE-yyyyMMdd-ID.txt split on '-'. It runs the checks in
     * order and stops at the first failure, so each bad file adds at most one numbered line to
     * mensaje. After the name parts it counts the file's lines, and last it checks the date
     * window, which is fetched from the service again on every call.
     */
    private boolean validarEstructuraNombreArchivo(String nombreArchivo, StringBuilder mensaje, final File archivoSeleccionado) throws ExceptionBD, ExceptionSinPermiso, FileNotFoundException {
        diasFechaVigenciaValidacion = obtieneFechaConfigurable(this.version,this.modulo);
        boolean validacion = true;
        // The -1 limit keeps empty parts, so a doubled or trailing '-' changes the count. For
        // example, R-BN-D-15.txt gives four parts, the last being "15.txt".
        String[] separador = nombreArchivo.split("\\-", -1);
        String mensajeSC1;
        String extensionTXT;
        int cnt = separador.length;
        if (cnt == 4) {
            String numeroRuc = separador[0];
            String idTipoArc = separador[1];
            String fechaEmision = separador[2];
            String idArchivoCompleto = separador[3];
            // Drops the last four characters, taken to be ".txt", so "15.txt" gives "15". The last
            // three characters are taken separately as the extension.
            String idArchivo = idArchivoCompleto.substring(0, idArchivoCompleto.length() - 4);
            extensionTXT = idArchivoCompleto.substring(idArchivoCompleto.length() - 3, idArchivoCompleto.length());

            //Validacion del numero de ruc
            validacion = this.validacionRuc(numeroRuc, mensaje, validacion, nombreArchivo);
            if (!validacion) {
                return validacion;
            }
            //Validacion del Identificador del Tipo de Archivo
            validacion = this.validacionIdentificadorTipo(idTipoArc, mensaje, validacion, nombreArchivo);
            if (!validacion) {
                return validacion;
            }
            //Validacion de la fecha de emisión (yyyyMMdd)
            validacion = this.validacionFechaEmision(fechaEmision, mensaje, validacion, nombreArchivo);
            if (!validacion) {
                return validacion;
            }
            //Validacion del Identificador del Archivo
            //Identificador secuencial del archivo, debe ser un número mayor a cero de hasta 8 digitos
            validacion = this.validacionIdArchivo(idArchivo, mensaje, validacion, nombreArchivo);
            if (!validacion) {
                return validacion;
            }

            //Validacio de la extensión del Archivo
            validacion = this.validacionExtensionArchivo(extensionTXT, mensaje, validacion, nombreArchivo);
            if (!validacion) {
                return validacion;
            }
            //Validación del número de lineas
            validacion = this.validarNumeroLineasArchivo(Paths.get(archivoSeleccionado.getAbsolutePath()), mensaje, validacion, nombreArchivo);
            if (!validacion) {
                return validacion;
            }
            // Validación de fecha de vigencia
            try {
                // True when the file is inside the configurable window of
                // diasFechaVigenciaValidacion days; otherwise error 8007 and its catalog text are
                // added.
                if (Utilitarios.validarFechaVigenciaArchivo(nombreArchivo, diasFechaVigenciaValidacion)) {
                    validacion = true;

                } else {
                    mensajeSC1 = CodigoError.CODIGO_ERROR_8007.getValor() + " " + listCatalogoErrores.get(CodigoError.CODIGO_ERROR_8007.getValor());
                    this.crearMensajeErrorSinCatalogo(mensaje, nombreArchivo, mensajeSC1);
                    validacion = false;
                }
            } catch (Exception e) {
                // An exception in the window check rejects the file without adding a message line,
                // so contador does not advance for it.
                validacion = false;
            }

        } else {
            /* SI NO SE VALIDA EL NUMERO DE LA SEPARACION DEL NOMBRE SE MOSTRARA MENSAJE
			 * DE ERROR ACA */
            validacion = false;
            // The message shows the expected pattern built around the logged-in user's RUC.
            mensajeSC1 = "Error en la estructura del nombre de archivo."
                    + "(" + VariablesGlobales.getDatosUsuario().getRUC()
                    + "-BN-yyyyMMdd-#"
                    + ")";
            this.crearMensajeErrorSinCatalogo(mensaje, nombreArchivo, mensajeSC1);
        }

        return validacion;
    }

    /**
     * Passes only when the first part equals the logged-in RUC exactly, including case and length.
     * Otherwise it adds error 8001 with its catalog text. The incoming flag is returned unchanged
     * when the check passes.
     */
    private boolean validacionRuc(String Ruc, StringBuilder mensaje, boolean validacion, String archivoSeleccionado) {
        boolean flag = validacion;
        if (!VariablesGlobales.getDatosUsuario().getRUC().equals(Ruc)) {
            flag = false;
            this.crearMensajeError(mensaje, archivoSeleccionado,
                    CodigoError.CODIGO_ERROR_8001.getValor()
                    + " " + listCatalogoErrores.get(CodigoError.CODIGO_ERROR_8001.getValor()));
        }
        return flag;
    }

    /**
     * Accepts the type part as BN or AC in any letter case; anything else adds error 8004.
     */
    private boolean validacionIdentificadorTipo(String identificadorTipoArchivo, StringBuilder mensaje, boolean validacion, String archivoSeleccionado) {

        boolean flag = validacion;
        if (!(identificadorTipoArchivo.toUpperCase().equals("BN")
                || identificadorTipoArchivo.toUpperCase().equals("AC"))) {
            flag = false;
            this.crearMensajeError(mensaje, archivoSeleccionado,
                    CodigoError.CODIGO_ERROR_8004.getValor()
                    + " " + listCatalogoErrores.get(CodigoError.CODIGO_ERROR_8004.getValor()));

        }
        return flag;
    }

    /**
     * Rebuilds yyyyMMdd as dd/MM/yyyy and parses it strictly. For example, day 31 in month 02
     * fails because setLenient(false) forbids rolling over into the next month. A wrong length and
     * a failed parse both add error 8005.
     */
    private boolean validacionFechaEmision(String fechaEmision, StringBuilder mensaje, boolean validacion, String archivoSeleccionado) {
        boolean flag = validacion;
        String anio;
        String mes;
        String dia;
        String fechaEmisionFormato;

        if (fechaEmision.length() == 8) {
            anio = fechaEmision.substring(0, 4);
            mes = fechaEmision.substring(4, 6);
            dia = fechaEmision.substring(6, 8);
            fechaEmisionFormato = dia + '/' + mes + '/' + anio;
            try {
                final SimpleDateFormat formatoFecha = new SimpleDateFormat("dd/MM/yyyy");
                formatoFecha.setLenient(false);
                formatoFecha.parse(fechaEmisionFormato);
            } catch (Exception e) {
                flag = false;
                this.crearMensajeError(mensaje, archivoSeleccionado,
                        CodigoError.CODIGO_ERROR_8005.getValor()
                        + " " + listCatalogoErrores.get(CodigoError.CODIGO_ERROR_8005.getValor()));
            }
        } else {
            flag = false;
            this.crearMensajeError(mensaje, archivoSeleccionado,
                    CodigoError.CODIGO_ERROR_8005.getValor()
                    + " " + listCatalogoErrores.get(CodigoError.CODIGO_ERROR_8005.getValor()));
        }

        return flag;
    }

    /**
     * Delegates the numeric and length rule to Utilitarios.esnumeroMayorCeroMax with a limit of 8.
     * A false result and an exception both add error 8008.
     */
    private boolean validacionIdArchivo(String idArchivo, StringBuilder mensaje, boolean validacion, String archivoSeleccionado) {
        boolean flag = validacion;
        try {
            if (!Utilitarios.esnumeroMayorCeroMax(idArchivo, 8)) {
                flag = false;
                this.crearMensajeError(mensaje, archivoSeleccionado,
                        CodigoError.CODIGO_ERROR_8008.getValor()
                        + " " + listCatalogoErrores.get(CodigoError.CODIGO_ERROR_8008.getValor()));

            }
        } catch (Exception e) {
            flag = false;
            this.crearMensajeError(mensaje, archivoSeleccionado,
                    CodigoError.CODIGO_ERROR_8008.getValor()
                    + " " + listCatalogoErrores.get(CodigoError.CODIGO_ERROR_8008.getValor()));
        }
        return flag;
    }

    /**
     * Compares without regard to case, so .TXT and .txt both pass; anything else adds error 8010.
     */
    private boolean validacionExtensionArchivo(String extension, StringBuilder mensaje, boolean validacion, String archivoSeleccionado) {
        boolean flag = validacion;
        if (!(extension.toUpperCase().equals("TXT"))) {
            flag = false;
            this.crearMensajeError(mensaje, archivoSeleccionado,
                    CodigoError.CODIGO_ERROR_8010.getValor()
                    + " " + listCatalogoErrores.get(CodigoError.CODIGO_ERROR_8010.getValor()));
        }
        return flag;
    }

    /**
     * Counts the lines of the selected file and accepts 1 to Estatico.NUM_LINEAS_ARC inclusive, so
     * an empty file fails with error 8132. A FileNotFoundException from opening the reader reaches
     * the caller. A failure while reading adds a message without a catalog code.
     */
    private boolean validarNumeroLineasArchivo(Path archivoPorCopiar, StringBuilder mensaje, boolean validacion, String archivoSeleccionado) throws FileNotFoundException {
        boolean flag = validacion;
        Integer numeroMaximoLineas = Estatico.NUM_LINEAS_ARC;
        Integer numeroTotalLineas = 0;
        String mensajeSC;

        final FileReader fr = new FileReader(archivoPorCopiar.toString());
        final BufferedReader bf = new BufferedReader(fr);
        try {
            // lines() also counts a final line that has no newline, so "a\nb" counts as 2.
            numeroTotalLineas = (int) bf.lines().count();
            if (numeroTotalLineas >= 1 && numeroTotalLineas <= numeroMaximoLineas) {
                flag = true;
            } else {
                flag = false;
                this.crearMensajeError(mensaje, archivoSeleccionado,
                        CodigoError.CODIGO_ERROR_8132.getValor()
                        + " " + listCatalogoErrores.get(CodigoError.CODIGO_ERROR_8132.getValor()));
            }
            bf.close();
        } catch (Exception e) {
            mensajeSC = "Error durante el conteo de línea.";
            this.crearMensajeErrorSinCatalogo(mensaje, archivoSeleccionado, mensajeSC);
            flag = false;
        }

        return flag;
    }

    /**
     * Third pass and the only one that writes. For each file whose name checks pass and which is
     * not already validated, it copies the file into the validacion folder, records the copy's
     * line count and hash, and inserts an archive row in the pending state. When existeArchivoBD
     * reports an earlier pending row with the same name, that row, its validation rows and its
     * copied file are removed first, so selecting a file again replaces it. It ends with a full
     * table reload.
     */
    private void validarEstructuraNombreRegistra(List<File> selectedFileEstruct, boolean mostrarmensajes) throws IOException {

        try {
            final StringBuilder mensajesEstruct = new StringBuilder();
            // Restarts the numbering, because this pass builds its own message.
            contador = 1;
            for (final File archivoSeleccionadoEstruct : selectedFileEstruct) {
                // validamos la estructura del nombre del archivo.
                mostrarmensajes = this.validarEstructuraNombreArchivo(archivoSeleccionadoEstruct.getName(), mensajesEstruct, archivoSeleccionadoEstruct);

                Archivo consultaArchivo = new Archivo(1, VariablesGlobales.getDatosUsuario().getRUC(),
                        archivoSeleccionadoEstruct.getName(), Estatico.COD_TIP_ARCH, "", 0, new Date(), new Date(), '1');
                // An already-validated file adds the text of error 8009, without the code, and is
                // skipped even if its name passed.
                if (getArchivoDAO().existeArchivoBDValidados(consultaArchivo)) {
                    this.crearMensajeError(mensajesEstruct, archivoSeleccionadoEstruct.getName(), listCatalogoErrores.get(CodigoError.CODIGO_ERROR_8009.getValor()));
                    mostrarmensajes = false;
                }

                if (mostrarmensajes) {

                    try {
                        // The folder is resolved from the code source location. URI.getPath()
                        // decodes escapes such as %20, so paths containing spaces resolve
                        // correctly.
                        local = new File(IntegradorDesktopApp.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath() + "/..");
                        final File archivoTrabajo = new File(local.getCanonicalPath() + File.separator + "validacion");
                        // crear el directorio validacion.
                        if (!archivoTrabajo.exists()) {
                            if (!archivoTrabajo.mkdir()) {

                            }
                        }
                        Archivo registroArchivoAntes = new Archivo(1, VariablesGlobales.getDatosUsuario().getRUC(),
                                archivoSeleccionadoEstruct.getName(), Estatico.COD_TIP_ARCH, "", 0, new Date(), new Date(), Estados.ESTADO_VALIDACION_PENDIENTE.getValor().charAt(0));

                        if (getArchivoDAO().existeArchivoBD(registroArchivoAntes)) {
                            // Finds the archive number by matching the name across all rows. If
                            // several rows match, the last one in the list wins, and 0 is used
                            // when none matches.
                            List<Archivo> listArchivo = getArchivoDAO().extraerTodosArchivo(new Archivo("", Estatico.COD_TIP_ARCH));
                            int numArchivoBDelim = 0;
                            for (final Archivo arc : listArchivo) {
                                if (arc.getDesc_nombre_archivo().equals(archivoSeleccionadoEstruct.getName())) {
                                    numArchivoBDelim = arc.getNum_archivo();
                                }
                            }
                            // The archive row and its validation rows share the same number as
                            // their key. They are removed before the new copy and the new row are
                            // written.
                            getArchivoDAO().eliminar(new Archivo(numArchivoBDelim, Estatico.COD_TIP_ARCH));
                            getValidacionDAO().eliminar(new Validacion(numArchivoBDelim, numArchivoBDelim));

                            // eliminar archivo de archivo de directorio
                            Files.delete(Paths.get(local.getCanonicalPath() + File.separator + "validacion" + File.separator + archivoSeleccionadoEstruct.getName()));

                        }
                        // REPLACE_EXISTING lets the copy overwrite a file left from an earlier
                        // selection. COPY_ATTRIBUTES keeps the file's timestamps, and
                        // NOFOLLOW_LINKS copies a symbolic link itself rather than its target.
                        Files.copy(Paths.get(archivoSeleccionadoEstruct.getAbsolutePath()),
                                Paths.get(local.getCanonicalPath()
                                        + File.separator + "validacion"
                                        + File.separator + archivoSeleccionadoEstruct.getName()),
                                StandardCopyOption.REPLACE_EXISTING,
                                StandardCopyOption.COPY_ATTRIBUTES,
                                LinkOption.NOFOLLOW_LINKS);
                        // The line count and the hash come from the copy, so they describe the
                        // same bytes that the later validation reads from the folder.
                        final FileReader fr = new FileReader(local.getCanonicalPath() + File.separator + "validacion" + File.separator + archivoSeleccionadoEstruct.getName());
                        final BufferedReader bf = new BufferedReader(fr);
                        int numeroTotalLineas = (int) bf.lines().count();
                        bf.close();
                        fr.close();
                        final String valorHash = Utilitarios.getCodigoHash(local.getCanonicalPath() + File.separator + "validacion" + File.separator + archivoSeleccionadoEstruct.getName());

                        final String[] fileSave = archivoSeleccionadoEstruct.getName().split("\\-");
                        // The third name part becomes the emission date. This parser is lenient,
                        // but only names that already passed the strict check in
                        // validacionFechaEmision reach this line.
                        final Date fecEMision = new SimpleDateFormat("yyyyMMdd").parse(fileSave[2]);
                        // The new row stores the copy's hash and line count, the emission date,
                        // the current time and the pending-state constant.
                        final Archivo registroArchivo = new Archivo(1, VariablesGlobales.getDatosUsuario().getRUC(),
                                archivoSeleccionadoEstruct.getName(), Estatico.COD_TIP_ARCH, valorHash, numeroTotalLineas, fecEMision, new Date(), Estados.ESTADO_VALIDACION_PENDIENTE.getValor().charAt(0));
                        getArchivoDAO().agregarArchivo(registroArchivo);
                    } catch (Exception e) {
                        LOGGER.error("Exception::::========" + e.getMessage());
                        e.printStackTrace();
                    }
                }

            }
            // actualiza la tabla con los archivos nuevos
            cargarTabla(true);

        } catch (Exception ex) {
        }
    }

    /**
     * Appends "n.- name: text" and advances contador, so consecutive calls number the lines
     * consecutively.
     */
    private StringBuilder crearMensajeErrorSinCatalogo(StringBuilder mensaje1, String archivoSeleccionado2, String mensajeError2) {
        mensaje1.append(contador).append(".- ")
                .append(archivoSeleccionado2)
                .append(": ")
                .append(mensajeError2)
                .append("\n");
        contador++;
        return mensaje1;

    }

    /**
     * Same as the method above but with "ERROR: " before the text. For example, with contador at 2
     * it appends "2.- f.txt: ERROR: 8001 ..." and leaves contador at 3.
     */
    private StringBuilder crearMensajeError(StringBuilder mensaje1, String archivoSeleccionado1, String mensajeError1) {
        mensaje1.append(contador).append(".- ")
                .append(archivoSeleccionado1)
                .append(": ")
                .append("ERROR: ")
                .append(mensajeError1)
                .append("\n");
        contador++;
        return mensaje1;

    }

    /**
     * Used for the first already-validated name, which gets no separator.
     */
    private StringBuilder crearMensajeErrorDuplicado(StringBuilder mensaje, String archivoSeleccionado) {

        return mensaje.append(archivoSeleccionado);

    }

    /**
     * Used for every later name, adding ", " first.
     */
    public StringBuilder crearMensajeErrorDuplicadoList(StringBuilder mensaje, String archivoSeleccionado) {
        return mensaje.append(", ").append(archivoSeleccionado);

    }

    /*
	 * Carga en la tabla de Validaciones los archivos registrados en la base de datos
	 * que existen en el directorio de validacion y siguen vigentes.
     */
    public void cargarTabla(boolean resp) {
        // The window in days is refreshed first, because rows outside it are hidden from the
        // table.
        diasFechaVigenciaValidacion = obtieneFechaConfigurable(this.version,this.modulo);
        try {
            // true starts a new list; false keeps the current list and updates its rows in place
            // by position.
            if (resp) {
                obsValidacionTableList = FXCollections.observableArrayList();
            }

            Integer contadorTabla = 1;
            local = new File(IntegradorDesktopApp.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath() + "/..");
            final File archivoTrabajo = new File(local.getCanonicalPath() + File.separator + "validacion");
            // paths contiene la lista de todos los archivos que estan en el directorio de validacion
            String[] paths = archivoTrabajo.list() != null ? archivoTrabajo.list() : new String[0];

            //    todos los archivos de la tabla.
            List<Archivo> listArchivo = getArchivoDAO().extraerTodosArchivo(new Archivo("", Estatico.COD_TIP_ARCH));
            // A row is shown only when its name matches a file in the validacion folder, its first
            // 11 characters equal the user's RUC, and it is inside the date window. Database rows
            // without a copy in the folder are skipped.
            if (listArchivo != null) {
                int count = 0;
                for (final Archivo arc : listArchivo) {

                    // hacer la comparación.
                    for (final String path : paths) {

                        // validar si se va a mostrar el archivo.
                        if (arc.getDesc_nombre_archivo().equals(path) && arc.getDesc_nombre_archivo().substring(0, 11).equals(VariablesGlobales.getDatosUsuario().getRUC())
                                && Utilitarios.validarFechaVigenciaArchivo(arc.getDesc_nombre_archivo(), diasFechaVigenciaValidacion)) {
                            // New buttons are made for each shown row, with their enabled state
                            // and handlers bound to that row's Archivo.
                            final Button botonReporte = FuncionesFrecuentes.verReporte();
                            this.reporteValidacion(arc, botonReporte);

                            final Button botonEliminar = FuncionesFrecuentes.eliminarRegistro();
                            this.eliminaRegistro(arc, botonEliminar);
                            // if de primera instancia para evaluar de viene para ser cargado, o para acutualizar el dato
                            if (resp) {
                                // On a full load, contadorTabla supplies the displayed N°,
                                // starting at 1 and counting only the rows shown.
                                final ArchivoValidacion arcEnv = new ArchivoValidacion();

                                arcEnv.setContReg(contadorTabla);
                                arcEnv.setNumArchivo(arc.getNum_archivo());

                                arcEnv.setNombreArchivo(arc.getDesc_nombre_archivo());

                                arcEnv.setFechaRegistro(FechasConversor.DDMMYYYY_SLASH.convertirFechaToString(arc.getFec_registro()));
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

                    count = count + 1;
                }
            }

            // Repaints through mostrarDatos, which also refreshes the buttons and the pagination.
            mostrarDatos(resp);

        } catch (Exception e) {
            LOGGER.error("ERROR " + e.getMessage());
        }

    }

    /**
     * Pagination is visible only when the list has rows. Any archive in state '1' disables both
     * buttons. Otherwise selection is enabled, and Validar is enabled only when some archive is in
     * state '0'.
     */
    private void habilitarBotonValidar() {
        try {

            if (obsValidacionTableList.isEmpty()) {
                pagiValidar.setVisible(false);
            } else {
                pagiValidar.setVisible(true);
            }

            Archivo arcConsult = getArchivoDAO().listarPorEstado(new Archivo(0, '1', Estatico.COD_TIP_ARCH));
            if (arcConsult != null) {
                btn_seleccionar.setDisable(true);
                btn_validar.setDisable(true);
            } else {
                btn_seleccionar.setDisable(false);
                arcConsult = getArchivoDAO().listarPorEstado(new Archivo(0, '0', Estatico.COD_TIP_ARCH));
                if (arcConsult != null) {
                    btn_validar.setDisable(false);
                } else {
                    btn_validar.setDisable(true);
                }
            }

        } catch (Exception ex) {
            LOGGER.error("ERROR : " + ex.getMessage());

        }
    }

    /**
    * Se comprueba el estado del indicador para habilitar o no el boton de cada
    * registro de la tabla de Validaciones. Al dar Clic en el botón se muestra la
    * pantalla de Reporte de Validación.
    */
    private void reporteValidacion(Archivo arc, Button botonReporte) {

        // The report button is enabled only for states other than '0', '1' and '3', for example
        // '2'. A disabled button also gets the "disabled" style class.
        if (!Character.toString(arc.getInd_estado()).equals("0")
                && !Character.toString(arc.getInd_estado()).equals("1")
                && !Character.toString(arc.getInd_estado()).equals("3")) {
            botonReporte.setDisable(false);

        } else {
            botonReporte.setDisable(true);
            botonReporte.getStyleClass().add("disabled");
        }

        // configurar accion de cargar Reporte
        botonReporte.setOnMouseEntered(e -> {
            try {
                final Label conceptolabel = new Label("Reporte de Validacion");
                final Tooltip tooltip = new Tooltip(conceptolabel.getText());
                tooltip.getStyleClass().add("ttipDeclaraciones");

                // The tooltip sits below the button, shifted left by one twentieth of its screen
                // x. For example, at minX 400 it starts at 380.
                Bounds boundsInScreen = botonReporte.localToScreen(botonReporte.getBoundsInLocal());

                Utilitarios.agregarToolTip(botonReporte, tooltip, boundsInScreen.getMinX() - (boundsInScreen.getMinX() / 20), boundsInScreen.getMaxY());

            } catch (Exception ex) {
                LOGGER.error(Util.getStackTraceFromException(ex));
            }
        });

        //load info del reporte
        botonReporte.setOnAction(e -> {
            AnchorPane root;
            try {
                Archivo arcVista = arc;

                // The report controller is taken from the loaded view and filled with this row's
                // number, line count, name and the error catalog before the view's root is shown.
                ControladorReporteValidacionEF crv = (ControladorReporteValidacionEF) AppScreenModulo.getInterfaz(RutasFormulario.RUTA_VENTANA_REPORTE_VALIDACION).getController();
                crv.setInfoValidacion(arcVista.getNum_archivo(), arcVista.getCant_lineas(), arcVista.getDesc_nombre_archivo(), listCatalogoErrores);
                // apertura popup
                root = (AnchorPane) AppScreenModulo.getInterfaz(RutasFormulario.RUTA_VENTANA_REPORTE_VALIDACION).getRoot();
                // Zero anchors on all four sides make the report fill the popup container.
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
    /*EVENTO CLICK DE ELIMINAR REGISTRO DE VALIDACIONES
	 * Se comprueba el estado del indicador para habilitar o no el boton de cada registro de la tabla de validaciones
	 * Al dar Clic en el botón eliminara el registro seleccionado.
     */

    private void eliminaRegistro(Archivo arc, Button botonEliminar) {

        // The delete button is enabled for every state except '1' and '3'.
        if (!Character.toString(arc.getInd_estado()).equals("1")
                && !Character.toString(arc.getInd_estado()).equals("3")) {
            botonEliminar.setDisable(false);
        } else {
            botonEliminar.setDisable(true);
            botonEliminar.getStyleClass().add("disabled");
        }

        //evento del mouse de eliminar
        botonEliminar.setOnMouseEntered(e -> {
            try {
                final Label conceptolabel = new Label("Eliminar Registro");
                final Tooltip tooltip = new Tooltip(conceptolabel.getText());
                tooltip.getStyleClass().add("ttipDeclaraciones");

                Bounds boundsInScreen = botonEliminar.localToScreen(botonEliminar.getBoundsInLocal());

                Utilitarios.agregarToolTip(botonEliminar, tooltip, boundsInScreen.getMinX() - (boundsInScreen.getMinX() / 20), boundsInScreen.getMaxY());

            } catch (Exception ex) {
                LOGGER.error("======ex=========" + ex.getMessage());
                ex.printStackTrace();
                LOGGER.error(Util.getStackTraceFromException(ex));
            }
        });

        //evento del click de eliminar
        botonEliminar.setOnAction(e -> {

            try {
                // Runs only if the user accepts the NOE005 confirmation. It removes the archive
                // row, then the validation rows keyed by the same number, then the copied file,
                // and finally reloads the table.
                Callable<Integer> accion_aceptar = () -> {
                    Platform.runLater(() -> {
                        try {
                            //eliminar de archivo
                            getArchivoDAO().eliminar(arc);
                            //eliminar de validacion
                            Validacion vldcn = new Validacion(arc.getNum_archivo(), arc.getNum_archivo());
                            getValidacionDAO().eliminar(vldcn);

                            //eliminar de directorio validacion
                            LOGGER.debug("======ruta::::=========" + local.getCanonicalPath() + File.separator + "validacion" + File.separator + arc.getDesc_nombre_archivo());
                            // Uses the static local folder. File.delete returns false rather than
                            // throwing when the file is already gone.
                            File file = new File(local.getCanonicalPath() + File.separator + "validacion" + File.separator + arc.getDesc_nombre_archivo());
                            file.delete();

                            //Recarga de la tabla Validacion
                            cargarTabla(true);
                            controladorFormulario.finalizarThread();
                        } catch (Exception ex) {
                            LOGGER.error("======ex=========" + ex.getMessage());
                            ex.printStackTrace();
                        }

                    });
                    return 0;
                };
                Logica.mostrarMensaje(AppScreenModulo.getTextoBundle("NOE005"), IconoMensaje.INFO,
                        new String[]{
                            AppScreenModulo.getTextoBundle("MENSAJE_ACEPTAR"),
                            AppScreenModulo.getTextoBundle("MENSAJE_CANCELAR")},
                        accion_aceptar, () -> 0);

            } catch (Exception ex) {
                LOGGER.error("======ex=========" + ex.getMessage());
                ex.printStackTrace();
            }
        });

    }

    /**
     * Handler for the Validar button. If any archive is in state '0' it asks for confirmation with
     * NOE001. On accept it reads the thread count from the user's "numValida" parameter and starts
     * validarArchivo on the JavaFX thread.
     */
    private void validarArchivos() {
        try {
            Callable<Integer> accion_aceptar = () -> {
                Platform.runLater(() -> {
                    try {
                        listParametroUsuario = controladorFormulario.listCatalogoParametroConfiguracion("par_user");
                        // A missing or non-numeric "numValida" makes parseInt throw; the run is
                        // then abandoned after logging.
                        numeroHilosValidacion = Integer.parseInt(listParametroUsuario.get("numValida"));

                        validarArchivo(numeroHilosValidacion);
                        controladorFormulario.finalizarThread();
                    } catch (Exception ex) {
                        LOGGER.error("Error: accion_aceptar =" + ex.getMessage());
                        ex.printStackTrace();
                    }
                });
                return 0;
            };

            // Probes for state '0' to decide whether anything is waiting for validation.
            Archivo archivo = getArchivoDAO().listarPorEstado(new Archivo(1, '0', Estatico.COD_TIP_ARCH));
            if (archivo != null) {

                Logica.mostrarMensaje(AppScreenModulo.getTextoBundle("NOE001"), IconoMensaje.INFO,
                        new String[]{
                            AppScreenModulo.getTextoBundle("MENSAJE_ACEPTAR"),
                            AppScreenModulo.getTextoBundle("MENSAJE_CANCELAR")},
                        accion_aceptar, () -> 0);

            } else {
                Logica.mostrarMensajeAceptar("No hay registros pendientes de Validacion.\n", IconoMensaje.INFO);
            }
        } catch (Exception ex) {
            LOGGER.error("Error: validarArchivosController =" + ex.getMessage());
        }

    }

    /**
     * Selects rows in state '0' whose name matches a file in the validacion folder, whose first 11
     * characters equal the user's RUC and which are inside the date window. It submits one
     * ValidarArchivoThread per selected row to a pool of numeroHilos threads, and each task
     * receives this instance, the folder and the document-type and currency lists. The method
     * returns right after submitting, and nothing here waits for the tasks.
     */
    public void validarArchivo(int numeroHilos) throws InterruptedException, ExecutionException {
        diasFechaVigenciaValidacion = obtieneFechaConfigurable(this.version,this.modulo);
        try {
            local = new File(IntegradorDesktopApp.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath() + "/..");
            final File archivoTrabajo = new File(local.getCanonicalPath() + File.separator + "validacion");
            String[] paths = archivoTrabajo.list();
            // lista de los archivo de la base de datos. // archivo de los archivos de nuestro directorio
            List<Archivo> listArchivo = getArchivoDAO().extraerTodosArchivo(new Archivo("", Estatico.COD_TIP_ARCH));

            // nuestra lista filtrada que se enviara a nuestra clase ValidarArchivoThread
            List<Archivo> listaFinal = new ArrayList<Archivo>();
            LOGGER.info("En Validar diasFech:"+diasFechaVigenciaValidacion);
            if (listArchivo != null) {
                listArchivo.forEach(acrchivoBd -> {
                    for (final String path : paths) {
                        boolean fechaValidacion = false;
                        try {
                            // An exception from the window check counts as outside the window, so
                            // the row is not queued.
                            fechaValidacion = Utilitarios.validarFechaVigenciaArchivo(acrchivoBd.getDesc_nombre_archivo(), diasFechaVigenciaValidacion);
                        } catch (Exception e) {
                            fechaValidacion = false;
                        }
                        if (acrchivoBd.getDesc_nombre_archivo().equals(path)
                                && acrchivoBd.getDesc_nombre_archivo().substring(0, 11).equals(VariablesGlobales.getDatosUsuario().getRUC())
                                && acrchivoBd.getInd_estado() == '0' && fechaValidacion == true) {

                            // Queues a new Archivo that keeps the row's number, RUC, name, dates
                            // and state, with the literal "1" in the two string slots that hold
                            // the type code and the hash at registration, and 0 lines.
                            listaFinal.add(new Archivo(acrchivoBd.getNum_archivo(), acrchivoBd.getNum_ruc(), acrchivoBd.getDesc_nombre_archivo(),
                                    "1", "1", 0, acrchivoBd.getFec_Emision(), acrchivoBd.getFec_registro(), acrchivoBd.getInd_estado()));
                        }
                    }
                });
            }

            // The pool size comes from the caller. For example, 5 threads and 12 files run 5 at a
            // time while the rest wait in the queue. A size below 1 throws
            // IllegalArgumentException, which the catch below does not handle.
            final ExecutorService servicioHiloValidar = Executors.newFixedThreadPool(numeroHilos);
            for (final Archivo archivoFinal : listaFinal) {
                servicioHiloValidar.submit(new ValidarArchivoThread(this, local, archivoFinal, listaTipoDocumento, listaTipoMoneda));
            }
            // shutdown() lets the queued tasks finish but accepts no new ones.
            servicioHiloValidar.shutdown();
        } catch (ExceptionBD | ExceptionSinPermiso | IOException | URISyntaxException ex) {
            LOGGER.error("Error Hilos Validacion=" + ex.getMessage());
        }

    }
    /*
    * Metodo que conecta al servicio de fecha configurable para las validaciones
    * 
     */
    public int obtieneFechaConfigurable(String version, String modulo) {
        // Returns 6 unless the service answers with a parameter named "diasPermitidos" of type
        // "BN". No connection, a status other than 200, a missing parameter, a non-numeric value
        // or any other exception all leave the default in place.
        int fechaConfigurable = 6; //FECHA POR DEFECTO
        access_token = VariablesGlobales.getDatosUsuario().getToken();
        if (VariablesGlobales.hayInternet()) {
            try {

                // Builds a client with the default SSL context and a single-connection manager on
                // every call; nothing is reused between calls.
                SSLContext sslContext = SSLContexts.createDefault();
                SSLConnectionSocketFactory sslsf = new SSLConnectionSocketFactory(sslContext);

                Registry<ConnectionSocketFactory> socketFactoryRegistry
                        = RegistryBuilder.<ConnectionSocketFactory>create()
                                .register("https", sslsf)
                                .register("http", new PlainConnectionSocketFactory())
                                .build();

                BasicHttpClientConnectionManager connectionManager
                        = new BasicHttpClientConnectionManager(socketFactoryRegistry);

                HttpClient httpClient = HttpClients.custom()
                        .setSSLSocketFactory(sslsf)
                        .setConnectionManager(connectionManager)
                        .build();

                // The endpoint address is read from url.properties on every call.
                String urlServiciosPublicos = Util.infoProperties("/configuracion/url.properties", URLServicio.class).getProperty("url_servicios_actualizarclie");
                ObjectMapper mapperObj = new ObjectMapper();

                // Sends a GET with the JSON body {"modulo":...} carrying the modulo argument,
                // which is "GEN" as set in the constructor. It uses the inner HttpGetWithEntity
                // class because a plain HttpGet cannot carry a body.
                HttpGetWithEntity e = new HttpGetWithEntity();
                e.setHeader("Content-Type", "application/json");
                e.setHeader("Authorization", "Bearer " + access_token);
                HttpEntity entity = new StringEntity("{\"modulo\":\"" + modulo + "\"} ");
                e.setURI(new URI(urlServiciosPublicos));
                e.setEntity(entity);
                HttpResponse resp = httpClient.execute(e);
                BufferedReader rd = new BufferedReader(new InputStreamReader((resp.getEntity().getContent())));
                JSONParser j = new JSONParser();
                // The body is parsed before the status is checked, so a non-JSON error body throws
                // and the default is kept.
                JSONObject jsonObj = (JSONObject) j.parse(rd);

                if ("200".equals(String.valueOf(resp.getStatusLine().getStatusCode()))) {
                    WSActualizarCliente lista = mapperObj.readValue(jsonObj.toString(), WSActualizarCliente.class);
                    String valorObtenido = "";
                    // The first matching entry wins and is returned immediately.
                    for (int i = 0; i < lista.getLstParametros().size(); i++) {
                        if ("diasPermitidos".equals(lista.getLstParametros().get(i).getNomParametro())
                                && "BN".equals(lista.getLstParametros().get(i).getCodTipoParametro())) {
                            valorObtenido = lista.getLstParametros().get(i).getValParametro();
                            fechaConfigurable = Integer.parseInt(valorObtenido);
                            return fechaConfigurable;
                        }
                    }

                } else {
                    LOGGER.error("===Status Code 500===" + resp.getStatusLine().getStatusCode());
                }
            } catch (Exception e) {
                LOGGER.error("===error al conectarse al servicio::: ....===" + e.getMessage());
            }
        }
        return fechaConfigurable;

    }

    /**
    * Extender del métodod HttpGet para que permita enviar datos en la petición.
    */
    public class HttpGetWithEntity extends HttpEntityEnclosingRequestBase {

        public final static String METHOD_NAME = "GET";

        /**
         * HttpClient writes the request line using getMethod(), so this class sends GET while
         * keeping the entity support it inherits from HttpEntityEnclosingRequestBase.
         */
        @Override
        public String getMethod() {
            return METHOD_NAME;
        }
    }

}
