/*
 * Shows, in a paged JavaFX table, the adjustment records of an earlier period for the logged-in
 * user's RUC, fetched page by page through ReporteAjustePostPerAnteFacade. It also lets the user
 * request an individual or a consolidated Excel export, which the facade answers with a ticket
 * number, or return to the download-registry view. The caller must first invoke
 * cargarListadoPeriodosAnterior, which stores the period in periodoSel and loads page 0. After
 * that, each paginator page change calls fillTable, and fillTable calls initPaginator to refresh
 * the page count and the row-range label. periodoSel, the static origin code and the static
 * process codes are the state that the listener, the loaders and both export actions share.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriorLibroPerAnt;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.ReporteAjustePostPerAnteFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.RVIEAjustePosteriorPeriodoProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FuncionesAuxilares;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * The first instance whose initialize runs is recorded in ControllerDispatcherService, so other
 * controllers reach this screen through the dispatcher rather than by holding a reference.
 */
public class ControladorReporteAjustePerAnteriorF1 extends ControladorFormularioMIGE {
    /**
     * Process-wide dispatcher. It is used both to register this controller and to find the tab
     * controller when navigating back.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    private final FuncionesAuxilares funcionesAuxilares = FuncionesAuxilares.INSTANCIA;
    public static final String EXTENSION_ARCHIVO = "txt";
    public static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";
    int CASO;
    OpenModal openM;
    @FXML
    private ComboBox<ComboItem> cbTipoDocumento;
    @FXML
    private Pagination paginador;
    @FXML
    private Button btnRegresar;
    @FXML
    private Button btnDescargarIndividual;
    @FXML
    private Button btnDescargarConsolidada;
    @FXML
    AnchorPane panel_principal;

    @FXML
    private HBox hbSerie;
    @FXML
    private static Label labelTipo;
    @FXML
    public Label lblCantCP;

    @FXML
    public Label lblNroRuc1;
    @FXML
    public Label lblPeriodo;

    @FXML
    private TableView<RVIEAjustePosteriorPeriodoProperty> tblvDetalleAjustPostPeriodoAnteriorF1;

    @FXML
    public TextField txtSerieNumero;

    @FXML
    public TextField txtNroDoc;

    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colTipoReporte;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colPeriodo;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colNumCorre;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colFechaEmi;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colFechaVcto;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colTipoCP;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colSerie;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colNumCpIni;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colNroFinal;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colTipoDoc;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colNroDocIde;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colApell;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colValoFacExp;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colBIGravada;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colDsctoBI;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colIGV;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colDsctoIGV;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colMtoExonerado;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colMtoInafecto;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colISC;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colBIGrav;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colIVAP;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colICBPER;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colOtroTrib;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colTotalCP;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colMoneda;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colTipoCambio;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colFecEmiDocModi;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colTipoCpModi;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colSerieCpModi;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colNroCPModi;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colTipoNota;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colEticon;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colIdMedioPago;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colCar;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colEstadoOper;
    @FXML
    TableColumn<RVIEAjustePosteriorPeriodoProperty, String> colCLU;

    private ReporteAjustePostPerAnteFacade reporAjustePostPerAnteFacade;
    /**
     * Working buffer that fillTable clears and rebuilds on every load, then copies into the
     * table's items. The table never shares this list.
     */
    private final ObservableList<RVIEAjustePosteriorPeriodoProperty> listaAjustePosterior;
    /**
     * Used both as the limit sent with each list request and as the page size in initPaginator's
     * arithmetic, so the two always agree.
     */
    public static final int ROWS_PER_PAGE = 20;
    /**
     * Static and shared by all instances; its only use in this class is the decrement in fillTable
     * when a non-first page comes back empty.
     */
    public static int PAGE_TABLE;
    public static int CASO_SINFILTRO;
    public static int CASO_NUMSERIE;
    /**
     * Origin code sent with every list request from fillTable. The static block sets it to "1".
     */
    public static String codOrigen;
    public static final int UNO = 1;
    /**
     * Selected period as an integer with its hyphens removed, for example "2023-05" becomes
     * 202305. A value of 0 means no period has been loaded yet, and the paginator listener then
     * does nothing.
     */
    public int periodoSel;

    /**
     * Process codes passed to generarReportePostPerAnt. The only difference between the
     * consolidated and individual exports is which of these two codes is sent ("20" or "21", set
     * in the static block).
     */
    public static String COD_PROCESO_DESCARGA_CONSOLIDADA;
    public static String COD_PROCESO_DESCARGA_INDIVIDUAL;

    /**
     * Instance state starts empty; the facade comes from its singleton, so every instance of this
     * controller talks to the same facade.
     */
    public ControladorReporteAjustePerAnteriorF1() {
        this.CASO = 0;
        this.openM = new OpenModal();
        this.reporAjustePostPerAnteFacade = ReporteAjustePostPerAnteFacade.getInstance();
        this.listaAjustePosterior = FXCollections.observableArrayList();
        this.periodoSel = 0;
    }

    /**
     * Wiring happens before any data arrives: the columns are bound first so rows added later
     * render correctly. If the dispatcher already holds a controller, this instance is not
     * registered, and dispatcher callers keep using the older one.
     */
    public void initialize(URL location, ResourceBundle resources) {
        if (this.controllers.getControladorReporteAjustePerAnteriorF1() == null) {
            this.controllers.setControladorReporteAjustePerAnteriorF1(this);
        }
        this.configureCollumns();
        this.btnRegresar.setOnAction((event) -> {
            this.backStackDescargaRegistro();
        });
        this.btnDescargarIndividual.setOnAction((event) -> {
            this.descargarReporteIndiv();
        });
        this.btnDescargarConsolidada.setOnAction((event) -> {
            this.descargarReporteConsolidado();
        });
        // Page changes reload data only after a period has been chosen. The period is passed as
        // String.valueOf(periodoSel), for example "202305", which has no hyphen left for fillTable
        // to strip.
        this.paginador.currentPageIndexProperty().addListener((obs, oldValue, newValue) -> {
            if (this.periodoSel != 0) {
                this.fillTable(newValue.intValue(), ROWS_PER_PAGE, String.valueOf(this.periodoSel));
            }
        });
        System.out.println("controladorInical");
    }

    /**
     * Requests an individual Excel export for the current periodoSel and shows the returned ticket
     * number in an alert. A missing "numTicket" entry or a facade failure raises an exception that
     * is only printed, so the user then sees no message.
     */
    public void descargarReporteIndiv() {
        try {
            Map<String, Object> datos = this.reporAjustePostPerAnteFacade.generarReportePostPerAnt(Utilitario.obtenerUsuarioBean().getNumRUC(), this.periodoSel, COD_PROCESO_DESCARGA_INDIVIDUAL, ConstantesFormulario.COD_TIPO_ARCHIVO_EXCEL);
            // The placeholder "{numeroTicket}" in the message text is replaced with this value,
            // for example ticket 123 gives "...ticket generado es 123, ...".
            String numTicket = datos.get("numTicket").toString();
            Utilitario.mostrarMensajeAlerta(btnDescargarConsolidada.getScene(), "ERROR", null, "Se ha generado un ticket para realizar la exportación. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}", numTicket));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Entry point for showing a period. The period is expected in a hyphenated numeric form, for
     * example "2023-05" gives periodoSel 202305. A non-numeric value makes parseInt throw
     * NumberFormatException, which is not caught here.
     */
    public void cargarListadoPeriodosAnterior(String periodo) {
        this.periodoSel = Integer.parseInt(periodo.replaceAll("-", ""));
        // Loads page 0 with the original hyphenated string, because fillTable strips hyphens
        // itself. The RUC and period labels are set after the load.
        this.fillTable(0, ROWS_PER_PAGE, periodo);
        this.lblNroRuc1.setText(Utilitario.obtenerUsuarioBean().getNumRUC());
        this.lblPeriodo.setText(String.valueOf(periodo));
    }

    /**
     * Same flow as descargarReporteIndiv, except that it sends the consolidated process code.
     */
    public void descargarReporteConsolidado() {
        try {
            Map<String, Object> datos = this.reporAjustePostPerAnteFacade.generarReportePostPerAnt(Utilitario.obtenerUsuarioBean().getNumRUC(), this.periodoSel, COD_PROCESO_DESCARGA_CONSOLIDADA, ConstantesFormulario.COD_TIPO_ARCHIVO_EXCEL);
            String numTicket = datos.get("numTicket").toString();
            Utilitario.mostrarMensajeAlerta(btnDescargarConsolidada.getScene(), "ERROR", null, "Se ha generado un ticket para realizar la exportación. El número de ticket generado es {numeroTicket}, para verificar el estado del ticket puede consultarlo a través de la opción Estado de envío de ticket RVIE".replace("{numeroTicket}", numTicket));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * pag is a zero-based page index and limit is the number of rows per page. The response
     * supplies both the rows and the total count, so the paginator is resized before the rows are
     * shown. Any failure is only logged, and whatever was updated before the failure stays on
     * screen.
     */
    public void fillTable(int pag, int limit, String periodo) {
        try {
            AjustePosteriorLibroPerAnt ajustePosteriorLibroPerAnt = this.reporAjustePostPerAnteFacade.listarReporteAjustePostPerAnt(Utilitario.obtenerUsuarioBean().getNumRUC(), Integer.parseInt(periodo.replace("-", "")), pag, limit, codOrigen);
            List<AjustePosteriorLibroPerAnt.registro> listaRegistros = ajustePosteriorLibroPerAnt.getRegistros();
            this.initPaginator(pag, ajustePosteriorLibroPerAnt.getPaginacion().getTotalRegistros());
            // A page past the first that returns no rows, for example after the total shrank,
            // decrements the shared PAGE_TABLE counter. The table is still cleared below.
            if (pag > 0 && listaRegistros.isEmpty()) {
                --PAGE_TABLE;
            }

            // Each record maps to one table row. Null amounts become "" through the ternary before
            // String.valueOf, so the cell shows blank instead of "null".
            this.listaAjustePosterior.clear();
            listaRegistros.forEach((dato) -> {
                // Arguments are positional and must follow the order of the
                // RVIEAjustePosteriorPeriodoProperty constructor. Two positions are the literal
                // "". The four modified-document values are blank when getDocumentoMod() is null,
                // and its date is formatted as yyyy-MM-dd.
                this.listaAjustePosterior.add(new RVIEAjustePosteriorPeriodoProperty(Utilitario.devolverVacio(dato.getPerTributario()),
                        Utilitario.devolverVacio(dato.getNumCorrAC()),
                        Utilitario.devolverVacio(dato.getFecEmision()), Utilitario.devolverVacio(dato.getFecVencPag()),
                        Utilitario.devolverVacio(dato.getCodTipoCDP()), Utilitario.devolverVacio(dato.getNumSerieCDP()),
                        Utilitario.devolverVacio(dato.getNumCDP()), Utilitario.devolverVacio(dato.getNumCDPRangoFinal()),
                        Utilitario.devolverVacio(dato.getCodTipoDocIdentidad()), Utilitario.devolverVacio(dato.getNumDocIdentidad()),
                        Utilitario.devolverVacio(dato.getNomRazonSocialCliente()), "",
                        Utilitario.devolverVacio(String.valueOf(dato.getMtoBIGravada() == null ? "" : dato.getMtoBIGravada())),
                        Utilitario.devolverVacio(String.valueOf(dato.getMtoDsctoBI() == null ? "" : dato.getMtoDsctoBI())),
                        Utilitario.devolverVacio(String.valueOf(dato.getMtoIGV() == null ? "" : dato.getMtoIGV())),
                        Utilitario.devolverVacio(String.valueOf(dato.getMtoDsctoIGV() == null ? "" : dato.getMtoDsctoIGV())),
                        Utilitario.devolverVacio(String.valueOf(dato.getMtoExonerado() == null ? "" : dato.getMtoExonerado())),
                        Utilitario.devolverVacio(String.valueOf(dato.getMtoInafecto() == null ? "" : dato.getMtoInafecto())),
                        String.valueOf(dato.getMtoISC() == null ? "" : dato.getMtoISC()),
                        String.valueOf(dato.getMtoBIIvap() == null ? "" : dato.getMtoBIIvap()),
                        String.valueOf(dato.getMtoIvap() == null ? "" : dato.getMtoIvap()),
                        String.valueOf(dato.getMtoIcbp() == null ? "" : dato.getMtoIcbp()),
                        String.valueOf(dato.getMtoOtrosTrib() == null ? "" : dato.getMtoOtrosTrib()),
                        String.valueOf(dato.getMtoTotalCP() == null ? "" : dato.getMtoTotalCP()),
                        String.valueOf(dato.getCodMoneda() == null ? "" : dato.getCodMoneda()),
                        String.valueOf(dato.getMtoTipoCambio() == null ? "" : dato.getMtoTipoCambio()),
                        Utilitario.devolverVacio(dato.getDocumentoMod() != null ? Utilitario.convertfechaDateToString(dato.getDocumentoMod().getFecEmisionMod(), "yyyy-MM-dd") : ""),
                        Utilitario.devolverVacio(dato.getDocumentoMod() != null ? dato.getDocumentoMod().getCodTipoCDPMod() : ""),
                        Utilitario.devolverVacio(dato.getDocumentoMod() != null ? dato.getDocumentoMod().getNumSerieCDPMod() : ""),
                        Utilitario.devolverVacio(dato.getDocumentoMod() != null ? dato.getDocumentoMod().getNumCDPMod() : ""),
                        "", Utilitario.devolverVacio(dato.getNumIncTC()),
                        Utilitario.devolverVacio(dato.getIndMedioPago()), dato.getCodCar(), dato.getCodAnotacion(),
                        Utilitario.devolverVacio(dato.getDesCampoLibre1())));
            });
            // The table's items are replaced wholesale rather than bound to the buffer, and
            // refresh forces the cells to re-read their values.
            this.tblvDetalleAjustPostPeriodoAnteriorF1.getItems().clear();
            this.tblvDetalleAjustPostPeriodoAnteriorF1.getItems().addAll(this.listaAjustePosterior);
            this.tblvDetalleAjustPostPeriodoAnteriorF1.refresh();
        } catch (Exception e) {
            LOGGER.error("ERROR AL EXTRAER LA DATA :" + e);
            e.printStackTrace();
        }

    }



    /**
     * Fetches the download-registry view and resets it (period values, table contents, initial
     * search) before showing it. It then anchors the view's root at zero on all four sides and
     * sets it as the content of the tabConsultaDescarga tab, found through the dispatcher.
     */
    private void backStackDescargaRegistro() {
        try {
            FXMLArchivo<ControladorDescargaRegistroRVIE> fxmlDescargaRegistroRVIE = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorDescargaRegistroRVIE.class,RutasFormulario.PATH_DESCARGA_REGISTRO);
            ( fxmlDescargaRegistroRVIE.getController()).inicializarValorPeriodos();
            ( fxmlDescargaRegistroRVIE.getController()).limpiarTabla();
            ( fxmlDescargaRegistroRVIE.getController()).buscarInitTab();
            // The root is cast to AnchorPane, so a view whose root is a different
            // node type fails here with ClassCastException, which the catch only logs.
            AnchorPane panel = (AnchorPane) fxmlDescargaRegistroRVIE.getRoot();
            AnchorPane.setBottomAnchor(panel, 0.0D);
            AnchorPane.setTopAnchor(panel, 0.0D);
            AnchorPane.setLeftAnchor(panel, 0.0D);
            AnchorPane.setRightAnchor(panel, 0.0D);
            controllers.getControladorTabInformacionGestion().tabConsultaDescarga.setContent(panel);
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }

    }

    /**
     * Each column bound here wraps one getter of the row in a new SimpleObjectProperty. The cell
     * therefore holds a snapshot of that value and shows changes only after the items are replaced
     * or the table is refreshed.
     */
    private void configureCollumns() {
        this.colPeriodo.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getPeriodo());
        });
        this.colNumCorre.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getNumCorre());
        });
        this.colFechaEmi.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getFecEmision());
        });
        this.colFechaVcto.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getFecVcto());
        });

        this.colTipoCP.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getTipoCP());
        });
        this.colSerie.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getSerieCdp());
        });
        this.colNumCpIni.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getNroInicial());
        });
        this.colNroFinal.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getNroFinal());
        });
        this.colTipoDoc.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getTipoDocI());
        });
        this.colNroDocIde.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getNroDocIden());
        });
        this.colApell.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getApellidos());
        });
        this.colValoFacExp.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getValorFacturadoExp());
        });
        this.colBIGravada.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getBiGravada());
        });
        this.colDsctoBI.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getDsctoBI());
        });
        this.colIGV.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getIGV());
        });
        this.colDsctoIGV.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getDsctoIGV());
        });
        this.colMtoExonerado.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getMtoExonerado());
        });
        this.colMtoInafecto.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getMtoInafecto());
        });
        this.colISC.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getISC());
        });
        // This column shows the IVAP taxable base (getBIgravIvap), which is a different value from
        // the general taxable base shown in colBIGravada.
        this.colBIGrav.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getBIgravIvap());
        });
        this.colIVAP.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getIVAP());
        });
        this.colICBPER.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getICBPER());
        });
        this.colOtroTrib.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getOtrosTribut());
        });
        this.colTotalCP.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getTotalCP());
        });
        this.colMoneda.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getMoneda());
        });
        this.colTipoCambio.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getTipoCambio());
        });
        this.colFecEmiDocModi.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getFecEmiDocModi());
        });
        this.colTipoCpModi.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getTipoCPModi());
        });
        this.colSerieCpModi.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getSerieCPModi());
        });
        this.colNroCPModi.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getNumCPModi());
        });
        this.colTipoNota.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getTipoNota());
        });
        this.colEticon.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getEticon());
        });
        this.colIdMedioPago.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getIdMedioPago());
        });
        this.colCar.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getCar());
        });
        this.colEstadoOper.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getEstadoOper());
        });
        this.colCLU.setCellValueFactory((cellData) -> {
            return new SimpleObjectProperty(cellData.getValue().getClu());
        });
    }

    /**
     * Derives the page count and the "from–to of total" label from the page index and the total.
     * Example with paginaActual 2 and totalFilas 45: inicio is 41, acumulado is 60, fin is 45, and
     * the page count is ceil(2.25) = 3, so the label reads "Mostrando del 41 al 45 de un total
     * 45". With totalFilas 0, inicio, fin and the page count are all 0, and the paginator is
     * hidden.
     */
    public void initPaginator(int paginaActual, int totalFilas) throws ExceptionArchivos, ExceptionBD, ExceptionSinPermiso {
        int filas = totalFilas;
        // Start of the range, 1-based, forced to 0 when there are no rows so that an empty result
        // does not read "del 1".
        int inicio = totalFilas == 0 ? totalFilas : paginaActual * ROWS_PER_PAGE + 1;
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGE;
        int fin = acumulado <= totalFilas ? acumulado : totalFilas;
        // Multiplying by 1.0 makes the division floating-point so that ceil rounds a partial last
        // page up; 41 rows give 3 pages, not 2.
        int totalPage = (int) Math.ceil(filas * 1.0D / ROWS_PER_PAGE);
        this.paginador.setPageCount(totalPage);
        // The index listener fires only when the value actually changes. A call from the listener
        // passes the index that is already set, so it does not trigger another load.
        this.paginador.setCurrentPageIndex(paginaActual);
        this.lblCantCP.setText(String.format("Mostrando del %s al %s de un total %s registro(s)", inicio, fin, filas));
        if (filas > 0) {
            this.paginador.setVisible(true);
        } else {
            this.paginador.setVisible(false);
        }

    }

    static {
        // Initial values of the static state: origin code "1", consolidated process "20",
        // individual process "21", and the counter and case constants.
        PAGE_TABLE = 0;
        CASO_SINFILTRO = 0;
        CASO_NUMSERIE = 2;
        codOrigen = "1";
        COD_PROCESO_DESCARGA_CONSOLIDADA = "20";
        COD_PROCESO_DESCARGA_INDIVIDUAL = "21";
    }
}
