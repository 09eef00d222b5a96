package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ejecuta comandos de tipo consola dentro de un sistema operativo.
 */
public class ExecuteComand {

	private static final Logger LOGGER = LoggerFactory.getLogger(ExecuteComand.class);
	/**
	 * Holds the output of the latest comando2 call. Every call resets it, so read it before the
	 * next call.
	 */
	public static String RESPONSE;

	public static boolean comando2(String cmd) throws IOException {

		RESPONSE = "";
		LOGGER.info("Comando externo: cmd /C " + cmd);

		// The command is handed as a single argument to cmd.exe /C (quoted) on Windows and to sh -c
		// elsewhere.
		String[] comands = java.io.File.separatorChar == '/' ? new String[] {"sh", "-c", cmd} : new String[] { "cmd.exe", "/C", "\"" + cmd + "\"" };

		ProcessBuilder pb = new ProcessBuilder(comands);
		// Merging stderr into stdout lets one reader drain both streams, and error text also ends
		// up in RESPONSE.
		pb.redirectErrorStream(true);

		Process process = pb.start();

		// el flujo de entrada de procesos proporciona acceso a la salida del proceso
		InputStream is = process.getInputStream();
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(isr);
		String line;
		// Lines are concatenated with no separator. The output is fully read before waitFor, so
		// the child process is not left blocked on a full pipe.
		while ((line = br.readLine()) != null) {
			RESPONSE += line;
		}

		try {

			// Returns true only for exit code 0. A non-zero exit or an interrupt both yield false.
			int exitVal = process.waitFor();

			if (exitVal == 0) {
				LOGGER.info("Comando externo ejecutado correctamente: cmd /C " + cmd);
				return true;
			}
			LOGGER.info("Comando externo error: cmd /C " + cmd);
			LOGGER.info("Error comando: " + RESPONSE);
			return false;
		} catch (InterruptedException e) {
			e.printStackTrace(System.err);
		}

		return false;
	}

}
