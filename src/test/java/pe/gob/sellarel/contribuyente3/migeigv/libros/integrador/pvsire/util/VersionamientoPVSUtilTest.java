package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.controller.ControladorPrincipalPVSSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.main.AppMain;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.LoginServiceImpl;

/**
 * Actualizacion del PVS (parametro 1129 del sustituto remoto, que ofrece la version del PVS que se construye):
 * una version instalada menor descarga el componente nuevo en la carpeta del programa; la misma no descarga nada.
 */
class VersionamientoPVSUtilTest {

    @Test
    void descargaLaVersionNuevaYNadaSiEsLaInstalada() throws Exception {
        EntornoPruebas.iniciarJavaFX();
        EntornoPruebas.remoto();
        File carpeta = EntornoPruebas.aplicacion("pvs-version");
        new LoginServiceImpl().obtenerUsuarioLogin("20000000001", "MODDATOS", "moddatos");
        String version = AppMain.obtenerVersionApp();

        // una instalacion anterior: su /properties/pvs.properties, delante en el classpath, dice 0.9.0
        File instalada = Paths.get(VersionamientoPVSUtilTest.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .resolve("properties/pvs.properties").toFile();
        instalada.getParentFile().mkdirs();
        instalada.deleteOnExit();
        try {
            Files.writeString(instalada.toPath(), "version=0.9.0\n");
            Map<String, Object> respuesta = VersionamientoPVSUtil.descargarParametroVersionPVS();
            assertEquals(true, respuesta.get("status"));
            assertEquals("0.9.0", respuesta.get("versionLocal"));
            assertEquals(version, respuesta.get("versionServidor"));
            assertTrue(ControladorPrincipalPVSSIRE.descargarVersion(respuesta));
            assertTrue(new File(carpeta, "PVSire-" + version + ".exe").isFile());
        } finally {
            instalada.delete();
        }

        Map<String, Object> respuesta = VersionamientoPVSUtil.descargarParametroVersionPVS();
        assertEquals(version, respuesta.get("versionLocal"));
        assertFalse((Boolean) respuesta.get("status"));
        assertNull(respuesta.get("urlDescarga"));
    }

    /** Los parametros del validador (prop.properties) en una carpeta que no existe: el error llega a quien valida. */
    @Test
    void escribirEnUnaCarpetaQueNoExisteFalla() throws Exception {
        File carpeta = Files.createTempDirectory("pvs-lista").toFile();
        assertThrows(IOException.class, () -> Utilitario.descargarListaArchivo(List.of("NUM_RUC=20000000001"),
                new File(carpeta, "no-existe/prop.properties").getPath()));
    }
}
