package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

public class ComandCMD {
	private static final Logger LOGGER = Logger.getLogger(ComandCMD.class);

	
	/** Llama al programa externo appMigeC con el comando y sus parametros.
	 * @param rutaCarpetaPrograma Es la carpeta donde se encuentra el programa appMigeC.
	 * @param comando Es el comando que debe ser ejecutado
	 * @param params Son los parametros dependiendo del comando.
	 * @return Devuelve verdadero si la operación concluyo correctamente.
	 * @throws Exception Devuelve excepción si hubo un error.
	 */
	public static boolean ejecutarCMDAppMige(String rutaCarpetaPrograma, String comando, String[] params) throws Exception{
		
		// The folder path is concatenated directly, so rutaCarpetaPrograma must already end with a
		// path separator.
		String rutaPrograma = rutaCarpetaPrograma + "appMigeC.exe";
		
		/* Cada parametro se pasa como un argumento independiente. */
		List<String> command = new ArrayList<String>();
		command.add(rutaPrograma);
		if (comando != null && !comando.trim().isEmpty()) {
			// The command is split on whitespace into separate arguments. A null or blank command
			// adds no arguments, so params follow the executable directly.
			command.addAll(Arrays.asList(comando.trim().split("\\s+")));
		}
		// params must not be null, because the for-each loop would throw NullPointerException.
		// Each element is passed as one argument, even if it contains spaces.
		for (String string : params) {
			command.add(string);
		}
		
		boolean repuesta = ejecutarProceso(command);
		if(!repuesta) {
			// The message carries the process output captured in the shared
			// ExecuteComand.RESPONSE.
			throw new Exception("ocurrio error."+ExecuteComand.RESPONSE);
		}
		return repuesta;
	}
	
	private static boolean ejecutarProceso(List<String> command) throws Exception {
		// Clears the shared output first, so a failure never reports text left by an earlier run.
		ExecuteComand.RESPONSE = "";
		String descripcion = String.join(" ", command);
		LOGGER.info("Comando externo: " + descripcion);
		ProcessBuilder pb = new ProcessBuilder(command);
		// Stderr is merged into stdout so one reader drains everything. Reading to the end before
		// waitFor keeps the child from blocking on a full pipe.
		pb.redirectErrorStream(true);
		Process process = pb.start();
		StringBuilder salida = new StringBuilder();
		try (BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
			String line;
			while ((line = br.readLine()) != null) {
				// Lines are joined with no separator, so RESPONSE is one unbroken string.
				salida.append(line);
			}
		}
		ExecuteComand.RESPONSE = salida.toString();
		int exitVal = process.waitFor();
		if (exitVal == 0) {
			LOGGER.info("Comando externo ejecutado correctamente: " + descripcion);
			return true;
		}
		LOGGER.info("Comando externo error: " + descripcion);
		LOGGER.info("Error comando: " + ExecuteComand.RESPONSE);
		return false;
	}
	
	/** Carga archivo por Comando CMD.
	 * @param rutaCarpetaPrograma Es la carpeta donde se encuentra el programa sqlite3.
	 * @param rutaArchivo Es la ruta completa del archivo de carga.
	 * @param keyUsu Es atributos donde se encuentra con info. del número de Ruc, código de libro y periodo tributario del usuario.
	 * @param tabla Es el nombre de la tabla donde se cargara.
	 * @param archivoQuery Es la ruta del recurso con el query que contiene comandos para realizar la carga a la tabla.
	 * @param type Es el modo de carga (por ejemplo csv).
	 * @throws Exception Exception Excepción si hubo un error.
	 */
	public static void cargarArchivoPorCMD(String rutaCarpetaPrograma, String rutaArchivo,KeyUsu keyUsu,String tabla, String archivoQuery, String type) throws Exception {
		String rutaBD = DBConex.obtenerRutaBDSire(keyUsu.getNumRuc(),keyUsu.getCodLibro(),keyUsu.getPerTribu());
		String rutaProgramaSQLite = rutaCarpetaPrograma+"sqlite3.exe";
		// With no resource given, the bundled /sql/import.sql script is used.
		String archivoQueryCarga  = archivoQuery == null?"/sql/import.sql" :archivoQuery;
		
		LOGGER.info("Ruta_SQLite -> "+rutaProgramaSQLite);
		
		// Backslashes become forward slashes, e.g. C:\datos\a.txt becomes C:/datos/a.txt, before
		// the path is quoted into the import line.
		String ruta = rutaArchivo.replaceAll("\\\\", "/");		
		
		StringBuilder listaQuery = new StringBuilder();
		
		
		try (BufferedReader reader = new BufferedReader(new InputStreamReader( ComandCMD.class.getResourceAsStream(archivoQueryCarga)))){
			while(reader.ready()) {
				String linea = reader.readLine();
				/**
				 * Filtro delimitador delimitador RVIE
				 * */
				if (type.equals("csv")) {
					// For csv, every template line containing "separator" is dropped.
					if(linea.contains("separator")) {
						continue;
					}else if(linea.contains("mode")) {
						linea = linea.replace("#{TYPE}", type);
					}
				}else if (!type.equals("") && linea.contains("mode")) {
					linea = linea.replace("#{TYPE}", type);
				}
				if(linea.contains("import")) {
					linea = linea.replace("#{RUTA_CARGA}", "\""+ruta+"\"")
							.replace("#{TABLA}", tabla);
				}
				
				listaQuery.append(linea+"\n");
			}
		}
		String dataFolder = new File(rutaArchivo).getParent();
		// query.sql is written beside the data file and overwritten on each call, using the
		// platform default charset.
		Files.write(Paths.get(dataFolder+"/query.sql"), listaQuery.toString().getBytes());
		
		ExecuteComand.ejecutarComando_RVIE_RCE(rutaBD, dataFolder+"/query.sql", rutaProgramaSQLite);
	}
	
}
