/*
 * Drives a JavaFX screen that lists reception certificates for the RUC in
 * Utilitario.obtenerUsuarioBean() over a year-month range, 20 rows per page. A search validates
 * the two month pickers, stores the range in static fields and asks
 * ConsultaConstanciaRecepcionFacade for one page. fillTable then rebuilds the backing list and the
 * table rows, and resets the paginator from the total the service reports. Turning a page fetches
 * that page again with the stored range, so a search must run before paging does anything. Each
 * row has a link that downloads its own PDF and a check box; the download button packs the checked
 * rows of the shown page into a ZIP, built by the service in server mode or locally from the RVIE
 * folder otherwise.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EntidadesUtil;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.chrono.ChronoPeriod;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.geometry.Bounds;
import javafx.scene.Cursor;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Stage;
import javafx.util.Callback;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Registro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestConstanciaRecepcionMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseConstanciaRecepcionMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsultaConstanciaRecepcion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.ConsultaConstanciaRecepcionFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ConsultaConstRecepCheckBoxTableCell;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ConsultaConstanciaRecepcionProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FuncionesAuxilares;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;

import se.alipsa.ymp.YearMonthPicker;

/**
 * Screen controller; all data access goes through tabResumenCPFacade, and the static range and
 * page fields below are shared by every instance.
 */
public class ControladorConsultaConstanciaRecepcion extends ControladorFormularioMIGE {


    /**
     * Singleton dispatcher; initialize stores this controller in it so other code can find the
     * screen.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    private final FuncionesAuxilares funcionesAuxilares = FuncionesAuxilares.INSTANCIA;

    public final static String EXTENSION_ARCHIVO = "txt";
    public final static String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";

    @FXML
    Button btnRegresar;
    @FXML
    Button btnBuscar;
    @FXML
    Button btnLimpiar;
    @FXML
    Button btnDescargar;

    @FXML
    AnchorPane panel_principal;

    @FXML
    public Label lblCantCP;

    private YearMonthPicker ympIni;
    private YearMonthPicker ympFin;

    @FXML
    private VBox vbInicio;

    @FXML
    private VBox vbFin;

    @FXML
    private Pagination paginador;

    /**
     * Rows of the page now shown. Both download paths read the check marks from this list, and
     * fillTable replaces it with unchecked rows on every page load, so marks never carry over
     * between pages.
     */
    private final ObservableList<ConsultaConstanciaRecepcionProperty> listaConsultaConstanciaRecepcions = FXCollections
            .observableArrayList();

    @FXML
    private TableView<ConsultaConstanciaRecepcionProperty> tblvDetalleConstanciaRecepcion;

    @FXML
    private TableColumn<ConsultaConstanciaRecepcionProperty, String> colPeriodo;

    @FXML
    private TableColumn<ConsultaConstanciaRecepcionProperty, String> colCorrelativo;

    @FXML
    private TableColumn<ConsultaConstanciaRecepcionProperty, String> colRuc;

    @FXML
    private TableColumn<ConsultaConstanciaRecepcionProperty, String> colNomRazon;

    @FXML
    private TableColumn<ConsultaConstanciaRecepcionProperty, String> colRegistro;
    @FXML
    private TableColumn<ConsultaConstanciaRecepcionProperty, String> colFecGene;

    @FXML
    private TableColumn<ConsultaConstanciaRecepcionProperty, Boolean> colSeleccion;

    @FXML
    private TableColumn<ConsultaConstanciaRecepcionProperty, Hyperlink> colConstancia;

    /**
     * One stage reused by mostrarImagenPDF, so viewing another PDF replaces the scene of the same
     * window instead of opening a new one.
     */
    private javafx.stage.Stage stage = new Stage();

    /**
     * Singleton facade used for the paged list, for a single PDF in Base64 and for the bulk ZIP.
     */
    private ConsultaConstanciaRecepcionFacade tabResumenCPFacade = ConsultaConstanciaRecepcionFacade.getInstance();

    /**
     * Page size, sent to the service as the row limit and used by initPaginator for its range and
     * page count.
     */
    public static final int ROWS_PER_PAGE = 20;
    /**
     * Mutable static shared by all instances: the page index a new search starts from. fillTable
     * lowers it when a later page comes back empty.
     */
    public static int PAGE_TABLE = 0;
    /**
     * Last searched range in yyyyMM form. Both stay null until the first search, and the paginator
     * listener does nothing while either is null.
     */
    private static String fechaPeriodoInicio;
    private static String fechaPeriodoFin;


    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // Only the first instance registers itself; a later one leaves the earlier controller in
        // the dispatcher.
        if (controllers.getControladorConsultaConstanciaRecepcion() == null) {
            controllers.setControladorConsultaConstanciaRecepcion(this);
        }
        // Configurar Componentes generales.
        configurePickerDate();
        configureButtons();
        configureCollumns();

        //iniciar valores paginador
        initPaginator(PAGE_TABLE, ROWS_PER_PAGE);

        /*EVENTOS*/
        btnBuscar.setOnAction(event -> buscarConsultaConstanciaRecepcion());
        // Leaves the screen through Utilitario.regresarVista.
        btnRegresar.setOnAction(event -> Utilitario.regresarVista());
        btnLimpiar.setOnAction(event -> limpiar());
        btnDescargar.setOnAction(event -> descargarRegistrosSeleccionado());

        tblvDetalleConstanciaRecepcion.getItems().clear();
        // The listener is attached after the first initPaginator call, so setting the initial page
        // index there cannot trigger a fetch.
        initListenerPaginator();

        // Overrides the label and page count computed just above: before any search the paginator
        // is hidden with one page and the label is empty.
        paginador.setPageCount(1);
        lblCantCP.setText("");
        paginador.setVisible(false);
    }

    /**
     * Downloads the checked rows of the current page as one ZIP that the user saves through a file
     * dialog.
     */
    private void descargarRegistrosSeleccionado() {

        ControllerFactory.getControladorSeleccion();
        // En servidor el ZIP lo arma el servicio; en local se arma con los PDF guardados
        if (ControladorSeleccionEntorno.SERVIDOR) {
            // Server mode only sends file names; the service builds the ZIP and returns it in
            // Base64.
            RequestConstanciaRecepcionMasivo requestConstanciaRecepcionMasivo = new RequestConstanciaRecepcionMasivo();
            List<Registro> listRegistro = new ArrayList<>();
            // Only the checked rows of the page on screen are sent; an empty list is still sent
            // when nothing is checked.
            for (ConsultaConstanciaRecepcionProperty item : listaConsultaConstanciaRecepcions) {
                if (item.isSeleccionadoProperty()) {
                    Registro registro = new Registro();
                    registro.setNomArchivo(item.getNomArchivoConstanciaPDF().getValue());
                    listRegistro.add(registro);
                }
            }
            ResponseConstanciaRecepcionMasivo responseConstanciaRecepcionMasivo = null;


            try {
                requestConstanciaRecepcionMasivo.setRegistros(listRegistro);
                // The request uses IntegradorDesktopApp.numRuc, not the RUC of each row, unlike
                // the local path, which builds each row's folder from its own RUC.
                responseConstanciaRecepcionMasivo = tabResumenCPFacade.obtenerConstanciaRecepcionMasivo(requestConstanciaRecepcionMasivo, IntegradorDesktopApp.numRuc);
            } catch (IOException e) {
                e.printStackTrace();
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, e.getMessage());
            }
            // The response stays null when the call threw IOException, and that case has already
            // been reported with an alert.
            if (responseConstanciaRecepcionMasivo != null) {
                try {

                    // The temporary ZIP sits in the RVIE folder for the app RUC and
                    // VariablesGlobales.periodo, named from the response plus ".ZIP".
                    File file = new File(Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", VariablesGlobales.periodo).concat(File.separator)
                            + responseConstanciaRecepcionMasivo.getNomArchivoZip().concat(".ZIP"));
                    String archivoBase64 = responseConstanciaRecepcionMasivo.getArchivozip();

                    FileOutputStream fos = new FileOutputStream(file);
                    // The whole archive is decoded in memory before being written.
                    byte[] decoder = Base64.getDecoder().decode(archivoBase64);
                    fos.write(decoder);

                    fos.close();


                    FileChooser chooser = new FileChooser();
                    chooser.setTitle("Save Archivo");
                    chooser.setInitialFileName("LE" + IntegradorDesktopApp.numRuc + "ConstanciasRecepcionPDF" + ".ZIP");
                    // Blocks until the user picks a target or cancels; null means cancelled.
                    File saveFile = chooser.showSaveDialog(btnDescargar.getScene().getWindow());
                    System.out.println(saveFile);
                    if (saveFile == null) {
                        file.delete();
                        return;
                    }

                    // Copies by reading the whole temporary file into memory, then writing it to
                    // the chosen path.
                    byte[] fileContent = Files.readAllBytes(file.toPath());
                    try (OutputStream out = new FileOutputStream(saveFile)) {
                        out.write(fileContent);
                    }
                    // The decoded temporary ZIP is removed after the copy succeeds or the dialog is
                    // cancelled. If an exception occurs first, it remains in the RVIE folder.
                    file.delete();
                    Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), ALERTA_TITULO_MENU_ALERTA, null, "Archivo descargado");

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {

            // Local mode builds the ZIP itself, in the RVIE folder under the same name the save
            // dialog proposes.
            File tempZipFile = new File(Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", VariablesGlobales.periodo),
                    "LE" + IntegradorDesktopApp.numRuc + "ConstanciasRecepcionPDF" + ".ZIP");
            descargarArchivoZip(tempZipFile);
        }

    }

    /**
     * Writes each checked row's PDF as one entry into tempZipFile, lets the user pick a target,
     * copies the archive there and deletes the temporary file. Any failure is only printed.
     */
    private void descargarArchivoZip(File tempZipFile) {

        File archivoPDF = null;
        try {
            FileOutputStream fos = new FileOutputStream(tempZipFile);
            ZipOutputStream zos = new ZipOutputStream(fos);
            for (ConsultaConstanciaRecepcionProperty item : listaConsultaConstanciaRecepcions) {
                if (item.isSeleccionadoProperty()) {
                    // The folder comes from the row's own RUC plus VariablesGlobales.periodo, and
                    // the entry takes the PDF's bare file name.
                    archivoPDF = new File(Util.getRutaBD_ruc(item.getRuc(), "RVIE", VariablesGlobales.periodo).concat(File.separator).concat(item.getNomArchivoConstanciaPDF().getValue()));
                    // ZipOutputStream refuses a second entry with the same name, so two checked
                    // rows with one file name end in a ZipException, which the catch below prints.
                    zos.putNextEntry(new ZipEntry(archivoPDF.getName()));
                    // A PDF not kept in the folder is fetched as "Ver Constancia" does
                    byte[] bytesImg = archivoPDF.exists() ? Files.readAllBytes(Paths.get(archivoPDF.getPath()))
                            : Base64.getDecoder().decode(tabResumenCPFacade.obtenerConstanciaRecepcion(item.getRuc(), archivoPDF.getName()));
                    zos.write(bytesImg, 0, bytesImg.length);
                }
            }
            zos.closeEntry();
            // Closing writes the ZIP's central directory; it has to come before the file is read
            // back, or the copy would be an incomplete archive.
            zos.close();

            FileChooser chooser = new FileChooser();
            chooser.setTitle("Save Archivo");
            chooser.setInitialFileName("LE" + IntegradorDesktopApp.numRuc + "ConstanciasRecepcionPDF" + ".ZIP");
            File saveFile = chooser.showSaveDialog(btnDescargar.getScene().getWindow());
            System.out.println(saveFile);

            // The finished archive is read whole and written to the chosen file before the
            // temporary one is removed.
            byte[] fileContent = Files.readAllBytes(tempZipFile.toPath());
            try (OutputStream out = new FileOutputStream(saveFile)) {
                out.write(fileContent);
            }
            tempZipFile.delete();
            Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), ALERTA_TITULO_MENU_ALERTA, null, "Archivo descargado");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets page count, current index and the "Mostrando del … al …" label from a zero-based page
     * and the full record count. For page 2 and 45 records: inicio = 2*20+1 = 41, acumulado = 60,
     * fin = min(60, 45) = 45, pages = ceil(45/20) = 3, so the label reads 41 to 45 of 45.
     */
    public void initPaginator(int paginaActual, int totalFilas) {
        int filas = totalFilas;
        int inicio = paginaActual * (ROWS_PER_PAGE) + 1;
        int acumulado = (paginaActual + 1) * (ROWS_PER_PAGE);
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        int totalPage = (int) Math.ceil(filas * 1.0 / (ROWS_PER_PAGE * 1.0));
        paginador.setPageCount(totalPage);
        // If the index differs from the current one, setting it fires the listener from
        // initListenerPaginator, which loads that page once the search range is set.
        paginador.setCurrentPageIndex(paginaActual);

        lblCantCP.setText(String.format("Mostrando del %s al %s de un total %s registro(s)", inicio, fin, filas));

        // With no records the paginator is hidden, and the label still shows inicio 1 and fin 0.
        if (filas > 0)
            paginador.setVisible(true);
        else
            paginador.setVisible(false);
    }

    /**
     * Full reset: both pickers go back to the current month, ignoring
     * ConstantesFormulario.PERIODO, and the table, label, paginator and download button are
     * cleared. The stored range and PAGE_TABLE are kept.
     */
    public void limpiar() {

        LocalDate fechaActual = LocalDate.now();
        ympIni.setValue(YearMonth.from(fechaActual));
        ympFin.setValue(YearMonth.from(fechaActual));

        tblvDetalleConstanciaRecepcion.getItems().clear();
        tblvDetalleConstanciaRecepcion.refresh();
        lblCantCP.setText("");
        paginador.setPageCount(1);
        paginador.setVisible(false);
        btnDescargar.setDisable(true);
    }

    /**
     * Same clearing as limpiar but keeps the pickers' months.
     */
    public void limpiarInit() {

        tblvDetalleConstanciaRecepcion.getItems().clear();
        tblvDetalleConstanciaRecepcion.refresh();
        lblCantCP.setText("");
        paginador.setPageCount(1);
        paginador.setVisible(false);
        btnDescargar.setDisable(true);
    }


    /**
     * Search triggered by the Buscar button; it shows alerts for an invalid range, a failure or an
     * empty result.
     */
    public void buscarConsultaConstanciaRecepcion() {
        if (validarBusqueda()) {
            try {
                // yyyyMM turns March 2024 into "202403", the form the service and the paging
                // listener receive.
                String patronAnioMes = "yyyyMM";
                DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
                String periodoInicio = ympIni.getValue().format(dtf);
                String periodoFin = ympFin.getValue().format(dtf);

                //Obtener fechas periodos
                fechaPeriodoInicio = periodoInicio;
                fechaPeriodoFin = periodoFin;

                // Starts at PAGE_TABLE, the shared start index, not at the paginator's current
                // page.
                buscarConstanciasYcargarTabla(periodoInicio, periodoFin, PAGE_TABLE);
            } catch (Exception e) {
                LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
                e.printStackTrace();
            }
        }

    }

    /**
     * Same as buscarConsultaConstanciaRecepcion but loads through the quiet variant below, for use
     * when the tab opens.
     */
    public void buscarConsultaConstanciaRecepcionInicioInitTab() {
        if (validarBusqueda()) {
            try {
                String patronAnioMes = "yyyyMM";
                DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
                String periodoInicio = ympIni.getValue().format(dtf);
                String periodoFin = ympFin.getValue().format(dtf);

                //Obtener fechas periodos
                fechaPeriodoInicio = periodoInicio;
                fechaPeriodoFin = periodoFin;

                buscarConstanciasYcargarTablainicioInitTab(periodoInicio, periodoFin, PAGE_TABLE);
            } catch (Exception e) {
                LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
                e.printStackTrace();
            }
        }

    }

    /**
     * Quiet loader: a failure is only logged, and an empty result still goes to fillTable, so the
     * table is emptied and the paginator hidden without an alert.
     */
    public void buscarConstanciasYcargarTablainicioInitTab(String periodoInicio, String periodoFin, Integer page) {

        ConsultaConstanciaRecepcion objectRespuesta = null;
        try {
            objectRespuesta = tabResumenCPFacade.obtenerListaConsultaConstanciaRecepcion(Utilitario.obtenerUsuarioBean().getNumRUC(), periodoInicio, periodoFin, page, ROWS_PER_PAGE);
        } catch (Exception e) {
            LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
            e.printStackTrace();
        }
        // A failed or null response leaves the table as it was.
        if (objectRespuesta == null) {
            return;
        }

        List<ConsultaConstanciaRecepcion.Registro> listaRegistros = objectRespuesta.getRegistros();
        // Both branches do the same, so emptiness does not change the outcome here.
        if (listaRegistros != null && !listaRegistros.isEmpty()) {
            fillTable(objectRespuesta, page, objectRespuesta.getPaginacion());

        } else {
            fillTable(objectRespuesta, page, objectRespuesta.getPaginacion());
        }

    }

    /**
     * Interactive loader used by the search button and the paginator: it reports errors and empty
     * results with alerts.
     */
    private void buscarConstanciasYcargarTabla(String periodoInicio, String periodoFin, Integer page) {

        ConsultaConstanciaRecepcion objectRespuesta = null;
        try {
            objectRespuesta = tabResumenCPFacade.obtenerListaConsultaConstanciaRecepcion(Utilitario.obtenerUsuarioBean().getNumRUC(), periodoInicio, periodoFin, page, ROWS_PER_PAGE);
        } catch (Exception e) {
            LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
            e.printStackTrace();
            // The alert uses the scene of the main controller's user label, so it can show even
            // when this screen's button has no scene.
            Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "ERROR", null, e.getMessage());
        }
        if (objectRespuesta == null) {
            return;
        }

        List<ConsultaConstanciaRecepcion.Registro> listaRegistros = objectRespuesta.getRegistros();
        if (listaRegistros != null && !listaRegistros.isEmpty()) {
            fillTable(objectRespuesta, page, objectRespuesta.getPaginacion());

        } else {
            // On an empty result the previous rows and paginator stay on screen; the alert appears
            // only while the button is part of a shown scene.
            if (btnBuscar.getScene() != null)
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "Ningún registro encontrado");
        }

    }

    /**
     * Turns one service page into table rows; pag is the zero-based page index the request asked
     * for.
     */
    private void fillTable(ConsultaConstanciaRecepcion consultaConstanciaRecepcion, int pag, Paginacion paginacion) {
        // The row count passed here is the total from the paginacion argument, so the page count
        // covers every record of the search, not only the rows of this response.
        initPaginator(pag, paginacion.getTotalRegistros());
        List<ConsultaConstanciaRecepcion.Registro> listaConsultaConstanciaRecepcion = consultaConstanciaRecepcion.getRegistros();

        // A later page that returns no rows lowers the shared start index, so the next search
        // begins one page earlier.
        if (pag > 0 && listaConsultaConstanciaRecepcion.size() == 0) {
            PAGE_TABLE--;
        }
        List<ConsultaConstanciaRecepcionProperty> tempListConstancia = new ArrayList<ConsultaConstanciaRecepcionProperty>();

        // The transaction date is passed on as text built from the pattern dd/MM/yyyy hh:mm:ss,
        // which is what the date column shows.
        for (ConsultaConstanciaRecepcion.Registro dato : listaConsultaConstanciaRecepcion) {
            try {
                tempListConstancia.add(generarElementoConsultas(dato, dato.getPerTributario(), dato.getNumOperacion()
                        , dato.getNomRazonSocial(), dato.getNumRuc(), dato.getNomRegistro(),
                        Utilitario.convertfechaDateToString(dato.getFecTransaccion(), "dd/MM/yyyy hh:mm:ss"),dato.getNomArchivoConstanciaPDF()));
            } catch (FileNotFoundException e) {
                // A row whose construction throws is left out and the rest still load.
                e.printStackTrace();
            }
        }

        // The backing list is replaced first, so download methods always see exactly the rows the
        // table shows.
        listaConsultaConstanciaRecepcions.clear();
        listaConsultaConstanciaRecepcions.addAll(tempListConstancia);
        tblvDetalleConstanciaRecepcion.getItems().clear();
        tblvDetalleConstanciaRecepcion.getItems().addAll(listaConsultaConstanciaRecepcions);
        /* actualiza tabla */
        tblvDetalleConstanciaRecepcion.refresh();
    }

    /**
     * Builds one row: the plain fields plus a "Ver Constancia" link whose handlers capture this
     * row's RUC and PDF name.
     */
    private ConsultaConstanciaRecepcionProperty generarElementoConsultas(ConsultaConstanciaRecepcion.Registro dato, String periodo, String correlativo, String nomRazonSocial, String ruc,
                                                                         String nomRegistro, String fechaGeneracion, String nomArchivo) throws FileNotFoundException {

        Hyperlink verConstanciaLink = new Hyperlink();
        verConstanciaLink.setText("Ver Constancia");
        verConstanciaLink.setCursor(Cursor.HAND);
        verConstanciaLink.getStyleClass().add("fondoTransparente");

        // On hover, the tooltip is placed just below the link, shifted left by a twentieth of its
        // screen X; a link at X = 400 puts it at 380.
        verConstanciaLink.setOnMouseEntered(event -> {
            try {
                Label conceptolabel = new Label("Ver Constancia");
                Tooltip tooltip = new Tooltip(conceptolabel.getText());
                tooltip.getStyleClass().add("ttipDeclaraciones");
                Bounds boundsInScreen = verConstanciaLink.localToScreen(verConstanciaLink.getBoundsInLocal());

                Utilitarios.agregarToolTip(verConstanciaLink, tooltip, (boundsInScreen.getMinX() - (boundsInScreen.getMinX() / 20)),
                        boundsInScreen.getMaxY());

            } catch (Exception ex) {
                LOGGER.error("error mostrar detalle mouse", ex);
            }
        });

        // Clicking fetches the PDF in Base64 from the facade on every click; nothing is cached. It
        // decodes it and hands the bytes to ExportarUtil.descargarArchivoResponse with the same
        // file name, and any failure is only printed.
        verConstanciaLink.setOnAction(event -> {

            try {
                String archivoBase64 = tabResumenCPFacade.obtenerConstanciaRecepcion(ruc, nomArchivo);
                byte[] decoder = Base64.getDecoder().decode(archivoBase64);
                ExportarUtil.descargarArchivoResponse(decoder, nomArchivo);
                Utilitario.mostrarMensajeAlerta(lblCantCP.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Archivo PDF generado satisfactoriamente");

            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // New rows start unchecked (false), whatever was checked before.
        return new ConsultaConstanciaRecepcionProperty(periodo, correlativo, ruc, nomRazonSocial, nomRegistro,
                fechaGeneracion, verConstanciaLink, false, nomArchivo);
    }

    /**
     * Shows the first page of a stored PDF as an image in the shared stage, using a JPEG written
     * next to the PDF and removed after loading.
     */
    private void mostrarImagenPDF(String ruc, String nombrePDF) {

        try {
            File file = new File(Util.getRutaBD_ruc(ruc, "RVIE", VariablesGlobales.periodo).concat(File.separator) + nombrePDF);
            PDDocument document = PDDocument.load(file);
            PDFRenderer renderer = new PDFRenderer(document);
            // Renders page 0 at 1200 DPI; an 8.27-inch-wide page becomes about 9924 pixels wide.
            BufferedImage bufferedImage = renderer.renderImageWithDPI(0, 1200);

            Graphics2D bufImageGraphics = bufferedImage.createGraphics();
            bufImageGraphics.drawImage(bufferedImage, 0, 0, null);

            // Temporary image path: the PDF's name with ".JPG" appended, in the same RVIE folder.
            File fileTemp = new File(Util.getRutaBD_ruc(ruc, "RVIE", VariablesGlobales.periodo).concat(File.separator) + nombrePDF + ".JPG");

            ImageIO.write(bufferedImage, "jpeg", fileTemp);

            InputStream stream = new FileInputStream(fileTemp);
            // A JavaFX Image built from a stream reads it completely, which is what lets the JPEG
            // be deleted at the end.
            Image image = new Image(stream);
            ScrollPane sp = new ScrollPane();
            ImageView imgView = new ImageView(image);
            // Width is in PDF points, the page width plus 200; a 595-point page is shown 795 wide
            // with its ratio kept.
            imgView.setFitWidth(document.getPage(0).getMediaBox().getWidth() + 200);
            imgView.setPreserveRatio(true);

            VBox vb = new VBox();
            Label fileName = new Label();
            VBox box = new VBox();
            // The window starts at the page's media box size in points.
            Scene scene = new Scene(box, document.getPage(0).getMediaBox().getWidth(), document.getPage(0).getMediaBox().getHeight());
            stage.setScene(scene);
            stage.setTitle("Constancia de Recepción" + nombrePDF);
            box.getChildren().addAll(sp, fileName);
            VBox.setVgrow(sp, Priority.ALWAYS);
            fileName.setLayoutX(30);
            fileName.setLayoutY(160);

            vb.getChildren().addAll(imgView);
            sp.setVmax(440);
            sp.setPrefSize(115, 300);

            sp.setContent(vb);
            stage.show();
            stream.close();
            fileTemp.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*VALIDACIONES*/
    public boolean validarBusqueda() {
        // Checks that the start month is not after the end month and that the range passes the
        // 12-month limit, showing an alert and returning false otherwise. If a month fails to
        // parse, the stack trace is printed and the method still returns true.
        boolean valida = true;
        String patronAnioMes = "yyyy/MM";
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patronAnioMes);
        String fechaInicioString = ympIni.getValue().format(dtf);
        String fechaFinString = ympFin.getValue().format(dtf);

        // Both months are parsed back to Date as the first day of the month, so comparing them
        // compares whole months.
        SimpleDateFormat sdf = new SimpleDateFormat(patronAnioMes);
        Date fechaInicio = null;
        try {
            fechaInicio = sdf.parse(fechaInicioString);
            Date fechaFin = sdf.parse(fechaFinString);

            String anioMesInicio = fechaInicioString + "/01";
            String anioMesFin = fechaFinString + "/01";

            if (fechaInicio.after(fechaFin)) {
                valida = false;
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "El periodo de Inicio debe ser menor o igual al periodo Fin");
            } else if (fechaFin.before(fechaInicio)) {
                valida = false;
                Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "El periodo Fin debe ser mayor o igual al periodo de Inicio");

            } else {
                // The span is measured between the first days of both months, so the days of the
                // months do not affect it.
                ChronoPeriod period = Utilitario.betweenFecha(anioMesInicio, anioMesFin, "yyyy/MM/dd");
                // Any result with a year part above zero is refused, so a span of 1 year and 0
                // months fails even though the months part is 0.
                if (period.get(ChronoUnit.YEARS) > 0 || period.get(ChronoUnit.MONTHS) > 12) {
                    valida = false;
                    Utilitario.mostrarMensajeAlerta(btnBuscar.getScene(), "ERROR", null, "El rango de Periodos debe ser de un máximo de 12 meses.");
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return valida;
    }

    /**
     * Creates both pickers in code and puts them into vbInicio and vbFin, so it must run before
     * anything that reads ympIni or ympFin.
     */
    void configurePickerDate() {
        LocalDate fecha = LocalDate.now();
        ympIni = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());
        ympFin = EntidadesUtil.mostrarValorSelector(new YearMonthPicker());
        // A non-blank ConstantesFormulario.PERIODO in yyyyMM form overrides the current month;
        // "202403" plus "01" parses as 1 March 2024 and both pickers show 2024-03.
        String periodo = ConstantesFormulario.PERIODO;
        if (periodo != null && !periodo.trim().isEmpty()) {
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
     * Puts classpath icons on the search and clear buttons, and starts the download button
     * disabled.
     */
    private void configureButtons() {

        Image image = new Image(getClass().getResourceAsStream("/img/search.png"));
        ImageView imageView = new ImageView(image);
        imageView.setFitHeight(18);
        imageView.setFitWidth(18);
        Image image_clean = new Image(getClass().getResourceAsStream("/img/refresh.png"));
        ImageView imageView_clean = new ImageView(image_clean);
        imageView_clean.setFitHeight(16);
        imageView_clean.setFitWidth(16);

        btnBuscar.setGraphic(imageView);
        btnLimpiar.setGraphic(imageView_clean);
        btnDescargar.setDisable(true);
    }

    private void configureCollumns() {
        // Without a selection model, rows cannot be selected; the check box column is the only way
        // to mark rows.
        tblvDetalleConstanciaRecepcion.setSelectionModel(null);

        // PropertyValueFactory finds the value by reflection on the property bean through the name
        // "botonConstancia"; renaming that bean member breaks the column without a compile error.
        colConstancia.setCellValueFactory(new PropertyValueFactory<ConsultaConstanciaRecepcionProperty, Hyperlink>("botonConstancia"));

        // Each call wraps the row's current value in a new property, so these cells show the value
        // read at their last update instead of following later changes.
        colPeriodo.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getPeriodo()));
        colRuc.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getRuc()));
        colNomRazon.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNomRazonSocial()));
        colRegistro.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getNomRegistro()));
        colCorrelativo.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getCorrelativo()));
        colFecGene.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getFechaGeneracion()));
        // Looked up by reflection through the name "seleccionadoProperty", the same flag the
        // download methods read with isSeleccionadoProperty.
        colSeleccion.setCellValueFactory(new PropertyValueFactory<ConsultaConstanciaRecepcionProperty, Boolean>("seleccionadoProperty"));

        colSeleccion.setCellFactory(new Callback<TableColumn<ConsultaConstanciaRecepcionProperty, Boolean>, TableCell<ConsultaConstanciaRecepcionProperty, Boolean>>() {

            @Override
            public TableCell<ConsultaConstanciaRecepcionProperty, Boolean> call(TableColumn<ConsultaConstanciaRecepcionProperty, Boolean> col) {
                // Each check box cell gets btnDescargar, so cells can change the download button
                // directly.
                return new ConsultaConstRecepCheckBoxTableCell(btnDescargar);
            }
        });

    }

    /**
     * Loads the new page whenever the paginator index changes, reusing the range from the last
     * search.
     */
    private void initListenerPaginator() {
        paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
            if (fechaPeriodoFin != null && fechaPeriodoInicio != null) {
                buscarConstanciasYcargarTabla(fechaPeriodoInicio, fechaPeriodoFin, newValue.intValue());
            }
        });
    }


    /**
     * Sets both pickers to the month from ConstantesFormulario.PERIODO, or to the current month
     * when it is blank; it needs configurePickerDate to have created them already.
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


}
