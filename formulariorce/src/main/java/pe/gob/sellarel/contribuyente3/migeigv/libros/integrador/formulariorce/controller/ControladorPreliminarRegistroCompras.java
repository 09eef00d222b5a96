/*
 * Shows one page of a taxpayer's preliminary purchase register in a JavaFX table, with a totals
 * row, page counters and TXT or CSV export requests. `iniciarPreliminarRegistro` fills the header
 * labels and calls `buscar`, which resets the page-size combo, builds a request with
 * `obtenerFiltro`, queries `DetallePreliminarFacade`, and converts the response with
 * `dataPreliminarRegistroCompra`. It then shows the result through `initPaginadorPreliminarCompra`
 * and `fillTableRegistro`. A new page size goes through `mostrarRegistros`, and a new page goes
 * through `pageNext`, which reuses the stored request with only its page number changed. The
 * export menu sends that same request and the server's total row count to the facade, then reports
 * either a finished file or a ticket number. Shared static cell factories style every column and
 * give each cell a context menu that copies its text.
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
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.util.Callback;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DetallePreliminarFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ResumenFacade;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PreliminarRegistroComprasProperty;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Controller for the preliminary purchase register detail screen. It loads one page of vouchers
 * per query, adds a totals row at the end, shows paging counters and requests TXT or CSV exports.
 * The `filtro`, `ROWS_PER_PAGINA` and `cantRegistro` fields carry state between the search, paging
 * and export handlers.
 */
public class ControladorPreliminarRegistroCompras extends ControladorFormularioMIGE_RCE {

    /**
     * Queries, row conversion, exports and menu building all log their errors here; most of those
     * calls log only the exception message, not the stack trace.
     */
    private static final Logger LOGGER = Logger.getLogger(ControladorPreliminarRegistroCompras.class);

    /**
     * Every detail query and the export request go through this facade, which is obtained with
     * `getInstance` when the controller object is created.
     */
    private DetallePreliminarFacade detallePreliminarFacade = DetallePreliminarFacade.getInstance();
    private ResumenFacade resumenFacade                     = ResumenFacade.getInstance();

    /**
     * Page-size combo. The `getValor()` text of the selected item is parsed with
     * `Integer.parseInt`, so each entry must carry an integer, and `buscar` selects index 1, so
     * the list needs at least two entries.
     */
    @FXML
    private ComboBox<ComboItem> cboMostrar;
    /**
     * Set from static application state each time `iniciarPreliminarRegistro` runs, not from the
     * method arguments.
     */
    @FXML
    private Label lblNroRuc;
    @FXML
    private Label lblRazonSocial;
    @FXML
    private Label lblPeriodo;
    /**
     * Shows only the server's total row count, rewritten on every load by
     * `initPaginadorPreliminarCompra`, including the reset to 0 at the start of each load.
     */
    @FXML
    private Label lblCantTotalCP;
    /**
     * Shows the range text built in `initPaginadorPreliminarCompra`, for example "Mostrando del 21
     * al 25 de un total de 25 registros" on the third page of 25 rows at 10 per page.
     */
    @FXML
    private Label lblCantCP;

    /**
     * Holds one page of voucher rows plus a final totals row when that page has at least one
     * voucher, so a full page at 10 per page shows 11 rows.
     */
    @FXML
    private TableView<PreliminarRegistroComprasProperty> tblvDetallePreliminarRegCompras;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colFechaEmision;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colFechaVctoPago;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colTipoCPDoc;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colSerieCPD;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colAnioEmisionDAMDSI;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colNroCP;

    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colNroFinal;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colTipoDocIdCliente;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colNroDocIdentidad;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colApellNombRazSocial;
    /**
     * From this column to `colTotalCP`, the value factories call `isEmpty` on the row text and
     * parse it as a number. Those texts must therefore be non-null, and either empty or numeric.
     */
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colBIGravadoDG;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colIGVIPMDG;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colBIGravadoDGNG;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colIgvIpmDGNG;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colBIGravadoDNG;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colIgvIpmDNG;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colValorAdqNG;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colISC;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colICBPER;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colOtrosTribCargos;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colTotalCP;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colMoneda;
    /**
     * Shows the exchange-rate text that `dataPreliminarRegistroCompra` has already rounded to 3
     * decimals, so its value factory passes the text through unchanged.
     */
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colTipoCambio;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colFechaEmisionDocModif;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colTipoCPModif;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colSerieCPModif;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colNroCPModif;

    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCodDAMoDSI;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colClasifBssSss;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colIdProyOperadParticispes;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colPorcPart;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colIMB;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCarOrigInd;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colDetraccion;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colTipoNota;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colEstComp;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colIncal;
    /**
     * Columns `colCLU01` to `colCLU39` show free-field texts 1 to 39 of each voucher, in that
     * order and with no formatting.
     */
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU01;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU02;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU03;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU04;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU05;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU06;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU07;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU08;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU09;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU10;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU11;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU12;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU13;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU14;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU15;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU16;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU17;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU18;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU19;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU20;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU21;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU22;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU23;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU24;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU25;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU26;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU27;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU28;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU29;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU30;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU31;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU32;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU33;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU34;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU35;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU36;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU37;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU38;
    @FXML
    private TableColumn<PreliminarRegistroComprasProperty, String> colCLU39;


    /**
     * The TXT and CSV items are appended to this menu at run time by `addToolTipTxt` and
     * `addToolTip`.
     */
    @FXML
    private MenuButton btnExportar;
    @FXML
    private Button btnRegresar;
    /**
     * Last request built by `obtenerFiltro`. `pageNext` changes its page and `ticket` sends it
     * with the export, so both rely on a search having set it first. It is null until the first
     * load.
     */
    private BusquedaRCERequest filtro;

    @FXML
    private CustomMenuItem btnExportarTxt;
    @FXML
    private CustomMenuItem btnExportarCsv;

    /**
     * The page control's index is 0-based, and it is passed unchanged as the request's page number
     * in `pageNext` and in the loads.
     */
    @FXML
    private Pagination paginador;
    /**
     * A new list is assigned on every `fillTableRegistro` call, so any reference taken before a
     * reload still points at the old page's rows.
     */
    private ObservableList<PreliminarRegistroComprasProperty> listaPreliminarRegistroCompra = FXCollections.observableArrayList();
    /**
     * Used both as the request's page size and in the counter arithmetic. The initial 10 is
     * overwritten from the combo in `buscar` before the first query is sent.
     */
    private int ROWS_PER_PAGINA                                                             = 10;
    /**
     * Constant 1 that turns the 0-based page index into a 1-based row number and page ordinal, as
     * in `paginaActual * ROWS_PER_PAGINA + UND`.
     */
    private static final int UND                                                            = 1;

    /**
     * Period as received by `iniciarPreliminarRegistro`. It is read again when the request filter
     * is built and when the back button navigates away.
     */
    private String periodoSeleccionado;
    /**
     * Register type code passed unchanged to every query, to the export request and back to the
     * previous section.
     */
    private String codTipoRegistro;
    /**
     * Total rows reported by the server for the last load. It is null until the first
     * `initPaginadorPreliminarCompra` call. `ticket` compares it with the CSV row limit and sends
     * it with the export.
     */
    private Integer cantRegistro;

    /**
     * Any change of page size reloads from page 0. `buscar` removes this listener while it selects
     * the default size, so that programmatic selection does not trigger a second query.
     */
    public final ChangeListener<ComboItem> ListenerCantidadMostrar = (obs, oldVal, newVal) -> {
        try {
            // Reloading from page 0 avoids asking for a page index that may not exist at the new
            // size: with 25 rows, index 2 exists at 10 per page, but at 50 per page only index 0
            // does.
            mostrarRegistros(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Only the first instance is registered in the shared controller registry; later instances
        // do not replace it.
        if (controllers.getControladorPreliminarRegistroCompras() == null) {
            controllers.setControladorPreliminarRegistroCompras(this);
        }
        // Value factories are set once here, before any rows exist; the later loads only replace
        // the table's item list.
        conexionTablaPreliminarRegistro();
        // These two calls replace `btnExportarTxt` and `btnExportarCsv` with new menu items. They
        // must run before the `setOnAction` calls below, otherwise the handlers would be attached
        // to the injected items instead of the ones added to the menu.
        addToolTipTxt();
        addToolTip();
        // Cell factories are independent of the value factories set above, so the order of these
        // two setup calls does not matter.
        ColorNegroText();
        // Going back passes the stored period and register type, so the previous section can be
        // opened again for the same selection.
        btnRegresar.setOnAction((ActionEvent event) -> {
            Navigator.irSeccPreliminarRegCompras(periodoSeleccionado, codTipoRegistro);
        });

        // These handlers pass 0 for TXT and 1 for CSV, matching the codes in `ticket`.
        btnExportarTxt.setOnAction(e -> ticket(0));
        btnExportarCsv.setOnAction(e -> ticket(1));

        // `initPaginadorPreliminarCompra` calls `setCurrentPageIndex`. When that changes the
        // index, this listener fires as well and runs another query for the same page.
        paginador.currentPageIndexProperty().addListener((observable, oldValue, newValue) -> {
            try {
                // If the query for the new page fails, the exception is printed here. The table
                // then keeps the earlier rows while the paginator already shows the new index.
                pageNext(newValue.intValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The combo is filled last. `buscar` later selects its second entry.
        Utilitario.poblarComboMostrar(cboMostrar, Utilitario.listaMostrar());
    }

    /**
     * Entry point after navigation. The period is expected as at least six characters: the first
     * four, a slash, then the next two. A shorter period makes `substring` throw.
     */
    public void iniciarPreliminarRegistro(String periodoSeleccionado, String codTipoRegistro ) {
        // Both values are stored before `buscar` runs, because the filter and the query read them
        // from these fields rather than from arguments.
        this.periodoSeleccionado = periodoSeleccionado;
        this.codTipoRegistro     = codTipoRegistro;
        // The taxpayer number and name come from static fields of `IntegradorDesktopApp`; a null
        // user bean there makes this chain throw before any query is sent.
        String ruc             = IntegradorDesktopApp.numRuc;
        String razonSocial     = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
        // For the digits "123456" the label reads "1234/56"; characters after the sixth are
        // ignored.
        String periodo         = periodoSeleccionado.substring(0, 4) + "/" + periodoSeleccionado.substring(4, 6);
        lblNroRuc.setText(ruc);
        lblRazonSocial.setText(razonSocial);
        lblPeriodo.setText(periodo);
        // Each entry into the screen starts on page 0 with the default page size, whatever was
        // selected on an earlier visit.
        buscar(0);
    }

    /**
     * Binds each column to one getter of the row object. Text columns wrap the value as-is, while
     * amount columns reformat it each time a cell asks for its value.
     */
    private void conexionTablaPreliminarRegistro() {
        // With no selection model, rows cannot be selected.
        tblvDetallePreliminarRegCompras.setSelectionModel(null);
        // A null text from the row gives an empty cell, because the cell factories pass the item
        // straight to `setText`.
        colFechaEmision.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColFechaEmision());
        });

        colFechaVctoPago.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColFechaVctoPago());
        });

        colTipoCPDoc.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColTipoCPDoc());
        });

        colSerieCPD.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColSerieCPD());
        });

        colAnioEmisionDAMDSI.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColAnioEmisionDAMDSI());
        });

        colNroCP.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColNroCP());
        });

        colNroFinal.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColNroFinal());
        });

        colTipoDocIdCliente.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColTipoDocIdCliente());
        });

        colNroDocIdentidad.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColNroDocIdentidadProperty());
        });

        colApellNombRazSocial.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColApellNombRazSocial());
        });

        // Amounts are formatted with grouping and 2 decimals, then every comma becomes a space.
        // For example, 1234567.5 becomes "1,234,567.50" and then "1 234 567.50" when the default
        // locale groups with commas. An empty string shows as blank. Non-numeric text makes the
        // `Double` constructor throw.
        colBIGravadoDG.setCellValueFactory(cellData -> {
            // Scientific text such as "1E+3" also parses, giving "1 000.00" under a comma-grouping
            // locale, while a null text here would throw on `isEmpty`.
            return new SimpleObjectProperty<>(!cellData.getValue().getColBIGravadoDG().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColBIGravadoDG())).replace(",", " ") : "");
        });
        colIGVIPMDG.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColIGVIPMDG().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIGVIPMDG())).replace(",", " ") : "");
        });

        colBIGravadoDGNG.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColBIGravadoDGNG().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColBIGravadoDGNG())).replace(",", " ") : "");
        });
        colIgvIpmDGNG.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColIgvIpmDGNG().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIgvIpmDGNG())).replace(",", " ") : "");
        });
        colBIGravadoDNG.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColBIGravadoDNG().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColBIGravadoDNG())).replace(",", " ") : "");
        });
        colIgvIpmDNG.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColIgvIpmDNG().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIgvIpmDNG())).replace(",", " ") : "");
        });
        colValorAdqNG.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColValorAdqNG().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColValorAdqNG())).replace(",", " ") : "");
        });
        colISC.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColISC().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColISC())).replace(",", " ") : "");
        });
        colICBPER.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColICBPER().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColICBPER())).replace(",", " ") : "");
        });
        colOtrosTribCargos.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColOtrosTribCargos().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColOtrosTribCargos())).replace(",", " ") : "");
        });
        colTotalCP.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(!cellData.getValue().getColTotalCP().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColTotalCP())).replace(",", " ") : "");
        });
        colMoneda.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColMoneda());
        });
        colTipoCambio.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColTipoCambio());
        });
        colFechaEmisionDocModif.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColFechaEmisionDocModif());
        });
        colTipoCPModif.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColTipoCPModif());
        });
        colSerieCPModif.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColSerieCPModif());
        });
        colNroCPModif.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColNroCPModif());
        });
        colCodDAMoDSI.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCodDAMoDSI());
        });
        colClasifBssSss.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColClasifBssSss());
        });
        colIdProyOperadParticispes.setCellValueFactory(cellData -> {
            // An empty project id stays empty.
            return new SimpleObjectProperty<>(!cellData.getValue().getColIdProyOperadParticispes().isEmpty() ? cellData.getValue().getColIdProyOperadParticispes() : "");
        });
        // Apart from the extra "null" check, the percentage is formatted like the amounts, so 12.5
        // shows as "12.50", yet its cell stays centered rather than right-aligned.
        colPorcPart.setCellValueFactory(cellData -> {
            // Besides the empty string, the literal text "null" is also shown as blank here.
            return new SimpleObjectProperty<>(!cellData.getValue().getColPorcPart().isEmpty() && !"null".equals(cellData.getValue().getColPorcPart()) ? String.format("%,.2f", new Double(cellData.getValue().getColPorcPart())).replace(",", " ") : "");
        });
        colIMB.setCellValueFactory(cellData -> {
            // Formatted like the other amounts. In the totals row this column receives the period
            // total for this amount taken from the response.
            return new SimpleObjectProperty<>(!cellData.getValue().getColIMB().isEmpty() ? String.format("%,.2f", new Double(cellData.getValue().getColIMB())).replace(",", " ") : "");
        });
        colCarOrigInd.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCarOrigInd());
        });
        colDetraccion.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColDetraccion());
        });
        colTipoNota.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColTipoNota());
        });
        colEstComp.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColEstComp());
        });
        colIncal.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColIncal());
        });
        // The free-field columns show their text unchanged, because `dataPreliminarRegistroCompra`
        // already replaces values that `Util.isNullorEmptyString` accepts with empty strings.
        colCLU01.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU01());
        });
        colCLU02.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU02());
        });
        colCLU03.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU03());
        });
        colCLU04.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU04());
        });
        colCLU05.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU05());
        });
        colCLU06.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU06());
        });
        colCLU07.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU07());
        });
        colCLU08.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU08());
        });
        colCLU09.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU09());
        });
        colCLU10.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU10());
        });
        colCLU11.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU11());
        });
        colCLU12.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU12());
        });
        colCLU13.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU13());
        });
        colCLU14.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU14());
        });
        colCLU15.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU15());
        });
        colCLU16.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU16());
        });
        colCLU17.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU17());
        });
        colCLU18.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU18());
        });
        colCLU19.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU19());
        });
        colCLU20.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU20());
        });
        colCLU21.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU21());
        });
        colCLU22.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU22());
        });
        colCLU23.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU23());
        });
        colCLU24.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU24());
        });
        colCLU25.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU25());
        });
        colCLU26.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU26());
        });
        colCLU27.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU27());
        });
        colCLU28.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU28());
        });
        colCLU29.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU29());
        });
        colCLU30.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU30());
        });
        colCLU31.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU31());
        });
        colCLU32.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU32());
        });
        colCLU33.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU33());
        });
        colCLU34.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU34());
        });
        colCLU35.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU35());
        });
        colCLU36.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU36());
        });
        colCLU37.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU37());
        });
        colCLU38.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU38());
        });
        colCLU39.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty<>(cellData.getValue().getColCLU39());
        });
    }

    /**
     * Turns the response into table rows: one row per voucher, then a totals row only if there was
     * at least one voucher. Missing numbers and dates become empty strings. Errors are logged and
     * rethrown.
     */
    public List<PreliminarRegistroComprasProperty> dataPreliminarRegistroCompra(DetallePreliminarRegistradoResponse response) throws Exception {
        // Builds a fresh list on each call and keeps no state, so the same response always gives
        // the same rows. All amounts and dates are turned into text here, and the value factories
        // format them later.
        try {
            List<PreliminarRegistroComprasProperty> lista = new ArrayList<>();
            // A null voucher list makes the loop below throw; the catch at the end logs and
            // rethrows it, so the calling load shows nothing new.
            List<DetallePreliminarRegistradoResponse.Comprobantes> comprobantesLibrosCompras  = response.getComprobantes();
            for (DetallePreliminarRegistradoResponse.Comprobantes item : comprobantesLibrosCompras) {
                // Dates are shown as dd/MM/yyyy; a null date gives an empty cell.
                String colFechaEmision                = item.getFecEmision() == null ? "" : Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
                String colFechaVctoPago               = item.getFecVencPag() == null ? "" : Utilitario.convertLocalDateToString(item.getFecVencPag(), "dd/MM/yyyy");
                // Code and text fields are copied as they are and may be null. Their columns show
                // null as an empty cell, since none of their value factories call `isEmpty`.
                String colTipoCPDoc                   = item.getCodTipoCDP();
                String colSerieCPD                    = item.getNumSerieCDP();
                String colAnioEmisionDAMDSI           = item.getAnnCP();
                String colNroCP                       = item.getNumCDP();
                String colNroFinal                    = item.getNumCDPRangoFinal();
                String colTipoDocIdCliente            = item.getCodTipoDocIdentidad();
                String colNroDocIdentidad             = item.getNumDocIdentidad();
                String colApellNombRazSocial          = item.getNomRazonSocialCliente();
                // The amount value factories call `isEmpty` on these texts, so each null amount
                // must become "" here rather than reach them as null.
                String colBIGravado                   = item.getMtoBIGravada() == null ? "" : item.getMtoBIGravada().toString();
                String colIGVIPM                      = item.getMtoIGV() == null ? "" : item.getMtoIGV().toString();
                String colBIGravadoDGNG               = item.getMtoBIGravadaDGNG() == null ? "" : item.getMtoBIGravadaDGNG().toString();
                String colIgvIpmDGNG                  = item.getMtoIgvIpmDGNG() == null ? "" : item.getMtoIgvIpmDGNG().toString();
                String colBIGravadoDNG                = item.getMtoBIGravadaDNG() == null ? "" : item.getMtoBIGravadaDNG().toString();
                String colIGVDNG                      = item.getMtoIgvIpmDNG() == null ? "" : item.getMtoIgvIpmDNG().toString();
                String colValorAdqNG                  = item.getMtoValorAdqNG() == null ? "" : item.getMtoValorAdqNG().toString();
                String colISC                         = item.getMtoIsc() == null ? "" : item.getMtoIsc().toString();
                String colICBPER                      = item.getMtoIcbper() == null ? "" : item.getMtoIcbper().toString();
                String colOtrosTribCargos             = item.getMtoOtrosTrib() == null ? "" : item.getMtoOtrosTrib().toString();
                String colTotalCP                     = item.getMtoTotalCp() == null ? "" : item.getMtoTotalCp().toString();
                String colMoneda                      = item.getCodMoneda();
                BigDecimal mtoTipoCambio              = null;
                String tipoCambioConFoma              = "";
                // A null rate leaves the cell blank without parsing anything. Non-numeric text
                // makes the `BigDecimal` constructor throw, and the conversion of the whole page
                // fails with it.
                if (item.getMtoTipoCambio() != null) {
                    mtoTipoCambio        = Util.isNullorEmptyString(item.getMtoTipoCambio()) ? null : new BigDecimal(item.getMtoTipoCambio());
                    // The exchange rate is blank when it is missing, blank text or zero. Otherwise
                    // it is shown with 3 decimals rounded half-up, so "3.7456" becomes "3.746".
                    tipoCambioConFoma = mtoTipoCambio == null ? "" : mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0 ? "" : mtoTipoCambio.setScale(3, RoundingMode.HALF_UP).toString();
                }
                // These four texts default to empty, so vouchers without a modified document still
                // fill every constructor position with a string.
                String colFechaEmisionDocModif        = "";
                String colTipoCPModif                 = "";
                String colSerieCPModif                = "";
                String colNroCPModif                  = "";
                // Only the first modified document is shown; any later entries in the list are
                // ignored.
                if (item.getDocumentoMod() != null && !item.getDocumentoMod().isEmpty()) {
                    // The modified document's date uses the same dd/MM/yyyy pattern as the issue
                    // date, and a null date gives an empty cell.
                    colFechaEmisionDocModif = item.getDocumentoMod().get(0).getFecEmisionMod() == null ? "" : Utilitario.convertLocalDateToString(item.getDocumentoMod().get(0).getFecEmisionMod(), "dd/MM/yyyy");
                    colTipoCPModif          = Util.isNullorEmptyString(item.getDocumentoMod().get(0).getCodTipoCDPMod()) ? "" : item.getDocumentoMod().get(0).getCodTipoCDPMod();
                    colSerieCPModif         = Util.isNullorEmptyString(item.getDocumentoMod().get(0).getNumSerieCDPMod()) ? "" : item.getDocumentoMod().get(0).getNumSerieCDPMod();
                    colNroCPModif           = Util.isNullorEmptyString(item.getDocumentoMod().get(0).getNumCDPMod()) ? "" : item.getDocumentoMod().get(0).getNumCDPMod();
                }
                String colCodDAMoDSI                  = item.getCodDepAduanera();
                String colClasifBssSss                = item.getCodBbss();
                // These four values are converted with `toString`. The percentage and `getMtoIMB`
                // texts are later parsed as numbers by their value factories, so they must hold
                // numeric text.
                String colIdProyOperadParticispes     = item.getNumIdProyecto() == null ? "" : item.getNumIdProyecto().toString();
                String colPorcPart                    = item.getPorcParticipacion() == null ? "" : item.getPorcParticipacion().toString();
                String colIMB                         = item.getMtoIMB() == null ? "" : item.getMtoIMB().toString();
                // The null check runs before `String.valueOf`, so a missing value becomes an empty
                // cell instead of the four-letter text that `String.valueOf` gives for null.
                String colCarOrigInd                  = item.getCodCar() == null ? "" : String.valueOf(item.getCodCar());
                String colDetraccion                  = item.getCodDetraccion();
                String colTipoNota                    = item.getCodTipoNota();
                String colEstComp                     = item.getCodEstadoComprobante();
                String colIncal                       = item.getNumInconsistencias() == null ? "" : item.getNumInconsistencias().toString();
                // All 39 free-field texts start empty, so each one is defined even when the
                // voucher carries no free fields at all.
                String colCLU01 = "";
                String colCLU02 = "";
                String colCLU03 = "";
                String colCLU04 = "";
                String colCLU05 = "";
                String colCLU06 = "";
                String colCLU07 = "";
                String colCLU08 = "";
                String colCLU09 = "";
                String colCLU10 = "";
                String colCLU11 = "";
                String colCLU12 = "";
                String colCLU13 = "";
                String colCLU14 = "";
                String colCLU15 = "";
                String colCLU16 = "";
                String colCLU17 = "";
                String colCLU18 = "";
                String colCLU19 = "";
                String colCLU20 = "";
                String colCLU21 = "";
                String colCLU22 = "";
                String colCLU23 = "";
                String colCLU24 = "";
                String colCLU25 = "";
                String colCLU26 = "";
                String colCLU27 = "";
                String colCLU28 = "";
                String colCLU29 = "";
                String colCLU30 = "";
                String colCLU31 = "";
                String colCLU32 = "";
                String colCLU33 = "";
                String colCLU34 = "";
                String colCLU35 = "";
                String colCLU36 = "";
                String colCLU37 = "";
                String colCLU38 = "";
                String colCLU39 = "";

                // When there are no free fields, all 39 free-field columns stay empty.
                if (item.getCamposLibres() != null) {
                    // Each free-field getter is called twice, once for the check and once for the
                    // value. Any value that `Util.isNullorEmptyString` accepts becomes an empty
                    // string.
                    colCLU01 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre1()) ? "" : item.getCamposLibres().getDesCampoLibre1();
                    colCLU02 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre2()) ? "" : item.getCamposLibres().getDesCampoLibre2();
                    colCLU03 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre3()) ? "" : item.getCamposLibres().getDesCampoLibre3();
                    colCLU04 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre4()) ? "" : item.getCamposLibres().getDesCampoLibre4();
                    colCLU05 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre5()) ? "" : item.getCamposLibres().getDesCampoLibre5();
                    colCLU06 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre6()) ? "" : item.getCamposLibres().getDesCampoLibre6();
                    colCLU07 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre7()) ? "" : item.getCamposLibres().getDesCampoLibre7();
                    colCLU08 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre8()) ? "" : item.getCamposLibres().getDesCampoLibre8();
                    colCLU09 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre9()) ? "" : item.getCamposLibres().getDesCampoLibre9();
                    colCLU10 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre10()) ? "" : item.getCamposLibres().getDesCampoLibre10();
                    colCLU11 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre11()) ? "" : item.getCamposLibres().getDesCampoLibre11();
                    colCLU12 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre12()) ? "" : item.getCamposLibres().getDesCampoLibre12();
                    colCLU13 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre13()) ? "" : item.getCamposLibres().getDesCampoLibre13();
                    colCLU14 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre14()) ? "" : item.getCamposLibres().getDesCampoLibre14();
                    colCLU15 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre15()) ? "" : item.getCamposLibres().getDesCampoLibre15();
                    colCLU16 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre16()) ? "" : item.getCamposLibres().getDesCampoLibre16();
                    colCLU17 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre17()) ? "" : item.getCamposLibres().getDesCampoLibre17();
                    colCLU18 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre18()) ? "" : item.getCamposLibres().getDesCampoLibre18();
                    colCLU19 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre19()) ? "" : item.getCamposLibres().getDesCampoLibre19();
                    colCLU20 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre20()) ? "" : item.getCamposLibres().getDesCampoLibre20();
                    colCLU21 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre21()) ? "" : item.getCamposLibres().getDesCampoLibre21();
                    colCLU22 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre22()) ? "" : item.getCamposLibres().getDesCampoLibre22();
                    colCLU23 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre23()) ? "" : item.getCamposLibres().getDesCampoLibre23();
                    colCLU24 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre24()) ? "" : item.getCamposLibres().getDesCampoLibre24();
                    colCLU25 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre25()) ? "" : item.getCamposLibres().getDesCampoLibre25();
                    colCLU26 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre26()) ? "" : item.getCamposLibres().getDesCampoLibre26();
                    colCLU27 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre27()) ? "" : item.getCamposLibres().getDesCampoLibre27();
                    colCLU28 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre28()) ? "" : item.getCamposLibres().getDesCampoLibre28();
                    colCLU29 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre29()) ? "" : item.getCamposLibres().getDesCampoLibre29();
                    colCLU30 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre30()) ? "" : item.getCamposLibres().getDesCampoLibre30();
                    colCLU31 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre31()) ? "" : item.getCamposLibres().getDesCampoLibre31();
                    colCLU32 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre32()) ? "" : item.getCamposLibres().getDesCampoLibre32();
                    colCLU33 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre33()) ? "" : item.getCamposLibres().getDesCampoLibre33();
                    colCLU34 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre34()) ? "" : item.getCamposLibres().getDesCampoLibre34();
                    colCLU35 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre35()) ? "" : item.getCamposLibres().getDesCampoLibre35();
                    colCLU36 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre36()) ? "" : item.getCamposLibres().getDesCampoLibre36();
                    colCLU37 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre37()) ? "" : item.getCamposLibres().getDesCampoLibre37();
                    colCLU38 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre38()) ? "" : item.getCamposLibres().getDesCampoLibre38();
                    colCLU39 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre39()) ? "" : item.getCamposLibres().getDesCampoLibre39();
                }

                // The constructor is positional. This order, with `tipoCambioConFoma` in the
                // exchange-rate slot, is the one the totals row below must also follow.
                lista.add(new PreliminarRegistroComprasProperty(colFechaEmision, colFechaVctoPago, colTipoCPDoc, colSerieCPD, colAnioEmisionDAMDSI,
                        colNroCP, colNroFinal, colTipoDocIdCliente, colNroDocIdentidad, colApellNombRazSocial, colBIGravado, colIGVIPM,
                        colBIGravadoDGNG, colIgvIpmDGNG, colBIGravadoDNG, colIGVDNG, colValorAdqNG, colISC, colICBPER, colOtrosTribCargos,
                        colTotalCP, colMoneda, tipoCambioConFoma, colFechaEmisionDocModif, colTipoCPModif, colSerieCPModif, colNroCPModif,
                        colCodDAMoDSI, colClasifBssSss, colIdProyOperadParticispes, colPorcPart, colIMB, colCarOrigInd, colDetraccion,
                        colTipoNota, colEstComp, colIncal, colCLU01, colCLU02, colCLU03, colCLU04, colCLU05, colCLU06, colCLU07, colCLU08, colCLU09,
                        colCLU10, colCLU11, colCLU12, colCLU13, colCLU14, colCLU15, colCLU16, colCLU17, colCLU18, colCLU19, colCLU20, colCLU21, colCLU22,
                        colCLU23, colCLU24, colCLU25, colCLU26, colCLU27, colCLU28, colCLU29, colCLU30, colCLU31, colCLU32, colCLU33,
                        colCLU34, colCLU35, colCLU36, colCLU37, colCLU38, colCLU39));
            }

            // Fila final con los totales del periodo
            if (!lista.isEmpty()) {
                // The totals stay blank when the response carries no totals object.
                String mtoBIGravadaDG     = "";
                String mtoIgvIpmDG        = "";
                String mtoBiGravadaDGNG   = "";
                String mtoIgvIpmDGNG      = "";
                String mtoBiGravadaDNG    = "";
                String mtoIgvIpmDNG       = "";
                String mtoValorAdqNG      = "";
                String mtoISC             = "";
                String mtoIcbper          = "";
                String mtoOtrosTribCargos = "";
                String mtoTotalCP         = "";
                String mtoImb             = "";

                // Each total is checked on its own, so a totals object with some null amounts
                // still fills the others, and each null one shows as a blank cell.
                if (response.getTotales() != null) {
                    mtoBIGravadaDG = response.getTotales().getMtoBIGravadoDG() == null ? "" : response.getTotales().getMtoBIGravadoDG().toString();
                    mtoIgvIpmDG = response.getTotales().getMtoIgvIpmDG() == null ? "" : response.getTotales().getMtoIgvIpmDG().toString();
                    mtoBiGravadaDGNG = response.getTotales().getMtoBiGravadoDGNG() == null ? "" : response.getTotales().getMtoBiGravadoDGNG().toString();
                    mtoIgvIpmDGNG = response.getTotales().getMtoIgvIpmDGNG() == null ? "" : response.getTotales().getMtoIgvIpmDGNG().toString();
                    mtoBiGravadaDNG = response.getTotales().getMtoBiGravadoDNG() == null ? "" : response.getTotales().getMtoBiGravadoDNG().toString();
                    mtoIgvIpmDNG = response.getTotales().getMtoIgvIpmDNG() == null ? "" : response.getTotales().getMtoIgvIpmDNG().toString();
                    mtoValorAdqNG = response.getTotales().getMtoValorAdqNG() == null ? "" : response.getTotales().getMtoValorAdqNG().toString();
                    mtoISC = response.getTotales().getMtoISC() == null ? "" : response.getTotales().getMtoISC().toString();
                    mtoIcbper = response.getTotales().getMtoIcbper() == null ? "" : response.getTotales().getMtoIcbper().toString();
                    mtoOtrosTribCargos = response.getTotales().getMtoOtrosTribCargos() == null ? "" : response.getTotales().getMtoOtrosTribCargos().toString();
                    mtoTotalCP = response.getTotales().getMtoTotalCP() == null ? "" : response.getTotales().getMtoTotalCP().toString();
                    // `mtoImb` is passed ten positions after `mtoTotalCP` in the totals row, the
                    // same distance as between `colTotalCP` and `colIMB` in voucher rows.
                    mtoImb = response.getTotales().getMtoIMB() == null ? "" : response.getTotales().getMtoIMB().toString();
                }

                Hyperlink colTipoCambioTotal = new Hyperlink();
                colTipoCambioTotal.setText("0");
                colTipoCambioTotal.setVisible(false);

                // The totals row puts "TOTALES" in the name column, and null in the series and
                // voucher number positions. The amount positions follow the same order as the
                // voucher rows.
                lista.add(new PreliminarRegistroComprasProperty("",
                        "", "", null, "", null, "", "", "", "TOTALES", mtoBIGravadaDG,
                        mtoIgvIpmDG, mtoBiGravadaDGNG, mtoIgvIpmDGNG, mtoBiGravadaDNG, mtoIgvIpmDNG, mtoValorAdqNG,
                        mtoISC, mtoIcbper, mtoOtrosTribCargos, mtoTotalCP, "", "", "", "", "", "", "", "", "", "", mtoImb,
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
            }

            // The list holds either no rows or the voucher count plus one. For example, 10
            // vouchers give 11 rows.
            return lista;
        } catch (Exception e) {
            // Only the message is logged here. Rethrowing lets `buscar`, `mostrarRegistros` or
            // `pageNext` handle the failure their own way.
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Initial search. It clears the table and the counters first, so a failed query leaves an
     * empty screen rather than stale rows.
     */
    private void buscar(Integer page) {
        try {
            // This reset brings the page index back to 0. If it was not already 0, the paginator
            // listener fires and runs `pageNext(0)` with the previous `filtro` before the new one
            // is built below.
            initPaginadorPreliminarCompra(0, 0);
            fillTableRegistro(new ArrayList<>());

            cboMostrar.getSelectionModel().selectedItemProperty().removeListener(ListenerCantidadMostrar);
            // Resets the page size to the second option of the combo, so the list loaded in
            // `initialize` must have at least two entries.
            cboMostrar.getSelectionModel().select(1);
            // A selected value that is not an integer makes `parseInt` throw. The catch below logs
            // it, and no query is sent.
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrar.getSelectionModel().getSelectedItem().getValor());
            // The listener is re-attached only after the default size is set, so later user
            // changes reload the data.
            cboMostrar.getSelectionModel().selectedItemProperty().addListener(ListenerCantidadMostrar);

            // Fixed operation type for every request built on this screen; `mostrarRegistros`
            // passes the same value.
            final int codTipoOpeProp = 1;
            filtro                   = obtenerFiltro(codTipoOpeProp, page);

            // This is the same book code that the export uses. Paging reuses `filtro`, so the
            // filter must be built before this call.
            DetallePreliminarRegistradoResponse response = detallePreliminarFacade.consultarDetallePreliminarRegistro("080000", codTipoRegistro, filtro);
            // The converted list holds this page's vouchers, plus the totals row when the page has
            // at least one voucher.
            List<PreliminarRegistroComprasProperty> lista = dataPreliminarRegistroCompra(response);
            // The page count comes from the server's total, not from the size of the returned
            // list. That list also includes the totals row.
            initPaginadorPreliminarCompra(page, response.getPaginacion().getTotalRegistros());
            // The paginator and counters are updated before the rows, so both show the new load
            // only once the query and conversion have succeeded.
            fillTableRegistro(lista);

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same flow as `buscar`, but it keeps the page size the user selected in the combo.
     */
    private void mostrarRegistros(Integer page) {
        // Unlike `buscar`, this method does not touch the combo listener, because in the shown
        // code it is run only from that listener.
        try {
            // As in `buscar`, this reset can fire the paginator listener and query page 0 with the
            // previous filter before the new filter below replaces it.
            initPaginadorPreliminarCompra(0, 0);
            fillTableRegistro(new ArrayList<>());
            // The size is read from the item the user just picked; an item whose value is not an
            // integer stops the load at this line.
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrar.getSelectionModel().getSelectedItem().getValor());

            final int codTipoOpeProp = 1;
            // The new filter replaces the stored one, so later page changes and exports use the
            // new page size.
            filtro                   = obtenerFiltro(codTipoOpeProp, page);

            DetallePreliminarRegistradoResponse response   = detallePreliminarFacade.consultarDetallePreliminarRegistro("080000", codTipoRegistro, filtro);
            List<PreliminarRegistroComprasProperty> lista = dataPreliminarRegistroCompra(response);
            // The listener passes 0 here, and the index was already reset to 0, so setting it
            // again does not fire the paginator listener a second time.
            initPaginadorPreliminarCompra(page, response.getPaginacion().getTotalRegistros());
            fillTableRegistro(lista);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds the request for the selected period and current page size, and also stores it in
     * `filtro` for paging and export.
     */
    private BusquedaRCERequest obtenerFiltro(int codTipoOpeProp, int pageProp) {
        // Every request uses the taxpayer number from application state and the period stored by
        // `iniciarPreliminarRegistro`.
        String numRuc                 = IntegradorDesktopApp.numRuc;
        String perPeriodoTributario   = periodoSeleccionado;
        Integer codOrigenEnvio        = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
        Integer codTipoOpe            = codTipoOpeProp;
        // These two builder values are null in every request built by this method.
        Integer btnLimpiarMaxPage     = null;
        Integer btnLimpiarMax         = null;
        // The page is the paginator's 0-based index. The page size is read from `ROWS_PER_PAGINA`
        // at call time, so callers must update that field before calling, as `buscar` and
        // `mostrarRegistros` do.
        Integer page                  = pageProp;
        Integer perPage               = ROWS_PER_PAGINA;

        // The field is assigned here as well as returned, so `filtro` is current even for a caller
        // that ignores the return value.
        filtro = BusquedaRCERequest.builder()
                .numRuc(numRuc)
                .perPeriodoTributario(perPeriodoTributario)
                .codTipoOpe(codTipoOpe)
                .btnLimpiarMaxPage(btnLimpiarMaxPage)
                .btnLimpiarMax(btnLimpiarMax)
                .page(page)
                .perPage(perPage)
                .codOrigenEnvio(codOrigenEnvio)
                .build();

        return filtro;
    }

    /**
     * Sets the page count and the "Mostrando del X al Y" label. Example with 10 rows per page,
     * page index 2 and 25 rows in total: inicio = 2*10+1 = 21, acumulado = 3*10 = 30, fin =
     * min(30, 25) = 25, and there are ceil(25/10) = 3 pages. With 0 rows, inicio and fin are both
     * 0, there are 0 pages and the paginator is hidden.
     */
    private void initPaginadorPreliminarCompra(int paginaActual, int totalFilas) {
        // Second example, for an exactly full last page: with 20 rows at 10 per page on index 1,
        // inicio = 11, acumulado = 20, fin = 20, and there are 2 pages.
        int filas       = totalFilas;
        // With no rows, `inicio` is set to 0 instead of 1, so the label reads "del 0 al 0" rather
        // than starting at row 1.
        int inicio      = totalFilas == 0 ? totalFilas : paginaActual * ROWS_PER_PAGINA + UND;
        int acumulado   = (paginaActual + UND) * ROWS_PER_PAGINA;
        // `fin` is capped at the total, so a partial last page does not report rows that do not
        // exist.
        int fin         = acumulado <= totalFilas ? acumulado : totalFilas;
        // Multiplying by `UND` (1) does not change the value. The division is done in double so
        // that ceil rounds up a partial last page.
        int totalPage   = (int) Math.ceil((filas * UND) / (double) ROWS_PER_PAGINA);

        // The count is set first and the index second. The index change is what can fire the
        // paginator listener registered in `initialize`.
        paginador.setPageCount(totalPage);
        paginador.setCurrentPageIndex(paginaActual);

        lblCantCP.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        lblCantTotalCP.setText(String.valueOf(filas));

        // The export handler reads this count to decide whether CSV is allowed, so it must be
        // updated on every load.
        cantRegistro = filas;

        // The paginator is hidden whenever the total is 0, which includes the reset at the start
        // of every load.
        if (filas > 0) {
            paginador.setVisible(true);
        } else {
            paginador.setVisible(false);
        }
    }

    /**
     * `codTipoArchivo` is 0 for TXT and 1 for CSV. Above 1048000 rows the export is forced to TXT,
     * but only after the user confirms. Cancelling or closing the dialog, which gives null, aborts
     * the export.
     */
    private void ticket(int codTipoArchivo) {
        // The limit is checked against the total row count of the whole result, not the rows on
        // screen. It applies whatever format was picked, so a TXT request above the limit also
        // asks for confirmation.
        try {
            // Por encima del limite de filas del CSV se exporta en TXT
            if (cantRegistro > 1048000 ) {
                Boolean confirma = Utilitario.mensajeConfirmacion(btnRegresar.getScene(), "MENSAJE DE CONFIRMACIÓN", null,
                        "La exportación seré realizada en formato TXT debido " + " a que la cantidad a exportar supera los 1,048,000 registros permitidos por el CSV", "Aceptar", "Cancelar");

                // The null check comes first because `confirma != true` unboxes the `Boolean`,
                // which would throw on null.
                if (confirma == null || confirma != true) {
                    return;
                }

                // Only the local argument changes, so the menu handlers keep passing their own
                // codes on later exports.
                codTipoArchivo = 0;
            }

            // The period sent with the export comes from `ConstantesFormulario.PERIODO`, while the
            // filter carries `periodoSeleccionado`.
            String perTributario  = ConstantesFormulario.PERIODO;
            // This is the same fixed book code that the detail queries use.
            String codLibro       = "080000";
            String codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString();
            // The request carries the filter of the current view, including its page and page
            // size, together with the total row count from the last load.
            Ticket ticket = detallePreliminarFacade.exportarCompraCP(filtro, perTributario, codTipoRegistro, codLibro, codTipoArchivo, codOrigenEnvio, cantRegistro);

            // An empty ticket number means the file was generated right away. Otherwise the
            // processing runs on a ticket, and its number is shown so the user can follow it up.
            if (ticket.getNumTicket().isEmpty()) {
                // The message names the format actually used, which is TXT after a forced switch,
                // even when CSV was chosen.
                if (codTipoArchivo == 0) {
                    Utilitario.mostrarMensajeAlerta(btnRegresar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Archivo TXT generado satisfactoriamente");
                } else {
                    Utilitario.mostrarMensajeAlerta(btnRegresar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Archivo CSV generado satisfactoriamente");
                }
            } else {
                Utilitario.mostrarMensajeAlerta(btnRegresar.getScene(), "MENSAJE DE CONFIRMACIÓN", null, String.format("El número de ticket generado es %s, por \nfavor verificar que el estado de ticket sea diferente a \n\"En proceso\".\nPuede consultar el ticket a través de la sub opción Estado de \nenvío de Ticket RCE de la opción Consultas y Descargas,\nde la pestaña Información de Gestión", ticket.getNumTicket()));
            }
        } catch (Exception e) {
            // A failed export is only logged, and no message is shown to the user.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Changes only the page of the existing filter, so the period and page size from the last
     * search are kept. Errors are logged and rethrown to the listener.
     */
    private void pageNext(int page) throws Exception {
        try {
            // `filtro` is shared with the export, so changing its page here also changes the page
            // sent by the next `ticket` call.
            filtro.setPage(page);

            DetallePreliminarRegistradoResponse response = detallePreliminarFacade.consultarDetallePreliminarRegistro("080000", codTipoRegistro, filtro);
            List<PreliminarRegistroComprasProperty> lista = dataPreliminarRegistroCompra(response);
            // Passing the same page back means `setCurrentPageIndex` sees no change, so the
            // listener that called this method is not triggered again.
            initPaginadorPreliminarCompra(page, response.getPaginacion().getTotalRegistros());
            fillTableRegistro(lista);
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            // Rethrowing hands the failure to the paginator listener, which prints it. No rows
            // were replaced by then, so the previous page stays on screen.
            throw e;
        }
    }

    /**
     * Installs a fresh observable list each time, so `listaPreliminarRegistroCompra` always holds
     * exactly the rows on screen, totals row included.
     */
    private void fillTableRegistro(List<PreliminarRegistroComprasProperty> lista) {
        // The empty list set here, and cleared a few lines below, is temporary; only the final
        // `setItems` decides what the table shows.
        tblvDetallePreliminarRegCompras.setItems(FXCollections.observableArrayList(new ArrayList()));
        listaPreliminarRegistroCompra = FXCollections.observableArrayList();
        // The rows are copied into the new list, so later changes to the caller's list do not
        // reach the table.
        listaPreliminarRegistroCompra.addAll(lista);
        tblvDetallePreliminarRegCompras.getItems().clear();
        tblvDetallePreliminarRegCompras.setItems(listaPreliminarRegistroCompra);
        // `refresh` makes the visible cells update again, so the cell factories restyle them and
        // reset their context menus for the new rows.
        tblvDetallePreliminarRegCompras.refresh();
    }

    /**
     * A `MenuItem` is not a scene-graph node, so the tooltip is installed on the label shown as
     * the item's content.
     */
    private void addToolTip() {
        try {
            btnExportarCsv = new CustomMenuItem(new Label("CSV"));
            Tooltip tooltip = new Tooltip("Archivo plano, separado por comas");
            tooltip.getStyleClass().add("ttipDeclaraciones");
            Tooltip.install(btnExportarCsv.getContent(), tooltip);
            // This item is appended after the TXT item because `initialize` calls `addToolTipTxt`
            // first, so TXT appears above CSV in the menu.
            btnExportar.getItems().add(btnExportarCsv);
        } catch (Exception e) {
            LOGGER.error("Error al mostrar detalle:", e);
        }
    }

    private void addToolTipTxt() {
        try {
            // Built the same way as the CSV item: a label is used as the content so that the
            // tooltip can be installed on it.
            btnExportarTxt = new CustomMenuItem(new Label("TXT"));
            Tooltip tooltip = new Tooltip("Archivo plano, separado por palotes");
            tooltip.getStyleClass().add("ttipDeclaraciones");
            Tooltip.install(btnExportarTxt.getContent(), tooltip);
            btnExportar.getItems().add(btnExportarTxt);
        } catch (Exception e) {
            LOGGER.error("Error al mostrar detalle:", e);
        }
    }

    /**
     * Null text leaves the clipboard unchanged.
     */
    private static void copiarTextoCelda(String texto) {
        if (texto != null) {
            // JavaFX expects clipboard access on the application thread, which is where the
            // context-menu action that calls this method runs.
            final Clipboard clipboard = Clipboard.getSystemClipboard();
            final ClipboardContent content = new ClipboardContent();
            content.putString(texto);
            // `setContent` replaces everything on the clipboard with this single plain string.
            clipboard.setContent(content);
        }
    }

    /**
     * Shared cell factory. Each call builds a new cell with its own "Copiar" context menu that
     * copies the cell text. Cells are centered.
     */
    public static final Callback<TableColumn<PreliminarRegistroComprasProperty, String>, TableCell<PreliminarRegistroComprasProperty, String>> TEXTO_NEGRO_COLOR = new Callback<TableColumn<PreliminarRegistroComprasProperty, String>, TableCell<PreliminarRegistroComprasProperty, String>>() {
        // A new cell, with its own menu and menu item, is made each time the column asks for a
        // cell. The factory keeps no state, so one static instance can serve every column.
        @Override
        public TableCell<PreliminarRegistroComprasProperty, String> call(TableColumn<PreliminarRegistroComprasProperty, String> param) {

            TableCell<PreliminarRegistroComprasProperty, String> tableCell = new TableCell<PreliminarRegistroComprasProperty, String>() {

                // Each cell owns one menu and keeps it while the cell is reused for other rows;
                // `updateItem` only attaches or removes it.
                private final ContextMenu contextMenu = new ContextMenu();
                private final MenuItem copiarMenuItem = new MenuItem("Copiar");
                {
                    // `getItem()` is read when the menu item is chosen, so a reused cell copies
                    // the text it shows at that moment, not the text it showed when it was
                    // created.
                    copiarMenuItem.setOnAction(event -> copiarTextoCelda(getItem()));
                    contextMenu.getItems().add(copiarMenuItem);
                    copiarMenuItem.setStyle("-fx-text-fill: black");
                }

                @Override
                protected void updateItem(String item, boolean empty) {
                    // The `super` call comes first, so the cell's item and empty state are updated
                    // before the branch below uses them.
                    super.updateItem(item, empty);
                    // Cells that are empty with a null item also enter this branch. Their text is
                    // set to null and their context menu is removed, so recycled cells do not keep
                    // old text or offer "Copiar".
                    if (!empty || item == null) {
                        setText(item);
                        // The inline style is set again on each update that enters this branch, so
                        // it overrides any earlier inline style on a reused cell.
                        setStyle("-fx-font-family: system; -fx-text-fill: black;-fx-border-color: #ccc; "
                                + "-fx-background-color: WHITE; -fx-alignment: center;");

                        setContextMenu(empty ? null : contextMenu);
                    }
                }

            };

            return tableCell;

        }
    };

    /**
     * Same as `TEXTO_NEGRO_COLOR`, but the text is left-aligned.
     */
    public static final Callback<TableColumn<PreliminarRegistroComprasProperty, String>, TableCell<PreliminarRegistroComprasProperty, String>> TEXTO_NEGRO_COLOR_LEFT = new Callback<TableColumn<PreliminarRegistroComprasProperty, String>, TableCell<PreliminarRegistroComprasProperty, String>>() {
        @Override
        public TableCell<PreliminarRegistroComprasProperty, String> call(TableColumn<PreliminarRegistroComprasProperty, String> param) {

            // Same structure as the centered factory: one menu per cell, and the item read at
            // click time.
            TableCell<PreliminarRegistroComprasProperty, String> tableCell = new TableCell<PreliminarRegistroComprasProperty, String>() {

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
                        // `CENTER_LEFT` keeps the text vertically centered while aligning it to
                        // the left edge of the cell.
                        setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_LEFT;");

                        setContextMenu(empty ? null : contextMenu);
                    }
                }

            };

            return tableCell;

        }
    };

    /**
     * Same as `TEXTO_NEGRO_COLOR`, but the text is right-aligned; used for amounts.
     */
    public static final Callback<TableColumn<PreliminarRegistroComprasProperty, String>, TableCell<PreliminarRegistroComprasProperty, String>> TEXTO_NEGRO_COLOR_RIGHT = new Callback<TableColumn<PreliminarRegistroComprasProperty, String>, TableCell<PreliminarRegistroComprasProperty, String>>() {
        @Override
        public TableCell<PreliminarRegistroComprasProperty, String> call(TableColumn<PreliminarRegistroComprasProperty, String> param) {

            // Same structure as the other two factories; only the alignment in the style below
            // differs.
            TableCell<PreliminarRegistroComprasProperty, String> tableCell = new TableCell<PreliminarRegistroComprasProperty, String>() {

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
                        // `CENTER_RIGHT` lines up the amounts, each of which has exactly two
                        // decimals after the value factories format it.
                        setStyle("-fx-font-family: system; -fx-text-fill: black; -fx-border-color: #ccc; -fx-background-color: WHITE; -fx-alignment: CENTER_RIGHT;");

                        setContextMenu(empty ? null : contextMenu);
                    }
                }

            };

            return tableCell;

        }
    };

    /**
     * Alignment by column: amounts and the exchange rate to the right, the name to the left,
     * everything else centered.
     */
    public void ColorNegroText() {
        // Each column gets one of the three shared factories. A column added to the table needs a
        // line here to get this styling and the copy menu.
        colFechaEmision.setCellFactory(TEXTO_NEGRO_COLOR);
        colFechaVctoPago.setCellFactory(TEXTO_NEGRO_COLOR);
        colTipoCPDoc.setCellFactory(TEXTO_NEGRO_COLOR);
        colSerieCPD.setCellFactory(TEXTO_NEGRO_COLOR);
        colAnioEmisionDAMDSI.setCellFactory(TEXTO_NEGRO_COLOR);
        colNroCP.setCellFactory(TEXTO_NEGRO_COLOR);
        colNroFinal.setCellFactory(TEXTO_NEGRO_COLOR);
        colTipoDocIdCliente.setCellFactory(TEXTO_NEGRO_COLOR);
        colNroDocIdentidad.setCellFactory(TEXTO_NEGRO_COLOR);
        // Only the name column is left-aligned. The totals row puts its "TOTALES" label in this
        // column.
        colApellNombRazSocial.setCellFactory(TEXTO_NEGRO_COLOR_LEFT);
        // The amount columns are right-aligned. The percentage column further down is formatted
        // like an amount but stays centered.
        colBIGravadoDG.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colIGVIPMDG.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colBIGravadoDGNG.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colIgvIpmDGNG.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colBIGravadoDNG.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colIgvIpmDNG.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colValorAdqNG.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colISC.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colICBPER.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colOtrosTribCargos.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colTotalCP.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colMoneda.setCellFactory(TEXTO_NEGRO_COLOR);
        // The exchange rate is right-aligned like the amounts, although it shows three decimals
        // instead of two.
        colTipoCambio.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colFechaEmisionDocModif.setCellFactory(TEXTO_NEGRO_COLOR);
        colTipoCPModif.setCellFactory(TEXTO_NEGRO_COLOR);
        colSerieCPModif.setCellFactory(TEXTO_NEGRO_COLOR);
        colNroCPModif.setCellFactory(TEXTO_NEGRO_COLOR);
        colCodDAMoDSI.setCellFactory(TEXTO_NEGRO_COLOR);
        colClasifBssSss.setCellFactory(TEXTO_NEGRO_COLOR);
        colIdProyOperadParticispes.setCellFactory(TEXTO_NEGRO_COLOR);
        colPorcPart.setCellFactory(TEXTO_NEGRO_COLOR);
        // After the exchange rate, this is the only column that gets the right-aligned factory.
        colIMB.setCellFactory(TEXTO_NEGRO_COLOR_RIGHT);
        colCarOrigInd.setCellFactory(TEXTO_NEGRO_COLOR);
        colDetraccion.setCellFactory(TEXTO_NEGRO_COLOR);
        colTipoNota.setCellFactory(TEXTO_NEGRO_COLOR);
        colEstComp.setCellFactory(TEXTO_NEGRO_COLOR);
        colIncal.setCellFactory(TEXTO_NEGRO_COLOR);
        // All 39 free-field columns use the centered factory.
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
