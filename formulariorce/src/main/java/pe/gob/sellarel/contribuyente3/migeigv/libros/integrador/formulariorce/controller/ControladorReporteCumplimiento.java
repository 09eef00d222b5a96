/*
 * Shows a compliance report in a JavaFX form with two read-only tables: a summary per taxpayer and
 * period, and a detail per record. On the first initialize the controller registers itself with
 * the shared dispatcher, binds every column to a getter of its row bean, and installs black-text
 * cells that offer a "Copiar" context menu. iniciarReporteCumplimiento asks the facade for data
 * using the logged-in RUC, the form's period and a fixed book code. It stores the response, turns
 * its two lists into row beans and replaces the items of both tables. The export menu item turns
 * that stored response into JSON and fills a Jasper report written as a PDF to the user's
 * Downloads folder, so it only has data once a search has stored a response.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.util.Callback;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JsonDataSource;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaDetalleReportCumpliResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ConsultaConstanciaRecepcionFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ReporteCumplimientoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReporteCumplimientoDetalleProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReporteCumplimientoResumenProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Clase encargada del control del formulario Reporte de Cumplimiento
 *
 */
public class ControladorReporteCumplimiento extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorReporteCumplimiento.class);

    /**
     * Singleton registry; initialize publishes this controller here so other code can reach the
     * form.
     */
    ControllerDispatcherService controllers =  ControllerDispatcherService.getInstance();

    /**
     * Facade that returns both the summary and the detail lists in a single response.
     */
    private ReporteCumplimientoFacade reporteCumplimientoFacade = ReporteCumplimientoFacade.getInstance();

    /**
     * Facade used by each detail row's link to produce that row's constancy PDF.
     */
    private ConsultaConstanciaRecepcionFacade consultaConstanciaRecepcionFacade = ConsultaConstanciaRecepcionFacade.getInstance();
    /*#######NODO PRINCIPAL DEL FORMULARIO-- TABLAAS PRINCIPALES----########*/

    /*##########-----------TABLA DE RESUMEN---------------#############*/

    @FXML
    private TableView<ReporteCumplimientoResumenProperty> tvResumen;

    @FXML
    private TableColumn<ReporteCumplimientoResumenProperty, String> colRuc;

    @FXML
    private TableColumn<ReporteCumplimientoResumenProperty, String> colRazonSocial;

    @FXML
    private TableColumn<ReporteCumplimientoResumenProperty, String> colPeriodos;

    @FXML
    private TableColumn<ReporteCumplimientoResumenProperty, String> colPresentados;

    @FXML
    private TableColumn<ReporteCumplimientoResumenProperty, String> colDentroPlazo;

    @FXML
    private TableColumn<ReporteCumplimientoResumenProperty, String> colFueraPlazo;

    @FXML
    private TableColumn<ReporteCumplimientoResumenProperty, String> colNoGenerados;

    // LISTA DE Reporte cumplimiento
    private ObservableList<ReporteCumplimientoResumenProperty> CumplimientoResumen = FXCollections.observableArrayList();

    /*##########-----------TABLA DE DETALLE---------------#############*/

    @FXML
    private TableView<ReporteCumplimientoDetalleProperty> tvDetalle;

    @FXML
    private TableColumn<ReporteCumplimientoDetalleProperty, String> colDetalleCorre;

    @FXML
    private TableColumn<ReporteCumplimientoDetalleProperty, String> colDetalleRUC;

    @FXML
    private TableColumn<ReporteCumplimientoDetalleProperty, String> colNombre;

    @FXML
    private TableColumn<ReporteCumplimientoDetalleProperty, String> colPeriodo;

    @FXML
    private TableColumn<ReporteCumplimientoDetalleProperty, String> colRegistro;

    @FXML
    private TableColumn<ReporteCumplimientoDetalleProperty, String> colFechaGene;

    @FXML
    private TableColumn<ReporteCumplimientoDetalleProperty, String> colFechaVenci;

    @FXML
    private TableColumn<ReporteCumplimientoDetalleProperty, String> colEstadoGene;

    /**
     * This column holds a ready-made Hyperlink node for each row instead of text, and
     * ColorNegroText gives it no cell factory, so it keeps the default cell.
     */
    @FXML
    private TableColumn<ReporteCumplimientoDetalleProperty, Hyperlink> colConstancia;

    // LISTA DE Reporte cumplimiento

    private ObservableList<ReporteCumplimientoDetalleProperty> CumplimientoDetalle = FXCollections.observableArrayList();

    /**
     * Its action is set in initialize and reads detalleResponse when clicked, not when it is
     * wired.
     */
    @FXML
    private CustomMenuItem btnExportarPDF;

    /**
     * Last response from the facade, or null until the first search. The PDF export serialises it
     * whole, including both lists.
     */
    private ListaDetalleReportCumpliResponse detalleResponse;

    /**
     * Cell factory for the detail table's centred columns. Each call builds a new cell with its
     * own context menu and copy item, so cells never share menu state.
     */
    public static final Callback<TableColumn<ReporteCumplimientoDetalleProperty, String>, TableCell<ReporteCumplimientoDetalleProperty, String>> TEXTO_NEGRO_COLOR2 = new Callback<>() {

        @Override
        public TableCell<ReporteCumplimientoDetalleProperty, String> call(TableColumn<ReporteCumplimientoDetalleProperty, String> param) {

            TableCell<ReporteCumplimientoDetalleProperty, String> tableCell = new TableCell<>() {

                private final ContextMenu contextMenu = new ContextMenu();
                private final MenuItem copiarMenuItem = new MenuItem("Copiar");

                {
                    // getItem() is read when the item is clicked, so the copy takes the value the
                    // reused cell shows at that moment, not the value it had when it was created.
                    copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
                    contextMenu.getItems().add(copiarMenuItem);
                    copiarMenuItem.setStyle("-fx-text-fill: black");
                }

                @Override
                protected void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);

                    // A non-empty cell shows its text, the white bordered style and the copy menu.
                    // An empty cell whose item is null still gets the style but no text and no
                    // menu.
                    if (!empty || item == null) {

                        setText(item);
                        setStyle("-fx-font-family: system; -fx-text-fill: black;" +
                                        "-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;"
                                );

                        // Only cells with content offer "Copiar", so right-clicking a blank filler
                        // row shows nothing.
                        setContextMenu(empty ? null : contextMenu);
                    }

                }
            };
            return tableCell;

        }
    };

    /**
     * Same as TEXTO_NEGRO_COLOR2 except the text aligns CENTER_LEFT. ColorNegroText uses it for
     * the detail name column.
     */
    public static final Callback<TableColumn<ReporteCumplimientoDetalleProperty, String>, TableCell<ReporteCumplimientoDetalleProperty, String>> TEXTO_NEGRO_COLOR2_LEFT = new Callback<>() {

        @Override
        public TableCell<ReporteCumplimientoDetalleProperty, String> call(TableColumn<ReporteCumplimientoDetalleProperty, String> param) {

            TableCell<ReporteCumplimientoDetalleProperty, String> tableCell = new TableCell<>() {

                private final ContextMenu contextMenu = new ContextMenu();
                private final MenuItem copiarMenuItem = new MenuItem("Copiar");

                {
                    copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
                    contextMenu.getItems().add(copiarMenuItem);
                    copiarMenuItem.setStyle("-fx-text-fill: black");
                }

                @Override
                protected void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);

                    if (!empty || item == null) {

                        setText(item);
                        setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_LEFT;");

                        setContextMenu(empty ? null : contextMenu);
                    }

                }
            };
            return tableCell;

        }
    };

    /**
     * Centred black-text factory for the summary table. It works like TEXTO_NEGRO_COLOR2 but is
     * typed to the summary row bean.
     */
    public static final Callback<TableColumn<ReporteCumplimientoResumenProperty, String>, TableCell<ReporteCumplimientoResumenProperty, String>> TEXTO_NEGRO_COLOR = new Callback<>() {

        @Override
        public TableCell<ReporteCumplimientoResumenProperty, String> call(TableColumn<ReporteCumplimientoResumenProperty, String> param) {

            TableCell<ReporteCumplimientoResumenProperty, String> tableCell = new TableCell<>() {

                private final ContextMenu contextMenu = new ContextMenu();
                private final MenuItem copiarMenuItem = new MenuItem("Copiar");

                {
                    copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
                    contextMenu.getItems().add(copiarMenuItem);
                    copiarMenuItem.setStyle("-fx-text-fill: black");
                }

                @Override
                protected void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);

                    if (!empty || item == null) {

                        setText(item);
                        setStyle("-fx-font-family: system; -fx-text-fill: black;" +
                                "-fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: center;"
                        );

                        setContextMenu(empty ? null : contextMenu);
                    }

                }
            };
            return tableCell;

        }
    };

    /**
     * Left-aligned version of TEXTO_NEGRO_COLOR, used for the company name column of the summary
     * table.
     */
    public static final Callback<TableColumn<ReporteCumplimientoResumenProperty, String>, TableCell<ReporteCumplimientoResumenProperty, String>> TEXTO_COLOR_NEGRO_LEFT = new Callback<TableColumn<ReporteCumplimientoResumenProperty, String>, TableCell<ReporteCumplimientoResumenProperty, String>>() {

        @Override
        public TableCell<ReporteCumplimientoResumenProperty, String> call(TableColumn<ReporteCumplimientoResumenProperty, String> param) {

            TableCell<ReporteCumplimientoResumenProperty, String> tableCell = new TableCell<>() {

                private final ContextMenu contextMenu = new ContextMenu();
                private final MenuItem copiarMenuItem = new MenuItem("Copiar");

                {
                    copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
                    contextMenu.getItems().add(copiarMenuItem);
                    copiarMenuItem.setStyle("-fx-text-fill: black");
                }

                @Override
                protected void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);

                    if (!empty || item == null) {

                        setText(item);
                        setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_LEFT;");

                        setContextMenu(empty ? null : contextMenu);
                    }

                }
            };
            return tableCell;

        }
    };

    /**
     * Runs after the FXML fields are injected. It only sets up columns and handlers; data arrives
     * later through iniciarReporteCumplimiento.
     */
    public void initialize(URL location, ResourceBundle resources) {
        // Only the first controller created is registered, so a later load of this form does not
        // replace the instance the dispatcher returns.
        if(controllers.getControladorReporteCumplimiento() == null)   {
            controllers.setControladorReporteCumplimiento(this);
        }


        configureCollumnsResumen();

        configureCollumnsDetalle();

        ColorNegroText();

        // The report name passed here does not pick the template; generar always loads
        // reporte_cumplimiento.jasper.
        btnExportarPDF.setOnAction(e-> generar("reporte.jasper", detalleResponse));

    }

    /**
     * Public entry point that runs the search and refills both tables; it can be called again to
     * reload.
     */
    public void iniciarReporteCumplimiento(){

            buscarResumen();


    }

    /**
     * Any failure while fetching or converting is logged and printed, and is not shown to the
     * user. The tables keep their previous contents in that case.
     */
    private void buscarResumen(){
        try {

            String numRuc = IntegradorDesktopApp.numRuc;
            String perObligado = ConstantesFormulario.PERIODO;
            // Fixed book code sent with the RUC and the period; the facade receives no other
            // filter.
            String codLibro = "080000";
            ListaDetalleReportCumpliResponse response = this.reporteCumplimientoFacade.buscarDetalleReportCumpli(numRuc,
                                                                                                               perObligado,
                                                                                                               codLibro);

            // The response is stored before conversion, so if a conversion below throws, the
            // export uses the new data while the tables still show the old rows.
            this.detalleResponse = response;
            // A null list from the response would throw when iterated, and the catch below would
            // handle it.
            List<ReporteCumplimientoResumenProperty> lista = dataResumen(response.getLisResumen());
            List<ReporteCumplimientoDetalleProperty> listaDetalle = dataDetalle(response.getLisDetallesResumen());

            fillTableResumen(lista);

            fillTableDetalle(listaDetalle);

        }catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    private void configureCollumnsResumen(){

        // Removing the selection model stops rows from being selected; this table only displays
        // data.
        this.tvResumen.setSelectionModel(null);

        // Each cell value wraps the getter's current result in a new property. A later change to a
        // bean only shows after the cell is updated again, for example through refresh().
        this.colRuc.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColRuc()));

        this.colRazonSocial.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColRazonSocial()));

        this.colPeriodos.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColPeriodos()));

        this.colPresentados.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColPresentados()));

        this.colDentroPlazo.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColDentroPlazo()));

        this.colFueraPlazo.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColFueraPlazo()));

        this.colNoGenerados.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColNoGenerados()));
    }

    /**
     * Maps each summary item to a row bean and turns the four counts into text; a count of 12
     * becomes "12". A null count throws a NullPointerException, which is logged here and rethrown
     * to buscarResumen.
     */
    private List<ReporteCumplimientoResumenProperty> dataResumen(List<ListaDetalleReportCumpliResponse.Resumen> response) throws Exception {
        try{
            List<ReporteCumplimientoResumenProperty> lista = new ArrayList<>();

            for (ListaDetalleReportCumpliResponse.Resumen item: response) {
                String numRuc = item.getNumRuc();
                String razonSocial = item.getNomRazonSocial();
                String periodo = item.getPerTributario();
                String presentados = item.getCntRegistrosPresentados().toString();
                String dentroPlazo = item.getCntRegistrosPresentadosDP().toString();
                String fueraPlazo = item.getCntRegistrosPresentadosFP().toString();
                String noGenerados = item.getCntRegistrosPresentadosNG().toString();

                lista.add(new ReporteCumplimientoResumenProperty(numRuc,
                                                                    razonSocial,
                                                                    periodo,
                                                                    presentados,
                                                                    dentroPlazo,
                                                                    fueraPlazo,
                                                                    noGenerados));
            }
            return lista;
        }catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }

    /**
     * Puts a new observable list holding the given rows behind the summary table, discarding the
     * previous list.
     */
    private void fillTableResumen(List<ReporteCumplimientoResumenProperty> lista){
        tvResumen.setItems(FXCollections.observableArrayList(new ArrayList<>()));
        CumplimientoResumen = FXCollections.observableArrayList();
        CumplimientoResumen.addAll(lista);

        tvResumen.getItems().clear();
        // The table is now backed directly by CumplimientoResumen, so any later change to that
        // list shows up in the table.
        tvResumen.setItems(CumplimientoResumen);
        tvResumen.refresh();
    }

    private void configureCollumnsDetalle(){

        // Row selection is disabled, as in the summary table; only the link column reacts to
        // clicks.
        this.tvDetalle.setSelectionModel(null);

        this.colDetalleCorre.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColDetalleCorre()));

        this.colDetalleRUC.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColDetalleRUC()));

        this.colNombre.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColNombre()));

        this.colPeriodo.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColPeriodo()));

        this.colRegistro.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColRegistro()));

        // The value is the row's Hyperlink object itself, so the default cell shows the node as a
        // graphic.
        this.colConstancia.setCellValueFactory(cellData -> new SimpleObjectProperty<Hyperlink>(cellData.getValue().getColConstancia()));

        this.colFechaGene.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColFechaGene()));

        this.colFechaVenci.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColFechaVenci()));

        this.colEstadoGene.setCellValueFactory(cellData -> new SimpleObjectProperty<String>(cellData.getValue().getColEstadoGene()));

    }


    /**
     * Maps each detail item to a row bean. For each row it creates a Hyperlink whose handler
     * captures that item, so a click refers to its own row. A null correlativo makes toString
     * throw; the exception is logged and rethrown.
     */
    private List<ReporteCumplimientoDetalleProperty> dataDetalle(List<ListaDetalleReportCumpliResponse.DetallesResumen> responses) throws Exception {
        try{
            List<ReporteCumplimientoDetalleProperty> lista = new ArrayList<>();

            for (ListaDetalleReportCumpliResponse.DetallesResumen item: responses) {

                String numCorrelativo = item.getCorrelativo().toString();
                String numRuc = item.getNumRuc();
                String nomRazonSocialCliente = item.getNomRazonSocial();
                String perTributario = item.getPerTributario();
                String nomRegistro = item.getNomRegistro();

                //ENLACE
                Hyperlink constancia = new Hyperlink();
                // The link label is the constancy value of the item; the handler uses a different
                // field, the purchases PDF file name.
                constancia.setText(item.getConstancia());
                constancia.setOnAction( event -> {
                    try {

                        // The success alert appears only if the facade returns without throwing.
                        // On failure the stack trace is printed and the user sees no message.
                        this.consultaConstanciaRecepcionFacade.obtenerConstanciaRecepcion(item.getNomArchivoConstanciaComprasPdf());

                        Utilitario.mostrarMensajeAlerta(tvDetalle.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", null, "Archivo PDF generado satisfactoriamente");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                String fechGeneracion = item.getFechGeneracion();
                String fechVencimiento = item.getFechVencimiento();
                String desEstadoGeneracion = item.getDesEstadoGeneracion();

                lista.add(new ReporteCumplimientoDetalleProperty(numCorrelativo,
                                                                 numRuc,
                                                                 nomRazonSocialCliente,
                                                                 perTributario,
                                                                 nomRegistro,
                                                                constancia,
                                                                 fechGeneracion,
                                                                 fechVencimiento,
                                                                 desEstadoGeneracion));
            }

            return lista;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }

    /**
     * Unlike fillTableResumen, this copies the rows into the table's own item list.
     * CumplimientoDetalle and the table's items therefore stay separate lists, and later edits to
     * CumplimientoDetalle do not reach the table.
     */
    private void fillTableDetalle(List<ReporteCumplimientoDetalleProperty> lista){
        tvDetalle.setItems(FXCollections.observableArrayList(new ArrayList<>()));
        CumplimientoDetalle = FXCollections.observableArrayList();
        CumplimientoDetalle.clear();
        CumplimientoDetalle.addAll(lista);

        tvDetalle.getItems().clear();
        tvDetalle.getItems().addAll(CumplimientoDetalle);
        tvDetalle.refresh();
    }
    /**
     * Serialises the given response with Jackson, feeds the JSON to a Jasper JSON data source,
     * fills the compiled report and writes the result as a PDF. Any failure is only printed, and
     * no alert appears.
     */
    public void generar(String nombreJasper, ListaDetalleReportCumpliResponse constanciaValidacion) {
        String numRuc = IntegradorDesktopApp.numRuc;
        ObjectMapper ob = new ObjectMapper();
        try {
            String dataJSON = ob.writeValueAsString(constanciaValidacion);
            // The JSON is encoded to UTF-8 bytes and read from memory, so no temporary file is
            // created.
            JsonDataSource datasource = new JsonDataSource(new ByteArrayInputStream(dataJSON.getBytes(StandardCharsets.UTF_8)));
            // The path starts with a slash, so it is looked up from the classpath root; the class
            // used only supplies the loader.
            InputStream reporte = ControladorOpcionCompra.class.getResourceAsStream("/jasper/reporte_cumplimiento.jasper");

            // No report parameters are passed; the report gets all of its content from the JSON
            // data source.
            JasperPrint objJasperPrint = JasperFillManager.fillReport(reporte, null, datasource);
            // The folder is Downloads under the user.home system property; it is not created if it
            // is missing.
            File desktop = new File(System.getProperty("user.home"), "Downloads");
            // The file name depends only on the RUC. For RUC 20123456789 it is "reporte
            // cumplimiento 20123456789.pdf", so each export for that taxpayer writes to the same
            // path.
            JasperExportManager.exportReportToPdfFile(objJasperPrint, desktop + File.separator + "reporte cumplimiento " + numRuc + ".pdf");

            // The alert is shown only after the PDF has been written, because any earlier
            // exception jumps to the catch.
            Utilitario.mostrarMensajeAlerta(tvResumen.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", null, "Archivo PDF generado satisfactoriamente");

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Replaces the whole system clipboard with the given text as a plain string. Null, which is
     * what empty cells hold, leaves the clipboard untouched.
     */
    private static void copiarTextoCelda(String texto) {

        if (texto != null) {

            Clipboard clipboard = Clipboard.getSystemClipboard();

            ClipboardContent content = new ClipboardContent();

            content.putString(texto);

            clipboard.setContent(content);
        }
    }

    /**
     * Installs the cell factories. The company name and detail name columns are left-aligned, the
     * other text columns are centred, and the link column keeps its default cell.
     */
    public void ColorNegroText(){

        //TABLA 1

        colRuc.setCellFactory(TEXTO_NEGRO_COLOR);
        colRazonSocial.setCellFactory(TEXTO_COLOR_NEGRO_LEFT);
        colPeriodos.setCellFactory(TEXTO_NEGRO_COLOR);
        colPresentados.setCellFactory(TEXTO_NEGRO_COLOR);
        colDentroPlazo.setCellFactory(TEXTO_NEGRO_COLOR);
        colFueraPlazo.setCellFactory(TEXTO_NEGRO_COLOR);
        colNoGenerados.setCellFactory(TEXTO_NEGRO_COLOR);

        //TABLA 2

        colDetalleCorre.setCellFactory(TEXTO_NEGRO_COLOR2);

        colDetalleRUC.setCellFactory(TEXTO_NEGRO_COLOR2);
        colNombre.setCellFactory(TEXTO_NEGRO_COLOR2_LEFT);
        colPeriodo.setCellFactory(TEXTO_NEGRO_COLOR2);
        colRegistro.setCellFactory(TEXTO_NEGRO_COLOR2);
        colFechaGene.setCellFactory(TEXTO_NEGRO_COLOR2);
        colFechaVenci.setCellFactory(TEXTO_NEGRO_COLOR2);
        colEstadoGene.setCellFactory(TEXTO_NEGRO_COLOR2);
    }

}
