/*
 * Produces report and export files for the RVIE and RCE modules, and runs the bundled sqlite3
 * program to import or export table data. Text reports are built in memory from bean lists: an
 * Archivo gives the headers, property names, separator, ticket and file name, and BeanUtils reads
 * each property as text. SQL imports and exports fill a script template from the classpath, save
 * it in a ticket folder and pipe it into sqlite3 through ExecuteComand. Folder paths come from the
 * taxpayer number and period held in global state, so results depend on who is logged in and which
 * period is current.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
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
import org.apache.log4j.Logger;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.GenerarReporteInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.EntidadConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ParametrosService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ParametrosServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import retrofit2.Response;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;

public class ExportarUtil {

    private static final Logger LOGGER = Logger.getLogger(ExportarUtil.class);//Propiedad para obtener el Log.
    /**
     * One shared service instance, created when the class loads. Only
     * obtenerParametroDescripcFuncional uses it, to fetch the functional observation catalog on
     * each lookup.
     */
    private static ParametrosService parametrosService = new ParametrosServiceImpl();
    /**
     * The working directory with backslashes turned into "/". The executables folder is resolved
     * relative to it.
     */
    public static final String RUTA_BASE_APP = System.getProperty("user.dir").replace("\\", "/");
    /**
     * The folder holding sqlite3.exe and appMigeC.exe for the RVIE import and export methods. It
     * moves with the folder the JVM was started from, and the RCE export methods use a different
     * sqlite3 location.
     */
    public static final String CARPETA_EJECUTABLES = RUTA_BASE_APP + "/utils/140000/";

    /**
     * Returns <RVIE database folder>/files/<ticket>/ for IntegradorDesktopApp.numRuc and
     * ConstantesFormulario.PERIODO. The trailing "/" lets callers append a file name directly, as
     * in getRuta("123") + "query.sql".
     */
    public static String getRuta(String ticket) throws Exception {
        String rutaBase = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO) + "/files/" + ticket + "/";
        // replaceAll takes a regex, so "\\\\" matches one backslash. Windows separators become
        // "/".
        rutaBase = rutaBase.replaceAll("\\\\", "/");
        return rutaBase;
    }

    /**
     * Unlike the single-argument version, this path keeps its original separators and targets the
     * RCE database of the given period.
     */
    public static String getRuta(String ticket, String periodo) throws Exception {
        String rutaSqlite = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RCE", periodo);
        return rutaSqlite + "/files/" + ticket + "/";
    }

    /**
     * Returns the SQL text of a classpath resource, with "\n" after each kept line. archivoQuery
     * is a resource name such as "/import.sql". When no such resource exists, getResourceAsStream
     * returns null and building the reader throws before any line is read.
     */
    public static String leerArchivoQuerys(String archivoQuery) throws Exception {
        StringBuilder listaQuery = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(ExportarUtil.class.getResourceAsStream(archivoQuery)))) {
            while (reader.ready()) {
                String linea = reader.readLine();
                // Lines starting with "." are sqlite3 dot-commands, and they are dropped, so only
                // the SQL statements of the resource are returned.
                if (linea.startsWith(".")) {
                    continue;
                }
                listaQuery.append(linea + "\n");
            }
        }
        return listaQuery.toString();
    }

    /**
     * Imports rutaArchivo into table tabla of the RVIE user database. The template is filled line
     * by line, saved as query.sql in the ticket folder and fed to sqlite3. A null archivoQuery
     * selects /import.sql. type is compared with equals on every line, so it must not be null; the
     * three-argument overload passes the empty string.
     */
    public static void cargarArchivoPorCMD(String rutaArchivo, String ticket, String tabla, String archivoQuery, String type) throws Exception {
        String archivoQueryCarga = archivoQuery == null ? "/import.sql" : archivoQuery;

        // The user database connection is closed and cleared before the external sqlite3 process
        // runs against the same database file, so the import does not compete with this process's
        // open connection.
        EntidadConexion.getInstance().cerrarConexionUsuario();
        ManejadorConexion.getInstance().setConexionUsuario(null);

        // sqlite3.exe must already exist under CARPETA_EJECUTABLES. This method does not extract
        // it from the resources, unlike the RCE export methods, which copy it to another folder.
        String rutaProgramaSQLite = CARPETA_EJECUTABLES + "sqlite3.exe";
        LOGGER.info("rutaSQLite -> " + rutaProgramaSQLite);

        // The folder is created if missing, and its path ends with the platform separator, so
        // "query.sql" is appended below without adding a separator.
        String fileFullPath = crearDirectorioTicket(ticket);
        // The data path gets forward slashes because it is written, inside double quotes, into the
        // sqlite3 script.
        String ruta = rutaArchivo.replaceAll("\\\\", "/");

        StringBuilder listaQuery = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(ExportarUtil.class.getResourceAsStream(archivoQueryCarga)))) {
            // The template is rewritten line by line. "csv" drops the separator line and fills
            // #{TYPE} on the mode line, "drop" removes every dot-command, and any other non-empty
            // type only fills #{TYPE}. An empty type keeps the template as is, apart from the
            // import line.
            while (reader.ready()) {
                String linea = reader.readLine();
                if (type.equals("csv")) {
                    if (linea.contains("separator")) {
                        continue;
                    } else if (linea.contains("mode")) {
                        linea = linea.replace("#{TYPE}", type);
                    }
                } else if (type.equals("drop")) {
                    if (linea.startsWith(".")) {
                        continue;
                    }
                } else if (!type.equals("")) {
                    if (linea.contains("mode")) {
                        linea = linea.replace("#{TYPE}", type);
                    }
                }
                // #{RUTA_CARGA} becomes the quoted path with forward slashes, and #{TABLA} becomes
                // the target table. This is only done on lines containing "import".
                if (linea.contains("import")) {
                    linea = linea.replace("#{RUTA_CARGA}", "\"" + ruta + "\"").replace("#{TABLA}", tabla);
                }
                listaQuery.append(linea + "\n");
            }
        }

        // Files.write replaces an earlier query.sql of the same ticket, and getBytes uses the
        // platform default charset for the script text, the table name and the path.
        Files.write(Paths.get(fileFullPath + "query.sql"), listaQuery.toString().getBytes());
        // A nonzero sqlite3 exit reaches the caller as an IOException. Nothing here reopens the
        // user connection closed above.
        ejecutarComando(fileFullPath, rutaProgramaSQLite);
    }

    /**
     * Rewrites the file in place by writing a sibling file with a "1" suffix and then swapping it
     * over the original.
     */
    public static void reemplazarCaracteresArchivo(String rutaArchivo) throws Exception {
        String ruta = rutaArchivo.replaceAll("\\\\", "/");
        LOGGER.info("ruta -> " + ruta);
        File ficheroEntrada = new File(ruta);
        File ficheroSalida = new File(ruta + "1");
        try {
            // FileWriter and FileReader use the platform default charset. readLine drops the
            // original line endings, so input with CRLF endings comes out with " \n" endings.
            BufferedWriter escritor = new BufferedWriter(new FileWriter(ficheroSalida));
            BufferedReader lector = new BufferedReader(new FileReader(ficheroEntrada));
            String linea;
            while ((linea = lector.readLine()) != null) {
                // A space is inserted after each pipe that is followed by a double quote. For
                // example |"ABC" becomes | "ABC". Every written line also gets a trailing space
                // before "\n", whether or not it changed.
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
            escritor.close();
            lector.close();
        } catch (FileNotFoundException fnfe) {
            System.out.println("Fichero no encontrado");
            throw fnfe;
        } catch (IOException e) {
            throw e;
        }
        // The original file is deleted and the rewritten copy, named with a "1" suffix, takes its
        // name. A read or write failure above is rethrown, so this runs only after a full copy.
        ficheroEntrada.delete();
        ficheroSalida.renameTo(ficheroEntrada);
    }

    /**
     * Uses /import.sql and an empty type, which keeps every template line as it is except the
     * import line, where the path and table are filled in.
     */
    public static void cargarArchivoPorCMD(String rutaArchivo, String ticket, String tabla) throws Exception {
        cargarArchivoPorCMD(rutaArchivo, ticket, tabla, null, "");
    }

    /**
     * Builds appMigeC.exe <comando> "<p1>" "<p2>" and returns the result of comando2, which is
     * true only on exit code 0. For example comando X with params a and "b c" gives appMigeC.exe X
     * "a" "b c", so a parameter must not contain a double quote.
     */
    public static boolean ejecutarCMDAppMige(String comando, String[] params) throws Exception {
        String rutaPrograma = CARPETA_EJECUTABLES + "appMigeC.exe";
        String command = rutaPrograma + " " + comando;

        // Each parameter is wrapped in double quotes so values with spaces stay one argument.
        for (String string : params) {
            command += " " + "\"" + string + "\"";
        }
        return ExecuteComand.comando2(command);
    }

    /**
     * Exports the result of query to rutaDescarga with "|" between fields and no header row, using
     * the /query.sql template. The script is written to the ticket folder and stays there after
     * sqlite3 runs, and a nonzero exit throws IOException.
     */
    public static void descargarArchivoPorCMD(String rutaDescarga, String query, String ticket) throws Exception {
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

                // The placeholder line is replaced by the caller's query plus ";". The query must
                // therefore be a single statement without its own trailing semicolon.
                if (linea.startsWith("#{CMD_SQL}")) {
                    linea = query + ";";
                }
                
                if (linea.contains("separator")) {
                    linea = linea.replace("#{SEP}", separadorArchivo);
                }
                
                // #{CAB} becomes "off" here, because cab is fixed to false, so the export carries
                // no header row.
                if (linea.contains("headers")) {
                    if (cab) linea = linea.replace("#{CAB}", "on");
                    else linea = linea.replace("#{CAB}", "off");
                }
                
                listaQuery.append(linea + "\n");
            }
        }

        // Only the script goes to the ticket folder; the output file is written to rutaDescarga,
        // which may be somewhere else.
        String fileFullPath = crearDirectorioTicket(ticket);
        Files.write(Paths.get(fileFullPath + "query.sql"), listaQuery.toString().getBytes());

        String rutaProgramaSQLite = CARPETA_EJECUTABLES + "sqlite3.exe";

        ejecutarComando(fileFullPath, rutaProgramaSQLite);
    }

    /**
     * Csv and Txt first write a pipe-separated file from the bean list, and then sqlite3 writes
     * the query output to the path built below. Json only sets the "txt" extension. An unknown
     * type only logs, and the extension stays as it was on the Archivo.
     */
    public static String descargarArchivoPorCMD(Archivo archivo, String query, boolean cab) throws Exception {
        // Csv and Txt first write the bean list under the RVIE path built from
        // IntegradorDesktopApp.numRuc and ConstantesFormulario.PERIODO. The folder below comes
        // from the logged-in RUC and VariablesGlobales.periodo, and both land in the same folder
        // only when those values agree.
        String rutaProgramaSQLite = CARPETA_EJECUTABLES + "sqlite3.exe";
        String separadorArchivo = "|";
        // getTipoArchivo is matched case-sensitively, so "csv" or "CSV" takes the default branch
        // and keeps whatever extension the Archivo already had. The pre-written Csv and Txt files
        // use the Archivo's own separator, while the sqlite3 output always uses "|".
        switch (archivo.getTipoArchivo()) {
            case "Csv":
                archivo.setExtension("csv");
                generarCsvAjustePosterior(archivo);
                separadorArchivo = "|";
                break;
            case "Txt":
                archivo.setExtension("txt");
                generarTxtAjustePosterior(archivo);
                separadorArchivo = "|";
                break;
            case "Json":
                archivo.setExtension("txt");
                break;
            default:
                System.err.println("Tipo de archivo no soportado");
                break;
        }

        String fileFullPath = crearDirectorioTicket(archivo);
        // The output path uses forward slashes because it is embedded in a sqlite3 .output
        // command.
        String ruta = fileFullPath.replaceAll("\\\\", "/") + "" + archivo.getNombreArchivo() + "." + archivo.getExtension();
        // The Archivo stores only the folder, not the full output path. The returned ruta is the
        // full "/"-separated path of the output file.
        archivo.setRuta(fileFullPath);

        StringBuilder listaQuery = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(ExportarUtil.class.getResourceAsStream("/query.sql")))) {
            while (reader.ready()) {
                String linea = reader.readLine();

                if (linea.contains("output")) {
                    linea = linea.replace("#{RUTA_DESCARGA}", "\"" + ruta + "\"");
                }

                if (linea.contains("separator")) {
                    linea = linea.replace("#{SEP}", separadorArchivo);
                }
                
                if (linea.contains("headers")) {
                    if (cab) linea = linea.replace("#{CAB}", "on");
                    else linea = linea.replace("#{CAB}", "off");
                }

                // The query goes through formatQuery, so the client name column is written quoted.
                if (linea.startsWith("#{CMD_SQL}")) {
                    linea = formatQuery(query) + ";";
                }

                listaQuery.append(linea + "\n");
            }
        }

        String queryFile = fileFullPath + "query.sql";
        // The script uses the platform default charset and replaces any earlier query.sql in the
        // same folder.
        Files.write(Paths.get(queryFile), listaQuery.toString().getBytes());

        // If sqlite3 exits with an error, IOException is thrown here and the deletion below is
        // skipped, leaving query.sql in the ticket folder.
        ejecutarComando(fileFullPath, rutaProgramaSQLite);

        // The generated query file is removed after the run. The output file is kept, and its path
        // is returned.
        new File(queryFile).delete();

        return ruta;
    }

    /**
     * Writes the bean list to <name>.<extension> in the RVIE ticket folder, with no header row and
     * no line break after the last record. An empty element list produces an empty file.
     */
    private static void generarCsvAjustePosterior(Archivo archivo) throws Exception, IOException {
        String EXTENSION_ARCHIVO = archivo.getExtension();
        String SEPARADOR = archivo.getSeparador();
        String fileFullPathBase = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO) + "/files/" + archivo.getTicket() + "/";
        String fileName = archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO;
        // Each element becomes one line of bean property values in the order of getListaCampos,
        // joined with the Archivo separator, and lines are joined with CRLF. A property that
        // cannot be read aborts the whole export as a RuntimeException.
        String fileContent = archivo.getListaElementos().stream().map(elemento -> {
            return archivo.getListaCampos().stream().map(campo -> {
                try {
                    return BeanUtils.getProperty(elemento, campo);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }).collect(Collectors.joining(SEPARADOR));
        }).collect(Collectors.joining("\r\n"));

        String fileFullPath = fileFullPathBase + fileName;
        File file = new File(fileFullPath.trim());
        // When the name is taken, " (n)" is added with n counting up from 1 until a free name is
        // found. For example "reporte.csv" becomes "reporte (1).csv" and then "reporte (2).csv".
        if (!file.exists()) {
            // This branch creates the ticket folder when the first name is free. In the other
            // branch the folder already exists, because the first name was found in it.
            file.getParentFile().mkdirs();
        } else {
            int counter = 0;
            while (file.exists()) {
                counter++;
                fileFullPath = fileFullPathBase + archivo.getNombreArchivo() + " (" + counter + ")." + EXTENSION_ARCHIVO;
                file = new File(fileFullPath.trim());
            }
        }
        // Encoded as UTF-8. Files.write creates the file at the free name chosen above.
        Files.write(Paths.get(fileFullPath), fileContent.getBytes("UTF-8"));
    }

    private static String formatQuery(String query) {
        // Wraps every NOM_RAZSOCIAL_CLIEN in the query as '"' || NOM_RAZSOCIAL_CLIEN || '"', so
        // SQLite emits the name inside double quotes and a separator character within the name
        // stays part of one field. Each occurrence is replaced, including ones in WHERE or ORDER
        // BY.
        return query.replace("NOM_RAZSOCIAL_CLIEN", "'\"' || NOM_RAZSOCIAL_CLIEN || '\"'");
    }

    public static String crearDirectorioTicket(String ticket) {
        // The folder is built from the logged-in user's RUC and the global period, not from
        // IntegradorDesktopApp.numRuc. mkdirs creates any missing parents.
        String fileFullPath = Util.getRutaBD_ruc(Utilitario.obtenerUsuarioBean().getNumRUC(), "RVIE", VariablesGlobales.periodo)
                + File.separator
                + "files"
                + File.separator
                + ticket
                + File.separator;
        // trim is applied only to the File used for the existence check and mkdirs. The returned
        // string keeps any surrounding spaces and ends with File.separator, so callers append
        // "query.sql" directly.
        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }
        return fileFullPath;
    }

    /**
     * Same folder rule as the String overload, with the ticket taken from the Archivo; a null
     * ticket becomes a folder named "null".
     */
    private static String crearDirectorioTicket(Archivo archivo) {
        String fileFullPath = Util.getRutaBD_ruc(Utilitario.obtenerUsuarioBean().getNumRUC(), "RVIE", VariablesGlobales.periodo)
                + File.separator
                + "files"
                + File.separator
                + archivo.getTicket()
                + File.separator;
        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }
        return fileFullPath;
    }

    /**
     * Runs the command as given. A false result or an exception is only printed, so callers cannot
     * detect failure.
     */
    public static void ejecutarComando(String comandoWin) {
        // Concatenating with "" turns a null argument into the text "null" instead of throwing
        // here, and comando2 then runs that text as the command.
        String command = "" + comandoWin;
        try {
            System.out.println(command);
            boolean p = ExecuteComand.comando2(command);
            if (!p) {
                System.err.println("Ocurrio un error al ejecutar query....");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the query.sql in the given folder against the RVIE user database of the current period.
     * Failures are printed and thrown to the caller.
     */
    private static void ejecutarComando(String fileFullPath, String rutaProgramaSQLite) throws IOException {
        // The database path uses the same RUC and VariablesGlobales.periodo as
        // crearDirectorioTicket, so a script saved in a ticket folder runs against the database of
        // that same period.
        String rutaBd = Util.getRutaBD_Usuario(Utilitario.obtenerUsuarioBean().getNumRUC(), "RVIE", VariablesGlobales.periodo);
        String rutaQuery = fileFullPath + "query.sql";
        // The query file is fed to sqlite3 on standard input through "<" redirection. Each path is
        // wrapped in double quotes so paths with spaces survive, and a path that itself contains a
        // double quote would break the command.
        String command = "\"" + rutaProgramaSQLite + "\" \"" + rutaBd + "\" < \"" + rutaQuery + "\"";
        try {
            System.out.println(command);
            boolean p = ExecuteComand.comando2(command);
            if (!p) {
                System.err.println("Ocurrio un error al ejecutar query....");
                throw new IOException("Ocurrio un error al ejecutar query....");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Excel writes <name>.xlsx into the RVIE ticket folder and replaces any file of that name. Csv
     * and Txt go through generarTxtAjustePosterior, which writes records without headers and adds
     * " (n)" to a name that is taken. Any other type only prints a message.
     */
    public static void descargarArchivo(Archivo archivo) throws Exception {
        String tipo = archivo.getTipoArchivo();
        String extension = "";
        switch (tipo) {
            case "Excel":
                extension = "xlsx";

                // Uses numRuc and ConstantesFormulario.PERIODO, like generarTxtAjustePosterior for
                // Csv and Txt, so all three types land in the same ticket folder.
                String ruta = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO) + "/files/" + archivo.getTicket() + "/";
                File file = new File(ruta);
                if (!file.exists()) {
                    file.mkdirs();
                }
                file = new File(ruta + archivo.getNombreArchivo() + "." + extension);
                // FileOutputStream truncates an existing file, so an earlier workbook with the
                // same name is replaced.
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                Workbook workbook;
                workbook = generarExcel(archivo);
                workbook.write(fileOutputStream);
                fileOutputStream.close();
                workbook.close();
                break;
            case "Csv":
                extension = "csv";
                archivo.setExtension(extension);
                // Csv also goes through generarTxtAjustePosterior here, so it uses the Archivo's
                // separator and adds no quoting. generarCsvAjustePosterior is called only by the
                // boolean descargarArchivoPorCMD.
                generarTxtAjustePosterior(archivo);
                break;
            case "Txt":
                extension = "txt";
                archivo.setExtension(extension);
                generarTxtAjustePosterior(archivo);
                break;
            default:
                System.err.println("Tipo de archivo no soportado");
                break;
        }
    }

    /**
     * Same branches as descargarArchivo, but every file goes to the downloads folder under
     * Util.getRutaPadre(), and Csv and Txt get a header line through generarTxtDirecto.
     */
    public static void descargarArchivoDirecto(Archivo archivo) throws Exception {
        String tipo = archivo.getTipoArchivo();
        String extension = "";
        switch (tipo) {
            case "Excel":
                extension = "xlsx";

                String fileFullPath = Util.getRutaPadre() + "/descargas/";
                // validarCarpetaDescarga creates only the last folder, so the parent returned by
                // getRutaPadre must exist before the stream below can open.
                validarCarpetaDescarga();
                File file = new File(fileFullPath + archivo.getNombreArchivo() + "." + extension);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                Workbook workbook = generarExcel(archivo);
                workbook.write(fileOutputStream);
                fileOutputStream.close();
                workbook.close();
                break;
            case "Csv":
                extension = "csv";
                archivo.setExtension(extension);
                generarTxtDirecto(archivo);
                break;
            case "Txt":
                extension = "txt";
                archivo.setExtension(extension);
                generarTxtDirecto(archivo);
                break;
            default:
                System.err.println("Tipo de archivo no soportado");
                break;
        }
    }

    /**
     * Builds a single sheet named "Hoja" holding only body rows, one per element and one column
     * per property, all written as strings.
     */
    private static Workbook generarExcel(Archivo archivo) throws Exception {
        List<Object> listaElementos = archivo.getListaElementos();
        List<String> listaPropiedades = archivo.getListaCampos();
        Workbook workbook = new XSSFWorkbook();
        Sheet excelSheet = workbook.createSheet("Hoja");
        // Passing 1 makes setExcelCuerpo create its first row at index 2, which leaves the first
        // two rows and column A empty. The Archivo's header list is not written into the workbook.
        int numeroFila = 1;
        numeroFila = ExportarUtil.setExcelCuerpo(workbook, excelSheet,
                listaElementos, listaPropiedades, numeroFila);
        return workbook;
    }

    /**
     * Writes a header line and one record per element into the RVIE ticket folder, encoded as
     * UTF-8. A taken name gets " (1)", " (2)" and so on, and the first free name is used, so an
     * earlier file is never replaced.
     */
    public static void generarTxt(Archivo archivo) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        StringBuilder stb = new StringBuilder();
        String EXTENSION_ARCHIVO = archivo.getExtension();
        // The three lists are read once for their sizes, so none of them may be null.
        Integer CANT_CABECERAS = archivo.getCabecera().size();
        Integer CANT_ELEMENTOS = archivo.getListaElementos().size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        /*-----Cabecera---------------*/
        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archivo.getCabecera().get(i);
            stb.append(elementoCabecera);

            // The separator goes between headers and CRLF goes after the last one. With an empty
            // header list nothing is written, not even a line break.
            if (i < CANT_CABECERAS - 1) {
                stb.append(archivo.getSeparador());
            } else if (i < CANT_CABECERAS) {
                stb.append("\r\n");
            }
        }

        /*-------Cuerpo---------------*/
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {

                // A field name with no matching getter makes BeanUtils throw
                // NoSuchMethodException. Since the file is written only at the end, nothing is
                // written in that case.
                stbBody.append(BeanUtils.getProperty(archivo.getListaElementos().get(i), archivo.getListaCampos().get(j)));

                // The separator goes between values, and each record ends with CRLF. With zero
                // fields a record adds nothing.
                if (j < CANT_CAMPOS - 1) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < CANT_CAMPOS) {
                    stbBody.append("\r\n");
                }
            }
            stb.append(stbBody.toString());
        }
        String fileContent = stb.toString();
        String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO) + "/files/" + archivo.getTicket() + "/";
        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        // counter is incremented before use, so for a taken "rep.txt" the loop tries "rep
        // (1).txt", then "rep (2).txt", and stops at the first name that does not exist.
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + (++counter) + ")";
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
     * Builds a two-section report. Summary rows from listaIncons use archivo's headers and fields,
     * and detalleParametrica rows use archvioDetal's headers and fields, both with archivo's
     * separator. The file goes to the "1" subfolder of the RVIE ticket folder, with archivo's name
     * and extension, and a taken name gets " (n)".
     */
    public static void generarTxtArchivoImportadoParametrica(Archivo archivo, List<resumenInconsistencia> listaIncons,
            Archivo archvioDetal, List<detalleParametrica> detalle) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        StringBuilder stb = new StringBuilder();

        String EXTENSION_ARCHIVO = archivo.getExtension();
        Integer CANT_CABECERAS = archivo.getCabecera().size();
        Integer CANT_ELEMENTOS = listaIncons.size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        // Three blank lines come before the section title, and three more line breaks follow it
        // before the header line.
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("1. OBSERVACIONES A NIVEL RESUMEN");
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("\r\n");

        /*-----Cabecera---------------*/
        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archivo.getCabecera().get(i);
            stb.append(elementoCabecera);

            if (i < CANT_CABECERAS - 1) {
                stb.append(archivo.getSeparador());
            } else if (i < CANT_CABECERAS) {
                stb.append("\r\n");
            }
        }

        /*-------Cuerpo---------------*/
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {

                stbBody.append(BeanUtils.getProperty(listaIncons.get(i), archivo.getListaCampos().get(j)));

                if (j < CANT_CAMPOS - 1) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < CANT_CAMPOS) {
                    stbBody.append("\r\n");
                }
            }
            stb.append(stbBody.toString());
        }

        // The detail title is appended right after the last summary line, with no blank line in
        // between.
        stb.append("2. OBSERVACIONES A NIVEL DETALLE");
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("\r\n");

        CANT_CABECERAS = archvioDetal.getCabecera().size();
        CANT_ELEMENTOS = detalle.size();
        CANT_CAMPOS = archvioDetal.getListaCampos().size();

        /*-----Cabecera---------------*/
        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archvioDetal.getCabecera().get(i);
            stb.append(elementoCabecera);

            if (i < CANT_CABECERAS - 1) {
                // The detail section reuses the separator of the summary Archivo, so both sections
                // split the same way.
                stb.append(archivo.getSeparador());
            } else if (i < CANT_CABECERAS) {
                stb.append("\r\n");
            }
        }

        /*-------Cuerpo---------------*/
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {

                // Every detail column is read through BeanUtils by name; this variant does not
                // replace the num_ticket column.
                stbBody.append(BeanUtils.getProperty(detalle.get(i), archvioDetal.getListaCampos().get(j)));

                if (j < CANT_CAMPOS - 1) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < CANT_CAMPOS) {
                    stbBody.append("\r\n");
                }
            }
            stb.append(stbBody.toString());
        }

        String fileContent = stb.toString();
        // Reports go into a "1" subfolder of the ticket folder, so they are kept apart from files
        // written directly to the ticket folder.
        String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO) + "/files/" + archivo.getTicket() + "/1/";

        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }

        f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + (++counter) + ")";
                if (counter > 0) {
                    File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
                    if (!tentativeFile.exists()) {
                        alreadyExist = false;
                        f = tentativeFile;
                    }
                }
            }
        }
        // getBytes without a charset uses the platform default, unlike generarTxt, which encodes
        // as UTF-8.
        Files.write(f.toPath(),
                fileContent.getBytes());
    }

    /**
     * Same layout, separators and "1" subfolder as the Parametrica report, but the detail rows are
     * Inconsist beans and the num_ticket column shows a catalog description instead of the bean
     * value.
     */
    public static void generarTxtArchivoImportadoFuncional(Archivo archivo, List<resumenInconsistencia> listaIncons,
            Archivo archvioDetal, List<Inconsist> detalle) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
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

        /*-----Cabecera---------------*/
        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archivo.getCabecera().get(i);
            stb.append(elementoCabecera);

            if (i < CANT_CABECERAS - 1) {
                stb.append(archivo.getSeparador());
            } else if (i < CANT_CABECERAS) {
                stb.append("\r\n");
            }
        }

        /*-------Cuerpo---------------*/
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {

                stbBody.append(BeanUtils.getProperty(listaIncons.get(i), archivo.getListaCampos().get(j)));

                if (j < CANT_CAMPOS - 1) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < CANT_CAMPOS) {
                    stbBody.append("\r\n");
                }
            }
            stb.append(stbBody.toString());
        }

        stb.append("2. OBSERVACIONES A NIVEL DETALLE");
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("\r\n");

        CANT_CABECERAS = archvioDetal.getCabecera().size();
        CANT_ELEMENTOS = detalle.size();
        CANT_CAMPOS = archvioDetal.getListaCampos().size();

        /*-----Cabecera---------------*/
        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archvioDetal.getCabecera().get(i);
            stb.append(elementoCabecera);

            if (i < CANT_CABECERAS - 1) {
                stb.append(archivo.getSeparador());
            } else if (i < CANT_CABECERAS) {
                stb.append("\r\n");
            }
        }

        /*-------Cuerpo---------------*/
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {

                // In this detail section the "num_ticket" column is filled with the catalog
                // description for the inconsistency code.
                if (archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
                    stbBody.append(obtenerParametroDescripcFuncional(detalle.get(i).getCod_inconsis()));
                } else {
                    stbBody.append(BeanUtils.getProperty(detalle.get(i), archvioDetal.getListaCampos().get(j)));
                }

                if (j < CANT_CAMPOS - 1) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < CANT_CAMPOS) {
                    stbBody.append("\r\n");
                }
            }
            stb.append(stbBody.toString());
        }

        String fileContent = stb.toString();
        String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO) + "/files/" + archivo.getTicket() + "/1/";

        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }

        f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + (++counter) + ")";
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
     * Puts a preamble before the two sections: taxpayer data, the validated row count, the
     * inconsistency count, and the proposed versus loaded counts and amounts. The inconsistency
     * count printed is detalle.size(), not a separate parameter. The file goes to the "1"
     * subfolder, like the other imported-file reports.
     */
    public static void generarTxtArchivoImportadoFuncionalReemplazar(Archivo archivo,
            List<resumenInconsistencia> listaIncons, Archivo archvioDetal, List<Inconsist> detalle,
            Integer filaValidadas, Integer cantProp, Integer cantCargado, Integer cantDiferencia, BigDecimal mtoProp,
            BigDecimal mtoCargado, BigDecimal mtoDiferencia) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        StringBuilder stb = new StringBuilder();

        String EXTENSION_ARCHIVO = archivo.getExtension();
        Integer CANT_CABECERAS = archivo.getCabecera().size();
        Integer CANT_ELEMENTOS = listaIncons.size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        //Cabecera.
        stb.append("REPORTE DE OBSERVACIONES");
        stb.append("\r\n");
        stb.append("Datos del contribuyente");
        stb.append("\r\n");
        // The RUC and name come from the logged-in user bean at the moment the report is
        // generated.
        stb.append("Numero de RUC: " + Utilitario.obtenerUsuarioBean().getNumRUC());
        stb.append("\r\n");
        stb.append("Nombre o Razón Social: " + Utilitario.obtenerUsuarioBean().getNombreCompleto());
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("Datos del archivo con observaciones");
        stb.append("\r\n");
        stb.append("Registro: RVIE");
        stb.append("\r\n");
        stb.append("Cantidad de filas validadas: " + filaValidadas);
        stb.append("\r\n");
        stb.append("Cantidad de inconsistencias: " + detalle.size());
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("Cantidad Total de CP de la propuesta | Cantidad Total de CP cargados | Diferencia");
        stb.append("\r\n");
        // The Integer values are joined as text, so a null count prints as "null" instead of
        // failing.
        stb.append(cantProp + " | " + cantCargado + " | " + cantDiferencia);
        stb.append("\r\n");
        stb.append("Monto Total de CP de la propuesta | Monto Total de CP cargados | Diferencia");
        stb.append("\r\n");
        // The amounts are printed with BigDecimal.toString, so none of the three may be null.
        stb.append(mtoProp.toString() + " | " + mtoCargado.toString() + " | " + mtoDiferencia.toString());
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("Mensaje");
        stb.append("\r\n");
        stb.append("Señor Contribuyente, muestran algunas inconsistencias que presenta su archivo");
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("1. OBSERVACIONES A NIVEL RESUMEN");
        stb.append("\r\n");
        // Only two line breaks come before the summary header here, one fewer than in the reports
        // without a preamble.
        stb.append("\r\n");

        /*-----Cabecera---------------*/
        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archivo.getCabecera().get(i);
            stb.append(elementoCabecera);

            if (i < CANT_CABECERAS - 1) {
                stb.append(archivo.getSeparador());
            } else if (i < CANT_CABECERAS) {
                stb.append("\r\n");
            }
        }

        /*-------Cuerpo---------------*/
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {

                stbBody.append(BeanUtils.getProperty(listaIncons.get(i), archivo.getListaCampos().get(j)));

                if (j < CANT_CAMPOS - 1) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < CANT_CAMPOS) {
                    stbBody.append("\r\n");
                }
            }
            stb.append(stbBody.toString());
        }

        stb.append("2. OBSERVACIONES A NIVEL DETALLE");
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("\r\n");

        CANT_CABECERAS = archvioDetal.getCabecera().size();
        CANT_ELEMENTOS = detalle.size();
        CANT_CAMPOS = archvioDetal.getListaCampos().size();

        /*-----Cabecera---------------*/
        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archvioDetal.getCabecera().get(i);
            stb.append(elementoCabecera);

            if (i < CANT_CABECERAS - 1) {
                stb.append(archivo.getSeparador());
            } else if (i < CANT_CABECERAS) {
                stb.append("\r\n");
            }
        }

        /*-------Cuerpo---------------*/
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {

                // The "num_ticket" column shows the description looked up from the inconsistency
                // code.
                if (archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
                    stbBody.append(obtenerParametroDescripcFuncional(detalle.get(i).getCod_inconsis()));
                } else {
                    stbBody.append(BeanUtils.getProperty(detalle.get(i), archvioDetal.getListaCampos().get(j)));
                }

                if (j < CANT_CAMPOS - 1) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < CANT_CAMPOS) {
                    stbBody.append("\r\n");
                }
            }
            stb.append(stbBody.toString());
        }

        String fileContent = stb.toString();
        String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO) + "/files/" + archivo.getTicket() + "/1/";

        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }

        f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + (++counter) + ")";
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
     * Writes to the base ticket folder of archvioDetal, not the "1" subfolder, using
     * archvioDetal's name and extension. Summary rows come from listResumenResumen with archivo's
     * fields. listaIncons supplies both the inconsistency count in the preamble and the detail
     * rows.
     */
    public static void generarTxtArchivoImportadoFuncionalLibro(Archivo archivo,
            List<GenerarReporteInconsistencia> listaIncons, Archivo archvioDetal,
            List<resumenInconsistencia> listResumenResumen, Integer filaValidadas) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        StringBuilder stb = new StringBuilder();

        String EXTENSION_ARCHIVO = archvioDetal.getExtension();
        Integer CANT_CABECERAS = archivo.getCabecera().size();
        Integer CANT_ELEMENTOS = listResumenResumen.size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        //Cabecera.
        stb.append("REPORTE DE INCONSISTENCIAS CALCULADAS Y FUNCIONALES DE LA CARGA DIRECTA (CP Y/O DA ELECTRÓNICOS Y/O FÍSICOS) AL MÓDULO DEL REGISTRO DE VENTAS (ANEXO N° 04, N° 06 Y N° 07) Y DE LA GENERACIÓN DE REGISTRO DE VENTAS");
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("REPORTE DE INCONSISTENCIAS");
        stb.append("\r\n");
        stb.append("Datos del contribuyente");
        stb.append("\r\n");
        stb.append("Numero de RUC: " + Utilitario.obtenerUsuarioBean().getNumRUC());
        stb.append("\r\n");
        stb.append("Nombre o Razón Social: " + Utilitario.obtenerUsuarioBean().getNombreCompleto());
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("Datos del archivo con inconsistencias");
        stb.append("\r\n");
        stb.append("Registro: RVIE");
        stb.append("\r\n");
        stb.append("Cantidad de filas validadas: " + filaValidadas);
        stb.append("\r\n");
        stb.append("Cantidad de inconsistencias: " + listaIncons.size());
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("Mensaje");
        stb.append("\r\n");
        stb.append("Señor Contribuyente, muestran algunas inconsistencias que presenta su archivo");
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("1. OBSERVACIONES A NIVEL RESUMEN");
        stb.append("\r\n");
        stb.append("\r\n");

        /*-----Cabecera---------------*/
        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archivo.getCabecera().get(i);
            stb.append(elementoCabecera);

            if (i < CANT_CABECERAS - 1) {
                stb.append(archivo.getSeparador());
            } else if (i < CANT_CABECERAS) {
                stb.append("\r\n");
            }
        }

        /*-------Cuerpo---------------*/
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {

                stbBody.append(BeanUtils.getProperty(listResumenResumen.get(i), archivo.getListaCampos().get(j)));

                if (j < CANT_CAMPOS - 1) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < CANT_CAMPOS) {
                    stbBody.append("\r\n");
                }
            }
            stb.append(stbBody.toString());
        }

        // Two blank lines separate the summary from the detail title, unlike the reports that
        // append the title directly.
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("2. OBSERVACIONES A NIVEL DETALLE");
        stb.append("\r\n");
        stb.append("\r\n");

        CANT_CABECERAS = archvioDetal.getCabecera().size();
        CANT_ELEMENTOS = listaIncons.size();
        CANT_CAMPOS = archvioDetal.getListaCampos().size();

        /*-----Cabecera---------------*/
        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archvioDetal.getCabecera().get(i);
            stb.append(elementoCabecera);

            if (i < CANT_CABECERAS - 1) {
                // This report uses the detail file's own separator for the detail section.
                stb.append(archvioDetal.getSeparador());
            } else if (i < CANT_CABECERAS) {
                stb.append("\r\n");
            }
        }

        /*-------Cuerpo---------------*/
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {

                // The description is looked up by the detail's inconsistency type code.
                if (archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
                    stbBody.append(obtenerParametroDescripcFuncional(listaIncons.get(i).getCod_tipo_inconsis()));
                } else {
                    stbBody.append(BeanUtils.getProperty(listaIncons.get(i), archvioDetal.getListaCampos().get(j)));
                }

                if (j < CANT_CAMPOS - 1) {
                    stbBody.append(archvioDetal.getSeparador());
                } else if (j < CANT_CAMPOS) {
                    stbBody.append("\r\n");
                }
            }
            stb.append(stbBody.toString());
        }

        String fileContent = stb.toString();
        // The folder comes from archvioDetal's ticket, so archivo's ticket does not affect where
        // this report is written.
        String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO) + "/files/" + archvioDetal.getTicket() + "/";

        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }

        f = new File(fileFullPath + archvioDetal.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + (++counter) + ")";
                if (counter > 0) {
                    File tentativeFile = new File((fileFullPath + archvioDetal.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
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
     * Writes without row numbers; the two-argument version does the work.
     */
    public static void generarTxtDirecto(Archivo archivo) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        generarTxtDirecto(archivo, false);
    }

    /**
     * Writes a header line and one record per element to the downloads folder under
     * Util.getRutaPadre(), and a taken name gets " (n)". With correlativo true each record starts
     * with its row number, but the header line gets no extra column for it.
     */
    public static void generarTxtDirecto(Archivo archivo, boolean correlativo) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        StringBuilder stb = new StringBuilder();
        String EXTENSION_ARCHIVO = archivo.getExtension();
        Integer CANT_CABECERAS = archivo.getCabecera().size();
        Integer CANT_ELEMENTOS = archivo.getListaElementos().size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        /*-----Cabecera---------------*/
        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archivo.getCabecera().get(i);
            stb.append(elementoCabecera);

            if (i < CANT_CABECERAS - 1) {
                stb.append(archivo.getSeparador());
            } else if (i < CANT_CABECERAS) {
                stb.append("\r\n");
            }
        }

        /*-------Cuerpo---------------*/
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            // When correlativo is true, each row starts with its 1-based position followed by the
            // separator. For example the third element starts with "3|" when the separator is "|".
            if (correlativo) {
                // Numero de fila como primera columna
                stbBody.append("" + (i + 1)).append(archivo.getSeparador());
            }
            for (int j = 0; j < CANT_CAMPOS; j++) {

                // With zero fields and correlativo true, a record holds only its number and
                // separator, with no line break.
                stbBody.append(BeanUtils.getProperty(archivo.getListaElementos().get(i), archivo.getListaCampos().get(j)));

                if (j < CANT_CAMPOS - 1) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < CANT_CAMPOS) {
                    stbBody.append("\r\n");
                }
            }
            stb.append(stbBody.toString());
        }
        String fileContent = stb.toString();
        // validarCarpetaDescarga creates the folder with mkdir when its parent exists, and the
        // mkdirs below also creates any missing parents.
        String fileFullPath = Util.getRutaPadre() + "/descargas/";
        validarCarpetaDescarga();
        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + (++counter) + ")";
                if (counter > 0) {
                    // fileFullPath is replaced by the full candidate path, so after the loop it
                    // names the file to write rather than the folder.
                    fileFullPath = Util.getRutaPadre() + "/descargas/" + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO;
                    File tentativeFile = new File(fileFullPath.trim());
                    if (!tentativeFile.exists()) {
                        alreadyExist = false;
                    }
                }
            }
            // When the name was taken, the write goes to the numbered name computed in the loop.
            Files.write(Paths.get(fileFullPath), fileContent.getBytes());
        } else {
            // When the first name is free, the path is the folder plus the name, and Files.write
            // creates the file.
            Files.write(
                    Paths.get(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO),
                    fileContent.getBytes());
        }
    }

    /**
     * Same output rules as generarTxtDirecto without row numbers, plus a preamble: the user's RUC
     * and name, the given periodo, a fixed source line and the current date and time.
     */
    public static void generarTxtDirectoExportadores(Archivo archivo, String periodo) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        StringBuilder stb = new StringBuilder();
        String EXTENSION_ARCHIVO = archivo.getExtension();
        Integer CANT_CABECERAS = archivo.getCabecera().size();
        Integer CANT_ELEMENTOS = archivo.getListaElementos().size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        stb.append("REPORTE DE EXPORTADORES");
        stb.append("\r\n\r\n");
        stb.append("RUC: " + Utilitario.obtenerUsuarioBean().getNumRUC());
        stb.append("\r\n");
        stb.append("Razon social: " + Utilitario.obtenerUsuarioBean().getNombreCompleto());
        stb.append("\r\n");
        stb.append("Periodo: " + periodo);
        stb.append("\r\n");
        stb.append("Fuente: Aduanas");
        stb.append("\r\n");
        // The timestamp is taken when the report is built, so two exports of the same data differ
        // in this line.
        stb.append("Fecha: " + FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
        stb.append("\r\n");
        stb.append("\r\n");

        /*-----Cabecera---------------*/
        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archivo.getCabecera().get(i);
            stb.append(elementoCabecera);

            if (i < CANT_CABECERAS - 1) {
                stb.append(archivo.getSeparador());
            } else if (i < CANT_CABECERAS) {
                stb.append("\r\n");
            }
        }

        /*-------Cuerpo---------------*/
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {

                stbBody.append(BeanUtils.getProperty(archivo.getListaElementos().get(i), archivo.getListaCampos().get(j)));

                if (j < CANT_CAMPOS - 1) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < CANT_CAMPOS) {
                    stbBody.append("\r\n");
                }
            }
            stb.append(stbBody.toString());
        }
        String fileContent = stb.toString();
        String fileFullPath = Util.getRutaPadre() + "/descargas/";
        validarCarpetaDescarga();
        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + (++counter) + ")";
                if (counter > 0) {
                    fileFullPath = Util.getRutaPadre() + "/descargas/" + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO;
                    File tentativeFile = new File(fileFullPath.trim());
                    if (!tentativeFile.exists()) {
                        alreadyExist = false;
                    }
                }
            }
            Files.write(Paths.get(fileFullPath), fileContent.getBytes());
        } else {
            Files.write(
                    Paths.get(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO),
                    fileContent.getBytes());
        }
    }

    /**
     * Writes each element as a block of "label: value" lines, one per field, with no header and no
     * blank line between elements. Labels come from getListaCampos1 at the same index as
     * getListaCampos, so that list needs at least as many entries.
     */
    public static void generarTxtDetalleTicket(Archivo archivo) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        StringBuilder stb = new StringBuilder();
        String EXTENSION_ARCHIVO = archivo.getExtension();
        Integer CANT_ELEMENTOS = archivo.getListaElementos().size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        /*-------Cuerpo---------------*/
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {
                // Una linea "etiqueta: valor" por campo
                stbBody.append(archivo.getListaCampos1().get(j) + ": "
                        + BeanUtils.getProperty(archivo.getListaElementos().get(i), archivo.getListaCampos().get(j)));
                stbBody.append("\r\n");
            }
            stb.append(stbBody.toString());
        }
        String fileContent = stb.toString();
        String filePath = Util.getRutaPadre() + "/descargas/";
        File rutaDescarga = new File(filePath);
        // mkdir creates only the last folder, so the parent returned by getRutaPadre must already
        // exist.
        if (!rutaDescarga.exists()) {
            File directorio = new File(filePath);
            directorio.mkdir();
        }
        // fileFullPath starts as the plain name and is replaced by the first free numbered name
        // when needed, so the write below always targets this variable.
        String fileFullPath = Util.getRutaPadre() + "/descargas/" + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO;
        validarCarpetaDescarga();
        File f = new File(fileFullPath.trim());
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + (++counter) + ")";
                if (counter > 0) {
                    fileFullPath = Util.getRutaPadre() + "/descargas/" + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO;
                    File tentativeFile = new File(fileFullPath.trim());
                    if (!tentativeFile.exists()) {
                        alreadyExist = false;
                    }
                }
            }
        }
        Files.write(Paths.get(fileFullPath), fileContent.getBytes());
    }

    private static int setExcelCabecera(Workbook workbook, Sheet excelSheet, List<String> cabecera, int numeroFila) throws Exception {
        // The row index is advanced twice before the header row is created. With numeroFila = 1 on
        // entry, the header lands at index 3, and that index is returned for the body to continue
        // after.
        numeroFila++;
        // A new font and a new cell style are added to the workbook on each call.
        Font fuenteCabecera = workbook.createFont();
        fuenteCabecera.setBold(true);
        fuenteCabecera.setColor(IndexedColors.WHITE.getIndex());
        fuenteCabecera.setFontName("Calibri");
        fuenteCabecera.setFontHeightInPoints((short) 11);

        CellStyle estiloCabecera = workbook.createCellStyle();
        estiloCabecera.setFont(fuenteCabecera);
        estiloCabecera.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        estiloCabecera.setFillForegroundColor((short) 30);
        estiloCabecera.setAlignment(HorizontalAlignment.CENTER);
        estiloCabecera.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloCabecera.setBorderBottom(BorderStyle.THIN);
        estiloCabecera.setBorderLeft(BorderStyle.THIN);
        estiloCabecera.setBorderRight(BorderStyle.THIN);
        estiloCabecera.setBorderTop(BorderStyle.THIN);
        estiloCabecera.setWrapText(true);

        numeroFila++;
        Row excelRow = excelSheet.createRow(numeroFila);
        for (int i = 0; i < cabecera.size(); i++) {
            // Cells start at column index 1, so column A stays empty.
            Cell celdaValor = excelRow.createCell(i + 1);
            celdaValor.setCellStyle(estiloCabecera);
            celdaValor.setCellValue(cabecera.get(i));
        }
        return numeroFila;
    }

    /**
     * One font and one style are created per call and shared by all body cells, so the number of
     * styles does not grow with the number of rows.
     */
    private static int setExcelCuerpo(Workbook workbook, Sheet excelSheet, List<Object> listaElementos,
            List<String> listaPropiedades, int numeroFila) throws Exception {
        Font fuenteCuerpo = workbook.createFont();
        fuenteCuerpo.setBold(false);
        fuenteCuerpo.setFontName("Calibri");
        fuenteCuerpo.setFontHeightInPoints((short) 11);

        CellStyle estiloCuerpo = workbook.createCellStyle();
        estiloCuerpo.setFont(fuenteCuerpo);
        estiloCuerpo.setAlignment(HorizontalAlignment.LEFT);
        estiloCuerpo.setVerticalAlignment(VerticalAlignment.CENTER);
        estiloCuerpo.setBorderBottom(BorderStyle.THIN);
        estiloCuerpo.setBorderLeft(BorderStyle.THIN);
        estiloCuerpo.setBorderRight(BorderStyle.THIN);
        estiloCuerpo.setBorderTop(BorderStyle.THIN);
        estiloCuerpo.setWrapText(true);

        // The row index is advanced before each row is created. Starting from 1, the first element
        // goes to index 2, the third sheet row, and the last index used is returned.
        for (int i = 0; i < listaElementos.size(); i++) {
            numeroFila++;
            Row excelRow = excelSheet.createRow(numeroFila);
            for (int j = 0; j < listaPropiedades.size(); j++) {
                // Each value is read as text, so numeric properties become text cells, and
                // spreadsheet sums over them need a conversion first.
                String campo = BeanUtils.getProperty(listaElementos.get(i), listaPropiedades.get(j));
                Cell celdaValor = excelRow.createCell(j + 1);
                celdaValor.setCellStyle(estiloCuerpo);
                celdaValor.setCellValue(campo);
                // Every body column is auto-sized after each cell is filled, so the width follows
                // the longest value written so far.
                excelSheet.autoSizeColumn(j + 1);
            }
        }
        return numeroFila;
    }

    /**
     * Looks for a file named exactly nombre in the RVIE ticket folder and copies it into the
     * downloads folder. An xlsx is opened from the ticket folder, written into a temporary file in
     * the parent files folder, read back, saved to downloads, and the temporary file is then
     * deleted. zip, csv and txt are copied with replacement. Nothing happens when the folder is
     * missing or no name matches, and errors are printed and rethrown.
     */
    public static void descargarNombreArchivo(String numTicket, String nombre) throws Exception {

        String ruta = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO) + "/files/" + numTicket + "/";

        File file = new File(ruta);

        try {
            if (file.exists()) {
                File[] lista = file.listFiles();
                for (File archivo : lista) {
                    // The name is split on "."; cadena[1] is the text after the first dot and
                    // selects the handling below.
                    String[] cadena = nombre.split("\\.");
                    if (archivo.getName().equals(nombre)) {
                        String extension = cadena[1];
                        String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO) + "/files/";
                        //Descarga a la carpeta descargas
                        switch (extension) {
                            case "xlsx":
                                extension = "xlsx";

                                file = new File(fileFullPath + archivo.getName());
                                FileOutputStream fileOutputStream = null;
                                fileOutputStream = new FileOutputStream(file);

                                Workbook workbook = null;

                                try {
                                    file = new File(ruta + archivo.getName());
                                    workbook = new XSSFWorkbook(file);
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }

                                workbook.write(fileOutputStream);
                                fileOutputStream.close();
                                workbook.close();

                                //Copiar archivo a carpeta descargas.
                                byte[] fileContentExcel = Files.readAllBytes(file.toPath());
                                String fileFullPathDescarga = Util.getRutaPadre() + "/descargas/";
                                validarCarpetaDescarga();
                                Files.write(Paths.get(fileFullPathDescarga + archivo.getName()), fileContentExcel);

                                //Elimina la copia temporal de la carpeta files.
                                Files.delete(Paths.get(fileFullPath + archivo.getName()));
                                break;

                            case "zip":
                            case "csv":
                            case "txt":
                                if (file.exists() && file.isFile()) {
                                    Boolean alreadyExist = true;
                                    Integer counter = 0;
                                    while (alreadyExist) {
                                        String suffixCounter = " (" + (++counter) + ")";
                                        if (counter > 0) {
                                            fileFullPath += archivo.getName();

                                            File tentativeFile = new File(fileFullPath.trim());
                                            if (!tentativeFile.exists()) {
                                                alreadyExist = false;
                                            }
                                        }
                                    }
                                }
                                // The source path is rebuilt from the files folder, the ticket and
                                // the file name, so it points at the file that matched in the
                                // listing.
                                Path sourcePath = Paths.get(fileFullPath + "/" + numTicket + "/" + archivo.getName());
                                fileFullPath = Util.getRutaPadre() + "/descargas/";
                                validarCarpetaDescarga();
                                Path destinationPath = Paths.get(fileFullPath + archivo.getName());
                                try {
                                    // The copy overwrites any file with the same name in the
                                    // downloads folder.
                                    Files.copy(sourcePath, destinationPath, StandardCopyOption.REPLACE_EXISTING);
                                    LOGGER.error("Archivo copiado exitosamente");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                break;

                            default:
                                System.err.println("Tipo de archivo no soportado");
                                break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Saves the bytes under the downloads folder with the given name, replacing any file of that
     * name. Returns true on success, and false with a printed stack trace on any exception.
     */
    public static boolean descargarArchivoResponse(byte[] response, String nombre) {
        String fileFullPath = Util.getRutaPadre() + "/descargas/";
        validarCarpetaDescarga();
        try {
            // The extension is the text after the first dot. For example "reporte.pdf" gives
            // "pdf", and "a.b.pdf" gives "b". A name without a dot throws, and this method then
            // returns false.
            String extension = nombre.split("\\.")[1];
            // Both branches write the same bytes and replace an existing file; the pdf branch only
            // differs in using a stream instead of Files.write.
            if (extension.equals("pdf")) {
                File ruta = new File(fileFullPath + nombre);
                try (OutputStream out = new FileOutputStream(ruta)) {
                    out.write(response);
                }
            } else {
                Files.write(Paths.get(fileFullPath + nombre), response);
            }
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Retrofit returns a null body for an unsuccessful HTTP response, and the exception that
     * follows makes this method return false.
     */
    public static boolean descargarArchivoResponse(Response<ResponseBody> response, String nombre) {
        String fileFullPath = Util.getRutaPadre() + "/descargas/";
        validarCarpetaDescarga();
        try {
            // Same extension rule as above. The response body is read fully into memory before it
            // is written.
            String extension = nombre.split("\\.")[1];
            ResponseBody body = response.body();
            if (extension.equals("pdf")) {
                File ruta = new File(fileFullPath + nombre);
                try (OutputStream out = new FileOutputStream(ruta)) {
                    out.write(body.bytes());
                }
            } else {
                Files.write(Paths.get(fileFullPath + nombre), body.bytes());
            }
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Saves the body into the RVIE ticket folder instead of downloads, creating the folder first.
     * A name without a dot makes the method return false.
     */
    public static boolean descargarArchivoPersonalizadoResponse(Response<ResponseBody> response, String nombre, String numTicket) {
        String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO) + "/files/" + numTicket + "/";
        LOGGER.info("Ruta Descarga archivo personalizado : " + fileFullPath);
        try {
            String extension = nombre.split("\\.")[1];
            ResponseBody body = response.body();
            File file = new File(fileFullPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Here the pdf check ignores case, unlike the two methods above.
            if (extension.toLowerCase().equals("pdf")) {
                File ruta = new File(fileFullPath + nombre);
                try (OutputStream out = new FileOutputStream(ruta)) {
                    out.write(body.bytes());
                }
            } else {
                Files.write(Paths.get(fileFullPath + nombre), body.bytes());
            }
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Copies fileExport to files/<ticket>/<name> under the RVIE path, replacing a file already
     * there. Errors are printed and not rethrown, so the caller is not told of a failed copy.
     */
    public static void copiarArchivo(Archivo archivo, File fileExport) throws Exception {
        String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO) + "/files/" + archivo.getTicket() + "/" + archivo.getNombreArchivo();
        File file = new File(fileFullPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            Path target = file.toPath();
            // The exported file replaces any file already at the target.
            Path tempFile = fileExport.toPath();
            Files.copy(tempFile, target, StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception ex) {
            System.out.println("ERRO COPIANDO FILE " + ex.getMessage());
        }
    }

    /**
     * Writes the bytes to the same target as the File overload, but creates no folder, and errors
     * reach the caller.
     */
    public static void copiarArchivo(Archivo archivo, byte[] file) throws Exception {
        String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO) + "/files/" + archivo.getTicket() + "/" + archivo.getNombreArchivo();
        Files.write(Paths.get(fileFullPath), file);
    }

    /**
     * Stores the given text as the named file in the RVIE ticket folder, creating the folder
     * first. Any failure is printed and rethrown.
     */
    public static void copiarArchivoMigrar(String encodedString, String numTicket, String nombreArchivo) throws Exception {
        try {
            String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO) + "/files/" + numTicket + "/";
            File file = new File(fileFullPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The string is written with the platform default charset.
            Files.write(Paths.get(fileFullPath + nombreArchivo), encodedString.getBytes());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Summary row read by the report writers through BeanUtils, so an Archivo's field names must
     * match its properties, such as "cantidadObser" and "descripcionObs".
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
     * Detail row for generarTxtArchivoImportadoParametrica. Report columns read its properties by
     * name, for example "numOperacion" or "codigoError".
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
     * Looks up the functional observation catalog by code and returns the third pipe-separated
     * segment of the matching description. It returns "" when no entry matches or when any
     * exception occurs, so callers never receive null from it.
     */
    public static String obtenerParametroDescripcFuncional(String codigoObser) {
        String descripcion = "";
        try {
            // The whole parameter table is fetched on each call and filtered in memory, so the
            // report loops repeat the fetch once per detail row.
            List<ComboItem> listaParamet = parametrosService.obtenerListaParametros(TablasParametria.CATALOGO_DE_OBSERVACIONES_FUNCIONALES_DESCIP_ABRV_MSJ.getTabla());
            // A null valor in any catalog entry makes equals throw, and the catch below turns that
            // into an empty description.
            List<String> descrip = listaParamet.stream()
                    .filter(item -> item.getValor().equals(codigoObser))
                    .map(dato -> dato.getDescripcion())
                    .collect(Collectors.toList());

            // When a code appears more than once in the catalog, only the first match is used.
            if (descrip != null & !descrip.isEmpty()) {
                // The parameter description holds several values separated by "|", and the third
                // one is shown. For example "A|B|C" gives "C". A description with fewer than three
                // segments throws, and the catch below then returns the empty string.
                String[] arrDes = descrip.get(0).split("\\|");
                descripcion = arrDes[2];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return descripcion;
    }

    /**
     * Writes records only, with no header, to <name>.<extension> in the RVIE ticket folder,
     * encoded as UTF-8. Every record, the last included, ends with CRLF, unlike
     * generarCsvAjustePosterior, and a taken name gets " (n)".
     */
    public static void generarTxtAjustePosterior(Archivo archivo) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        StringBuilder stb = new StringBuilder();
        String EXTENSION_ARCHIVO = archivo.getExtension();
        Integer CANT_ELEMENTOS = archivo.getListaElementos().size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        /*-------Cuerpo---------------*/
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {

                stbBody.append(BeanUtils.getProperty(archivo.getListaElementos().get(i), archivo.getListaCampos().get(j)));

                if (j < CANT_CAMPOS - 1) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < CANT_CAMPOS) {
                    stbBody.append("\r\n");
                }
            }
            stb.append(stbBody.toString());
        }
        String fileContent = stb.toString();
        String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RVIE", ConstantesFormulario.PERIODO) + "/files/" + archivo.getTicket() + "/";
        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + (++counter) + ")";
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

    public static void descargarListaArchivo(List<String> lista, String archivo) {
        // A null or empty list writes nothing. Otherwise each entry becomes one line ending in
        // "\n", and write and close errors are ignored.
        if (lista != null && lista.size() > 0) {
            try {
                // FileOutputStream replaces an existing file. A path that cannot be opened is
                // skipped silently, and nothing is written.
                FileOutputStream out = new FileOutputStream(archivo);
                for (String string : lista) {
                    // getBytes uses the platform default charset.
                    byte[] b = (string + "\n").getBytes();
                    try {
                        out.write(b);
                    } catch (IOException ex) {
                    }
                }
                try {
                    out.close();
                } catch (IOException ex) {
                }
            } catch (FileNotFoundException ex) {
            }
        }
    }

    /**
     * Writes the process parameters as KEY=value lines to prop.properties inside the given folder.
     * The folder path must end with a separator.
     */
    public static void descargarParametrosCPP(String numRuc, String ticket, String fileFullPath) {
        List<String> params = new ArrayList<>();
        // The values come from the arguments, ConstantesFormulario and the logged-in user at call
        // time, written in this fixed order. A null value is written as the text "null".
        params.add("NUM_RUC=" + numRuc);
        params.add("PER_PERI_TRIBUTA=" + ConstantesFormulario.PERIODO);
        params.add("NOM_EMPL=" + Utilitario.obtenerUsuarioBean().getNombreCompleto());
        params.add("NUM_TICKET=" + ticket);
        params.add("MONEDA_CONTA=" + ConstantesFormulario.CONTABILIDAD);
        params.add("TASA_MONTO_IGV=" + ConstantesFormulario.TASA_MONTO_IGV);
        params.add("USUARIO_SOL=" + Utilitario.obtenerUsuarioBean().getUsuarioSOL());
        // RUTA_SQLITE is the RVIE user database of numRuc and ConstantesFormulario.PERIODO.
        String rutaBd = Util.getRutaBD_Usuario(numRuc, "RVIE", ConstantesFormulario.PERIODO);
        params.add("RUTA_SQLITE=" + rutaBd);
        params.add("CIIU=" + ConstantesFormulario.CIIU);
        params.add("ESTABTRIBU=" + ConstantesFormulario.ESTABTRIBU);
        descargarListaArchivo(params, fileFullPath + "prop.properties");
    }

    /**
     * Exports the result of query from the RCE user database of periodo through a script built
     * from /queryrce.sql. With a ticket, the bean list is first written as a records-only file
     * into the RCE ticket folder, and the query output also goes there. Without a ticket the
     * output goes to downloads. An unrecognized type keeps the Archivo's previous extension.
     */
    public static void descargarArchivoCasillasPorCMD(Archivo archivo, String query, String periodo) throws Exception {
        // sqlite3.exe is looked for under Util.getRutaBD()/usuario, which is a separate location
        // from CARPETA_EJECUTABLES.
        String rutaSQLite = Util.getRutaBD() + File.separator + "usuario" + File.separator + "sqlite3.exe";
        LOGGER.info("rutaSQLite -> " + rutaSQLite);

        switch (archivo.getTipoArchivo()) {
            case "Csv":
                archivo.setExtension("csv");
                break;
            case "Txt":
                archivo.setExtension("txt");
                break;
            case "zip":
                archivo.setExtension("zip");
                break;
            case "Json":
                archivo.setExtension("json");
                break;
            default:
                System.err.println("Tipo de archivo no soportado");
                break;
        }
        // Built with File.separator, while validarCarpetaDescarga checks the "/"-joined form of
        // the same folder.
        String fileFullPath = Util.getRutaPadre() + File.separator + "descargas" + File.separator;
        validarCarpetaDescarga();

        String rutaRCE = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RCE", periodo);
        LOGGER.info("rutaRCE -> " + rutaRCE);
        // With a ticket, both the generated text file and the query output go under the RCE
        // files/<ticket> folder. Without a ticket, the output goes to the downloads folder.
        if (!(Util.isNullorEmptyString(archivo.getTicket()))) {
            fileFullPath = rutaRCE + File.separator + "files" + File.separator + archivo.getTicket() + File.separator;
            generarTxtAjustePosterior(archivo, rutaRCE);
        }
        LOGGER.info("fileFullPath -> " + fileFullPath);
        String ruta = fileFullPath + archivo.getNombreArchivo() + "." + archivo.getExtension();
        // Backslashes are converted because the path is written into the sqlite3 script.
        ruta = ruta.replace('\\', '/');

        StringBuilder listaQuery = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(ExportarUtil.class.getResourceAsStream("/queryrce.sql")))) {
            while (reader.ready()) {
                String linea = reader.readLine();

                if (linea.contains("output")) {
                    linea = linea.replace("#{RUTA_DESCARGA}", "\"" + ruta + "\"");
                }

                if (linea.contains("separator")) {
                    // Here the placeholder is #{SEPARADOR}, filled from the Archivo's own
                    // separator, unlike the #{SEP} used with /query.sql.
                    linea = linea.replace("#{SEPARADOR}", archivo.getSeparador());
                }

                if (linea.startsWith("#{CMD_SQL}")) {
                    linea = query + ";";
                }

                listaQuery.append(linea + "\n");
            }
        }

        File file = new File(rutaSQLite);

        // The script is saved in the output folder as queryrce.sql before sqlite3.exe is checked,
        // and it replaces an earlier script of that name.
        Files.write(Paths.get(fileFullPath + "queryrce.sql"), listaQuery.toString().getBytes());

        // The bundled sqlite3.exe is copied out of the application resources only when it is not
        // already present at the user folder path. An existing file is reused as is.
        if (!file.exists()) {
            // Copia el ejecutable de sqlite empaquetado en la aplicacion
            try (
                    InputStream in = ExportarUtil.class.getResourceAsStream("/utils/140000/sqlite3.exe");
                    OutputStream salida = new FileOutputStream(rutaSQLite);) {
                // Copies in 1024-byte chunks until read returns -1.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    salida.write(buf, 0, len);
                }
            }
        }

        // The RCE database file is usuariorce.sqlite inside the RCE folder of periodo.
        String rutaBd = rutaRCE + File.separator + "usuariorce.sqlite";
        LOGGER.info("rutaBd -> " + rutaBd);
        String rutaQuery = fileFullPath + "queryrce.sql";
        // Redirection with "<" is a shell feature, so the command runs through cmd.exe /C for the
        // query file to reach sqlite3's standard input.
        String command = "\"cmd.exe\" \"/C\" \"" + rutaSQLite + "\" \"" + rutaBd + "\" < \"" + rutaQuery + "\"";
        LOGGER.info("command -> " + command);
        try {
            // comando waits for sqlite3 while reading its output and error streams. Any exception
            // is only printed, and the script is deleted below either way.
            ExecuteComand.comando(command, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The temporary script is removed after sqlite3 returns or fails.
        new File(rutaQuery).delete();

    }

    /**
     * Same records-only output as the one-argument version, but the base folder is the given
     * database folder, so the file lands in <rutaSqlite>/files/<ticket>/.
     */
    public static void generarTxtAjustePosterior(Archivo archivo, String rutaSqlite) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        StringBuilder stb = new StringBuilder();
        String EXTENSION_ARCHIVO = archivo.getExtension();
        Integer CANT_ELEMENTOS = archivo.getListaElementos().size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        /*-------Cuerpo---------------*/
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {

                stbBody.append(BeanUtils.getProperty(archivo.getListaElementos().get(i), archivo.getListaCampos().get(j)));

                if (j < CANT_CAMPOS - 1) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < CANT_CAMPOS) {
                    stbBody.append("\r\n");
                }
            }
            stb.append(stbBody.toString());
        }
        String fileContent = stb.toString();
        String fileFullPath = rutaSqlite + "/files/" + archivo.getTicket() + "/";
        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + (++counter) + ")";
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
     * Runs the same steps as descargarArchivoCasillasPorCMD: the RCE folder of periodo, the
     * /queryrce.sql template with #{SEPARADOR}, the usuariorce.sqlite database and the sqlite3.exe
     * under Util.getRutaBD()/usuario.
     */
    public static void descargarArchivoPorCMDRVIE(Archivo archivo, String query, String periodo) throws Exception {
        String rutaSQLite = Util.getRutaBD() + File.separator + "usuario" + File.separator + "sqlite3.exe";
        LOGGER.info("rutaSQLite -> " + rutaSQLite);

        switch (archivo.getTipoArchivo()) {
            case "Csv":
                archivo.setExtension("csv");
                break;
            case "Txt":
                archivo.setExtension("txt");
                break;
            case "zip":
                archivo.setExtension("zip");
                break;
            case "Json":
                archivo.setExtension("json");
                break;
            default:
                System.err.println("Tipo de archivo no soportado");
                break;
        }

        String fileFullPath = Util.getRutaPadre() + File.separator + "descargas" + File.separator;
        validarCarpetaDescarga();

        String rutaRCE = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RCE", periodo);
        LOGGER.info("rutaRCE -> " + rutaRCE);
        if (!(Util.isNullorEmptyString(archivo.getTicket()))) {
            fileFullPath = rutaRCE + File.separator + "files" + File.separator + archivo.getTicket() + File.separator;
            generarTxtAjustePosterior(archivo, rutaRCE);
        }
        LOGGER.info("fileFullPath -> " + fileFullPath);
        String ruta = fileFullPath + archivo.getNombreArchivo() + "." + archivo.getExtension();
        ruta = ruta.replace('\\', '/');

        StringBuilder listaQuery = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(ExportarUtil.class.getResourceAsStream("/queryrce.sql")))) {
            while (reader.ready()) {
                String linea = reader.readLine();

                if (linea.contains("output")) {
                    linea = linea.replace("#{RUTA_DESCARGA}", "\"" + ruta + "\"");
                }

                if (linea.contains("separator")) {
                    linea = linea.replace("#{SEPARADOR}", archivo.getSeparador());
                }

                if (linea.startsWith("#{CMD_SQL}")) {
                    linea = query + ";";
                }

                listaQuery.append(linea + "\n");
            }
        }

        File file = new File(rutaSQLite);

        Files.write(Paths.get(fileFullPath + "queryrce.sql"), listaQuery.toString().getBytes());

        if (!file.exists()) {
            // Copia el ejecutable de sqlite empaquetado en la aplicacion
            try (
                    InputStream in = ExportarUtil.class.getResourceAsStream("/utils/140000/sqlite3.exe");
                    OutputStream salida = new FileOutputStream(rutaSQLite);) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    salida.write(buf, 0, len);
                }
            }
        }

        String rutaBd = rutaRCE + File.separator + "usuariorce.sqlite";
        LOGGER.info("rutaBd -> " + rutaBd);
        String rutaQuery = fileFullPath + "queryrce.sql";
        String command = "\"cmd.exe\" \"/C\" \"" + rutaSQLite + "\" \"" + rutaBd + "\" < \"" + rutaQuery + "\"";
        LOGGER.info("command -> " + command);
        try {
            ExecuteComand.comando(command, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new File(rutaQuery).delete();
    }

    public static void cargarArchivoPorCMD(
            String rutaArchivo, String ticket, String tabla, String archivoQuery) throws Exception {
        // A null archivoQuery selects /importrce.sql. Unlike the five-argument overload there is
        // no type handling, so only lines containing "import" are changed.
        String archivoQueryCarga = archivoQuery == null ? "/importrce.sql" : archivoQuery;

        // The user connection is released first so the external sqlite3 process can write to the
        // same database file.
        EntidadConexion.getInstance().cerrarConexionUsuario();
        ManejadorConexion.getInstance().setConexionUsuario(null);

        // This overload uses /importrce.sql by default and a fixed sqlite3 path. The script is
        // written as query.sql.
        String rutaProgramaSQLite = "/migeigv/data/080000/sqlite3.exe";
        LOGGER.info("rutaSQLite -> " + rutaProgramaSQLite);

        // crearDirectorioTicket gives the RVIE ticket folder of the logged-in user and
        // VariablesGlobales.periodo.
        String fileFullPath = crearDirectorioTicket(ticket);
        String ruta = rutaArchivo.replaceAll("\\\\", "/");

        StringBuilder listaQuery = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(ExportarUtil.class.getResourceAsStream(archivoQueryCarga)))) {
            while (reader.ready()) {
                String linea = reader.readLine();
                if (linea.contains("import")) {
                    linea = linea.replace("#{RUTA_CARGA}", "\"" + ruta + "\"").replace("#{TABLA}", tabla);
                }
                listaQuery.append(linea + "\n");
            }
        }

        Files.write(Paths.get(fileFullPath + "query.sql"), listaQuery.toString().getBytes());
        // This runner always executes the "query.sql" file in the folder and runs it against the
        // RVIE user database.
        ejecutarComando(fileFullPath, rutaProgramaSQLite);
    }

    //Ruta de la base de datos RCE del periodo actual.
    public static String rutaSqlite() {

        // Uses the global period, so the same call resolves to another folder once that period
        // changes.
        return Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RCE", VariablesGlobales.periodo);
    }

    /**
     * Builds the RCE inconsistency report. A preamble gives taxpayer data, period, book code,
     * ticket and generation time, followed by a summary table and a detail table of InconsistRCE
     * rows with per-column formatting. The file goes to the RCE ticket folder of the current
     * global period, and a taken name gets " (n)".
     */
    public static void generarTxtReporteInconsisReporte(Archivo archivo, List<resumenInconsistencia> listaIncons,
            Archivo archvioDetal, List<InconsistRCE> detalle, String codLibro, String numTicket) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        StringBuilder stb = new StringBuilder();

        //Cabecera.
        stb.append("REPORTE DE INCONSISTENCIAS CALCULADAS Y FUNCIONALES");
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("REPORTE DE INCONSISTENCIAS");
        stb.append("\r\n");
        stb.append("Datos del contribuyente");
        stb.append("\r\n");

        stb.append("Número de RUC: " + Utilitario.obtenerUsuarioBean().getNumRUC());
        stb.append("\r\n");
        stb.append("Nombre o Razón Social: " + Utilitario.obtenerUsuarioBean().getNombreCompleto());
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("Datos del archivo con inconsistencias");
        stb.append("\r\n");
        // The two substrings rebuild the first six characters of the period, so the period must be
        // at least six characters long. For example "202403" stays "202403".
        stb.append("Periodo: " + ConstantesFormulario.PERIODO.substring(0, 4) + ConstantesFormulario.PERIODO.substring(4, 6));
        stb.append("\r\n");
        // Only code 080400 is labeled " - RCE". Any other code gets "- NO DOMICILIADOS".
        stb.append("Registro: " + codLibro + (codLibro.equals("080400") ? " - RCE" : "- NO DOMICILIADOS"));
        stb.append("\r\n");
        stb.append("Nro. de Ticket: " + numTicket);
        stb.append("\r\n");
        // The generation time is taken when the report is built.
        stb.append("Fecha y hora de generación: " + FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("A continuación, se muestra el detalle de las inconsistencias.");

        String EXTENSION_ARCHIVO = archivo.getExtension();
        Integer CANT_CABECERAS = archivo.getCabecera().size();
        Integer CANT_ELEMENTOS = listaIncons.size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        // The first line break ends the sentence above, which has none of its own, and the second
        // leaves one blank line before the summary title.
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("1. INCONSISTENCIAS A NIVEL RESUMEN");
        stb.append("\r\n");
        stb.append("\r\n");

        /*-----Cabecera---------------*/
        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archivo.getCabecera().get(i);
            stb.append(elementoCabecera);

            if (i < CANT_CABECERAS - 1) {
                stb.append(archivo.getSeparador());
            } else if (i < CANT_CABECERAS) {
                stb.append("\r\n");
            }
        }

        /*-------Cuerpo---------------*/
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {

                stbBody.append(BeanUtils.getProperty(listaIncons.get(i), archivo.getListaCampos().get(j)));

                if (j < CANT_CAMPOS - 1) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < CANT_CAMPOS) {
                    stbBody.append("\r\n");
                }
            }
            stb.append(stbBody.toString());
        }

        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("2. INCONSISTENCIAS A NIVEL DETALLE");
        stb.append("\r\n");
        stb.append("\r\n");

        CANT_CABECERAS = archvioDetal.getCabecera().size();
        CANT_ELEMENTOS = detalle.size();
        CANT_CAMPOS = archvioDetal.getListaCampos().size();

        /*-----Cabecera---------------*/
        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archvioDetal.getCabecera().get(i);
            stb.append(elementoCabecera);

            if (i < CANT_CABECERAS - 1) {
                stb.append(archivo.getSeparador());
            } else if (i < CANT_CABECERAS) {
                stb.append("\r\n");
            }
        }

        /*-------Cuerpo---------------*/
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {

                // In this report the "num_ticket" column carries the functional description of the
                // inconsistency code, not a ticket number.
                if (archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
                    stbBody.append(obtenerParametroDescripcFuncional(detalle.get(i).getCod_inconsis()));

                } else if (archvioDetal.getListaCampos().get(j).equals("num_operacion")) {

                    // Null values are written as empty text instead of the word null.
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
                        // The date is converted from yyyy-MM-dd to dd/MM/yyyy. For example
                        // 2024-03-05 becomes 05/03/2024. If parsing fails, the stack trace is
                        // printed and the field is left empty.
                        stbBody.append(detalle.get(i).getFec_emision() == null ? "" : Utilitario.convertFechaBD(detalle.get(i).getFec_emision(), "yyyy-MM-dd", "dd/MM/yyyy"));
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                } else if (archvioDetal.getListaCampos().get(j).equals("cod_clase")) {

                    // "1" is shown as Rojo, and any other non-null class as Ambar.
                    stbBody.append(detalle.get(i).getCod_clase() == null ? ""
                            : detalle.get(i).getCod_clase().equals("1") ? "Rojo" : "Ambar");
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

                    // Columns not listed above fall back to BeanUtils.getProperty.
                    stbBody.append(BeanUtils.getProperty(detalle.get(i), archvioDetal.getListaCampos().get(j)));
                }

                if (j < CANT_CAMPOS - 1) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < CANT_CAMPOS) {
                    stbBody.append("\r\n");
                }
            }
            stb.append(stbBody.toString());
        }

        String fileContent = stb.toString();
        // rutaSqlite() uses VariablesGlobales.periodo, while the preamble prints
        // ConstantesFormulario.PERIODO.
        String fileFullPath = rutaSqlite() + "/files/" + archivo.getTicket() + "/";

        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }

        f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + (++counter) + ")";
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
     * RCE counterpart of the two-argument version. Files are searched in the RCE ticket folder of
     * periodo, while the temporary xlsx copy uses rutaSqlite(), which depends on
     * VariablesGlobales.periodo. zip, csv and txt replace any file of the same name in downloads.
     * IO errors are printed and not rethrown, while other exceptions, such as the one from a name
     * without a dot, reach the caller.
     */
    public static void descargarNombreArchivo(String periodo, String numTicket, String nombre) throws Exception {

        String rutaSqlite = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RCE", periodo);
        String ruta = rutaSqlite + "/files/" + numTicket + "/";

        File file = new File(ruta);

        try {
            if (file.exists()) {
                File[] lista = file.listFiles();
                for (File archivo : lista) {
                    String[] cadena = nombre.split("\\.");
                    /**
                     * *Descarga de archivo con Tipos: xlsx, zip, csv/txt
                     */
                    if (archivo.getName().equals(nombre)) {
                        // The extension is taken from the requested name, not from the file found.
                        // Only xlsx, zip, csv and txt are handled.
                        String extension = cadena[1];
                        String fileFullPath = rutaSqlite() + "/files/";
                        //Descarga a la carpeta descargas
                        switch (extension) {
                            case "xlsx":
                                extension = "xlsx";

                                file = new File(fileFullPath + archivo.getName());
                                FileOutputStream fileOutputStream = null;
                                fileOutputStream = new FileOutputStream(file);

                                Workbook workbook = null;

                                try {
                                    file = new File(ruta + archivo.getName());
                                    workbook = new XSSFWorkbook(file);
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }

                                workbook.write(fileOutputStream);
                                fileOutputStream.close();
                                workbook.close();

                                //Copiar archivo a carpeta descargas.
                                byte[] fileContentExcel = Files.readAllBytes(file.toPath());
                                String fileFullPathDescarga = Util.getRutaPadre() + "/descargas/";
                                validarCarpetaDescarga();
                                Files.write(Paths.get(fileFullPathDescarga + archivo.getName()), fileContentExcel);

                                //Elimina la copia temporal de la carpeta files.
                                Files.delete(Paths.get(fileFullPath + archivo.getName()));

                                break;

                            case "zip":
                                extension = "zip";
                                // Ruta de origen y destino del archivo
                                String origenArchivo = ruta + archivo.getName();
                                String destinoArchivo = Util.getRutaPadre() + "/descargas/" + archivo.getName();
                                validarCarpetaDescarga();
                                // Convertir las rutas a objetos Path

                                Path origenPath = Paths.get(origenArchivo);

                                Path destinoPath = Paths.get(destinoArchivo);

                                // Copiar el archivo de origen a destino
                                java.nio.file.Files.copy(origenPath, destinoPath, StandardCopyOption.REPLACE_EXISTING);

                                break;
                            case "csv":
                            case "txt":
                                if (file.exists() && file.isFile()) {
                                    Boolean alreadyExist = true;
                                    Integer counter = 0;
                                    while (alreadyExist) {
                                        String suffixCounter = " (" + (++counter) + ")";
                                        if (counter > 0) {
                                            fileFullPath += archivo.getName();

                                            File tentativeFile = new File(fileFullPath.trim());
                                            if (!tentativeFile.exists()) {
                                                alreadyExist = false;
                                            }
                                        }
                                    }
                                }
                                // csv and txt are read fully into memory and then written into
                                // downloads under the same name.
                                file = new File(ruta + archivo.getName());
                                // The whole file is read into memory and then written into
                                // downloads, truncating any file of the same name.
                                byte[] fileContent = Files.readAllBytes(file.toPath());

                                fileFullPath = Util.getRutaPadre() + "/descargas/";
                                validarCarpetaDescarga();
                                Files.write(Paths.get(fileFullPath + archivo.getName()), fileContent);
                                break;

                            default:
                                System.err.println("Tipo de archivo no soportado");
                                break;
                        }
                    }

                }
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (InvalidFormatException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same steps as descargarArchivoCasillasPorCMD. Unlike the (Archivo, String, boolean)
     * overload, the query does not go through formatQuery, the template is /queryrce.sql with the
     * Archivo's separator, and the database is the RCE one of periodo.
     */
    public static void descargarArchivoPorCMD(Archivo archivo, String query, String periodo) throws Exception {
        String rutaSQLite = Util.getRutaBD() + File.separator + "usuario" + File.separator + "sqlite3.exe";
        LOGGER.info("rutaSQLite -> " + rutaSQLite);
        
        switch (archivo.getTipoArchivo()) {
            case "Csv":
                archivo.setExtension("csv");
                break;
            case "Txt":
                archivo.setExtension("txt");
                break;
            case "zip":
                archivo.setExtension("zip");
                break;
            case "Json":
                archivo.setExtension("json");
                break;
            default:
                System.err.println("Tipo de archivo no soportado");
                break;
        }
        
        String fileFullPath = Util.getRutaPadre() + File.separator + "descargas" + File.separator;
        validarCarpetaDescarga();

        String rutaRCE = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RCE", periodo);
        LOGGER.info("rutaRCE -> " + rutaRCE);
        if (!(Util.isNullorEmptyString(archivo.getTicket()))) {
            fileFullPath = rutaRCE + File.separator + "files" + File.separator + archivo.getTicket() + File.separator;
            generarTxtAjustePosterior(archivo, rutaRCE);
        }
        LOGGER.info("fileFullPath -> " + fileFullPath);
        String ruta = fileFullPath + archivo.getNombreArchivo() + "." + archivo.getExtension();
        ruta = ruta.replace('\\', '/');

        StringBuilder listaQuery = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(ExportarUtil.class.getResourceAsStream("/queryrce.sql")))) {
            while (reader.ready()) {
                String linea = reader.readLine();

                if (linea.contains("output")) {
                    linea = linea.replace("#{RUTA_DESCARGA}", "\"" + ruta + "\"");
                }

                if (linea.contains("separator")) {
                    linea = linea.replace("#{SEPARADOR}", archivo.getSeparador());
                }

                if (linea.startsWith("#{CMD_SQL}")) {
                    linea = query + ";";
                }

                listaQuery.append(linea + "\n");
            }
        }

        File file = new File(rutaSQLite);

        Files.write(Paths.get(fileFullPath + "queryrce.sql"), listaQuery.toString().getBytes());

        if (!file.exists()) {
            // Copia el ejecutable de sqlite empaquetado en la aplicacion
            try (
                    InputStream in = ExportarUtil.class.getResourceAsStream("/utils/140000/sqlite3.exe");
                    OutputStream salida = new FileOutputStream(rutaSQLite);
            ) 
            {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    salida.write(buf, 0, len);
                }
            }
        }
        
        String rutaBd = rutaRCE + File.separator + "usuariorce.sqlite";
        LOGGER.info("rutaBd -> " + rutaBd);
        String rutaQuery = fileFullPath + "queryrce.sql";
        String command = "\"cmd.exe\" \"/C\" \"" + rutaSQLite + "\" \"" + rutaBd + "\" < \"" + rutaQuery + "\"";
        LOGGER.info("command -> " + command);
        try {
            ExecuteComand.comando(command, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new File(rutaQuery).delete();
    }

    //Detalle del contenido del archivo para el reporte de incons. resumen y detalle - analisis funcional.
    public static void generarTxtReporteInconsisLibro(Archivo archivo, List<resumenInconsistencia> listaIncons,
            Archivo archvioDetal, List<InconsLibroRCE> detalle) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException {
        // Same layout as generarTxtArchivoImportadoFuncional, with INCONSISTENCIAS titles and
        // InconsLibroRCE detail rows, but the file goes to the RCE ticket folder from rutaSqlite()
        // instead of an RVIE "1" subfolder.
        StringBuilder stb = new StringBuilder();

        String EXTENSION_ARCHIVO = archivo.getExtension();
        Integer CANT_CABECERAS = archivo.getCabecera().size();
        Integer CANT_ELEMENTOS = listaIncons.size();
        Integer CANT_CAMPOS = archivo.getListaCampos().size();

        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("1. INCONSISTENCIAS A NIVEL RESUMEN");
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("\r\n");

        /*-----Cabecera---------------*/
        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archivo.getCabecera().get(i);
            stb.append(elementoCabecera);

            if (i < CANT_CABECERAS - 1) {
                stb.append(archivo.getSeparador());
            } else if (i < CANT_CABECERAS) {
                stb.append("\r\n");
            }
        }

        /*-------Cuerpo---------------*/
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {

                stbBody.append(BeanUtils.getProperty(listaIncons.get(i), archivo.getListaCampos().get(j)));

                if (j < CANT_CAMPOS - 1) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < CANT_CAMPOS) {
                    stbBody.append("\r\n");
                }
            }
            stb.append(stbBody.toString());
        }

        stb.append("2. INCONSISTENCIAS A NIVEL DETALLE");
        stb.append("\r\n");
        stb.append("\r\n");
        stb.append("\r\n");

        CANT_CABECERAS = archvioDetal.getCabecera().size();
        CANT_ELEMENTOS = detalle.size();
        CANT_CAMPOS = archvioDetal.getListaCampos().size();

        /*-----Cabecera---------------*/
        for (int i = 0; i < CANT_CABECERAS; i++) {
            String elementoCabecera = archvioDetal.getCabecera().get(i);
            stb.append(elementoCabecera);

            if (i < CANT_CABECERAS - 1) {
                stb.append(archivo.getSeparador());
            } else if (i < CANT_CABECERAS) {
                stb.append("\r\n");
            }
        }

        /*-------Cuerpo---------------*/
        for (int i = 0; i < CANT_ELEMENTOS; i++) {
            StringBuilder stbBody = new StringBuilder();
            for (int j = 0; j < CANT_CAMPOS; j++) {

                if (archvioDetal.getListaCampos().get(j).equals("num_ticket")) {

                    // The description lookup runs once per detail row and gives "" when the code
                    // has no catalog entry.
                    stbBody.append(obtenerParametroDescripcFuncional(detalle.get(i).getCod_inconsis()));
                } else {
                    stbBody.append(BeanUtils.getProperty(detalle.get(i), archvioDetal.getListaCampos().get(j)));
                }

                if (j < CANT_CAMPOS - 1) {
                    stbBody.append(archivo.getSeparador());
                } else if (j < CANT_CAMPOS) {
                    stbBody.append("\r\n");
                }
            }
            stb.append(stbBody.toString());
        }

        String fileContent = stb.toString();
        String fileFullPath = rutaSqlite() + "/files/" + archivo.getTicket() + "/";

        File f = new File(fileFullPath.trim());
        if (!f.exists()) {
            f.mkdirs();
        }

        f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
        if (f.exists() && f.isFile()) {
            Boolean alreadyExist = true;
            Integer counter = 0;
            while (alreadyExist) {
                String suffixCounter = " (" + (++counter) + ")";
                if (counter > 0) {
                    File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
                    if (!tentativeFile.exists()) {
                        alreadyExist = false;
                        f = tentativeFile;
                    }
                }
            }
        }
        // Encoded with the platform default charset.
        Files.write(f.toPath(),
                fileContent.getBytes());
    }

    /**
     * Creates only the final "descargas" folder, with mkdir, not mkdirs, and logs the path. It
     * does nothing when the folder already exists.
     */
    private static void validarCarpetaDescarga() {
        // Several methods build this same "/descargas/" path themselves, so changing it only here
        // would make them check one folder and write to another.
        String fileFullPath = Util.getRutaPadre() + "/descargas/";
        File rutaDescarga = new File(fileFullPath);
        if (!rutaDescarga.exists()) {
            File directorio = new File(fileFullPath);
            directorio.mkdir();
        }
        LOGGER.info("Ruta de descarga -> " + fileFullPath);
    }

    /**
     * Overwrites the output file. If any input cannot be read, an IOException or
     * UncheckedIOException stops the merge part-way.
     */
    public static void mergeSmallFiles(List<String> inputFilePaths, String outputFilePath) throws IOException {
        try (
                BufferedWriter writer = Files.newBufferedWriter(Paths.get(outputFilePath))
        ) {
            for (String inputFilePath : inputFilePaths) {

                // The files are concatenated in list order, one line at a time. Each line ends
                // with the platform line separator, whatever the source used.
                Files.lines(Paths.get(inputFilePath))
                        .forEach(line -> {
                            try {
                                writer.write(line);
                                writer.newLine();
                            } catch (IOException ex) {
                                throw new UncheckedIOException(ex);
                            }
                        });
            }
        }
    }

    /**
     * Uses the same /query.sql template as the pipe export, but the mode line becomes ".mode csv"
     * and the separator becomes ",". Headers stay off because cab is fixed to false, the script
     * stays in the ticket folder, and a nonzero sqlite3 exit throws IOException.
     */
    public static void exportQueryAsCsv(String rutaDescarga, String query, String ticket) throws Exception {
        StringBuilder listaQuery = new StringBuilder();
        String ruta = rutaDescarga.replaceAll("\\\\", "/");
        String separadorArchivo = ",";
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
                
                // The whole .mode line is replaced, whatever the template had, so the export is
                // always in csv mode.
                if (linea.startsWith(".mode")) {
                    linea = ".mode csv";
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

        String fileFullPath = crearDirectorioTicket(ticket);
        Files.write(Paths.get(fileFullPath + "query.sql"), listaQuery.toString().getBytes());

        String rutaProgramaSQLite = CARPETA_EJECUTABLES + "sqlite3.exe";

        ejecutarComando(fileFullPath, rutaProgramaSQLite);
    }

    /**
     * Imports a comma-separated file into tabla of the RVIE user database, using /import.sql
     * unless another template is given. Unlike cargarArchivoPorCMD, every separator line is
     * rewritten and every mode line is filled with csv.
     */
    public static void importCsv(String rutaArchivo, String ticket, String tabla, String archivoQuery) throws Exception {
        String archivoQueryCarga = archivoQuery == null ? "/import.sql" : archivoQuery;

        // The user connection is closed and cleared before sqlite3 imports into the same database
        // file.
        EntidadConexion.getInstance().cerrarConexionUsuario();
        ManejadorConexion.getInstance().setConexionUsuario(null);

        String rutaProgramaSQLite = CARPETA_EJECUTABLES + "sqlite3.exe";
        LOGGER.info("rutaSQLite -> " + rutaProgramaSQLite);

        String fileFullPath = crearDirectorioTicket(ticket);
        String ruta = rutaArchivo.replaceAll("\\\\", "/");

        StringBuilder listaQuery = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(ExportarUtil.class.getResourceAsStream(archivoQueryCarga)))) {
            while (reader.ready()) {
                String linea = reader.readLine();
                if (linea.contains("separator")) {
                    // The separator line is replaced entirely by a comma separator, ignoring the
                    // template's placeholder.
                    linea = ".separator ','";
                }
                // Any line containing "mode" gets #{TYPE} replaced by csv.
                if (linea.contains("mode")) {
                    linea = linea.replace("#{TYPE}", "csv");
                }
                if (linea.contains("import")) {
                    linea = linea.replace("#{RUTA_CARGA}", "\"" + ruta + "\"").replace("#{TABLA}", tabla);
                }
                listaQuery.append(linea + "\n");
            }
        }
        Files.write(Paths.get(fileFullPath + "query.sql"), listaQuery.toString().getBytes());
        ejecutarComando(fileFullPath, rutaProgramaSQLite);
    }

    /**
     * Each export type fixes its code, field separator and extension. TXT uses "|" and CSV uses
     * ",".
     */
    public enum TipoArchivoExportacion {
        TXT("0", "|", "txt"),
        CSV("1", ",", "csv");

        private String codigo;
        private String separador;
        private String extension;

        private TipoArchivoExportacion(String codigo, String separador, String extension) {
            this.codigo = codigo;
            this.separador = separador;
            this.extension = extension;
        }

        public String getCodigo() {
            return codigo;
        }

        public String getSeparador() {
            return separador;
        }

        public String getExtension() {
            return extension;
        }

        public static TipoArchivoExportacion byExtension(String extension) {
            // The extension match ignores case. It returns null when no type matches.
            return Stream.of(TipoArchivoExportacion.values()).filter(t -> t.extension.equalsIgnoreCase(extension)).findFirst().orElse(null);
        }

        public static TipoArchivoExportacion byCodigo(int codigo) {
            // The numeric code is compared as its decimal text. For example 1 matches CSV, and an
            // unknown code gives null.
            return Stream.of(TipoArchivoExportacion.values()).filter(t -> t.codigo.equals(String.valueOf(codigo))).findFirst().orElse(null);
        }

        /**
         * Exact string match, so " 1" or "01" match nothing and give null, while byCodigo(1) finds
         * CSV.
         */
        public static TipoArchivoExportacion byCodigo(String codigo) {
            return Stream.of(TipoArchivoExportacion.values()).filter(t -> t.codigo.equals(codigo)).findFirst().orElse(null);
        }
    }

    /**
     * Asks the local REST service to run query and write the file for numTicket, passing the
     * separator, file name, header flag and header list in a parameter map. Only an unsuccessful
     * response triggers the fallback below; a successful one returns without updating the process
     * record.
     */
    public static void exportarPorServicioLocal(String numTicket, TipoArchivoExportacion tipoArchivo,
                                                String nomArchivo, String query, boolean imprimirCabecera, List<String> cabecera, IProcesoMasivoDAO iProcesoMasivoDAO) throws ExceptionBD {
        Map<String, Object> params = new HashMap<>();
        params.put("numTicket", numTicket);
        params.put("rutaApp", IntegradorDesktopApp.pathApp);
        params.put("separadorCampos", tipoArchivo.getSeparador());
        // The request carries the user's login, while the fallback record below stores the SOL
        // user as the modifier.
        params.put("codUsuario", Utilitario.obtenerUsuarioBean().getLogin());
        // The final file name is the given name plus the type's extension. For example "ventas"
        // with CSV gives "ventas.csv".
        params.put("nomArchivo", nomArchivo.concat(".").concat(tipoArchivo.getExtension()));
        params.put("query", query);
        params.put("printHeaders", imprimirCabecera);
        params.put("headers", cabecera);

        // The request carries the logged-in RUC, the fixed code "140000" and
        // Utilitario.obtenerPeriodo().
        ResponseData response = ClienteRestLocal.getInstance().exportarQuery(Utilitario.obtenerUsuarioBean().getNumRUC(), "140000", Utilitario.obtenerPeriodo(), params);
        // When the local service does not report success, the ticket's process record is updated
        // to state "11" with the current time and user, so the ticket is marked as ended.
        if (!response.isStatus()) {
            LOGGER.warn("<<<<<NO HAY SERVICIO LOCAL>>>>>>>");
            ProcMasivo procesoMasi = new ProcMasivo();
            procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
            // The record takes the period as an integer from obtenerPeriodoEntero, while the
            // request above used obtenerPeriodo.
            procesoMasi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
            procesoMasi.setNum_ticket(numTicket);
            /*** Nombre del archivo exportado*/
            procesoMasi.setNom_arch_impor((String) params.get("nomArchivo"));
            /** Fecha de carga*/
            procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
            /** Estado del proceso */
            procesoMasi.setCod_esta_proceso("11");
            /***Usuario que ejecuta el proceso*/
            procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
            /** Fecha de modificacion*/
            procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));

            iProcesoMasivoDAO.actualizarProceso(procesoMasi, null);
            LOGGER.info("se termino el ticket " + numTicket + " por errores del sistema");
        }
    }
}
