package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Parametros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

/**
 * Clase encargada de borrar los datos guardados temporalmente en las carpetas de MIGE asociadas a los contribuyentes y su informacion de usuario (ticket)
 * */
public class VerificaTemporalesThead implements Runnable {

	private static final Logger LOGGER = Logger.getLogger(VerificaTemporalesThead.class);

	private List<String> lineasExcepcion;

	/**
	 * Looks under the application folder for drop.iso files inside data/usuario/RVIE/files and
	 * empties the folder that holds each one. The lines of drop.iso name the files to keep.
	 */
	@Override
	public void run() {

		try {

			LOGGER.debug("Ejecuta proceso para borrar datos temporales");

			// obtenemos la ruta donde se desplego la aplicacion
			if (Parametros.RUTA_APP == null || Parametros.RUTA_APP.length() == 0)
				Parametros.RUTA_APP = Parametros.RUTA_BASE_APP;

			// si la ruta fisica de la aplicacion no es valida ya no se ejecutara el proceso
			if (Parametros.RUTA_APP.length() > 0) {

				LOGGER.debug("RutaApp:" + Parametros.RUTA_APP);

				List<File> ficherosJava = new ArrayList<File>();

				// With a recursive search, only folders that pass the name filter are entered, so
				// any other branch of the tree is never visited.
				buscarFicheros(Parametros.RUTA_APP, "drop.iso", ficherosJava, true);

				if (ficherosJava.size() == 0) {
					LOGGER.debug("No se encontro fichero para borrar.......");
				} else {

					for (int i = 0; i < ficherosJava.size(); i++) {

						// carpeta que alberga el fichero drop.iso
						LOGGER.debug("Carpeta a depurar..:" + ficherosJava.get(i).getParent());

						// obtenemos las excepciones de la carpeta
						lineasExcepcion = cargarArchivo(ficherosJava.get(i));

						// borrar de la carpeta
						if (lineasExcepcion != null)
							borrarDirectorio(ficherosJava.get(i).getParent());

					}

				}
			}

			
				LOGGER.info("Culmina proceso para borrar datos temporales");					

		} catch (Exception e) {
			LOGGER.error(Utilitario.getStackTraceFromException(e));
		}

	}

	/**
	 * Metodo que lee todas las lineas del archivo
	 * @param archivo archivo a leer
	 * @return lineas del archivo, o null si no se pudo leer
	 */
	public List<String> cargarArchivo(File archivo) {
		try {

			return Files.readAllLines(Paths.get(archivo.toURI()));
					
		} catch (IOException e) {
			return null;
		}

	}

	/**
	 * Metodo que permite buscar archivos con un nombre determinado
	 * @param pathInicial ruta desde donde se inicia la busqueda
	 * @param mascara nombre del archivo buscado
	 * @param listaFicheros lista donde se agregan los archivos encontrados
	 * @param busquedaRecursiva indica si se busca en los subdirectorios
	 */
	public void buscarFicheros(String pathInicial, String mascara, List<File> listaFicheros, boolean busquedaRecursiva) {
		File[] ficheros;
		File directorioInicial = new File(pathInicial);

		if (directorioInicial.isDirectory()) {
			// Only entries named like a number, data, usuario, RVIE, files or the mask are kept,
			// so the walk can reach something like
			// data/usuario/<number>/RVIE/<number>/files/<number>.
			ficheros = directorioInicial.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					return esNumero(name) || name.equalsIgnoreCase("data") || name.equalsIgnoreCase("usuario")
							|| name.equalsIgnoreCase("RVIE") || name.equalsIgnoreCase("files")
							|| name.equalsIgnoreCase(mascara);
				}
			});

			for (int i = 0; i < ficheros.length; i++) {
				if (ficheros[i].isDirectory() && busquedaRecursiva) {
					buscarFicheros(ficheros[i].getAbsolutePath(), mascara, listaFicheros, busquedaRecursiva);
				} else {
					// The path checks test for substrings of the full absolute path, so a parent
					// folder whose name contains "data" also counts.
					if (ficheros[i].isFile() && ficheros[i].getName().equalsIgnoreCase(mascara)
							&& ficheros[i].getAbsolutePath().contains("data")
							&& ficheros[i].getAbsolutePath().contains("usuario")
							&& ficheros[i].getAbsolutePath().contains("RVIE")
							&& ficheros[i].getAbsolutePath().contains("files")) {
						listaFicheros.add(ficheros[i]);
					}
				}
			}
		}
	}

	/**
	 * Metodo que verifica si la cadena es un numero
	 * @param cadena texto a evaluar
	 * @return true si la cadena es un numero
	 */
	private boolean esNumero(String cadena) {
		try {
			if (cadena == null || cadena.isEmpty()) {
				return false;
			}

			// Multiplying by zero always gives zero, so this is true exactly when BigDecimal can
			// parse the cleaned text; "(1,5)" becomes "1.5" and is accepted.
			return new BigDecimal(getText(cadena)).multiply(BigDecimal.ZERO).compareTo(BigDecimal.ZERO) == 0;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Metodo que retira los parentesis y cambia las comas por puntos para ser evaluados como si fuera un numero
	 * @param cadena texto a limpiar
	 * @return texto limpio
	 */
	private String getText(String cadena) {
		try {
			cadena = cadena.replaceAll("[()]", "");
			return cadena.replaceAll(",", ".");
		} catch (Exception e) {
			return "0";
		}
	}

	/**
	 * Borra los datos que se encuentre en el directorio y si son excepciones no borraremos
	 * @param direccion ruta del directorio a depurar
	 */
	private void borrarDirectorio(String direccion) {
		File directorio = new File(direccion);

		if (directorio.exists()) {
			if (directorio.isDirectory()) {
				String[] lista = directorio.list();

				for (String archivo : lista) {

					File f = new File(direccion + File.separator + archivo);

					if (f.isDirectory()) {
						borrarDirectorio(f.getAbsolutePath());
						// Subfolders are emptied first, because delete does nothing on a non-empty
						// folder. The exception list is checked only by file name, so a kept file
						// with the same name in a subfolder is also kept, and that subfolder then
						// stays.
						f.delete();
						f.deleteOnExit();
					} else {
						if (!lineasExcepcion.contains(f.getName())) {
							f.delete();
							f.deleteOnExit();
						}
					}
				}
			}
		}
	}

	public static void main(String[] args) {
		new VerificaTemporalesThead().run();
	}
}
