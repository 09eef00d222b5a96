package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.LoginServiceImpl;

/** Carpetas de version y la actualizacion de componentes (parametro 1128 del sustituto remoto). */
class VersionamientoUtilTest {

    @Test
    void laVersionMayorEsLaCarpetaNumericaQueContieneSuVersion() throws Exception {
        File carpeta = EntornoPruebas.aplicacion("versiones");
        File versiones = new File(carpeta, "versiones");
        // An empty or missing versions folder gives null.
        assertNull(VersionamientoUtil.obtenerVersionMax(versiones.getPath() + "/"));
        // "1.10" must beat "1.9.9" and "1.2.0". Parts compare as numbers (10 > 9), not as text.
        for (String version : new String[] {"1.2.0", "1.10", "1.9.9"}) {
            new File(versiones, version + "/app-" + version + ".jar").getParentFile().mkdirs();
            new File(versiones, version + "/app-" + version + ".jar").createNewFile();
        }
        // una carpeta sin un archivo de su version y una que no es numerica no cuentan
        new File(versiones, "2.0/otro.jar").getParentFile().mkdirs();
        new File(versiones, "2.0/otro.jar").createNewFile();
        new File(versiones, "beta").mkdirs();
        assertEquals("1.10", VersionamientoUtil.obtenerVersionMax(versiones.getPath() + "/"));
        assertTrue(VersionamientoUtil.compararVersiones("1.10", "1.9.9") > 0);
        // Missing parts count as zero, so "1.0" equals "1.0.0".
        assertEquals(0, VersionamientoUtil.compararVersiones("1.0", "1.0.0"));
    }

    @Test
    void descargaElComponenteNuevoYNoVuelveADescargarLaMismaVersion() throws Exception {
        EntornoPruebas.iniciarJavaFX();
        EntornoPruebas.remoto();
        File carpeta = EntornoPruebas.aplicacion("actualizacion");
        // Logs in against the remote stub first. The parameter download runs with that session.
        new LoginServiceImpl().obtenerUsuarioLogin("20000000001", "MODDATOS", "moddatos");

        Map<String, Object> respuesta = VersionamientoUtil.descargarParametroVersion();
        assertEquals(true, respuesta.get("status"));
        assertEquals(true, respuesta.get("entorno"));
        String version = (String) respuesta.get("versionEntorno");
        assertTrue(new File(carpeta, "versiones/" + version + "/version-" + version + ".txt").isFile());

        // The version just installed is now local, so a second call offers nothing.
        assertFalse((Boolean) VersionamientoUtil.descargarParametroVersion().get("status"));
    }

    /** Un componente cuyo zip trae carpetas se instala con sus carpetas y archivos. */
    @Test
    void elZipDeUnComponenteConCarpetasSeDescomprimeCompleto() throws Exception {
        EntornoPruebas.iniciarJavaFX();
        File carpeta = EntornoPruebas.aplicacion("zipcarpetas");
        File zip = new File(carpeta, "componente.zip");
        try (ZipOutputStream salida = new ZipOutputStream(new FileOutputStream(zip))) {
            // A directory entry, ending in '/', comes first. Extraction must create it as a
            // folder, not write it as a file.
            salida.putNextEntry(new ZipEntry("lib/"));
            salida.closeEntry();
            salida.putNextEntry(new ZipEntry("lib/util-1.0.0.jar"));
            salida.write("jar".getBytes());
            salida.closeEntry();
        }
        // The destination carries a trailing '/', as in the other folder paths passed to
        // VersionamientoUtil.
        String destino = new File(carpeta, "masivo/1.0.0").getPath() + "/";
        assertTrue(VersionamientoUtil.descargarArchivoEjecutable(zip.toURI().toString(), destino, "componente"));
        assertTrue(new File(carpeta, "masivo/1.0.0/lib/util-1.0.0.jar").isFile());
    }
}
