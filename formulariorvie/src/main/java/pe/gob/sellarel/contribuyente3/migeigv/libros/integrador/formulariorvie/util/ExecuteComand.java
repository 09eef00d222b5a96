/*
 * Runs external commands and collects their output. comando2 starts one shell command line, merges
 * its error stream into its output, saves the text in the static fields RESPONSE and
 * commandOutput, and reports whether the exit code was 0. comando starts a process through
 * Runtime.exec and can wait for it, and the leer* helpers read a process stream into one string.
 * The static result fields are shared by every call, so overlapping calls from several threads
 * overwrite each other's output.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ExecuteComand {

	private static final Logger LOGGER = Logger.getLogger(ExecuteComand.class);
	
	/**
	 * Each comando2 call replaces both fields, so a result must be read before another command
	 * runs.
	 */
	public static String RESPONSE;
	public static List<String> commandOutput;
	/**
	 * Runs comando2 on a fixed sample command line and prints the captured output.
	 */
	public static void main(String[] args) throws IOException {
		
		String cad = "cmd /c d:/Program Files (x86)/Cliente MIGE/data/usuario/sqlite3.exe D:/data/usuario/20000000001/RVIE/202301/usuario.sqlite<D:/MIGE/poc_sqlite/import/importventas.sql";
		
		String cad2 = " /migeigv/data/140000/sqlite3.exe "  
				+ "\"D:\\Program Files (x86)\\Cliente MIGE\\SetClienteMige\\data\\usuario\\20000000001\\RVIE\\202301\\usuario.sqlite\" "
				+ "< "
				+ "\"D:\\Program Files (x86)\\Cliente MIGE\\SetClienteMige\\data\\usuario\\20000000001\\RVIE\\202301\\files\\20230700000093\\query.sql\"";
	
		comando2(cad2);
		System.out.println("ddd " + RESPONSE);
	}
	
	public static boolean comando2(String cmd) throws IOException {
		RESPONSE = "";
		LOGGER.info("Comando externo: cmd /C " + cmd);
		// The command is one shell line (quotes, "<" redirection): cmd.exe /C on Windows, sh -c elsewhere.
		String comands[] = java.io.File.separatorChar == '/' ? new String[]{"sh", "-c", cmd} : new String[]{
				"cmd.exe", "/C" , "\"" + cmd + "\""
		};
		
		ProcessBuilder pb = new ProcessBuilder(comands);
	    // Merging the error stream into the output puts error text into RESPONSE and commandOutput
	    // too, and only one stream has to be read.
	    pb.redirectErrorStream(true);
	    Process process = pb.start();
	    InputStream is = process.getInputStream();
	    InputStreamReader isr = new InputStreamReader(is);
	    BufferedReader br = new BufferedReader(isr);
	    String line;
	    
	    commandOutput = new ArrayList<String>();
	    // RESPONSE joins the lines with no separator, while commandOutput keeps one entry per
	    // line.
	    while ((line = br.readLine()) != null) {
	    	RESPONSE += line;
	    	commandOutput.add(line);
	    }

	    try {
			// waitFor is reached only after the output stream ends. An interrupt returns false
			// without stopping the process.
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
	    	return false;
	    }
	    
	}
	
	/**
	 * With espera false the process is returned at once and its streams are not read here. An
	 * IOException from exec is printed, and null is returned.
	 */
	public static Process comando(String cmd, boolean espera) throws IOException {
		System.out.println(cmd);
		Process proceso = null;
		try {
			proceso = Runtime.getRuntime().exec(cmd);

			if (espera) {
				try {
					// Its output and errors are read while it runs, so the command cannot block on a
					// full pipe while we wait for it.
					Process p = proceso;
					new Thread(() -> leerLogError(p)).start();
					leerLogSalida(proceso);
					proceso.waitFor();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return proceso;
	}
	
	public static String leerLogSalida(Process p) {
		return leerBufer(salidaComando(p));
	}

	public static String leerLogError(Process p) {
		return leerBufer(errorComando(p));
	}
	
	private static BufferedReader salidaComando(Process p) {
		return new BufferedReader(new InputStreamReader(p.getInputStream()));
	}

	private static BufferedReader errorComando(Process p) {
		return new BufferedReader(new InputStreamReader(p.getErrorStream()));
	}
	
	/**
	 * Each line is stored as " line \n". A read error ends the loop silently and returns the text
	 * read so far.
	 */
	private static String leerBufer(BufferedReader b) {
		String salida = "";
		String linea = "";
		try {
			while ((linea = b.readLine()) != null)
				salida += String.format(" %s \n", linea);
			
		} catch (IOException e) {
		}
		return salida;
	}

}
