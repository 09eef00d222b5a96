package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.ScrollPane;

import org.junit.jupiter.api.Test;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorPrincipal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExpressionManager;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.TipoFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.LoginServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;

/** Abrir un formulario del menu: su vista principal, que solo esta en su jar, se carga y va al panel principal. */
class FormularioMigeTest {

    @Test
    void elFormularioSeAbreDesdeSuJarEnElPanelPrincipal() throws Exception {
        EntornoPruebas.iniciarJavaFX();
        EntornoPruebas.remoto();
        EntornoPruebas.aplicacion("formulario");
        new LoginServiceImpl().obtenerUsuarioLogin("20000000001", "MODDATOS", "moddatos");
        ControladorPrincipal principal = ControllerFactory.getControladorPrincipal();
        FormularioMige formulario = new FormularioMige("VALIDADOR", new File("target/app/validadorsire.jar"));
        abrir(formulario);

        FXMLArchivo<?> vista = ContenedorVistasSire.INSTANCIA.getMapaDialogos(TipoFormulario.VALIDADOR)
                .get("pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.main.FormularioMain");
        assertEquals("ControladorValidadorSIRE", vista.getController().getClass().getSimpleName());
        java.lang.reflect.Field campo = ControladorPrincipal.class.getDeclaredField("panelContenedorInformacion");
        campo.setAccessible(true);
        ScrollPane panel = (ScrollPane) ((javafx.scene.layout.Pane) campo.get(principal)).getChildren().get(0);
        assertEquals(vista.getRoot(), panel.getContent());
    }

    /**
     * Abrir el mismo formulario otra vez (segundo clic en el menu, y tras cerrar sesion e ingresar de nuevo, cuando el
     * menu se arma con otro FormularioMige): sus clases vienen del mismo cargador, las de los beans que FabricaServicio
     * guardo en la primera apertura.
     */
    @Test
    void elFormularioAbiertoOtraVezUsaElCargadorDeSuJar() throws Exception {
        EntornoPruebas.iniciarJavaFX();
        EntornoPruebas.remoto();
        EntornoPruebas.aplicacion("formulario-otra-vez");
        new LoginServiceImpl().obtenerUsuarioLogin("20000000001", "MODDATOS", "moddatos");
        File jar = new File("target/app/validadorsire.jar");
        FormularioMige formulario = new FormularioMige("VALIDADOR", jar);

        abrir(formulario);
        ClassLoader primero = FXMLLoader.getDefaultClassLoader();
        abrir(formulario);
        assertSame(primero, FXMLLoader.getDefaultClassLoader());
        abrir(new FormularioMige("VALIDADOR", jar));
        assertSame(primero, FXMLLoader.getDefaultClassLoader());
    }

    /** Una condicion de la expresion elige su rama: la falsa da el valor despues de ":". */
    @Test
    void laCondicionFalsaTomaSuRamaDelNo() {
        assertEquals("7", ExpressionManager.calcular("1>2?5:7"));
        assertEquals("5", ExpressionManager.calcular("3>2?5:7"));
    }

    private static void abrir(FormularioMige formulario) throws Exception {
        CompletableFuture<Object> abierto = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                abierto.complete(formulario.getFuncion().call());
            } catch (Exception e) {
                abierto.completeExceptionally(e);
            }
        });
        abierto.get(30, TimeUnit.SECONDS);
    }
}
