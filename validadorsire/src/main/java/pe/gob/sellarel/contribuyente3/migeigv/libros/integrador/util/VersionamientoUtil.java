/*
 * Keeps local copies of downloadable components in step with the versions a server publishes, and
 * starts the bulk-processing component. descargarParametroVersion fetches parameter entries
 * through ClienteRest and maps each entry's code to a subfolder under
 * IntegradorDesktopApp.pathApp. It finds the highest local version with obtenerVersionMaxEjecutor
 * or obtenerVersionMax, and when the server's version is newer or nothing is installed,
 * descargarArchivoEjecutable downloads a zip, unZip unpacks it beside itself, and the zip is
 * deleted. compararVersiones is the numeric ordering shared by all of these.
 * ejecutarProgramaMasivo writes launcher scripts into the newest local /masivo/ version folder and
 * runs them through cmd.exe.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ParametroRest;

public class VersionamientoUtil {

    private static final Logger LOGGER = Logger.getLogger(VersionamientoUtil.class);

    /**
     * Each subpath starts and ends with a slash, so it can be appended to pathApp and a version
     * folder name can then be appended to it directly.
     */
    public static final String RUTA_ENTORNO = "/versiones/";
    public static final String RUTA_FORMULARIO_VENTAS = "/formularios/REGISTROS/140000/";
    public static final String RUTA_FORMULARIO_COMPRAS = "/formularios/REGISTROS/080000/";
    public static final String RUTA_VALIDADOR_COMPRAS = "/formularios/REGISTROS/validador/";
    public static final String RUTA_MASIVO = "/masivo/";


    /**
     * Only emptied when a server entry that was just downloaded carries "1" in its second pipe
     * field.
     */
    public static final String RUTA_DATA = "/data/";

    /**
     * version maxima local del ejecutor
     */
    public static String obtenerVersionMaxEjecutor(String ruta) {
        //ruta = path del ejecutable
        File dirs_versiones = new File(ruta);//Se obtiene la ruta 'path'
        // Stays null when no file matches, and descargarParametroVersion treats null as "not
        // installed" and downloads.
        String version = null;
        for (File archivo : dirs_versiones.listFiles()) {
            // Only regular files with the fixed prefix and the .exe suffix count; for example
            // "...-ejecutor-desktop-2.1.3.exe" yields the version "2.1.3".
            if (!archivo.isDirectory() && archivo.getName().startsWith("contribuyente3-registro-migeigv-libros-ejecutor-desktop-") && archivo.getName().endsWith(".exe")) {
                String versionFile = archivo.getName().replace("contribuyente3-registro-migeigv-libros-ejecutor-desktop-", "").replace(".exe", "").replace(".jar", "");
                // With the dots removed the rest must be all digits, so "2.1.3" is kept and
                // "2.1-beta" is skipped, which keeps letters away from Integer.parseInt in
                // compararVersiones.
                String nPadre = versionFile.replace(".", "");
                boolean isNumeric = nPadre != null && nPadre.matches("[0-9]+");
                if (isNumeric) {
                    if (version == null) {
                        version = versionFile;
                    } else {
                        // Keeps the larger of the two, so the loop ends holding the maximum
                        // whatever order the directory lists its files in.
                        if (compararVersiones(versionFile, version) > 0) {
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

    /**
     * version maxima local del componente
     */
    public static String obtenerVersionMax(String ruta) {
        //ruta = path
        File dirs_versiones = new File(ruta);//Se obtiene la ruta 'path'
        String version = null;
        // list() is null when the path is missing or is not a directory; then the method returns
        // null.
        if (dirs_versiones.list() != null) {//A las carpetas creadas que representan versiones(/versiones/)
            for (String versionEntorno : dirs_versiones.list()) {
                //Si el nombre del directorio solo contiene números, entonces es una carpeta versionable
                //Por ejemplo el directorio "data" es una carpeta que notiene como nombre una version
                String nPadre = versionEntorno.replace(".", "");
                boolean isNumeric = nPadre != null && nPadre.matches("[0-9]+");
                if (isNumeric) {
                    //ruta + versionEntorno = path + /version
                    String cadenaVersion = String.join(",", new File(ruta + versionEntorno).list());//Lista los archivos de cada versinEntorno(Carpeta version)
                    if (cadenaVersion.contains(versionEntorno)) {
                        if (version == null) {
                            version = versionEntorno;
                        } else {
                            if (compararVersiones(versionEntorno, version) > 0) {
                                version = versionEntorno;
                            }
                        }
                    } else {
                        // A version folder with no file naming its version is ignored, so a folder
                        // left behind by a failed download does not count as installed.
                        LOGGER.info("NO EXISTE EJECUTABLE EN LA VERSION " + versionEntorno);
                    }
                }
            }
        }
        LOGGER.info("version local:" + version);
        System.out.println("version local:" + version);
        return version;
    }

    public static Map<String, Object> descargarParametroVersion() throws Exception {
        // Defaults mean the caller always finds the entorno and borrarData keys, even when nothing
        // is downloaded.
        Map<String, Object> response = new HashMap<>();
        response.put("entorno", false);
        response.put("borrarData", false);

        List<ParametroRest> parametroRest = null;
        try {
            Map<String, String> mapa = new HashMap<>();
            // Requests the parameter group with id 1128, sent under the key "ids".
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
                        String rutaComponente = "";
                        //path de componentes a versionar
                        switch (dato.getCodParametro()) {
                            case "01":
                                rutaComponente = "/";
                                break;//Para el ejecutable, no tiene carpeta version
                            case "02":
                                rutaComponente = RUTA_ENTORNO;
                                break;
                            case "03":
                                rutaComponente = RUTA_FORMULARIO_VENTAS;
                                break;
                            case "04":
                                rutaComponente = RUTA_FORMULARIO_COMPRAS;
                                break;
                            case "05":
                                rutaComponente = RUTA_VALIDADOR_COMPRAS;
                                break;
                            case "06":
                                rutaComponente = RUTA_MASIVO;
                                break;
                        }

                        if (rutaComponente.length() == 0) {
                            continue;
                        }
                        // For example, pathApp "C:/app" with code 03 gives
                        // "C:/app/formularios/REGISTROS/140000/".
                        rutaComponente = IntegradorDesktopApp.pathApp + rutaComponente;//al path del ejecutbale se le agrega la subruta /versiones/ , /masivo/, /formularios/..., etc.
                        String versionLocal = null;
                        if (dato.getCodParametro().equals("01")) {
                            versionLocal = obtenerVersionMaxEjecutor(rutaComponente);
                        } else {
                            versionLocal = obtenerVersionMax(rutaComponente);//Obtiene la mayor version entre las carpetas que representan versiones del componente
                        }

                        boolean descargar = false;
                        // desParametro is pipe-separated, and this method uses field 0 as the file
                        // name, 1 as the delete-data flag, 2 as the server version and 3 as the
                        // download URL; for example "name|0|2.5.1|url" gives version 2.5.1.
                        String versionServer = dato.getDesParametro().split("\\|")[2];

                        if (versionLocal != null) {//Si la version existe se procede a comparar con la version del servidor
                            // For example, local "2.5" against server "2.5.1": the local value is
                            // padded to "2.5.0", the third parts give 1 - 0, the result is 1, and
                            // the update is downloaded.
                            if (compararVersiones(versionServer, versionLocal) > 0) {//La version del servidor es mayor que la local
                                descargar = true;
                                System.out.println("version entorno existente:" + versionServer);
                            }
                        } else {
                            // With no local version at all, the server's version is always
                            // downloaded.
                            descargar = true;
                            System.out.println("version servidor..:" + dato.getDesParametro().split("\\|")[2]);
                        }

                        if (descargar) {
                            // Components get a new folder named after the server version, so older
                            // version folders stay and obtenerVersionMax later picks the highest.
                            String rutaContenedor = rutaComponente + versionServer + "/";
                            if (dato.getCodParametro().equals("01")) {
                                // The executable (code 01) has no version folder and is unpacked
                                // straight into the application root.
                                rutaContenedor = rutaComponente + "/";
                            }
                            if (descargarArchivoEjecutable(dato.getDesParametro().split("\\|")[3], rutaContenedor, dato.getDesParametro().split("\\|")[0])) {//rutaContenedor: path + componente + carpeta version
                                descargo = true;
                                // Only the environment component (code 02) reports back that it
                                // changed, together with its new version.
                                if (dato.getCodParametro().equals("02")) {
                                    response.put("entorno", true);
                                    response.put("versionEntorno", versionServer);
                                }
                                // The data folder is wiped only after a successful download whose
                                // flag field is "1".
                                if (dato.getDesParametro().split("\\|")[1].equals("1")) {
                                    //Se solicita borrar directorio data
                                    borrarDirectorio(IntegradorDesktopApp.pathApp + RUTA_DATA);
                                    response.put("borrarData", true);
                                }
                            }
                        }
                    }
                }
            }
        }
        // status is true if at least one component was downloaded and unpacked.
        response.put("status", descargo);
        return response;
    }

    /**
     * Borra directorio data(formulario) cuando se hayan detectado cambios
     * respectivos en la sql(en una version se puede solicitar el borrado de
     * data)
     */
    private static void borrarDirectorio(String direccion) {
        LOGGER.info("Inicia borrado de DATA");
        File directorio = new File(direccion);

        // Recursion empties each subfolder before deleting it, because File.delete does not remove
        // a non-empty directory; the top folder itself is only emptied, not removed.
        if (directorio.exists() && directorio.isDirectory()) {
            for (String archivo : directorio.list()) {

                File f = new File(direccion + File.separator + archivo);
                if (f.isDirectory()) {
                    borrarDirectorio(f.getAbsolutePath());
                    f.delete();
                    // deleteOnExit asks the JVM to try again at exit for anything the immediate
                    // delete could not remove.
                    f.deleteOnExit();
                } else {
                    f.delete();
                    f.deleteOnExit();
                }
            }
        }
        LOGGER.info("Fin borrado de DATA");
    }

    private static String autocompletarVersion(String cadena, int limite) {
        for (int c = 0; c < limite; c++) {
            cadena += ".0";
        }
        return cadena;
    }

    /**
     * Pads the shorter version with zero parts, then compares part by part as integers and returns
     * 1, -1 or 0. For example, "1.10" against "1.9" gives 10 - 9 and returns 1, where a text
     * comparison would say the opposite.
     */
    private static int compararVersiones(String nuevaVersion, String version) {
        int puntos1 = nuevaVersion.split("\\.").length;
        int puntos2 = version.split("\\.").length;
        if (puntos1 > puntos2) {
            version = autocompletarVersion(version, (puntos1 - puntos2));
        } else if (puntos2 > puntos1) {
            nuevaVersion = autocompletarVersion(nuevaVersion, (puntos2 - puntos1));
        }
        String[] a1 = nuevaVersion.split("\\.");
        String[] a2 = version.split("\\.");
        int res = 0;
        for (int c = 0; c < a1.length; c++) {
            if (c <= a2.length - 1) {
                res = Integer.parseInt(a1[c]) - Integer.parseInt(a2[c]);
                if (res != 0) {
                    return res > 0 ? 1 : -1;
                }
            }
        }
        // Reached only when every part is equal, so res is 0 here.
        return res;
    }

    private static void unZip(String ruta) {
        final int BUFFER = 2048;

        try {
            // Path of Zip File
            File archivoZip = new File(ruta);

            // Initialize stream
            FileInputStream fis;
            fis = new FileInputStream(archivoZip);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            // The canonical parent folder plus a separator is the prefix every extracted path must
            // start with.
            String carpetaDestino = archivoZip.getParentFile().getCanonicalPath() + File.separator;

            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                int count;
                byte data[] = new byte[BUFFER];

                // Write each entry next to the zip file
                File archivoDestino = new File(archivoZip.getParent() + "/" + entry.getName());
                // An entry whose name resolves outside that folder, such as "../x", is logged and
                // skipped instead of written.
                if (!archivoDestino.getCanonicalPath().startsWith(carpetaDestino)) {
                    LOGGER.error("Entrada fuera de la carpeta de destino: " + entry.getName());
                    continue;
                }
                // Directory entries only create folders, since they have no content to copy.
                if (entry.isDirectory()) {
                    archivoDestino.mkdirs();
                    continue;
                }
                // Parent folders are created here because a file entry can come before its
                // directory entry, or the archive may have no directory entry at all.
                archivoDestino.getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(archivoDestino);
                BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);
                // Copies the current entry in chunks of at most 2048 bytes; read returns -1 at the
                // end of the entry, not the end of the archive.
                while ((count = zis.read(data, 0, BUFFER))
                        != -1) {
                    dest.write(data, 0, count);
                }
                // Close the stream
                dest.flush();
                dest.close();
            }
            zis.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown unchecked, so descargarArchivoEjecutable's catch treats a bad archive as a
            // failed download.
            throw new RuntimeException(e);
        }
    }

    private static boolean descargarArchivoEjecutable(String url_repo, String carpetaVersion, String nameFile) throws Exception {

        File carpeta = new File(carpetaVersion);
        // The folder must exist before the zip file can be created inside it.
        carpeta.mkdirs();
        try {
            // URL del archivo ZIP en el repositorio
            URL url = new URL(url_repo);

            URLConnection urlConn = url.openConnection();// connect
            // Connecting may take up to 2 minutes; each read may then wait up to 999000 ms, about
            // 16.6 minutes.
            urlConn.setConnectTimeout(120000); //<- 2Minutes
            urlConn.setReadTimeout(999000);

            // Abrir la conexion del archivo
            BufferedInputStream in = new BufferedInputStream(urlConn.getInputStream());
            // Crear el fichero zip local
            FileOutputStream fileOutputStream = new FileOutputStream(carpetaVersion + nameFile + ".zip");
            // Tamanio del bufer
            byte dataBuffer[] = new byte[1024];

            // Leer bytes desde el bufer de entrada
            int bytesRead;
            // Escribir el fichero desde el bufer al archivo del cliente
            while ((bytesRead = in.read(dataBuffer, 0, 1024)) != -1) {
                fileOutputStream.write(dataBuffer, 0, bytesRead);
            }
            // Cerrar el stream
            fileOutputStream.close();
            // The archive is unpacked next to itself and then removed, leaving only its contents
            // in the folder.
            unZip(carpetaVersion + nameFile + ".zip");
            new File(carpetaVersion + nameFile + ".zip").delete();
        } catch (Exception e) {
            System.out.println("No se pudo descargarArchivoEjecutable.." + e.getMessage());
            if (carpeta.exists()) {
                // File.delete only succeeds on an empty folder, so a folder that already holds
                // part of the download stays, and obtenerVersionMax then ignores it if it lacks
                // the versioned file.
                carpeta.delete();
            }
            return false;
        }
        return true;
    }

    public static void ejecutarProgramaMasivo() {
        // Backslashes become forward slashes so the path can later be turned back into Windows
        // form with replace("/", "\\").
        String rutaComponente = IntegradorDesktopApp.pathApp.replace("\\","/") + "/masivo/";
        //path app + /masivo + /
        String versionLocal = obtenerVersionMax(rutaComponente);//obtiene la mayor version local del masivo
        // With no valid version folder under /masivo/ nothing is launched, and only an error is
        // logged.
        if (versionLocal != null) {
            String comand = rutaComponente + versionLocal + "/";//path app + /masivo + /version + /
            System.out.println(comand);
            try {
                // The fixed folder is relative to the current drive root and is created before
                // ruta.txt is written into it below.
                File carpetaMasivo= new File("/migeigv/data/masivo/");
                if(!carpetaMasivo.exists()){
                    carpetaMasivo.mkdirs();
                }
                // The VBScript runs service.cmd with its window hidden; the tripled quotes put
                // quotes around the path so spaces in it survive.
                PrintWriter fileOutput = new PrintWriter(comand + "service.vbs");
                fileOutput.println("set objshell = createobject(\"wscript.shell\")");
                fileOutput.println("objshell.run \"\"\"" + comand.replace("/", "\\") + "service.cmd\"\"\",vbhide");
                fileOutput.flush();
                fileOutput.close();

                fileOutput = new PrintWriter(comand + "service.cmd");
                fileOutput.println("@echo off");
                // service.cmd starts the masivo .exe through java -jar and passes "server" and the
                // service.yaml from the same version folder.
                fileOutput.println("java -jar \"" + comand.replace("/", "\\") + "contribuyente3-registro-migeigv-libros-masivo-desktop-" + versionLocal + ".exe\" server \"" + comand.replace("/", "\\") + "service.yaml\"");
                fileOutput.flush();
                fileOutput.close();

                fileOutput= new PrintWriter("/migeigv/data/masivo/ruta.txt");
                // ruta.txt records the application path in the fixed folder created above.
                fileOutput.println(IntegradorDesktopApp.pathApp);
                fileOutput.flush();
                fileOutput.close();

                // cmd /c opens the .vbs file; its output and errors are merged into one stream and
                // echoed line by line until the stream ends.
                ProcessBuilder pb = new ProcessBuilder("cmd.exe", "/c", comand + "service.vbs");
                pb.redirectErrorStream(true);
                Process process = pb.start();

                InputStream is = process.getInputStream();
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line;

                while ((line = br.readLine()) != null) {
                  System.out.println(line);
                }

                try {
                    // Waits for the cmd process and logs whether its exit code was 0; an
                    // interruption is only printed.
                    int exitVal = process.waitFor();
                    if (exitVal == 0) {
                        LOGGER.info("Comando externo ejecutado correctamente: cmd /C " + comand + "service.vbs");
                    } else {
                        LOGGER.info("Comando externo error: cmd /C " + comand + "service.vbs");
                        LOGGER.info("Error comando: ");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace(System.err);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LOGGER.error("No se encontro ninguna version local y servidor del Masivo (/masivo)");
        }
    }
}
