/*
 * Static helpers for form screens. They show message dialogs after ending the loading state, build
 * a single error label and a panel listing several errors, and add or remove error style classes
 * on nodes. They also close the main form's popup dialog, first refocusing a remembered control
 * and, when a date is held, rewriting that control's text. The shared static control is assigned
 * outside this class and cleared by the two close methods; fecha_presentacion is only ever read
 * here.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util;

import contribuyente3.registro.ssppclient.integrador.util.FechasConversor;
import contribuyente3.registro.ssppclient.integrador.util.FinalizacionCargando;
import contribuyente3.registro.ssppclient.integrador.util.IconoMensaje;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.controller.ControladorFormulario;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean.Errores;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.enums.RutasVistasModulo;

public class Logica {

    /**
     * The control to refocus when a popup closes. Each close method clears it after use, so a
     * remembered control is restored at most once.
     */
    public static Control control = null;
    /**
     * No code in this class assigns this field, so while it stays null the close methods skip the
     * date rewrite.
     */
    private static LocalDate fecha_presentacion;

    public static LocalDate getFechaPresentacion() {
        return fecha_presentacion;
    }

    public static void mostrarMensajeAceptar(String mensaje, IconoMensaje icono) {
        mostrarMensaje(mensaje, icono, null);
    }

    /**
     * Ends the loading state with SIN_EJECUTAR before showing the dialog, so the two calls run in
     * that order every time.
     */
    public static void mostrarMensaje(String mensaje, IconoMensaje icono, String[] nombreBotones,
            Callable<?>... funcionalidad) {
        AppScreenModulo.FUNCIONES_GENERALES.finalizarCargando(FinalizacionCargando.SIN_EJECUTAR, true);
        AppScreenModulo.FUNCIONES_GENERALES.mostrarMensaje(mensaje, icono, nombreBotones, funcionalidad);
    }

    /**
     * The pane carries the given id, and the label is offset from the pane's left edge by inicio
     * pixels.
     */
    public static AnchorPane labelError(String mensaje, double inicio, String name) {
        AnchorPane paneError = new AnchorPane();
        paneError.setId(name);
        Label lblError = new Label(mensaje);

        lblError.getStyleClass().add("label-error");
        paneError.getChildren().add(lblError);
        AnchorPane.setLeftAnchor(lblError, inicio);
        return paneError;
    }

    /**
     * Adds one label per error in list order to a VBox anchored on all four sides, with 50-pixel
     * left and right margins. Unlike labelError, the id goes on the VBox, not the returned pane.
     * An empty list yields an empty styled box.
     */
    public static AnchorPane mensajeError(List<Errores> error, String name) {
        AnchorPane paneMsgError = new AnchorPane();

        VBox vbListError = new VBox();

        //anchor vbox
        AnchorPane.setBottomAnchor(vbListError, 0.0);
        AnchorPane.setTopAnchor(vbListError, 0.0);
        AnchorPane.setLeftAnchor(vbListError, 50.0);
        AnchorPane.setRightAnchor(vbListError, 50.0);

        vbListError.setId(name);
        for (Errores e : error) {
            Label lblmensaje = new Label(e.getMensaje());
            vbListError.getChildren().add(lblmensaje);
        }
        vbListError.getStyleClass().add("mensajes-error");
        paneMsgError.getChildren().add(vbListError);

        return paneMsgError;
    }

    public static void removelabelError(VBox vBox, Node node) {
        vBox.getChildren().remove(node);
    }

    /**
     * The style class list allows duplicates, so adding the same class twice stores it twice, and
     * one removeControlError call then removes only one copy.
     */
    public static void controlError(Node control, String clase) {
        control.getStyleClass().add(clase);
    }

    public static void removeControlError(Node control, String clase) {
        control.getStyleClass().remove(clase);
    }

    public static void mostrarMensajeBotonAceptar(String mensaje, IconoMensaje icono, String[] nombreBotones,
            Callable<?>... funcionalidad) {
        AppScreenModulo.FUNCIONES_GENERALES.finalizarCargando(FinalizacionCargando.SIN_EJECUTAR, true);
        AppScreenModulo.FUNCIONES_GENERALES.mostrarMensajeBotonAceptar(mensaje, icono, nombreBotones, funcionalidad);
    }

    /**
     * Looks up the main form controller first; if the registered interface holds a controller of
     * another type, the cast throws before anything else runs. When a control is remembered and it
     * is a Label with a date set, the Label's text becomes that date formatted by
     * FechasConversor.MMYYYY_SLASH. The control is then cleared and the popup closed.
     */
    public static void closePopDialogoPrincipal() {
        final var controller = ((ControladorFormulario) AppScreenModulo
                .getInterfaz(RutasVistasModulo.RUTA_VENTANA_FORMULARIO).getController());

        if (control != null) {
            control.requestFocus();
            if (control instanceof Label && getFechaPresentacion() != null) {
                Label datePicker = (Label) control;

                // A LocalDate has no time, so it is placed at the start of that day in the system
                // zone to get the java.util.Date the formatter takes.
                Instant ins = getFechaPresentacion().atStartOfDay()
                        .atZone(ZoneId.systemDefault()).toInstant();
                Date res = Date.from(ins);
                datePicker.setText(FechasConversor.MMYYYY_SLASH.convertirFechaToString(res));
            }
            control = null;
        }
        controller.closePopDialogSP();
    }

    /**
     * Same steps as closePopDialogoPrincipal; only the final controller call differs.
     */
    public static void closePopDialogoPrincipalConfig() {
        final var controller = ((ControladorFormulario) AppScreenModulo
                .getInterfaz(RutasVistasModulo.RUTA_VENTANA_FORMULARIO).getController());

        if (control != null) {
            control.requestFocus();
            if (control instanceof Label && getFechaPresentacion() != null) {
                Label datePicker = (Label) control;

                Instant ins = getFechaPresentacion().atStartOfDay()
                        .atZone(ZoneId.systemDefault()).toInstant();
                Date res = Date.from(ins);
                datePicker.setText(FechasConversor.MMYYYY_SLASH.convertirFechaToString(res));
            }
            control = null;
        }
        controller.closePopDialogSPConfig();
    }
}
