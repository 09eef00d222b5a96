/*
 * Drives the "Consultas y descargas" tab: seven labels each open one view into
 * ControladorTabInformacionGestion's shared tabConsultaDescarga. Each open method loads its view
 * through ContenedorVistasSire, prepares the view's controller with a fixed sequence of calls,
 * anchors the root AnchorPane on all four sides, and sets it as the tab's content. Any exception
 * is logged and printed, and when it happens before setContent the tab keeps its previous view.
 * abrirDescargaPersonalizada shows an alert instead of the view when ControladorSeleccion's
 * SERVIDOR flag is true. The controller registers itself with ControllerDispatcherService so other
 * screens can reach it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.RVIENoIncluidosProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorTabConsultasDescargas extends ControladorFormularioMIGE {
    /**
     * Dispatcher singleton, used to register this controller and to reach
     * ControladorTabInformacionGestion, whose tabConsultaDescarga receives every view.
     */
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    public static final String EXTENSION_ARCHIVO = "txt";
    public static final String ALERTA_TITULO_MENU_ALERTA = "MENSAJE DE ALERTA";

    int CASO = 0;
    OpenModal openM = new OpenModal();

    @FXML private ComboBox<ComboItem> cbTipoDocumento;
    @FXML
    private Pagination paginador;
    @FXML private Button btnDescargarCP;
    @FXML private Button btnDescargarObs;
    @FXML private Button btnDescargarExcel;
    @FXML private Button btnAceptarProp;
    @FXML private Button btnComplementarCF;
    @FXML Button btnRechazo;
    @FXML AnchorPane panel_principal;
    @FXML private HBox hbSerie;
    @FXML private static Label labelTipo;
    @FXML public Label lblCantCP;
    @FXML public Label lblConstanciasRecepcion;
    @FXML public Label lblEstadoTicket;
    @FXML public Label lblDescargaRegistro;
    @FXML public Label lblReporteInconsistencias;
    @FXML public Label lblDescargaCar;
    @FXML public Label lblDescargaPersonalizada;
    @FXML public Label lblReportesExportadores;
    @FXML private TableView<RVIENoIncluidosProperty> tblvDetalle;
    @FXML public TextField txtSerieNumero;
    @FXML public TextField txtNroDoc;

    //Configuracion para el formato de la busqueda de la informacion en el paginador
    //Se maneja las diferentes combinaciones de como puede buscar informacion el usuario
    //Se define combinaciones de acuerdo a tipo comprobante, la serie, numero y la suma de estas combinaciones
    public static final int ROWS_PER_PAGE = 50;
    //FORMATO DE BUSQUEDA, CONTROLAN COMO ES LA BUSQUEDA DE INFORMACION CONFORME SELECCIONA EL USUARIO
    public static int PAGE_TABLE = 0;
    public static int CASO_SINFILTRO = 0;
    public static int CASO_TIPOCP = 1;
    public static int CASO_NUMSERIE = 2;
    public static int CASO_NUMCLIENTE = 3;
    public static int CASO_TIPOCP_NUMSERIE = 4;
    public static int CASO_TIPOCP_NUMCLIENTE = 5;
    public static int CASO_NUMSERIE_NUMCLIENTE = 6;
    public static int CASO_TIPOCP_NUMCLIENTE_NUMSERIE = 7;

    @Override
    public void initialize(URL url, ResourceBundle resources) {
        // Registers only when the dispatcher holds no instance yet, so an earlier registration is
        // kept.
        if(controllers.getControladorTabConsultasDescargas() == null) {
            controllers.setControladorTabConsultasDescargas(this);
        }

        // Every label targets the same tab, so each click replaces whatever view that tab was
        // showing.
        lblConstanciasRecepcion.setOnMouseClicked(event -> abrirConstanciaRecepcionCP());
        lblEstadoTicket.setOnMouseClicked(event -> abrirEstadoEnvioTicket());
        lblDescargaRegistro.setOnMouseClicked(event -> abrirDescargaRegistro());
        lblReporteInconsistencias.setOnMouseClicked(event -> abrirReporteInconsistencias());
        lblDescargaCar.setOnMouseClicked(event -> abrirDescargaCAR());
        lblDescargaPersonalizada.setOnMouseClicked(event -> abrirDescargaPersonalizada());
        lblReportesExportadores.setOnMouseClicked(event -> abrirReportesExportadores());
    }

    public void abrirConstanciaRecepcionCP() {
        try {
            // The controller calls below run before the panel is placed in the tab: periods first,
            // then clearing, then the initial search.
            FXMLArchivo<ControladorConsultaConstanciaRecepcion> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorConsultaConstanciaRecepcion.class, RutasFormulario.PATH_CONSTANCIAS_RECEPCION);
            fxml.getController().inicializarValorPeriodos();
            fxml.getController().limpiarInit();

            fxml.getController().buscarConsultaConstanciaRecepcionInicioInitTab();

            // The view's root must be an AnchorPane; any other type throws ClassCastException,
            // which the catch logs, leaving the tab unchanged.
            AnchorPane panel = (AnchorPane) fxml.getRoot();
            // Zero anchors on all four sides pin the panel to every edge of an AnchorPane parent.
            AnchorPane.setBottomAnchor(panel,0.0);
            AnchorPane.setTopAnchor(panel,0.0);
            AnchorPane.setLeftAnchor(panel,0.0);
            AnchorPane.setRightAnchor(panel,0.0);
            // setContent is the last step, so a failure anywhere above leaves the tab's previous
            // view in place.
            ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(panel);
        }catch (Exception e) {
            // Errors are only logged and printed; the user sees no alert.
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
    }

    public void abrirEstadoEnvioTicket() {
        try {
            //Cargamos el FXML con sus respectivos controladores y sus recursos (CSS, Img, etc)
            FXMLArchivo<ControladorEstadoEnvioTicket> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorEstadoEnvioTicket.class, RutasFormulario.PATH_ESTADO_ENVIO_TICKET);
            // The search starts at page 0, and the ticket-number field is emptied first, so the
            // view opens without a number left over from earlier use.
            int pag = 0;
            fxml.getController().inicializarValorPeriodos();
            fxml.getController().txtNumTicket.setText("");
            fxml.getController().buscarEstadoEnvioTicket(pag);

            AnchorPane panel = (AnchorPane) fxml.getRoot();
            AnchorPane.setBottomAnchor(panel,0.0);
            AnchorPane.setTopAnchor(panel,0.0);
            AnchorPane.setLeftAnchor(panel,0.0);
            AnchorPane.setRightAnchor(panel,0.0);
            ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(panel);
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
    }

    public void abrirDescargaRegistro() {
        try {
            //Cargamos el FXML con sus respectivos controladores y sus recursos (CSS, Img, etc)
            FXMLArchivo<ControladorDescargaRegistroRVIE> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorDescargaRegistroRVIE.class, RutasFormulario.PATH_DESCARGA_REGISTRO);

            // Order here: periods, then table clearing, then the initial search.
            fxml.getController().inicializarValorPeriodos();
            fxml.getController().limpiarTabla();
            fxml.getController().buscarInitTab();

            AnchorPane panel = (AnchorPane) fxml.getRoot();
            AnchorPane.setBottomAnchor(panel,0.0);
            AnchorPane.setTopAnchor(panel,0.0);
            AnchorPane.setLeftAnchor(panel,0.0);
            AnchorPane.setRightAnchor(panel,0.0);
            ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(panel);
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
    }

    public void abrirReporteInconsistencias() {
        try {
            //Cargamos el FXML con sus respectivos controladores y sus recursos (CSS, Img, etc)
            FXMLArchivo<ControladorReportesInconsistencias> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorReportesInconsistencias.class, RutasFormulario.PATH_REPORTE_INCONSISTENCIAS);

            // Unlike the other views, clearing runs before the periods are initialized, and only
            // then the initial search.
            fxml.getController().limpiarInit();
            fxml.getController().inicializarValorPeriodos();
            fxml.getController().buscarRegistrosInconsistenciaInit();

            AnchorPane panel = (AnchorPane) fxml.getRoot();
            AnchorPane.setBottomAnchor(panel,0.0);
            AnchorPane.setTopAnchor(panel,0.0);
            AnchorPane.setLeftAnchor(panel,0.0);
            AnchorPane.setRightAnchor(panel,0.0);
            ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(panel);
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
    }

    public void abrirReportesExportadores() {
        try {
            //Cargamos el FXML con sus respectivos controladores y sus recursos (CSS, Img, etc)
            FXMLArchivo<ControladorReportesExportadores> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorReportesExportadores.class, RutasFormulario.PATH_REPORTES_EXPORTADORES);

            fxml.getController().inicializarValorPeriodos();
            fxml.getController().limpiarTabla();
            // First load requests 0 with ROWS_PER_PAGE, i.e. 50 rows.
            fxml.getController().buscarRegistrosInit(0, ROWS_PER_PAGE);


            AnchorPane panel = (AnchorPane) fxml.getRoot();
            AnchorPane.setBottomAnchor(panel,0.0);
            AnchorPane.setTopAnchor(panel,0.0);
            AnchorPane.setLeftAnchor(panel,0.0);
            AnchorPane.setRightAnchor(panel,0.0);
            ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(panel);
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
    }

    public void abrirDescargaCAR() {
        try {
            //Cargamos el FXML con sus respectivos controladores y sus recursos (CSS, Img, etc)
            FXMLArchivo<ControladorDescargaCAR> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorDescargaCAR.class, RutasFormulario.PATH_DESCARGA_CAR);

            //Periodos
            fxml.getController().inicializarPeriodos();

            AnchorPane panel = (AnchorPane) fxml.getRoot();
            AnchorPane.setBottomAnchor(panel,0.0);
            AnchorPane.setTopAnchor(panel,0.0);
            AnchorPane.setLeftAnchor(panel,0.0);
            AnchorPane.setRightAnchor(panel,0.0);
            ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(panel);
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
    }

    public void abrirDescargaPersonalizada() {
        try {
            // The view is loaded before the SERVIDOR check, so a load failure is logged even when
            // the option ends up blocked.
            FXMLArchivo<ControladorDescargaPersonalizadaCompleta> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorDescargaPersonalizadaCompleta.class, RutasFormulario.PATH_DESCARGA_PERSONALIZADA_COMPLETA);
            // When the selection controller's SERVIDOR flag is true, only the alert is shown and
            // the tab keeps its current content.
            if(ControllerFactory.getControladorSeleccion().SERVIDOR) {
                LOGGER.debug("No habilitado............");
                // The alert is shown over the scene of the clicked label (the view that is in the window).
                Utilitario.mostrarMensajeAlerta(lblDescargaPersonalizada.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Esta opcion solo se encuentra habilitada para el entorno de trabajo Local.");
            }else {
                // Initial values are assigned before the panel is attached, the same
                // prepare-then-show order the other views use.
                fxml.getController().asignarValoresIniciales();
                AnchorPane panel = (AnchorPane) fxml.getRoot();
                AnchorPane.setBottomAnchor(panel,0.0);
                AnchorPane.setTopAnchor(panel,0.0);
                AnchorPane.setLeftAnchor(panel,0.0);
                AnchorPane.setRightAnchor(panel,0.0);
                ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(panel);
            }
        }catch (Exception e) {
            // Covers failures in loading, in the SERVIDOR check and in attaching the panel alike.
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
    }

}
