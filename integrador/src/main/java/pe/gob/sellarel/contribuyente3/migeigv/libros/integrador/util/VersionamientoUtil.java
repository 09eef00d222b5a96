/*
 * Keeps the desktop integrator's local components in step with the versions the server publishes,
 * and starts the bulk-processing service. descargarParametroVersion fetches the version parameters
 * through ClienteRest and finds the highest installed version of each component with
 * obtenerVersionMax or obtenerVersionMaxEjecutor. It compares the two with compararVersiones and,
 * when the server's is newer, downloads and unpacks the zip through descargarArchivoEjecutable and
 * unZip. Before it replaces the masivo component it stops whatever listens on the port read from
 * that component's service.yaml. Every path hangs off the shared IntegradorDesktopApp.pathApp, and
 * getPortLocalService writes the shared IntegradorDesktopApp.PORT_LOCAL.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ParametroRest;

public class VersionamientoUtil {
    private static final Logger LOGGER = Logger.getLogger(VersionamientoUtil.class);

    /**
     * Sub-paths below IntegradorDesktopApp.pathApp, one per component; each starts and ends with
     * "/" so that a version folder name can be appended directly.
     */
    public static final String RUTA_ENTORNO = "/versiones/";
    public static final String RUTA_FORMULARIO_VENTAS = "/formularios/REGISTROS/140000/";
    public static final String RUTA_FORMULARIO_COMPRAS = "/formularios/REGISTROS/080000/";
    public static final String RUTA_VALIDADOR_COMPRAS = "/formularios/REGISTROS/validador/";
    public static final String RUTA_MASIVO = "/masivo/";
    public static final String RUTA_DATA = "/data/";

    /**
     * Looks only at plain files named with the executor prefix and ending in ".exe", and takes the
     * text between the two as the version. It returns null when the folder is missing or holds no
     * such file.
     */
    public static String obtenerVersionMaxEjecutor(String ruta) {
        File dirs_versiones = new File(ruta);
        String version = null;
        File[] archivos = dirs_versiones.listFiles();
        if (archivos != null) {
            for (File archivo : archivos) {
                if (!archivo.isDirectory()) {
                    if (archivo.getName().startsWith("contribuyente3-registro-migeigv-libros-ejecutor-desktop-") && archivo.getName().endsWith(".exe")) {
                        String versionFile = archivo.getName().replace("contribuyente3-registro-migeigv-libros-ejecutor-desktop-", "").replace(".exe", "").replace(".jar", "");
                        // Dots are removed before the digit check, so "1.4.2" counts as numeric
                        // while "1.4-beta" is skipped.
                        String nPadre = versionFile.replace(".", "");
                        boolean isNumeric =  nPadre != null && nPadre.matches("[0-9]+");
                        if (isNumeric){
                            if (version == null) {
                                version = versionFile;
                            } else {
                                // Keeps the higher version, so with files for 1.9 and 1.10 the
                                // result is "1.10", because the parts are compared as numbers and
                                // not as text.
                                if  (compararVersiones(versionFile, version)>0) {
                                    version = versionFile;
                                }
                            }
                        }
                    }
                }
            }
        }
        LOGGER.info("version local ejecutor:"+version);
        System.out.println("version local ejecutor:"+version);
        return version;
    }

    /**
     * Treats each numeric-looking entry name in ruta as a version folder and returns the highest
     * one, or null when there is none. ruta must end with a separator, because the folder path is
     * built by plain concatenation.
     */
    public static String obtenerVersionMax(String ruta) {
        File dirs_versiones = new File(ruta);
        String version = null;
        if (dirs_versiones.list() != null){
            for (String versionEntorno : dirs_versiones.list()) {
                String nPadre = versionEntorno.replace(".", "");
                boolean isNumeric =  nPadre != null && nPadre.matches("[0-9]+");
                if (isNumeric) {
                    // Joins the folder's entry names with commas so a single substring test can
                    // tell whether any entry name contains the version text, such as a jar named
                    // after it.
                    String cadenaVersion = String.join(",", new File(ruta + versionEntorno).list());
                    if (cadenaVersion.contains(versionEntorno)) {
                        if (version == null) {
                            version = versionEntorno;
                        } else {
                            if  (compararVersiones(versionEntorno, version)>0) {
                                version = versionEntorno;
                            }
                        }
                    } else {
                        // A version folder whose entries do not carry its version name is ignored,
                        // so an incomplete download does not count as installed.
                        LOGGER.info("NO EXISTE EJECUTABLE EN LA VERSION "+versionEntorno);
                    }
                }
            }
        }
        LOGGER.info("version local:"+version);
        System.out.println("version local:"+version);
        return version;
    }

    /**
     * Returns a map with "entorno" and "borrarData" (start false), "status" (true if at least one
     * download succeeded) and "versionEntorno" (only when the "02" component was updated). If the
     * parameter query fails it only logs, so the result has status false.
     */
    public static Map<String, Object> descargarParametroVersion() throws Exception{
        Map<String, Object> response = new HashMap<>();
        response.put("entorno", false);
        response.put("borrarData", false);
        List<ParametroRest> parametroRest = null;
        try {
            Map<String, String> mapa = new HashMap<>();
            mapa.put("ids", "1128");
            parametroRest = ClienteRest.getInstance().consultarParametro(mapa);
        } catch (Exception e) {
            LOGGER.error("NO SE PUDO OBTENER PARAMETROS DE VERSIONES DEL SERVIDOR....");
        }
        boolean descargo = false;
        if (parametroRest != null && !parametroRest.isEmpty()) {
            for (ParametroRest parametro : parametroRest) {
                if (parametro.getListParametros() != null && !parametro.getListParametros().isEmpty()) {
                    for (ParametroRest.listParametros dato : parametro.getListParametros()) {
                        // desParametro: componente | borrarData (1/0) | version | url
                        String rutaComponente = "";
                        // Maps the parameter code to its component folder; "01" is the executor in
                        // the application root and "06" is the masivo service.
                        switch (dato.getCodParametro()) {
                            case "01": rutaComponente = "/"; break;
                            case "02": rutaComponente = RUTA_ENTORNO; break;
                            case "03": rutaComponente = RUTA_FORMULARIO_VENTAS; break;
                            case "04": rutaComponente = RUTA_FORMULARIO_COMPRAS; break;
                            case "05": rutaComponente = RUTA_VALIDADOR_COMPRAS; break;
                            case "06": rutaComponente = RUTA_MASIVO; break;
                        }
                        // Codes outside 01 to 06 leave the path empty and are skipped.
                        if (rutaComponente.length() == 0) continue;
                        rutaComponente = IntegradorDesktopApp.pathApp + rutaComponente;
                        String versionLocal = null;
                        if (dato.getCodParametro().equals("01")) {
                            versionLocal = obtenerVersionMaxEjecutor(rutaComponente);
                        } else {
                            versionLocal = obtenerVersionMax(rutaComponente);
                        }

                        boolean descargar = false;
                        // desParametro must hold at least four pipe-separated fields: component or
                        // zip name, data-wipe flag, version and download URL. Index 2 is the
                        // version.
                        String versionServer = dato.getDesParametro().split("\\|")[2];
                        // With no local version the component is always downloaded; otherwise only
                        // when the server's is strictly newer. For example, server "2.1.0" against
                        // local "2.0.9" makes compararVersiones return 1.
                        if (versionLocal != null) {
                            if (compararVersiones(versionServer, versionLocal)>0) {
                                descargar = true;
                                System.out.println("version entorno existente:" + versionServer);
                            }
                        } else { descargar = true; System.out.println("version servidor..:" + dato.getDesParametro().split("\\|")[2]); }
                        if (descargar) {
                            // Each version gets its own folder, such as pathApp +
                            // "/versiones/2.1.0/". The executor instead unpacks into the root,
                            // where obtenerVersionMaxEjecutor finds it by file name.
                            String rutaContenedor = rutaComponente + versionServer + "/";
                            if (dato.getCodParametro().equals("01")) rutaContenedor = rutaComponente  + "/";
                            // The running masivo service is stopped before its new version is
                            // unpacked. An exception while reading its port leaves this method
                            // uncaught.
                            if (dato.getCodParametro().equals("06")) detenerServicioLocal(getPortLocalService());
                            if (descargarArchivoEjecutable(dato.getDesParametro().split("\\|")[3], rutaContenedor, dato.getDesParametro().split("\\|")[0])) {
                                descargo = true;
                                if (dato.getCodParametro().equals("02")) {
                                    response.put("entorno", true);
                                    response.put("versionEntorno", versionServer);
                                }
                                // The data folder is wiped only after a successful download whose
                                // flag field is exactly "1".
                                if (dato.getDesParametro().split("\\|")[1].equals("1")) {
                                    //borrar data
                                    borrarDirectorio(IntegradorDesktopApp.pathApp + RUTA_DATA);
                                    response.put("borrarData", true);
                                }
                            }
                        }
                    }
                }
            }
        }
        response.put("status", descargo);
        return response;
    }

    /**
     * On Windows it reads netstat output for the port and takes the text after "LISTENING" on the
     * first matching line as the PID, then force-kills that PID with TaskKill. Errors are printed
     * and swallowed, and the method returns true in every case.
     */
    public static boolean detenerServicioLocal(String port) {
        try {
            // busca el PID que escucha en el puerto y lo termina
            String proceso = "";
            // En Windows busca el PID con netstat; en otros sistemas fuser termina el proceso del puerto.
            ProcessBuilder pb = File.separatorChar == '\\' ? new ProcessBuilder("cmd.exe", "/c", "netstat -ano | findstr :"+ port)
                    : new ProcessBuilder("fuser", "-k", port + "/tcp");
            pb.redirectErrorStream(true);
            Process process = pb.start();
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = br.readLine()) != null) {
                // Only the first LISTENING line is used; the rest of the output is still read so
                // that waitFor does not stall on a full pipe.
                if (line.contains("LISTENING") && proceso.equals("")) {
                    proceso = line.split("LISTENING")[1].trim();
                    LOGGER.info(line);
                }
            }
            process.waitFor();
            if (!proceso.equals("")) {
                pb = new ProcessBuilder("cmd.exe", "/c", "TaskKill.exe /F /PID "+ proceso);
                pb.redirectErrorStream(true);
                process = pb.start();
                br = new BufferedReader(new InputStreamReader(process.getInputStream()));
                while ((line = br.readLine()) != null) {
                    LOGGER.info(line);
                }
                process.waitFor();
            }
            LOGGER.info("Servicio detenido correctamente....");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Reads server.connector.port from the service.yaml of the highest installed masivo version
     * and stores it in the shared IntegradorDesktopApp.PORT_LOCAL. Without an installed version it
     * returns whatever that field already holds.
     */
    public static String getPortLocalService() throws Exception {
        String rutaBaseApp = IntegradorDesktopApp.pathApp.replace("\\", "/");
        String versionLocal = obtenerVersionMax(rutaBaseApp + RUTA_MASIVO);
        LOGGER.debug("RutaBaseApp: " + rutaBaseApp + " - versionLocal: " + versionLocal);
        if (versionLocal != null) {
            // Backslashes were turned into "/" above so that the path can be built uniformly and
            // then converted to the platform separator.
            String pathMasivo = (rutaBaseApp + RUTA_MASIVO + versionLocal + "/").replace('/', File.separatorChar);
            LOGGER.debug("pathMasivo: " + pathMasivo);
            ObjectMapper mapper = new ObjectMapper(new YAMLFactory());
            Map mapa = mapper.readValue(new File(pathMasivo + "service.yaml"), Map.class);
            Map mapaServer = (Map) mapa.get("server");
            Map connector = (Map) mapaServer.get("connector");
            IntegradorDesktopApp.PORT_LOCAL = connector.get("port").toString();
        }
        return IntegradorDesktopApp.PORT_LOCAL;
    }

    /**
     * Deletes the contents of the folder recursively but keeps the folder itself; a missing path
     * or a plain file is left alone.
     */
    public static void borrarDirectorio(String direccion) {
        LOGGER.info("Inicia borrado de DATA");
        File directorio = new File(direccion);
        if(directorio.exists() && directorio.isDirectory()) {
            String[] listado = directorio.list();
            for(String archivo : listado)  {
                File f = new File(direccion + File.separator + archivo);
                if(f.isDirectory()) {
                    // Children are emptied first, because File.delete cannot remove a non-empty
                    // directory; deleteOnExit queues another attempt at JVM exit for any file that
                    // could not be deleted now.
                    borrarDirectorio(f.getAbsolutePath());
                    f.delete();
                    f.deleteOnExit();
                } else {
                    f.delete();
                    f.deleteOnExit();
                }
            }
        }
        LOGGER.info("Fin borrado de DATA");
    }

    /**
     * Appends ".0" limite times, so ("1.2", 1) gives "1.2.0".
     */
    private static String autocompletarVersion(String cadena, int limite){
        for (int c = 0; c < limite; c++) {
            cadena += ".0";
        }
        return cadena;
    }

    /**
     * Pads the shorter version with ".0" parts, then compares the parts numerically from left to
     * right and returns 1, -1 or 0. For example, "1.2" against "1.10.0" becomes "1.2.0", and 2 -
     * 10 gives -1. Every part must parse as an int.
     */
    public static int compararVersiones(String nuevaVersion, String version) {
        int puntos1 = nuevaVersion.split("\\.").length;
        int puntos2 = version.split("\\.").length;
        if(puntos1>puntos2){
            version = autocompletarVersion(version,puntos1-puntos2);
        }else if(puntos2>puntos1){
            nuevaVersion = autocompletarVersion(nuevaVersion,puntos2-puntos1);
        }
        String[] a1 = nuevaVersion.split("\\.");//V1
        String[] a2 = version.split("\\.");//V2
        int res = 0;
        for (int c = 0; c < a1.length; c++) {
            if (c <= (a2.length - 1)) {
                res = Integer.parseInt(a1[c]) - Integer.parseInt(a2[c]);
                if (res != 0) {//si hay diferencia
                    return (res > 0) ? 1 : -1;
                }
            }
        }
        return res;
    }

    /**
     * The separator is appended to the base so that a sibling such as "/a/bc" is not taken as
     * inside "/a/b". The base path itself also counts as outside.
     */
    private static boolean estaDentroDe(File base, File archivo) throws IOException {
        String rutaBase = base.getCanonicalPath() + File.separator;
        return archivo.getCanonicalPath().startsWith(rutaBase);
    }

    /**
     * Unpacks every entry into the zip's own folder, creating parent folders as needed. Any
     * failure is rethrown as a RuntimeException, which descargarArchivoEjecutable turns into a
     * false result.
     */
    private static void unZip(String ruta) {
        int BUFFER = 2048;
        try {
            File archivoZip = new File(ruta);
            BufferedOutputStream dest = null;
            FileInputStream fis = new FileInputStream(archivoZip);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                int count;
                byte data[] = new byte[BUFFER];
                // Escribimos el fichero.
                File destino = new File(archivoZip.getParent() + "/" + entry.getName());
                // Entries whose canonical path leaves the zip's folder, for example through "../",
                // are skipped rather than written.
                if (!estaDentroDe(archivoZip.getAbsoluteFile().getParentFile(), destino)) {
                    LOGGER.error("Entrada fuera de la carpeta destino: " + entry.getName());
                    continue;
                }
                if (entry.isDirectory()) {
                    destino.mkdirs();
                    continue;
                }
                destino.getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(destino);
                dest = new BufferedOutputStream(fos, BUFFER);
                while ((count = zis.read(data, 0, BUFFER)) != -1) {
                    dest.write(data, 0, count);
                }
                // Cerramos el fichero.
                dest.flush();
                dest.close();
            }

            //cerramos el zip.
            zis.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Descarga el zip desde url_repo en carpetaVersion, lo descomprime y lo elimina.
     *
     * @param url_repo url del archivo zip
     * @param carpetaVersion carpeta destino
     * @param nameFile nombre del zip sin extension
     * @return true si se descargo correctamente
     * @throws Exception
     */
    public static boolean descargarArchivoEjecutable(String url_repo, String carpetaVersion, String nameFile) throws Exception {
        BufferedInputStream in = null;
        File carpeta = null;
        boolean status = false;
        carpeta = new File(carpetaVersion);
        carpeta.mkdirs();
        try {
            URL url = new URL(url_repo);
            URLConnection urlConn = url.openConnection();
            urlConn.setConnectTimeout(1000 * 120);
            urlConn.setReadTimeout(1000 * 999);
            in = new BufferedInputStream(urlConn.getInputStream());
            FileOutputStream fileOutputStream = new FileOutputStream(carpetaVersion + ""+nameFile+".zip");
            byte dataBuffer[] = new byte[1024];
            int bytesRead;
            while ((bytesRead = in.read(dataBuffer, 0, 1024)) != -1) {
                fileOutputStream.write(dataBuffer, 0, bytesRead);
            }
            fileOutputStream.close();
            // The stream is closed before unpacking so that the whole file is on disk when unZip
            // reads it.
            unZip(carpetaVersion + ""+nameFile+".zip");
            //elimino el archivo zip
            new File(carpetaVersion + ""+nameFile+".zip").delete();
            status = true;
        } catch (Exception e) {
            System.out.println("No se pudo descargarArchivoEjecutable.." + e.getMessage());
            // File.delete removes the target folder only if it is empty, so files unpacked before
            // the failure stay in place.
            if (carpeta.exists()) {
                carpeta.delete();
            }
            status = false;
        }
        return status;
    }

    /**
     * Runs the launch on a separate single-thread executor so the caller is not blocked while the
     * service's output is echoed.
     */
    public static void ejecutarProgramaMasivo() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(VersionamientoUtil::ejecutarProgramaMasivoHilo);
    }

    /**
     * Starts the highest installed masivo version with the bundled JRE under pathApp/jre/bin,
     * passing "server" and its service.yaml. Nothing is started when no version is installed.
     */
    public static void ejecutarProgramaMasivoHilo() {
        String rutaBaseApp = IntegradorDesktopApp.pathApp.replace("\\", "/");
        String versionLocal = obtenerVersionMax(rutaBaseApp + RUTA_MASIVO);
        LOGGER.info("RutaBaseApp: " + rutaBaseApp + " - versionLocal: " + versionLocal);
        if (versionLocal != null) {
            String pathMasivo = (rutaBaseApp + RUTA_MASIVO + versionLocal + "/").replace('/', File.separatorChar);
            LOGGER.info("pathMasivo: " + pathMasivo);
            try {
                ProcessBuilder processBuilder = new ProcessBuilder();
                processBuilder.command(rutaBaseApp.concat("/jre/bin/").replace('/', File.separatorChar) + "java", "-jar",
                        pathMasivo+"contribuyente3-registro-migeigv-libros-masivo-desktop-" + versionLocal + ".exe",  "server",
                  pathMasivo+"service.yaml");

                processBuilder.redirectErrorStream(true);
                Process process = processBuilder.start();

                // lee la salida del proceso mientras este vivo
                InputStream is = process.getInputStream();
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line;
                // Echoes the service output until its stream ends, so this thread stays busy for
                // as long as the process keeps that stream open.
                while ((line = br.readLine()) != null) {
                    System.out.println(line);
                }

                // A second thread waits for the process and prints its exit code.
                new Thread(() -> {
                    try {
                        int exitCode = process.waitFor();
                        System.out.println("Microservicio terminado con código: " + exitCode);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        LOGGER.error("Error durante ejecución MS MASIVO: " + e.getMessage(), e);
                    }
                }).start();

            } catch (IOException e) {
                LOGGER.error(Utilitarios.getStackTraceFromException(e));
            }
        } else {
            LOGGER.error("No se encontró ninguna version local y servidor del Masivo (/masivo)");
        }
    }

}
