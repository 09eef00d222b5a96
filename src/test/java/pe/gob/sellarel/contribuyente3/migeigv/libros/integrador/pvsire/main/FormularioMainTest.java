package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.main;

import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas.enFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.HashMap;
import java.util.Map;

import javafx.scene.control.Label;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorLogin;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util.Constantes;

/**
 * Ingreso al PVS: la ventana de ingreso del host, preparada como AppMain (entorno PVS-SIRE, FormularioMain como
 * controlador principal), abre la ventana del validador con el contribuyente de la sesion, y esta termina su
 * revision inicial en segundo plano (version del PVS, CIIU y estabilidad tributaria).
 */
class FormularioMainTest {

    /**
     * The validator window is found by this title, both by the wait loop in the test and by
     * restaurar.
     */
    private static final String TITULO = "Programa de Validador Sunat - SIRE";

    @AfterAll
    static void restaurar() throws Exception {
        // TIPO_ENTORNO is static and shared by every test in the JVM, so it is put back to "SIRE"
        // for the tests that follow.
        IntegradorDesktopApp.TIPO_ENTORNO = "SIRE";
        enFx(() -> {
            // The window list is copied first because closing a stage removes it from the live
            // list returned by Window.getWindows().
            Window.getWindows().stream().filter(w -> w instanceof Stage && TITULO.equals(((Stage) w).getTitle()))
                    .map(w -> (Stage) w).toList().forEach(Stage::close);
            return null;
        });
    }

    @Test
    void elIngresoAbreLaVentanaDelValidador() throws Exception {
        EntornoPruebas.iniciarJavaFX();
        EntornoPruebas.remoto();
        EntornoPruebas.aplicacion("pvs-ingreso");
        // Cleared before the login so the final wait loop can see the background check write a
        // value.
        Constantes.ESTABTRIBU = null;
        IntegradorDesktopApp.TIPO_ENTORNO = "PVS-SIRE";
        ControladorLogin login = IntegradorDesktopApp.fxmlLogin.getController();
        // With FormularioMain as the main controller, a successful login opens the validator
        // window instead of the host window.
        login.setControladorMain(new FormularioMain());

        // The scene nodes are touched only on the FX thread, and the login is fired there as a
        // user click would be.
        Stage ventanaIngreso = enFx(() -> {
            Stage stage = new Stage();
            stage.setScene(IntegradorDesktopApp.fxmlLogin.getScene());
            IntegradorDesktopApp.fxmlLogin.setEscenario(stage);
            Map<String, Object> params = new HashMap<>();
            params.put("numRuc", "20000000001");
            params.put("usuario", "MODDATOS");
            login.init(params, stage);
            stage.show();
            login.txtPassword.setText("moddatos");
            login.botonIngresar.fire();
            return stage;
        });

        Stage validador = null;
        // Polls for at most 150 × 100 ms = 15 s.
        for (int i = 0; i < 150 && validador == null; i++) {
            Thread.sleep(100);
            validador = enFx(() -> Window.getWindows().stream()
                    .filter(w -> w instanceof Stage && TITULO.equals(((Stage) w).getTitle()) && w.isShowing())
                    .map(w -> (Stage) w).findFirst().orElse(null));
        }
        assertNotNull(validador, "no se abrio la ventana del validador");
        Stage ventana = validador;
        // Opening the validator must also hide the login window.
        assertFalse(enFx(ventanaIngreso::isShowing));
        assertEquals("RUC: 20000000001 - EMPRESA DE PRUEBA S.A.C.",
                enFx(() -> ((Label) ventana.getScene().lookup("#lblContribuyente")).getText()));
        assertEquals("Versión " + AppMain.obtenerVersionApp(),
                enFx(() -> ((Label) ventana.getScene().lookup("#lblVersion")).getText()));

        // la revision inicial en segundo plano termina con la estabilidad tributaria del contribuyente
        for (int i = 0; i < 150 && Constantes.ESTABTRIBU == null; i++) {
            Thread.sleep(100);
        }
        // If the check does not finish within 15 s the value stays null and this assertion fails.
        assertEquals(false, Constantes.ESTABTRIBU);
    }
}
