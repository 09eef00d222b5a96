/*
 * Writes REPORTE_PARAMETRICA.txt into a ticket's working directory for an RVIE or RCE book. Each
 * method first loads an error-code-to-description map and writes a header with taxpayer data, the
 * period and the caller's row counts. It then adds per-code totals from InconsistDAO. Detail lines
 * are built from pipe-delimited diff files in the same directory. Text builds up in a
 * StringBuilder that is written out after the header and then every 50000 detail lines.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.service.impl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.Map.Entry;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.InconsistDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.ParametroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.InconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.ParametroDaoImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.service.ReporteMasivoService;

import persistence.api.sqlite.model.KeyUsu;

public class ReporteMasivoServiceImpl implements ReporteMasivoService {

	/**
	 * Both DAOs are created per service instance and shared by the two report methods.
	 */
	private ParametroDAO parametroDAO = new ParametroDaoImpl();
	private InconsistDAO inconsistDAO = new InconsistDAOImpl();
	
	@Override
	public void descargarArchivoReporteObsParametricosReemplazoRVIE(KeyUsu keyUsu, String fileFullPath,
			String numTicket, int filas, int filasValidas, int filasErr, int cantErrores, String nomRuc) throws Exception {
		// FileOutputStream opens this path without append, so an existing report in the directory
		// is replaced.
		String rutaParametrico = fileFullPath + "/REPORTE_PARAMETRICA.txt";

		try {
			// A code missing from this map is looked up as null, and the report then shows the
			// text "null" as its description.
			Map<String, String> parametricos = parametroDAO.obtenerDescripParametricos(keyUsu, "5008");

			StringBuilder sb = new StringBuilder();
			OutputStream out = new FileOutputStream(new File(rutaParametrico));

			/**
			 * HEAD
			 */
			sb.append("REPORTE DE INCONSISTENCIAS PARAMÉTRICAS").append("\n");
			sb.append("Datos del contribuyente").append("\n");
			sb.append("Número de RUC        : ").append(keyUsu.getNumRuc()).append("\n");
			sb.append("Nombre o Razón Social: ").append(nomRuc).append("\n");
			sb.append("\n");
			sb.append("Datos del archivo con inconsistencias").append("\n");
			// getPerTribu needs at least six characters; "202403" prints as "2024/03", and a
			// shorter value throws StringIndexOutOfBoundsException.
			sb.append("Periodo                        : ")
					.append(keyUsu.getPerTribu().substring(0, 4))
					.append("/")
					.append(keyUsu.getPerTribu().substring(4, 6))
					.append("\n");
			sb.append("Registro                       : ").append(keyUsu.getCodLibro()).append(" - RVIE\n");
			sb.append("Nombre del archivo validado    : ").append(numTicket).append(".zip").append("\n");
			// HH gives a 24-hour hour and a appends the locale's AM/PM marker after it.
			sb.append("Fecha y hora de generación     : ")
					.append(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss a")))
					.append("\n");
			sb.append(" Cantidad de filas procesadas  : ").append(filas).append("\n");
			sb.append(" Cantidad de filas válidas     : ").append(filasValidas).append("\n");
			sb.append(" Cantidad de filas no válidas  : ").append(filasErr).append("\n");
			sb.append(" Cantidad de inconsistencias   : ").append(cantErrores).append("\n");
			sb.append("\n");
			sb.append("Estimado Contribuyente, se muestran algunas inconsistencias que presenta su archivo.")
					.append("\n");
			sb.append("\n");
			sb.append("1. INCONSISTENCIAS A NIVEL RESUMEN").append("\n");
			sb.append("CANTIDAD|DESCRIPCIÓN").append("\n");

			// Totals per error code; each entry is printed as count|description in the map's
			// iteration order.
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "1");
			if (resumen.size() > 0) {
				for (Entry<String, Integer> entry : resumen.entrySet()) {
					sb.append(entry.getValue()).append("|").append(parametricos.get(entry.getKey())).append("\n");
				}
			}

			sb.append("\n");
			sb.append("\n");

			sb.append("2. INCONSISTENCIAS A NIVEL DETALLE").append("\n");
			sb.append("NÚMERO DE OPERACIÓN|CAMPO DEL REGISTRO|DATOS COMPROBANTE|CÓDIGO DE ERROR|DESCRIPCIÓN\n");

			// getBytes uses the platform default charset, so how the accented header text is
			// encoded depends on the JVM. The builder is then replaced so that it holds only
			// detail lines.
			out.write(sb.toString().getBytes());
			sb = new StringBuilder();

			/**
			 * PARAMETRICA
			 */
			int i = 1;

			// diff.txt.PAR must exist, or a FileNotFoundException reaches the outer catch and is
			// rethrown.
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream(fileFullPath + "/diff.txt.PAR")))) {
				String[] campos;
				while (reader.ready()) {
					campos = reader.readLine().split("\\|");

					// split("\\|") drops trailing empty fields, so a line needs at least 11
					// non-trailing fields or it throws ArrayIndexOutOfBoundsException. Output is
					// field9|field10|field4_field5_field6|code(field3)|description.
					sb.append(campos[9]).append("|").append(campos[10]).append("|").append(campos[4]).append("_")
							.append(campos[5]).append("_").append(campos[6]).append("|").append(campos[3]).append("|")
							.append(parametricos.get(campos[3])).append("\n");

					// Bounds memory. At i=50000 the first 50000 lines are written, and at i=100000
					// the next 50000.
					if (i % 50000 == 0) {
						out.write(sb.toString().getBytes());
						sb = new StringBuilder();
					}

					i++;
				}
			}

			// The counter restarts, so up to 49999 lines from the PAR file still in sb are written
			// with the first flush of the .999 file.
			i = 1;

			/**
			 * NUMERICA
			 */
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream(fileFullPath + "/diff.txt.999")))) {
				String[] campos;
				while (reader.ready()) {
					campos = reader.readLine().split("\\|");

					sb.append(campos[9]).append("|").append(campos[10]).append("|").append(campos[4]).append("_")
							.append(campos[5]).append("_").append(campos[6]).append("|").append(campos[3]).append("|")
							.append(parametricos.get(campos[3])).append("\n");

					if (i % 50000 == 0) {
						out.write(sb.toString().getBytes());
						sb = new StringBuilder();
					}

					i++;
				}
			}

			// Writes the last block of fewer than 50000 lines, or all detail when the total never
			// reaches a multiple of 50000.
			if (sb.length() > 0) {
				out.write(sb.toString().getBytes());
			}

			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			// The original exception is rethrown after printing, so callers see the same checked
			// type.
			throw e;
		}
	}

	@Override
	public void descargarArchivoReporteObsParametricosReemplazoRCE(KeyUsu keyUsu, String fileFullPath,
			String numTicket, int filas, Long filasValidas, Long filasErr, Long cantErrores, String nomRuc) {
		// Uses the same file name as the RVIE report, so both write to one path within a
		// directory.
		String rutaParametrico = fileFullPath + "/REPORTE_PARAMETRICA.txt";

		try {
			// RCE descriptions come from a separate DAO query, using the same "5008" argument.
			Map<String, String> parametricos = parametroDAO.obtenerDescripParametricosRCE(keyUsu, "5008");

			StringBuilder sb = new StringBuilder();
			OutputStream out = new FileOutputStream(new File(rutaParametrico));

			/**
			 * HEAD
			 */
			sb.append("REPORTE DE INCONSISTENCIAS PARAMÉTRICAS").append("\n");
			sb.append("Datos del contribuyente").append("\n");
			sb.append("Número de RUC        : ").append(keyUsu.getNumRuc()).append("\n");
			sb.append("Nombre o Razón Social: ").append(nomRuc).append("\n");
			sb.append("\n");
			sb.append("Datos del archivo con inconsistencias").append("\n");
			sb.append("Periodo                        : ")
					.append(keyUsu.getPerTribu().substring(0, 4))
					.append("/")
					.append(keyUsu.getPerTribu().substring(4, 6))
					.append("\n");
			// The labels differ slightly from the RVIE header, and the book code is suffixed with
			// " - RCE".
			sb.append("Registro                       : ").append(keyUsu.getCodLibro()).append(" - RCE\n");
			sb.append("Nombre del archivo validado    : ").append(numTicket).append(".zip").append("\n");
			sb.append("Fecha y hora de generación     : ")
					.append(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss a")))
					.append("\n");
			sb.append("Cantidad de filas              : ").append(filas).append("\n");
			sb.append("Cantidad de filas validas      : ").append(filasValidas).append("\n");
			sb.append("Cantidad de filas con errores  : ").append(filasErr).append("\n");
			sb.append("Cantidad de inconsistencias    : ").append(cantErrores).append("\n");
			sb.append("\n");
			sb.append("Estimado Contribuyente, se muestran algunas inconsistencias que presenta su archivo.")
					.append("\n");
			sb.append("\n");
			sb.append("1. INCONSISTENCIAS A NIVEL RESUMEN").append("\n");
			sb.append("CANTIDAD|DESCRIPCIÓN").append("\n");
			
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "1");
			
			if (resumen.size() > 0) {
				for (Entry<String, Integer> entry : resumen.entrySet()) {
					sb.append(entry.getValue()).append("|").append(parametricos.get(entry.getKey())).append("\n");
				}
			}
			
			sb.append("\n");
			sb.append("\n");

			sb.append("2. INCONSISTENCIAS A NIVEL DETALLE").append("\n");
			sb.append("NÚMERO DE OPERACIÓN|CAMPO DEL REGISTRO|DATOS COMPROBANTE|CÓDIGO DE ERROR|DESCRIPCIÓN\n");

			out.write(sb.toString().getBytes());
			sb = new StringBuilder();

			/**
			 * PARAMETRICA EN EL ARCHIVO RCE NO EXISTE LINEA NUMERICA SOLO PARAMETRICA
			 */
			
			int i = 1;
			
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream(fileFullPath + "/diff.txt.PAR")))) {
				String[] campos;
				while (reader.ready()) {
					campos = reader.readLine().split("\\|");

					// Needs at least 23 non-trailing fields. Output is
					// field7|field8|field18_field20_field21_field22|code(field10)|description;
					// field 19 is not used.
					sb.append(campos[7]).append("|").append(campos[8]).append("|").append(campos[18]).append("_")
					.append(campos[20]).append("_").append(campos[21]).append("_").append(campos[22]).append("|")
					.append(campos[10]).append("|").append(parametricos.get(campos[10])).append("\n");

					if (i % 50000 == 0) {
						out.write(sb.toString().getBytes());
						sb = new StringBuilder();
					}

					i++;
				}
			}

			// Flushes the detail lines left after the last multiple of 50000.
			if (sb.length() > 0) {
				out.write(sb.toString().getBytes());
			}

			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			// The method declares no checked exceptions, so any failure is wrapped in an unchecked
			// RuntimeException.
			throw new RuntimeException(e);
		}
	}
}
