/*
 * Drives a JavaFX tab that shows a paginated listing filtered by a document-type combo and two
 * text fields, and that can send a file with the tus resumable-upload client. initialize registers
 * the controller with the shared dispatcher, fills the combo, attaches the filter listeners and
 * then does a first unfiltered fill. Each filter change works out a case code (0 to 7) from which
 * of the three inputs are non-empty, stores it in the static CASO and calls fillTable, which
 * resets the paginator through initPaginator. The combo must be filled before anything reads
 * getTipoCP, because that method dereferences the current selection.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import io.tus.java.client.ProtocolException;
import io.tus.java.client.TusClient;
import io.tus.java.client.TusExecutor;
import io.tus.java.client.TusURLMemoryStore;
import io.tus.java.client.TusUpload;
import io.tus.java.client.TusUploader;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabCargaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ComboItemConverter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FuncionesAuxilares;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorTabCargaCP extends ControladorFormularioMIGE
{
    /**
     * Shared dispatcher singleton; initialize stores this controller in it so that other
     * controllers can reach this tab.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    private final static Logger LOGGER = Logger.getLogger(ControladorTabCargaCP.class);
    private FuncionesAuxilares funcionesAuxilares = FuncionesAuxilares.INSTANCIA;
    @FXML
    public Button btnCargarCP;
    @FXML
    public Button btnConsultaCarga;
    @FXML
    public Button btnDescargarCP;
    @FXML
    public Button btnEliminar;
    @FXML
    public Button btnIncorporarPreliminar;
    /**
     * Listeners called in registration order by fireAcutalizaLista; configureEventsForTable adds
     * one that reloads the unfiltered listing.
     */
    private List<TabCargaService> events = new ArrayList<>();
    @FXML
    private ComboBox<ComboItem> cbTipoDocumento;
    @FXML
    private Pagination paginador;
    @FXML
    private TextField txtNroSerie;
    @FXML
    private TextField txtNroDoc;
    @FXML
    public Label lblCantCP;

    @FXML
    private HBox hbBotones;
    @FXML
    public AnchorPane panel_principal;

    OpenModal openM = new OpenModal();

    //PAGINADOR
    public final static int ROWS_PER_PAGE = 50;
    /**
     * Static, so it is shared by every instance; holds the case code most recently applied by the
     * handlers in initListeners.
     */
    public static int CASO = 0;
    /**
     * Page index passed on every filter change, so each new filter starts from page 0.
     */
    public static int PAGE_TABLE = 0;
    /**
     * Each CASO_* code names which of the three filters are non-empty, as the getCasoFiltro*
     * methods assign them: 0 none, 1 type, 2 series, 3 client, 4 to 7 the combinations.
     */
    public static int CASO_SINFILTRO = 0;
    public static int CASO_TIPOCP = 1;
    public static int CASO_NUMSERIE = 2;
    public static int CASO_NUMCLIENTE = 3;
    public static int CASO_TIPOCP_NUMSERIE = 4;
    public static int CASO_TIPOCP_NUMCLIENTE = 5;
    public static int CASO_NUMSERIE_NUMCLIENTE = 6;
    public static int CASO_TIPOCP_NUMCLIENTE_NUMSERIE = 7;

    public static final String EXTENSION_ARCHIVO = "txt";
    public static final String EXTENSION_ARCHIVO_PDF = "pdf";
    public static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";
    private static File local;
    /**
     * numTicket and nomArchivo are sent as request headers by incorporarPreliminar.
     */
    private String numTicket;
    private String nomArchivo ;

    /**
     * These four listener fields turn a new page index into a call to the matching
     * paginatorListener method, each of which recomputes the filter case for its own input.
     */
    public ChangeListener<Number> listenerInicial = (observable, oldValue, newValue) -> paginatorListenerInicial(newValue.intValue());

    public ChangeListener<Number> listenerCombo = (observable, oldValue, newValue) -> paginatorListenerCombo(newValue.intValue());

    public ChangeListener<Number> listenerNumSerie = (observable, oldValue, newValue) -> paginatorListenerNumSerie(newValue.intValue());

    public ChangeListener<Number> listenerNumCliente = (observable, oldValue, newValue) -> paginatorListenerNumCliente(newValue.intValue());
    /**
     * Arrays.asList gives a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException.
     */
    public static final List<ComboItem> TIPODOCUMENTO = Arrays.asList(
            new ComboItem("01", "Factura"),
            new ComboItem("02", "Recibo por Honorarios"),
            new ComboItem("03", "Boleta de Venta"),
            new ComboItem("04", "Liquidación de compra"),
            new ComboItem("05", "Boletos de Transporte Aéreo"),
            new ComboItem("06", "Carta de porte aéreo"),
            new ComboItem("07", "Nota de crédito"),
            new ComboItem("08", "Nota de débito"),
            new ComboItem("09", "Guía de remisión - Remitente"),
            new ComboItem("10", "Recibo por Arrendamiento"),
            new ComboItem("11", "Póliza emitida por las Bolsas de Valores"),
            new ComboItem("12", "Ticket o cinta emitido por máquina registradora"),
            new ComboItem("13", "Documentos emitidos por las empresas del sistema financiero"),
            new ComboItem("14", "Recibo por servicios públicos"),
            new ComboItem("15", "Boletos emitidos por el servicio de transporte terrestre"),
            new ComboItem("16", "Boletos de viaje emitidos por las empresas de transporte nacional"),
            new ComboItem("17", "Documento emitido por la Iglesia Católica por el arrendamiento de bienes inmuebles"),
            new ComboItem("18", "Documento emitido por las Administradoras Privadas de Fondo de Pensiones"),
            new ComboItem("19", "Boleto o entrada por atracciones y espectáculos públicos"),
            new ComboItem("20", "Comprobante de Retención")
    );

    /**
     * Value of the first combo entry; getTipoCP returns it when nothing real is chosen, and the
     * combo listener treats it as a request to clear every filter.
     */
    public static final String COMBO_DEFAULT_VALUE = "";

    public static final String COMBO_DEFAULT_DESC = "Seleccionar";


    /**
     * The order of the calls below matters: the combo must hold a selection before fillTable reads
     * getTipoCP, and the listeners are attached after the combo is filled so that filling it does
     * not fire the filter handler.
     */
    public void initialize(URL url, ResourceBundle rb) {

        // Only the first instance is registered; later instances leave the earlier controller in
        // the dispatcher.
        if(controllers.getControladorTabCargaCP()==null) {
            controllers.setControladorTabCargaCP(this);
        }
        // Hands the series field and the document field to Utilitario input helpers with the
        // limits 41 and 20.
        Utilitario.addTextLimiterCreditos(txtNroSerie, 41, false);
        Utilitario.esAlfaNumerico(txtNroDoc, 20, false);

        configureEventsForTable();
        obtenerListaTipoDocumento();
        // PoblarCombos
        llenarCombos();
        initListeners();
        obtenerPeriodo();
        // The first fill runs before the page listener below is attached, so the
        // setCurrentPageIndex(0) inside initPaginator does not trigger fillTablePaginator here.
        fillTable(CASO_SINFILTRO, PAGE_TABLE, ROWS_PER_PAGE, getTipoCP(), getNumSerie(), getNumCliente());
        // On every page change the current filter values go to fillTablePaginator with the literal
        // "09" as the last argument; its checked exceptions are printed, not rethrown.
        paginador.currentPageIndexProperty().addListener((ChangeListener) (observable, oldValue, newValue) -> {
            try {
                fillTablePaginator(((Number) newValue).intValue(),
                        ROWS_PER_PAGE, getTipoCP(), getNumSerie(), getNumCliente(), "09");
            } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
                e.printStackTrace();
            }
        });
        // The string that obtenerPeriodo returns is discarded here.
        btnDescargarCP.setOnAction(event -> obtenerPeriodo());

        btnCargarCP.setOnAction(event -> abrirCargaCP());

        btnEliminar.setOnAction(event -> {
        });

        btnConsultaCarga.setOnAction(event -> {
        });

        btnIncorporarPreliminar.setOnAction(event -> incorporarPreliminar());

    }

    /**
     * Registers a reload of the unfiltered listing, which runs each time fireAcutalizaLista is
     * called.
     */
    private void configureEventsForTable() {
        addListener(() -> fillTable(CASO_SINFILTRO, PAGE_TABLE, ROWS_PER_PAGE, getTipoCP(), getNumSerie(), getNumCliente()));
    }

    /**
     * Loads the upload view through the view container and places it inside panel_principal; any
     * failure is logged and the tab stays as it was.
     */
    public void abrirCargaCP(){
        try {
            FXMLArchivo<ControladorCargarCP> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(
                    ControladorCargarCP.class, RutasFormulario.PATH_CARGACP);

            AnchorPane panel = (AnchorPane) fxml.getRoot();

            // Zero anchors on all four sides stretch the loaded panel to fill its parent, and
            // because it is added last it is drawn over the children already present.
            AnchorPane.setBottomAnchor(panel, 0.0);
            AnchorPane.setTopAnchor(panel, 0.0);
            AnchorPane.setLeftAnchor(panel, 0.0);
            AnchorPane.setRightAnchor(panel, 0.0);
            panel_principal.getChildren().add(panel);
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Always uses case 0 (no filter), whatever the inputs hold.
     */
    public void paginatorListenerInicial(int value) {
        fillTable(0, value, ROWS_PER_PAGE, getTipoCP(), getNumSerie(), getNumCliente());
    }

    public void paginatorListenerCombo(int value) {
        fillTable(getCasoFiltroCombo(), value, ROWS_PER_PAGE, getTipoCP(), getNumSerie(), getNumCliente());
    }

    public void paginatorListenerNumSerie(int value) {
        fillTable(getCasoFiltroNumSerie(), value, ROWS_PER_PAGE, getTipoCP(), getNumSerie(), getNumCliente());
    }

    public void paginatorListenerNumCliente(int value) {
        fillTable(getCasoFiltroNumCliente(), value, ROWS_PER_PAGE, getTipoCP(), getNumSerie(), getNumCliente());
    }

    /**
     * The row count is the fixed local filas = 10, so the page count is ceil(10 * 1.0 / 50) =
     * ceil(0.2) = 1; the 1.0 forces floating division, since the integer 10 / 50 would be 0 and
     * give zero pages.
     */
    public void initPaginator(int paginaActual, int tipo, String codtipo, String numserie, String numcliente) throws ExceptionArchivos, ExceptionBD, ExceptionSinPermiso {
        int filas = 10;
        int totalPage = (int) (Math.ceil((filas * 1.0) / ROWS_PER_PAGE));
        paginador.setPageCount(totalPage);
        // Changing the current index fires every listener on currentPageIndexProperty, including
        // those added in initialize and initListenerPaginator.
        paginador.setCurrentPageIndex(paginaActual);
        lblCantCP.setText(filas + "");
        if (filas > 0) {
            paginador.setVisible(true);
        } else {
            paginador.setVisible(false);
        }
    }

    /**
     * Throws NullPointerException if the combo has no selected item; poblarComboBox selects index
     * 0, which keeps this non-null after llenarCombos.
     */
    public String getTipoCP() {
        return cbTipoDocumento.getSelectionModel().getSelectedItem().getValor();
    }

    public String getNumSerie() {
        return txtNroSerie.getText();
    }

    public String getNumCliente() {
        return txtNroDoc.getText();
    }

    /**
     * The combo case assumes a type is chosen and adds the text fields: series "F001" and client
     * "" gives CASO_TIPOCP_NUMSERIE (4), both filled gives 7, and both empty gives 1.
     */
    public int getCasoFiltroCombo() {
        int caso = CASO_SINFILTRO;
        if (getNumSerie().equals("") == false && getNumCliente().equals("") == false) {
            caso = CASO_TIPOCP_NUMCLIENTE_NUMSERIE;
        } else if (getNumSerie().equals("") && getNumCliente().equals("")) {
            caso = CASO_TIPOCP;
        } else if (getNumSerie().equals("")) {
            caso = CASO_TIPOCP_NUMCLIENTE;
        } else if (getNumCliente().equals("")) {
            caso = CASO_TIPOCP_NUMSERIE;
        }
        return caso;
    }

    /**
     * Case to use when the series field has just been emptied, so the series is left out: type and
     * client both set gives 5, only client gives 3, only type gives 1, and neither gives 0.
     */
    public int getCasoFiltroNumSerievacio() {
        int caso = CASO_SINFILTRO;
        if (getTipoCP().equals("") == false && getNumCliente().equals("") == false) {
            caso = CASO_TIPOCP_NUMCLIENTE;
        } else if (getTipoCP().equals("") && getNumCliente().equals("")) {
            caso = CASO_SINFILTRO;
        } else if (getTipoCP().equals("")) {
            caso = CASO_NUMCLIENTE;
        } else if (getNumCliente().equals("")) {
            caso = CASO_TIPOCP;
        }
        return caso;
    }

    //Lista de casos

    public int getCasoFiltroNumSerie() {
        // Case to use when the series field holds text, so the series is always included: with
        // type and client empty the result is 2, with only client it is 6, with only type it is 4,
        // and with both it is 7.
        int caso = CASO_SINFILTRO;
        if (getTipoCP().equals("") == false && getNumCliente().equals("") == false) {
            caso = CASO_TIPOCP_NUMCLIENTE_NUMSERIE;
        } else if (getTipoCP().equals("") && getNumCliente().equals("")) {
            caso = CASO_NUMSERIE;
        } else if (getTipoCP().equals("")) {
            caso = CASO_NUMSERIE_NUMCLIENTE;
        } else if (getNumCliente().equals("")) {
            caso = CASO_TIPOCP_NUMSERIE;
        }
        return caso;
    }

    /**
     * Case to use when the client field has just been emptied, so the client is left out: type and
     * series both set gives 4, only series gives 2, only type gives 1, and neither gives 0.
     */
    public int getCasoFiltroNumClientevacio() {
        int caso = CASO_SINFILTRO;
        if (getTipoCP().equals("") == false && getNumSerie().equals("") == false) {
            caso = CASO_TIPOCP_NUMSERIE;
        } else if (getTipoCP().equals("") && getNumSerie().equals("")) {
            caso = CASO_SINFILTRO;
        } else if (getTipoCP().equals("")) {
            caso = CASO_NUMSERIE;
        } else if (getNumSerie().equals("")) {
            caso = CASO_TIPOCP;
        }
        return caso;
    }


    /**
     * Case to use when the client field holds text, so the client is always included: with nothing
     * else set the result is 3, with series 6, with type 5, and with both 7.
     */
    public int getCasoFiltroNumCliente() {
        int caso = CASO_SINFILTRO;
        if (getTipoCP().equals("") == false && getNumSerie().equals("") == false) {
            caso = CASO_TIPOCP_NUMCLIENTE_NUMSERIE;
        } else if (getTipoCP().equals("") && getNumSerie().equals("")) {
            caso = CASO_NUMCLIENTE;
        } else if (getTipoCP().equals("")) {
            caso = CASO_NUMSERIE_NUMCLIENTE;
        } else if (getNumSerie().equals("")) {
            caso = CASO_TIPOCP_NUMCLIENTE;
        }
        return caso;
    }


    /**
     * Maps a two-character code to a description by cutting a fixed-width prefix off a literal;
     * codes with no case, "10" for example, fall to default and give "".
     */
    private String tipoDoc(String tipo) {
        String des = "";
        switch (tipo) {
            case "01":
                // substring(5) drops the five characters "01 - " (two digits, space, dash, space),
                // so the result is "Factura"; every literal below relies on that same
                // five-character prefix.
                des = "01 - Factura".substring(5);
                break;
            case "02":
                des = "02 - Recibo por Honorarios".substring(5);
                break;
            case "03":
                des = "03 - Boleta de Venta".substring(5);
                break;
            case "04":
                des = "04 - Liquidación de compra".substring(5);
                break;
            case "05":
                des = "05 - Boletos de Transporte Aéreo".substring(5);
                break;
            case "06":
                des = "06 - Carta de porte aéreo".substring(5);
                break;
            case "07":
                des = "07 - Nota de Crédito".substring(5);
                break;
            case "08":
                des = "08 - Nota de Débito".substring(5);
                break;
            case "09":
                des = "09 - Guía de remisión remitente".substring(5);
                break;
            case "11":
                des = "11 - Póliza emitida por las Bolsas de Valores".substring(5);
                break;
            case "12":
                des = "12 - Ticket de máquina registradora".substring(5);
                break;
            case "13":
                des = "13 - Documento emitido por bancos, instituciones financieras, crediticias y de seguros que se encuentren bajo el control de la Superintendencia de Banca y Seguros".substring(5);
                break;
            case "14":
                des = "14 - Recibo servicios públicos".substring(5);
                break;
            case "15":
                des = "15 - Boletos emitidos por el servicio de transporte terrestre regular urbano de pasajeros y el ferroviario público de pasajeros prestado en vía férrea local".substring(5);
                break;
            case "16":
                des = "16 - Boleto de viaje emitido por las empresas de transporte público interprovincial de pasajeros".substring(5);
                break;
            case "18":
                des = "18 - Documentos emitidos por las AFP".substring(5);
                break;
            case "20":
                des = "20 - Comprobante de retención".substring(5);
                break;
            case "21":
                des = "21 - Conocimiento de embarque por el servicio de transporte de carga marítima".substring(5);
                break;
            case "23":
                des = "23 - Pólizas de Adjudicación por remate o adjudicación de bienes".substring(5);
                break;
            case "24":
                des = "24 - Certificado de pago de regalías emitidas por PERUPETRO S.A.".substring(5);
                break;
            case "27":
                des = "28 - Etiquetas por el pago de la Tarifa Unificada de Uso de Aeropuerto - TUUA".substring(5);
                break;
            case "30":
                des = ("30 - Documentos emitidos por las empresas que desempeñan el rol de adquiriente en los sistemas de pago mediante tarjetas de crédito y débito, emitidas por bancos e instituciones financieras o crediticias, domiciliados o no en el país").substring(5);
                break;
            case "31":
                des = "31 - Guía de remisión transportista".substring(5);
                break;
            case "32":
                des = "37 - Documentos que emitan los concesionarios del servicio de revisiones técnicas".substring(5);
                break;
            case "40":
                des = "40 - Comprobante de Percepción".substring(5);
                break;
            case "41":
                des = "41 - Comprobante de Percepción - Venta interna ( físico - formato impreso)".substring(5);
                break;
            case "43":
                des = "43 - Boleto de compañías de aviación transporte aéreo no regular".substring(5);
                break;
            case "44":
                des = "44 - Billetes de lotería, rifas y apuestas".substring(5);
                break;
            case "45":
                des = "45 - Documentos emitidos por centros educativos y culturales, universidades, asociaciones y fundaciones".substring(5);
                break;
            case "49":
                des = "49 - Constancia de Depósito - IVAP (Ley 28211)".substring(5);
                break;
            case "56":
                des = "56 - Comprobante de pago SEAE".substring(5);
                break;
            case "71":
                des = "71 - Guía de remisión remitente complementaria".substring(5);
                break;
            case "72":
                des = "72 - Guía de remisión transportista complementaria".substring(5);
                break;
            case "87":
                des = "87 - Nota de crédito especial".substring(5);
                break;
            case "88":
                des = "88 - Nota de débito especial".substring(5);
                break;
            // The "00" entry has no prefix and is returned whole.
            case "00":
                des = "TOTALES";
                break;
            default:
                break;
        }
        // des starts as "" and is only ever given non-null literals, so the result is the
        // description or "".
        return des != null && !des.isEmpty() ? des : "";
    }

    /**
     * The pag, limit and filter values are handed on unchanged; the paginator always goes back to
     * page 0, and failures are logged rather than passed to the caller.
     */
    public void fillTable(int tipo, int pag, int limit, String codtipo, String numserie, String numcliente) {
        try {
            initPaginator(0, tipo, codtipo, numserie, numcliente);
        } catch (ExceptionArchivos | ExceptionBD | ExceptionSinPermiso e) {
            LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
            e.printStackTrace();
        }
    }

    public void fillTablePaginator(int pag, int limit, String codtipo, String numserie, String numcliente, String tipoCarga) throws ExceptionArchivos, ExceptionBD, ExceptionSinPermiso {

    }

    /**
     * Fills the type combo with whatever obtenerListaTipoDocumento returns, after the default
     * entry.
     */
    private void llenarCombos() {
        poblarComboBox(this.cbTipoDocumento, obtenerListaTipoDocumento());

    }

    /**
     * Clears the combo, installs ComboItemConverter for display, puts the default ("",
     * "Seleccionar") entry at index 0 and then appends the given items; the raw List is not
     * checked, so any non-ComboItem element fails only when used.
     */
    public static void poblarComboBox(ComboBox<ComboItem> combobox, List items) {

        combobox.getItems().clear();
        //Creando convertidor de ComboBox
        combobox.setConverter(new ComboItemConverter());
        //Primer Combo Vacio
        combobox.getItems().add(new ComboItem(COMBO_DEFAULT_VALUE, COMBO_DEFAULT_DESC));
        // Para agregar items a la fuente de datos
        combobox.getItems().addAll(items);
        // Selecting index 0 is what keeps getTipoCP from meeting a null selection.
        combobox.getSelectionModel().select(0);
    }


    /**
     * The lambda captures the arguments as they are at call time, not the live field values, and
     * each call adds one more listener, so after n calls a single page change refills n times.
     */
    public void initListenerPaginator(int tipo, String codtipo, String numserie, String numcliente, String estado) {
        paginador.currentPageIndexProperty().addListener(
                (ChangeListener) (observable, oldValue, newValue)
                        -> fillTable(tipo, ((Number) newValue).intValue(), ROWS_PER_PAGE, codtipo, numserie, numcliente));
    }

    /**
     * Registra los listeners de filtro del combo y de los campos de texto.
     **/
    void initListeners() {
        // The new value is cast and dereferenced, so the combo must not hold null while this
        // listener is attached.
        cbTipoDocumento.valueProperty()
                .addListener((ChangeListener) (observable, oldValue, newValue) -> {
                            if (((ComboItem) newValue).getValor().equals(COMBO_DEFAULT_VALUE)) {
                                // Clearing the text fields fires their own listeners first, each
                                // refilling with the empty-field case, before the fill on the next
                                // line runs with every filter empty.
                                txtNroSerie.clear();
                                txtNroDoc.clear();
                                fillTable(0, PAGE_TABLE, ROWS_PER_PAGE, getTipoCP(), getNumSerie(), getNumCliente());
                                // CASO is updated only after the fill, so during fillTable it
                                // still holds the previous case.
                                CASO = CASO_SINFILTRO;
                            } else {
                                fillTable(getCasoFiltroCombo(), PAGE_TABLE, ROWS_PER_PAGE, getTipoCP(), getNumSerie(), getNumCliente());
                                CASO = getCasoFiltroCombo();
                            }
                        }
                );


        // Filters on the client field. Text that is blank after trimming recomputes the case
        // without the client, and text of two or more characters adds it; a single character
        // changes nothing. Two or more spaces meet both tests and fill twice.
        txtNroDoc.textProperty().addListener((ChangeListener) (observable, oldValue, newValue) -> {

            if (((String) newValue).trim().equals("")) {
                fillTable(getCasoFiltroNumClientevacio(), PAGE_TABLE, ROWS_PER_PAGE, getTipoCP(), getNumSerie(), getNumCliente());
                CASO = getCasoFiltroNumClientevacio();
            }


            if (((String) newValue).length() >= 2) {
                fillTable(getCasoFiltroNumCliente(), PAGE_TABLE, ROWS_PER_PAGE, getTipoCP(), getNumSerie(), getNumCliente());
                CASO = getCasoFiltroNumCliente();

            }
        });

        // Same scheme for the series field, but text must reach three characters before the series
        // becomes part of the filter.
        txtNroSerie.textProperty().addListener((ChangeListener) (observable, oldValue, newValue) -> {

            if (((String) newValue).trim().equals("")) {
                fillTable(getCasoFiltroNumSerievacio(), PAGE_TABLE, ROWS_PER_PAGE, getTipoCP(), getNumSerie(), getNumCliente());
                CASO = getCasoFiltroNumSerievacio();
            }


            if (((String) newValue).length() >= 3) {
                fillTable(getCasoFiltroNumSerie(), PAGE_TABLE, ROWS_PER_PAGE, getTipoCP(), getNumSerie(), getNumCliente());
                CASO = getCasoFiltroNumSerie();
            }

        });
    }

    /**
     * Returns a new list with no items added, so the combo ends up holding only the default entry;
     * the catch logs any failure and still returns that list.
     */
    public List<ComboItem> obtenerListaTipoDocumento() {
        List<ComboItem> listaItems = new ArrayList<>();
        try {
            System.out.println(listaItems.size());
        } catch (Exception e) {
            System.out.println("Ocurrio un error al intentar obtener los parametros" + e);
            LOGGER.error("NO SE PUDO OBTENER LA LISTA DE TIPO DE DOCUMENTO: " + e);
        }
        return listaItems;
    }

    /**
     * Returns the same fixed six-digit string on every call, whatever the current clock reads.
     */
    public String obtenerPeriodo() {
        String pattern = "yyyyMM";
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern(pattern);
        return "202101";
    }

    public void mostrarBotones() {
    }

    /**
     * Runs synchronously on the calling thread and sends one file with the tus protocol,
     * authenticated with the access token held by IntegradorDesktopApp.
     */
    public void incorporarPreliminar(){

        String access_token = IntegradorDesktopApp.token.getAccess_token();
        String url = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptorpropuesta/web/propuesta/upload";
        String uploadUrl;
        uploadUrl = url;
        try {
            // Create a new Tus client.
            final TusClient client = new TusClient();

            // The creation URL is where the first POST goes; the memory store keeps upload URLs
            // only for the life of this client, so a later call makes a new client and cannot
            // resume an earlier upload.
            client.setUploadCreationURL(new URL(uploadUrl));
            // Enable resumable uploads by storing the upload URL in memory
            client.enableResuming(new TusURLMemoryStore());
            // Sent as HTTP headers on every tus request; numTicket and nomArchivo are sent as they
            // currently stand, with no check on their values.
            HashMap<String, String> map = new HashMap<>();
            map.put("numTicket", numTicket);
            map.put("desNombreArchivo", nomArchivo);
            map.put("Authorization", "bearer " + access_token);

            client.setHeaders(map);

            String fileZip ="";
            File file = new File(fileZip);

            TusUpload upload = new TusUpload(file);

            LOGGER.info("Starting upload...");

            // Retries are left to TusExecutor, which calls makeAttempt again on retryable
            // failures.
            TusExecutor executor = new TusExecutor() {
                @Override
                protected void makeAttempt() throws ProtocolException, IOException {
                    // If the memory store already has a URL for this upload's fingerprint the
                    // upload resumes from the server's offset; otherwise a new upload is created.
                    TusUploader uploader = client.resumeOrCreateUpload(upload);

                    // Configure to upload 1KB chunks
                    uploader.setChunkSize(1024);
                    // Each write to the connection is 1024 bytes, and one PATCH request carries at
                    // most 4 * 1024 * 1024 = 4194304 bytes before a new request is opened.
                    uploader.setRequestPayloadSize(4 * 1024 * 1024);

                    // Progress is logged before each chunk: 512 of 2048 bytes gives 512 / 2048 *
                    // 100 = 25.0; uploadChunk returns -1 once the whole file has been sent, which
                    // ends the loop.
                    do {
                        // Calculate the progress using the total size of the uploading file and
                        // the current offset.
                        long totalBytes = upload.getSize();
                        long bytesUploaded = uploader.getOffset();
                        // A zero-byte file gives 0.0 / 0 = NaN, which is logged without error.
                        double progress = (double) bytesUploaded / totalBytes * 100;
                        LOGGER.info("Upload at %06.2f%%.\n" + progress);
                        System.out.printf("Upload at %06.2f%%.\n", progress);
                    } while (uploader.uploadChunk() > -1);

                    // Allow the HTTP connection to be closed and cleaned up
                    uploader.finish();

                    LOGGER.info("Upload finished.");
                }
            };
            //Repeat attempt in case of error
            executor.setDelays(new int[]{3 * 1000, 6 * 1000, 9 * 1000, 12 * 1000, 150, 8 * 1000, 21 * 1000});
            // makeAttempts tries once and then once more per delay, waiting the listed
            // milliseconds in order (3000, 6000 and so on), so seven delays allow up to eight
            // attempts.
            executor.makeAttempts();

        } catch (Exception e) {
            // Any failure (bad URL, I/O, protocol, or attempts used up) is only logged, so the
            // caller cannot tell whether the upload succeeded.
            LOGGER.error("ERROR EN EL SERVICIO ENVIOS/FILE :" +e);
            e.printStackTrace();
        }

    }

    public void generarConstanciaEnvio(){

    }

    /**
     * Listeners are kept in a list, so adding the same one twice makes it run twice on each
     * notification.
     */
    public void addListener(TabCargaService event) {
        events.add(event);
    }

    /**
     * Calls each registered listener in the order it was added; a listener that throws stops the
     * ones after it.
     */
    public void fireAcutalizaLista() {
        for (TabCargaService event : events) {
            event.fireAcutalizaLista();
        }
    }



}
