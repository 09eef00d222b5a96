/*
 * Switches what the RCE form's tabs show. Each public navigation method gets a view and its typed
 * controller through obtenerController, calls one initialization method on that controller, and
 * then sets the prepared root as the content of a tab owned by a controller that
 * ControllerDispatcherService returns. Roots are prepared by panel, which styles and anchors them,
 * or by panelScroll, which also wraps them in a ScrollPane; the add and edit forms use
 * panelScroll. No state is shared between calls except the logger. Each navigation method catches
 * any Exception and logs it, so a failure before the final setContent leaves the tab showing its
 * previous content.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.AnchorPane;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorAgregarComprobantePreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorAgregarComprobantePropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorCompararDocumento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorConsultaConstanciaRecepcion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDescargaCAR;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDescargaConsolidadaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDescargaPersonalizadaCompleta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDescargaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDescargaRegistroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDescargaValidacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorEditarComprobantePreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorEditarComprobantePropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorEstadoEnvioTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreRegComprasAjustesPosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreRegComprasAjustesPosterioresAntRCNoDomic;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreRegComprasAjustesPosterioresPerAntSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreRegComprasAjustesPosterioresRCNoDomic;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreliminarRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreliminarRegistroCompras;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreliminarRegistroComprasNoDomic;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreliminarRegistroVentas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPropuestaCasillasPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPropuestaCasillasVistaComparada;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorReporteAjustePerAnteriorRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorReporteAjustesPosterioresRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorReporteCumplimiento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorReportesInconsistenciasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorResumenInconsistenciaCI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorResumenInconsistenciaGR;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorSeccPreliminarRegistroCompras;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabConsultasDescargas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabGeneracionRegistro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabPropuestaExcluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabPropuestaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRegistroRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PreliminarRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PropuestaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReportePropuestaCasillaProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReportePropuestaCasillaVistaComparadaProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Rutas;

/**
 * All members are static, so callers write Navigator.irX() with no instance, and the methods reach
 * the shared helpers through the class name.
 */
public class Navigator {

    /**
     * Log4j logger named after this class; the catch blocks write to it at error level, and
     * irDescargaPersonalizada also writes one debug line.
     */
    private static final Logger LOGGER = Logger.getLogger(Navigator.class);

    /**
     * Shows the PATH_PROPUESTA_EXCLUIDOS view in tabPropuesta of the register-generation tab
     * controller. iniciarExcluido runs before setContent, so a throw during initialization leaves
     * the tab unchanged; the error is logged and its stack trace printed.
     */
    public static void irExcluido() {
        try {
            // The class literal fixes the generic type, so getController() below returns
            // ControladorTabPropuestaExcluidos with no cast.
            FXMLArchivo<ControladorTabPropuestaExcluidos> fxml = Navigator
                .obtenerController(ControladorTabPropuestaExcluidos.class, RutasFormulario.PATH_PROPUESTA_EXCLUIDOS);
            fxml.getController().iniciarExcluido();
            // panel casts the root to AnchorPane; a root of any other type throws
            // ClassCastException here, and the catch below logs it.
            ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabPropuesta.setContent(Navigator.panel(fxml));
        } catch (Exception e) {
            // The logged message holds only e.toString(); the stack trace reaches standard error
            // only through the next line, not the log.
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
    }
    
    /**
     * Opens the add-receipt form in tabPropuesta, wrapped by panelScroll so the form can scroll
     * inside the tab. On failure it only logs, with no printed stack trace.
     */
    public static void irAgregarPropuesta() {
        try {
            final FXMLArchivo<ControladorAgregarComprobantePropuesta> fxml = Navigator
                .obtenerController(ControladorAgregarComprobantePropuesta.class,
                    RutasFormulario.PATH_AGREGAR_COMPROBANTE_PROPUESTA);
            
            fxml.getController().iniciarAgregarComprobante();
            
            // Replaces the current content of tabPropuesta, so the view set earlier there, for
            // example by irPropuesta, stops being shown; showing it again needs another navigation
            // call.
            ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabPropuesta.setContent(Navigator.panelScroll(fxml));
            
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }
    
    /**
     * Loads the PATH_COMPARAR_DOCUMENTO view, runs iniciarCompararDocumento with no arguments, and
     * puts the view in the same tabPropuesta used by irPropuesta and irExcluido, replacing
     * whichever of them was there.
     */
    public static void irCompararPropuesta(){
        try{
            final FXMLArchivo<ControladorCompararDocumento> fxml = Navigator
            .obtenerController(ControladorCompararDocumento.class, RutasFormulario.PATH_COMPARAR_DOCUMENTO);
        fxml.getController().iniciarCompararDocumento();
        
        ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabPropuesta.setContent(Navigator.panel(fxml));
        
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }
    
    /**
     * The indicador flag is passed unchanged to iniciarPropuesta, and that controller decides what
     * it does. Errors are logged and printed, and the tab keeps its old content.
     */
    public static void irPropuesta(boolean indicador) {
        try {
            final FXMLArchivo<ControladorTabPropuestaRCE> fxml = Navigator
                    .obtenerController(ControladorTabPropuestaRCE.class, RutasFormulario.PATH_TAB_PROPUESTA_RCE);

            fxml.getController().iniciarPropuesta(indicador);
            ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabPropuesta.setContent(Navigator.panel(fxml));

        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
    }
    
    /**
     * Targets tabGeneracionRegistro instead of tabPropuesta on the same tab controller. It loads
     * PATH_GENERACION_REGISTRO and calls iniciarGenerarRegistro, which is the same pair used by
     * irVistaGeneracionRegistro and irTabGeneracionRegistro.
     */
    public static void irGenerarRegistro() {
        try {
            final FXMLArchivo<ControladorTabGeneracionRegistro> fxml = Navigator
                    .obtenerController(ControladorTabGeneracionRegistro.class, RutasFormulario.PATH_GENERACION_REGISTRO);
            
            fxml.getController().iniciarGenerarRegistro();
            ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabGeneracionRegistro.setContent(Navigator.panel(fxml));

        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Shows the PATH_CONSULTA_CARGA_RCE view in tabConsultaDescarga of
     * getControladorTabInformacionGestion(). No initialization method is called, so the view
     * appears in whatever state its load left it.
     */
    public static void irConsultasDescagas(){
    try {
            final FXMLArchivo<ControladorTabConsultasDescargas> fxml = Navigator
                .obtenerController(ControladorTabConsultasDescargas.class,
                    RutasFormulario.PATH_CONSULTA_CARGA_RCE);
            ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(Navigator.panel(fxml));

        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
    }
    
    /**
     * Fills tabPreliminarRCE of the controller from getControladorTabPreliminar();
     * irAgregarPreliminar and irEditarPreliminar later replace this same content with a scrollable
     * form.
     */
    public static void irPreliminarRCE() {
        try {
            final FXMLArchivo<ControladorPreliminarRCE> fxml = Navigator
                    .obtenerController(ControladorPreliminarRCE.class, RutasFormulario.PATH_VISTA_PRELIMINAR_RCE);
            
            fxml.getController().iniciarPreliminarRCE();
            ControllerDispatcherService.getInstance().getControladorTabPreliminar().tabPreliminarRCE.setContent(Navigator.panel(fxml));
            
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }

    /**
     * tabConsultaDescarga is shared by this method and by the report, consolidated, RCE, receipt,
     * ticket, inconsistency, CAR, validation and personalized download methods below, so each call
     * replaces whatever view the last one placed.
     */
    public static void irDescargaRegistros(){
        try {
            final FXMLArchivo<ControladorDescargaRegistroRCE> fxml = Navigator
                .obtenerController(ControladorDescargaRegistroRCE.class,
                    RutasFormulario.PATH_DESCARGA_REGISTROS);
            // The controller is initialized with no arguments before its root is styled and placed
            // in the tab.
            fxml.getController().iniciarDescargaRegistroRCE();
            ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(Navigator.panel(fxml));
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ:" + e);
            e.printStackTrace();
        }
    }
    /**
     * Se agrega para mostrar la interfaz de Reporte Ajustes Posteriores
     */
     public static void irReporteAjustesPosteriores(){
         // iniciarReporteAjustePosterior takes no arguments here. If loading or initialization
         // throws, tabConsultaDescarga keeps its current view and the error is logged and printed.
         try {
             final FXMLArchivo<ControladorReporteAjustesPosterioresRCE> fxml = Navigator
                 .obtenerController(ControladorReporteAjustesPosterioresRCE.class,
                     RutasFormulario.PATH_REPORTE_AJUSTES_POSTERIORES_RCE);
             fxml.getController().iniciarReporteAjustePosterior();
             ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(Navigator.panel(fxml));
         } catch (Exception e) {
             LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ:" + e);
             e.printStackTrace();
         }
     }
     /**
     * Se agrega para mostrar la interfaz de Reporte Ajustes Periodos Anteriores
     */
     public static void irReporteAjustesPeriodosAnteriores(){
         // Loads PATH_REPORTE_AJUSTES_PERIODO_ANTERIORES_RCE and follows the same
         // initialize-then-place order into tabConsultaDescarga as the method above.
         try {
             final FXMLArchivo<ControladorReporteAjustePerAnteriorRCE> fxml = Navigator
                 .obtenerController(ControladorReporteAjustePerAnteriorRCE.class,
                     RutasFormulario.PATH_REPORTE_AJUSTES_PERIODO_ANTERIORES_RCE);             
             fxml.getController().iniciarReporteAjusteAnterior();
             ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(Navigator.panel(fxml));
         } catch (Exception e) {
             LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ:" + e);
             e.printStackTrace();
         }
     }
    /**
     * Places the PATH_DESCARGA_CONSOLIDADO view, after iniciarReporteConsolidado has run, in
     * tabConsultaDescarga.
     */
    public static void irDescargaConsolidado(){
        try {
            final FXMLArchivo<ControladorDescargaConsolidadaRCE> fxml = Navigator
                    .obtenerController(ControladorDescargaConsolidadaRCE.class,
                        RutasFormulario.PATH_DESCARGA_CONSOLIDADO); 
            fxml.getController().iniciarReporteConsolidado();
            ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(Navigator.panel(fxml));
            
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ" + e);
            e.printStackTrace();
        }
    }
    
    /**
     * Passes the caller's list of DescargaRegistroRCEProperty rows straight to iniciarReporteRCE.
     * This method neither copies nor checks the list, so that controller decides how an empty or
     * null list is handled.
     */
    public static void irDescargaRCE(List<DescargaRegistroRCEProperty> lista){
        try {
            final FXMLArchivo<ControladorDescargaRCE> fxml = Navigator
                    .obtenerController(ControladorDescargaRCE.class,
                        RutasFormulario.PATH_DESCARGA_RCE);
            fxml.getController().iniciarReporteRCE(lista);
            ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(Navigator.panel(fxml));                    
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ" + e);
            e.printStackTrace();
        }
    }
    
    /**
     * Shows the compared view in tabComprasIngresosDDJJ, after giving it the period string.
     * irResumenInconsistCI later replaces it in the same tab.
     */
    public static void irVistaComparada(String periodo){
        try{
            final FXMLArchivo<ControladorPropuestaCasillasVistaComparada> fxml = Navigator
                    .obtenerController(ControladorPropuestaCasillasVistaComparada.class, RutasFormulario.PATH_VISTA_COMPARADA);
                
                fxml.getController().iniciarPropuestaCasillaComparada(periodo);
                ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabComprasIngresosDDJJ.setContent(Navigator.panel(fxml));

        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }
    
    /**
     * Only method that targets tabReporteCumplimiento; it calls iniciarReporteCumplimiento again
     * each time it is invoked before placing the view.
     */
    public static void irVistaReporteCumplimiento(){
        try{
            final FXMLArchivo<ControladorReporteCumplimiento> fxml = Navigator
                    .obtenerController(ControladorReporteCumplimiento.class, RutasFormulario.PATH_VISTA_REPORTE_CUMPLIMIENTO);
                
                fxml.getController().iniciarReporteCumplimiento();
                ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabReporteCumplimiento.setContent(Navigator.panel(fxml));

        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }
    
    /**
     * Forwards the ReportePropuestaCasillaVistaComparadaProperty rows and the period, in that
     * order, to the controller, then places the view in tabComprasIngresosDDJJ, the tab
     * irVistaComparada also uses.
     */
    public static void irResumenInconsistCI(List<ReportePropuestaCasillaVistaComparadaProperty> lista, 
                                            String periodo){
        try{
            final FXMLArchivo<ControladorResumenInconsistenciaCI> fxml = Navigator
                    .obtenerController(ControladorResumenInconsistenciaCI.class,
                        RutasFormulario.PATH_RESUMEN_INCONSIST_DETALLADO_CI);
            fxml.getController().iniciarResumenInconsistenciaCI(lista,periodo);
            ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabComprasIngresosDDJJ.setContent(Navigator.panel(fxml));
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }
    
    /**
     * Counterpart of irResumenInconsistCI that takes ReportePropuestaCasillaProperty rows and
     * shows its view in tabGeneracionRegistro instead of tabComprasIngresosDDJJ.
     */
    public static void irResumenInconsistGR(List<ReportePropuestaCasillaProperty> lista,
                                            String periodo){
        try{
            final FXMLArchivo<ControladorResumenInconsistenciaGR> fxml = Navigator
                    .obtenerController(ControladorResumenInconsistenciaGR.class,
                        RutasFormulario.PATH_RESUMEN_INCONSIST_DETALLADO_GR);
            fxml.getController().iniciarResumenInconsistenciaGR(lista,periodo);
            ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabGeneracionRegistro.setContent(Navigator.panel(fxml));
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
        
    }
    /**
     * Add-receipt form for the preliminary tab. Like the proposal add form it goes through
     * panelScroll, and it replaces the view irPreliminarRCE placed in tabPreliminarRCE.
     */
    public static void irAgregarPreliminar(){
        try{
            final FXMLArchivo<ControladorAgregarComprobantePreliminar> fxml = Navigator
                .obtenerController(ControladorAgregarComprobantePreliminar.class,
                    RutasFormulario.PATH_AGREGAR_COMPROBANTE_PRELIMINAR);
            
            fxml.getController().iniciarAgregarComprobante();
            
            ControllerDispatcherService.getInstance().getControladorTabPreliminar().tabPreliminarRCE.setContent(Navigator.panelScroll(fxml));
            
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }
    
    /**
     * Forwards the selected period and register-type code, in that order, to
     * iniciarSeccPreliminarRegistrado, then shows the view in tabGeneracionRegistro.
     */
    public static void irSeccPreliminarRegCompras(String periodoSeleccionado, String codTipoRegistro){
        try{
            final FXMLArchivo<ControladorSeccPreliminarRegistroCompras> fxml = Navigator
                .obtenerController(ControladorSeccPreliminarRegistroCompras.class,
                    RutasFormulario.PATH_SECC_PRELIMINAR_REG_COMPRAS);
            
            fxml.getController().iniciarSeccPreliminarRegistrado(periodoSeleccionado, codTipoRegistro);
            
            ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabGeneracionRegistro.setContent(Navigator.panel(fxml));
            
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }
    
    /**
     * Loads PATH_GENERACION_REGISTRO and calls iniciarGenerarRegistro, as irGenerarRegistro does,
     * and puts the view in the same tab. Errors are logged without a printed stack trace.
     */
    public static void irVistaGeneracionRegistro(String periodoSeleccionado, String codTipoRegistro){
        try{
            final FXMLArchivo<ControladorTabGeneracionRegistro> fxml = Navigator
                    .obtenerController(ControladorTabGeneracionRegistro.class,
                        RutasFormulario.PATH_GENERACION_REGISTRO);
                
                fxml.getController().iniciarGenerarRegistro();
                
                ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabGeneracionRegistro.setContent(Navigator.panel(fxml));
            }catch (Exception e) {
                LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            }
    }
    /**
     * Same sequence as irGenerarRegistro with no arguments, except that a failure is only logged.
     */
    public static void irTabGeneracionRegistro(){
        try{
            final FXMLArchivo<ControladorTabGeneracionRegistro> fxml = Navigator
                .obtenerController(ControladorTabGeneracionRegistro.class,
                    RutasFormulario.PATH_GENERACION_REGISTRO);
            
            fxml.getController().iniciarGenerarRegistro();
            
            ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabGeneracionRegistro.setContent(Navigator.panel(fxml));
            
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }
    
    /**
     * The period and type code go to iniciarPreliminarRegistroVentas. Like the other methods here
     * that take these two strings, it puts its view in tabGeneracionRegistro.
     */
    public static void irPreliminarRegVentas(String periodoSeleccionado, String codTipoRegistro){
        try{
            final FXMLArchivo<ControladorPreliminarRegistroVentas> fxml = Navigator
                    .obtenerController(ControladorPreliminarRegistroVentas.class,
                    RutasFormulario.PATH_PRELIMINAR_REG_VENTAS);
            
            fxml.getController().iniciarPreliminarRegistroVentas(periodoSeleccionado, codTipoRegistro);
            
            ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabGeneracionRegistro.setContent(Navigator.panel(fxml));
            
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }
    
    /**
     * First of four adjustment views with the same two-string signature. Each loads its own path
     * and calls its own initializer, and all four share tabGeneracionRegistro, so only the last
     * one opened is visible.
     */
    public static void irSeccPreliminarAjustePosterior(String periodoSeleccionado, String codTipoRegistro){
        try{
            final FXMLArchivo<ControladorPreRegComprasAjustesPosteriores> fxml = Navigator
                    .obtenerController(ControladorPreRegComprasAjustesPosteriores.class,
                    RutasFormulario.PATH_VISTA_PRELIMINAR_AJUSTE_POSTERIOR);
           
           fxml.getController().iniciarPreliminarAjustePosterior(periodoSeleccionado, codTipoRegistro);

           ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabGeneracionRegistro.setContent(Navigator.panel(fxml));
            
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }
    /**
     * Loads PATH_VISTA_PRELIMINAR_AJUSTE_POSTERIOR_ND and passes the period and type code to
     * PreliminarAjustePosteriorND before showing the view.
     */
    public static void irSeccPreliminarAjustePosteriorND(String periodoSeleccionado, String codTipoRegistro){
        try{
            final FXMLArchivo<ControladorPreRegComprasAjustesPosterioresRCNoDomic> fxml = Navigator
                    .obtenerController(ControladorPreRegComprasAjustesPosterioresRCNoDomic.class,
                    RutasFormulario.PATH_VISTA_PRELIMINAR_AJUSTE_POSTERIOR_ND);
           
           fxml.getController().PreliminarAjustePosteriorND(periodoSeleccionado, codTipoRegistro);
           
           ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabGeneracionRegistro.setContent(Navigator.panel(fxml));
            
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }
    /**
     * Passes the period and type code to iniciarAjustPostAntSireRC, then replaces the content of
     * tabGeneracionRegistro.
     */
    public static void irSeccPreliminarAjustePosteriorAnt(String periodoSeleccionado, String codTipoRegistro){
        try{
            final FXMLArchivo<ControladorPreRegComprasAjustesPosterioresPerAntSIRE> fxml = Navigator
                    .obtenerController(ControladorPreRegComprasAjustesPosterioresPerAntSIRE.class,
                    RutasFormulario.PATH_VISTA_PRELIMINAR_AJUSTE_POSTERIOR_ANT);
           
           fxml.getController().iniciarAjustPostAntSireRC(periodoSeleccionado, codTipoRegistro);

           ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabGeneracionRegistro.setContent(Navigator.panel(fxml));
            
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }
    /**
     * Differs from the other three adjustment methods by sending a third argument that is fixed
     * inside the method, so callers cannot choose it.
     */
    public static void irSeccPreliminarAjustePosteriorAntND(String periodoSeleccionado, String codTipoRegistro){
        try{
            final FXMLArchivo<ControladorPreRegComprasAjustesPosterioresAntRCNoDomic> fxml = Navigator
                .obtenerController(ControladorPreRegComprasAjustesPosterioresAntRCNoDomic.class,
                    RutasFormulario.PATH_VISTA_PRELIMINAR_AJUSTE_POSTERIOR_ANT_ND);
             
             // INDICADOR TIPO AJUSTE POSTERIOR
             String indTipoAjustePosterior = "5";             
             
            // The fixed indicator string declared just above follows the period and type code as
            // the third argument. Changing it changes what every caller of this method gets.
            fxml.getController().iniciarAjustesPosterioresAntNDRegistro(periodoSeleccionado,
                                                                        codTipoRegistro,
                                                                        indTipoAjustePosterior);

           ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabGeneracionRegistro.setContent(Navigator.panel(fxml));
            
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }
    
    /**
     * Gives the period to iniciarCasilla and shows the PATH_PROPUESTA_CASILLA_PRELIMINAR view in
     * tabGeneracionRegistro.
     */
    public static void irPropuestaCasillaPreliminar(String periodo){
        try{
            final FXMLArchivo<ControladorPropuestaCasillasPreliminar> fxml = Navigator
                    .obtenerController(ControladorPropuestaCasillasPreliminar.class,
                    RutasFormulario.PATH_PROPUESTA_CASILLA_PRELIMINAR);
            
            fxml.getController().iniciarCasilla(periodo);
            
            ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabGeneracionRegistro.setContent(Navigator.panel(fxml));
            
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }
    
    /**
     * Prints the stack trace on failure, as irPreliminarRegistroComprasNoDomic below does, while
     * the neighboring section methods only log.
     */
    public static void irPreliminarRegistroCompras(String periodoSeleccionado, String codTipoRegistro){
        try{
            final FXMLArchivo<ControladorPreliminarRegistroCompras> fxml = Navigator
                .obtenerController(ControladorPreliminarRegistroCompras.class,
                    RutasFormulario.PATH_PRELIMINAR_REG_COMPRAS);
            
            fxml.getController().iniciarPreliminarRegistro(periodoSeleccionado, codTipoRegistro);
            
            ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabGeneracionRegistro.setContent(Navigator.panel(fxml));
            
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
    }
    
    /**
     * Same flow as irPreliminarRegistroCompras, using the PATH_PRELIMINAR_REG_COMPRAS_NO_DOMIC
     * view and iniciarPreliminarComprasNoDomic.
     */
    public static void irPreliminarRegistroComprasNoDomic(String periodoSeleccionado, String codTipoRegistro){
        try{
            final FXMLArchivo<ControladorPreliminarRegistroComprasNoDomic> fxml = Navigator
                .obtenerController(ControladorPreliminarRegistroComprasNoDomic.class,
                    RutasFormulario.PATH_PRELIMINAR_REG_COMPRAS_NO_DOMIC);
            
            fxml.getController().iniciarPreliminarComprasNoDomic(periodoSeleccionado, codTipoRegistro);
            
            ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabGeneracionRegistro.setContent(Navigator.panel(fxml));
            
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
    }
    
    // CONSTANCIAS DE RECEPCION DE CP
    public static void irConstanciaRecepcionCP(){
        // Shows the PATH_CONSTANCIAS_RECEPCION view in tabConsultaDescarga after
        // iniciarConstanciaRecepcion has run.
        try{
            final FXMLArchivo<ControladorConsultaConstanciaRecepcion> fxml = Navigator
                    .obtenerController(ControladorConsultaConstanciaRecepcion.class,
                        RutasFormulario.PATH_CONSTANCIAS_RECEPCION);
                fxml.getController().iniciarConstanciaRecepcion();
            ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(Navigator.panel(fxml));
            
        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
        
    }
    
    /**
     * Loads PATH_ESTADO_TICKET, runs iniciarEstadoEnvioTicket, and replaces the content of
     * tabConsultaDescarga.
     */
    public static void irEstadoEnvioTicket(){
        try{
            final FXMLArchivo<ControladorEstadoEnvioTicketRCE> fxml = Navigator
                .obtenerController(ControladorEstadoEnvioTicketRCE.class,
                    RutasFormulario.PATH_ESTADO_TICKET);
            fxml.getController().iniciarEstadoEnvioTicket();
            ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(Navigator.panel(fxml));

        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
    }
    
    /**
     * Loads PATH_REPORTE_INCONSISTENCIAS, runs iniciarReporteInconsistencia, and shows the view in
     * tabConsultaDescarga; a failure is logged and printed.
     */
    public static void irReporteInconsistencias(){
        
        try{
            final FXMLArchivo<ControladorReportesInconsistenciasRCE> fxml1 = Navigator
                       .obtenerController(ControladorReportesInconsistenciasRCE.class,
                                          RutasFormulario.PATH_REPORTE_INCONSISTENCIAS);
            fxml1.getController().iniciarReporteInconsistencia();
            ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(Navigator.panel(fxml1));

        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }        
        
    }
    
    /**
     * Loads PATH_DESCARGA_CAR, runs iniciarDescargaCar, and shows the view in tabConsultaDescarga.
     */
    public static void irDescargaCAR(){
        
        try{
            final FXMLArchivo<ControladorDescargaCAR> fxml = Navigator.obtenerController(ControladorDescargaCAR.class,
                                                                                         RutasFormulario.PATH_DESCARGA_CAR);
            fxml.getController().iniciarDescargaCar();
            ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(Navigator.panel(fxml));

        }catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }        
        
    }
    
    
    
    /**
     * Unlike the other navigation methods, this one reads the static
     * ControladorSeleccionEntorno.SERVIDOR flag first. When it is true, the view is loaded only so
     * its scene can be passed to an alert, and the view is never placed. When it is false, the
     * controller gets asignarValoresIniciales and the root is anchored inline, with the same steps
     * as panel, and shown in tabConsultaDescarga.
     */
    public static void irDescargaPersonalizada() {
        try {

            // Calls ContenedorVistasSire directly, which is what obtenerController delegates to,
            // so the result matches going through that helper.
            FXMLArchivo<ControladorDescargaPersonalizadaCompleta> fxml =
                ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorDescargaPersonalizadaCompleta.class,
                                                              RutasFormulario.PATH_DESCARGA_PERSONALIZADA_COMPLETA);
            
            // The returned controller is not kept; this call is made before the static SERVIDOR
            // flag is read on the next line.
            ControllerFactory.getControladorSeleccion();

        	if(ControladorSeleccionEntorno.SERVIDOR){
        		
                LOGGER.debug("No habilitado............");
                // The root's current scene is passed to mostrarMensajeAlerta. In this branch the
                // root never reaches a tab, so that scene is whatever it had after loading.
                Utilitario.mostrarMensajeAlerta(fxml.getRoot().getScene(), "MENSAJE DE CONFIRMACI\u00d3N" , null, "Esta opcion solo se encuentra habilitada para el entorno de trabajo Local.");
        	
        	}else {
	
	            // asignarValoresIniciales runs before the root is styled and placed, the same
	            // initialize-then-show order used elsewhere.
	            fxml.getController().asignarValoresIniciales();
	            // These steps repeat panel's. A root that is not an AnchorPane throws
	            // ClassCastException here, and the catch below logs and prints it.
	            AnchorPane panel = (AnchorPane)fxml.getRoot();
	            panel.applyCss();
	            AnchorPane.setBottomAnchor(panel, 0.0);
	            AnchorPane.setTopAnchor(panel, 0.0);
	            AnchorPane.setLeftAnchor(panel, 0.0);
	            AnchorPane.setRightAnchor(panel, 0.0);
	                // Reached only when SERVIDOR is false; it replaces the current content of
	                // tabConsultaDescarga.
	                ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(panel);
        	}
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Calls obtenerController without the Navigator prefix, which resolves to the same static
     * method as in the other navigation methods.
     */
    public static void irDescargaValidacion() {
        try {
          FXMLArchivo<ControladorDescargaValidacion> fxml =
              obtenerController(ControladorDescargaValidacion.class, RutasFormulario.PATH_DESCARGA_VALIDACION);
          
          fxml.getController().iniciarDescargaValidacion();
          ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabConsultaDescarga.setContent(Navigator.panel(fxml));
        } catch (Exception e) {
          LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
          e.printStackTrace();
        }
    }
    
    /**
     * The selected PreliminarRCEProperty goes to iniciarEditarComprobante before the form is
     * shown. The same reference is passed, not a copy, so any change the controller makes to that
     * object is visible to the caller.
     */
    public static void irEditarPreliminar(PreliminarRCEProperty data) {
        try {
            final FXMLArchivo<ControladorEditarComprobantePreliminar> fxml = Navigator
                .obtenerController(ControladorEditarComprobantePreliminar.class,
                    RutasFormulario.PATH_EDITAR_COMPROBANTE_PRELIMINAR);
            
            fxml.getController().iniciarEditarComprobante(data);
            
            ControllerDispatcherService.getInstance().getControladorTabPreliminar().tabPreliminarRCE.setContent(Navigator.panelScroll(fxml));
            
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }
    
    /**
     * Edit counterpart for tabPropuesta. It mirrors irEditarPreliminar with a PropuestaRCEProperty
     * row and also goes through panelScroll.
     */
    public static void irEditarPropuesta(PropuestaRCEProperty data) {
        try {
            final FXMLArchivo<ControladorEditarComprobantePropuesta> fxml = Navigator
                .obtenerController(ControladorEditarComprobantePropuesta.class,
                    RutasFormulario.PATH_EDITAR_COMPROBANTE_PROPUESTA);
            
            fxml.getController().iniciarEditarComprobante(data);
            
            ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabPropuesta.setContent(Navigator.panelScroll(fxml));
            
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }

    /**
     * Delegates to ContenedorVistasSire.INSTANCIA.getInterfazRCE, which decides whether the view
     * is loaded new or reused. It is public, so other classes can fetch a view and its typed
     * controller without placing it anywhere.
     */
    public static <T> FXMLArchivo<T> obtenerController(Class<T> clase, Rutas ruta) {
        return ContenedorVistasSire.INSTANCIA.getInterfazRCE(clase, ruta);
    }

    /**
     * Casts the root of the FXMLArchivo passed as ruta to AnchorPane, styles it, sets zero anchors
     * on all four sides and returns the same node. The anchors are stored on the node and act only
     * when its parent is an AnchorPane, which then stretches it from edge to edge.
     */
    private static Node panel(FXMLArchivo ruta) {
        AnchorPane panel = (AnchorPane) ruta.getRoot();
        // The root was loaded as the root of its own scene: its styles are applied there first, or
        // its controls get no skin once moved into the form's scene.
        panel.applyCss();
        // Zero offsets on every side: with an AnchorPane parent of 800 by 600 and no insets, the
        // view is laid out at the origin at exactly 800 by 600.
        AnchorPane.setBottomAnchor(panel, 0.0);
        AnchorPane.setTopAnchor(panel, 0.0);
        AnchorPane.setLeftAnchor(panel, 0.0);
        AnchorPane.setRightAnchor(panel, 0.0);
        return panel;
    }

    /**
     * Prepares the root as panel does, then returns a new ScrollPane that holds it, so the caller
     * places the ScrollPane, not the view, in the tab.
     */
    private static Node panelScroll(FXMLArchivo ruta) {
        AnchorPane panel = (AnchorPane) ruta.getRoot();
        // The root was loaded as the root of its own scene: its styles are applied there first, or
        // its controls get no skin once moved into the form's scene.
        panel.applyCss();
        AnchorPane.setBottomAnchor(panel, 0.0);
        AnchorPane.setTopAnchor(panel, 0.0);
        AnchorPane.setLeftAnchor(panel, 0.0);
        AnchorPane.setRightAnchor(panel, 0.0);
        // Wraps the view in a scroll pane anchored to all edges
        ScrollPane panel2 = new ScrollPane(panel);
        // The view's height is kept matched to the viewport, while fitToWidth stays at its default
        // of false, so the view keeps its own preferred width. For example, a form 900 wide in a
        // viewport 700 wide scrolls horizontally.
        panel2.setFitToHeight(true);
        // Zero anchors on the ScrollPane itself, so that under an AnchorPane parent the scroll
        // area fills that parent, and scrolling is needed only when the view is larger than it.
        AnchorPane.setBottomAnchor(panel2, 0.0);
        AnchorPane.setTopAnchor(panel2, 0.0);
        AnchorPane.setLeftAnchor(panel2, 0.0);
        AnchorPane.setRightAnchor(panel2, 0.0);
        return panel2;
    }
}
