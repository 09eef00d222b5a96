/*
 * Decides whether a newer PVS build should be downloaded, and finds the newest build already on
 * disk. descargarParametroVersionPVS reads parameter 1129 through ClienteRest, splits the
 * pipe-separated description of each "01" entry, and compares its version with
 * AppMain.obtenerVersionApp() using VersionamientoUtil.compararVersiones. obtenerVersionMaxPVS
 * scans a folder for pvsire-<version>.exe files and keeps the highest version using the same
 * comparison.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.main.AppMain;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.VersionamientoUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ParametroRest;

public class VersionamientoPVSUtil {
    /**
     * Logger de la clase
     */
    private final static Logger LOGGER = Logger.getLogger(VersionamientoPVSUtil.class);

    /**
     * Returns a map that always holds entorno=true and status; versionLocal and versionServidor
     * appear once a "01" entry is read. nombreExe, urlDescarga and a text borrarData are added
     * only when a download is needed, otherwise borrarData stays Boolean false.
     */
    public static Map<String, Object> descargarParametroVersionPVS() throws Exception{
        Map<String, Object> response = new HashMap<>();
        response.put("entorno", true);
        response.put("borrarData", false);
        List<ParametroRest> parametroRest = null;
        try {
            Map<String, String> mapa = new HashMap<String, String>();
            mapa.put("ids", "1129");
            parametroRest = ClienteRest.getInstance().consultarParametro(mapa);
        } catch (Exception e) {
            // A failed call is only logged, so parametroRest stays null, the loops are skipped and
            // status comes back false.
            LOGGER.error("NO SE PUDO OBTENER PARAMETROS DE VERSIONES DEL SERVIDOR....");
        }
        boolean descargar = false;
        if (parametroRest != null && !parametroRest.isEmpty()) {
            for (ParametroRest parametro : parametroRest) {
                if (parametro.getListParametros() != null && !parametro.getListParametros().isEmpty()) {
                    for (ParametroRest.listParametros dato : parametro.getListParametros()) {
                        String rutaComponente = "";
                        // Only code "01" yields a path; any other code leaves rutaComponente empty
                        // and the entry is skipped below.
                        switch (dato.getCodParametro()) {
                        case "01":
                            rutaComponente = "/";
                            break;
                        }
                        if (rutaComponente.length() == 0) {
                            continue;
                        }
                        rutaComponente = IntegradorDesktopApp.pathApp + rutaComponente;

                        String versionLocal = AppMain.obtenerVersionApp();
                        // descargar is reset for each entry, so status reflects only the last "01"
                        // entry, while download fields set by an earlier entry can stay in the
                        // map.
                        descargar = false;
                        // The description is read as name|borrarData|version|url, so
                        // "X.exe|0|1.2.0|U" gives server version "1.2.0"; fewer than four fields
                        // throws ArrayIndexOutOfBoundsException.
                        String versionServer = dato.getDesParametro().split("\\|")[2];
                        response.put("versionLocal", versionLocal);
                        response.put("versionServidor", versionServer);
                        if (versionLocal != null) {
                            // A download is flagged only when compararVersiones(server, local) is
                            // positive; zero or negative leaves descargar false.
                            if (VersionamientoUtil.compararVersiones(versionServer, versionLocal) > 0) {
                                descargar = true;
                                System.out.println("version entorno existente:" + versionServer);
                            }
                        } else {
                            // With no local version, any server version is marked for download.
                            descargar = true;
                            System.out.println("version servidor..:" + dato.getDesParametro().split("\\|")[2]);
                        }
                        if (descargar) {
                            response.put("nombreExe", dato.getDesParametro().split("\\|")[0]);
                            response.put("borrarData", dato.getDesParametro().split("\\|")[1]);
                            response.put("urlDescarga", dato.getDesParametro().split("\\|")[3]);
                        }
                    }
                }
            }
        }
        response.put("status", descargar);
        return response;
    }

    public static void main(String[] args){
        File file = new File("D:\\MIGE\\DESARROLLO\\GENERAR_FUENTES\\generador-intalador-desktop\\aplicativo\\windows\\integracion\\PVSIRE/PVSire-1.0.0.exe");
        file.deleteOnExit();
    }

    /**
     * Accepts only regular files whose lowercased name starts with "pvsire-" and whose name ends
     * exactly in ".exe", so "PVSire-1.0.0.EXE" is ignored; returns null when none qualify.
     */
    public static String obtenerVersionMaxPVS(String ruta) {
        LOGGER.info("Carpeta de version:" + ruta);
        File dirs_versiones = new File(ruta);
        String version = null;
        // listFiles returns null when ruta is not a readable directory, and this loop then throws
        // NullPointerException.
        for (File archivo : dirs_versiones.listFiles()) {
            if (!archivo.isDirectory() && archivo.getName().toLowerCase().startsWith("pvsire-") && archivo.getName().endsWith(".exe")) {
                String versionFile = archivo.getName().toLowerCase().replace("pvsire-", "").replace(".exe", "").replace(".jar", "");
                LOGGER.info("Carpeta de version file :" + versionFile);
                // A version is kept only if it is all digits once its dots are removed: "1.10.0"
                // becomes "1100" and passes, "1.0.0-beta" fails.
                String nPadre = versionFile.replace(".", "");
                boolean isNumeric = nPadre != null && nPadre.matches("[0-9]+");
                if (isNumeric) {
                    if (version == null) {
                        version = versionFile;
                    } else {
                        if (VersionamientoUtil.compararVersiones(versionFile, version) > 0) {
                            version = versionFile;
                        }
                    }
                }
            }
        }
        LOGGER.info("version local ejecutor:" + version);
        System.out.println("version local ejecutor:" + version);
        return version;
    }
}
