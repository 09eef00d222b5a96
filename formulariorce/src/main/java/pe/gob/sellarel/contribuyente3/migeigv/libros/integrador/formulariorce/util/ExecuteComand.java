package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * <p>
 * Ejecuci&oacute;n de comandos del sistema operativo
 * </p>
 */
public class ExecuteComand {

	private static final Logger LOGGER = Logger.getLogger(ExecuteComand.class);

	/**
	 * Shared static state. It holds the output of the most recent comando2 call and is overwritten
	 * by each new call.
	 */
	public static String RESPONSE;
	public static List<String> commandOutput;

	/**
	 * <p>
	 * Ejecuci&oacute;n de comandos del sistema operativo mediante cmd.exe
	 * </p>
	 * 
	 * @param cmd
	 * @return true si el comando termin&oacute; con c&oacute;digo 0
	 * @throws IOException
	 */
	public static boolean comando2(String cmd) throws IOException {
		RESPONSE = "";
		LOGGER.info("Comando externo: cmd /C " + cmd);

		// The whole command is one argument to cmd /C (quoted) on Windows and to sh -c elsewhere.
		String[] comands = java.io.File.separatorChar == '/' ? new String[] {"sh", "-c", cmd} : new String[] { "cmd.exe", "/C", "\"" + cmd + "\"" };

		ProcessBuilder pb = new ProcessBuilder(comands);
		// Merges stderr into stdout, so one read loop drains both streams and the process cannot
		// stall on a full error pipe.
		pb.redirectErrorStream(true);

		Process process = pb.start();

		InputStream is = process.getInputStream();
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(isr);
		String line;
		commandOutput = new ArrayList<String>();
		// Output is read to the end before waitFor, so the process never blocks writing to a full
		// pipe. RESPONSE joins the lines with no separator, while commandOutput keeps them apart.
		while ((line = br.readLine()) != null) {
			RESPONSE += line;
			commandOutput.add(line);
		}

		try {
			int exitVal = process.waitFor();

			if (exitVal == 0) {
				LOGGER.info("Comando externo ejecutado correctamente: cmd /C " + cmd);
				return true;
			} else {
				LOGGER.info("Comando externo error: cmd /C " + cmd);
				LOGGER.info("Error comando: " + RESPONSE);
				return false;
			}
		} catch (InterruptedException e) {
			e.printStackTrace(System.err);
		}

		return false;
	}

	/**
	 * <p>
	 * Ejecuci&oacute;n de comandos del sistema operativo
	 * </p>
	 * 
	 * @param cmd
	 * @param espera
	 * @return process
	 * @throws IOException
	 */
	public static Process comando(String cmd, boolean espera) throws IOException {
		System.out.println(cmd);
		// El objeto process representara la ejecucion del proceso
		Process proceso = null;

		// Verificamos que se pudo ejecutar el comando, porque el SO quizas no lo
		// reconoce
		try {
			// Runtime.exec(String) splits cmd on whitespace and uses no shell, so shell built-ins
			// and quoted arguments containing spaces are not handled. If exec throws, the
			// exception is printed and rethrown to the caller.
			proceso = Runtime.getRuntime().exec(cmd);

			if (espera) {
				try {
					// Its output and errors are read while it runs, so the command cannot block on a
					// full pipe while we wait for it.
					Process p = proceso;
					new Thread(() -> leerLogError(p)).start();
					leerLogSalida(proceso);
					// esperamos a que termine de ejecutarse el comando en el SO
					proceso.waitFor();
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

		// el proceso devuelto se usara para hacer el log del comando ejecutado (con espera, su salida
		// ya fue leida)
		return proceso;
	}

	/**
	 * <p>
	 * Obtiene la salida generada del comando ejecutado
	 * </p>
	 * 
	 * @param p
	 *            Proceso previamente ejecutado
	 * @return Resultado de la salida est&aacute;ndar del comando
	 */
	public static String leerLogSalida(Process p) {
		// Blocks until the command closes its standard output.
		return leerBufer(salidaComando(p));
	}

	/**
	 * <p>
	 * Obtiene la salida de Error generada del comando ejecutado
	 * </p>
	 * 
	 * @param p
	 *            Proceso previamente ejecutado
	 * @return Resultado de la salida de Error del comando
	 */
	public static String leerLogError(Process p) {
		return leerBufer(errorComando(p));
	}

	/**
	 * Devuelve la salida generada por el comando ejecutado
	 * 
	 * @param p
	 * @return
	 */
	private static BufferedReader salidaComando(Process p) {
		/*
		 * Al ejecutar el comando desde java, este genera dos flujos hacia el SO uno de
		 * entrada y otro de salida, por eso el SO ve el resultado de la ejecucion como
		 * una entrada de datos y no como una salida de datos desde java
		 */
		return new BufferedReader(new InputStreamReader(p.getInputStream()));
	}

	/**
	 * Devuelve la salida de error generada por el comando ejecutado
	 * 
	 * @param p
	 * @return
	 */
	private static BufferedReader errorComando(Process p) {
		return new BufferedReader(new InputStreamReader(p.getErrorStream()));
	}

	/**
	 * Lee el bufer generado por el comando ejecutado
	 * 
	 * @param b
	 *            Todo lo que se nos dio de la ejecucion del comando
	 * @return la salida obtenida como String
	 */
	private static String leerBufer(BufferedReader b) {
		// Each line is returned as " line \n", e.g. "ok" becomes " ok \n". An IOException ends the
		// reading and returns what was read up to that point.
		String salida = "";
		String linea = "";
		try {
			while ((linea = b.readLine()) != null)
				salida += String.format(" %s \n", linea);
		} catch (IOException ex) {
		}
		return salida;
	}
}
