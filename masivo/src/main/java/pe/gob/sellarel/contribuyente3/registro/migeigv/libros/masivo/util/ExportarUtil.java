/*
 * Builds and runs SQLite import and export scripts from classpath templates, starts external
 * executables through ExecuteComand, and writes plain-text inconsistency reports into per-taxpayer
 * ticket folders. The script methods fill placeholders in a template line by line and write the
 * result as query.sql beside the data. A runner then hands sqlite3.exe the database path and
 * redirects that script into its standard input through the shell. The report methods share one
 * layout: a header block, then a summary table and a detail table whose columns are read by
 * property name from an Archivo, then a file name that does not overwrite an existing one. Command
 * failures are read from the static ExecuteComand.RESPONSE right after the call, before another
 * command replaces it.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.ResponseBody;

import org.apache.commons.beanutils.BeanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.GeneralRCEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.GeneralRCEServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.DBConex;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.Inconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.ParametrosService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl.ParametrosServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.UsuarioSol;

import persistence.api.sqlite.model.KeyUsu;

import retrofit2.Response;

/**
 * Static helpers only; the shared state is the two service instances and the path constants
 * created when the class loads.
 */
public class ExportarUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(ExecuteComand.class);
    /**
     * Both services are built once at class load and shared by every caller. parametrosService
     * backs this class's obtenerParametroDescripcFuncional, used by the RVIE reports, and
     * generalService backs the description lookup inside the RCE reports.
     */
    private static ParametrosService parametrosService = new ParametrosServiceImpl();
    private static GeneralRCEService generalService = new GeneralRCEServiceImpl();

    /**
     * user.dir with backslashes turned into forward slashes, so a working directory like C:\app
     * becomes C:/app and later concatenation with "/" stays uniform.
     */
    public static final String RUTA_BASE_APP = System.getProperty("user.dir").replace("\\", "/");
    /**
     * Read only by the ticket-folder overload of descargarArchivoPorCMD; the other script runners
     * take their executable folder from Parametros instead.
     */
    public static final String CARPETA_EJECUTABLES = RUTA_BASE_APP + "/utils/140000/";

    /**
     * Writes the session values as KEY=VALUE lines into prop.properties inside fileFullPath, which
     * must already end with a separator because the file name is appended directly. Values are not
     * escaped. A value containing '=' still reads back whole, because leerParametros splits on the
     * first '=' only, but a value holding a line break would turn into extra lines.
     */
    public static void descargarParametrosCPP(UsuarioSol usu, String ticket, String fileFullPath, KeyUsu keyUsu) {
        List<String> params = new ArrayList<>();
        params.add("NUM_RUC=" + usu.getNumRuc());
        params.add("PER_PERI_TRIBUTA=" + keyUsu.getPerTribu());
        params.add("NOM_EMPL=" + usu.getNombre());
        params.add("NUM_TICKET=" + ticket);
        params.add("MONEDA_CONTA=" + usu.getContabilidad());
        params.add("TASA_MONTO_IGV=" + Parametros.TASA_MONTO_IGV);
        params.add("USUARIO_SOL=" + usu.getUsuarioSOL());
        // The database path combines the RUC from usu with the book code and period from keyUsu,
        // so both objects must describe the same taxpayer.
        String rutaBd = DBConex.obtenerRutaBD(usu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu());

        params.add("RUTA_SQLITE=" + rutaBd);
        params.add("CIIU=" + usu.getCiiu());
        params.add("ESTABTRIBU=" + usu.getEstabTribu());
        // The list here always has entries, so descargarListaArchivo always tries to create or
        // truncate the file.
        descargarListaArchivo(params, fileFullPath + "prop.properties");
    }

    /**
     * Reads KEY=VALUE lines, such as those written by descargarParametrosCPP, into a map. Each
     * line is split at its first '=' only: "RUTA_SQLITE=C:/a=b" gives key RUTA_SQLITE and value
     * "C:/a=b", and a line with no '=' maps the whole line to "". A later line with the same key
     * overwrites an earlier one. Files.lines decodes the file as UTF-8. An IOException is printed
     * rather than thrown, and the caller gets the entries read up to that point.
     */
    public static Map<String, String> leerParametros(String pathFile) throws IOException {

        Map<String, String> param = new HashMap<>();

        // try-with-resources closes the line stream, and with it the file handle, however the loop
        // ends.
        try (Stream<String> stream = Files.lines(Paths.get(pathFile))) {
            stream.forEach(p -> {
                String[] partes = p.split("=", 2);
                // An empty line splits into a single empty part, so it stores key "" with value
                // "".
                param.put(partes[0], partes.length > 1 ? partes[1] : "");
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

        return param;
    }

    /**
     * Writes each string followed by "\n" in the platform default charset, creating or truncating
     * the target file. A null or empty list leaves any existing file untouched. Open, write and
     * close exceptions are caught inside the method, so it returns normally in every case.
     */
    public static void descargarListaArchivo(List<String> lista, String archivo) {
        if (lista != null && !lista.isEmpty()) {
            try {
                FileOutputStream out = new FileOutputStream(archivo);
                for (String string : lista) {
                    // Lines end with LF only, whatever the platform's own separator is.
                    byte b[] = (string + "\n").getBytes();
                    try {
                        out.write(b);
                    } catch (IOException e) {
                    }
                }
                try {
                    out.close();
                } catch (IOException e) {
                }
            } catch (FileNotFoundException e) {
            }
        }
    }

    /**
     * Runs appMigeC.exe from Parametros.CARPETA_EJECUTABLES with the verb comando followed by each
     * param in double quotes. For comando x and params {"a b","c"} the command becomes
     * "<folder>appMigeC.exe" x "a b" "c". Exit code 0 returns true and anything else throws with
     * the process output, so a normal return always means success. A null params array throws
     * NullPointerException in the loop.
     */
    public static boolean ejecutarCMDAppMige(String comando, String[] params) throws Exception {
        String rutaPrograma = Parametros.CARPETA_EJECUTABLES + "appMigeC.exe";
        // The executable path is quoted so that a folder with spaces stays one token for the
        // shell.
        String command = "\"" + rutaPrograma + "\" " + comando;

        for (String string : params) {
            command += " \"" + string + "\"";
        }

        // comando2 resets and refills the static RESPONSE, so the exception text reflects this
        // call only while no other thread runs a command at the same time.
        boolean repuesta = ExecuteComand.comando2(command);
        if (!repuesta) {
            throw new Exception("ocurrio error." + ExecuteComand.RESPONSE);
        }
        return repuesta;
    }

    /**
     * Runs sqlite3.exe from Parametros.CARPETA_EJECUTABLES on rutaBd and feeds it the script file
     * through "<". The redirection works because comando2 passes the whole string to cmd.exe /C or
     * sh -c, and those shells interpret "<". A non-zero exit becomes an Exception that carries
     * RESPONSE.
     */
    private static boolean ejecutarComando(String rutaBd, String rutaQuery) throws Exception {
        String rutaPrograma = "\"" + Parametros.CARPETA_EJECUTABLES + "sqlite3.exe\"";

        // The result has the form "<exe>" "<db>" < "<script>". Each path is quoted on its own, so
        // spaces in any of them do not split the arguments.
        String command = rutaPrograma + " \"" + rutaBd + "\" < \"" + rutaQuery + "\"";
        boolean repuesta = ExecuteComand.comando2(command);
        if (!repuesta) {
            throw new Exception("Ocurrio un error al ejecutar Comando::." + ExecuteComand.RESPONSE);
        }
        return repuesta;
    }

    /**
     * Finds the database from keyUsu and reads the script as query.sql inside fileFullPath, which
     * must therefore end with a separator. This runner only prints the command and any failure:
     * neither a non-zero exit nor an IOException reaches the caller.
     */
    private static void ejecutarComando(KeyUsu keyUsu, String fileFullPath, String rutaProgramaSQLite) {

        // Resolves the database from the same three keyUsu values that the other runners receive
        // as a ready path.
        String rutaBd = DBConex.obtenerRutaBD(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu());
        // Points at the query.sql that the ticket-folder overload of descargarArchivoPorCMD writes
        // just before calling this method.
        String rutaQuery = (new StringBuilder()).append(fileFullPath).append("query.sql").toString();
        String rutaPrograma = (new StringBuilder()).append("\"").append(rutaProgramaSQLite).append("\"").toString();

        String command =
                (new StringBuilder())
                        .append(rutaPrograma)
                        .append(" \"")
                        .append(rutaBd)
                        .append("\" < \"")
                        .append(rutaQuery)
                        .append("\"").toString();

        try {

            // The full command line goes to standard output, not to the logger.
            System.out.println(command);
            boolean p = ExecuteComand.comando2(command);
            if (!p)
                System.err.println("Ocurrio un error al ejecutar query....");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the two-argument runner, but the caller supplies the sqlite3 path, which
     * lets cargarArchivoPorCMD choose the executable for each book.
     */
    private static boolean ejecutarComando_RVIE_RCE(String rutaBd, String rutaQuery, String rutaProgramaSQLite) throws Exception {
        String rutaPrograma = "\"" + rutaProgramaSQLite + "\"";

        String command = rutaPrograma + " \"" + rutaBd + "\" < \"" + rutaQuery + "\"";
        boolean repuesta = ExecuteComand.comando2(command);
        if (!repuesta) {
            throw new Exception("ocurrio error." + ExecuteComand.RESPONSE);
        }
        return repuesta;
    }


    /**
     * Imports a data file into a table of the book database. It reads a classpath SQL template,
     * substitutes placeholders line by line, saves the result as query.sql in the data file's
     * folder and runs it with sqlite3. That script file is overwritten on every call, so two
     * imports from the same folder must not overlap. A null archivoQuery selects /sql/import.sql.
     * type must be non-null because type.equals runs on every template line.
     */
    public static void cargarArchivoPorCMD(String rutaArchivo, KeyUsu keyUsu, String tabla, String archivoQuery, String type) throws Exception {

        String rutaBD = DBConex.obtenerRutaBD(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu());

        String rutaProgramaSQLite = "";
        // Book code "140000" picks the sqlite3.exe in the 140000 subfolder; every other code picks
        // the one in 080000. A null book code throws NullPointerException here.
        if (keyUsu.getCodLibro().equals("140000")) {
            rutaProgramaSQLite = new StringBuilder().append(Parametros.CARPETA_EJECUTABLES_RVIE_RCE).append("140000").append("/").append("sqlite3.exe").toString();
        } else {
            rutaProgramaSQLite = new StringBuilder().append(Parametros.CARPETA_EJECUTABLES_RVIE_RCE).append("080000").append("/").append("sqlite3.exe").toString();
        }
        // getResourceAsStream resolves the template against the classpath root. A missing resource
        // gives null, and the InputStreamReader constructor then throws NullPointerException
        // before any file is written.
        String archivoQueryCarga = archivoQuery == null ? "/sql/import.sql" : archivoQuery;

        LOGGER.info("Ruta_SQLite -> " + rutaProgramaSQLite);

        // Backslashes become forward slashes so the path can go inside the sqlite script as is;
        // C:\d\f.txt becomes C:/d/f.txt.
        String ruta = rutaArchivo.replaceAll("\\\\", "/");

        StringBuilder listaQuery = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(ExportarUtil.class.getResourceAsStream(archivoQueryCarga)))) {

            // Lines are read while ready() reports buffered input, and each one is written out
            // again followed by "\n", whatever line ending the template used.
            while (reader.ready()) {
                String linea = reader.readLine();
                // For type "csv", every template line mentioning separator is dropped, and #{TYPE}
                // on mode lines becomes csv. For any other non-empty type, separator lines are
                // kept and mode lines get that type. An empty type leaves the #{TYPE} text in
                // place.
                if (type.equals("csv")) {

                    // The test is a substring match, so in csv mode any template line containing
                    // the word separator is skipped, whatever else is on it.
                    if (linea.contains("separator")) {
                        continue;
                    } else if (linea.contains("mode")) {
                        linea = linea.replace("#{TYPE}", type);
                    }

                } else {
                    if (!type.equals("") && linea.contains("mode"))
                        linea = linea.replace("#{TYPE}", type);
                }

                // Only lines containing "import" get the quoted data path and the table name; a
                // #{TABLA} on any other line stays as it is.
                if (linea.contains("import")) {
                    linea = linea.replace("#{RUTA_CARGA}", "\"" + ruta + "\"").replace("#{TABLA}", tabla);
                }
                listaQuery.append(linea + "\n");
            }
        }
        // The script is written next to the data file: C:/d/f.txt gives C:/d/query.sql, which
        // replaces any earlier script there.
        String dataFolder = new File(rutaArchivo).getParent();
        // getBytes() encodes the script in the platform default charset, so a path with non-ASCII
        // characters reaches sqlite3 in that encoding.
        Files.write(Paths.get(dataFolder + "/query.sql"), listaQuery.toString().getBytes());

        // Exceptions from the run propagate, so a failed import reaches the caller with sqlite3's
        // output in the message.
        ejecutarComando_RVIE_RCE(rutaBD, dataFolder + "/query.sql", rutaProgramaSQLite);
    }

    /**
     * Rewrites the file so that a space is inserted between every "|" and a double quote that
     * directly follows it: a|"b"|c becomes a| "b"|c. Output goes first to a sibling file and then
     * replaces the original through delete and rename. Every line, changed or not, is written back
     * with a space before "\n"; readLine drops any CR, so CRLF input comes out as LF with a
     * trailing space.
     */
    public static void reemplazarCaracteresArchivo(String rutaArchivo, KeyUsu keyUsu) throws Exception {

        String ruta = rutaArchivo.replaceAll("\\\\", "/");

        LOGGER.info("ruta -> " + ruta);

        BufferedWriter escritor = null;
        BufferedReader lector = null;

        File ficheroEntrada = new File(ruta);
        // The temporary name is the full path plus "1", so data.txt becomes data.txt1 in the same
        // folder and the final rename stays inside one directory.
        File ficheroSalida = new File(ruta + "1");

        try {
            escritor = new BufferedWriter(new FileWriter(ficheroSalida));
            lector = new BufferedReader(new FileReader(ficheroEntrada));

            String linea = null;

            // Lines are processed one at a time, so memory use does not grow with the file size.
            while ((linea = lector.readLine()) != null) {
                if (linea.contains("|\"")) {
                    LOGGER.debug("linea ->> " + linea);
                    String paramAct = "|\"";
                    String paramNew = "| \"";

                    String lineaNueva = linea.replace(paramAct, paramNew);

                    escritor.append(lineaNueva + " \n");
                } else {
                    escritor.append(linea + " \n");
                }

            }


            // Closing flushes the buffered writer before the rename; without this step the renamed
            // file could be missing its last buffered lines.
            escritor.close();
            lector.close();
        } catch (FileNotFoundException fnfe) {
            System.out.println("Fichero no encontrado");
            // A missing input file is reported on stdout and rethrown. The writer was opened
            // first, so the "1" sibling may already exist, but the original file stays in place
            // because the delete and rename are never reached.
            throw fnfe;
        } catch (IOException ioex) {
            throw ioex;
        }

        // renombramos
        ficheroEntrada.delete();
        // The original is deleted first so that its name is free for renameTo.
        ficheroSalida.renameTo(ficheroEntrada);

    }


    /**
     * Exports the result of query to rutaDescarga through the template /sql/export.sql. The
     * template receives the quoted output path, the SQL text, the separator "|" and headers off.
     * The script is written as query.sql next to the target and run by sqlite3 from Parametros,
     * and a failed run throws with the process output.
     */
    public static void descargarArchivoPorCMD(String rutaDescarga, String query, KeyUsu keyUsu) throws Exception {

        String rutaBD = DBConex.obtenerRutaBD(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu());

        StringBuilder listaQuery = new StringBuilder();
        String ruta = rutaDescarga.replaceAll("\\\\", "/");
        String separadorArchivo = "|";

        // cab never changes, so the headers directive always gets "off" and the export has no row
        // of column names.
        boolean cab = false;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(ExportarUtil.class.getResourceAsStream("/sql/export.sql")))) {
            while (reader.ready()) {
                String linea = reader.readLine();

                // The target path is quoted in the script, so spaces in folder names survive the
                // sqlite output directive.
                if (linea.contains("output")) {
                    linea = linea.replace("#{RUTA_DESCARGA}", "\"" + ruta + "\"");
                }

                // The whole template line is replaced, not just the placeholder, so any text after
                // #{CMD_SQL} on that line is lost. The query is followed by ";" to end the
                // statement.
                if (linea.startsWith("#{CMD_SQL}")) {
                    linea = query + ";";
                }

                // The separator is fixed at "|" whatever the caller's data looks like.
                if (linea.contains("separator")) {
                    linea = linea.replace("#{SEP}", separadorArchivo);
                }


                if (linea.contains("headers")) {
                    if (cab) {
                        linea = linea.replace("#{CAB}", "on");
                    } else {
                        linea = linea.replace("#{CAB}", "off");
                    }

                }
                listaQuery.append(linea + "\n");
            }

        }

        // The script goes in the parent folder of the download target, so two exports into the
        // same folder at the same time would share one query.sql.
        String dataFolder = new File(ruta).getParent();
        Files.write(Paths.get(dataFolder + "/query.sql"), listaQuery.toString().getBytes());

        ejecutarComando(rutaBD, dataFolder + "/query.sql");

    }

    /**
     * Ticket-folder variant with the same substitutions, but it reads the template /query.sql from
     * the classpath root and stores the script in the RVIE ticket folder from
     * crearDirectorioTicket(keyUsu, ticket). It runs through the private overload that only prints
     * failures, so a normal return does not show whether the export succeeded. The database path
     * is not resolved here; the runner derives it from keyUsu.
     */
    public static void descargarArchivoPorCMD(KeyUsu keyUsu, String rutaDescarga, String query, String ticket) throws Exception {

        StringBuilder listaQuery = new StringBuilder();
        String ruta = rutaDescarga.replaceAll("\\\\", "/");
        String separadorArchivo = "|";

        boolean cab = false;
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(ExportarUtil.class.getResourceAsStream("/query.sql")))) {
            while (reader.ready()) {
                String linea = reader.readLine();

                if (linea.contains("output")) {
                    linea = linea.replace("#{RUTA_DESCARGA}", "\"" + ruta + "\"");
                }

                if (linea.startsWith("#{CMD_SQL}")) {
                    linea = query + ";";
                }

                if (linea.contains("separator")) {
                    linea = linea.replace("#{SEP}", separadorArchivo);
                }


                if (linea.contains("headers")) {
                    if (cab) {
                        linea = linea.replace("#{CAB}", "on");
                    } else {
                        linea = linea.replace("#{CAB}", "off");
                    }
                }
                listaQuery.append(linea + "\n");
            }
        }

        // Creates the ticket folder if needed and returns it with a trailing separator, which the
        // next line relies on when it appends query.sql.
        String fileFullPath = crearDirectorioTicket(keyUsu, ticket);
        Files.write(Paths.get(fileFullPath + "query.sql"), listaQuery.toString().getBytes());

        // This uses this class's own CARPETA_EJECUTABLES, RUTA_BASE_APP/utils/140000/, not the
        // folder from Parametros.
        String rutaProgramaSQLite = (new StringBuilder()).append(CARPETA_EJECUTABLES).append("sqlite3.exe").toString();
        ejecutarComando(keyUsu, fileFullPath, rutaProgramaSQLite);
    }

    /**
     * Builds RUTA_APP/data/usuario/<ruc>/<RVIE|RCE>/<periodo>/files/<ticket>/ and creates every
     * missing level. Book "140000" maps to RVIE and every other code, "080400" included, maps to
     * RCE. The folder is created from the trimmed path, but the untrimmed string is returned, so
     * callers append to exactly the text built here. A null codLibro throws NullPointerException.
     */
    public static String crearDirectorioTicket(String ruc, String codLibro, String periodo, String ticket) {
        LOGGER.debug("Ingreso crearDirectorioTicket");

        String desCodLibro = "RVIE";
        if (!codLibro.equals("140000")) {
            desCodLibro = "RCE";
        }

        String fileFullPath =
                Parametros.RUTA_APP + "/data/usuario/" + ruc + "/" + desCodLibro + "/" + periodo + "/files/"
                        + ticket + "/";

        File f = new File(fileFullPath.trim());

        if (!f.exists()) {
            f.mkdirs();
        }
        LOGGER.debug("Finaliza crearDirectorioTicket " + fileFullPath);
        return fileFullPath;
    }

    /**
     * RVIE-only variant keyed by KeyUsu; the book code in keyUsu is not consulted. After the
     * period it joins with File.separator, so on Windows the result mixes "/" and "\", which
     * java.io.File accepts. The returned path ends with a separator, ready for a file name to be
     * appended.
     */
    public static String crearDirectorioTicket(KeyUsu keyUsu, String ticket) {
        String fileFullPath = (new StringBuilder())
                .append(Parametros.RUTA_APP + "/data/usuario/")
                .append(keyUsu.getNumRuc())
                .append("/")
                .append("RVIE")
                .append("/")
                .append(keyUsu.getPerTribu())
                .append(File.separator)
                .append("files")
                .append(File.separator)
                .append(ticket)
                .append(File.separator).toString();


        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }
        return fileFullPath;
    }


    /**
     * Summary-row bean read through BeanUtils by the report writers. The summary Archivo's field
     * list must use the property names cantidadObser and descripcionObs, or getProperty throws
     * NoSuchMethodException.
     */
    public static class resumenInconsistencia {
        private Integer cantidadObser;
        private String descripcionObs;

        public Integer getCantidadObser() {
            return cantidadObser;
        }

        public void setCantidadObser(Integer cantidadObser) {
            this.cantidadObser = cantidadObser;
        }

        public String getDescripcionObs() {
            return descripcionObs;
        }

        public void setDescripcionObs(String descripcionObs) {
            this.descripcionObs = descripcionObs;
        }
    }

    /**
     * Detail-row bean for the parametric report. The detail Archivo's field list must name these
     * properties (numOperacion, campoRegistro, datosComprob, codigoError, descripcion) for
     * getProperty to find the getters.
     */
    public static class detalleParametrica {
        private Integer numOperacion;
        private String campoRegistro;
        private String datosComprob;
        private String codigoError;
        private String descripcion;

        public Integer getNumOperacion() {
            return numOperacion;
        }

        public void setNumOperacion(Integer numOperacion) {
            this.numOperacion = numOperacion;
        }

        public String getCampoRegistro() {
            return campoRegistro;
        }

        public void setCampoRegistro(String campoRegistro) {
            this.campoRegistro = campoRegistro;
        }

        public String getDatosComprob() {
            return datosComprob;
        }

        public void setDatosComprob(String datosComprob) {
            this.datosComprob = datosComprob;
        }

        public String getCodigoError() {
            return codigoError;
        }

        public void setCodigoError(String codigoError) {
            this.codigoError = codigoError;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }


    }

    /**
     * Writes the parametric inconsistency report: a fixed header with RUC, name, period, book,
     * ticket, timestamp and counts, then a summary table from listaIncons and a detail table from
     * detalle, each laid out from an Archivo's header and field lists. The file goes to the "1"
     * subfolder of the ticket folder under a name that does not overwrite an existing report.
     * BeanUtils exceptions for an unknown property propagate before anything is written.
     */
    public static void generarTxtArchivoImportadoParametrica(Archivo archivo, List<resumenInconsistencia> listaIncons, Archivo archvioDetal, List<detalleParametrica> detalle, String numTicket, Integer contadorCPValidos, String codLibro, KeyUsu keyUsu, String NOM_RUC) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        StringBuilder stb = new StringBuilder();

        stb.append("REPORTE DE INCONSISTENCIAS PARAMÉTRICAS");
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append("Datos del contribuyente");
        stb.append("\r\n");

        stb.append("Número de RUC: " + keyUsu.getNumRuc());
        stb.append("\r\n");

        stb.append("Nombre o Razón Social: " + NOM_RUC);//nombre razon social
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append("Datos del archivo con inconsistencias");
        stb.append("\r\n");
        stb.append("\r\n");

        // The period is the first four characters of perTribu, a slash, then characters five and
        // six. A perTribu shorter than six characters throws StringIndexOutOfBoundsException
        // before any file is touched.
        stb.append(("Periodo: " + keyUsu.getPerTribu().substring(0, 4) + "/" + keyUsu.getPerTribu().substring(4, 6)));
        stb.append("\r\n");
        // Only "080400" adds " - RCE"; any other code is followed by a single space.
        stb.append("Registro: " + codLibro + (codLibro.equals("080400") ? " - RCE" : " "));
        stb.append("\r\n");
        stb.append(("Nro. de Ticket: " + numTicket));
        stb.append("\r\n");
        stb.append(("Fecha y hora de generación: " + FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date())));
        stb.append("\r\n");
        stb.append("Cantidad de filas validadas: " + contadorCPValidos);
        stb.append("\r\n");
        // The inconsistency count is the size of the detail list, while contadorCPValidos is
        // printed exactly as passed.
        stb.append("Cantidad de inconsistencias: " + detalle.size());
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append(("Estimado contribuyente, se muestran algunas inconsistencias que presenta su archivo."));

        // These sizes are read once here and reassigned before the detail table, so both sections
        // use the same loop shape.
        String EXTENSION_ARCHIVO = archivo.getExtension();
        Integer CANT_CABECERAS = archivo.getCabecera().size();
        Integer CANT_ELEMENTOS = listaIncons.size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("1. INCONSISTENCIAS A NIVEL RESUMEN");
        stb.append("\r\n");
        stb.append("\r\n");

        // Header cells are joined by the summary separator, with CRLF after the last one:
        // {"Cant","Desc"} with "|" gives Cant|Desc\r\n. An empty header list prints no line at
        // all.
        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archivo.getCabecera().get(i);
            stb.append(elementoCabecera);
            if (i < (CANT_CABECERAS - 1)) {
                stb.append(archivo.getSeparador());
            } else if (i < (CANT_CABECERAS)) stb.append("\r\n");
        }
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            // The j-th field name is read from the i-th bean, so the order of getListaCampos fixes
            // the column order. With separator "|" and fields {cantidadObser, descripcionObs}, a
            // bean holding 3 and "X" becomes 3|X\r\n.
            for (int j = 0; j < CANT_CAMPOS; j++) {
                stbBody.append(
                        BeanUtils.getProperty(
                                listaIncons.get(i),
                                archivo.getListaCampos().get(j)
                        )
                );
                if (j < (CANT_CAMPOS - 1)) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < (CANT_CAMPOS)) stbBody.append("\r\n");
            }
            stb.append(stbBody.toString());
        }

        stb.append("\r\n");
        stb.append("\r\n");
        stb.append(("2. INCONSISTENCIAS A NIVEL DETALLE"));
        stb.append("\r\n");
        stb.append("\r\n");

        // Detail sizes come from archvioDetal, but the separators below still come from archivo,
        // so both tables use the summary file's delimiter.
        CANT_CABECERAS = archvioDetal.getCabecera().size();
        CANT_ELEMENTOS = detalle.size();
        CANT_CAMPOS = archvioDetal.getListaCampos().size();

        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archvioDetal.getCabecera().get(i);
            stb.append(elementoCabecera);
            if (i < (CANT_CABECERAS - 1)) {
                stb.append(archivo.getSeparador());
            } else if (i < (CANT_CABECERAS)) stb.append("\r\n");
        }
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {
                stbBody.append(
                        BeanUtils.getProperty(
                                detalle.get(i),
                                archvioDetal.getListaCampos().get(j)
                        )
                );
                if (j < (CANT_CAMPOS - 1)) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < (CANT_CAMPOS)) stbBody.append("\r\n");
            }
            stb.append(stbBody.toString());
        }

        String fileContent = stb.toString();

        // The returned folder already ends in "/", so the string contains "//1/"; java.io.File
        // collapses the doubled separator when the File is built.
        String fileFullPath =
                crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket) + "/1/";
        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }

        // The name is getNombreArchivo + "." + extension. If that file already exists, the loop
        // below searches for the first free "name (n).ext".
        f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            // counter starts at 0 and is incremented before use, so the candidates are "name
            // (1).ext", "name (2).ext" and so on; the search stops at the first name that does not
            // exist.
            while (alreadyExist) {
                String suffixCounter = " (" + ++counter + ")";
                if (counter > 0) {
                    File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
                    if (!tentativeFile.exists()) {
                        alreadyExist = false;
                        f = tentativeFile;
                    }
                }
            }

        }

        // getBytes() encodes in the platform default charset, so accented labels such as "Número"
        // follow the JVM default. Files.write creates the file or truncates it.
        Files.write(f.toPath(),
                fileContent.getBytes());

    }

    /**
     * Report for a replacement load: the same header as the parametric report plus two comparison
     * lines, counts and amounts of the proposal against what was loaded, with unsigned differences
     * and a closing message chosen by the amount difference. Detail rows are built field by field
     * from InconsistRCE getters, with special handling for dates and class codes and a BeanUtils
     * fallback for other names.
     */
    public static void descargarArchivoReporteInconsisReemplazo(Archivo archivo,
                                                                List<resumenInconsistencia> listaIncons, Archivo archvioDetal, List<InconsistRCE> detalle, String codLibro,
                                                                String numTicket, Integer contadorCPValidos, Integer cantProp, Integer cantCargado,
                                                                Integer cantDiferencia, BigDecimal mtoProp, BigDecimal mtoCargado, BigDecimal mtoDiferencia, KeyUsu keyUsu, String NOM_RUC)
            throws Exception {

        StringBuilder stb = new StringBuilder();

        stb.append("REPORTE DE INCONSISTENCIAS CALCULADAS Y FUNCIONALES");
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append("REPORTE DE INCONSISTENCIAS");
        stb.append("\r\n");

        stb.append("Datos del contribuyente");
        stb.append("\r\n");

        stb.append("Número de RUC: " + keyUsu.getNumRuc());
        stb.append("\r\n");

        stb.append("Nombre o Razón Social: " + NOM_RUC);//nombre razon social
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append("Datos del archivo con inconsistencias");
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append("Periodo: " + keyUsu.getPerTribu().substring(0, 4) + "/" + keyUsu.getPerTribu().substring(4, 6));

        stb.append("\r\n");
        // "080400" adds " - RCE"; any other code adds "- NO DOMICILIADOS" with no space before the
        // dash.
        stb.append("Registro: " + codLibro + (codLibro.equals("080400") ? " - RCE" : "- NO DOMICILIADOS"));
        stb.append("\r\n");
        stb.append(("Nro. de Ticket: " + numTicket));
        stb.append("\r\n");
        stb.append(("Fecha y hora de generación: " + FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date())));
        stb.append("\r\n");
        stb.append("Cantidad de filas validadas: " + contadorCPValidos);
        stb.append("\r\n");
        stb.append("Cantidad de inconsistencias: " + detalle.size());
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("Cantidad Total de CP de la propuesta | Cantidad Total de CP cargados | Diferencia");
        stb.append("\r\n");
        // Differences are printed without sign: a cantDiferencia of -5 prints 5, so this line
        // alone does not show which side is larger. A null cantDiferencia throws on unboxing.
        stb.append(cantProp + " | " + cantCargado + " | " + Math.abs(cantDiferencia));
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("Monto Total de CP de la propuesta | Monto Total de CP cargados | Diferencia");
        stb.append("\r\n");
        // BigDecimal.toString keeps the given scale, so 10.50 prints as 10.50. All three amounts
        // must be non-null.
        stb.append(mtoProp.toString() + " | " + mtoCargado.toString() + " | " + (mtoDiferencia.abs()).toString());
        stb.append("\r\n");
        stb.append("\r\n");

        // compareTo ignores scale, so 0.00 counts as zero and selects the destination message; any
        // non-zero difference, positive or negative, selects the total message.
        if (mtoDiferencia.compareTo(BigDecimal.ZERO) == 0) {
            stb.append(("Estimado contribuyente, verifique el destino de sus operaciones"));
        } else {
            stb.append(("Estimado contribuyente, verifique el total de sus adquisiciones"));
        }

        stb.append("\r\n");
        stb.append("\r\n");
        stb.append(("A continuación, se muestra el detalle de las inconsistencias."));

        String EXTENSION_ARCHIVO = archivo.getExtension();
        Integer CANT_CABECERAS = archivo.getCabecera().size();
        Integer CANT_ELEMENTOS = listaIncons.size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("1. INCONSISTENCIAS A NIVEL RESUMEN");
        stb.append("\r\n");
        stb.append("\r\n");

        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archivo.getCabecera().get(i);
            stb.append(elementoCabecera);
            if (i < (CANT_CABECERAS - 1)) {
                stb.append(archivo.getSeparador());
            } else if (i < (CANT_CABECERAS)) stb.append("\r\n");
        }
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {
                stbBody.append(
                        BeanUtils.getProperty(
                                listaIncons.get(i),
                                archivo.getListaCampos().get(j)
                        )
                );
                if (j < (CANT_CAMPOS - 1)) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < (CANT_CAMPOS)) stbBody.append("\r\n");
            }
            stb.append(stbBody.toString());
        }

        stb.append("\r\n");
        stb.append("\r\n");
        stb.append(("2. INCONSISTENCIAS A NIVEL DETALLE"));
        stb.append("\r\n");
        stb.append("\r\n");

        CANT_CABECERAS = archvioDetal.getCabecera().size();
        CANT_ELEMENTOS = detalle.size();
        CANT_CAMPOS = archvioDetal.getListaCampos().size();

        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archvioDetal.getCabecera().get(i);
            stb.append(elementoCabecera);
            if (i < (CANT_CABECERAS - 1)) {
                stb.append(archivo.getSeparador());
            } else if (i < (CANT_CABECERAS)) stb.append("\r\n");
        }
        // Each detail field name is checked against the known InconsistRCE columns. Known columns
        // read their getter and print "" for null, and any other name falls back to
        // BeanUtils.getProperty.
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {
                // The column named num_ticket holds the functional description found through
                // generalService for the row's cod_inconsis, not the ticket number.
                if (archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
                    stbBody.append(generalService.obtenerParametroDescripcFuncional(keyUsu, detalle.get(i).getCod_inconsis()));
                } else if (archvioDetal.getListaCampos().get(j).equals("num_operacion")) {
                    stbBody.append(detalle.get(i).getNum_operacion() == null ? "" : detalle.get(i).getNum_operacion());
                } else if (archvioDetal.getListaCampos().get(j).equals("num_registro")) {
                    stbBody.append(detalle.get(i).getNum_registro() == null ? "" : detalle.get(i).getNum_registro());
                } else if (archvioDetal.getListaCampos().get(j).equals("cod_tipo_cdp")) {
                    stbBody.append(detalle.get(i).getCod_tipo_cdp() == null ? "" : detalle.get(i).getCod_tipo_cdp());
                } else if (archvioDetal.getListaCampos().get(j).equals("num_serie_cdp")) {
                    stbBody.append(detalle.get(i).getNum_serie_cdp() == null ? "" : detalle.get(i).getNum_serie_cdp());
                } else if (archvioDetal.getListaCampos().get(j).equals("num_cdp")) {
                    stbBody.append(detalle.get(i).getNum_cdp() == null ? "" : detalle.get(i).getNum_cdp());
                } else if (archvioDetal.getListaCampos().get(j).equals("fec_emision")) {
                    try {
                        // The date is converted from yyyy-MM-dd to dd/MM/yyyy. A ParseException is
                        // printed and nothing is appended, so the cell stays empty while its
                        // separator still follows.
                        stbBody.append(detalle.get(i).getFec_emision() == null ? "" : Utilitario.convertFechaBD(detalle.get(i).getFec_emision(), "yyyy-MM-dd", "dd/MM/yyyy"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (archvioDetal.getListaCampos().get(j).equals("cod_clase")) {

                    // Class code "1" prints Rojo, and any other non-null code prints Ambar.
                    stbBody.append(detalle.get(i).getCod_clase() == null ? "" : (detalle.get(i).getCod_clase().equals("1") ? "Rojo" : "Ambar"));
                } else if (archvioDetal.getListaCampos().get(j).equals("cod_tipo_doc_ident_proveedor")) {
                    stbBody.append(detalle.get(i).getCod_tipo_doc_ident_proveedor() == null ? "" : detalle.get(i).getCod_tipo_doc_ident_proveedor());
                } else if (archvioDetal.getListaCampos().get(j).equals("num_doc_ident_proveedor")) {
                    stbBody.append(detalle.get(i).getNum_doc_ident_proveedor() == null ? "" : detalle.get(i).getNum_doc_ident_proveedor());
                } else if (archvioDetal.getListaCampos().get(j).equals("nom_razsocial_proveedor")) {
                    stbBody.append(detalle.get(i).getNom_razsocial_proveedor() == null ? "" : detalle.get(i).getNom_razsocial_proveedor());
                } else if (archvioDetal.getListaCampos().get(j).equals("cod_inconsis")) {
                    stbBody.append(detalle.get(i).getCod_inconsis() == null ? "" : detalle.get(i).getCod_inconsis());
                } else if (archvioDetal.getListaCampos().get(j).equals("mto_val_inconsis")) {
                    stbBody.append(detalle.get(i).getMto_val_inconsis() == null ? "" : detalle.get(i).getMto_val_inconsis());
                } else if (archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
                    stbBody.append(detalle.get(i).getNum_ticket() == null ? "" : detalle.get(i).getNum_ticket());
                } else {
                    stbBody.append(
                            BeanUtils.getProperty(
                                    detalle.get(i),
                                    archvioDetal.getListaCampos().get(j)
                            )
                    );
                }

                // The last field ends the row with CRLF; every other field is followed by the
                // summary separator.
                if (j < (CANT_CAMPOS - 1)) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < (CANT_CAMPOS)) stbBody.append("\r\n");
            }
            stb.append(stbBody.toString());
        }

        String fileContent = stb.toString();

        // Same ticket-folder rule as the other reports: RVIE for book 140000, RCE otherwise, plus
        // the "1" subfolder.
        String fileFullPath =
                crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket) + "/1/";
        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }

        f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + ++counter + ")";
                if (counter > 0) {
                    File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
                    if (!tentativeFile.exists()) {
                        alreadyExist = false;
                        f = tentativeFile;
                    }
                }
            }

        }

        Files.write(f.toPath(),
                fileContent.getBytes());
    }

    /**
     * Functional inconsistency report for the RCE detail type. It has the same header as the
     * replacement report without the proposal comparison block and its closing message. Summary
     * table, detail mapping and output naming follow the replacement report, and the num_ticket
     * column again carries the description found for cod_inconsis.
     */
    public static void generarTxtArchivoImportadoFuncional(Archivo archivo, List<resumenInconsistencia> listaIncons,
                                                           Archivo archvioDetal, List<InconsistRCE> detalle, String codLibro, String numTicket, Integer contadorCPValidos, KeyUsu keyUsu, String NOM_RUC)
            throws Exception {
        StringBuilder stb = new StringBuilder();

        stb.append("REPORTE DE INCONSISTENCIAS CALCULADAS Y FUNCIONALES");
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append("REPORTE DE INCONSISTENCIAS");
        stb.append("\r\n");

        stb.append("Datos del contribuyente");
        stb.append("\r\n");

        stb.append("Número de RUC: " + keyUsu.getNumRuc());
        stb.append("\r\n");

        stb.append("Nombre o Razón Social: " + NOM_RUC);
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append("Datos del archivo con inconsistencias");
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append("Periodo: " + keyUsu.getPerTribu().substring(0, 4) + "/" + keyUsu.getPerTribu().substring(4, 6));

        stb.append("\r\n");
        // Same label rule as the other RCE reports: " - RCE" only for "080400".
        stb.append("Registro: " + codLibro + (codLibro.equals("080400") ? " - RCE" : "- NO DOMICILIADOS"));
        stb.append("\r\n");
        stb.append(("Nro. de Ticket: " + numTicket));
        stb.append("\r\n");
        stb.append(("Fecha y hora de generación: " + FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date())));
        stb.append("\r\n");
        stb.append("Cantidad de filas validadas: " + contadorCPValidos);
        stb.append("\r\n");
        stb.append("Cantidad de inconsistencias: " + detalle.size());
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("\r\n");


        stb.append(("A continuación, se muestra el detalle de las inconsistencias."));

        String EXTENSION_ARCHIVO = archivo.getExtension();
        Integer CANT_CABECERAS = archivo.getCabecera().size();
        Integer CANT_ELEMENTOS = listaIncons.size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("1. INCONSISTENCIAS A NIVEL RESUMEN");
        stb.append("\r\n");
        stb.append("\r\n");

        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archivo.getCabecera().get(i);
            stb.append(elementoCabecera);
            if (i < (CANT_CABECERAS - 1)) {
                stb.append(archivo.getSeparador());
            } else if (i < (CANT_CABECERAS)) stb.append("\r\n");
        }
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {
                stbBody.append(
                        BeanUtils.getProperty(
                                listaIncons.get(i),
                                archivo.getListaCampos().get(j)
                        )
                );
                if (j < (CANT_CAMPOS - 1)) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < (CANT_CAMPOS)) stbBody.append("\r\n");
            }
            stb.append(stbBody.toString());
        }

        stb.append("\r\n");
        stb.append("\r\n");
        stb.append(("2. INCONSISTENCIAS A NIVEL DETALLE"));
        stb.append("\r\n");
        stb.append("\r\n");

        CANT_CABECERAS = archvioDetal.getCabecera().size();
        CANT_ELEMENTOS = detalle.size();
        CANT_CAMPOS = archvioDetal.getListaCampos().size();

        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archvioDetal.getCabecera().get(i);
            stb.append(elementoCabecera);
            if (i < (CANT_CABECERAS - 1)) {
                stb.append(archivo.getSeparador());
            } else if (i < (CANT_CABECERAS)) stb.append("\r\n");
        }
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {
                if (archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
                    // This is one service lookup per detail row for this column, each fetching the
                    // description for that row's code.
                    stbBody.append(generalService.obtenerParametroDescripcFuncional(keyUsu, detalle.get(i).getCod_inconsis()));
                } else if (archvioDetal.getListaCampos().get(j).equals("num_operacion")) {
                    stbBody.append(detalle.get(i).getNum_operacion() == null ? "" : detalle.get(i).getNum_operacion());
                } else if (archvioDetal.getListaCampos().get(j).equals("num_registro")) {
                    stbBody.append(detalle.get(i).getNum_registro() == null ? "" : detalle.get(i).getNum_registro());
                } else if (archvioDetal.getListaCampos().get(j).equals("cod_tipo_cdp")) {
                    stbBody.append(detalle.get(i).getCod_tipo_cdp() == null ? "" : detalle.get(i).getCod_tipo_cdp());
                } else if (archvioDetal.getListaCampos().get(j).equals("num_serie_cdp")) {
                    stbBody.append(detalle.get(i).getNum_serie_cdp() == null ? "" : detalle.get(i).getNum_serie_cdp());
                } else if (archvioDetal.getListaCampos().get(j).equals("num_cdp")) {
                    stbBody.append(detalle.get(i).getNum_cdp() == null ? "" : detalle.get(i).getNum_cdp());
                } else if (archvioDetal.getListaCampos().get(j).equals("fec_emision")) {
                    try {
                        // Same date conversion, yyyy-MM-dd to dd/MM/yyyy; a parse failure leaves
                        // the cell empty.
                        stbBody.append(detalle.get(i).getFec_emision() == null ? "" : Utilitario.convertFechaBD(detalle.get(i).getFec_emision(), "yyyy-MM-dd", "dd/MM/yyyy"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (archvioDetal.getListaCampos().get(j).equals("cod_clase")) {

                    // "1" maps to Rojo; every other non-null code shows Ambar.
                    stbBody.append(detalle.get(i).getCod_clase() == null ? "" : (detalle.get(i).getCod_clase().equals("1") ? "Rojo" : "Ambar"));
                } else if (archvioDetal.getListaCampos().get(j).equals("cod_tipo_doc_ident_proveedor")) {
                    stbBody.append(detalle.get(i).getCod_tipo_doc_ident_proveedor() == null ? "" : detalle.get(i).getCod_tipo_doc_ident_proveedor());
                } else if (archvioDetal.getListaCampos().get(j).equals("num_doc_ident_proveedor")) {
                    stbBody.append(detalle.get(i).getNum_doc_ident_proveedor() == null ? "" : detalle.get(i).getNum_doc_ident_proveedor());
                } else if (archvioDetal.getListaCampos().get(j).equals("nom_razsocial_proveedor")) {
                    stbBody.append(detalle.get(i).getNom_razsocial_proveedor() == null ? "" : detalle.get(i).getNom_razsocial_proveedor());
                } else if (archvioDetal.getListaCampos().get(j).equals("cod_inconsis")) {
                    stbBody.append(detalle.get(i).getCod_inconsis() == null ? "" : detalle.get(i).getCod_inconsis());
                } else if (archvioDetal.getListaCampos().get(j).equals("mto_val_inconsis")) {
                    stbBody.append(detalle.get(i).getMto_val_inconsis() == null ? "" : detalle.get(i).getMto_val_inconsis());
                } else if (archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
                    stbBody.append(detalle.get(i).getNum_ticket() == null ? "" : detalle.get(i).getNum_ticket());
                } else {
                    stbBody.append(
                            BeanUtils.getProperty(
                                    detalle.get(i),
                                    archvioDetal.getListaCampos().get(j)
                            )
                    );
                }

                if (j < (CANT_CAMPOS - 1)) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < (CANT_CAMPOS)) stbBody.append("\r\n");
            }
            stb.append(stbBody.toString());
        }

        String fileContent = stb.toString();

        // Output location and the non-overwriting name follow the same steps as the other report
        // writers.
        String fileFullPath =
                crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket) + "/1/";
        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }

        f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + ++counter + ")";
                if (counter > 0) {
                    File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
                    if (!tentativeFile.exists()) {
                        alreadyExist = false;
                        f = tentativeFile;
                    }
                }
            }

        }

        Files.write(f.toPath(),
                fileContent.getBytes());
    }


    /**
     * Import variant of the RCE report. It builds the same header, summary table and detail
     * mapping as generarTxtArchivoImportadoFuncional for InconsistRCE rows and writes to the
     * ticket folder's "1" subfolder.
     */
    public static void descargarArchivoReporteInconsisImportacion(Archivo archivo,
                                                                  List<resumenInconsistencia> listaIncons, Archivo archvioDetal, List<InconsistRCE> detalle, String codLibro,
                                                                  String numTicket, Integer contadorCPValidos, Integer cantProp, Integer cantCargado,
                                                                  Integer cantDiferencia, BigDecimal mtoProp, BigDecimal mtoCargado, BigDecimal mtoDiferencia, KeyUsu keyUsu, String NOM_RUC)
            throws Exception {

        StringBuilder stb = new StringBuilder();

        stb.append("REPORTE DE INCONSISTENCIAS CALCULADAS Y FUNCIONALES");
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append("REPORTE DE INCONSISTENCIAS");
        stb.append("\r\n");

        stb.append("Datos del contribuyente");
        stb.append("\r\n");

        stb.append("Número de RUC: " + keyUsu.getNumRuc());
        stb.append("\r\n");

        stb.append("Nombre o Razón Social: " + NOM_RUC);
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append("Datos del archivo con inconsistencias");
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append("Periodo: " + keyUsu.getPerTribu().substring(0, 4) + "/" + keyUsu.getPerTribu().substring(4, 6));

        stb.append("\r\n");
        // RCE label logic as above; a null codLibro throws NullPointerException here.
        stb.append("Registro: " + codLibro + (codLibro.equals("080400") ? " - RCE" : "- NO DOMICILIADOS"));
        stb.append("\r\n");
        stb.append(("Nro. de Ticket: " + numTicket));
        stb.append("\r\n");
        stb.append(("Fecha y hora de generación: " + FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date())));
        stb.append("\r\n");
        stb.append("Cantidad de filas validadas: " + contadorCPValidos);
        stb.append("\r\n");
        stb.append("Cantidad de inconsistencias: " + detalle.size());
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append(("A continuación, se muestra el detalle de las inconsistencias."));

        String EXTENSION_ARCHIVO = archivo.getExtension();
        Integer CANT_CABECERAS = archivo.getCabecera().size();
        Integer CANT_ELEMENTOS = listaIncons.size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("1. INCONSISTENCIAS A NIVEL RESUMEN");
        stb.append("\r\n");
        stb.append("\r\n");

        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archivo.getCabecera().get(i);
            stb.append(elementoCabecera);
            if (i < (CANT_CABECERAS - 1)) {
                stb.append(archivo.getSeparador());
            } else if (i < (CANT_CABECERAS)) stb.append("\r\n");
        }
        // Summary rows use plain BeanUtils access, so every field name must exist on
        // resumenInconsistencia.
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {
                stbBody.append(
                        BeanUtils.getProperty(
                                listaIncons.get(i),
                                archivo.getListaCampos().get(j)
                        )
                );
                if (j < (CANT_CAMPOS - 1)) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < (CANT_CAMPOS)) stbBody.append("\r\n");
            }
            stb.append(stbBody.toString());
        }

        stb.append("\r\n");
        stb.append("\r\n");
        stb.append(("2. INCONSISTENCIAS A NIVEL DETALLE"));
        stb.append("\r\n");
        stb.append("\r\n");

        CANT_CABECERAS = archvioDetal.getCabecera().size();
        CANT_ELEMENTOS = detalle.size();
        CANT_CAMPOS = archvioDetal.getListaCampos().size();

        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archvioDetal.getCabecera().get(i);
            stb.append(elementoCabecera);
            if (i < (CANT_CABECERAS - 1)) {
                stb.append(archivo.getSeparador());
            } else if (i < (CANT_CABECERAS)) stb.append("\r\n");
        }
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {
                if (archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
                    // Description column filled through generalService by the row's cod_inconsis.
                    stbBody.append(generalService.obtenerParametroDescripcFuncional(keyUsu, detalle.get(i).getCod_inconsis()));
                } else if (archvioDetal.getListaCampos().get(j).equals("num_operacion")) {
                    stbBody.append(detalle.get(i).getNum_operacion() == null ? "" : detalle.get(i).getNum_operacion());
                } else if (archvioDetal.getListaCampos().get(j).equals("num_registro")) {
                    stbBody.append(detalle.get(i).getNum_registro() == null ? "" : detalle.get(i).getNum_registro());
                } else if (archvioDetal.getListaCampos().get(j).equals("cod_tipo_cdp")) {
                    stbBody.append(detalle.get(i).getCod_tipo_cdp() == null ? "" : detalle.get(i).getCod_tipo_cdp());
                } else if (archvioDetal.getListaCampos().get(j).equals("num_serie_cdp")) {
                    stbBody.append(detalle.get(i).getNum_serie_cdp() == null ? "" : detalle.get(i).getNum_serie_cdp());
                } else if (archvioDetal.getListaCampos().get(j).equals("num_cdp")) {
                    stbBody.append(detalle.get(i).getNum_cdp() == null ? "" : detalle.get(i).getNum_cdp());
                } else if (archvioDetal.getListaCampos().get(j).equals("fec_emision")) {
                    try {
                        // Cell conversion from yyyy-MM-dd to dd/MM/yyyy, empty on a parse failure.
                        stbBody.append(detalle.get(i).getFec_emision() == null ? "" : Utilitario.convertFechaBD(detalle.get(i).getFec_emision(), "yyyy-MM-dd", "dd/MM/yyyy"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (archvioDetal.getListaCampos().get(j).equals("cod_clase")) {

                    stbBody.append(detalle.get(i).getCod_clase() == null ? "" : (detalle.get(i).getCod_clase().equals("1") ? "Rojo" : "Ambar"));
                } else if (archvioDetal.getListaCampos().get(j).equals("cod_tipo_doc_ident_proveedor")) {
                    stbBody.append(detalle.get(i).getCod_tipo_doc_ident_proveedor() == null ? "" : detalle.get(i).getCod_tipo_doc_ident_proveedor());
                } else if (archvioDetal.getListaCampos().get(j).equals("num_doc_ident_proveedor")) {
                    stbBody.append(detalle.get(i).getNum_doc_ident_proveedor() == null ? "" : detalle.get(i).getNum_doc_ident_proveedor());
                } else if (archvioDetal.getListaCampos().get(j).equals("nom_razsocial_proveedor")) {
                    stbBody.append(detalle.get(i).getNom_razsocial_proveedor() == null ? "" : detalle.get(i).getNom_razsocial_proveedor());
                } else if (archvioDetal.getListaCampos().get(j).equals("cod_inconsis")) {
                    stbBody.append(detalle.get(i).getCod_inconsis() == null ? "" : detalle.get(i).getCod_inconsis());
                } else if (archvioDetal.getListaCampos().get(j).equals("mto_val_inconsis")) {
                    stbBody.append(detalle.get(i).getMto_val_inconsis() == null ? "" : detalle.get(i).getMto_val_inconsis());
                } else if (archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
                    stbBody.append(detalle.get(i).getNum_ticket() == null ? "" : detalle.get(i).getNum_ticket());
                } else {
                    stbBody.append(
                            BeanUtils.getProperty(
                                    detalle.get(i),
                                    archvioDetal.getListaCampos().get(j)
                            )
                    );
                }

                if (j < (CANT_CAMPOS - 1)) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < (CANT_CAMPOS)) stbBody.append("\r\n");
            }
            stb.append(stbBody.toString());
        }

        String fileContent = stb.toString();

        // Folder built from keyUsu's RUC, book and period plus numTicket, then the "1" subfolder.
        String fileFullPath =
                crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket) + "/1/";
        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }

        f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + ++counter + ")";
                if (counter > 0) {
                    File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
                    if (!tentativeFile.exists()) {
                        alreadyExist = false;
                        f = tentativeFile;
                    }
                }
            }

        }

        Files.write(f.toPath(),
                fileContent.getBytes());
    }

    /**
     * RVIE overload for Inconsist details. It has no taxpayer header, only the two tables preceded
     * by blank lines. The num_ticket column is filled by this class's
     * obtenerParametroDescripcFuncional using parametrosService, and every other column is read
     * with BeanUtils. The folder is Utilitario.getRutaBD_ruc for RVIE plus /files/<ticket>/1/,
     * with the ticket taken from archivo.
     */
    public static void generarTxtArchivoImportadoFuncional(Archivo archivo, List<resumenInconsistencia> listaIncons,
                                                           Archivo archvioDetal, List<Inconsist> detalle, KeyUsu keyUsu) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        StringBuilder stb = new StringBuilder();

        String EXTENSION_ARCHIVO = archivo.getExtension();
        Integer CANT_CABECERAS = archivo.getCabecera().size();
        Integer CANT_ELEMENTOS = listaIncons.size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("1. OBSERVACIONES A NIVEL RESUMEN");
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("\r\n");

        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archivo.getCabecera().get(i);
            stb.append(elementoCabecera);
            if (i < (CANT_CABECERAS - 1)) {
                stb.append(archivo.getSeparador());
            } else if (i < (CANT_CABECERAS)) stb.append("\r\n");
        }
        // Rows end in CRLF from the last-field branch, so the table needs no extra line break
        // after it.
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {
                stbBody.append(
                        BeanUtils.getProperty(
                                listaIncons.get(i),
                                archivo.getListaCampos().get(j)
                        )
                );
                if (j < (CANT_CAMPOS - 1)) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < (CANT_CAMPOS)) stbBody.append("\r\n");
            }
            stb.append(stbBody.toString());
        }

        // The detail heading follows the last summary row directly, with no blank line in between.
        stb.append(("2. OBSERVACIONES A NIVEL DETALLE"));
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("\r\n");

        CANT_CABECERAS = archvioDetal.getCabecera().size();
        CANT_ELEMENTOS = detalle.size();
        CANT_CAMPOS = archvioDetal.getListaCampos().size();

        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archvioDetal.getCabecera().get(i);
            stb.append(elementoCabecera);
            if (i < (CANT_CABECERAS - 1)) {
                stb.append(archivo.getSeparador());
            } else if (i < (CANT_CABECERAS)) stb.append("\r\n");
        }

        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {
                if (archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
                    // Catalog description for the row's code; an empty string comes back when the
                    // code is not found or the lookup fails.
                    stbBody.append(obtenerParametroDescripcFuncional(keyUsu, detalle.get(i).getCod_inconsis()));
                } else {
                    stbBody.append(
                            BeanUtils.getProperty(
                                    detalle.get(i),
                                    archvioDetal.getListaCampos().get(j)
                            )
                    );
                }

                if (j < (CANT_CAMPOS - 1)) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < (CANT_CAMPOS)) stbBody.append("\r\n");
            }
            stb.append(stbBody.toString());
        }

        String fileContent = stb.toString();

        // The ticket here comes from archivo.getTicket() and not from a parameter, so archivo must
        // carry it.
        String fileFullPath =
                Utilitario.getRutaBD_ruc(keyUsu.getNumRuc(), "RVIE", keyUsu.getPerTribu()) + "/files/" + archivo.getTicket() + "/1/";
        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }

        f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + ++counter + ")";
                if (counter > 0) {
                    File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
                    if (!tentativeFile.exists()) {
                        alreadyExist = false;
                        f = tentativeFile;
                    }
                }
            }

        }

        Files.write(f.toPath(),
                fileContent.getBytes());
    }

    /**
     * RVIE comparison report: a full header with RUC, name, period, the plain book code and the
     * ticket, a fixed message, then the summary and detail tables, written under the folder from
     * crearDirectorioTicket. Detail cells follow the RVIE overload, with num_ticket replaced by
     * the catalog description.
     */
    public static void generarTxtArchivoImportadoFuncionalComparar(Archivo archivo,
                                                                   List<resumenInconsistencia> listaIncons, Archivo archvioDetal, List<Inconsist> detalle, KeyUsu keyUsu, String numTicket, String NOM_RUC)
            throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        StringBuilder stb = new StringBuilder();

        stb.append("REPORTE DE INCONSISTENCIAS CALCULADAS Y FUNCIONALES");
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append("REPORTE DE INCONSISTENCIAS");
        stb.append("\r\n");

        stb.append("Datos del contribuyente");
        stb.append("\r\n");

        stb.append("Número de RUC: " + keyUsu.getNumRuc());
        stb.append("\r\n");

        stb.append("Nombre o Razón Social: " + NOM_RUC);
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append("Datos del archivo con inconsistencias");
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append(("Periodo: " + keyUsu.getPerTribu().substring(0, 4) + "/" + keyUsu.getPerTribu().substring(4, 6)));
        stb.append("\r\n");
        // The book code is printed with no suffix, unlike the RCE reports.
        stb.append("Registro: " + keyUsu.getCodLibro());
        stb.append("\r\n");
        stb.append(("Nro. de Ticket: " + numTicket));
        stb.append("\r\n");
        stb.append(("Fecha y hora de generación: " + FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date())));
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append("Mensaje.");
        stb.append("\r\n");
        stb.append("Señor Contribuyente, se muestra algunas observaciones que presenta su archivo.");

        String EXTENSION_ARCHIVO = archivo.getExtension();
        Integer CANT_CABECERAS = archivo.getCabecera().size();
        Integer CANT_ELEMENTOS = listaIncons.size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append(("1. OBSERVACIONES A NIVEL RESUMEN"));
        stb.append("\r\n");

        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archivo.getCabecera().get(i);
            stb.append(elementoCabecera);
            if (i < (CANT_CABECERAS - 1)) {
                stb.append(archivo.getSeparador());
            } else if (i < (CANT_CABECERAS)) stb.append("\r\n");
        }
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {
                stbBody.append(
                        BeanUtils.getProperty(
                                listaIncons.get(i),
                                archivo.getListaCampos().get(j)
                        )
                );
                if (j < (CANT_CAMPOS - 1)) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < (CANT_CAMPOS)) stbBody.append("\r\n");
            }
            stb.append(stbBody.toString());
        }

        // No blank line before the detail heading, as in the RVIE import report.
        stb.append(("2. OBSERVACIONES A NIVEL DETALLE"));
        stb.append("\r\n");

        CANT_CABECERAS = archvioDetal.getCabecera().size();
        CANT_ELEMENTOS = detalle.size();
        CANT_CAMPOS = archvioDetal.getListaCampos().size();

        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archvioDetal.getCabecera().get(i);
            stb.append(elementoCabecera);
            if (i < (CANT_CABECERAS - 1)) {
                stb.append(archivo.getSeparador());
            } else if (i < (CANT_CABECERAS)) stb.append("\r\n");
        }
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {
                if (archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
                    // Description through parametrosService, not through generalService as in the
                    // RCE reports.
                    stbBody.append(obtenerParametroDescripcFuncional(keyUsu, detalle.get(i).getCod_inconsis()));
                } else {
                    stbBody.append(
                            BeanUtils.getProperty(
                                    detalle.get(i),
                                    archvioDetal.getListaCampos().get(j)
                            )
                    );
                }

                if (j < (CANT_CAMPOS - 1)) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < (CANT_CAMPOS)) stbBody.append("\r\n");
            }
            stb.append(stbBody.toString());
        }

        String fileContent = stb.toString();

        // crearDirectorioTicket picks the folder from keyUsu's book code, so this report goes
        // under RCE whenever that code is not 140000.
        String fileFullPath =
                crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket) + "/1/";

        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }

        f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + ++counter + ")";
                if (counter > 0) {
                    File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
                    if (!tentativeFile.exists()) {
                        alreadyExist = false;
                        f = tentativeFile;
                    }
                }
            }

        }

        Files.write(f.toPath(),
                fileContent.getBytes());
    }

    /**
     * Comparison report with an annex message: the same layout as
     * generarTxtArchivoImportadoFuncionalComparar, plus one sentence chosen by the sign of
     * diferenciaCantidadCP, written before the general message.
     */
    public static void generarTxtArchivoImportadoFuncionalCompararAnexo(Archivo archivo,
                                                                         List<resumenInconsistencia> listaIncons, Archivo archvioDetal, List<Inconsist> detalle, KeyUsu keyUsu, String numTicket, String NOM_RUC, Integer diferenciaCantidadCP)
            throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        StringBuilder stb = new StringBuilder();

        stb.append("REPORTE DE OBSERVACIONES DE LA COMPARACIÓN");
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append("REPORTE DE INCONSISTENCIAS");
        stb.append("\r\n");

        stb.append("Datos del contribuyente");
        stb.append("\r\n");

        stb.append("Número de RUC: " + keyUsu.getNumRuc());
        stb.append("\r\n");

        stb.append("Nombre o Razón Social: " + NOM_RUC);
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append("Datos del archivo con inconsistencias");
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append(("Periodo: " + keyUsu.getPerTribu().substring(0, 4) + "/" + keyUsu.getPerTribu().substring(4, 6)));
        stb.append("\r\n");
        stb.append("Registro: " + keyUsu.getCodLibro());
        stb.append("\r\n");
        stb.append(("Nro. de Ticket: " + numTicket));
        stb.append("\r\n");
        stb.append(("Fecha y hora de generación: " + FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date())));
        stb.append("\r\n");
        stb.append("\r\n");

        // A positive difference selects the message asking whether the receipts must be added to
        // the proposal; zero or negative selects the one saying the receipts are not being
        // considered. A null value throws on unboxing.
        if (diferenciaCantidadCP > 0) {
            stb.append("SeÃ±or Contribuyente verifique si los comprobantes detallados deben ser complementados en la propuesta.");
        } else {
            stb.append("SeÃ±or Contribuyente usted no esta considerando los comprobantes detallados.");
        }
        stb.append("\r\n");
        stb.append("\r\n");

        stb.append("Mensaje.");
        stb.append("\r\n");
        stb.append("SeÃ±or Contribuyente, se muestra algunas observaciones que presenta su archivo.");

        String EXTENSION_ARCHIVO = archivo.getExtension();
        Integer CANT_CABECERAS = archivo.getCabecera().size();
        Integer CANT_ELEMENTOS = listaIncons.size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append(("1. OBSERVACIONES A NIVEL RESUMEN"));
        stb.append("\r\n");

        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archivo.getCabecera().get(i);
            stb.append(elementoCabecera);
            if (i < (CANT_CABECERAS - 1)) {
                stb.append(archivo.getSeparador());
            } else if (i < (CANT_CABECERAS)) stb.append("\r\n");
        }
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {
                stbBody.append(
                        BeanUtils.getProperty(
                                listaIncons.get(i),
                                archivo.getListaCampos().get(j)
                        )
                );
                if (j < (CANT_CAMPOS - 1)) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < (CANT_CAMPOS)) stbBody.append("\r\n");
            }
            stb.append(stbBody.toString());
        }

        stb.append(("2. OBSERVACIONES A NIVEL DETALLE"));
        stb.append("\r\n");

        CANT_CABECERAS = archvioDetal.getCabecera().size();
        CANT_ELEMENTOS = detalle.size();
        CANT_CAMPOS = archvioDetal.getListaCampos().size();

        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archvioDetal.getCabecera().get(i);
            stb.append(elementoCabecera);
            if (i < (CANT_CABECERAS - 1)) {
                stb.append(archivo.getSeparador());
            } else if (i < (CANT_CABECERAS)) stb.append("\r\n");
        }
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {
                if (archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
                    // Same catalog lookup as the comparison report, once per detail row.
                    stbBody.append(obtenerParametroDescripcFuncional(keyUsu, detalle.get(i).getCod_inconsis()));
                } else {
                    stbBody.append(
                            BeanUtils.getProperty(
                                    detalle.get(i),
                                    archvioDetal.getListaCampos().get(j)
                            )
                    );
                }

                if (j < (CANT_CAMPOS - 1)) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < (CANT_CAMPOS)) stbBody.append("\r\n");
            }
            stb.append(stbBody.toString());
        }

        String fileContent = stb.toString();

        // Saved under the ticket folder's "1" subfolder with the usual non-overwriting name.
        String fileFullPath =
                crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket) + "/1/";

        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }

        f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + ++counter + ")";
                if (counter > 0) {
                    File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
                    if (!tentativeFile.exists()) {
                        alreadyExist = false;
                        f = tentativeFile;
                    }
                }
            }

        }

        Files.write(f.toPath(),
                fileContent.getBytes());
    }

    /**
     * Looks up the functional observation catalog for keyUsu and returns the third "|"-separated
     * segment of the first entry whose value equals codigoObser; a description "A|B|C" gives "C".
     * If no entry matches, the result is "". Any exception during the lookup, including a
     * description with fewer than three segments, is printed and "" is returned, so a report cell
     * becomes empty text and the report is still written.
     */
    public static String obtenerParametroDescripcFuncional(KeyUsu keyUsu, String codigoObser) {
        String descripcion = "";

        try {

            // The whole catalog is fetched on every call, and the report loops call this method
            // once per detail row.
            List<ComboItem> listaParamet =
                    parametrosService.obtenerListaParametros(keyUsu, TablasParametria.CATALOGO_DE_OBSERVACIONES_FUNCIONALES_DESCIP_ABRV_MSJ.getTabla());

            // A null codigoObser is the argument of equals, so it matches nothing. A null item
            // value would throw and be handled by the catch.
            List<String> descrip =
                    listaParamet.stream().filter(item -> item.getValor().equals(codigoObser))
                            .map(dato -> dato.getDescripcion()).collect(Collectors.toList());

            if ((descrip != null) & !descrip.isEmpty()) {
                // split takes a regular expression, so the pipe is escaped to match a literal "|".
                String[] arrDes = descrip.get(0).split("\\|");
                descripcion = arrDes[2];
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return descripcion;
    }

    /**
     * Joins the input files line by line into outputFilePath, in list order, creating or
     * truncating the output. Every line is written again followed by the platform line separator,
     * so mixed CRLF and LF input comes out uniform and a last line without a terminator gains one.
     * Input is decoded and output encoded as UTF-8. An IOException inside the lambda is wrapped in
     * UncheckedIOException because forEach cannot throw checked exceptions.
     */
    public static void mergeSmallFiles(List<String> inputFilePaths, String outputFilePath) throws IOException {

        try (BufferedWriter writer = Files.newBufferedWriter(Paths.get(outputFilePath))) {
            for (String inputFilePath : inputFilePaths) {
                Files.lines(Paths.get(inputFilePath)).forEach(line -> {
                    try {
                        writer.write(line);
                        writer.newLine();
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
            }
        }
    }

    /**
     * Writes archivo's element list as plain rows, with no header and no report text, using its
     * field list and separator. The target is the RVIE folder for ConstantesFormulario.PERIODO
     * under files/<ticket>/, with no "1" subfolder. Unlike the report writers, this one encodes
     * the content explicitly as UTF-8.
     */
    public static void generarTxtAjustePosterior(Archivo archivo, KeyUsu keyUsu)
            throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {

        StringBuilder stb = new StringBuilder();

        String EXTENSION_ARCHIVO = archivo.getExtension();
        Integer CANT_ELEMENTOS = archivo.getListaElementos().size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        // Each element becomes one row: fields joined by archivo's separator, ended by CRLF.
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {
                stbBody.append(
                        BeanUtils.getProperty(
                                archivo.getListaElementos().get(i),
                                archivo.getListaCampos().get(j)
                        )
                );
                if (j < (CANT_CAMPOS - 1)) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < (CANT_CAMPOS)) {
                    stbBody.append("\r\n");
                }
            }
            stb.append(stbBody.toString());
        }

        String fileContent = stb.toString();

        // The period is the constant ConstantesFormulario.PERIODO, not the period in keyUsu.
        String fileFullPath =
                Utilitario.getRutaBD_ruc(keyUsu.getNumRuc(), "RVIE", ConstantesFormulario.PERIODO)
                        + "/files/" + archivo.getTicket()
                        + "/";
        File f = new File(fileFullPath.trim());

        if (!f.exists()) {
            f.mkdirs();
        }

        // The same free-name search as the reports: "name (1).ext", "name (2).ext" and so on once
        // the plain name exists.
        f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + ++counter + ")";
                if (counter > 0) {
                    File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
                    if (!tentativeFile.exists()) {
                        alreadyExist = false;
                        f = tentativeFile;
                    }
                }
            }
        }

        Files.write(f.toPath(),
                fileContent.getBytes("UTF-8"));
    }

    /**
     * Saves a Retrofit response body as <numTicket>/<nombre> under the RCE files folder for ruc
     * and periodo, and returns false instead of throwing on any failure. The folder always uses
     * RCE, whatever book code is passed. The path checks run before any folder is created, so a
     * refused name leaves nothing behind on disk.
     */
    public static boolean descargarArchivoPersonalizadoResponse(Response<ResponseBody> response, String nombre, String numTicket, String ruc, String desCodLibro, String periodo) {
        String rutaArchivos = Parametros.RUTA_APP + "/data/usuario/"
                + ruc + "/" + "RCE" + "/" + periodo
                + "/files/";
        String fileFullPath = rutaArchivos + numTicket + "/";

        try {
            // Paths are made absolute and normalized so that ".." segments are resolved before the
            // startsWith checks, which compare whole path components.
            Path carpetaArchivos = Paths.get(rutaArchivos).toAbsolutePath().normalize();
            Path carpetaTicket = Paths.get(fileFullPath).toAbsolutePath().normalize();
            Path destino = Paths.get(fileFullPath + nombre).toAbsolutePath().normalize();
            // The ticket folder must lie inside the files folder, and the target inside the ticket
            // folder without being the folder itself. A name such as ../x.pdf resolves to the
            // files folder and is refused, and so is an empty name.
            if (!carpetaTicket.startsWith(carpetaArchivos) || !destino.startsWith(carpetaTicket)
                    || destino.equals(carpetaTicket)) {
                LOGGER.error("Ruta de archivo no valida: " + nombre);
                return false;
            }

            // The extension is the text between the first and second dots: reporte.pdf gives pdf,
            // a.b.pdf gives b. A name with no dot throws ArrayIndexOutOfBoundsException, which the
            // generic catch turns into false.
            String extension = nombre.split("\\.")[1];
            // Retrofit returns a null body for an unsuccessful response; body.bytes() then throws
            // NullPointerException, which the generic catch turns into false.
            ResponseBody body = response.body();

            File file = new File(fileFullPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            // Both branches write the full body to the same path and both create or truncate the
            // target; PDF goes through a FileOutputStream and every other extension through
            // Files.write.
            if (extension.toLowerCase().equals("pdf")) {
                File ruta = new File(fileFullPath + nombre);
                try (OutputStream out = new FileOutputStream(ruta)) {
                    // bytes() reads the whole body into memory and closes it, so the entire
                    // download is held in the heap before it is written.
                    out.write(body.bytes());
                }
            } else {
                Files.write(Paths.get(fileFullPath + nombre), body.bytes());
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
