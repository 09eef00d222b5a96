/*
 * Swaps the content of form tabs for other views. Each public method obtains a view and its
 * controller from ContenedorVistasSire.INSTANCIA.getInterfazRVIE, using a controller class and a
 * path from RutasFormulario. It then hands the controller its data, anchors the root AnchorPane at
 * zero on all four sides and sets it as a tab's content through ControllerDispatcherService. The
 * CI and comparison views go to tabComprasIngresosDDJJ, and the GR and preliminary views go to
 * tabPreliminarRVIE. Any exception is logged with its toString only, and the tab keeps its old
 * content when the failure comes before setContent.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.util.List;

import javafx.scene.layout.AnchorPane;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorPropuestaCasillasVistaComparada;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorPropuestaCasillasPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorResumenInconsistenciaCI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorResumenInconsistenciaGR;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ReportePropuestaCasillaProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ReportePropuestaCasillaVistaComparadaProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;

public class Navigator {

    private static final Logger LOGGER = Logger.getLogger(Navigator.class);

    /**
     * The controller receives lista and periodo before the root is placed in the tab, so the view
     * gets its data before it replaces the tab content. The anchoring repeats what panel does.
     */
    public static void irResumenInconsistCI(List<ReportePropuestaCasillaVistaComparadaProperty> lista, String periodo) {
        try {
            FXMLArchivo<ControladorResumenInconsistenciaCI> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorResumenInconsistenciaCI.class, RutasFormulario.PATH_RESUMEN_INCONSIST_DETALLADO_CI);
            fxml.getController().iniciarResumenInconsistenciaCI(lista, periodo);
            // The cast throws ClassCastException if the view's root is not an AnchorPane; the
            // catch below logs it and the tab is left unchanged.
            AnchorPane panel = (AnchorPane) fxml.getRoot();

            AnchorPane.setBottomAnchor(panel, 0.0);
            AnchorPane.setTopAnchor(panel, 0.0);
            AnchorPane.setLeftAnchor(panel, 0.0);
            AnchorPane.setRightAnchor(panel, 0.0);

            ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabComprasIngresosDDJJ.setContent(panel);


        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ RESUMEN_INCONSIST_DETALLADO_CI: " + e);
        }
    }

    /**
     * Takes only the period and hands it to iniciarPropuestaCasillaComparada before the view
     * replaces the same tab content as irResumenInconsistCI. Moving between these two views
     * therefore swaps one for the other in place.
     */
    public static void irVistaComparada(String periodo) {
        try {
            FXMLArchivo<ControladorPropuestaCasillasVistaComparada> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorPropuestaCasillasVistaComparada.class, RutasFormulario.PATH_VISTA_COMPARADA);
            fxml.getController().iniciarPropuestaCasillaComparada(periodo);
            AnchorPane panel = (AnchorPane) fxml.getRoot();

            AnchorPane.setBottomAnchor(panel, 0.0);
            AnchorPane.setTopAnchor(panel, 0.0);
            AnchorPane.setLeftAnchor(panel, 0.0);
            AnchorPane.setRightAnchor(panel, 0.0);

            ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabComprasIngresosDDJJ.setContent(panel);

        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ VISTA_COMPARADA: " + e);
        }
    }

    /**
     * Muestra el resumen de inconsistencias del preliminar registrado (IU08 GR) en la pestaña
     * Preliminar, la misma que muestra la propuesta de casillas del preliminar registrado.
     */
    public static void irResumenInconsistGR(List<ReportePropuestaCasillaProperty> lista, String periodo) {
        try {
            // Unlike the CI summary, this view takes rows of ReportePropuestaCasillaProperty and
            // is set on the generator tab's tabPreliminarRVIE, with the anchoring done by panel.
            FXMLArchivo<ControladorResumenInconsistenciaGR> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorResumenInconsistenciaGR.class, RutasFormulario.PATH_RESUMEN_INCONSIST_DETALLADO_GR);
            fxml.getController().iniciarResumenInconsistenciaGR(lista, periodo);
            ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabPreliminarRVIE.setContent(panel(fxml));
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ RESUMEN_INCONSIST_DETALLADO_GR: " + e);
        }
    }

    /**
     * Vuelve a la propuesta de casillas del preliminar registrado (IU01 GR) en la pestaña
     * Preliminar.
     */
    public static void irGenerarRegistro() {
        try {
            // No init method is called here, so the preliminary proposal view is shown with
            // whatever state its controller has after getInterfazRVIE.
            FXMLArchivo<ControladorPropuestaCasillasPreliminar> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(ControladorPropuestaCasillasPreliminar.class, RutasFormulario.PATH_PROPUESTA_CASILLA_PRELIMINAR);
            ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().tabPreliminarRVIE.setContent(panel(fxml));
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ PROPUESTA_CASILLA_PRELIMINAR: " + e);
        }
    }

    /**
     * Raiz de la vista anclada a los cuatro lados, para que llene la pestaña.
     */
    private static AnchorPane panel(FXMLArchivo<?> fxml) {
        // Sets the anchors on the root itself and returns that same instance, so callers pass it
        // straight to setContent. A root that is not an AnchorPane throws ClassCastException to
        // the caller's catch.
        AnchorPane panel = (AnchorPane) fxml.getRoot();
        AnchorPane.setBottomAnchor(panel, 0.0);
        AnchorPane.setTopAnchor(panel, 0.0);
        AnchorPane.setLeftAnchor(panel, 0.0);
        AnchorPane.setRightAnchor(panel, 0.0);
        return panel;
    }
}
