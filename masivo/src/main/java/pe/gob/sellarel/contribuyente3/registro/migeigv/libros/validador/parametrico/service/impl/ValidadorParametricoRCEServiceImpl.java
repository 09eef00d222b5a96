/*
 * Checks an uploaded replacement file's extension, size and 33-character name, then runs a staged
 * parametric validation. The stages clear the per-user SQLite tables, number the text file's rows
 * into diff.txt, split it into chunks, import the rows, validate the chunks, merge the .PAR and
 * .LIB outputs, load the inconsistencies, count them and write the observations report. Progress
 * and cancellation share a queue of tokens: between stages the method polls as many tokens as the
 * matching matrizPorcentaje entry, and the queue running empty mid-stage is read as a user cancel.
 * The SQLite connection keyed by RUC and period is closed, and its database file deleted, on both
 * success and failure.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.service.impl;

import java.io.File;
import java.time.LocalDateTime;
import java.time.Year;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompTxtDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.InconsistDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidacionParametricoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.service.ReporteMasivoService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.service.ValidadorParametricoRCEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.validaciones.ConstantesValidaciones;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

public class ValidadorParametricoRCEServiceImpl implements ValidadorParametricoRCEService {

	private static final Logger LOGGER = Logger.getLogger(ValidadorParametricoRCEServiceImpl.class);

	/**
	 * These three collaborators are created once per service instance and shared by every call on
	 * it.
	 */
	ReporteMasivoService reporteMasivoService = new ReporteMasivoServiceImpl();
	InconsistDAORCEImpl inconsistDAO = new InconsistDAORCEImpl();
	CompTxtDAORCEImpl compTxtDAO = new CompTxtDAORCEImpl();

	@Override
	public String validarArchivoReemplazo(File file, String numRucUser) throws Exception {
		try {
			if (file != null) {

				String fileName = file.getName();
				// Both parts split at the last dot, so "a.b.txt" gives name "a.b" and extension
				// "txt". A name with no dot makes substring(0, -1) throw, and the outer catch
				// turns that into the generic load-error message.
				String nombre = fileName.substring(0, fileName.lastIndexOf("."));
				String extension = fileName.substring(fileName.lastIndexOf(".") + 1);

				// The comparison is exact, so only all-lowercase or all-uppercase extensions pass;
				// "Txt" is rejected.
				if (!(extension.equals("txt") || extension.equals("zip") || extension.equals("TXT") || extension.equals("ZIP"))) {
					return "El archivo debe tener extensión .txt o formato .zip conteniendo un archivo .txt";
				}

				if (file.length() <= 0) {
					return "El tamaño del archivo comprimido en formado .zip debe ser mayor a 0MB";
				}

				// validaNombreArchivo slices fixed positions up to character 33, so this length
				// check must come first to keep those substrings in range.
				if (nombre.length() != 33) {
					return "Error en la estructura del nombre del archivo, verifíquela en https://cpe.sellarel.gob.pe/estructura-de-archivos";
				}

				// Null means every position is valid; otherwise the text names the failing
				// positions and is wrapped in a message.
				String validaNombre = validaNombreArchivo(nombre, "02", numRucUser, extension);
				if (validaNombre != null) {
					if (extension.equals("zip"))
						return "Error en la posición <<MSG>>, favor de corregir".replace("<<MSG>>", validaNombre);
					else
						return "Error en la posición <<MSG>> del nombre del archivo .txt, favor de corregir".replace("<<MSG>>", validaNombre);
				}

				// Validacion adicional para archivo zip
				String ruta = file.getAbsolutePath();
				try {
					if ("zip".equalsIgnoreCase(extension)) {
						// The helper returns a code; codes "1" to "4" map to the messages below,
						// and any other value falls through to the size check.
						String excep = Utilitario.validacionDeMetadataArchivoCarga(ruta);
						if (excep.equals("1")) {
							return "Estimado Contribuyente, solo debe incluir 1 archivo plano dentro del ZIP, favor de corregir";
						} else if (excep.equals("2")) {
							return "El tamaño del archivo zipeado debe ser mayor a 0Kb y menor o igual a 60Mb, si el tamaño es superior proceda a dividir el tamaño del archivo zipeado, de manera que pueda cumplir con el tamaño establecido y así volver a intentar el envío";
						} else if (excep.equals("3")) {
							return "El nombre del archivo TXT no coincide con el nombre del archivo ZIP";
						} else if (excep.equals("4")) {
							return "Se debe incluir un archivo plano dentro del ZIP";
						}
					}
				} catch (Exception e1) {
					// A failure while inspecting the zip is only printed, and validation goes on
					// to the size check.
					e1.printStackTrace();
				}

				if (file.length() >= 6442450944L) {// 6 GB
					return "El tamaño del archivo comprimido en formado .zip debe ser menor o igual a 6GB";
				}
			}
			return "";
		} catch (Exception e) {
			return "ERROR AL CARGAR ARCHIVO " + e;
		}
	}

	@Override
	public String validarArchivoImportacion(File file) throws Exception {
		return null;
	}

	public static void main(String[] args) throws Exception {
		Double cant = Math.ceil(17.62548);
		System.out.println(cant.intValue());
	}

	@Override
	public Map<String, Object> ValidarDatosParametricoReemplazo(Map<String, Object> params, ConcurrentLinkedQueue<String> colaValidacion)
			throws Exception {

		LOGGER.info("====INICIA PROCESO DE VALIDACION PARAMETRICO REEMPLAZO RCE");
		Map<String, Object> response = new HashMap<String, Object>();
		String fileFullPath = params.get("fileFullPath").toString();
		File fileExport = (File) params.get("fileExport");
		String numRuc = params.get("numRuc").toString();
		String periodo = params.get("perTribu").toString();
		String nomRuc = params.get("nomRuc").toString();
		String numTicket = params.get("numTicket").toString();
		Integer[] matrizPorcentaje = (Integer[]) params.get("matrizPorcentaje");
		Integer tipoVal = 2;
		Integer aplicativo = 2;
		KeyUsu keyUsu = new KeyUsu(numRuc, "080000", periodo);
		// This is a static field, so the write is seen by every other user of DBConex in the
		// process.
		DBConex.IS_MASIVO = false;
		DBConex.getInstance().getConexionSire(keyUsu);

		try {
			LOGGER.info("1. Limpia datos..");
			// Per the step log, these two scripts clear the user's database before anything is
			// imported.
			compTxtDAO.ejecutarQueryFile("/sql/rce/importcmptxt2.sql", keyUsu);
			compTxtDAO.ejecutarQueryFile("/sql/rce/importINCONSIST2.sql", keyUsu);

			// Tokens for this first stage and the last are polled without the empty check, since
			// poll on an empty queue just returns null.
			for (int i = 0; i < matrizPorcentaje[0]; i++) {
				colaValidacion.poll();
			}

			// For a zip upload, the extracted text file is in the same folder under the zip's name
			// with .txt, in any case, so it is looked up ignoring case.
			String ruta = fileFullPath + fileExport.getName();

			if (fileExport.getName().toLowerCase().endsWith("zip")) {
				ruta = fileFullPath + fileExport.getName().toLowerCase().replace(".zip", ".txt");
				for (File extraido : new File(fileFullPath).listFiles()) {
					if (extraido.getName().equalsIgnoreCase(new File(ruta).getName())) {
						ruta = extraido.getPath();
					}
				}
			}

			LOGGER.info("2. Enumerar y genera car del archivo.");
			// The returned count is the total number of rows, later used for sizing the chunks and
			// for the error totals.
			Integer totalComprobantesValParam = ArchivoUtil.enumeraFileMigeRCE(new File(ruta), new File(fileFullPath + "diff.txt"), numTicket);

			// If the queue empties before this stage's quota is consumed, the
			// CancellationException reaches the catch below, which cleans up and rethrows it.
			for (int i = 0; i < matrizPorcentaje[1]; i++) {
				if (colaValidacion.isEmpty()) {
					throw new CancellationException("Cancelador por usuario");
				}
				colaValidacion.poll();
			}

			LOGGER.info("3. Corta el archivo.");
			int nFilasCorte;
			// Chunk size grows with the row count: 30,000 rows gives chunks of 5,000, 80,000 gives
			// 10,000 and 200,000 gives 25,000.
			if (totalComprobantesValParam <= 50000)
				nFilasCorte = 5000;
			else if (totalComprobantesValParam <= 100000)
				nFilasCorte = 10000;
			else
				nFilasCorte = 25000;

			// Elsewhere fileFullPath is joined to file names by plain concatenation, so it must
			// end in a separator for those paths to land in the same folder as this one.
			int cantCortes = ArchivoUtil.splitFiles(new File(fileFullPath, "diff.txt"), nFilasCorte);
			LOGGER.info("Se partieron en " + cantCortes + " cada uno de " + nFilasCorte);

			for (int i = 0; i < matrizPorcentaje[2]; i++) {
				if (colaValidacion.isEmpty()) {
					throw new CancellationException("Cancelador por usuario");
				}
				colaValidacion.poll();
			}

			LOGGER.info("4. Importar data a sqlite.");
			// Imports the .car file written by the numbering step, so that step must run first.
			compTxtDAO.insertBatchFile(fileFullPath + "diff.txt" + ".car", keyUsu);

			for (int i = 0; i < matrizPorcentaje[3]; i++) {
				if (colaValidacion.isEmpty()) {
					throw new CancellationException("Cancelador por usuario");
				}
				colaValidacion.poll();
			}

			LOGGER.info("5. ejecuta validaciones parametricas");
			Map<String, Object> list = compTxtDAO.listaDuplicidadPropuestaTXT(keyUsu);
			// Se carga los archivos json
			ValidacionParametricoRCE.cargarJsonValidaciones();
			// The token queue is handed on, so the validation can also consume or check tokens.
			ArchivoUtil.validaParametrico(params, fileFullPath, "diff.txt", 2, cantCortes, list, colaValidacion, keyUsu, tipoVal, aplicativo);

			// union de PAR
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt" + ".PAR", ".PAR", 0);
			// union de LIB
			ArchivoUtil.unionFiles(new File(fileFullPath), "diff.txt" + ".LIB", ".LIB", 0);

			LOGGER.info("6. cargando datos a INCONSIST parametrico");
			inconsistDAO.insertBatchFile(fileFullPath + "diff.txt" + ".PAR", keyUsu); // INSERTAR PARAMETRICO

			for (int i = 0; i < matrizPorcentaje[5]; i++) {
				if (colaValidacion.isEmpty()) {
					throw new CancellationException("Cancelador por usuario");
				}
				colaValidacion.poll();

			}

			LOGGER.info("8. contar datos.");
			Long totIncParam = ArchivoUtil.countFile(fileFullPath + "diff.txt" + ".PAR");
			Long totalComprobantesValidado = ArchivoUtil.countFile(fileFullPath + "diff.txt" + ".LIB");
			// Rows with errors are total rows minus the rows in the .LIB file: 1,000 rows with 940
			// in .LIB gives 60.
			Long totalFilaErrores = (long) totalComprobantesValParam - totalComprobantesValidado;

			for (int i = 0; i < matrizPorcentaje[7]; i++) {
				if (colaValidacion.isEmpty()) {
					throw new CancellationException("Cancelador por usuario");
				}
				colaValidacion.poll();
			}

			LOGGER.info("9. Inicia la generacion de Reporte de Observaciones");

			reporteMasivoService.descargarArchivoReporteObsParametricosReemplazoRCE(keyUsu, fileFullPath, numTicket, totalComprobantesValParam,
					totalComprobantesValidado, totalFilaErrores, totIncParam, nomRuc);

			LocalDateTime datetime2 = LocalDateTime.now();
			LOGGER.info("Hora fin = " + datetime2);

			// STATUS is the string "true" or "false", decided only by whether the .PAR file has
			// any lines.
			if (totIncParam > 0) {
				response.put("STATUS", "false");
				response.put("MSG", "Procesado, CON ERRORES");

				response.put("numFilas", totalComprobantesValParam);
				response.put("numIncFilas", totalComprobantesValParam - totalComprobantesValidado);
				response.put("numInc", totIncParam);

				response.put("rutaReporte", fileFullPath + "/" + "REPORTE_PARAMETRICA.txt");

			} else {
				response.put("MSG", "Procesado, SIN ERRORES");
				response.put("STATUS", "true");
				response.put("numFilas", totalComprobantesValParam);
				response.put("numIncFilas", 0);
				response.put("numInc", 0);
				response.put("rutaReporte", fileFullPath + "/" + "REPORTE_PARAMETRICA.txt");
			}

			// The connection is closed before the database file is deleted, so the file is no
			// longer held open when it is removed.
			DBConex.getInstance().closeConexion(keyUsu);
			// borrar sqlite
			new File(DBConex.obtenerRutaBDSire(numRuc, "080000", periodo)).delete();

			for (int i = 0; i < matrizPorcentaje[8]; i++) {
				colaValidacion.poll();
			}

			LOGGER.info("====PROCESO DE VALIDACION PARAMETRICO REEMPLAZO FINALIZADO");
			return response;
		} catch (Exception e) {
			// The same cleanup runs on any failure, including a cancel, and the original exception
			// is rethrown unchanged.
			DBConex.getInstance().closeConexion(keyUsu);
			new File(DBConex.obtenerRutaBDSire(numRuc, "080000", periodo)).delete();
			throw e;
		}
	}

	@Override
	public Map<String, Object> ValidarDatosParametricoImportacion(Map<String, Object> params) throws Exception {
		return null;
	}

	/**
	 * Splits the name at fixed positions and returns a message naming the 1-based positions of the
	 * first failed field, or null when all fields pass. Characters 28 and 29 are not sliced out;
	 * only the regex at the end checks them.
	 */
	private String validaNombreArchivo(String nombreArchivo, String tipoCarga, String rucUser, String extension) {
		String idenFijo = nombreArchivo.substring(0, 2);
		String rucDeudor = nombreArchivo.substring(2, 13);
		String anio = nombreArchivo.substring(13, 17);
		String mes = nombreArchivo.substring(17, 19);
		String dd = nombreArchivo.substring(19, 21);
		String idenLibro = nombreArchivo.substring(21, 27);
		String indOperaciones = nombreArchivo.substring(29, 30);
		String indRegistros = nombreArchivo.substring(30, 31);
		String indMoneda = nombreArchivo.substring(31, 32);
		String indLibroElec = nombreArchivo.substring(32, 33);

		if (!"LE".equals(idenFijo)) {
			return "'01-02' - 'Identificador fijo LE'";
		}
		if (!rucUser.equals(rucDeudor)) {
			return "'03-13' - ' RUC del deudor tributario que se encuentra en sesión'";
		}

		// A year that is not numeric throws NumberFormatException here, which the caller's catch
		// turns into a message. The year may not be later than the current calendar year.
		int anio2 = Integer.parseInt(anio);
		int year = Year.now().getValue();
		if (anio.equals("0000")) {
			return "'14-17' - 'Año no cumple con el formato'";
		} else if (anio2 > year) {
			return "'14-17' - 'Año no puede ser mayor al vigente'";
		}

		// The month must be one of the values in LISTA_MES_PERIODO.
		if (!ConstantesValidaciones.LISTA_MES_PERIODO.contains(mes))
			return "'18-19' - 'El mes no esta dentro del rango permitido'";

		if (!"00".equals(dd)) {
			return "'20-21' - 'Para el RCE se considera 00'";
		}

		if (!"080400".equals(idenLibro)) {
			return "'22-27' - 'Identificador del libro'";
		}

		if (!"02".equals("02")) {
			return "'28-29' - 'Código de oportunidad de presentación del RCE'";
		}
		// This method returns a fixed-size list backed by the specified array.
		if (!Arrays.asList(new String[] { "0", "1", "2" }).contains(indOperaciones)) {
			return "'30' - 'Indicador de operaciones'";
		}
		if (!Arrays.asList(new String[] { "0", "1" }).contains(indRegistros)) {
			return "'31' - 'Indicador del contenido del libro o registro'";
		}
		if (!Arrays.asList(new String[] { "1", "2" }).contains(indMoneda)) {
			return "'32' - 'Indicador de la moneda utilizada'";
		}
		// For a one-character field, this is true only when the character is "2".
		if (!"2".contains(indLibroElec)) {
			return "'33' - 'Indicador de libro electrónico generado por el MIGE IGV/RVIE'";
		}

		// The regex is built from fields taken from the name itself, so those always match. What
		// it adds is the fixed "02" at characters 28 and 29, plus one character each from the
		// ranges 0-2, 0-1 and 1-2, followed by a final "2".
		if ("zip".equalsIgnoreCase(extension)) {
			// LERRRRRRRRRRRAAAAMMDDLLLLLLCCOIMG.zip
			String regex = "LE" + rucDeudor + anio + mes + "00" + "080400" + "02" + "[0-2]{1}[0-1]{1}[1-2]{1}2";
			if (!nombreArchivo.matches(regex)) {
				return "Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMMDDLLLLLLCCOIMG.zip";
			}
		} else if ("txt".equalsIgnoreCase(extension)) {
			// LERRRRRRRRRRRAAAAMMDDLLLLLLCCOIMG.txt
			String regex = "LE" + rucDeudor + anio + mes + "00" + "080400" + "02" + "[0-2]{1}[0-1]{1}[1-2]{1}2";
			if (!nombreArchivo.matches(regex)) {
				return "Error en el nombre del archivo. Por favor revisar estructura. LERRRRRRRRRRRAAAAMMDDLLLLLLCCOIMG.txt";
			}
		}
		return null;
	}
}
