/*
 * Writes exported data and inconsistency reports to disk for the RCE book. Excel workbooks are
 * built with Apache POI. Delimited text files are built by reading bean properties by name with
 * BeanUtils. Table dumps and imports run the bundled sqlite3 executable on a script filled in from
 * the classpath template queryrce.sql (or importrce.sql). Output lands either in a per-RUC,
 * per-period ticket folder ("<base>/files/<ticket>/") or in Util.getRutaPadre() + "/descargas/";
 * most text writers add a " (n)" suffix instead of replacing an existing file. HTTP and byte-array
 * downloads go through resolverEnCarpeta, and when the local export service fails the ticket is
 * recorded with process state "11".
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.EntidadConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.TablasParametria;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import retrofit2.Response;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;

public class ExportarUtil {
	
	private final static Logger LOGGER = Logger.getLogger(ExportarUtil.class);

	/**
	 * The JVM working directory with backslashes turned into forward slashes, so that
	 * concatenating "/" pieces gives a uniform path; for example "C:\app" becomes "C:/app". It is
	 * read once when the class loads.
	 */
	public final static String RUTA_BASE_APP = System.getProperty("user.dir").replace("\\", "/");
	/**
	 * Folder that holds sqlite3.exe, which every command-line import and export runs. It is fixed
	 * when the class loads, so later changes to user.dir do not move it.
	 */
	public final static String CARPETA_EJECUTABLES = RUTA_BASE_APP + "/utils/080000/";
	
	/**
	 * One shared service instance, created when the class loads; in this file only
	 * obtenerParametroDescripcFuncional uses it, to read the observation catalog.
	 */
	private static GeneralService generalService = new GeneralServiceImpl();
	
	/**
	 * Base data folder for the RUC held in IntegradorDesktopApp.numRuc and the period currently in
	 * VariablesGlobales.periodo. Ticket-folder writers append "/files/<ticket>/", so changing the
	 * global period between calls changes where files are written and read.
	 */
	public static String rutaSqlite() {
		return Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc,"RCE",VariablesGlobales.periodo);
    }
	
	/**
	 * Same base as rutaSqlite, but for an explicit period; it returns the ticket folder with a
	 * trailing slash and does not create it.
	 */
	public static String getRuta(String ticket,String periodo) throws Exception {
		String rutaSqlite = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc,"RCE",periodo);
		return rutaSqlite + "/files/" + ticket + "/";
	}
	/**
	 * Builds the ticket folder from the logged-in user's RUC (Utilitario.obtenerUsuarioBean)
	 * rather than IntegradorDesktopApp.numRuc. It creates the folder when missing and returns it
	 * ending in the platform separator, so callers can append a file name directly, as
	 * cargarArchivoPorCMD does with "queryrce.sql".
	 */
	public static String crearDirectorioTicket(String ticket) {
		
		String fileFullPath = Util.getRutaBD_ruc(Utilitario.obtenerUsuarioBean().getNumRUC(), "RCE",VariablesGlobales.periodo) + File.separator + "files" + File.separator + ticket + File.separator;
		File f = new File(fileFullPath.trim());
		// mkdirs also creates any missing parents; its boolean result is not checked, so a folder
		// that could not be created only shows up when a later write into it fails.
		if (!f.exists()) {
			f.mkdirs();
		}
		return fileFullPath;
	}
	
	/**
	 * Imports a data file into a table of the user's SQLite database by generating a script and
	 * running the external sqlite3.exe on it. A null archivoQuery selects the classpath template
	 * "/importrce.sql"; otherwise the given resource path is read. Exceptions from reading the
	 * template, writing the script or running the command propagate to the caller.
	 */
	public static void cargarArchivoPorCMD(String rutaArchivo, String ticket, String tabla, String archivoQuery) throws Exception  {
		
		String archivoQueryCarga = (archivoQuery == null ? "/importrce.sql" : archivoQuery);
		//Cerrando conexion local sqlite
		EntidadConexion.getInstance().cerrarConexionUsuario();
		// The in-process user connection is closed and cleared from ManejadorConexion before the
		// external process opens the same database, so the two do not hold it at once.
		ManejadorConexion.getInstance().setConexionUsuario(null);
		String rutaProgramaSQLite = CARPETA_EJECUTABLES + "sqlite3.exe"; 
		LOGGER.info("rutaSQLite -> " + rutaProgramaSQLite); 
		String fileFullPath = crearDirectorioTicket(ticket); 
		// The load path is normalised to forward slashes before it is inserted into the script,
		// for example "C:\data\f.txt" becomes "C:/data/f.txt".
		String ruta = rutaArchivo.replaceAll("\\\\", "/");
		
		StringBuilder listaQuery = new StringBuilder();
		// getResourceAsStream returns null for a missing resource, and the InputStreamReader
		// constructor then throws NullPointerException, so a wrong archivoQuery fails here before
		// anything is written.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(ExportarUtil.class.getResourceAsStream(archivoQueryCarga)))) {
			while (reader.ready()) {
				String linea = reader.readLine();
				// Substitution runs only on lines containing "import". #{RUTA_CARGA} becomes the
				// quoted path and #{TABLA} the table name; a line such as .import #{RUTA_CARGA}
				// #{TABLA} with path C:/x.txt and table T becomes .import "C:/x.txt" T.
				// Placeholders on any other line stay literal.
				if(linea.contains("import")) {
					linea = linea.replace("#{RUTA_CARGA}", "\"" + ruta + "\"").replace("#{TABLA}", tabla);
				}
				listaQuery.append(linea + "\n");
			}
		}
		// The script is written under the fixed name queryrce.sql because the private
		// ejecutarComando builds its command from that exact name; the two must change together.
		// getBytes uses the platform default charset.
		Files.write(Paths.get(fileFullPath + "queryrce.sql"), listaQuery.toString().getBytes());
		// The private overload throws IOException when the command reports failure, so an
		// unsuccessful import leaves this method with an exception.
		ejecutarComando(fileFullPath, rutaProgramaSQLite);
	}
	
	/**
	 * Concatenates the input files, in list order, into outputFilePath, which is created or
	 * truncated. Each line is rewritten with newLine, so every output line ends with the platform
	 * separator whatever the input used, and a last line without a newline still gets one.
	 */
	public static void mergeSmallFiles(List<String> inputFilePaths, String outputFilePath) throws IOException {
		try (BufferedWriter writer = Files.newBufferedWriter(Paths.get(outputFilePath))) {
			for (String inputFilePath : inputFilePaths) {
				// Files.lines decodes each input as UTF-8. A write IOException is wrapped in
				// UncheckedIOException because the lambda cannot throw a checked exception, so
				// write failures reach the caller as UncheckedIOException while open/read failures
				// from Files.lines surface as IOException.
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
	 * Metodo para ejecutar un comando windows
	 * @param comandoWin
	 */
	public static void ejecutarComando(String comandoWin) {
		// Concatenating with the empty string turns a null argument into the text "null" instead
		// of throwing here.
		String command = "" + comandoWin;
		try {
			// The command goes to standard output, not to LOGGER, so it only appears on the
			// console.
			System.out.println(command);
			// A false result only prints a message. This overload does not report failure to its
			// caller.
			boolean p = ExecuteComand.comando2(command);
			if (!p) {
				System.err.println("Ocurrio un error al ejecutar query....");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Metodo para ejecutar con sqlite3 el script queryrce.sql de la carpeta indicada
	 * @param fileFullPath
	 * @param rutaProgramaSQLite
	 */
	private static void ejecutarComando(String fileFullPath, String rutaProgramaSQLite) throws IOException {
		// The database is the file from Util.getRutaBD_Usuario for the user's RUC and the global
		// period, while the script comes from the ticket folder passed in.
		String rutaBd = Util.getRutaBD_Usuario(Utilitario.obtenerUsuarioBean().getNumRUC(), "RCE", VariablesGlobales.periodo); 
		String rutaQuery = fileFullPath + "queryrce.sql"; 
		// Each path is quoted so folders with spaces survive, producing "…/sqlite3.exe" "<db>" <
		// "<folder>queryrce.sql"; the "<" feeds the script to sqlite3's standard input.
		String command = "\"" + rutaProgramaSQLite + "\" \"" + rutaBd +"\" < \"" + rutaQuery + "\"";
		try {
			System.out.println(command);
			boolean p = ExecuteComand.comando2(command);
			if (!p) {
				System.err.println("Ocurrio un error al ejecutar query....");
				// Unlike the public overload, a false result becomes an IOException. The catch
				// prints it and rethrows, so cargarArchivoPorCMD and the descargarArchivoPorCMD
				// overloads that call this method fail with it.
				throw new IOException("Ocurrio un error al ejecutar query....");
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Metodo para generar el archivo en la carpeta del ticket
	 * 
	 * @param archivo
	 * @throws Exception
	 */
	public static void descargarArchivo(Archivo archivo) throws Exception {
		Workbook workbook = null;
		FileOutputStream fileOutputStream = null;
		File file = null;
		String ruta = "";
		// The switch matches exact, case-sensitive strings ("Excel", "Csv", "Txt", "Zip"); a null
		// type makes the switch throw NullPointerException, and any other value only prints a
		// message and writes nothing.
		String tipo = archivo.getTipoArchivo();
		String extension = "";
		/** Para diferenciar Csv, Txt u otra extensión */
		switch (tipo) {
			case "Excel":
				extension = "xlsx";
				// Workbook output goes under the ticket folder of the global period; this branch
				// replaces an existing file of the same name instead of adding a " (n)" suffix.
				ruta = rutaSqlite() + "/files/" + archivo.getTicket() + "/";
				file = new File(ruta);
				if (!file.exists()) {
					file.mkdirs();
				}
				file = new File(ruta + archivo.getNombreArchivo() + "." + extension);
				fileOutputStream = new FileOutputStream(file);
				workbook = generarExcel(archivo);
				workbook.write(fileOutputStream);
				fileOutputStream.close();
				workbook.close();
				break;
			case "Csv":
				extension = "csv";
				// The extension is stored on archivo first because generarTxtAjustePosterior reads
				// it back from there to name the file.
				archivo.setExtension(extension);
				// Csv and Txt both write body lines only (no header row) with archivo's own
				// separator; the "Csv" label does not force a comma.
				generarTxtAjustePosterior(archivo,rutaSqlite());
				break;
			case "Txt":
				extension = "txt";
				archivo.setExtension(extension);
				generarTxtAjustePosterior(archivo,rutaSqlite());
				break;
			case "Zip":
				extension = "zip";
				ruta = rutaSqlite() + "/files/" + archivo.getTicket() + "/";
				file = new File(ruta);
				if (!file.exists()) {
					file.mkdirs();
				}
				file = new File(ruta + archivo.getNombreArchivo() + "." + extension);
				fileOutputStream = new FileOutputStream(file);
				workbook = generarExcel(archivo);
				workbook.write(fileOutputStream);
				fileOutputStream.close();
				workbook.close();
				break;
			default:
				System.err.println("Tipo de archivo no soportado");
				break;
		}
	}

	/**
	 * Metodo para descargar archivo de forma directa hacia ruta descargas
	 * 
	 * @param archivo
	 * @throws Exception
	 */
	public static void descargarArchivoDirecto(Archivo archivo) throws Exception {
		Workbook workbook = null;
		FileOutputStream fileOutputStream = null;
		File file = null;
		String fileFullPath = "";
		String tipo = archivo.getTipoArchivo();
		String extension = "";
		/** Para diferenciar Csv, Txt u otra extensión */
		switch (tipo) {
			case "Excel":
				extension = "xlsx";
				// Excel goes straight to the download folder; there is no suffix search in this
				// branch, so FileOutputStream replaces any file already using the name.
				fileFullPath = Util.getRutaPadre() + "/descargas/";
				// Creates the download folder when missing, before the FileOutputStream needs it.
				validarCarpetaDescarga();
				file = new File(fileFullPath + archivo.getNombreArchivo() + "." + extension);
				fileOutputStream = new FileOutputStream(file);
				workbook = generarExcel(archivo);
				workbook.write(fileOutputStream);
				fileOutputStream.close();
				workbook.close();
				break;
			case "Csv":
				extension = "csv";
				archivo.setExtension(extension);
				// generarTxtDirecto writes the header row plus body and picks a " (n)" name when
				// the file already exists.
				generarTxtDirecto(archivo);
				break;
			case "Txt":
				extension = "txt";
				archivo.setExtension(extension);
				generarTxtDirecto(archivo);
				break;
			case "Zip":
				extension = "zip";
				archivo.setExtension(extension);
				generarTxtDirecto(archivo);
				break;
			default:
				System.err.println("Tipo de archivo no soportado");
				break;
		}
	}
	
	/**
	 * Metodo para descargar archivo por comando cmd windows
	 * 
	 * @param rutaDescarga
	 * @param query
	 * @param ticket
	 * @throws Exception
	 */
	public static void descargarArchivoPorCMD(String rutaDescarga, String query, String ticket) throws Exception  {
		
		StringBuilder listaQuery = new StringBuilder();
		String ruta = rutaDescarga.replaceAll("\\\\", "/");
		// This overload always uses "|" as the field separator and does not fill a #{CAB}
		// placeholder.
		String separadorArchivo = "|";
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(ExportarUtil.class.getResourceAsStream("/queryrce.sql")))) {
			while (reader.ready()) {
				String linea = reader.readLine();
				// Substitution is keyed on words in the line: only lines containing "output" get
				// the quoted download path and only lines containing "separator" get the
				// separator.
				if(linea.contains("output")) {
					linea = linea.replace("#{RUTA_DESCARGA}", "\"" + ruta + "\"");
				}
				// A template line starting with #{CMD_SQL} is replaced entirely by the query plus
				// ";", so any text after the marker on that line is dropped.
				if(linea.startsWith("#{CMD_SQL}")) {
					linea = query + ";";
				}
				if(linea.contains("separator")) {
					linea = linea.replace("#{SEPARADOR}", separadorArchivo);
				}
				listaQuery.append(linea + "\n");
			}
		}
		
		// The script goes in the ticket folder of the global period, while sqlite3 writes its
		// result to rutaDescarga; the script is left in place afterwards.
		String fileFullPath = crearDirectorioTicket(ticket);	
		Files.write(Paths.get(fileFullPath + "queryrce.sql"), listaQuery.toString().getBytes());
		String rutaProgramaSQLite = CARPETA_EJECUTABLES + "sqlite3.exe";
		ejecutarComando(fileFullPath, rutaProgramaSQLite);
	}
	
	/**
	 * Metodo para descargar archivo por comando cmd windows
	 * 
	 * @param archivo
	 * @param query
	 * @param cab
	 * @return ruta del archivo generado
	 * @throws Exception
	 */
	public static String descargarArchivoPorCMD(Archivo archivo, String query, boolean cab) throws Exception  {
		
		// Runs the query through sqlite3, writes its result into the ticket folder as
		// "<name>.<ext>", deletes the generated script, and returns the forward-slash path of the
		// result file.
		String rutaProgramaSQLite = CARPETA_EJECUTABLES + "sqlite3.exe";
		
		String separadorArchivo = "|";
		// Type sets extension and separator: "Csv" gives csv with ",", "Txt" gives txt with "|",
		// "Json" gives txt and keeps the default "|". Any other type leaves archivo's extension
		// unchanged and only prints a message.
		switch (archivo.getTipoArchivo()) {
			case "Csv":
				archivo.setExtension("csv");
				separadorArchivo = ",";
				break;
			case "Txt":
				archivo.setExtension("txt");
				if(cab) {
					// With cab true, the Txt case first writes archivo's element list via the
					// one-argument generarTxtAjustePosterior, whose folder comes from
					// IntegradorDesktopApp.numRuc and ConstantesFormulario.PERIODO, before sqlite3
					// runs.
					generarTxtAjustePosterior(archivo);
				}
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
		// The returned output path, for example folder C:\x\files\T\ with name "rep" and type Csv
		// gives C:/x/files/T/rep.csv.
		String ruta = fileFullPath.replaceAll("\\\\", "/") + archivo.getNombreArchivo() + "." + archivo.getExtension();
		// setRuta receives the folder, not the full file path that this method returns.
		archivo.setRuta(fileFullPath);
		
		StringBuilder listaQuery = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(ExportarUtil.class.getResourceAsStream("/queryrce.sql")))) {
			while (reader.ready()) {
				String linea = reader.readLine();
				if (linea.contains("output")) {
					linea = linea.replace("#{RUTA_DESCARGA}", "\"" + ruta + "\"");
				}
				if(linea.contains("separator")) {
					linea = linea.replace("#{SEPARADOR}", separadorArchivo);
				}
				// Lines containing "headers" turn #{CAB} into "on" or "off" from cab, so the
				// sqlite3 header row follows the flag.
				if(linea.contains("headers")) {
					if(cab) {
						linea = linea.replace("#{CAB}", "on");
					} else {
						linea = linea.replace("#{CAB}", "off");
					}
				}
				if(linea.startsWith("#{CMD_SQL}")) {
					linea = query + ";";
				}				
				listaQuery.append(linea + "\n");
			}
		}
		
		//creando query archivo sql para ejecutar comando
		Files.write(Paths.get(fileFullPath + "queryrce.sql"), listaQuery.toString().getBytes());
		
		ejecutarComando(fileFullPath, rutaProgramaSQLite);
		
		//Borrar archivo queryrce.sql
		String archivoSql = fileFullPath + "/queryrce.sql";
		File f = new File(archivoSql);
		if(f.delete()){
			LOGGER.info("El archivo queryrce.sql "+archivoSql+" ha sido borrado correctamente");
        }else{
        	LOGGER.info("El archivo queryrce.sql "+archivoSql+" no se ha podido borrar");
        }
		
		return ruta;
	}
	
	/**
	 * Same folder rule and creation as the String overload, with the ticket taken from archivo.
	 */
	private static String crearDirectorioTicket(Archivo archivo) {
		String fileFullPath = Util.getRutaBD_ruc(Utilitario.obtenerUsuarioBean().getNumRUC(), "RCE", VariablesGlobales.periodo) + File.separator + "files" + File.separator + archivo.getTicket() + File.separator;
		File f = new File(fileFullPath.trim());
		if (!f.exists()) {
			f.mkdirs();
		}
		return fileFullPath;
	}
	
	/**
	 * Deletes files in the folder whose names match any entry of extensionsDeleted and, with
	 * deleteSubfolders, repeats inside each subfolder; folders themselves are never deleted.
	 * Returns the matched names joined by "|". For files a.txt, b.csv and c with [".txt", ".*"],
	 * a.txt and c are deleted and "a.txt|c|" is returned.
	 */
	public static String eliminarArchivosDeFolder(String pathFolderSource,boolean deleteSubfolders, List<String> extensionsDeleted) {
		File folder = new File(pathFolderSource);
		File[] filesFolderSource = folder.listFiles();
		StringBuilder filesDeleted=new StringBuilder();
		// listFiles returns null for a missing path or a non-folder, which yields an empty result
		// string.
		if(filesFolderSource!=null) {
			for (File file : filesFolderSource) {
				if (!file.isDirectory() ) {
					for (String ext : extensionsDeleted) {
						// "*.*" borra todo; ".*" borra los archivos sin extension
						if(ext.equals("*.*") || file.getName().endsWith(ext) || (!file.getName().contains(".") && ext.equals(".*")) ) {
							// The result of delete is not checked, so a name is listed even when
							// the file could not be removed.
							file.delete();
							filesDeleted.append(file.getName()).append("|");
							// Stops at the first matching pattern, so each file is deleted and
							// listed once even if several patterns match it.
							break;
						}
					}
				} else if(deleteSubfolders) {
					// The nested result already ends in "|" when non-empty, so another "|" is
					// appended, for example "x.txt||".
					filesDeleted.append(eliminarArchivosDeFolder(file.getPath(), true, extensionsDeleted)).append("|");
				}
			}
		}
		return filesDeleted.toString();
	}
	
	/**
	 * Builds a workbook with one sheet named "Hoja": a header row from getCabecera, then one row
	 * per element, reading each property named in getListaCampos through BeanUtils. The workbook
	 * is returned open; callers write and close it.
	 */
	private static Workbook generarExcel(Archivo archivo) throws Exception {
		List<String> cabecera = archivo.getCabecera();
		List<Object> listaElementos = archivo.getListaElementos();
		List<String> listaPropiedades = archivo.getListaCampos();

		Workbook workbook = new XSSFWorkbook();
		Sheet excelSheet = workbook.createSheet("Hoja");
			
		// Row counter starts at 1; setExcelCabecera increments it twice, placing the header at row
		// index 3 (the fourth row) and the first body row at index 4.
		int numeroFila = 1;
		numeroFila = setExcelCabecera(workbook, excelSheet, cabecera, numeroFila);
		numeroFila = setExcelCuerpo(workbook, excelSheet, listaElementos, listaPropiedades, numeroFila);
		
		return workbook;
	}
	
	/**
	 * Metodo para generar archivo de texto con cabecera en la carpeta del ticket
	 * @param archivo
	 * @throws IOException
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 * @throws NoSuchMethodException
	 */
	public static void generarTxt(Archivo archivo) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException  {
		// Writes a header line and one line per element into the ticket folder of the global
		// period, encoded as UTF-8, choosing a " (n)" name when the base name is taken.
		StringBuilder stb = new StringBuilder();
		String EXTENSION_ARCHIVO = archivo.getExtension();
		Integer CANT_CABECERAS = archivo.getCabecera().size();
		Integer CANT_ELEMENTOS = archivo.getListaElementos().size();
		Integer CANT_CAMPOS = archivo.getListaCampos().size();
		
		for (int i = 0; i < CANT_CABECERAS; i++){
			String elementoCabecera = archivo.getCabecera().get(i); 
			stb.append(elementoCabecera);
			// Separator after every header except the last, CRLF after the last; headers [A, B, C]
			// with "|" give "A|B|C\r\n". An empty header list writes no header line at all.
			if (i < CANT_CABECERAS-1) {
				stb.append(archivo.getSeparador());
			} else if (i < CANT_CABECERAS) {
				stb.append("\r\n");
			}
		}
		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++)	{
				// Each field is read by property name with BeanUtils; a missing property throws
				// NoSuchMethodException out of the method. If getProperty returns null,
				// StringBuilder appends the text "null". Fields [x, y] give "x|y\r\n".
				stbBody.append(BeanUtils.getProperty(archivo.getListaElementos().get(i), archivo.getListaCampos().get(j)));
				if (j < CANT_CAMPOS-1) {
					stbBody.append(archivo.getSeparador());
				} else if (j < CANT_CAMPOS)	{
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
		f = new File(fileFullPath + archivo.getNombreArchivo() + "."  + EXTENSION_ARCHIVO);
		// When rep.txt exists, the loop tries "rep (1).txt", "rep (2).txt" and so on and writes to
		// the first free name, so an existing file is never replaced.
		if (f.exists() && f.isFile()) {
			Boolean alreadyExist = true;
			Integer counter = 0;
			while (alreadyExist){
				counter++;
				String suffixCounter = " (" + counter + ")";
				if (counter > 0){
					File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
					if (!tentativeFile.exists()) {
						alreadyExist = false;
						f = tentativeFile;
					}
				}
			}
		}
		// Encoded as UTF-8 here, while several report writers below use the platform default
		// charset.
		Files.write(f.toPath(), fileContent.getBytes("UTF-8"));
	}
	
	/**
	 * generarTxtArchivoImportadoParametrica
	 * @param archivo
	 * @throws IOException
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 * @throws NoSuchMethodException
	 */
	public static void generarTxtArchivoImportadoParametrica(Archivo archivo,List<resumenInconsistencia> listaIncons, Archivo archvioDetal, List<detalleParametrica> detalle, String numTicket, Integer contadorCPValidos, String codLibro) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException  {
		/** Escribiendo formato de impresión */
		StringBuilder stb = new StringBuilder();
		
		/** Definiendo cabecera */
		//REPORTE DE INCONSISTENCIAS
		stb.append("REPORTE DE INCONSISTENCIAS PARAMÉTRICAS");
		// Writes the parametric inconsistency report: a header block (RUC, name, period, book,
		// ticket, time, counts), then a summary table of listaIncons using archivo's headers and
		// fields and a detail table of detalle using archvioDetal's. Every table uses archivo's
		// separator. The file goes to "<ticket>/1/" under the global period with a " (n)" name on
		// collision.
		stb.append("\r\n");
		stb.append("\r\n");
		
		//Datos del contribuyente"
		stb.append("Datos del contribuyente");
		stb.append("\r\n");
		
		//Número de RUC
		stb.append("Número de RUC: "+ Utilitario.obtenerUsuarioBean().getNumRUC());
		stb.append("\r\n");
		
		//Nombre o Razón Social
		stb.append("Nombre o Razón Social: "+ Utilitario.obtenerUsuarioBean().getNombreCompleto());
		
		stb.append("\r\n");
		stb.append("\r\n");

		//Datos del archivo con inconsistencias
		stb.append("Datos del archivo con inconsistencias");
		stb.append("\r\n");
		stb.append("\r\n");
		
		//Periodo
		stb.append("Periodo: "+ConstantesFormulario.PERIODO.substring(0, 4)+"/"+ConstantesFormulario.PERIODO.substring(4, 6));
		// Period comes from the global ConstantesFormulario.PERIODO as "YYYY/MM"; "202403" prints
		// "2024/03". Fewer than six characters makes substring throw
		// StringIndexOutOfBoundsException.
		stb.append("\r\n");		
		
		//Registro
		stb.append("Registro: "+codLibro+(codLibro.equals("080400") ? " - RCE" : "- NO DOMICILIADOS"));
		// "080400" prints " - RCE" after the code and any other value prints "- NO DOMICILIADOS";
		// a null codLibro throws NullPointerException.
		stb.append("\r\n");		
		
		//Nro. de Ticket
		stb.append("Nro. de Ticket: "+numTicket);
		stb.append("\r\n");		
		
		//Fecha y hora de generación de reporte(DD/MM/YYYY, 24 horas)
		stb.append("Fecha y hora de generación: "+FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		// The timestamp is taken from the current clock when the report is built.
		stb.append("\r\n");		
		
		//Cantidad de filas validadas
		stb.append("Cantidad de filas validadas: "+contadorCPValidos);
		stb.append("\r\n");		
		
		//Cantidad de inconsistencias
		stb.append("Cantidad de inconsistencias: "+detalle.size());
		// The inconsistency count is the size of the detail list, not of the summary list.
		stb.append("\r\n");		
		stb.append("\r\n");		
		stb.append("\r\n");	
		
		//Se muestran algunas inconsistencias que presenta tu archivo
		stb.append("Estimado contribuyente, se muestran algunas inconsistencias que presenta su archivo.");
		String EXTENSION_ARCHIVO = archivo.getExtension();
		Integer CANT_CABECERAS = archivo.getCabecera().size();
		Integer CANT_ELEMENTOS = listaIncons.size();
		// These counters are reassigned before the detail table, so they first describe the
		// summary table only.
		Integer CANT_CAMPOS = archivo.getListaCampos().size();
		stb.append("\r\n");
		stb.append("\r\n");
		stb.append("1. INCONSISTENCIAS A NIVEL RESUMEN");
		stb.append("\r\n");
		stb.append("\r\n");
		
		for (int i = 0; i < CANT_CABECERAS; i++){
			String elementoCabecera = archivo.getCabecera().get(i); 
			stb.append(elementoCabecera);
			if (i < CANT_CABECERAS-1) {
				stb.append(archivo.getSeparador());
			} else if (i < CANT_CABECERAS) {
				stb.append("\r\n");
			}
		}
		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++)	{
				stbBody.append(BeanUtils.getProperty(listaIncons.get(i), archivo.getListaCampos().get(j)));
				if (j < CANT_CAMPOS-1) {
					stbBody.append(archivo.getSeparador());
				} else if (j < CANT_CAMPOS)	{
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
		
		for (int i = 0; i < CANT_CABECERAS; i++){
			String elementoCabecera = archvioDetal.getCabecera().get(i); 
			stb.append(elementoCabecera);
			if (i < CANT_CABECERAS-1) {
				// The detail header and rows use archivo's separator even though their names and
				// fields come from archvioDetal.
				stb.append(archivo.getSeparador());
			} else if (i < CANT_CABECERAS) {
				stb.append("\r\n");
			}
		}
		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++)	{
				stbBody.append(BeanUtils.getProperty(detalle.get(i), archvioDetal.getListaCampos().get(j)));
				if (j < CANT_CAMPOS-1) {
					stbBody.append(archivo.getSeparador());
				} else if (j < CANT_CAMPOS)	{
					stbBody.append("\r\n");
				}
			}
			stb.append(stbBody.toString());
		}
		
		/** Escribiendo archivo */
		String fileContent = stb.toString();
		
		// Parametric reports go to subfolder "1" of the ticket folder, separate from files written
		// directly in the ticket folder.
		String fileFullPath = rutaSqlite() + "/files/" + archivo.getTicket() + "/1/";
		File f = new File(fileFullPath.trim());
		if (!f.exists()) {
			f.mkdirs();
		}
		f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
		if (f.exists() && f.isFile()) {
			Boolean alreadyExist = true;
			Integer counter = 0;
			while (alreadyExist){
				counter++;
				String suffixCounter = " (" + counter + ")";
				if (counter > 0) {
					File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
					if (!tentativeFile.exists()){
						alreadyExist = false;
						f = tentativeFile;
					}
				}
			}
		}
		// getBytes uses the platform default charset, so accented labels such as "Número" are
		// encoded as the platform encoding dictates.
		Files.write(f.toPath(), fileContent.getBytes());
	}
	
	/**
	 * generarTxtReporteInconsisReporte
	 * @param archivo
	 * @throws IOException
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 * @throws NoSuchMethodException
	 */
	public static void generarTxtReporteInconsisReporte(Archivo archivo,List<resumenInconsistencia> listaIncons, Archivo archvioDetal, List<InconsistRCE> detalle,String codLibro,String numTicket) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException  {
		StringBuilder stb = new StringBuilder();
		// Writes the calculated and functional inconsistency report: header block without row
		// counts, then summary and detail tables, written directly in the ticket folder of the
		// global period rather than in "/1/".
		stb.append("REPORTE DE INCONSISTENCIAS CALCULADAS Y FUNCIONALES");
		stb.append("\r\n");
		stb.append("\r\n");
		
		stb.append("REPORTE DE INCONSISTENCIAS");
		stb.append("\r\n");
		stb.append("Datos del contribuyente");
		stb.append("\r\n");
		stb.append("Número de RUC: "+ Utilitario.obtenerUsuarioBean().getNumRUC());
		stb.append("\r\n");
		
		//Nombre o Razón Social
		stb.append("Nombre o Razón Social: "+ Utilitario.obtenerUsuarioBean().getNombreCompleto());
		
		stb.append("\r\n");
		stb.append("\r\n");

		//Datos del archivo con inconsistencias
		stb.append("Datos del archivo con inconsistencias");
		stb.append("\r\n");
		
		//Periodo
		stb.append("Periodo: "+ConstantesFormulario.PERIODO.substring(0, 4)+ConstantesFormulario.PERIODO.substring(4, 6));
		// This report prints the period without a slash, so "202403" stays "202403".
		stb.append("\r\n");		
		
		//Registro
		stb.append("Registro: "+codLibro+(codLibro.equals("080400") ? " - RCE" : "- NO DOMICILIADOS"));
		stb.append("\r\n");		
		
		//Nro. de Ticket
		stb.append("Nro. de Ticket: "+numTicket);
		stb.append("\r\n");		
		
		//Fecha y hora de generación de reporte(DD/MM/YYYY, 24 horas)
		stb.append("Fecha y hora de generación: "+FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		stb.append("\r\n");		
		
		stb.append("\r\n");		
		stb.append("\r\n");
		stb.append("A continuación, se muestra el detalle de las inconsistencias.");		
		
		
		String EXTENSION_ARCHIVO = archivo.getExtension();
		Integer CANT_CABECERAS = archivo.getCabecera().size();
		Integer CANT_ELEMENTOS = listaIncons.size();
		Integer CANT_CAMPOS = archivo.getListaCampos().size();
		stb.append("\r\n");
		stb.append("\r\n");
		stb.append("1. INCONSISTENCIAS A NIVEL RESUMEN");
		stb.append("\r\n");
		stb.append("\r\n");
		
		for (int i = 0; i < CANT_CABECERAS; i++){
			String elementoCabecera = archivo.getCabecera().get(i); 
			stb.append(elementoCabecera);
			if (i < CANT_CABECERAS-1) {
				stb.append(archivo.getSeparador());
			} else if (i < CANT_CABECERAS) {
				stb.append("\r\n");
			}
		}
		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++)	{
				stbBody.append(BeanUtils.getProperty(listaIncons.get(i), archivo.getListaCampos().get(j)));
				if (j < CANT_CAMPOS-1) {
					stbBody.append(archivo.getSeparador());
				} else if (j < CANT_CAMPOS)	{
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
		
		for (int i = 0; i < CANT_CABECERAS; i++){
			String elementoCabecera = archvioDetal.getCabecera().get(i); 
			stb.append(elementoCabecera);
			if (i < CANT_CABECERAS-1) {
				stb.append(archivo.getSeparador());
			} else if (i < CANT_CABECERAS) {
				stb.append("\r\n");
			}
		}
		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++)	{
				
				if(archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
					// A column named "num_ticket" does not print the ticket: it prints the catalog
					// description looked up from the row's cod_inconsis, or "" when the lookup
					// finds nothing.
					stbBody.append(obtenerParametroDescripcFuncional(detalle.get(i).getCod_inconsis()));
				} else if(archvioDetal.getListaCampos().get(j).equals("num_operacion")) {
					// The named columns are read through getters and print "" for null instead of
					// going through BeanUtils.
					stbBody.append(detalle.get(i).getNum_operacion()==null?"":detalle.get(i).getNum_operacion());
				} else if(archvioDetal.getListaCampos().get(j).equals("num_registro")) {
					stbBody.append(detalle.get(i).getNum_registro()==null?"":detalle.get(i).getNum_registro());
				} else if(archvioDetal.getListaCampos().get(j).equals("cod_tipo_cdp")) {
					stbBody.append(detalle.get(i).getCod_tipo_cdp()==null?"":detalle.get(i).getCod_tipo_cdp());
				} else if(archvioDetal.getListaCampos().get(j).equals("num_serie_cdp")) {
					stbBody.append(detalle.get(i).getNum_serie_cdp()==null?"":detalle.get(i).getNum_serie_cdp());
				} else if(archvioDetal.getListaCampos().get(j).equals("num_cdp")) {
					stbBody.append(detalle.get(i).getNum_cdp()==null?"":detalle.get(i).getNum_cdp());
				} else if(archvioDetal.getListaCampos().get(j).equals("fec_emision")) {
					try {
						// fec_emision is converted from "yyyy-MM-dd" to "dd/MM/yyyy", so
						// "2024-03-15" prints "15/03/2024". On ParseException the trace is printed
						// and the cell stays empty, but the separator is still appended, so the
						// column count does not shift.
						stbBody.append(detalle.get(i).getFec_emision() == null ? "": Utilitario.convertFechaBD(detalle.get(i).getFec_emision(), "yyyy-MM-dd", "dd/MM/yyyy"));
					}  catch (ParseException e) {
						e.printStackTrace();
					}
				} else if(archvioDetal.getListaCampos().get(j).equals("cod_clase")) {
					// cod_clase "1" prints "Rojo" and any other non-null value prints "Ambar".
					stbBody.append(detalle.get(i).getCod_clase()==null?"":(detalle.get(i).getCod_clase().equals("1")?"Rojo":"Ambar"));
				} else if(archvioDetal.getListaCampos().get(j).equals("cod_tipo_doc_ident_proveedor")) {
					stbBody.append(detalle.get(i).getCod_tipo_doc_ident_proveedor()==null?"":detalle.get(i).getCod_tipo_doc_ident_proveedor());
				} else if(archvioDetal.getListaCampos().get(j).equals("num_doc_ident_proveedor")) {
					stbBody.append(detalle.get(i).getNum_doc_ident_proveedor()==null?"":detalle.get(i).getNum_doc_ident_proveedor());
				} else if(archvioDetal.getListaCampos().get(j).equals("nom_razsocial_proveedor")) {
					stbBody.append(detalle.get(i).getNom_razsocial_proveedor()==null?"":detalle.get(i).getNom_razsocial_proveedor());
				} else if(archvioDetal.getListaCampos().get(j).equals("cod_inconsis")) {
					stbBody.append(detalle.get(i).getCod_inconsis()==null?"":detalle.get(i).getCod_inconsis());
				} else if(archvioDetal.getListaCampos().get(j).equals("mto_val_inconsis")) {
					stbBody.append(detalle.get(i).getMto_val_inconsis()==null?"":detalle.get(i).getMto_val_inconsis());
				} else if(archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
					stbBody.append(detalle.get(i).getNum_ticket()==null?"":detalle.get(i).getNum_ticket());
				} else {
					// Columns without their own branch fall back to BeanUtils by property name,
					// which throws NoSuchMethodException when the property does not exist.
					stbBody.append(BeanUtils.getProperty(detalle.get(i), archvioDetal.getListaCampos().get(j)));
				}
				if (j < CANT_CAMPOS-1) {
					stbBody.append(archivo.getSeparador());
				} else if (j < CANT_CAMPOS)	{
					stbBody.append("\r\n");
				}
			}
			stb.append(stbBody.toString());
		}
		
		/** Escribiendo archivo */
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
				counter++;
				String suffixCounter = " (" + counter + ")";
				if (counter > 0){
					File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
					if (!tentativeFile.exists()) {
						alreadyExist = false;
						f = tentativeFile;
					}
				}
			}
		}
		Files.write(f.toPath(), fileContent.getBytes());
	}
	
	public static void generarTxtReporteInconsisLibro(Archivo archivo,List<resumenInconsistencia> listaIncons, Archivo archvioDetal, List<InconsLibroRCE> detalle) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException  {
		
		// Writes only the two tables (summary and book detail) with no header block, into the
		// ticket folder of the global period. Detail rows are read with BeanUtils, except
		// "num_ticket", which is replaced by the catalog description.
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
		
		for (int i = 0; i < CANT_CABECERAS; i++){
			String elementoCabecera = archivo.getCabecera().get(i); 
			stb.append(elementoCabecera);
			if (i < CANT_CABECERAS-1) {
				stb.append(archivo.getSeparador());
			} else if (i < CANT_CABECERAS) {
				stb.append("\r\n");
			}
		}
		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++)	{
				stbBody.append(BeanUtils.getProperty(listaIncons.get(i), archivo.getListaCampos().get(j)));
				if (j < CANT_CAMPOS-1) {
					stbBody.append(archivo.getSeparador());
				} else if (j < CANT_CAMPOS)	{
					stbBody.append("\r\n");
				}
			}
			stb.append(stbBody.toString());
		}
		
		// The section title follows the last summary row directly, with no blank line between
		// them.
		stb.append("2. INCONSISTENCIAS A NIVEL DETALLE");
		stb.append("\r\n");
		stb.append("\r\n");
		stb.append("\r\n");
		CANT_CABECERAS = archvioDetal.getCabecera().size();
		CANT_ELEMENTOS = detalle.size();
		CANT_CAMPOS = archvioDetal.getListaCampos().size();
		
		for (int i = 0; i < CANT_CABECERAS; i++){
			String elementoCabecera = archvioDetal.getCabecera().get(i); 
			stb.append(elementoCabecera);
			if (i < CANT_CABECERAS-1) {
				stb.append(archivo.getSeparador());
			} else if (i < CANT_CABECERAS) {
				stb.append("\r\n");
			}
		}
		
		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++)	{
				
				if(archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
					stbBody.append(obtenerParametroDescripcFuncional(detalle.get(i).getCod_inconsis()));
				} else {
					stbBody.append(BeanUtils.getProperty(detalle.get(i), archvioDetal.getListaCampos().get(j)));
				}
				if (j < CANT_CAMPOS-1) {
					stbBody.append(archivo.getSeparador());
				} else if (j < CANT_CAMPOS)	{
					stbBody.append("\r\n");
				}
			}
			stb.append(stbBody.toString());
		}
		
		/** Escribiendo archivo */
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
				counter++;
				String suffixCounter = " (" + counter + ")";
				if (counter > 0){
					File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
					if (!tentativeFile.exists()) {
						alreadyExist = false;
						f = tentativeFile;
					}
				}
			}
		}
		Files.write(f.toPath(), fileContent.getBytes());
	}
	
	/**
	 * generarTxtArchivoImportadoFuncional
	 * @param archivo
	 * @throws IOException
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 * @throws NoSuchMethodException
	 */
	public static void generarTxtArchivoImportadoFuncional(Archivo archivo,List<resumenInconsistencia> listaIncons, Archivo archvioDetal, List<InconsistRCE> detalle, String codLibro, String numTicket, Integer contadorCPValidos) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException  {
		/** Escribiendo formato de impresión */
		StringBuilder stb = new StringBuilder();
		// Same report body as generarTxtReporteInconsisReporte, but with the period as "YYYY/MM",
		// counts of validated rows and of detail rows, and output in "<ticket>/1/".
		stb.append("REPORTE DE INCONSISTENCIAS CALCULADAS Y FUNCIONALES");
		stb.append("\r\n");
		stb.append("\r\n");
		
		stb.append("REPORTE DE INCONSISTENCIAS");
		stb.append("\r\n");
		stb.append("Datos del contribuyente");
		stb.append("\r\n");
		stb.append("Número de RUC: "+ Utilitario.obtenerUsuarioBean().getNumRUC());
		stb.append("\r\n");
		
		//Nombre o Razón Social
		stb.append("Nombre o Razón Social: "+ Utilitario.obtenerUsuarioBean().getNombreCompleto());
		
		stb.append("\r\n");
		stb.append("\r\n");

		//Datos del archivo con inconsistencias
		stb.append("Datos del archivo con inconsistencias");
		stb.append("\r\n");
		stb.append("\r\n");
		
		//Periodo
		stb.append("Periodo: "+ConstantesFormulario.PERIODO.substring(0, 4)+"/"+ConstantesFormulario.PERIODO.substring(4, 6));
		stb.append("\r\n");		
		
		//Registro
		stb.append("Registro: "+codLibro+(codLibro.equals("080400") ? " - RCE" : "- NO DOMICILIADOS"));
		stb.append("\r\n");		
		
		//Nro. de Ticket
		stb.append("Nro. de Ticket: "+numTicket);
		stb.append("\r\n");		
		
		//Fecha y hora de generación de reporte(DD/MM/YYYY, 24 horas)
		stb.append("Fecha y hora de generación: "+FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		stb.append("\r\n");		
		
		//Cantidad de filas validadas
		stb.append("Cantidad de filas validadas: "+contadorCPValidos);
		stb.append("\r\n");		
		
		//Cantidad de inconsistencias
		stb.append("Cantidad de inconsistencias: "+detalle.size());
		stb.append("\r\n");		
		
		stb.append("\r\n");		
		stb.append("\r\n");
		stb.append("A continuación, se muestra el detalle de las inconsistencias.");		
		
		String EXTENSION_ARCHIVO = archivo.getExtension();
		Integer CANT_CABECERAS = archivo.getCabecera().size();
		Integer CANT_ELEMENTOS = listaIncons.size();
		Integer CANT_CAMPOS = archivo.getListaCampos().size();
		stb.append("\r\n");
		stb.append("\r\n");
		stb.append("1. INCONSISTENCIAS A NIVEL RESUMEN");
		stb.append("\r\n");
		stb.append("\r\n");
		
		for (int i = 0; i < CANT_CABECERAS; i++){
			String elementoCabecera = archivo.getCabecera().get(i); 
			stb.append(elementoCabecera);
			if (i < CANT_CABECERAS-1) {
				stb.append(archivo.getSeparador());
			} else if (i < CANT_CABECERAS) {
				stb.append("\r\n");
			}
		}
		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++)	{
				stbBody.append(BeanUtils.getProperty(listaIncons.get(i), archivo.getListaCampos().get(j)));
				if (j < CANT_CAMPOS-1) {
					stbBody.append(archivo.getSeparador());
				} else if (j < CANT_CAMPOS)	{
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
		for (int i = 0; i < CANT_CABECERAS; i++){
			String elementoCabecera = archvioDetal.getCabecera().get(i); 
			stb.append(elementoCabecera);
			if (i < CANT_CABECERAS-1) {
				stb.append(archivo.getSeparador());
			} else if (i < CANT_CABECERAS) {
				stb.append("\r\n");
			}
		}
		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++)	{
				if(archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
					stbBody.append(obtenerParametroDescripcFuncional(detalle.get(i).getCod_inconsis()));
				} else if(archvioDetal.getListaCampos().get(j).equals("num_operacion")) {
					stbBody.append(detalle.get(i).getNum_operacion()==null?"":detalle.get(i).getNum_operacion());
				} else if(archvioDetal.getListaCampos().get(j).equals("num_registro")) {
					stbBody.append(detalle.get(i).getNum_registro()==null?"":detalle.get(i).getNum_registro());
				} else if(archvioDetal.getListaCampos().get(j).equals("cod_tipo_cdp")) {
					stbBody.append(detalle.get(i).getCod_tipo_cdp()==null?"":detalle.get(i).getCod_tipo_cdp());
				} else if(archvioDetal.getListaCampos().get(j).equals("num_serie_cdp")) {
					stbBody.append(detalle.get(i).getNum_serie_cdp()==null?"":detalle.get(i).getNum_serie_cdp());
				} else if(archvioDetal.getListaCampos().get(j).equals("num_cdp")) {
					stbBody.append(detalle.get(i).getNum_cdp()==null?"":detalle.get(i).getNum_cdp());
				} else if(archvioDetal.getListaCampos().get(j).equals("fec_emision")) {
					try {
						stbBody.append(detalle.get(i).getFec_emision() == null ? "": Utilitario.convertFechaBD(detalle.get(i).getFec_emision(), "yyyy-MM-dd", "dd/MM/yyyy"));
					}  catch (ParseException e) {
						e.printStackTrace();
					}
				} else if(archvioDetal.getListaCampos().get(j).equals("cod_clase")) {
					stbBody.append(detalle.get(i).getCod_clase()==null?"":(detalle.get(i).getCod_clase().equals("1")?"Rojo":"Ambar"));
				} else if(archvioDetal.getListaCampos().get(j).equals("cod_tipo_doc_ident_proveedor")) {
					stbBody.append(detalle.get(i).getCod_tipo_doc_ident_proveedor()==null?"":detalle.get(i).getCod_tipo_doc_ident_proveedor());
				} else if(archvioDetal.getListaCampos().get(j).equals("num_doc_ident_proveedor")) {
					stbBody.append(detalle.get(i).getNum_doc_ident_proveedor()==null?"":detalle.get(i).getNum_doc_ident_proveedor());
				} else if(archvioDetal.getListaCampos().get(j).equals("nom_razsocial_proveedor")) {
					stbBody.append(detalle.get(i).getNom_razsocial_proveedor()==null?"":detalle.get(i).getNom_razsocial_proveedor());
				} else if(archvioDetal.getListaCampos().get(j).equals("cod_inconsis")) {
					stbBody.append(detalle.get(i).getCod_inconsis()==null?"":detalle.get(i).getCod_inconsis());
				} else if(archvioDetal.getListaCampos().get(j).equals("mto_val_inconsis")) {
					stbBody.append(detalle.get(i).getMto_val_inconsis()==null?"":detalle.get(i).getMto_val_inconsis());
				} else if(archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
					stbBody.append(detalle.get(i).getNum_ticket()==null?"":detalle.get(i).getNum_ticket());
				} else {
					stbBody.append(BeanUtils.getProperty(detalle.get(i), archvioDetal.getListaCampos().get(j)));
				}
				if (j < CANT_CAMPOS-1) {
					stbBody.append(archivo.getSeparador());
				} else if (j < CANT_CAMPOS)	{
					stbBody.append("\r\n");
				}
			}
			stb.append(stbBody.toString());
		}
		
		/** Escribiendo archivo */
		String fileContent = stb.toString();
		
		String fileFullPath = rutaSqlite() + "/files/" + archivo.getTicket() + "/1/";
		File f = new File(fileFullPath.trim());
		if (!f.exists()) {
			f.mkdirs();
		}
		f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
		if (f.exists() && f.isFile()) {
			Boolean alreadyExist = true;
			Integer counter = 0;
			while (alreadyExist){
				counter++;
				String suffixCounter = " (" + counter + ")";
				if (counter > 0){
					File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
					if (!tentativeFile.exists()) {
						alreadyExist = false;
						f = tentativeFile;
					}
				}
			}
		}
		Files.write(f.toPath(), fileContent.getBytes());
	}
	
	
	/**
	 * generarTxtArchivoImportadoFuncionalComparacion
	 */
	public static void generarTxtArchivoImportadoFuncionalComparacion(Archivo archivo,List<resumenInconsistencia> listaIncons, Archivo archvioDetal, List<InconsistRCE> detalle,Integer contadorCPValidos,Integer cantTotalCPCargados, String numTicket) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException  {
		/** Escribiendo formato de impresión */
		StringBuilder stb = new StringBuilder();
		// Writes the comparison report. The book label is the fixed text "080400 - RCE", the
		// summary table follows the message without a section title, and the output goes to
		// "<ticket>/1/" under the global period.
		String EXTENSION_ARCHIVO = archivo.getExtension();
		
		Integer CANT_CABECERAS = archivo.getCabecera().size();
		Integer CANT_ELEMENTOS = listaIncons.size();
		Integer CANT_CAMPOS = archivo.getListaCampos().size();
		
		String periodo = ConstantesFormulario.PERIODO;
		// A period of "202403" splits into "2024" and "03" and prints as "2024/03".
		String anio = periodo.substring(0, 4); // Obtiene el año
        String mes = periodo.substring(4, 6);   // Obtiene el mes
        String nperiodo = anio + "/" + mes;

        stb.append("REPORTE DE INCONSISTENCIAS DE LA COMPARACIÓN");
		stb.append("\r\n");
		stb.append("\r\n");
		
		stb.append("REPORTE DE INCONSISTENCIAS");
		stb.append("\r\n");
		stb.append("Datos del contribuyente");
		stb.append("\r\n");
		stb.append("Numero de RUC: "+Utilitario.obtenerUsuarioBean().getNumRUC());
		stb.append("\r\n");
		
		//Nombre o Razón Social
		stb.append("Nombre o Razón Social: "+Utilitario.obtenerUsuarioBean().getNombreCompleto());
		
		stb.append("\r\n");
		stb.append("\r\n");

		//Datos del archivo con inconsistencias
		stb.append("Datos del archivo con inconsistencias");
		stb.append("\r\n");
		
		//Periodo
		stb.append("Periodo: "+nperiodo);
		stb.append("\r\n");		
		
		//Registro
		stb.append("Registro: "+"080400 - RCE");
		stb.append("\r\n");		
		
		//Nro. de Ticket
		stb.append("Nro. de Ticket: "+numTicket);
		stb.append("\r\n");		
		
		//Fecha y hora de generación de reporte(DD/MM/YYYY, 24 horas)
		stb.append("Fecha y hora de generación: "+FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		stb.append("\r\n");		
		
		//Cantidad de filas validadas
		stb.append("Cantidad de filas validadas: "+contadorCPValidos);
		stb.append("\r\n");		
		
		//Cantidad de inconsistencias
		stb.append("Cantidad de inconsistencias: "+detalle.size());
		stb.append("\r\n");		


        //Cantidad de comprobantes con inconsistencias
		stb.append("Cantidad de comprobantes con inconsistencias: "+contadorCPValidos);
		stb.append("\r\n");		
		stb.append("\r\n");		
		
		
		//Cantidad Total de CP de la propuesta | Cantidad Total de CP cargados | Diferencia
		stb.append("Cantidad Total de CP de la propuesta | Cantidad Total de CP cargados | Diferencia");
		stb.append("\r\n");		
		stb.append("xxx | "+cantTotalCPCargados+" | xxx");
		stb.append("\r\n");		
		stb.append("\r\n");		

		//Monto Total de los CP de la propuesta | Monto Total de los CP cargados | Diferencia
		stb.append("Monto Total de los CP de la propuesta | Monto Total de los CP cargados | Diferencia");
		stb.append("\r\n");		
		stb.append("xxx | "+"xxx"+" | xxx");
		stb.append("\r\n");		
		stb.append("\r\n");		
		
		//Se muestran algunas inconsistencias que presenta tu archivo
		stb.append("Mensaje");
		stb.append("\r\n");		
		stb.append("Señor Contribuyente, se muestran el detalle de las inconsistencias.");
		stb.append("\r\n");
		stb.append("\r\n");
		
		
		for (int i = 0; i < CANT_CABECERAS; i++){
			String elementoCabecera = archivo.getCabecera().get(i); 
			stb.append(elementoCabecera);
			if (i < CANT_CABECERAS-1) {
				stb.append(archivo.getSeparador());
			} else if (i < CANT_CABECERAS) {
				stb.append("\r\n");
			}
		}
		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++)	{
				stbBody.append(BeanUtils.getProperty(listaIncons.get(i), archivo.getListaCampos().get(j)));
				if (j < CANT_CAMPOS-1) {
					stbBody.append(archivo.getSeparador());
				} else if (j < CANT_CAMPOS)	{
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
		
		for (int i = 0; i < CANT_CABECERAS; i++){
			String elementoCabecera = archvioDetal.getCabecera().get(i); 
			stb.append(elementoCabecera);
			if (i < CANT_CABECERAS-1) {
				stb.append(archivo.getSeparador());
			} else if (i < CANT_CABECERAS) {
				stb.append("\r\n");
			}
		}
		
		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++)	{
				
				if(archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
					// As in the other reports, the "num_ticket" column shows the catalog
					// description for cod_inconsis; other detail columns go through BeanUtils.
					stbBody.append(obtenerParametroDescripcFuncional(detalle.get(i).getCod_inconsis()));
				} else {
					stbBody.append(BeanUtils.getProperty(detalle.get(i), archvioDetal.getListaCampos().get(j)));
				}
				if (j < CANT_CAMPOS-1) {
					stbBody.append(archivo.getSeparador());
				} else if (j < CANT_CAMPOS)	{
					stbBody.append("\r\n");
				}
			}
			stb.append(stbBody.toString());
		}
		
		
		/** Escribiendo archivo */
		String fileContent = stb.toString();
				
		String fileFullPath = rutaSqlite() + "/files/" + archivo.getTicket() + "/1/";
		File f = new File(fileFullPath.trim());
		if (!f.exists()) {
			f.mkdirs();
		}
		f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
		if (f.exists() && f.isFile()) {
			Boolean alreadyExist = true;
			Integer counter = 0;
			while (alreadyExist){
				counter++;
				String suffixCounter = " (" + counter + ")";
				if (counter > 0){
					File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
					if (!tentativeFile.exists()) {
						alreadyExist = false;
						f = tentativeFile;
					}
				}
			}
		}
		Files.write(f.toPath(), fileContent.getBytes());
	}
	
	/**
	 * descargarArchivoReporteInconsisReemplazo
	 * @param archivo
	 * @param listaIncons
	 * @param archvioDetal
	 * @param detalle
	 * @param codLibro
	 * @param numTicket
	 * @throws IOException
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 * @throws NoSuchMethodException
	 */
	public static void descargarArchivoReporteInconsisReemplazo(Archivo archivo,List<resumenInconsistencia> listaIncons, Archivo archvioDetal, List<InconsistRCE> detalle,String codLibro,String numTicket, 
																Integer contadorCPValidos, Integer cantProp, Integer cantCargado, Integer cantDiferencia, BigDecimal mtoProp, BigDecimal mtoCargado, BigDecimal mtoDiferencia) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException  {
		
		StringBuilder stb = new StringBuilder();
		// Writes the replacement report: header block, the proposal-versus-loaded counts and
		// amounts supplied by the caller, a message chosen by the amount difference, then summary
		// and detail tables in "<ticket>/1/".
		stb.append("REPORTE DE INCONSISTENCIAS CALCULADAS Y FUNCIONALES");
		stb.append("\r\n");
		stb.append("\r\n");
		
		stb.append("REPORTE DE INCONSISTENCIAS");
		stb.append("\r\n");
		stb.append("Datos del contribuyente");
		stb.append("\r\n");
		stb.append("Número de RUC: "+ Utilitario.obtenerUsuarioBean().getNumRUC());
		stb.append("\r\n");
		
		//Nombre o Razón Social
		stb.append("Nombre o Razón Social: "+ Utilitario.obtenerUsuarioBean().getNombreCompleto());
		
		stb.append("\r\n");
		stb.append("\r\n");

		//Datos del archivo con inconsistencias
		stb.append("Datos del archivo con inconsistencias");
		stb.append("\r\n");
		stb.append("\r\n");
		
		//Periodo
		stb.append("Periodo: "+ConstantesFormulario.PERIODO.substring(0, 4)+ConstantesFormulario.PERIODO.substring(4, 6));
		stb.append("\r\n");		
		
		//Registro
		stb.append("Registro: "+codLibro+(codLibro.equals("080400") ? " - RCE" : "- NO DOMICILIADOS"));
		stb.append("\r\n");		
		
		//Nro. de Ticket
		stb.append("Nro. de Ticket: "+numTicket);
		stb.append("\r\n");		
		
		//Fecha y hora de generación de reporte(DD/MM/YYYY, 24 horas)
		stb.append("Fecha y hora de generación: "+FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		stb.append("\r\n");		
		
		//Cantidad de filas validadas
		stb.append("Cantidad de filas validadas: "+contadorCPValidos);
		stb.append("\r\n");	
		
		//Cantidad de inconsistencias
		stb.append("Cantidad de inconsistencias: "+detalle.size());
		stb.append("\r\n");	
		
		stb.append("\r\n");		

		//Cantidad Total de CP de la propuesta | Cantidad Total de CP cargados | Diferencia
		stb.append("Cantidad Total de CP de la propuesta | Cantidad Total de CP cargados | Diferencia");
		stb.append("\r\n");	
		// Differences are supplied by the caller and printed as absolute values: cantProp 10,
		// cantCargado 12 and cantDiferencia -2 print "10 | 12 | 2". A null cantDiferencia throws
		// on unboxing.
		stb.append(cantProp+" | "+cantCargado+ " | "+Math.abs(cantDiferencia));
		stb.append("\r\n");	
		stb.append("\r\n");	
		
		
		//Monto Total de CP de la propuesta | Monto Total de CP cargados | Diferencia
		stb.append("Monto Total de CP de la propuesta | Monto Total de CP cargados | Diferencia");
		stb.append("\r\n");	
		// Amounts are printed with BigDecimal.toString, and a null amount throws
		// NullPointerException.
		stb.append(mtoProp.toString()+" | "+mtoCargado.toString()+ " | "+mtoDiferencia.abs().toString());
		stb.append("\r\n");	
		stb.append("\r\n");	
		
		// compareTo ignores scale, so a difference of 0.00 counts as zero and selects the
		// destination message; any non-zero difference selects the total-acquisitions message.
		if(mtoDiferencia.compareTo(BigDecimal.ZERO) == 0) {
			stb.append("Estimado contribuyente, verifique el destino de sus operaciones");
		} else {
			stb.append("Estimado contribuyente, verifique el total de sus adquisiciones");
		}
		
		stb.append("\r\n");	
		stb.append("\r\n");
		stb.append("A continuación, se muestra el detalle de las inconsistencias.");	

		String EXTENSION_ARCHIVO = archivo.getExtension();
		Integer CANT_CABECERAS = archivo.getCabecera().size();
		Integer CANT_ELEMENTOS = listaIncons.size();
		Integer CANT_CAMPOS = archivo.getListaCampos().size();
		stb.append("\r\n");
		stb.append("\r\n");
		stb.append("1. INCONSISTENCIAS A NIVEL RESUMEN");
		stb.append("\r\n");
		stb.append("\r\n");
		
		for (int i = 0; i < CANT_CABECERAS; i++){
			String elementoCabecera = archivo.getCabecera().get(i); 
			stb.append(elementoCabecera);
			if (i < CANT_CABECERAS-1) {
				stb.append(archivo.getSeparador());
			} else if (i < CANT_CABECERAS) {
				stb.append("\r\n");
			}
		}
		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++)	{
				stbBody.append(BeanUtils.getProperty(listaIncons.get(i), archivo.getListaCampos().get(j)));
				if (j < CANT_CAMPOS-1) {
					stbBody.append(archivo.getSeparador());
				} else if (j < CANT_CAMPOS)	{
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
		
		for (int i = 0; i < CANT_CABECERAS; i++){
			String elementoCabecera = archvioDetal.getCabecera().get(i); 
			stb.append(elementoCabecera);
			if (i < CANT_CABECERAS-1) {
				stb.append(archivo.getSeparador());
			} else if (i < CANT_CABECERAS) {
				stb.append("\r\n");
			}
		}
		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++)	{
				
				if(archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
					stbBody.append(obtenerParametroDescripcFuncional(detalle.get(i).getCod_inconsis()));
				} else if(archvioDetal.getListaCampos().get(j).equals("num_operacion")) {
					stbBody.append(detalle.get(i).getNum_operacion()==null?"":detalle.get(i).getNum_operacion());
				} else if(archvioDetal.getListaCampos().get(j).equals("num_registro")) {
					stbBody.append(detalle.get(i).getNum_registro()==null?"":detalle.get(i).getNum_registro());
				} else if(archvioDetal.getListaCampos().get(j).equals("cod_tipo_cdp")) {
					stbBody.append(detalle.get(i).getCod_tipo_cdp()==null?"":detalle.get(i).getCod_tipo_cdp());
				} else if(archvioDetal.getListaCampos().get(j).equals("num_serie_cdp")) {
					stbBody.append(detalle.get(i).getNum_serie_cdp()==null?"":detalle.get(i).getNum_serie_cdp());
				} else if(archvioDetal.getListaCampos().get(j).equals("num_cdp")) {
					stbBody.append(detalle.get(i).getNum_cdp()==null?"":detalle.get(i).getNum_cdp());
				} else if(archvioDetal.getListaCampos().get(j).equals("fec_emision")) {
					try {
						stbBody.append(detalle.get(i).getFec_emision() == null ? "": Utilitario.convertFechaBD(detalle.get(i).getFec_emision(), "yyyy-MM-dd", "dd/MM/yyyy"));
					}  catch (ParseException e) {
						e.printStackTrace();
					}
				} else if(archvioDetal.getListaCampos().get(j).equals("cod_clase")) {
					stbBody.append(detalle.get(i).getCod_clase()==null?"":(detalle.get(i).getCod_clase().equals("1")?"Rojo":"Ambar"));
				} else if(archvioDetal.getListaCampos().get(j).equals("cod_tipo_doc_ident_proveedor")) {
					stbBody.append(detalle.get(i).getCod_tipo_doc_ident_proveedor()==null?"":detalle.get(i).getCod_tipo_doc_ident_proveedor());
				} else if(archvioDetal.getListaCampos().get(j).equals("num_doc_ident_proveedor")) {
					stbBody.append(detalle.get(i).getNum_doc_ident_proveedor()==null?"":detalle.get(i).getNum_doc_ident_proveedor());
				} else if(archvioDetal.getListaCampos().get(j).equals("nom_razsocial_proveedor")) {
					stbBody.append(detalle.get(i).getNom_razsocial_proveedor()==null?"":detalle.get(i).getNom_razsocial_proveedor());
				} else if(archvioDetal.getListaCampos().get(j).equals("cod_inconsis")) {
					stbBody.append(detalle.get(i).getCod_inconsis()==null?"":detalle.get(i).getCod_inconsis());
				} else if(archvioDetal.getListaCampos().get(j).equals("mto_val_inconsis")) {
					stbBody.append(detalle.get(i).getMto_val_inconsis()==null?"":detalle.get(i).getMto_val_inconsis());
				} else if(archvioDetal.getListaCampos().get(j).equals("num_ticket")) {
					stbBody.append(detalle.get(i).getNum_ticket()==null?"":detalle.get(i).getNum_ticket());
				} else {
					stbBody.append(BeanUtils.getProperty(detalle.get(i), archvioDetal.getListaCampos().get(j)));
				}
				if (j < CANT_CAMPOS-1) {
					stbBody.append(archivo.getSeparador());
				} else if (j < CANT_CAMPOS)	{
					stbBody.append("\r\n");
				}
			}
			stb.append(stbBody.toString());
		}
		
		/** Escribiendo archivo */
		String fileContent = stb.toString();
		
		String fileFullPath = rutaSqlite() + "/files/" + archivo.getTicket() + "/1/";
		File f = new File(fileFullPath.trim());
		if (!f.exists()) {
			f.mkdirs();
		}
		f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
		if (f.exists() && f.isFile()) {
			Boolean alreadyExist = true;
			Integer counter = 0;
			while (alreadyExist) {
				counter++;
				String suffixCounter = " (" + counter + ")";
				if (counter > 0){
					File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
					if (!tentativeFile.exists()) {
						alreadyExist = false;
						f = tentativeFile;
					}
				}
			}
		}
		Files.write(f.toPath(), fileContent.getBytes());
	}
	
	
	/**
	 * generarTxtArchivoImportadoFuncionalLibro
	 */
	public static void generarTxtArchivoImportadoFuncionalLibro(Archivo archivo,List<GenerarReporteInconsistencia> listaIncons, Archivo archvioDetal, List<resumenInconsistencia> listResumenResumen, Integer filaValidadas) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException  {
		/** Escribiendo formato de impresión */
		StringBuilder stb = new StringBuilder();
		// Extension, ticket, file name and detail separator come from archvioDetal, while the
		// summary uses archivo's headers, fields and separator. Summary rows come from
		// listResumenResumen and detail rows from listaIncons, and the file is written directly in
		// the ticket folder.
		String EXTENSION_ARCHIVO = archvioDetal.getExtension();
		
		Integer CANT_CABECERAS = archivo.getCabecera().size();
		Integer CANT_ELEMENTOS = listResumenResumen.size();
		Integer CANT_CAMPOS = archivo.getListaCampos().size();
		
		
	      stb.append("REPORTE DE INCONSISTENCIAS CALCULADAS Y FUNCIONALES DE LA CARGA DIRECTA (CP Y/O DA ELECTRÓNICOS Y/O FÍSICOS) AL MÓDULO DEL REGISTRO DE VENTAS (ANEXO N° 04, N° 06 Y N° 07) Y DE LA GENERACIÓN DE REGISTRO DE VENTAS");
	      stb.append("\r\n");
	      stb.append("\r\n");
	      stb.append("REPORTE DE INCONSISTENCIAS");
	      stb.append("\r\n");
	      stb.append("Datos del contribuyente");
	      
	      stb.append("\r\n");
	      stb.append("Numero de RUC: "+Utilitario.obtenerUsuarioBean().getNumRUC());
	      stb.append("\r\n");
	      stb.append("Nombre o Razón Social: "+Utilitario.obtenerUsuarioBean().getNombreCompleto());
	      stb.append("\r\n");
	      stb.append("\r\n");
	      stb.append("Datos del archivo con inconsistencias");
	      
	      stb.append("\r\n");
	      stb.append("Registro: RVIE");
	      stb.append("\r\n");
	      stb.append("Cantidad de filas validadas: "+filaValidadas);
	      stb.append("\r\n");
	      // The inconsistency count here is the size of listaIncons, the detail list.
	      stb.append("Cantidad de inconsistencias: "+listaIncons.size());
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
		
		for (int i = 0; i < CANT_CABECERAS; i++){
			String elementoCabecera = archivo.getCabecera().get(i); 
			stb.append(elementoCabecera);
			if (i < CANT_CABECERAS-1) {
				stb.append(archivo.getSeparador());
			} else if (i < CANT_CABECERAS) {
				stb.append("\r\n");
			}
		}
		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++)	{
				stbBody.append(BeanUtils.getProperty(listResumenResumen.get(i), archivo.getListaCampos().get(j)));
				if (j < CANT_CAMPOS-1) {
					stbBody.append(archivo.getSeparador());
				} else if (j < CANT_CAMPOS)	{
					stbBody.append("\r\n");
				}
			}
			stb.append(stbBody.toString());
		}
		
		stb.append("\r\n");
		stb.append("\r\n");
		stb.append("2. OBSERVACIONES A NIVEL DETALLE");
		stb.append("\r\n");
		stb.append("\r\n");
		CANT_CABECERAS = archvioDetal.getCabecera().size();
		CANT_ELEMENTOS = listaIncons.size();
		CANT_CAMPOS = archvioDetal.getListaCampos().size();
		
		for (int i = 0; i < CANT_CABECERAS; i++){
			String elementoCabecera = archvioDetal.getCabecera().get(i); 
			stb.append(elementoCabecera);
			if (i < CANT_CABECERAS-1) {
				stb.append(archvioDetal.getSeparador());
			} else if (i < CANT_CABECERAS) {
				stb.append("\r\n");
			}
		}
		
		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++)	{
				
				if(archvioDetal.getListaCampos().get(j).equals("num_ticket"))	{
					// The "num_ticket" column is replaced by the catalog description looked up
					// from cod_tipo_inconsis.
					stbBody.append(obtenerParametroDescripcFuncional(listaIncons.get(i).getCod_tipo_inconsis()));
				} else {
					stbBody.append(BeanUtils.getProperty(listaIncons.get(i), archvioDetal.getListaCampos().get(j)));
				}
				if (j < CANT_CAMPOS-1) {
					stbBody.append(archvioDetal.getSeparador());
				} else if (j < CANT_CAMPOS)	{
					stbBody.append("\r\n");
				}
			}
			stb.append(stbBody.toString());
		}
		
		/** Escribiendo archivo */
		String fileContent = stb.toString();
				
		String fileFullPath = rutaSqlite() + "/files/" + archvioDetal.getTicket() + "/";
		File f = new File(fileFullPath.trim());
		if (!f.exists()) {
			f.mkdirs();
		}
		f = new File(fileFullPath + archvioDetal.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
		if (f.exists() && f.isFile()) {
			Boolean alreadyExist = true;
			Integer counter = 0;
			while (alreadyExist){
				counter++;
				String suffixCounter = " (" + counter + ")";
				if (counter > 0){
					File tentativeFile = new File((fileFullPath + archvioDetal.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
					if (!tentativeFile.exists()) {
						alreadyExist = false;
						f = tentativeFile;
					}
				}
			}
		}
		Files.write(f.toPath(), fileContent.getBytes());
	}
	
	/**
	 * Metodo para generar archivo de texto con cabecera en la carpeta de descargas
	 * @param archivo
	 * @throws IOException
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 * @throws NoSuchMethodException
	 */
	public static void generarTxtDirecto(Archivo archivo) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException  {
		// Writes a header line and one line per element into the download folder, in the platform
		// default charset, with a " (n)" name when the file exists.
		StringBuilder stb = new StringBuilder();
		String EXTENSION_ARCHIVO = archivo.getExtension();
		Integer CANT_CABECERAS = archivo.getCabecera().size();
		Integer CANT_ELEMENTOS = archivo.getListaElementos().size();
		Integer CANT_CAMPOS = archivo.getListaCampos().size();
		
		for (int i = 0; i < CANT_CABECERAS; i++)	{
			String elementoCabecera = archivo.getCabecera().get(i); 
			stb.append(elementoCabecera);
			if (i < CANT_CABECERAS-1) {
				stb.append(archivo.getSeparador());
			} else if (i < CANT_CABECERAS){
				stb.append("\r\n");
			}
		}
		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++){
				
				stbBody.append(BeanUtils.getProperty(archivo.getListaElementos().get(i), archivo.getListaCampos().get(j)));
				if (j < CANT_CAMPOS-1)	{
					stbBody.append(archivo.getSeparador());
				} else if (j < CANT_CAMPOS) {
					stbBody.append("\r\n");
				}
			}
			stb.append(stbBody.toString());
		}
		String fileContent = stb.toString();
		
		String fileFullPath = Util.getRutaPadre() + "/descargas/";
		// validarCarpetaDescarga creates only the last folder level with mkdir; the mkdirs below
		// also creates missing parents.
		validarCarpetaDescarga();
		File f = new File(fileFullPath.trim());
		if (!f.exists()) {
			f.mkdirs();
		}
		f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
		if (f.exists() && f.isFile()) {
			Boolean alreadyExist = true;
			Integer counter = 0;
			while (alreadyExist)	{
				counter++;
				String suffixCounter = " (" + counter + ")";
				if (counter > 0)	{
					// fileFullPath is reused: it starts as the folder and becomes the full
					// candidate file path here, so the write in this branch uses it as is, while
					// the other branch appends the name to the folder.
					fileFullPath = Util.getRutaPadre() + "/descargas/" + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO;
					File tentativeFile = new File(fileFullPath.trim());
					if (!tentativeFile.exists()) {
						alreadyExist = false;
					}
				}
			}
			Files.write(Paths.get(fileFullPath), fileContent.getBytes());
		} else {
			Files.write(Paths.get(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO), fileContent.getBytes());
		}
	}
	
	public static void generarTxtDirectoExportadores(Archivo archivo, String periodo) throws IOException, 
	InvocationTargetException, IllegalAccessException, NoSuchMethodException 
	{
	StringBuilder stb = new StringBuilder();
	String EXTENSION_ARCHIVO = archivo.getExtension();
	
	Integer CANT_CABECERAS = archivo.getCabecera().size();
	Integer CANT_ELEMENTOS = archivo.getListaElementos().size();
	Integer CANT_CAMPOS = archivo.getListaCampos().size();
	
	// Same writer as generarTxtDirecto with a preamble of RUC, name, the given period, source and
	// time before the header row.
	stb.append("REPORTE DE EXPORTADORES");
	stb.append("\r\n\r\n");	
	stb.append("RUC: "+Utilitario.obtenerUsuarioBean().getNumRUC());
	stb.append("\r\n");	
	stb.append("Razon social: "+Utilitario.obtenerUsuarioBean().getNombreCompleto());
	stb.append("\r\n");	
	stb.append("Periodo: "+periodo);
	stb.append("\r\n");	
	stb.append("Fuente: Aduanas");
	stb.append("\r\n");	
	// Uses the YYYYMMDD_GUION converter, not the DDMMYYYY one the inconsistency reports use.
	stb.append("Fecha: "+FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
	stb.append("\r\n");	
	stb.append("\r\n");
	
	for (int i = 0; i < CANT_CABECERAS; i++)	{
		String elementoCabecera = archivo.getCabecera().get(i); 
		stb.append(elementoCabecera);
		if (i < CANT_CABECERAS-1) {
			stb.append(archivo.getSeparador());
		} else if (i < CANT_CABECERAS){
			stb.append("\r\n");
		}
	}
	for (int i = 0; i < CANT_ELEMENTOS; i++){
		StringBuilder stbBody = new StringBuilder();
		
		for (int j = 0; j < CANT_CAMPOS; j++){
			
			stbBody.append(BeanUtils.getProperty(archivo.getListaElementos().get(i), archivo.getListaCampos().get(j)));
			if (j < CANT_CAMPOS-1)	{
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
		while (alreadyExist)	{
			counter++;
			String suffixCounter = " (" + counter + ")";
			if (counter > 0)	{
				fileFullPath = Util.getRutaPadre() + "/descargas/" + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO;
				File tentativeFile = new File(fileFullPath.trim());
				if (!tentativeFile.exists()) {
					alreadyExist = false;
				}
			}
		}
		Files.write(Paths.get(fileFullPath), fileContent.getBytes());
	} else {
		Files.write(Paths.get(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO), fileContent.getBytes());
	}
}
	
	/**
	 * Metodo para generar archivo de texto con el detalle del ticket en la carpeta de descargas
	 * @param archivo
	 * @throws IOException
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 * @throws NoSuchMethodException
	 */
	public static void generarTxtDetalleTicket(Archivo archivo) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException  {
		// Writes a "label : value" line per field for every element, with no header row and no
		// blank line between elements, into the download folder.
		StringBuilder stb = new StringBuilder();
		String EXTENSION_ARCHIVO = archivo.getExtension();
		
		Integer CANT_ELEMENTOS = archivo.getListaElementos().size();
		Integer CANT_CAMPOS = archivo.getListaCampos().size();

		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++){	
				String dato = BeanUtils.getProperty(archivo.getListaElementos().get(i), archivo.getListaCampos().get(j));
				dato = (dato==null?"":dato);
				// The label comes from getListaCampos1 at the same index, so that list must be at
				// least as long as getListaCampos. Labels [Ticket, Estado] with fields [numTicket,
				// estado] and values T1 and OK give "Ticket : T1\r\nEstado : OK\r\n".
				stbBody.append(archivo.getListaCampos1().get(j) + " : " + dato );
				stbBody.append("\r\n");
			}
			stb.append(stbBody.toString());
		}
		
		String fileContent = stb.toString();
		
		String filePath = Util.getRutaPadre() + "/descargas/";
		File rutaDescarga = new File(filePath);
		if (!rutaDescarga.exists()) {
			File directorio = new File(filePath);
			directorio.mkdir();
		}
		String fileFullPath = Util.getRutaPadre() + "/descargas/" + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO;
		validarCarpetaDescarga();
		File f = new File(fileFullPath.trim());
		if (f.exists() && f.isFile()) {
			Boolean alreadyExist = true;
			Integer counter = 0;
			while (alreadyExist)	{
				counter++;
				String suffixCounter = " (" + counter + ")";
				if (counter > 0)	{
					fileFullPath = Util.getRutaPadre() + "/descargas/" + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO;
					File tentativeFile = new File(fileFullPath.trim());
					if (!tentativeFile.exists()) {
						alreadyExist = false;
					}
				}
			}
		}
		// When the suffix search ran, fileFullPath already holds the free candidate path;
		// otherwise it is the original name, which Files.write replaces if it exists.
		Files.write(Paths.get(fileFullPath), fileContent.getBytes());
	}
	
	/**
	 * Metodo para setear cabecera de Excel
	 * @param workbook
	 * @param excelSheet
	 * @param cabecera
	 * @param numeroFila
	 * @return numeroFila
	 * @throws Exception
	 */
	private static int setExcelCabecera(Workbook workbook, Sheet excelSheet, List<String> cabecera, int numeroFila) throws Exception {
		/**
		* Creando fuente de cabecera.
		*/
		numeroFila++;
		Font fuenteCabecera = workbook.createFont();
		fuenteCabecera.setBold(true);
		fuenteCabecera.setColor(IndexedColors.WHITE.getIndex());
		fuenteCabecera.setFontName("Calibri");
		fuenteCabecera.setFontHeightInPoints((short) 11);
		/**
		* Creando formato de Celda.
		*/
		CellStyle estiloCabecera = workbook.createCellStyle();
		estiloCabecera.setFont(fuenteCabecera);
		estiloCabecera.setFillPattern(FillPatternType.SOLID_FOREGROUND);
		// The fill uses indexed palette entry 30 with a solid pattern, behind the white bold
		// Calibri 11 font.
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
			// Cells start at column index 1, leaving column A empty, matching the body cells.
			Cell celdaValor = excelRow.createCell(i + 1);
			celdaValor.setCellStyle(estiloCabecera);
			celdaValor.setCellValue(cabecera.get(i));
		}
		return numeroFila;
	}
	
	/**
	 * Metodo para setear cuerpo de Excel
	 * @param workbook
	 * @param excelSheet
	 * @param listaElementos
	 * @param listaPropiedades
	 * @param numeroFila
	 * @return numeroFila
	 * @throws Exception
	 */
	private static int setExcelCuerpo(Workbook workbook, Sheet excelSheet, List<Object> listaElementos, List<String> listaPropiedades, int numeroFila) throws Exception {
		/**
		* Creando fuente del cuerpo.
		*/
		Font fuenteCuerpo = workbook.createFont();
		fuenteCuerpo.setBold(false);
		fuenteCuerpo.setFontName("Calibri");
		fuenteCuerpo.setFontHeightInPoints((short) 11);
		/**
		* Creando formato de Celda.
		*/
		CellStyle estiloCuerpo = workbook.createCellStyle();
		estiloCuerpo.setFont(fuenteCuerpo);
		estiloCuerpo.setAlignment(HorizontalAlignment.LEFT);
		estiloCuerpo.setVerticalAlignment(VerticalAlignment.CENTER);
		estiloCuerpo.setBorderBottom(BorderStyle.THIN);
		estiloCuerpo.setBorderLeft(BorderStyle.THIN);
		estiloCuerpo.setBorderRight(BorderStyle.THIN);
		estiloCuerpo.setBorderTop(BorderStyle.THIN);
		estiloCuerpo.setWrapText(true);
		
		for (int i = 0; i < listaElementos.size(); i++) {
			numeroFila++;
			// Each element gets the next row index; with an empty list no row is created and the
			// header's row index is returned unchanged.
			Row excelRow = excelSheet.createRow(numeroFila);
			for (int j = 0; j < listaPropiedades.size(); j++) {
				String campo = BeanUtils.getProperty(listaElementos.get(i), listaPropiedades.get(j));
				Cell celdaValor = excelRow.createCell(j + 1);
				celdaValor.setCellStyle(estiloCuerpo);
				// Values are written as text strings, so numbers and dates appear as text cells in
				// the workbook.
				celdaValor.setCellValue(campo);
				// autoSizeColumn runs once per cell, re-measuring the whole column each time.
				excelSheet.autoSizeColumn(j + 1);
			}
		}
		return numeroFila;
	}

	/**
	 * Metodo para descargar archivo por nombre
	 * 
	 * @param periodo
	 * @param numTicket
	 * @param nombre
	 * @throws Exception
	 */
	public static void descargarNombreArchivo(String periodo,String numTicket, String nombre) throws Exception {
		// Copies the file named nombre from the ticket folder of the given period into the
		// download folder, choosing the handling from its extension.
		String rutaSqlite = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RCE", periodo);
		String ruta = rutaSqlite + "/files/" + numTicket + "/";
    	File file = new File(ruta);
        Workbook workbook = null;
        try {
            if (file.exists()) {
                File[] lista = file.listFiles();
                for (File archivo : lista) {
                    String[] cadena = nombre.split("\\.");
                    if (archivo.getName().equals(nombre)) {
                        // The extension is the text after the first dot, so "rep.final.txt" yields
                        // "final" and falls to the default case. A matching name without a dot
                        // throws ArrayIndexOutOfBoundsException, which none of the catches handle.
                        String extension = cadena[1];
                        String fileFullPath = "";
                        /** Para diferenciar Csv, Txt u otra extensión */
                        FileOutputStream fileOutputStream = null;
                        // For xlsx, the workbook from the ticket folder is opened and re-saved
                        // into a temporary file under "files/" of the global period. The bytes
                        // copied to the download folder are read from the ticket-folder file, and
                        // the temporary file is deleted afterwards.
                        fileFullPath = rutaSqlite() + "/files/";
                        switch (extension) {
                            case "xlsx":
                                extension = "xlsx";
                                /** copiando archivo en formato .xlsx */
                                file = new File(fileFullPath+archivo.getName());
                                fileOutputStream = null;
                                fileOutputStream = new FileOutputStream(file);
                                workbook = null;
                                try {
                                	file = new File(ruta+archivo.getName());
                                    workbook = new XSSFWorkbook(file);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                workbook.write(fileOutputStream);
                                fileOutputStream.close();
                                workbook.close();
                                byte[] fileContentExcel = Files.readAllBytes(file.toPath());
                                String fileFullPathDescarga = Util.getRutaPadre() + "/descargas/";
                                validarCarpetaDescarga();
                                Files.write(Paths.get(fileFullPathDescarga + archivo.getName()), fileContentExcel);
                                Files.delete(Paths.get(fileFullPath+archivo.getName()));
                                break;
                            case "zip":
                                extension = "zip";
                                String origenArchivo = ruta+archivo.getName();
        						String destinoArchivo = Util.getRutaPadre() +"/descargas/"+archivo.getName();
        						validarCarpetaDescarga();
        						Path origenPath = Paths.get(origenArchivo);
        						Path destinoPath = Paths.get(destinoArchivo);
        				        // Zip files are copied with REPLACE_EXISTING, so an older download
        				        // of the same name is replaced.
        				        Files.copy(origenPath, destinoPath, StandardCopyOption.REPLACE_EXISTING);
                                break;
                            case "csv"://Archivos carga libro electrónicos
                            case "txt"://Archivos carga libro electrónicos
                                /** copiando archivo en formato .csv y .txt */
                                if (file.exists() && file.isFile()){
                                    Boolean alreadyExist = true;
                                    Integer counter = 0;
                                    while (alreadyExist){
                                        counter++;
                                        String suffixCounter = " (" + counter + ")";
                                        if (counter > 0) {
                                            fileFullPath += archivo.getName();
                                            File tentativeFile = new File(fileFullPath.trim());
                                            if (!tentativeFile.exists()){
                                                alreadyExist = false;
                                            }
                                        }
                                    }
                                }
                                file = new File(ruta+archivo.getName());
            					byte[] fileContent = Files.readAllBytes(file.toPath());
                                fileFullPath = Util.getRutaPadre() + "/descargas/";
                                validarCarpetaDescarga();
                                // Text files are copied byte for byte to the download folder;
                                // Files.write replaces an existing file of the same name.
                                Files.write(Paths.get(fileFullPath + archivo.getName()), fileContent);
                                break;
                            default:
                                System.err.println("Tipo de archivo no soportado");
                                break;
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (InvalidFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
	}

	/**
	 * Saves an HTTP response body into the download folder under nombre. It returns true on
	 * success and false on any exception, including a name without a dot and a null body, which
	 * Retrofit returns for unsuccessful responses. body.bytes() reads the whole body into memory.
	 */
	public static boolean descargarArchivoResponse(Response<ResponseBody> response, String nombre){
        String fileFullPath = Util.getRutaPadre() + "/descargas/";
        validarCarpetaDescarga();
        try {
            // The extension is the text after the first dot; "a.pdf" gives "pdf". It only chooses
            // between a FileOutputStream and Files.write, and both write the same bytes.
            String extension = nombre.split("\\.")[1];
            ResponseBody body = response.body();
            // Rejects names that resolve outside the download folder, such as "../x.pdf", before
            // anything is written.
            Path destino = resolverEnCarpeta(fileFullPath, nombre);
            /** Escribiendo archivo */
            if(extension.equals("pdf")) {
            	File ruta = destino.toFile();
				try (OutputStream out = new FileOutputStream(ruta)) {
					out.write(body.bytes());
				}
            } else {
            	Files.write(destino, body.bytes());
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
	
	/**
	 * Same as the response overload, for a byte array already in memory; a null array fails during
	 * the write and returns false.
	 */
	public static boolean descargarArchivoResponse(byte[] response, String nombre){
        String fileFullPath = Util.getRutaPadre() + "/descargas/";
        validarCarpetaDescarga();
        try {
            String extension = nombre.split("\\.")[1];
            Path destino = resolverEnCarpeta(fileFullPath, nombre);
            /** Escribiendo archivo */
            if(extension.equals("pdf")) {
            	File ruta = destino.toFile();
				try (OutputStream out = new FileOutputStream(ruta)) {
					out.write(response);
				}
            } else {
            	Files.write(destino, response);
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
	
	public static boolean descargarArchivoPersonalizadoResponse(Response<ResponseBody> response, String nombre, String numTicket)  {
		// Target is the ticket folder of the global period, not the download folder; the extension
		// check here ignores case, so "A.PDF" takes the stream branch.
		String fileFullPath = rutaSqlite() + "/files/" + numTicket+"/";
		try {
			String extension = nombre.split("\\.")[1];
			ResponseBody body = response.body();
			// The destination is resolved before the folder is created, which works because
			// resolving only builds a path and does not touch the disk.
			Path destino = resolverEnCarpeta(fileFullPath, nombre);
			/** Escribiendo archivo */
			File file = new File(fileFullPath);
			if(!file.exists()) {
				file.mkdirs();
			}
			if(extension.toLowerCase().equals("pdf")) {
				File ruta = destino.toFile();
				try (OutputStream out = new FileOutputStream(ruta)) {
					out.write(body.bytes());
				}
			} else Files.write(destino, body.bytes());
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
    }
	
	/**
	 * Metodo para copiar un archivo a la carpeta del ticket
	 * 
	 * @param archivo
	 * @param fileExport
	 * @throws Exception
	 */
	public static void copiarArchivo(Archivo archivo, File fileExport) throws Exception {
		// The target path is the ticket folder plus nombreArchivo, and mkdirs creates a directory
		// at that very path when it is missing. Files.copy with REPLACE_EXISTING can replace an
		// empty directory, so the copy then puts the file there with its parents already in place.
		// Failures are only printed.
		String fileFullPath = rutaSqlite() + "/files/" + archivo.getTicket() + "/" + archivo.getNombreArchivo();
		File file = new File(fileFullPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		try {
			Path target = file.toPath();
			Path tempFile = fileExport.toPath();
			Files.copy(tempFile, target,  StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception e) {
			System.out.println("ERRO COPIANDO FILE " + e.getMessage());
		}
	}

	/**
	 * Metodo para escribir un archivo en la carpeta del ticket
	 * 
	 * @param archivo
	 * @param file
	 * @throws Exception
	 */
	public static void copiarArchivo(Archivo archivo, byte[] file) throws Exception  {
		// Writes the bytes directly without creating folders, so the ticket folder of the global
		// period must already exist; an existing file is replaced.
		String fileFullPath = rutaSqlite() + "/files/" + archivo.getTicket() + "/" + archivo.getNombreArchivo();
		Files.write(Paths.get(fileFullPath), file);
	}
	
	public static void copiarArchivoMigrar(String encodedString, String numTicket,String nombreArchivo) throws Exception {
		try {
			// The string's characters are written unchanged as bytes in the platform default
			// charset, under a name checked by resolverEnCarpeta; errors are printed and rethrown.
			String fileFullPath = rutaSqlite() + "/files/" + numTicket+"/";
			File file = new File(fileFullPath);
			if(!file.exists()) {
				file.mkdirs();
			}
			Files.write(resolverEnCarpeta(fileFullPath, nombreArchivo), encodedString.getBytes());
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
	}

	/** Creando la clase para almacenar los datos de cantidad de inconsistencia y su descripción */
	public static class resumenInconsistencia{

		/**
		 * Summary rows are read by BeanUtils through the property names "cantidadObser" and
		 * "descripcionObs", so renaming a getter breaks any header field list that refers to it.
		 */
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

	public static class detalleParametrica{
		
		/**
		 * Detail rows of the parametric report are read by BeanUtils through these property names,
		 * as listed in archvioDetal's field list.
		 */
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
	
	public static String obtenerParametroDescripcFuncional(String codigoObser){
		// Returns the description of the first catalog item whose value equals codigoObser, or ""
		// when there is none or the lookup fails. The whole catalog is fetched on every call, and
		// the report writers call this once per detail row.
		String descripcion = "";
		
		try  {
			List<ComboItem> listaParamet = generalService.obtenerListaParametros( TablasParametria.CATALOGO_DE_OBSERVACIONES_FUNCIONALES_DESCIP_ABRV_MSJ.getTabla());
			// A null codigoObser matches nothing; an item with a null value throws
			// NullPointerException, which the catch turns into "".
			List<String> descrip = listaParamet.stream().filter( item -> item.getValor().equals(codigoObser)).map( dato -> dato.getDescripcion()).collect(Collectors.toList());
			
			if( (descrip != null) & (!descrip.isEmpty())){
				descripcion = descrip.get(0);
			} 
		} catch(Exception e) {
			e.printStackTrace();
		} 
		
		return descripcion;
	}
	
	public static void generarTxtAjustePosterior(Archivo archivo,String rutaSqlite) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException  {
		// Writes body lines only (no header) into "<rutaSqlite>/files/<ticket>/" using the base
		// path the caller passes, encoded as UTF-8, with a " (n)" name when the file exists.
		StringBuilder stb = new StringBuilder();
		String EXTENSION_ARCHIVO = archivo.getExtension();
		Integer CANT_ELEMENTOS = archivo.getListaElementos().size();
		Integer CANT_CAMPOS = archivo.getListaCampos().size();
		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++){
				stbBody.append(BeanUtils.getProperty(archivo.getListaElementos().get(i), archivo.getListaCampos().get(j)));
				if (j < CANT_CAMPOS-1)	{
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
		if (f.exists() && f.isFile())	{
			Boolean alreadyExist = true;
			Integer counter = 0;
			while (alreadyExist)	{
				counter++;
				String suffixCounter = " (" + counter + ")";
				if (counter > 0)	{
					File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
					if (!tentativeFile.exists()) {
						alreadyExist = false;
						f = tentativeFile;
					}
				}
			}
		}
		Files.write(f.toPath(), fileContent.getBytes("UTF-8"));
	}
	
	public static void descargarArchivoPorCMD(Archivo archivo, String query, String periodo) throws Exception  {
		String rutaSQLite = CARPETA_EJECUTABLES + "sqlite3.exe";
		// Type matching is case-sensitive and the zip case expects lowercase "zip", unlike "Csv",
		// "Txt" and "Json"; an unmatched type keeps archivo's current extension.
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
		
		String fileFullPath = Util.getRutaPadre() + File.separator+"descargas"+ File.separator;
		validarCarpetaDescarga();
		
		String rutaRCE = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RCE", periodo);
		// With a ticket, output moves from the download folder to the ticket folder of the given
		// period, and generarTxtAjustePosterior first writes archivo's element list there.
		if(!Util.isNullorEmptyString(archivo.getTicket())) {
			fileFullPath = rutaRCE+ File.separator + "files" + File.separator + archivo.getTicket() + File.separator;
			generarTxtAjustePosterior(archivo,rutaRCE);
		}

		String ruta = fileFullPath + archivo.getNombreArchivo() + "." + archivo.getExtension();
		// Backslashes become forward slashes before the path is placed in the script, for example
		// C:\d\descargas\r.csv becomes C:/d/descargas/r.csv.
		ruta = ruta.replace('\\', '/');
		
		StringBuilder listaQuery = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(ExportarUtil.class.getResourceAsStream("/queryrce.sql")))) {
			while (reader.ready()) {
				String linea = reader.readLine();
				if (linea.contains("output")) {
					linea = linea.replace("#{RUTA_DESCARGA}", "\"" + ruta + "\"");
				}
				if(linea.contains("separator")) {
					// This overload takes the separator from archivo instead of deriving it from
					// the type.
					linea = linea.replace("#{SEPARADOR}", archivo.getSeparador());
				}
				if(linea.startsWith("#{CMD_SQL}")) {
					// The query passes through formatQuery before it replaces the #{CMD_SQL} line.
					linea = formatQuery(query) + ";";
				}				
				listaQuery.append(linea + "\n");
			}
		}
		
		//creando query archivo sql para ejecutar comando
		Files.write(Paths.get(fileFullPath + "queryrce.sql"), listaQuery.toString().getBytes());
		
		// The database is the file "usuariorce.sqlite" inside the RCE folder of the given period,
		// not the path from Util.getRutaBD_Usuario used by the private ejecutarComando.
		String rutaBd = rutaRCE + File.separator + "usuariorce.sqlite"; 
		String rutaQuery = fileFullPath + "queryrce.sql"; 
	
		// The "<" redirect is a shell feature: comando2 runs the line through the system's shell.
		String command = "\"" + rutaSQLite + "\" \"" + rutaBd +"\" < \"" + rutaQuery + "\"";
		
		 try {
			 if (!ExecuteComand.comando2(command)) {
				 throw new IOException("Ocurrio un error al ejecutar query....");
			 }
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
		//Eliminar archivo temporal queryrce.sql
		new File(rutaQuery).delete();
	}
	
	private static String formatQuery(String query) {
		// Wraps the provider name column in double quotes using SQLite's || concatenation, so
		// Alfa, Beta is exported as "Alfa, Beta" and a comma inside it does not split the field
		// for readers that honour quotes. Only the exact, case-sensitive text
		// "prop.NOM_RAZSOCIAL_PROVEEDOR" is replaced.
		return query.replace("prop.NOM_RAZSOCIAL_PROVEEDOR", "'\"' || prop.NOM_RAZSOCIAL_PROVEEDOR || '\"'");
	}
	
	/**
	 * Metodo para descargar archivo de forma directa hacia ruta descargas
	 * 
	 * @param archivo
	 * @throws IOException
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 * @throws NoSuchMethodException
	 */
	public static void exportarTipoCambioTxt(Archivo archivo) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException  {
		// Writes body lines only, always with the extension txt, printing null values as empty
		// fields, into the download folder with a " (n)" name when the file exists.
		StringBuilder stb = new StringBuilder();
		String EXTENSION_ARCHIVO = "txt";
		Integer CANT_ELEMENTOS = archivo.getListaElementos().size();
		Integer CANT_CAMPOS = archivo.getListaCampos().size();

		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++){	
				String dato = BeanUtils.getProperty(archivo.getListaElementos().get(i), archivo.getListaCampos().get(j));
				stbBody.append(dato==null?"":dato);
				if (j < CANT_CAMPOS-1) {
					stbBody.append(archivo.getSeparador());
				} else if (j < CANT_CAMPOS)	{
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
		f = new File(fileFullPath + archivo.getNombreArchivo() + "." + "txt");
		if (f.exists() && f.isFile()) {
			Boolean alreadyExist = true;
			Integer counter = 0;
			while (alreadyExist)	{
				counter++;
				String suffixCounter = " (" + counter + ")";
				if (counter > 0)	{
					fileFullPath = Util.getRutaPadre() + "/descargas/" + archivo.getNombreArchivo() + suffixCounter + "." + "txt";
					File tentativeFile = new File(fileFullPath.trim());
					if (!tentativeFile.exists()) {
						alreadyExist = false;
					}
				}
			}
			Files.write(Paths.get(fileFullPath), fileContent.getBytes());
		} else {
			Files.write(Paths.get(fileFullPath + archivo.getNombreArchivo() + "." + "txt"), fileContent.getBytes());
		}
	}
	
	private static Path resolverEnCarpeta(String carpeta, String nombre) throws IOException {
		// Both paths are made absolute and normalized, so ".." segments are removed before the
		// check. With base C:/d/descargas, "a.pdf" passes, "../x.pdf" becomes C:/d/x.pdf and is
		// rejected, "" or "." equals the base and is rejected, and an absolute name resolves to
		// itself and is rejected. startsWith compares whole path elements, so a sibling such as
		// "descargas2" does not pass.
		Path base = Paths.get(carpeta).toAbsolutePath().normalize();
		Path destino = base.resolve(nombre).normalize();
		if (!destino.startsWith(base) || destino.equals(base)) {
			throw new IOException("Nombre de archivo no valido: " + nombre);
		}
		return destino;
	}
	
	private static void validarCarpetaDescarga() {
		// mkdir creates only the last level, so the folder is made only when its parent already
		// exists; the result is not checked.
		String fileFullPath = Util.getRutaPadre()+"/descargas/";
		File rutaDescarga = new File(fileFullPath);
        if (!rutaDescarga.exists()) {
            File directorio = new File(fileFullPath);
            directorio.mkdir();
        }
	}

	public static void generarTxtAjustePosterior(Archivo archivo) throws IOException, InvocationTargetException, IllegalAccessException, NoSuchMethodException  {
		// Same body-only UTF-8 writer as the two-argument overload, but the folder comes from
		// IntegradorDesktopApp.numRuc and ConstantesFormulario.PERIODO instead of a
		// caller-supplied base.
		StringBuilder stb = new StringBuilder();
		String EXTENSION_ARCHIVO = archivo.getExtension();
		Integer CANT_ELEMENTOS = archivo.getListaElementos().size();
		Integer CANT_CAMPOS = archivo.getListaCampos().size();
		for (int i = 0; i < CANT_ELEMENTOS; i++){
			StringBuilder stbBody = new StringBuilder();
			for (int j = 0; j < CANT_CAMPOS; j++){
				stbBody.append(BeanUtils.getProperty(archivo.getListaElementos().get(i), archivo.getListaCampos().get(j)));
				if (j < CANT_CAMPOS-1)	{
					stbBody.append(archivo.getSeparador());
				} else if (j < CANT_CAMPOS) {
					stbBody.append("\r\n");
				}
			}
			stb.append(stbBody.toString());
		}
		String fileContent = stb.toString();
		String fileFullPath = Util.getRutaBD_ruc(IntegradorDesktopApp.numRuc, "RCE", ConstantesFormulario.PERIODO) + "/files/" + archivo.getTicket() + "/";
		File f = new File(fileFullPath.trim());
		if (!f.exists()) {
			f.mkdirs();
		}
		f = new File(fileFullPath + archivo.getNombreArchivo() + "." + EXTENSION_ARCHIVO);
		if (f.exists() && f.isFile())	{
			Boolean alreadyExist = true;
			Integer counter = 0;
			while (alreadyExist)	{
				counter++;
				String suffixCounter = " (" + counter + ")";
				if (counter > 0)	{
					File tentativeFile = new File((fileFullPath + archivo.getNombreArchivo() + suffixCounter + "." + EXTENSION_ARCHIVO).trim());
					if (!tentativeFile.exists()) {
						alreadyExist = false;
						f = tentativeFile;
					}
				}
			}
		}
		Files.write(f.toPath(), fileContent.getBytes("UTF-8"));
	}
	
	public static void exportarPorServicioLocal(String numTicket, TipoArchivoExportacion tipoArchivo, String nomArchivo, String query, boolean imprimirCabecera, 
			List<String> cabecera, IProcesoMasivoRCEDAO iProcesoMasivoDAO) {
		try {
			// Sends the export request to the local REST service with these parameters. A false
			// status or any exception, including a null nomArchivo or tipoArchivo failing here,
			// sends control to the catch, which records the ticket with process state "11";
			// nothing propagates to the caller.
			Map<String, Object> params = new HashMap<>();
			params.put("numTicket", numTicket);
			params.put("rutaApp", IntegradorDesktopApp.pathApp);
			params.put("separadorCampos", tipoArchivo.separador);
			params.put("codUsuario", Utilitario.obtenerUsuarioBean().getLogin());
			// The file name gets the type's extension, so "rep" with TXT becomes "rep.txt"; the
			// fields are read directly because the enum is nested in this class.
			params.put("nomArchivo", nomArchivo.concat(".").concat(tipoArchivo.extension));
			params.put("query", query);
			params.put("printHeaders", imprimirCabecera);
			params.put("headers", cabecera);
			
			// The request carries the user's RUC, the code "080000" and the period from
			// Utilitario.obtenerPeriodo.
			ResponseData response = ClienteRestLocal.getInstance().exportarQuery(Utilitario.obtenerUsuarioBean().getNumRUC(), "080000", Utilitario.obtenerPeriodo(), params);
			if(!response.isStatus()) {
				LOGGER.warn("<<<<<NO HAY SERVICIO LOCAL>>>>>>>");
				throw new Exception(response.getMsg());
			}
			
		} catch (Exception e) {
			try {
				ProcMasivoRCE procesoMasi =ProcMasivoRCE.builder()
						.num_ruc(Utilitario.obtenerUsuarioBean().getNumRUC())
						.per_peri_tributa(Utilitario.obtenerPeriodo())
						.num_ticket(numTicket)
						.nom_arch_impor((nomArchivo!=null && tipoArchivo!=null?nomArchivo.concat(".").concat(tipoArchivo.extension):""))
						.fec_carg_impor(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"))
						.cod_esta_proceso("11")
						.cod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL())
						.fec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"))
						.build();

				// The update uses ConstantesFormulario.PERIODO, while the record built above uses
				// Utilitario.obtenerPeriodo for its period.
				iProcesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
				LOGGER.error("se finalizo el ticket " + numTicket + " por errores del sistema", e);
			} catch (Exception e1) {
				LOGGER.error("no se pudo finalizar el ticket " + numTicket + " por errores del sistema", e);
			}
		}
	}
	
	public enum TipoArchivoExportacion {
		
		/**
		 * Codes "0" and "1" map to TXT with "|" and CSV with ","; adding a constant makes it
		 * visible to every lookup below.
		 */
		TXT("0", "|", "txt"), CSV("1", ",", "csv");
		
		private String codigo;
		private String separador;
		private String extension;
		
		TipoArchivoExportacion(String codigo, String separador, String extension) {
			this.codigo=codigo;
			this.separador=separador;
			this.extension=extension;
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
			// Extension matching ignores case, so "CSV" returns CSV; an unknown or null extension
			// returns null.
			return Stream.of(values()).filter(t->t.extension.equalsIgnoreCase(extension)).findFirst().orElse(null);
		}
		
		public static TipoArchivoExportacion byCodigo(int codigo) {
			// The int is turned into text before comparing, so 1 returns CSV and 2 returns null.
			return Stream.of(values()).filter(t->t.codigo.equals(String.valueOf(codigo))).findFirst().orElse(null);
		}

		public static TipoArchivoExportacion byCodigo(String codigo) {
			// Exact text match on the code; "01" or null return null.
			return Stream.of(values()).filter(t->t.codigo.equals(codigo)).findFirst().orElse(null);
		}
	}
	
	
}
