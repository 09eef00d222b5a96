package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.Test;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.LoginServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.controller.ControladorValidadorSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.facade.ValidadorSireFacade;

/** El validador consulta con el nombre y el hash SHA-256 del archivo: conforme solo si ambos son los presentados. */
class ValidadorSireTest {

    @Test
    void archivoPresentadoEsConformeYOtroContenidoNo() throws Exception {
        EntornoPruebas.iniciarJavaFX();
        EntornoPruebas.remoto();
        EntornoPruebas.aplicacion("validador");
        new LoginServiceImpl().obtenerUsuarioLogin("20000000001", "MODDATOS", "moddatos");
        // This name must match a presented file in the remote stub's archivos folder.
        String nombre = "LE2000000000120240100140400001112";
        File presentado = new File("stubs/remoto/archivos/" + nombre + ".zip");
        ControladorValidadorSIRE controlador = new ControladorValidadorSIRE();

        // "1" means conforming: the name and the SHA-256 both match the presented file.
        assertEquals("1", ValidadorSireFacade.getInstance()
                .validarArchivoSIRE("202401", "140000", nombre, controlador.generarHashCode(presentado)).getEstvalidacion());

        // Same name, different content: appending a single zero byte changes the hash, so the
        // answer becomes "2".
        File cambiado = new File("target/pruebas/validador/" + nombre + ".zip");
        Files.copy(presentado.toPath(), cambiado.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.write(cambiado.toPath(), new byte[] {0}, java.nio.file.StandardOpenOption.APPEND);
        assertEquals("2", ValidadorSireFacade.getInstance()
                .validarArchivoSIRE("202401", "140000", nombre, controlador.generarHashCode(cambiado)).getEstvalidacion());
    }
}
