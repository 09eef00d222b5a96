package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.campo;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.enFx;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.invocar;

import java.util.Map;

import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;

import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import pe.gob.sellarel.contribuyente3.registro.EntornoSspp;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.AppScreenModulo;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.enums.RutasFormulario;

/** Configuracion (BN): hilos de validacion y de envio guardados en par_user, y restaurar sus valores iniciales. */
@Tag("sspp")
class ConfiguracionControllerEFTest {

    @Test
    void aplicaYRestauraLosHilos() throws Exception {
        EntornoSspp.iniciar();
        AppScreenModulo.FUNCIONES_GENERALES = new EntornoSspp.Funciones();
        // The controller comes from loading the configuration window, which has to happen on the
        // FX thread.
        ConfiguracionControllerEF configuracion = enFx(() -> (ConfiguracionControllerEF) AppScreenModulo
                .getInterfaz(RutasFormulario.PATH_VENTANA_CONFIGURACION).getController());
        ComboBox<Integer> validacion = campo(configuracion, "cboVal");
        ComboBox<Integer> envio = campo(configuracion, "cboEnvio");
        Button aplicar = campo(configuracion, "btnAplicar");
        // Expects par_user at its initial values, 5 and 3. The test restores them at the end.
        assertEquals(5, validacion.getValue());
        assertEquals(3, envio.getValue());
        // Apply stays disabled until a combo changes and is disabled again after applying.
        assertTrue(aplicar.isDisable());

        enFx(() -> {
            validacion.setValue(7);
            envio.setValue(2);
            return null;
        });
        assertFalse(aplicar.isDisable());
        // Writes both combo values to par_user.
        enFx(() -> invocar(configuracion, "aplicar"));
        // lo que leen validar (numValida) y enviar (numEnvio) al lanzar sus hilos
        assertEquals(Map.of("numValida", "7", "numEnvio", "2"), new ControladorFormulario().listCatalogoParametroConfiguracion("par_user"));
        assertTrue(aplicar.isDisable());

        // Writes the initial values back to par_user and resets the combos, so later tests start
        // from 5 and 3.
        enFx(() -> invocar(configuracion, "restaurar"));
        assertEquals(Map.of("numValida", "5", "numEnvio", "3"), new ControladorFormulario().listCatalogoParametroConfiguracion("par_user"));
        assertEquals(5, validacion.getValue());
    }
}
