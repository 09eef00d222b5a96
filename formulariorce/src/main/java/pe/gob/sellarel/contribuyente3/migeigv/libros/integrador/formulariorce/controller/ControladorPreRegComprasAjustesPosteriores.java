/*
 * Shows one page at a time of the purchase-register records that the adjustments facade returns
 * for the taxpayer number in IntegradorDesktopApp and a chosen period, and lets the user export
 * them. iniciarPreliminarAjustePosterior must run first, because it stores the period that every
 * fetch and the export send. After that call, a page-size change and a page click each fetch the
 * same way: read the page size, call busquedaCompAjusPost, turn each record into display strings,
 * reset the paginator, then replace the table items. The period, the page size and the bound list
 * are fields shared by all of these paths, and a non-empty page ends with a totals row.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireRCFacade;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERCProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Besides the widgets injected from FXML, the controller holds the state shared by its fetches:
 * the current page size, the selected period and the list bound to the table.
 */
public class ControladorPreRegComprasAjustesPosteriores extends ControladorFormularioMIGE_RCE {

    /**
     * Failures here are logged in different ways: some paths log only the message, some log
     * message and stack, and some only print the stack trace. Check both the log and standard
     * error when tracing a problem.
     */
    private static final Logger LOGGER = Logger.getLogger(ControladorPreRegComprasAjustesPosteriores.class);

    /**
     * The facade is taken once per controller from getInstance. Every page fetch and the export go
     * through it.
     */
    private AjusPostSireRCFacade ajusPostSireRCFacade = AjusPostSireRCFacade.getInstance();

    /**
     * Page-size selector. Each item's valor must parse as an int, because every fetch copies it
     * into ROWS_PER_PAGINA. Choosing an item reloads from page 0, as wired in initialize.
     */
    @FXML
    private ComboBox<ComboItem> cboMostrar;

    /**
     * The three header labels are set by iniciarPreliminarAjustePosterior: the taxpayer number,
     * the logged-in user's full name and the period written with a hyphen.
     */
    @FXML
    private Label lblNroRuc;
    @FXML
    private Label lblRazonSocial;
    @FXML
    private Label lblPeriodo;
    /**
     * Shows the 1-based row range of the current page and the total, for example "Mostrando del 21
     * al 25 de un total de 25 registros" for the third page of 25 records at 10 rows per page.
     */
    @FXML
    private Label lblCantCP;
    /**
     * Holds only the total record count from the last paginator update, so it reads 0 during the
     * blanking step before each fetch.
     */
    @FXML
    private Label lblCantTotalCP;
    /**
     * A read-only grid: configColumnsAjustePosteriorRC removes its selection model, and
     * fillTableRegistro replaces its items wholesale on every fetch.
     */
    @FXML
    private TableView<AjustesPosterioresAPSIRERCProperty> tblPreRegComprasAjustesPost;
    /**
     * Every column is typed String. Value factories come from configColumnsAjustePosteriorRC, and
     * the shared TEXTO_NEGRO_COLOR cell factory is installed by ColorNegroText.
     */
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colFechaEmision;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colFechaVctoPago;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoCPDoc;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colSerieCP;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colAnio;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroInicial;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroFinal;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoDocId;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroDocId;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colApellNombRazSocial;
    /**
     * The eleven amount columns from here through colTotalCP reformat their strings with two
     * decimals and space-separated grouping. The other columns show the string as stored.
     */
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colBIGravadoDG;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIGVIPMDG;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colBIGravadoDGNG;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIgvIpmDGNG;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colBIGravadoDNG;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIgvIpmDNG;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colValorAdqNG;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colISC;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colICBPER;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colOtrosTribCargos;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTotalCP;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colMoneda;
    /**
     * Receives the exchange rate already scaled to three decimals, or an empty string when the
     * rate is missing or zero.
     */
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoCambio;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colFechaEmisionDocModif;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoCPModif;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colSerieCPModif;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCodDAMoDSI;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colNroCPModif;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colClasifBssSss;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIDProyecto;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colPorcPart;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIMB;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCAROrig;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colDetraccion;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colTipoDeNota;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colEstComp;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colIncal;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCarSunat;
    /**
     * CLU01 to CLU39 show the record's free fields 1 to 39 in order. All of them stay blank when
     * the record has no free-field block.
     */
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU01;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU02;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU03;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU04;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU05;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU06;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU07;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU08;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU09;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU10;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU11;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU12;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU13;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU14;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU15;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU16;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU17;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU18;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU19;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU20;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU21;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU22;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU23;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU24;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU25;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU26;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU27;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU28;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU29;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU30;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU31;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU32;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU33;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU34;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU35;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU36;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU37;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU38;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERCProperty, String> colCLU39;

    /**
     * Goes back to the registration tab through Navigator. The handler does not reset the period,
     * page size or rows held in this controller.
     */
    @FXML
    private Button btnRegresar;
    /**
     * The two export menu items. The TXT item requests file type 0 and the CSV item requests type
     * 1, as wired in initialize.
     */
    @FXML
    private CustomMenuItem crearArchivoTxt;
    @FXML
    private CustomMenuItem crearArchivoCsv;

    /**
     * The page index is zero-based. Its listener in initialize fetches a page whenever the index
     * changes, including when initPaginadorAjustePosterior changes it.
     */
    @FXML
    private Pagination paginador;

    /**
     * The list currently bound to the table. fillTableRegistro creates a new instance on every
     * fill, so any code that kept an older reference sees rows the table no longer shows.
     */
    private ObservableList<AjustesPosterioresAPSIRERCProperty> listaPreliminarComprasAPSIRERC = FXCollections.observableArrayList();
    /**
     * Page size used both for the paginator arithmetic and for the facade call. The initial 10
     * applies only until the first fetch overwrites it from cboMostrar.
     */
    private int ROWS_PER_PAGINA = 10;
    /**
     * Offset of one. initPaginadorAjustePosterior adds it to turn the zero-based page index into
     * 1-based row numbers for the range label.
     */
    private static final int UND = 1;
    /**
     * Period with the year in the first four characters and the month in the next two. It is null
     * until iniciarPreliminarAjustePosterior runs, and every fetch and the export send it
     * unchanged.
     */
    private String periodoSeleccionado;
    private String codTipoRegistro;

    /**
     * FXML init hook, and the order of its steps matters. It empties the table and hides the
     * paginator, sets the column factories, fills the page-size combo, then attaches the handlers
     * that read these. No data is requested here, because the period is unknown until
     * iniciarPreliminarAjustePosterior is called.
     */
    public void initialize(URL location, ResourceBundle resources) {
        // Registers this instance in the shared controllers holder only when the slot is empty. A
        // later instance does not replace one already registered.
        if (controllers.getControladorPreRegComprasAjustesPosteriores() == null) {
            controllers.setControladorPreRegComprasAjustesPosteriores(this);
        }
        // Runs an empty result through the normal display path, so the labels read 0 and the
        // paginator is hidden. A failure is printed and initialization carries on.
        try {
            limpiarAjustPostRC();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Value factories, combo items, tooltips and cell factories are independent of each other,
        // but all of them must be in place before any handler can load data.
        configColumnsAjustePosteriorRC();
        cargarCombosAjustePosteriorRC();
        addToolTip();
        // Installs the black-text, copyable cell factory on every column. This is safe here
        // because the FXML fields are already injected when initialize runs.
        ColorNegroText();

        btnRegresar.setOnAction(e -> Navigator.irTabGeneracionRegistro());

        // A page-size change always restarts at page 0, because the old page index would point at
        // different rows under the new size.
        cboMostrar.setOnAction(e -> poblarDataAjustePosteriorRC(0));

        // Fires on every index change, whether from a user click or from setCurrentPageIndex
        // inside initPaginadorAjustePosterior. pageNextAjustePostRC logs and rethrows its failure,
        // and this handler then only prints it.
        paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
            try {
                pageNextAjustePostRC(newValue.intValue());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        // The integer is the file type passed to exportarCP: 0 for the item whose tooltip
        // describes a bar-separated plain file, and 1 for the comma-separated one.
        crearArchivoTxt.setOnAction(e -> exportarArchivo(0));

        crearArchivoCsv.setOnAction(e -> exportarArchivo(1));
    }

    /**
     * Fills cboMostrar from Utilitario.listaMostrar. If that throws, the error is logged and
     * initialization goes on with whatever the combo then holds.
     */
    private void cargarCombosAjustePosteriorRC() {
        try {
            //Combo registros a mostrar
            Utilitario.poblarComboMostrar(cboMostrar, Utilitario.listaMostrar());
        } catch (Exception e) {
            LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
        }
    }

    /**
     * Fetches one page for the paginator listener: reads the page size, requests that page for the
     * stored period, converts the records, then updates paginator and table. Unlike
     * poblarDataAjustePosteriorRC, it does not blank the table first, so the old page stays
     * visible until the new one is ready. Errors are logged and rethrown.
     */
    private void pageNextAjustePostRC(int page) throws Exception {

        try {
            // Needs a selected combo item whose valor is an integer string. Otherwise this line
            // throws before any request is made.
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrar.getSelectionModel().getSelectedItem().getValor());

            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = periodoSeleccionado;
            // The adjustment type, book code and ticket are fixed literals, repeated unchanged in
            // poblarDataAjustePosteriorRC and mostrarRegistros. A change must be made in all three
            // places, and the export repeats the first two.
            String indTipoAjustePosterior = "1";
            String codLibro = "080400";
            String numTicket = "20210200000001";

            // page is the zero-based paginator index and ROWS_PER_PAGINA the page size. The
            // response carries the records, the totals and the pagination block that are read
            // below.
            ListaAjustePosteriorRCEResponse response = ajusPostSireRCFacade.busquedaCompAjusPost(numRuc, perTributario, indTipoAjustePosterior, codLibro, numTicket, page, ROWS_PER_PAGINA);

            // Conversion runs before the paginator and table are touched. A record that fails to
            // convert therefore aborts the whole refresh and leaves the previous page on screen.
            List<AjustesPosterioresAPSIRERCProperty> lista = dataPreliminarComprasAPSIRERC(response);
            // The total count from the response sets the page count. When called from the
            // listener, the index already equals page, so setting it again does not fire another
            // fetch.
            initPaginadorAjustePosterior(page, response.getPaginacion().getTotalRegistros());

            fillTableRegistro(lista);

        } catch (Exception e) {
            // Only the message is logged here. The listener in initialize prints the full stack
            // trace after this rethrow.
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Recomputes the paginator and labels from a zero-based page and a total count. Example at 10
     * rows per page, page 2, 25 records: inicio = 2*10+1 = 21, acumulado = 3*10 = 30, fin is
     * capped to 25, page count = ceil(2.5) = 3. With 0 records, inicio, fin and the page count are
     * all 0, and the paginator is hidden.
     */
    private void initPaginadorAjustePosterior(int paginaActual, int totalFilas) {

        int filas = totalFilas;
        // With zero records inicio is 0 rather than 1, so the label reads "del 0 al 0" instead of
        // starting at row 1.
        int inicio = (totalFilas == 0) ? totalFilas : (paginaActual * ROWS_PER_PAGINA) + UND;
        // Last row number if the page were full. The next line caps it at the total so that a
        // final partial page does not overstate its range.
        int acumulado = (paginaActual + UND) * ROWS_PER_PAGINA;
        int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
        // Multiplying by 1.0 forces floating-point division, so ceil rounds a partial page up: 25
        // rows over 10 gives 3 pages, where integer division would give 2.
        int totalPage = (int) Math.ceil((filas * 1.0) / ROWS_PER_PAGINA);

        paginador.setPageCount(totalPage);
        // If this changes the index, the listener registered in initialize runs and issues its own
        // fetch for that page.
        paginador.setCurrentPageIndex(paginaActual);

        lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        lblCantTotalCP.setText(String.valueOf(filas));

        // The paginator is hidden whenever the total is 0, which includes the blanking step that
        // runs before each full reload.
        if (filas > 0)
            paginador.setVisible(true);
        else
            paginador.setVisible(false);
    }

    // se configuran las columnas de la tabla preliminar de ajustes posteriores
    private void configColumnsAjustePosteriorRC() {

        // Setting the selection model to null turns off row selection. The per-cell context menu
        // still lets the user copy single values.
        tblPreRegComprasAjustesPost.setSelectionModel(null);

        //configuramos la columna Fecha de Emisión
        colFechaEmision.setCellValueFactory(cellData -> {
            // Each plain column wraps the row's getter value in a new property every time it is
            // asked. Cells therefore show the value the row held at that moment and are not bound
            // to it.
            return new SimpleObjectProperty(cellData.getValue().getColFecEmision());
        });

        //configuramos la columna Fecha de Vcto o Pago
        colFechaVctoPago.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColFecVctoPago());
        });

        //configuramos la columna Tipo de Documento
        colTipoCPDoc.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColTipoCPDoc());
        });

        //configuramos la columna Serie
        colSerieCP.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColSerieCDP());
        });

        //configuramos la columna Año
        colAnio.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColAnio());
        });

        //configuramos la columna N° Inicial
        colNroInicial.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColNroIni());
        });

        //configuramos la columna N° Final
        colNroFinal.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColNroFinal());
        });

        //configuramos la columna Tipo de Doc. Identidad
        colTipoDocId.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColTipoDocIdentidad());
        });

        //configuramos la columna N° de Doc. Identidad
        colNroDocId.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColNroDocIdentidad());
        });

        //configuramos la columna Apellidos y Nombres, Razón Social
        colApellNombRazSocial.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColApeNomRazonSocial());
        });
        //configuramos la columna Base Imp. de adquisiciones Gravadas Destinadas a Operac. Gravadas
        colBIGravadoDG.setCellValueFactory(cellData -> {
            // Amount columns parse the stored string and format it with two decimals and grouping,
            // then turn the commas into spaces. Under a locale that groups with commas,
            // "1234567.5" becomes "1,234,567.50" and then "1 234 567.50". The emptiness check
            // comes first because parsing "" throws NumberFormatException. Totals-row amounts go
            // through this same path.
            return new SimpleObjectProperty<>(!cellData.getValue().getColBIGravadoDG().isEmpty() ?
                    (String.format("%,.2f", new Double(cellData.getValue().getColBIGravadoDG())).replace(",", " ")) : "");
        });
        //configuramos la columna Monto Imp. de adquisiciones Gravadas Destinadas a Operac. Gravadas
        colIGVIPMDG.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColIgvIpmDG().isEmpty() ?
                    (String.format("%,.2f", new Double(cellData.getValue().getColIgvIpmDG())).replace(",", " ")) : "");
        });
        // configuramos la columna Base Imp. de adquisiciones Gravadas Destinadas a Operac. Gravadas y No Gravadas
        colBIGravadoDGNG.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColBIGravadoDGNG().isEmpty() ?
                    (String.format("%,.2f", new Double(cellData.getValue().getColBIGravadoDGNG())).replace(",", " ")) : "");
        });
        //configuramos la columna Monto Imp. de adquisiciones Gravadas Destinadas a Operac. Gravadas y No Gravadas
        colIgvIpmDGNG.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColIgvIpmDGNG().isEmpty() ?
                    (String.format("%,.2f", new Double(cellData.getValue().getColIgvIpmDGNG())).replace(",", " ")) : "");

        });
        //configuramos la columna Base Imp. de adquisiciones Gravadas Destinadas a Operac. No Gravadas
        colBIGravadoDNG.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColBIGravadoDNG().isEmpty() ?
                    (String.format("%,.2f", new Double(cellData.getValue().getColBIGravadoDNG())).replace(",", " ")) : "");
        });
        //configuramos la columna Monto Imp. de adquisiciones Gravadas Destinadas a Operac. No Gravadas
        colIgvIpmDNG.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColIgvIpmDNG().isEmpty() ?
                    (String.format("%,.2f", new Double(cellData.getValue().getColIgvIpmDNG())).replace(",", " ")) : "");
        });
        //configuramos la columna Valor de adquisiciones no Gravadas
        colValorAdqNG.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColValorAdqNG().isEmpty() ?
                    (String.format("%,.2f", new Double(cellData.getValue().getColValorAdqNG())).replace(",", " ")) : "");
        });
        //configuramos la columna ISC
        colISC.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColISC().isEmpty() ?
                    (String.format("%,.2f", new Double(cellData.getValue().getColISC())).replace(",", " ")) : "");
        });
        //configuramos la columna ICBPER
        colICBPER.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColICBPER().isEmpty() ?
                    (String.format("%,.2f", new Double(cellData.getValue().getColICBPER())).replace(",", " ")) : "");
        });
        //configuramos la columna Otros Tributos y Cargo
        colOtrosTribCargos.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColOtrosTrib().isEmpty() ?
                    (String.format("%,.2f", new Double(cellData.getValue().getColOtrosTrib())).replace(",", " ")) : "");
        });
        //configuramos la columna Monto Total de CP
        colTotalCP.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColTotalCP().isEmpty() ?
                    (String.format("%,.2f", new Double(cellData.getValue().getColTotalCP())).replace(",", " ")) : "");
        });
        //configuramos la columna Moneda
        colMoneda.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColMoneda());
        });
        //configuramos la columna Tipo de Cambio
        colTipoCambio.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColTipoCambio());
        });
        //configuramos la columna Fecha de emisión del documento modificado
        colFechaEmisionDocModif.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColFecEmisionDocModif());
        });
        //configuramos la columna Tipo de CP modificado
        colTipoCPModif.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColTipoCPModif());
        });
        //configuramos la columna Serie CP modificado
        colSerieCPModif.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColSerieCPModif());
        });
        //configuramos la columna Código de la DAM o DSI
        colCodDAMoDSI.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColCodDAMDSI());
        });
        //configuramos la columna Número del comprobante de pago modificado
        colNroCPModif.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColNroCPModif());
        });
        //configuramos la columna Clasificación de Bienes y Servicios
        colClasifBssSss.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColClasifBssSss());
        });
        //configuramos la columna ID del Proyecto de Operadores y Partícipes
        colIDProyecto.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColIDProyOperadParticipes());
        });
        //configuramos la columna % de Participación
        colPorcPart.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColPorcPart());
        });
        //configuramos la columna IMB
        colIMB.setCellValueFactory(cellData -> {
            // IMB is not reformatted like the eleven amount columns, so both its value and the IMB
            // total appear exactly as produced by toString.
            return new SimpleObjectProperty(cellData.getValue().getColIMB());
        });
        //configuramos la columna Carácter/Origen de la emisión y la identificación
        colCAROrig.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColCAROrigIndEoI());
        });
        //configuramos la columna Detracción
        colDetraccion.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColDetraccion());
        });
        //configuramos la columna Tipo de Nota
        colTipoDeNota.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColTipoNota());
        });
        //configuramos la columna Estado del comprobante
        colEstComp.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColEstComp());
        });
        //configuramos la columna Incal
        colIncal.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColIncal());
        });
        //configuramos la columna CAR SUNAT
        colCarSunat.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getColCARSUNAT());
        });
        //configuramos la columna CLU01
        colCLU01.setCellValueFactory(cellData -> {
            // Free-field columns read getters named getdesCampoLibreN on the row type. N matches
            // the column number and the free-field index in dataPreliminarComprasAPSIRERC.
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre1());
        });
        //configuramos la columna CLU02
        colCLU02.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre2());
        });
        //configuramos la columna CLU03
        colCLU03.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre3());
        });
        //configuramos la columna CLU04
        colCLU04.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre4());
        });
        //configuramos la columna CLU05
        colCLU05.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre5());
        });
        //configuramos la columna CLU06
        colCLU06.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre6());
        });
        //configuramos la columna CLU07
        colCLU07.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre7());
        });
        //configuramos la columna CLU08
        colCLU08.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre8());
        });
        //configuramos la columna CLU09
        colCLU09.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre9());
        });
        //configuramos la columna CLU10
        colCLU10.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre10());
        });
        //configuramos la columna CLU11
        colCLU11.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre11());
        });
        //configuramos la columna CLU12
        colCLU12.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre12());
        });
        //configuramos la columna CLU13
        colCLU13.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre13());
        });
        //configuramos la columna CLU14
        colCLU14.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre14());
        });
        //configuramos la columna CLU15
        colCLU15.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre15());
        });
        //configuramos la columna CLU16
        colCLU16.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre16());
        });
        //configuramos la columna CLU17
        colCLU17.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre17());
        });
        //configuramos la columna CLU18
        colCLU18.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre18());
        });
        //configuramos la columna CLU19
        colCLU19.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre19());
        });
        //configuramos la columna CLU20
        colCLU20.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre20());
        });
        //configuramos la columna CLU21
        colCLU21.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre21());
        });
        //configuramos la columna CLU22
        colCLU22.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre22());
        });
        //configuramos la columna CLU23
        colCLU23.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre23());
        });
        //configuramos la columna CLU24
        colCLU24.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre24());
        });
        //configuramos la columna CLU25
        colCLU25.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre25());
        });
        //configuramos la columna CLU26
        colCLU26.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre26());
        });
        //configuramos la columna CLU27
        colCLU27.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre27());
        });
        //configuramos la columna CLU28
        colCLU28.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre28());
        });
        //configuramos la columna CLU29
        colCLU29.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre29());
        });
        //configuramos la columna CLU30
        colCLU30.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre30());
        });
        //configuramos la columna CLU31
        colCLU31.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre31());
        });
        //configuramos la columna CLU32
        colCLU32.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre32());
        });
        //configuramos la columna CLU33
        colCLU33.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre33());
        });
        //configuramos la columna CLU34
        colCLU34.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre34());
        });
        //configuramos la columna CLU35
        colCLU35.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre35());
        });
        //configuramos la columna CLU36
        colCLU36.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre36());
        });
        //configuramos la columna CLU37
        colCLU37.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre37());
        });
        //configuramos la columna CLU38
        colCLU38.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre38());
        });
        //configuramos la columna CLU39
        colCLU39.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty(cellData.getValue().getdesCampoLibre39());
        });
    }

    /**
     * Puts the screen into its empty state by sending an empty response through the same
     * conversion, paginator and fill steps as a real fetch. Only ExceptionSIRE is caught, and only
     * its code is logged; any other exception reaches the caller, which in initialize prints it.
     */
    public void limpiarAjustPostRC() throws Exception {
        try {
            // With an empty registros list the conversion loop does nothing, and no totals row is
            // added, so the result is an empty list.
            ListaAjustePosteriorRCEResponse response = ListaAjustePosteriorRCEResponse.builder()
                    .registros(new ArrayList<>())
                    .build();

            List<AjustesPosterioresAPSIRERCProperty> lista = dataPreliminarComprasAPSIRERC(response);

            // lista.size() is 0 here, so the paginator gets page 0 of 0 records: labels show 0 and
            // the paginator is hidden.
            initPaginadorAjustePosterior(0, lista.size());

            fillTableRegistro(lista);

        } catch (ExceptionSIRE e) {
            LOGGER.error(e.getCod());
        }
    }

    /**
     * Replaces the table content with a new observable list that holds a copy of lista's elements.
     * The steps run in order: detach the table onto a throwaway list, build the new list, bind it,
     * then refresh so the visible cells rebuild their content.
     */
    private void fillTableRegistro(List<AjustesPosterioresAPSIRERCProperty> lista) {

        // Pointing the table at a throwaway empty list first detaches it from the previous list
        // before that field is reassigned.
        tblPreRegComprasAjustesPost.setItems(FXCollections.observableArrayList(new ArrayList<>()));
        // A new list is made on each call, so the list object from the previous fill is no longer
        // the one bound to the table.
        listaPreliminarComprasAPSIRERC = FXCollections.observableArrayList();
        listaPreliminarComprasAPSIRERC.addAll(lista);
        // getItems here returns the throwaway list set at the top of this method, so clearing it
        // does not touch the new data.
        tblPreRegComprasAjustesPost.getItems().clear();
        tblPreRegComprasAjustesPost.setItems(listaPreliminarComprasAPSIRERC);
        tblPreRegComprasAjustesPost.refresh();
    }

    /**
     * Must run before any fetch or export, because it stores the period they send. It then fills
     * the header labels and loads page 0 with the currently selected page size.
     */
    public void iniciarPreliminarAjustePosterior(String periodoSeleccionado, String codTipoRegistro) {

        this.periodoSeleccionado = periodoSeleccionado;
        this.codTipoRegistro = codTipoRegistro;

        //llenamos los campos con la información del contribuyente
        String ruc = IntegradorDesktopApp.numRuc;
        // The name shown comes from the user bean held statically by IntegradorDesktopApp, not
        // from the fetched records.
        String razonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
        // Splits the period into year and month joined by a hyphen, taking characters 0 to 3 and 4
        // to 5. A value shorter than six characters throws StringIndexOutOfBoundsException, and a
        // null one throws NullPointerException.
        String periodo = periodoSeleccionado.substring(0, 4) + "-" + periodoSeleccionado.substring(4, 6);

        lblNroRuc.setText(ruc);
        lblRazonSocial.setText(razonSocial);
        lblPeriodo.setText(periodo);

        // Loads the first page. Any failure is printed by poblarDataAjustePosteriorRC, and the
        // table stays blank.
        poblarDataAjustePosteriorRC(0);

    }

    // se configuran los items de la tabla preliminar de ajustes posteriores
    private List<AjustesPosterioresAPSIRERCProperty> dataPreliminarComprasAPSIRERC(ListaAjustePosteriorRCEResponse response) throws Exception {
        // Converts a facade response into table rows, one row of strings per record, with a
        // missing date or number turned into "". If any record was converted, one totals row is
        // appended. A null registros list, or a record whose rce block is null, throws
        // NullPointerException here; the exception is logged and rethrown.
        try {
            List<AjustesPosterioresAPSIRERCProperty> lista = new ArrayList<>();

            List<ListaAjustePosteriorRCEResponse.Registro> registros = response.getRegistros();

            // Dates use the pattern dd/MM/yyyy and numbers use toString. Plain string fields are
            // copied as returned and may stay null, which the cells show as blank.
            for (ListaAjustePosteriorRCEResponse.Registro item : registros) {

                //configuramos la columna Fecha de Emisión
                String colFechaEmision = item.getFecEmision() == null ? "" : Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
                //configuramos la columna Fecha de Vcto o Pago
                String colFechaVctoPago = item.getFecVencPag() == null ? "" : Utilitario.convertLocalDateToString(item.getFecVencPag(), "dd/MM/yyyy");
                //configuramos la columna Tipo de C.P.Doc
                String colTipoCPDoc = item.getCodTipoCDP();
                //configuramos la columna Serie
                String colSerieCP = item.getNumSerieCDP();
                //configuramos la columna Año
                String colAnio = item.getRce().getAnnDamDsi() == null ? "" : item.getRce().getAnnDamDsi().toString();
                //configuramos la columna N° Inicial
                String colNroInicial = item.getNumCDP();
                //configuramos la columna N° Final
                String colNroFinal = item.getNumCDPRangoFinal();
                //configuramos la columna Tipo de Doc. Identidad
                String colTipoDocId = item.getCodTipoDocIdentidadProveedor();
                //configuramos la columna N° de Doc. Identidad
                String colNroDocId = item.getNumDocIdentidadProveedor();
                //configuramos la columna Apellidos y Nombres, Razón Social
                String colApellNombRazSocial = item.getNomRazonSocial();
                //configuramos la columna Base Imp. de adquisiciones Gravadas Destinadas a Operac. Gravadas
                String colBIGravadoDG = item.getRce().getMtoBiGravadoDG() == null ? "" : item.getRce().getMtoBiGravadoDG().toString();
                //configuramos la columna Monto Imp. de adquisiciones Gravadas Destinadas a Operac. Gravadas
                String colIGVIPMDG = item.getRce().getMtoIgvIpmDG() == null ? "" : item.getRce().getMtoIgvIpmDG().toString();
                //configuramos la columna Base Imp. de adquisiciones Gravadas Destinadas a Operac. Gravadas y No Gravadas
                String colBIGravadoDGNG = item.getRce().getMtoBiGravadoDGNG() == null ? "" : item.getRce().getMtoBiGravadoDGNG().toString();
                //configuramos la columna Monto Imp. de adquisiciones Gravadas Destinadas a Operac. Gravadas y No Gravadas
                String colIgvIpmDGNG = item.getRce().getMtoIgvIpmDGNG() == null ? "" : item.getRce().getMtoIgvIpmDGNG().toString();
                //configuramos la columna Base Imp. de adquisiciones Gravadas Destinadas a Operac. No Gravadas
                String colBIGravadoDNG = item.getRce().getMtoBiGravadoDNG() == null ? "" : item.getRce().getMtoBiGravadoDNG().toString();
                //configuramos la columna Monto Imp. de adquisiciones Gravadas Destinadas a Operac. No Gravadas
                String colIgvIpmDNG = item.getRce().getMtoIgvIpmDNG() == null ? "" : item.getRce().getMtoIgvIpmDNG().toString();
                //configuramos la columna Valor de adquisiciones no Gravadas
                String colValorAdqNG = item.getRce().getMtoValorAdqNG() == null ? "" : item.getRce().getMtoValorAdqNG().toString();
                //configuramos la columna ISC
                String colISC = item.getRce().getMtoISC() == null ? "" : item.getRce().getMtoISC().toString();
                //configuramos la columna ICBPER
                String colICBPER = item.getRce().getMtoIcbp() == null ? "" : item.getRce().getMtoIcbp().toString();
                //configuramos la columna Otros Tributos/Cargos
                String colOtrosTribCargos = item.getRce().getMtoOtrosTrib() == null ? "" : item.getRce().getMtoOtrosTrib().toString();
                //configuramos la columna Monto Total del CP
                String colTotalCP = item.getRce().getMtoTotalCP() == null ? "" : item.getRce().getMtoTotalCP().toString();
                //configuramos la columna Moneda
                String colMoneda = item.getCodMoneda();
                //configuramos la columna Tipo Cambio
                BigDecimal colTipoCambio = null;
                // The exchange rate is rebuilt as a BigDecimal from its string form and shown with
                // three decimals, rounded half-up: 3.7245 becomes 3.725 and 3.7 becomes 3.700. A
                // null, empty or zero rate leaves the cell empty.
                String tipoCambioConFoma = "";
                if (item.getRce().getMtoTipoCambio() != null) {
                    colTipoCambio = Util.isNullorEmptyString(item.getRce().getMtoTipoCambio().toString()) ? null : new BigDecimal(item.getRce().getMtoTipoCambio().toString());
                    // compareTo is used rather than equals, so a zero at any scale, such as 0.000,
                    // counts as zero and shows as empty.
                    tipoCambioConFoma = colTipoCambio == null ? "" : colTipoCambio.compareTo(BigDecimal.ZERO) == 0 ? "" : colTipoCambio.setScale(3, RoundingMode.HALF_UP).toString();
                }

                // Only the first entry of the modified-document list is shown. A null or empty
                // list leaves all four fields as "".
                String colFechaEmisionDocModif = "", colTipoCPModif = "", colSerieCPModif = "", colNroCPModif = "";
                if (item.getRce().getDocumentoMod() != null && !item.getRce().getDocumentoMod().isEmpty()) {
                    //configuramos la columna Fecha de emisión del documento modificado
                    colFechaEmisionDocModif = item.getRce().getDocumentoMod().get(0).getFecEmisionMod() == null ? "" : Utilitario.convertLocalDateToString(item.getRce().getDocumentoMod().get(0).getFecEmisionMod(), "dd/MM/yyyy");
                    //configuramos la columna Tipo de CP modificado
                    colTipoCPModif = Util.isNullorEmptyString(item.getRce().getDocumentoMod().get(0).getCodTipoCDPMod()) ? "" : item.getRce().getDocumentoMod().get(0).getCodTipoCDPMod();
                    //configuramos la columna Serie CP modificado
                    colSerieCPModif = Util.isNullorEmptyString(item.getRce().getDocumentoMod().get(0).getNumSerieCDPMod()) ? "" : item.getRce().getDocumentoMod().get(0).getNumSerieCDPMod();
                    //configuramos la columna Número del comprobante de pago modificado
                    colNroCPModif = Util.isNullorEmptyString(item.getRce().getDocumentoMod().get(0).getNumCDPMod()) ? "" : item.getRce().getDocumentoMod().get(0).getNumCDPMod();
                }
                //configuramos la columna Código de la DAM o DSI
                String colCodDAMoDSI = item.getRce().getCodDamDsiLc();
                //configuramos la columna Clasificación de Bienes y Servicios
                String colClasifBssSss = item.getRce().getCodClasifBssSss() == null ? "" : item.getRce().getCodClasifBssSss().toString();
                //configuramos la columna ID del Proyecto de Operadores y Partícipes
                String colIDProyecto = item.getRce().getNumIdProyecto();
                //configuramos la columna % de Participación
                String colPorcPart = item.getRce().getPorcParticipacion() == null ? "" : item.getRce().getPorcParticipacion().toString();
                //configuramos la columna IMB
                String colIMB = item.getRce().getMtoIMB() == null ? "" : item.getRce().getMtoIMB().toString();
                //configuramos la columna Carácter/Origen de la emisión y la identificación
                String colCAROrig = item.getRce().getCodCarOrigIndEoI();
                //configuramos la columna Detracción
                String colDetraccion = item.getRce().getIndDetraccion();
                //configuramos la columna Tipo de Nota
                String colTipoDeNota = item.getRce().getCodTipoNota();
                //configuramos la columna Estado Comp
                String colEstComp = item.getCodEstado();
                //configuramos la columna Incal
                String colIncal = null;
                //configuramos la columna CAR SUNAT
                String colCarSunat = item.getCodCar();
                //configuramos la columna Código Ajuste Posterior
                String codAjustePosterior = item.getCodAjustePosterior();
                //configuramos la columna ID
                String id = item.getId();
                //configuramos la columna indEnviadoAjuste
                String idAjustes = item.getIndEnviadoAjuste();

                // All 39 free fields start as "", so a record without a camposLibres block shows
                // blank cells. When the block exists, each field is taken exactly as returned and
                // may be null.
                String colCLU01 = "", colCLU02 = "", colCLU03 = "", colCLU04 = "", colCLU05 = "", colCLU06 = "", colCLU07 = "", colCLU08 = "", colCLU09 = "", colCLU10 = "", colCLU11 = "", colCLU12 = "", colCLU13 = "", colCLU14 = "", colCLU15 = "", colCLU16 = "", colCLU17 = "", colCLU18 = "", colCLU19 = "", colCLU20 = "",
                        colCLU21 = "", colCLU22 = "", colCLU23 = "", colCLU24 = "", colCLU25 = "", colCLU26 = "", colCLU27 = "", colCLU28 = "", colCLU29 = "", colCLU30 = "", colCLU31 = "", colCLU32 = "", colCLU33 = "", colCLU34 = "", colCLU35 = "", colCLU36 = "", colCLU37 = "", colCLU38 = "", colCLU39 = "";
                if (item.getCamposLibres() != null) {
                    //configuramos la columna CLU01
                    colCLU01 = item.getCamposLibres().getDesCampoLibre1();
                    //configuramos la columna CLU02
                    colCLU02 = item.getCamposLibres().getDesCampoLibre2();
                    //configuramos la columna CLU03
                    colCLU03 = item.getCamposLibres().getDesCampoLibre3();
                    //configuramos la columna CLU04
                    colCLU04 = item.getCamposLibres().getDesCampoLibre4();
                    //configuramos la columna CLU05
                    colCLU05 = item.getCamposLibres().getDesCampoLibre5();
                    //configuramos la columna CLU06
                    colCLU06 = item.getCamposLibres().getDesCampoLibre6();
                    //configuramos la columna CLU07
                    colCLU07 = item.getCamposLibres().getDesCampoLibre7();
                    //configuramos la columna CLU08
                    colCLU08 = item.getCamposLibres().getDesCampoLibre8();
                    //configuramos la columna CLU09
                    colCLU09 = item.getCamposLibres().getDesCampoLibre9();
                    //configuramos la columna CLU10
                    colCLU10 = item.getCamposLibres().getDesCampoLibre10();
                    //configuramos la columna CLU11
                    colCLU11 = item.getCamposLibres().getDesCampoLibre11();
                    //configuramos la columna CLU12
                    colCLU12 = item.getCamposLibres().getDesCampoLibre12();
                    //configuramos la columna CLU13
                    colCLU13 = item.getCamposLibres().getDesCampoLibre13();
                    //configuramos la columna CLU14
                    colCLU14 = item.getCamposLibres().getDesCampoLibre14();
                    //configuramos la columna CLU15
                    colCLU15 = item.getCamposLibres().getDesCampoLibre15();
                    //configuramos la columna CLU16
                    colCLU16 = item.getCamposLibres().getDesCampoLibre16();
                    //configuramos la columna CLU17
                    colCLU17 = item.getCamposLibres().getDesCampoLibre17();
                    //configuramos la columna CLU18
                    colCLU18 = item.getCamposLibres().getDesCampoLibre18();
                    //configuramos la columna CLU19
                    colCLU19 = item.getCamposLibres().getDesCampoLibre19();
                    //configuramos la columna CLU20
                    colCLU20 = item.getCamposLibres().getDesCampoLibre20();
                    //configuramos la columna CLU21
                    colCLU21 = item.getCamposLibres().getDesCampoLibre21();
                    //configuramos la columna CLU22
                    colCLU22 = item.getCamposLibres().getDesCampoLibre22();
                    //configuramos la columna CLU23
                    colCLU23 = item.getCamposLibres().getDesCampoLibre23();
                    //configuramos la columna CLU24
                    colCLU24 = item.getCamposLibres().getDesCampoLibre24();
                    //configuramos la columna CLU25
                    colCLU25 = item.getCamposLibres().getDesCampoLibre25();
                    //configuramos la columna CLU26
                    colCLU26 = item.getCamposLibres().getDesCampoLibre26();
                    //configuramos la columna CLU27
                    colCLU27 = item.getCamposLibres().getDesCampoLibre27();
                    //configuramos la columna CLU28
                    colCLU28 = item.getCamposLibres().getDesCampoLibre28();
                    //configuramos la columna CLU29
                    colCLU29 = item.getCamposLibres().getDesCampoLibre29();
                    //configuramos la columna CLU30
                    colCLU30 = item.getCamposLibres().getDesCampoLibre30();
                    //configuramos la columna CLU31
                    colCLU31 = item.getCamposLibres().getDesCampoLibre31();
                    //configuramos la columna CLU32
                    colCLU32 = item.getCamposLibres().getDesCampoLibre32();
                    //configuramos la columna CLU33
                    colCLU33 = item.getCamposLibres().getDesCampoLibre33();
                    //configuramos la columna CLU34
                    colCLU34 = item.getCamposLibres().getDesCampoLibre34();
                    //configuramos la columna CLU35
                    colCLU35 = item.getCamposLibres().getDesCampoLibre35();
                    //configuramos la columna CLU36
                    colCLU36 = item.getCamposLibres().getDesCampoLibre36();
                    //configuramos la columna CLU37
                    colCLU37 = item.getCamposLibres().getDesCampoLibre37();
                    //configuramos la columna CLU38
                    colCLU38 = item.getCamposLibres().getDesCampoLibre38();
                    //configuramos la columna CLU39
                    colCLU39 = item.getCamposLibres().getDesCampoLibre39();
                }

                // Constructor arguments are positional: the leading null and false come first,
                // then the columns in table order. The formatted exchange rate fills the rate
                // slot, null follows CAR SUNAT and CLU39, and codAjustePosterior, id and idAjustes
                // come last. Reordering a column means changing this call and the totals row below
                // in step.
                lista.add(new AjustesPosterioresAPSIRERCProperty(null, false, colFechaEmision, colFechaVctoPago, colTipoCPDoc, colSerieCP, colAnio, colNroInicial, colNroFinal, colTipoDocId, colNroDocId,
                        colApellNombRazSocial, colBIGravadoDG, colIGVIPMDG, colBIGravadoDGNG, colIgvIpmDGNG,
                        colBIGravadoDNG, colIgvIpmDNG, colValorAdqNG, colISC, colICBPER, colOtrosTribCargos, colTotalCP,
                        colMoneda, tipoCambioConFoma, colFechaEmisionDocModif, colTipoCPModif, colSerieCPModif, colCodDAMoDSI, colNroCPModif, colClasifBssSss,
                        colIDProyecto, colPorcPart, colIMB, colCAROrig, colDetraccion, colTipoDeNota, colEstComp, colIncal, colCarSunat, null,
                        colCLU01, colCLU02, colCLU03, colCLU04, colCLU05, colCLU06, colCLU07, colCLU08, colCLU09, colCLU10, colCLU11, colCLU12, colCLU13, colCLU14, colCLU15, colCLU16, colCLU17, colCLU18, colCLU19, colCLU20,
                        colCLU21, colCLU22, colCLU23, colCLU24, colCLU25, colCLU26, colCLU27, colCLU28, colCLU29, colCLU30, colCLU31, colCLU32, colCLU33, colCLU34, colCLU35, colCLU36, colCLU37, colCLU38, colCLU39, null, codAjustePosterior, id, idAjustes));
            }

            // fila final con los totales de la respuesta
            if (!lista.isEmpty()) {
                // The totals come from response.getTotales(), not from summing the rows above. A
                // missing totals block or a null amount gives "". "TOTALES" sits in the name
                // column, and the amounts line up under the eleven amount columns and IMB.
                String mtoTotalBIGravadaDG = "", mtoTotalIGVDG = "", mtoTotalBIGravadaDGNG = "", mtoTotalIGVDGNG = "", mtoTotalBIGravadaDNG = "", mtoTotalIGVDNG = "",
                        mtoTotalValorAdqNG = "", mtoTotalISC = "", mtoTotalICPBP = "", mtoTotalOtrosTrib = "", mtoSumTotalCP = "", mtoTotalIMB = "";
                if (response.getTotales() != null) {
                    mtoTotalBIGravadaDG = response.getTotales().getMtoTotalBIGravadaDG() == null ? "" : response.getTotales().getMtoTotalBIGravadaDG().toString();
                    mtoTotalIGVDG = response.getTotales().getMtoTotalIGVDG() == null ? "" : response.getTotales().getMtoTotalIGVDG().toString();
                    mtoTotalBIGravadaDGNG = response.getTotales().getMtoTotalBIGravadaDGNG() == null ? "" : response.getTotales().getMtoTotalBIGravadaDGNG().toString();
                    mtoTotalIGVDGNG = response.getTotales().getMtoTotalIGVDGNG() == null ? "" : response.getTotales().getMtoTotalIGVDGNG().toString();
                    mtoTotalBIGravadaDNG = response.getTotales().getMtoTotalBIGravadaDNG() == null ? "" : response.getTotales().getMtoTotalBIGravadaDNG().toString();
                    mtoTotalIGVDNG = response.getTotales().getMtoTotalIGVDNG() == null ? "" : response.getTotales().getMtoTotalIGVDNG().toString();
                    mtoTotalValorAdqNG = response.getTotales().getMtoTotalValorAdqNG() == null ? "" : response.getTotales().getMtoTotalValorAdqNG().toString();
                    mtoTotalISC = response.getTotales().getMtoTotalISC() == null ? "" : response.getTotales().getMtoTotalISC().toString();
                    mtoTotalICPBP = response.getTotales().getMtoTotalICPBP() == null ? "" : response.getTotales().getMtoTotalICPBP().toString();
                    mtoTotalOtrosTrib = response.getTotales().getMtoTotalOtrosTrib() == null ? "" : response.getTotales().getMtoTotalOtrosTrib().toString();
                    mtoSumTotalCP = response.getTotales().getMtoSumTotalCP() == null ? "" : response.getTotales().getMtoSumTotalCP().toString();
                    mtoTotalIMB = response.getTotales().getMtoTotalIMB() == null ? "" : response.getTotales().getMtoTotalIMB().toString();
                }
                // The totals row is an ordinary element of the list, so it renders and copies like
                // the other rows. It is not counted in the paginator total, which comes from the
                // response.
                lista.add(new AjustesPosterioresAPSIRERCProperty(null, false, "", "", "", "", "", "", "", "", "", "TOTALES",
                        mtoTotalBIGravadaDG, mtoTotalIGVDG, mtoTotalBIGravadaDGNG, mtoTotalIGVDGNG, mtoTotalBIGravadaDNG, mtoTotalIGVDNG, mtoTotalValorAdqNG, mtoTotalISC, mtoTotalICPBP, mtoTotalOtrosTrib, mtoSumTotalCP, "", "", "", "", "", "", "", "", "", "",
                        mtoTotalIMB, "", "", "", "", "", "", null, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        null, "", "", "", ""));
            }

            return lista;

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Full reload used on first display and on a page-size change. It blanks paginator and table,
     * fetches the requested page, converts it and shows it. Failures are only printed, leaving the
     * screen blank with zero counts.
     */
    public void poblarDataAjustePosteriorRC(Integer page) {
        try {
            // Showing zero records first clears the rows and totals from the previous period or
            // page size. If this moves the page index, the paginator listener also fires its own
            // fetch for that page.
            initPaginadorAjustePosterior(page, 0);

            // An empty list removes any rows still shown, including the previous totals row,
            // before the new request is made.
            fillTableRegistro(new ArrayList<>());

            // The page size is read fresh on every call rather than cached, so the request uses
            // the item selected at this moment.
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrar.getSelectionModel().getSelectedItem().getValor());

            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = periodoSeleccionado;
            String indTipoAjustePosterior = "1";
            String codLibro = "080400";
            String numTicket = "20210200000001";

            ListaAjustePosteriorRCEResponse response = ajusPostSireRCFacade.busquedaCompAjusPost(numRuc, perTributario, indTipoAjustePosterior, codLibro, numTicket, page, ROWS_PER_PAGINA);

            List<AjustesPosterioresAPSIRERCProperty> lista = dataPreliminarComprasAPSIRERC(response);

            // The real total count replaces the zero set during blanking, restoring the page count
            // and the range labels.
            initPaginadorAjustePosterior(page, response.getPaginacion().getTotalRegistros());

            fillTableRegistro(lista);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same fetch as poblarDataAjustePosteriorRC, with two differences: its blanking step
     * always resets to page 0, and failures are logged as well as printed. ListenerCantidadMostrar
     * calls it with page 0.
     */
    private void mostrarRegistros(Integer page) {
        try {
            initPaginadorAjustePosterior(0, 0);

            fillTableRegistro(new ArrayList<>());

            ROWS_PER_PAGINA = Integer.parseInt(cboMostrar.getSelectionModel().getSelectedItem().getValor());

            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = periodoSeleccionado;
            String indTipoAjustePosterior = "1";
            String codLibro = "080400";
            String numTicket = "20210200000001";

            ListaAjustePosteriorRCEResponse response = ajusPostSireRCFacade.busquedaCompAjusPost(numRuc, perTributario, indTipoAjustePosterior, codLibro, numTicket, page, ROWS_PER_PAGINA);

            List<AjustesPosterioresAPSIRERCProperty> lista = dataPreliminarComprasAPSIRERC(response);

            initPaginadorAjustePosterior(page, response.getPaginacion().getTotalRegistros());

            fillTableRegistro(lista);

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Attaches hover texts to the content nodes of the two export menu items. An error is logged
     * and does not stop initialization.
     */
    private void addToolTip() {
        try {
            // getContent returns the node each CustomMenuItem displays, so the tooltip appears
            // while hovering over that node.
            Utilitario.addToolTip(crearArchivoTxt.getContent(), "Archivo plano, separado por palotes");
            Utilitario.addToolTip(crearArchivoCsv.getContent(), "Archivo plano, separado por comas");
        } catch (Exception e) {
            LOGGER.error("Error al mostrar detalle:", e);
        }
    }

    /**
     * Change listener that reloads page 0 through mostrarRegistros whenever the ComboItem value it
     * observes changes. The old and new values are ignored, because the page size is reread from
     * cboMostrar.
     */
    public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) -> {
        try {
            mostrarRegistros(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    };

    /**
     * Asks the facade to export the stored period's records as a file of the given type, then
     * shows the returned ticket number in an alert on the main window's scene. It sends the same
     * fixed book code and adjustment type as the fetches, plus the desktop origin code. On failure
     * the stack trace is printed and no alert appears.
     */
    private void exportarArchivo(int codTipoArchivo) {
        try {

            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = periodoSeleccionado;
            String codLibro = "080400";
            String codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString();
            String indTipoAjustePosterior = "1";
            // codTipoArchivo is passed straight through. The alert below is reached only after
            // this call has returned a ticket.
            Ticket ticket = ajusPostSireRCFacade.exportarCP(numRuc, perTributario, codLibro, codOrigenEnvio, codTipoArchivo, indTipoAjustePosterior);

            // Accented letters are written as Unicode escapes so that the source stays ASCII. The
            // message carries its own line breaks and inserts the ticket number in place of the
            // single %s.
            Utilitario.mostrarMensajeAlerta(
                    ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
                    "MENSAJE DE CONFIRMACI\u00d3N", null,
                    String.format("El n\u00famero de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\".\nPuede consultar el ticket a trav\u00e9s de la sub opci\u00f3n Estado de \nenv\u00edo de Ticket RCE de la opci\u00f3n Consultas y Descargas,\nde la pesta\u00f1a Informaci\u00f3n de Gesti\u00f3n", ticket.getNumTicket()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // celdas con texto negro y menú contextual para copiar su contenido
    public static final Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, String>, TableCell<AjustesPosterioresAPSIRERCProperty, String>> TEXTO_NEGRO_COLOR
            = new Callback<TableColumn<AjustesPosterioresAPSIRERCProperty, String>, TableCell<AjustesPosterioresAPSIRERCProperty, String>>() {
        // Builds a new cell on every call. The factory object is shared by all columns, but each
        // cell gets its own context menu and Copiar item.
        @Override
        public TableCell<AjustesPosterioresAPSIRERCProperty, String> call(TableColumn<AjustesPosterioresAPSIRERCProperty, String> param) {

            TableCell<AjustesPosterioresAPSIRERCProperty, String> tableCell = new TableCell<AjustesPosterioresAPSIRERCProperty, String>() {

                // Each cell creates its menu once. The menu is reused across updateItem calls as
                // JavaFX recycles the cell for other rows.
                private final ContextMenu contextMenu = new ContextMenu();
                private final MenuItem copiarMenuItem = new MenuItem("Copiar");

                {
                    // getItem is read when the item is clicked, so the copy takes whatever value
                    // the cell holds at that moment, not the value it had when built.
                    copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
                    contextMenu.getItems().add(copiarMenuItem);
                    copiarMenuItem.setStyle("-fx-text-fill: black");
                }

                // Sets the text and the centered black-on-white bordered style, and decides
                // whether the copy menu is attached.
                @Override
                protected void updateItem(String item, boolean empty) {
                    // super.updateItem must come first, so the cell's item and empty flag are
                    // current before text and style are set.
                    super.updateItem(item, empty);
                    if (!empty || item == null) {
                        setText(item);
                        setStyle("-fx-font-family: system; " +
                                "-fx-text-fill: black;" +
                                "-fx-border-color: #ccc;" +
                                " -fx-background-color: WHITE; " +
                                "-fx-alignment: center;");
                        // A cell flagged empty gets a null context menu. Every other cell that
                        // reaches this line gets the copy menu.
                        setContextMenu(empty ? null : contextMenu);
                    }
                }
            };

            return tableCell;
        }
    };

    /**
     * Puts the text on the system clipboard as a plain string, replacing what was there. A null is
     * ignored, leaving the clipboard unchanged.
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
     * Installs the shared copyable, black-text cell factory on every column, replacing any cell
     * factory set in the FXML. The column list here must stay in step with the fields declared
     * above.
     */
    public void ColorNegroText() {
        colFechaEmision.setCellFactory(TEXTO_NEGRO_COLOR);
        colFechaVctoPago.setCellFactory(TEXTO_NEGRO_COLOR);
        colTipoCPDoc.setCellFactory(TEXTO_NEGRO_COLOR);
        colSerieCP.setCellFactory(TEXTO_NEGRO_COLOR);
        colAnio.setCellFactory(TEXTO_NEGRO_COLOR);
        colNroInicial.setCellFactory(TEXTO_NEGRO_COLOR);
        colNroFinal.setCellFactory(TEXTO_NEGRO_COLOR);
        colTipoDocId.setCellFactory(TEXTO_NEGRO_COLOR);
        colNroDocId.setCellFactory(TEXTO_NEGRO_COLOR);
        colApellNombRazSocial.setCellFactory(TEXTO_NEGRO_COLOR);
        colBIGravadoDG.setCellFactory(TEXTO_NEGRO_COLOR);
        colIGVIPMDG.setCellFactory(TEXTO_NEGRO_COLOR);
        colBIGravadoDGNG.setCellFactory(TEXTO_NEGRO_COLOR);
        colIgvIpmDGNG.setCellFactory(TEXTO_NEGRO_COLOR);
        colBIGravadoDNG.setCellFactory(TEXTO_NEGRO_COLOR);
        colIgvIpmDNG.setCellFactory(TEXTO_NEGRO_COLOR);
        colValorAdqNG.setCellFactory(TEXTO_NEGRO_COLOR);
        colISC.setCellFactory(TEXTO_NEGRO_COLOR);
        colICBPER.setCellFactory(TEXTO_NEGRO_COLOR);
        colOtrosTribCargos.setCellFactory(TEXTO_NEGRO_COLOR);
        colTotalCP.setCellFactory(TEXTO_NEGRO_COLOR);
        colMoneda.setCellFactory(TEXTO_NEGRO_COLOR);
        colTipoCambio.setCellFactory(TEXTO_NEGRO_COLOR);
        colFechaEmisionDocModif.setCellFactory(TEXTO_NEGRO_COLOR);
        colTipoCPModif.setCellFactory(TEXTO_NEGRO_COLOR);
        colSerieCPModif.setCellFactory(TEXTO_NEGRO_COLOR);
        colCodDAMoDSI.setCellFactory(TEXTO_NEGRO_COLOR);
        colNroCPModif.setCellFactory(TEXTO_NEGRO_COLOR);
        colClasifBssSss.setCellFactory(TEXTO_NEGRO_COLOR);
        colIDProyecto.setCellFactory(TEXTO_NEGRO_COLOR);
        colPorcPart.setCellFactory(TEXTO_NEGRO_COLOR);
        colIMB.setCellFactory(TEXTO_NEGRO_COLOR);
        colCAROrig.setCellFactory(TEXTO_NEGRO_COLOR);
        colDetraccion.setCellFactory(TEXTO_NEGRO_COLOR);
        colTipoDeNota.setCellFactory(TEXTO_NEGRO_COLOR);
        colEstComp.setCellFactory(TEXTO_NEGRO_COLOR);
        colIncal.setCellFactory(TEXTO_NEGRO_COLOR);
        colCarSunat.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU01.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU02.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU03.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU04.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU05.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU06.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU07.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU08.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU09.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU10.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU11.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU12.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU13.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU14.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU15.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU16.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU17.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU18.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU19.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU20.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU21.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU22.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU23.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU24.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU25.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU26.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU27.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU28.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU29.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU30.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU31.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU32.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU33.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU34.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU35.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU36.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU37.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU38.setCellFactory(TEXTO_NEGRO_COLOR);
        colCLU39.setCellFactory(TEXTO_NEGRO_COLOR);
    }
}
