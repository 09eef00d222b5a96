package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/** Clase para ejecutar comandos en cmd.
 * 
 */
public class ExecuteComand {
	private static final Logger LOGGER = Logger.getLogger(ExecuteComand.class);
	
	/**
	 * Shared static holding the output of the last run. Every execution overwrites it, so
	 * concurrent calls see each other's text.
	 */
	public static String RESPONSE;
	
	/** Método para ejecutar comandos.
	 * @param cmd Es el comando.
	 * @return Devuelve true si la operación finalizó correctamente.
	 * @throws Exception Excepción si hubo un error.
	 */
	public static boolean comando2(String cmd) throws Exception {
		RESPONSE = "";
		LOGGER.info("Comando externo: cmd /C " + cmd);
		System.out.println("Comando externo: cmd /C " + cmd);
	    // The whole command is one argument to cmd /C (quoted) on Windows and to sh -c elsewhere.
	    String[] comands = java.io.File.separatorChar == '/' ? new String[] {"sh", "-c", cmd} : new String[] {"cmd.exe", "/C", "\"" + cmd + "\""};
	    ProcessBuilder pb = new ProcessBuilder(comands);
	    pb.redirectErrorStream(true);
	    Process process = pb.start();
	    
	    InputStream is = process.getInputStream();
	    InputStreamReader isr = new InputStreamReader(is);
	    BufferedReader br = new BufferedReader(isr);
	    String line;
	    while ((line = br.readLine()) != null) {
	    	RESPONSE += line;
	    }

	    int exitVal = process.waitFor();
	    if (exitVal == 0) {
	    	LOGGER.info("Comando externo ejecutado correctamente: cmd /C " + cmd);
	    	return true;
	    } else {
	    	LOGGER.info("Comando externo error: cmd /C " + cmd);
	    	LOGGER.info("Error comando: "+RESPONSE);
	    	return false;
	    }
	} 
	
	/**
	 * @param rutaBd Es la ruta de la Base de Datos.
	 * @param rutaQuery Es la ruta del query.
	 * @param rutaProgramaSQLite Es la ruta del programa externo.
	 * @return true si la operación concluyo correctamente.
	 * @throws Exception Excepción si hay un error.
	 */
	public static boolean ejecutarComando_RVIE_RCE(String rutaBd,String rutaQuery, String rutaProgramaSQLite) throws Exception {
		ProcessBuilder pb = new ProcessBuilder(rutaProgramaSQLite, rutaBd);
		// The query file is fed through standard input, like "sqlite3 db < query". The file must
		// exist when start() is called.
		pb.redirectInput(new File(rutaQuery));
		
		boolean repuesta = ejecutarProceso(pb, rutaQuery);
		if(!repuesta) {
			throw new Exception("ocurrio error."+RESPONSE);
		}
		return repuesta;
	}
	
	private static boolean ejecutarProceso(ProcessBuilder pb, String rutaEntrada) throws Exception {
		RESPONSE = "";
		// This text is used only for logging. The real arguments come from pb.command().
		String descripcion = String.join(" ", pb.command()) + " < " + rutaEntrada;
		LOGGER.info("Comando externo: " + descripcion);
		pb.redirectErrorStream(true);
		Process process = pb.start();
		StringBuilder salida = new StringBuilder();
		// The output is drained fully before waitFor, so the process cannot stall writing to a
		// full pipe.
		try (BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
			String line;
			while ((line = br.readLine()) != null) {
				salida.append(line);
			}
		}
		RESPONSE = salida.toString();
		int exitVal = process.waitFor();
		if (exitVal == 0) {
			LOGGER.info("Comando externo ejecutado correctamente: " + descripcion);
			return true;
		}
		LOGGER.info("Comando externo error: " + descripcion);
		LOGGER.info("Error comando: " + RESPONSE);
		return false;
	}

}
