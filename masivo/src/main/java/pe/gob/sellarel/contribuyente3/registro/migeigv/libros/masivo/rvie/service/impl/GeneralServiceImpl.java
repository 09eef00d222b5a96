/*
 * Produces the inconsistency report files for a taxpayer's book, period and ticket, packs them
 * into a zip and keeps a per-taxpayer phase history. Several methods stream pipe-delimited result
 * files (diff.txt.PAR, diff.txt.999, inter.txt, diff.txt.FUN, inc_115_103.txt.inc) from a given
 * directory. They rewrite selected columns and add a description per inconsistency code from
 * ParametroDAO. Other methods take an in-memory list of Inconsist, group it by code and hand
 * headers, field names and rows to ExportarUtil. Reports go into the ticket folder plus "1/", and
 * agregaZipear then zips that subfolder beside it and deletes it; report errors are mostly printed
 * and swallowed. migrarControlProceso reads a phase code from an unzipped control file and passes
 * it to actualizarControlProceso, which closes the current phase and inserts the next numbered
 * one.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.DetCtrlProc;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.Inconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.DetalleControlProcesoDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.InconsistDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ParametroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.DetalleControlProcesoDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.InconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ParametroDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.ParametrosService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.TablasParametria;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ZipUtility;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Holds no per-call state: the DAO and service fields are set once when the instance is built, and
 * each method otherwise works from its arguments, so one instance can serve many tickets as far as
 * those collaborators allow.
 */
public class GeneralServiceImpl implements GeneralService {

	/**
	 * Only migrarControlProceso logs through this logger; the report methods print stack traces
	 * instead, so their failures do not appear in the log4j output.
	 */
	private static final Logger LOGGER = Logger.getLogger(GeneralServiceImpl.class);

	/**
	 * Looked up from FabricaServicio when the instance is created; used only by
	 * actualizarControlProceso to read the phase correlative, deactivate the current phase and
	 * insert the next one.
	 */
	DetalleControlProcesoDAO detalleControlProcesoDAO = FabricaServicio.instance
			.getBean(DetalleControlProcesoDAOImpl.class);
	/**
	 * Supplies the per-ticket summary for the directory-based reports: resumenInconsistenciaImport
	 * returns a map from inconsistency code to count, and every call here passes "1" for the
	 * parametric section and "2" for the functional section.
	 */
	InconsistDAO inconsistDAO = FabricaServicio.instance.getBean(InconsistDAOImpl.class);
	/**
	 * Backs the two description lookups below, which differ only in the parameter code they pass,
	 * "5008" or "5007".
	 */
	ParametroDAO parametroDAO = FabricaServicio.instance.getBean(ParametroDAOImpl.class);
	/**
	 * Created directly rather than through FabricaServicio; obtenerParametroDescropcionParametro
	 * uses it to fetch the whole parametric catalog on each call.
	 */
	private ParametrosService parametrosService = new ParametrosServiceImpl();

	/**
	 * Moves the process to a new phase in DAO steps whose order matters: the correlative is read
	 * first, then the current phase is set to state 0, then a row numbered correlative + 1 with
	 * state 1 is inserted. All dates come from one Date, so the new row's phase, registration and
	 * modification stamps and the old row's modification stamp are identical. If codFase is not an
	 * integer, parseInt throws after the deactivation has already run.
	 */
	@Override
	public void actualizarControlProceso(KeyUsu keyUsu, String codFase) throws Exception {
		Date fechaActual = new Date();
		// Read before the update below so the new phase number follows the value the DAO reports;
		// a correlative of 3 gives the new row num_fase 4.
		Integer correlativo = detalleControlProcesoDAO.correlativoDetCtrlProceso(keyUsu);

		/** cambiar estado de la ultima fase activa */
		DetCtrlProc detCtrlProceso = new DetCtrlProc();
		// Only the state and the modification user and date are filled for the update; the record
		// carries no key fields, and inactivaFaseAnterior receives keyUsu alongside it.
		detCtrlProceso.setCod_estado(0);
		detCtrlProceso.setCod_usumodif(keyUsu.getNumRuc());
		detCtrlProceso
				.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
		detalleControlProcesoDAO.inactivaFaseAnterior(keyUsu, detCtrlProceso, 1);

		/** agregando una nueva fase */
		detCtrlProceso = new DetCtrlProc();
		detCtrlProceso.setNum_ruc(keyUsu.getNumRuc());
		detCtrlProceso.setPer_peri_tributa(keyUsu.getPerTribu());
		detCtrlProceso.setCod_libro(keyUsu.getCodLibro());
		detCtrlProceso.setNum_fase(correlativo + 1);
		// codFase arrives as text, for example the value migrarControlProceso reads from a control
		// file, and is stored as an integer.
		detCtrlProceso.setCod_fase(Integer.parseInt(codFase));
		detCtrlProceso
				.setFec_fase(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
		detCtrlProceso.setCod_estado(1);
		// The taxpayer number is used as both the registering and the modifying user.
		detCtrlProceso.setCod_usuregis(keyUsu.getNumRuc());
		detCtrlProceso.setCod_usumodif(keyUsu.getNumRuc());
		detCtrlProceso
				.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
		detCtrlProceso
				.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
		detalleControlProcesoDAO.insertarDetalleControl(keyUsu, detCtrlProceso);
	}

	/**
	 * Writes two plain-text reports from files under dirInconsist and then zips them. The
	 * parametric one takes its summary from the DAO with "1" and its detail from diff.txt.PAR
	 * followed by diff.txt.999. The functional one adds quantity and amount comparisons from
	 * propTot and libTot, a summary with "2", and detail from diff.txt.FUN, the listInconsist rows
	 * and inc_115_103.txt.inc. Each report has its own try, so a failure in the first still lets
	 * the second be written, and agregaZipear runs after both.
	 */
	@Override
	public void descargarReporteObservacionesParametricas(KeyUsu keyUsu, String dirInconsist,
			List<Inconsist> listInconsist, String numTicket, String nombreArchivo, String propTot, String libTot,
			Integer validas, Integer inc, Integer totIncFuncion, String NOM_RUC) {
		// The "1/" subfolder is the unit agregaZipear later zips and deletes, so every report file
		// of this ticket has to be written inside it.
		String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(),
				keyUsu.getPerTribu(), numTicket) + "1/";
		String rutaParametrico = fileFullPath + "REPORTE_PARAMETRICA.txt";
		String rutaFuncional = fileFullPath + "REPORTE_FUNCIONAL.txt";
		// mkdirs also creates absent parent folders; trim affects only this check and creation,
		// while the two report paths above keep the untrimmed text.
		File f = new File(fileFullPath.trim());
		if (!f.exists()) {
			f.mkdirs();
		}
		try {
			StringBuilder sb = new StringBuilder();
			// getBytes() without a charset encodes with the platform default, so the accented
			// header text in this file depends on the JVM's default encoding.
			OutputStream out = new FileOutputStream(new File(rutaParametrico));
			sb.append("REPORTE DE INCONSISTENCIAS PARAMÉTRICAS").append("\n");
			sb.append("Datos del contribuyente").append("\n");
			sb.append("Número de RUC   : ").append(keyUsu.getNumRuc()).append("\n");
			sb.append("Nombre o Razón Social: ").append(NOM_RUC).append("\n");
			sb.append("\n");
			sb.append("Datos del archivo con inconsistencias").append("\n");
			// The period must have at least six characters, year then month: "202403" prints as
			// "2024/03"; a shorter value throws and the catch below skips the rest of this report.
			sb.append("Periodo: ").append(keyUsu.getPerTribu().substring(0, 4)).append("/")
					.append(keyUsu.getPerTribu().substring(4, 6)).append("\n");
			sb.append("Registro: ").append(keyUsu.getCodLibro()).append(" - RVIE\n");
			sb.append("Número de Ticket: ").append(numTicket).append("\n");
			sb.append("Fecha y hora de generación: ").append(
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()))
					.append("\n");
			sb.append("Cantidad de filas validadas:").append(validas).append("\n");
			sb.append("Cantidad de inconsistencias:").append(inc).append("\n");
			sb.append("\n");
			sb.append("Estimado Contribuyente, se muestran algunas inconsistencias que presenta su archivo.")
					.append("\n");
			sb.append("\n");
			sb.append("1. INCONSISTENCIAS A NIVEL RESUMEN").append("\n");
			sb.append("CANTIDAD|DESCRIPCIÓN").append("\n");
			// Each map entry becomes one summary line, count then description; a code seen 12
			// times prints "12|" followed by its parametric description.
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "1");
			if (resumen.size() > 0) {
				for (Map.Entry<String, Integer> entry : resumen.entrySet()) {
					sb.append(entry.getValue()).append("|")
							.append(obtenerParametroDescropcionParamet(keyUsu, entry.getKey()))
							.append("\n");
				}
			}
			sb.append("\n");
			sb.append("\n");
			sb.append("2. INCONSISTENCIAS A NIVEL DETALLE").append("\n");
			sb.append("NÚMERO DE OPERACIÓN|CAMPO DEL REGISTRO|DATOS COMPROBANTE|CÓDIGO DE ERROR|DESCRIPCIÓN")
					.append("\n");
			// The header is written first so the detail buffer can start empty and be flushed in
			// fixed-size chunks.
			out.write(sb.toString().getBytes());
			sb = new StringBuilder();
			String linea = "";
			String[] campos = null;
			// Caches descriptions by code across both detail files, so each distinct code costs
			// one DAO lookup in this report instead of one per line.
			Map<String, String> mapDesError = new HashMap<>();
			int i = 1;
			// Columns used from diff.txt.PAR: 9 and 10 come first, 4, 5 and 6 are joined with
			// underscores into one column ("01", "F001", "123" give "01_F001_123"), and 3 is the
			// code. A line needs at least 11 fields, and because split drops trailing empty
			// strings, a line whose last fields are empty can come up short.
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream(dirInconsist + "diff.txt.PAR")))) {
				while (reader.ready()) {
					linea = reader.readLine();
					campos = linea.split("\\|");
					String des = "";
					if (mapDesError.containsKey(campos[3])) {
						des = mapDesError.get(campos[3]);
					} else {
						String desError = obtenerParametroDescropcionParamet(keyUsu, campos[3]);
						des = desError;
						mapDesError.put(campos[3], desError);
					}
					sb.append(campos[9]).append("|").append(campos[10]).append("|")
							.append((campos[4] + "_" + campos[5] + "_" + campos[6])).append("|").append(campos[3])
							.append("|").append(des).append("\n");
					if (i % 50000 == 0) {
						out.write(sb.toString().getBytes());
						sb = new StringBuilder();
					}
					i++;
				}
			}
			// Only the counter restarts for diff.txt.999; the buffer and cache are kept, so
			// leftover lines from the first file go out with the next chunk or the final flush
			// below.
			i = 1;
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream(dirInconsist + "diff.txt.999")))) {
				while (reader.ready()) {
					linea = reader.readLine();
					campos = linea.split("\\|");
					String des = "";
					if (mapDesError.containsKey(campos[3])) {
						des = mapDesError.get(campos[3]);
					} else {
						String desError = obtenerParametroDescropcionParamet(keyUsu, campos[3]);
						des = desError;
						mapDesError.put(campos[3], desError);
					}
					sb.append(campos[9]).append("|").append(campos[10]).append("|")
							.append((campos[4] + "_" + campos[5] + "_" + campos[6])).append("|").append(campos[3])
							.append("|").append(des).append("\n");
					if (i % 50000 == 0) {
						out.write(sb.toString().getBytes());
						sb = new StringBuilder();
					}
					i++;
				}
			}
			// Writes the tail that never reached a 50,000 boundary; if both files were empty, the
			// file holds only the header.
			if (sb.length() > 0) {
				out.write(sb.toString().getBytes());
			}

			// Reached only when every step above succeeded; any exception goes to the catch, which
			// prints the trace, and processing moves on to the functional report.
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			StringBuilder sb = new StringBuilder();
			OutputStream out = new FileOutputStream(new File(rutaFuncional));
			sb.append("REPORTE DE INCONSISTENCIAS CALCULADAS Y FUNCIONALES").append("\n");
			sb.append("\n");
			sb.append("REPORTE DE INCONSISTENCIAS").append("\n");
			sb.append("Datos del contribuyente").append("\n");
			sb.append("Número de RUC   : ").append(keyUsu.getNumRuc()).append("\n");
			sb.append("Nombre o Razón Social: ").append(NOM_RUC).append("\n");
			sb.append("\n");
			sb.append("Datos del archivo con inconsistencias").append("\n");
			sb.append("Registro: RVIE").append("\n");
			sb.append("Cantidad de filas validadas:").append(validas).append("\n");
			sb.append("Cantidad de inconsistencias:").append(totIncFuncion).append("\n");
			sb.append("\n");
			// propTot and libTot carry "amount|count": index 1 feeds the quantity line and index 0
			// the amount line. Example: propTot "1500.456|10" and libTot "1400|8" print "10|8|2"
			// and "1500.46|1400.00|100.46", with amounts rounded half up to two decimals before
			// subtracting.
			String[] propTotArr = propTot.split("\\|");
			String[] libTotArr = libTot.split("\\|");
			sb.append("Cantidad Total de CP de la propuesta | Cantidad Total de CP cargados | Diferencia")
					.append("\n");
			// A count that is not an integer throws here and the rest of the functional report is
			// skipped.
			sb.append(propTotArr[1]).append("|").append(libTotArr[1]).append("|")
					.append((Integer.parseInt(propTotArr[1]) - Integer.parseInt(libTotArr[1])))
					.append("\n");
			sb.append("\n");
			sb.append("Monto Total de CP de la propuesta | Monto Total de CP cargados | Diferencia")
					.append("\n");
			BigDecimal bigpropTotArr = new BigDecimal(propTotArr[0]).setScale(2, RoundingMode.HALF_UP);
			BigDecimal biglibTotArr = new BigDecimal(libTotArr[0]).setScale(2, RoundingMode.HALF_UP);
			BigDecimal resta = bigpropTotArr.subtract(biglibTotArr).setScale(2, RoundingMode.HALF_UP);
			sb.append(bigpropTotArr.toString()).append("|").append(biglibTotArr.toString()).append("|").append(resta)
					.append("\n");
			sb.append("\n");
			sb.append("Mensaje").append("\n");
			sb.append("Señor Contribuyente, se muestran algunas observaciones que presenta su archivo")
					.append("\n");
			sb.append("\n");
			sb.append("1. OBSERVACIONES A NIVEL RESUMEN").append("\n");
			sb.append("\n");
			sb.append("CANTIDAD|DESCRIPCIÓN").append("\n");
			// Functional codes are described through obtenerParametroDescripcFuncional to match
			// the "2" summary; the parametric lookup would read texts from the other parameter
			// code.
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "2");
			if (resumen.size() > 0) {
				for (Map.Entry<String, Integer> entry : resumen.entrySet()) {
					sb.append(entry.getValue()).append("|")
							.append(obtenerParametroDescripcFuncional(keyUsu, entry.getKey()))
							.append("\n");
				}
			}
			sb.append("\n");
			sb.append("\n");
			sb.append("2. OBSERVACIONES A NIVEL DETALLE").append("\n");
			sb.append("\n");
			sb.append(
					"NÚMERO DE OPERACIÓN|CAMPO DEL REGISTRO|TIPO CDP|SERIE CDP|NÚMERO CDP|CÓDIGO DE OBSERVACIÓN|VALOR DE OBSERVACIÓN|MENSAJE|SEMÁFORO")
					.append("\n");
			out.write(sb.toString().getBytes());
			sb = new StringBuilder();

			String linea = "";
			String[] campos = null;
			// A new cache, since functional descriptions come from a different parameter code than
			// the parametric ones above; it is shared by diff.txt.FUN, the list rows and
			// inc_115_103.txt.inc.
			Map<String, String> mapDesError = new HashMap<>();
			int i = 1;
			// diff.txt.FUN lines keep 4, 5 and 6 as separate columns and add index 12 as the value
			// and 14 as the last column, so each line needs at least 15 fields.
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream(dirInconsist + "diff.txt.FUN")))) {
				while (reader.ready()) {
					linea = reader.readLine();
					campos = linea.split("\\|");
					String des = "";
					if (mapDesError.containsKey(campos[3])) {
						des = mapDesError.get(campos[3]);
					} else {
						String desError = obtenerParametroDescripcFuncional(keyUsu, campos[3]);
						des = desError;
						mapDesError.put(campos[3], desError);
					}
					sb.append(campos[9]).append("|").append(campos[10]).append("|").append(campos[4]).append("|")
							.append(campos[5]).append("|").append(campos[6]).append("|").append(campos[3]).append("|")
							.append(campos[12]).append("|").append(des).append("|").append(campos[14])
							.append("\n");

					if (i % 50000 == 0) {
						out.write(sb.toString().getBytes());
						sb = new StringBuilder();
					}
					i++;
				}
			}
			if (sb.length() > 0) {
				out.write(sb.toString().getBytes());
			}

			// The buffer was just flushed, so list rows start a new one; they are not counted
			// toward 50,000 and go out with the first chunk or the tail of inc_115_103.txt.inc.
			// Unlike the file rows, tipo, serie and number are joined into one column such as
			// "01_F001_123", giving seven columns instead of nine.
			sb = new StringBuilder();
			for (Inconsist in : listInconsist) {
				String des;
				if (mapDesError.containsKey(in.getCod_inconsis())) {
					des = mapDesError.get(in.getCod_inconsis());
				} else {
					String desError = obtenerParametroDescripcFuncional(keyUsu, in.getCod_inconsis());
					des = desError;
					mapDesError.put(in.getCod_inconsis(), desError);
				}
				sb.append(in.getNum_operacion()).append("|").append(in.getNum_registro()).append("|")
						.append(in.getCod_tipo_cdp()).append("_").append(in.getNum_serie_cdp()).append("_")
						.append(in.getNum_cdp()).append("|").append(in.getCod_inconsis()).append("|")
						.append(in.getMto_val_inconsis()).append("|").append(des).append("|").append(in.getCod_clase())
						.append("\n");
			}

			// Same column layout and flush cadence as diff.txt.FUN, with the counter restarted.
			i = 1;
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream(dirInconsist + "inc_115_103.txt.inc")))) {
				while (reader.ready()) {
					linea = reader.readLine();
					campos = linea.split("\\|");
					String des = "";
					if (mapDesError.containsKey(campos[3])) {
						des = mapDesError.get(campos[3]);
					} else {
						String desError = obtenerParametroDescripcFuncional(keyUsu, campos[3]);
						des = desError;
						mapDesError.put(campos[3], desError);
					}
					sb.append(campos[9]).append("|").append(campos[10]).append("|").append(campos[4]).append("|")
							.append(campos[5]).append("|").append(campos[6]).append("|").append(campos[3]).append("|")
							.append(campos[12]).append("|").append(des).append("|").append(campos[14])
							.append("\n");

					if (i % 50000 == 0) {
						out.write(sb.toString().getBytes());
						sb = new StringBuilder();
					}
					i++;
				}
			}
			// Covers whatever remains: list rows plus the last partial chunk of
			// inc_115_103.txt.inc.
			if (sb.length() > 0) {
				out.write(sb.toString().getBytes());
			}
			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Called after both tries, so the zip is built even when one or both reports stopped part
		// way.
		agregaZipear(keyUsu, numTicket, nombreArchivo);
	}

	/**
	 * Writes the same pair of reports as the method above but through PrintWriter, one printf per
	 * line and with no description cache, so each detail line triggers its own lookup. Its
	 * functional detail order is diff.txt.FUN, inc_115_103.txt.inc, then the listInconsist rows,
	 * each with tipo, serie and number in separate columns. It omits the period, ticket and
	 * timestamp lines and does not read diff.txt.999.
	 */
	@Override
	public void descargarArchivoReporteObsReemplazar(KeyUsu keyUsu, String dirInconsist, List<Inconsist> listInconsist,
			String numTicket, String nombreArchivo, String propTot, String libTot, Integer validas, Integer inc,
			Integer totIncFuncion, String NOM_RUC) {
		String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(),
				keyUsu.getPerTribu(), numTicket) + "1/";
		String rutaParametrico = fileFullPath + "REPORTE_PARAMETRICA.txt";
		String rutaFuncional = fileFullPath + "REPORTE_FUNCIONAL.txt";
		File f = new File(fileFullPath.trim());
		if (!f.exists()) {
			f.mkdirs();
		}

		try {
			PrintWriter out = new PrintWriter(new FileWriter(new File(rutaParametrico)));
			out.println("REPORTE DE OBSERVACIONES PARAMÉTRICAS");
			out.println("Datos del contribuyente");
			out.printf("Número de RUC: %s \n", keyUsu.getNumRuc());
			// The text goes through a UTF-8 encode and decode, which yields the same characters;
			// the bytes on disk are produced by FileWriter with the platform default charset.
			byte[] byteArray = "Nombre o Razón Social: ".getBytes("UTF-8");
			String cabecera = new String(byteArray, StandardCharsets.UTF_8);
			// The label is concatenated into the format string while NOM_RUC is an argument, so a
			// percent sign inside NOM_RUC prints literally.
			out.printf(cabecera + "%s \n", NOM_RUC);
			out.println();
			out.println("Datos del archivo con errores");
			out.println("Registro: RVIE");
			out.printf("Cantidad de filas validadas: %d \n", validas);
			out.printf("Cantidad de errores: %d \n", inc);
			out.println();
			byteArray = ("\nMensaje\r\n" + "Señor Contribuyente, se muestran algunas observaciones que presenta su archivo \n").getBytes("UTF-8");
			cabecera = new String(byteArray, StandardCharsets.UTF_8);
			out.printf(cabecera);
			out.println();
			out.println("1. OBSERVACIONES A NIVEL RESUMEN");
			out.println();
			byteArray = "Cantidad|Descripción".getBytes("UTF-8");
			cabecera = new String(byteArray, StandardCharsets.UTF_8);
			out.println(cabecera);
			// Same parametric summary as the other reports, one printf per code.
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "1");
			if (resumen.size() > 0) {
				for (Map.Entry<String, Integer> entry : resumen.entrySet()) {
					out.printf("%s|%s\n", entry.getValue(), obtenerParametroDescropcionParamet(keyUsu, entry.getKey()));
				}
			}

			out.println();
			out.println();
			out.println("2. OBSERVACIONES A NIVEL DETALLE");
			out.println();
			out.println();
			byteArray = "NÚMERO DE OPERACIÓN|CAMPO DEL REGISTRO|DATOS COMPROBANTE|CÓDIGO DE ERROR|DESCRIPCIÓN".getBytes("UTF-8");
			cabecera = new String(byteArray, StandardCharsets.UTF_8);
			out.println(cabecera);

			// Each line of diff.txt.PAR is printed as five columns with 4, 5 and 6 joined by
			// underscores; the description is fetched from the DAO for every line, repeated codes
			// included.
			BufferedReader reader = new BufferedReader(new FileReader(new File(dirInconsist + "diff.txt.PAR")));
			String linea;
			String[] campos = null;
			while ((linea = reader.readLine()) != null) {
				campos = linea.split("\\|");
				out.printf("%s|%s|%s|%s|%s\n", campos[9], campos[10], (campos[4] + "_" + campos[5] + "_" + campos[6]),
						campos[3], obtenerParametroDescropcionParamet(keyUsu, campos[3]));
			}
			reader.close();

			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			PrintWriter out = new PrintWriter(new FileWriter(new File(rutaFuncional)));
			out.println("REPORTE DE OBSERVACIONES FUNCIONALES");
			
			out.println("Datos del contribuyente");
			out.printf("Número de RUC: %s \n", keyUsu.getNumRuc());
			out.println();
			out.println("Datos del archivo con observaciones");
			out.println("Registro: RVIE");
			out.printf("Cantidad de filas validadas: %d \n", validas);
			out.printf("Cantidad de inconsistencias: %d \n", totIncFuncion);
			out.println();
			// Same "amount|count" inputs as above. Example: propTot "200|5" and libTot "150.5|3"
			// print "5 | 3 | 2" and "200.00 | 150.50 | 49.50"; here columns are separated by " | "
			// with spaces.
			String[] propTotArr = propTot.split("\\|");
			String[] libTotArr = libTot.split("\\|");
			out.println("Cantidad Total de CP de la propuesta | Cantidad Total de CP cargados | Diferencia");
			out.printf("%s | %s | %s \n", propTotArr[1], libTotArr[1],
					(Integer.parseInt(propTotArr[1]) - Integer.parseInt(libTotArr[1])));
			out.println("Monto Total de CP de la propuesta | Monto Total de CP cargados | Diferencia");
			BigDecimal bigpropTotArr = new BigDecimal(propTotArr[0]).setScale(2, RoundingMode.HALF_UP);
			BigDecimal biglibTotArr = new BigDecimal(libTotArr[0]).setScale(2, RoundingMode.HALF_UP);
			BigDecimal resta = bigpropTotArr.subtract(biglibTotArr).setScale(2, RoundingMode.HALF_UP);
			out.printf("%s | %s | %s \n", bigpropTotArr.toString(), biglibTotArr.toString(), resta);

			byte[] byteArray = ("\nMensaje\r\n" + "Señor Contribuyente, muestran algunas inconsistencias que presenta su archivo \n")
					.getBytes("UTF-8");
			String cabecera = new String(byteArray, StandardCharsets.UTF_8);
			out.printf(cabecera);
			out.println();
			out.println("1. OBSERVACIONES A NIVEL RESUMEN");
			out.println();
			out.println();
			byteArray = "Cantidad|Descripción".getBytes("UTF-8");
			cabecera = new String(byteArray, StandardCharsets.UTF_8);
			out.println(cabecera);
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "2");
			if (resumen.size() > 0) {
				for (Map.Entry<String, Integer> entry : resumen.entrySet()) {
					out.printf("%s|%s\n", entry.getValue(), obtenerParametroDescripcFuncional(keyUsu, entry.getKey()));
				}
			}
			out.println();
			out.println();
			out.println("2. OBSERVACIONES A NIVEL DETALLE");
			out.println();
			out.println();
			byteArray = "NÚMERO DE OPERACIÓN|CAMPO DE REGISTRO|TIPO CDP|SERIE CDP|NÚMERO CDP|CÓDIGO DE INCONSISTENCIA|VALOR DE INCONSISTENCIA|MENSAJE|SEMÁFORO"
					.getBytes("UTF-8");
			cabecera = new String(byteArray, StandardCharsets.UTF_8);
			out.println(cabecera);

			// Functional detail rows from both files have nine columns, with index 12 as the value
			// and 14 as the last column.
			BufferedReader reader = new BufferedReader(new FileReader(new File(dirInconsist + "diff.txt.FUN")));
			String linea;
			String[] campos = null;
			while ((linea = reader.readLine()) != null) {
				campos = linea.split("\\|");
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s\n", campos[9], campos[10], campos[4], campos[5], campos[6],
						campos[3], campos[12], obtenerParametroDescripcFuncional(keyUsu, campos[3]), campos[14]);
			}
			reader.close();
			reader = new BufferedReader(new FileReader(new File(dirInconsist + "inc_115_103.txt.inc")));
			while ((linea = reader.readLine()) != null) {
				campos = linea.split("\\|");
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s\n", campos[9], campos[10], campos[4], campos[5], campos[6],
						campos[3], campos[12], obtenerParametroDescripcFuncional(keyUsu, campos[3]), campos[14]);
			}
			reader.close();

			// List rows come last here and keep the three comprobante parts as separate columns,
			// matching the file rows.
			for (Inconsist in : listInconsist) {
				
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s\n", in.getNum_operacion(), in.getNum_registro(), in.getCod_tipo_cdp(), in.getNum_serie_cdp(), in.getNum_cdp(),
						in.getCod_inconsis(), in.getMto_val_inconsis(), obtenerParametroDescripcFuncional(keyUsu, in.getCod_inconsis()), in.getCod_clase());
			}

			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs whether or not either report completed.
		agregaZipear(keyUsu, numTicket, nombreArchivo);
	}

	/**
	 * Zips the files in the ticket's "1/" subfolder into a file named nombreArchivo in the parent
	 * folder, then deletes the subfolder. Example: a ruta of "/base/ticket/1/" gives the zip path
	 * "/base/ticket/" plus nombreArchivo. The path is rebuilt the same way the report methods
	 * build it, so both must keep using crearDirectorioTicket plus "1/" for the files to be found.
	 * Deletion happens only after zip returns normally, so a failed zip leaves the reports in
	 * place.
	 */
	public void agregaZipear(KeyUsu keyUsu, String numTicket, String nombreArchivo) {

		String ruta = null;

		try {
			ruta = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(),
					numTicket) + "1/";
		} catch (Exception e) {
			e.printStackTrace();
		}

		String filePropuestas = nombreArchivo;

		String myFiles[];
		myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);

		try {

			// No extension is appended, so nombreArchivo has to carry one itself if the zip needs
			// it.
			String zipFile = ruta.replace("/1/", "/").concat(filePropuestas);

			ZipUtility.zip(myFiles, zipFile);
			eliminarCarpetaImportar(Paths.get(ruta));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Deletes a path depth-first: a directory's entries are removed before the directory itself,
	 * because Files.delete refuses a non-empty directory. NOFOLLOW_LINKS makes a symbolic link to
	 * a directory count as a plain entry, so only the link is deleted and its target is untouched.
	 * Each failure is printed and the walk goes on; a child that cannot be removed makes its
	 * parent's delete fail too.
	 */
	private void eliminarCarpetaImportar(Path ruta) {
		try {
			if (Files.isDirectory(ruta, LinkOption.NOFOLLOW_LINKS)) {
				try (DirectoryStream<Path> entries = Files.newDirectoryStream(ruta)) {
					for (Path entry : entries) {
						eliminarCarpetaImportar(entry);
					}
				}

			}
			Files.delete(ruta);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes only the parametric detail file for a ticket, with no header block, from diff.txt.PAR
	 * followed by inter.txt. Here listInconsist is a path prefix to which file names are appended
	 * directly, so it has to end with a separator. Both files use the same five-column layout with
	 * the description fetched per line. The method neither zips nor removes the folder, so the
	 * file stays in the "1/" subfolder.
	 */
	@Override
	public void descargarArchivoReporteObs(KeyUsu keyUsu, String listInconsist, String numTicket, String nombreArchivo) {
		String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(),
				keyUsu.getPerTribu(), numTicket) + "1/";
		String rutaParametrico = fileFullPath + "REPORTE_PARAMETRICA.txt";
		File f = new File(fileFullPath.trim());
		if (!f.exists()) {
			f.mkdirs();
		}

		try {
			PrintWriter out = new PrintWriter(new FileWriter(new File(rutaParametrico)));
			out.println();
			out.println();
			out.println("1. OBSERVACIONES A NIVEL RESUMEN");
			out.println();
			out.println();
			out.println("Cantidad|DescripciÃ³n");
			// The summary counts per code come from the DAO with "1", the same source the full
			// parametric reports use.
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "1");
			if (resumen.size() > 0) {
				for (Map.Entry<String, Integer> entry : resumen.entrySet()) {
					out.printf("%s|%s\n", entry.getValue(), obtenerParametroDescropcionParamet(keyUsu, entry.getKey()));
				}
			}

			out.println();
			out.println();
			out.println("2. OBSERVACIONES A NIVEL DETALLE");
			out.println();
			out.println();
			out.println("NÃšMERO DE OPERACIÃ“N|CAMPO DEL REGISTRO|DATOS COMPROBANTE|CODIGO DE ERROR|DESCRIPCIÃ“N");

			BufferedReader reader = new BufferedReader(new FileReader(new File(listInconsist + "diff.txt.PAR")));
			String linea;
			String[] campos = null;
			while ((linea = reader.readLine()) != null) {
				campos = linea.split("\\|");
				out.printf("%s|%s|%s|%s|%s\n", campos[9], campos[10], (campos[4] + "_" + campos[5] + "_" + campos[6]),
						campos[3], obtenerParametroDescropcionParamet(keyUsu, campos[3]));
			}
			reader.close();

			// inter.txt shares the layout of diff.txt.PAR: at least 11 fields, with columns 4 to 6
			// joined.
			reader = new BufferedReader(new FileReader(new File(listInconsist + "inter.txt")));
			while ((linea = reader.readLine()) != null) {
				campos = linea.split("\\|");
				out.printf("%s|%s|%s|%s|%s\n", campos[9], campos[10], (campos[4] + "_" + campos[5] + "_" + campos[6]),
						campos[3], obtenerParametroDescropcionParamet(keyUsu, campos[3]));
			}
			reader.close();

			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parametric description for one code, looked up through the DAO under parameter code "5008";
	 * the directory-based reports use it for both summary and detail of the parametric file.
	 */
	public String obtenerParametroDescropcionParamet(KeyUsu keyUsu, String codigoObser) throws Exception {
		return parametroDAO.obtenerDescripInc(keyUsu, "5008", codigoObser);
	}

	/**
	 * Same lookup under "5007", used for every functional summary and detail line in the
	 * directory-based reports.
	 */
	public String obtenerParametroDescripcFuncional(KeyUsu keyUsu, String codigoObser) throws Exception {
		return parametroDAO.obtenerDescripInc(keyUsu, "5007", codigoObser);
	}

	/**
	 * Builds a key by concatenating numRuc, codCp, numSerie and numCp, each passed through
	 * Utilitario.validaDatoCar with widths 11, 2, 4 and 10. There is no separator, so anything
	 * reading the parts back out relies on each part keeping its given width. The result equals
	 * that of the overload without keyUsu.
	 */
	@Override
	public String generarCodCar(KeyUsu keyUsu, String numRuc, String codCp, String numSerie, String numCp)
			throws Exception {
		String numRucCar = Utilitario.validaDatoCar(numRuc, 11);
		String codCpCar = Utilitario.validaDatoCar(codCp, 2);
		String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
		String numCpCar = Utilitario.validaDatoCar(numCp, 10);
		return numRucCar + codCpCar + numSerieCar + numCpCar;
	}

	/**
	 * Same concatenation as the overload above, in the order numRuc, codCp, numSerie, numCp.
	 */
	@Override
	public String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) throws Exception {
		String numRucCar = Utilitario.validaDatoCar(numRuc, 11);
		String codCpCar = Utilitario.validaDatoCar(codCp, 2);
		String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
		String numCpCar = Utilitario.validaDatoCar(numCp, 10);
		return numRucCar + codCpCar + numSerieCar + numCpCar;
	}

	/**
	 * Builds both reports from the in-memory listInconsist instead of files. The parametric report
	 * keeps rows of the parametric or parametric-comparison type, groups them by code for the
	 * summary and maps each to a detail bean. The functional report reuses the same Archivo
	 * objects with new headers and field names and the rows of the two functional types. Each
	 * element needs a non-null type, since equals is called on it, and the zip is built only when
	 * both ExportarUtil calls return normally.
	 */
	@Override
	public void descargarArchivoReporteObs(KeyUsu keyUsu, List<Inconsist> listInconsist, String numTicket,
			String nombreArchivo, String NOM_RUC) {
		Archivo archivoReporteParam = new Archivo();
		archivoReporteParam.setTipoArchivo("Txt");
		archivoReporteParam.setExtension("txt");
		archivoReporteParam.setSeparador("|");
		archivoReporteParam.setTicket(numTicket);

		List<String> listaCabecera = new ArrayList<>();
		listaCabecera.add("Cantidad");
		listaCabecera.add("Descripción");
		archivoReporteParam.setCabecera(listaCabecera);

		// groupingBy gives no guaranteed map order, so summary lines come out in the map's
		// iteration order of the codes, not in input order.
		Map<String, List<Inconsist>> listIncons = listInconsist.stream().filter(
				dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
						|| dato.getCod_tipo_inconsis()
								.equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION))
				.collect(Collectors.groupingBy(Inconsist::getCod_inconsis));
		List<ExportarUtil.resumenInconsistencia> listResumen = new ArrayList<>();
		if (!listIncons.isEmpty()) {
			for (String clave : listIncons.keySet()) {
				List<Inconsist> listaValor = listIncons.get(clave);
				ExportarUtil.resumenInconsistencia resumenInconsistencia = new ExportarUtil.resumenInconsistencia();
				// The count is the group size: five rows sharing a code give one summary line with
				// 5.
				resumenInconsistencia.setCantidadObser(listaValor.size());
				
				// The description comes from the catalog through parametrosService rather than the
				// DAO used by the file-based reports; the first row of the group suffices because
				// all rows in it share the code.
				resumenInconsistencia
						.setDescripcionObs(obtenerParametroDescropcionParametro(keyUsu, listaValor.get(0).getCod_inconsis()));
				listResumen.add(resumenInconsistencia);
			}
		} else {
			new Exception("No existe inconsistencia parametrica para descargar");
		}
		// The whole summary list is stored as a single element of listaElementos.
		List<Object> listaElementos = new ArrayList<>();
		listaElementos.add(listResumen);
		archivoReporteParam.setListaElementos(listaElementos);

		// These names pair by position with the two headers above and match the setters called on
		// ExportarUtil.resumenInconsistencia.
		List<String> listaCampos = new ArrayList<>();
		listaCampos.add("cantidadObser");
		listaCampos.add("descripcionObs");
		archivoReporteParam.setListaCampos(listaCampos);
		archivoReporteParam.setNombreArchivo("REPORTE_PARAMETRICA");

		Archivo archivoDetalle = new Archivo();
		listaCabecera = new ArrayList<>();
		listaCabecera.add("NÚMERO DE OPERACIÓN");
		listaCabecera.add("CAMPO DEL REGISTRO");
		listaCabecera.add("DATOS COMPROBANTE");
		listaCabecera.add("CÓDIGO DE ERROR");
		listaCabecera.add("DESCRIPCIÓN");
		archivoDetalle.setCabecera(listaCabecera);

		listaCampos = new ArrayList<>();
		listaCampos.add("numOperacion");
		listaCampos.add("campoRegistro");
		listaCampos.add("datosComprob");
		listaCampos.add("codigoError");
		listaCampos.add("descripcion");
		listaCampos.add("numOperacion");
		archivoDetalle.setListaCampos(listaCampos);

		List<ExportarUtil.detalleParametrica> detalle = new ArrayList<>();

		List<Inconsist> listInconsistParametrica = listInconsist.stream()
				.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
						|| dato.getCod_tipo_inconsis()
								.equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION))
				.collect(Collectors.toList());

		for (Inconsist inconsist : listInconsistParametrica) {
			ExportarUtil.detalleParametrica detalleBean = new ExportarUtil.detalleParametrica();
			detalleBean.setNumOperacion(inconsist.getNum_operacion());
			detalleBean.setCampoRegistro(String.valueOf(inconsist.getNum_registro()));
			// Three parts joined with underscores: "01", "F001" and "123" give "01_F001_123".
			detalleBean.setDatosComprob(inconsist.getCod_tipo_cdp() + "_" + inconsist.getNum_serie_cdp() + "_"
					+ inconsist.getNum_cdp());
			detalleBean.setCodigoError(inconsist.getCod_inconsis());
			// Runs a catalog fetch per row, since obtenerParametroDescropcionParametro loads the
			// whole catalog on every call.
			detalleBean.setDescripcion(
					obtenerParametroDescropcionParametro(keyUsu, inconsist.getCod_inconsis()));
			detalle.add(detalleBean);
		}

		try {
			// The validated-row count argument is 0 here, whereas
			// descargarArchivoReporteAjusteAnterior passes its caller's value.
			ExportarUtil.generarTxtArchivoImportadoParametrica(archivoReporteParam, listResumen, archivoDetalle,
					detalle, numTicket, 0, keyUsu.getCodLibro(), keyUsu, NOM_RUC);

			// The accented labels go through a UTF-8 round trip that leaves the same text, then
			// join the plain labels as the nine functional detail headers.
			byte[] byteArray = "Número de Operación".getBytes("UTF-8");
			String cabecera = new String(byteArray, StandardCharsets.UTF_8);
			byte[] byteArray2 = "Número CDP".getBytes("UTF-8");
			String cabecera2 = new String(byteArray2, StandardCharsets.UTF_8);
			byte[] byteArray3 = "Código de Inconsistencia".getBytes("UTF-8");
			String cabecera3 = new String(byteArray3, StandardCharsets.UTF_8);
			byte[] byteArray4 = "Semáforo".getBytes("UTF-8");
			String cabecera4 = new String(byteArray4, StandardCharsets.UTF_8);

			// archivoDetalle is reused: its parametric header and fields are replaced from here
			// on, after the parametric report has already been generated.
			listaCabecera = new ArrayList<>();
			listaCabecera.add(cabecera);
			listaCabecera.add("Campo del Registro");
			listaCabecera.add("Tipo CDP");
			listaCabecera.add("Serie CDP");
			listaCabecera.add(cabecera2);
			listaCabecera.add(cabecera3);
			listaCabecera.add("Valor de Inconsistencia");
			listaCabecera.add("Mensaje");
			listaCabecera.add(cabecera4);

			archivoDetalle.setCabecera(listaCabecera);
			// Nine names that pair by position with the nine headers and name properties of the
			// Inconsist rows passed to the generator below.
			listaCampos = new ArrayList<>();
			listaCampos.add("num_operacion");
			listaCampos.add("num_registro");
			listaCampos.add("cod_tipo_cdp");
			listaCampos.add("num_serie_cdp");
			listaCampos.add("num_cdp");
			listaCampos.add("cod_inconsis");
			listaCampos.add("mto_val_inconsis");
			listaCampos.add("num_ticket");
			listaCampos.add("cod_clase");
			archivoDetalle.setListaCampos(listaCampos);

			// Same grouping as the parametric summary, but over the functional and
			// functional-comparison types.
			Map<String, List<Inconsist>> listaFun = listInconsist.stream()
					.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL)
							|| dato.getCod_tipo_inconsis()
									.equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION))
					.collect(Collectors.groupingBy(Inconsist::getCod_inconsis));

			listResumen = new ArrayList<>();
			if (!listaFun.isEmpty()) {
				for (String clave : listaFun.keySet()) {
					List<Inconsist> listaValor = listaFun.get(clave);
					ExportarUtil.resumenInconsistencia resumenInconsistencia = new ExportarUtil.resumenInconsistencia();
					resumenInconsistencia.setCantidadObser(listaValor.size());
					// A failing description lookup is printed and leaves that summary line without
					// a description, while the remaining codes are still processed.
					try {
						resumenInconsistencia
								.setDescripcionObs(obtenerParametroDescripcFuncional(keyUsu, listaValor.get(0).getCod_inconsis()));
					} catch (Exception e) {
						e.printStackTrace();
					}
					listResumen.add(resumenInconsistencia);
				}
			} else {
				new Exception("No existe inconsistencia FUNCIONAL para descargar");
			}
			// The same Archivo, with its summary header and field names, now carries the
			// functional file name.
			archivoReporteParam.setNombreArchivo("REPORTE_FUNCIONAL");

			// The functional rows are filtered again from listInconsist rather than taken from the
			// grouping above.
			ExportarUtil.generarTxtArchivoImportadoFuncionalComparar(archivoReporteParam, listResumen, archivoDetalle,
					listInconsist.stream().filter(dato -> dato.getCod_tipo_inconsis()
							.equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL)
							|| dato.getCod_tipo_inconsis()
									.equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION))
							.collect(Collectors.toList()),
					keyUsu, numTicket, NOM_RUC);

			// Reached only if both generators return normally; otherwise the catches print the
			// trace and no zip is made.
			agregaZipear(keyUsu, numTicket, nombreArchivo);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as descargarArchivoReporteObs with a list, except that the parametric file gets a
	 * different name and the functional report goes through
	 * generarTxtArchivoImportadoFuncionalCompararAnexo, which also receives diferenciaCantidadCP.
	 */
	@Override
	public void descargarArchivoReporteObsComparar(KeyUsu keyUsu, List<Inconsist> listInconsist, String numTicket,
			String nombreArchivo, String NOM_RUC, Integer diferenciaCantidadCP) {

		Archivo archivoReporteParam = new Archivo();
		archivoReporteParam.setTipoArchivo("Txt");
		archivoReporteParam.setExtension("txt");
		archivoReporteParam.setSeparador("|");
		archivoReporteParam.setTicket(numTicket);

		List<String> listaCabecera = new ArrayList<>();

		listaCabecera.add("Cantidad");
		listaCabecera.add("Descripción");
		archivoReporteParam.setCabecera(listaCabecera);
		Map<String, List<Inconsist>> listIncons = listInconsist.stream().filter(
				dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
						|| dato.getCod_tipo_inconsis()
								.equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION))
				.collect(Collectors.groupingBy(Inconsist::getCod_inconsis));
		List<ExportarUtil.resumenInconsistencia> listResumen = new ArrayList<>();
		if (!listIncons.isEmpty()) {
			for (String clave : listIncons.keySet()) {
				List<Inconsist> listaValor = listIncons.get(clave);
				ExportarUtil.resumenInconsistencia resumenInconsistencia = new ExportarUtil.resumenInconsistencia();
				resumenInconsistencia.setCantidadObser(listaValor.size());
				
				resumenInconsistencia
						.setDescripcionObs(obtenerParametroDescropcionParametro(keyUsu, listaValor.get(0).getCod_inconsis()));
				listResumen.add(resumenInconsistencia);
			}
		} else {
			new Exception("No existe inconsistencia parametrica para descargar");
		}
		List<Object> listaElementos = new ArrayList<>();
		listaElementos.add(listResumen);
		archivoReporteParam.setListaElementos(listaElementos);

		List<String> listaCampos = new ArrayList<>();
		listaCampos.add("cantidadObser");
		listaCampos.add("descripcionObs");
		archivoReporteParam.setListaCampos(listaCampos);
		// This name differs from the "REPORTE_PARAMETRICA" used by the other list-based methods.
		archivoReporteParam.setNombreArchivo("REPORTE_PARAMÉTRICAS");

		Archivo archivoDetalle = new Archivo();
		listaCabecera = new ArrayList<>();
		listaCabecera.add("NÚMERO DE OPERACIÓN");
		listaCabecera.add("CAMPO DEL REGISTRO");
		listaCabecera.add("DATOS COMPROBANTE");
		listaCabecera.add("CÓDIGO DE ERROR");
		listaCabecera.add("DESCRIPCIÓN");
		archivoDetalle.setCabecera(listaCabecera);

		listaCampos = new ArrayList<>();
		listaCampos.add("numOperacion");
		listaCampos.add("campoRegistro");
		listaCampos.add("datosComprob");
		listaCampos.add("codigoError");
		listaCampos.add("descripcion");
		listaCampos.add("numOperacion");
		archivoDetalle.setListaCampos(listaCampos);

		List<ExportarUtil.detalleParametrica> detalle = new ArrayList<>();

		List<Inconsist> listInconsistParametrica = listInconsist.stream()
				.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
						|| dato.getCod_tipo_inconsis()
								.equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION))
				.collect(Collectors.toList());

		for (Inconsist inconsist : listInconsistParametrica) {
			ExportarUtil.detalleParametrica detalleBean = new ExportarUtil.detalleParametrica();
			detalleBean.setNumOperacion(inconsist.getNum_operacion());
			detalleBean.setCampoRegistro(String.valueOf(inconsist.getNum_registro()));
			detalleBean.setDatosComprob(inconsist.getCod_tipo_cdp() + "_" + inconsist.getNum_serie_cdp() + "_"
					+ inconsist.getNum_cdp());
			detalleBean.setCodigoError(inconsist.getCod_inconsis());
			detalleBean.setDescripcion(
					obtenerParametroDescropcionParametro(keyUsu, inconsist.getCod_inconsis()));
			detalle.add(detalleBean);
		}

		try {
			ExportarUtil.generarTxtArchivoImportadoParametrica(archivoReporteParam, listResumen, archivoDetalle,
					detalle, numTicket, 0, keyUsu.getCodLibro(), keyUsu, NOM_RUC);

			byte[] byteArray1 = "Número de Operación".getBytes("UTF-8");
			String cabecera1 = new String(byteArray1, StandardCharsets.UTF_8);
			byte[] byteArray2 = "Número CDP".getBytes("UTF-8");
			String cabecera2 = new String(byteArray2, StandardCharsets.UTF_8);
			byte[] byteArray3 = "Código de Inconsistencia".getBytes("UTF-8");
			String cabecera3 = new String(byteArray3, StandardCharsets.UTF_8);
			byte[] byteArray4 = "Semáforo".getBytes("UTF-8");
			String cabecera4 = new String(byteArray4, StandardCharsets.UTF_8);

			listaCabecera = new ArrayList<>();
			listaCabecera.add(cabecera1);
			listaCabecera.add("Campo del Registro");
			listaCabecera.add("Tipo CDP");
			listaCabecera.add("Serie CDP");
			listaCabecera.add(cabecera2);
			listaCabecera.add(cabecera3);
			listaCabecera.add("Valor de Inconsistencia");
			listaCabecera.add("Mensaje");
			listaCabecera.add(cabecera4);

			archivoDetalle.setCabecera(listaCabecera);
			listaCampos = new ArrayList<>();
			listaCampos.add("num_operacion");
			listaCampos.add("num_registro");
			listaCampos.add("cod_tipo_cdp");
			listaCampos.add("num_serie_cdp");
			listaCampos.add("num_cdp");
			listaCampos.add("cod_inconsis");
			listaCampos.add("mto_val_inconsis");
			listaCampos.add("num_ticket");
			listaCampos.add("cod_clase");
			archivoDetalle.setListaCampos(listaCampos);

			Map<String, List<Inconsist>> listaFun = listInconsist.stream()
					.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL)
							|| dato.getCod_tipo_inconsis()
									.equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION))
					.collect(Collectors.groupingBy(Inconsist::getCod_inconsis));

			listResumen = new ArrayList<>();
			if (!listaFun.isEmpty()) {
				for (String clave : listaFun.keySet()) {
					List<Inconsist> listaValor = listaFun.get(clave);
					ExportarUtil.resumenInconsistencia resumenInconsistencia = new ExportarUtil.resumenInconsistencia();
					resumenInconsistencia.setCantidadObser(listaValor.size());
					try {
						resumenInconsistencia
								.setDescripcionObs(obtenerParametroDescripcFuncional(keyUsu, listaValor.get(0).getCod_inconsis()));
					} catch (Exception e) {
						e.printStackTrace();
					}
					listResumen.add(resumenInconsistencia);
				}
			} else {
				new Exception("No existe inconsistencia FUNCIONAL para descargar");
			}
			archivoReporteParam.setNombreArchivo("REPORTE_FUNCIONAL");

			// diferenciaCantidadCP is passed on unchanged to the annex generator.
			ExportarUtil.generarTxtArchivoImportadoFuncionalCompararAnexo(archivoReporteParam, listResumen,
					archivoDetalle,
					listInconsist.stream()
							.filter(dato -> dato.getCod_tipo_inconsis()
									.equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL)
									|| dato.getCod_tipo_inconsis()
											.equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION))
							.collect(Collectors.toList()),
					keyUsu, numTicket, NOM_RUC, diferenciaCantidadCP);

			agregaZipear(keyUsu, numTicket, nombreArchivo);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the catalog description whose valor equals codigoObser, or "" when no item matches
	 * or anything throws. The whole catalog table is fetched from parametrosService on each call
	 * and filtered in memory, and the first match is kept if several share the code.
	 */
	public String obtenerParametroDescropcionParametro(KeyUsu keyUsu, String codigoObser) {
		String descripcion = "";
		try {
			List<ComboItem> listaParamet = parametrosService.obtenerDescErroresParametricos(keyUsu,
					TablasParametria.CATALOGO_DE_OBSERVACIONES_PARAMETRICAS_DESCIP_ABRV_MSJ.getTabla());

			// equals is called on each item's valor, so an item with a null valor throws and the
			// method returns "".
			List<String> descrip = listaParamet.stream().filter(item -> item.getValor().equals(codigoObser))
					.map(dato -> dato.getDescripcion()).collect(Collectors.toList());
			if (descrip != null & !descrip.isEmpty()) {
				descripcion = descrip.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return descripcion;
	}

	/**
	 * Writes the import-proposal reports from files under the prefix passed as listInconsist:
	 * REPORTE_PARAMETRICOS.txt from diff.txt.PAR, inter.txt and diff.txt.999, and
	 * REPORTE_FUNCIONAL.txt from diff.txt.FUN alone. The generation time is the caller's
	 * fec_carg_impor text. Both reports use the buffered, 50,000-line chunked writing of
	 * descargarReporteObservacionesParametricas, and the zip is built after both tries.
	 */
	@Override
	public void descargarArchivoReporteObsImpPropu(KeyUsu keyUsu, String listInconsist, String numTicket,
			String nombreArchivo, String NOM_RUC, Integer numFilaInformados, Integer totIncParam, Integer totIncFuncion,
			String fec_carg_impor) {
		String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(),
				keyUsu.getPerTribu(), numTicket) + "1/";
		String rutaParametrico = fileFullPath + "REPORTE_PARAMETRICOS.txt";
		String rutaFuncional = fileFullPath + "REPORTE_FUNCIONAL.txt";
		File f = new File(fileFullPath.trim());
		if (!f.exists()) {
			f.mkdirs();
		}
		try {
			StringBuilder sb = new StringBuilder();
			OutputStream out = new FileOutputStream(new File(rutaParametrico));
			sb.append("REPORTE DE INCONSISTENCIAS PARAMÉTRICAS").append("\n");
			sb.append("Datos del contribuyente").append("\n");
			sb.append("Número de RUC        : ").append(keyUsu.getNumRuc()).append("\n");
			sb.append("Nombre o Razón Social: ").append(NOM_RUC).append("\n");
			sb.append("\n");
			sb.append("Datos del archivo con inconsistencias").append("\n");
			// The period is not split into year and month here, so "202403" prints as received.
			sb.append("Periodo  : ").append(keyUsu.getPerTribu()).append("\n");
			// The register line is fixed text here rather than taken from keyUsu.getCodLibro().
			sb.append("Registro : ").append("140000 - RVIE").append("\n");
			sb.append("Número de Ticket : ").append(numTicket).append("\n");
			sb.append("Fecha y hora de generación : ").append(fec_carg_impor)
					.append("\n");
			sb.append("Cantidad de filas validadas: ").append(numFilaInformados).append("\n");
			sb.append("Cantidad de inconsistencias: ").append(totIncParam).append("\n");
			sb.append("\n");
			sb.append("Mensaje").append("\n");
			sb.append("Señor contribuyente, se muestran algunas observaciones que presenta su archivo")
					.append("\n");
			sb.append("\n");
			sb.append("1. INCONSISTENCIAS A NIVEL RESUMEN").append("\n");
			sb.append("CANTIDAD|DESCRIPCIÓN").append("\n");
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "1");
			if (resumen.size() > 0) {
				for (Map.Entry<String, Integer> entry : resumen.entrySet()) {
					sb.append(entry.getValue()).append("|")
							.append(obtenerParametroDescropcionParamet(keyUsu, entry.getKey()))
							.append("\n");
				}
			}
			sb.append("\n");
			sb.append("\n");
			sb.append("2. INCONSISTENCIAS A NIVEL DETALLE").append("\n");
			sb.append("NÚMERO DE OPERACIÓN|CAMPO DEL REGISTRO|DATOS COMPROBANTE|CÓDIGO DE ERROR|DESCRIPCIÓN")
					.append("\n");
			out.write(sb.toString().getBytes());
			sb = new StringBuilder();

			String linea = "";
			String[] campos = null;
			Map<String, String> mapDesError = new HashMap<>();
			int i = 1;
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream(listInconsist + "diff.txt.PAR")))) {
				while (reader.ready()) {
					linea = reader.readLine();
					campos = linea.split("\\|");
					String des = "";
					if (mapDesError.containsKey(campos[3])) {
						des = mapDesError.get(campos[3]);
					} else {
						String desError = obtenerParametroDescropcionParamet(keyUsu, campos[3]);
						des = desError;
						mapDesError.put(campos[3], desError);
					}
					sb.append(campos[9]).append("|").append(campos[10]).append("|")
							.append((campos[4] + "_" + campos[5] + "_" + campos[6])).append("|").append(campos[3])
							.append("|").append(des).append("\n");
					if (i % 50000 == 0) {
						out.write(sb.toString().getBytes());
						sb = new StringBuilder();
					}
					i++;
				}
			}
			// The buffer is flushed after each source file, so chunks never mix lines from two
			// files.
			if (sb.length() > 0) {
				out.write(sb.toString().getBytes());
			}
			sb = new StringBuilder();
			// A fresh cache for inter.txt that is kept for diff.txt.999; each file restarts its
			// line counter.
			mapDesError = new HashMap<>();
			i = 1;
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream(listInconsist + "inter.txt")))) {
				while (reader.ready()) {
					linea = reader.readLine();
					campos = linea.split("\\|");
					String des = "";
					if (mapDesError.containsKey(campos[3])) {
						des = mapDesError.get(campos[3]);
					} else {
						String desError = obtenerParametroDescropcionParamet(keyUsu, campos[3]);
						des = desError;
						mapDesError.put(campos[3], desError);
					}
					sb.append(campos[9]).append("|").append(campos[10]).append("|")
							.append((campos[4] + "_" + campos[5] + "_" + campos[6])).append("|").append(campos[3])
							.append("|").append(des).append("\n");
					if (i % 50000 == 0) {
						out.write(sb.toString().getBytes());
						sb = new StringBuilder();
					}
					i++;
				}
			}
			if (sb.length() > 0) {
				out.write(sb.toString().getBytes());
			}

			sb = new StringBuilder();
			i = 1;
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream(listInconsist + "diff.txt.999")))) {
				while (reader.ready()) {
					linea = reader.readLine();
					campos = linea.split("\\|");
					String des = "";
					if (mapDesError.containsKey(campos[3])) {
						des = mapDesError.get(campos[3]);
					} else {
						String desError = obtenerParametroDescropcionParamet(keyUsu, campos[3]);
						des = desError;
						mapDesError.put(campos[3], desError);
					}
					sb.append(campos[9]).append("|").append(campos[10]).append("|")
							.append((campos[4] + "_" + campos[5] + "_" + campos[6])).append("|").append(campos[3])
							.append("|").append(des).append("\n");
					if (i % 50000 == 0) {
						out.write(sb.toString().getBytes());
						sb = new StringBuilder();
					}
					i++;
				}
			}
			if (sb.length() > 0) {
				out.write(sb.toString().getBytes());
			}

			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			StringBuilder sb = new StringBuilder();
			OutputStream out = new FileOutputStream(new File(rutaFuncional));
			sb.append("REPORTE DE OBSERVACIONES FUNCIONALES").append("\n");
			sb.append("Datos del contribuyente").append("\n");
			sb.append("Número de RUC   : ").append(keyUsu.getNumRuc()).append("\n");
			sb.append("Nombre o Razón Social: ").append(NOM_RUC).append("\n");
			sb.append("\n");
			sb.append("Datos del archivo con errores").append("\n");
			sb.append("Registro: RVIE").append("\n");
			sb.append("Cantidad de filas validadas:").append(numFilaInformados).append("\n");
			sb.append("Cantidad de errores:").append(totIncFuncion).append("\n");
			sb.append("\n");
			sb.append("\n");
			sb.append("Mensaje").append("\n");
			sb.append("Señor contribuyente, se muestran algunas observaciones que presenta su archivo")
					.append("\n");
			sb.append("\n");
			sb.append("1. OBSERVACIONES A NIVEL RESUMEN").append("\n");
			sb.append("\n");
			sb.append("Cantidad|Descripción").append("\n");
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "2");
			if (resumen.size() > 0) {
				for (Map.Entry<String, Integer> entry : resumen.entrySet()) {
					sb.append(entry.getValue()).append("|")
							.append(obtenerParametroDescripcFuncional(keyUsu, entry.getKey()))
							.append("\n");
				}
			}
			sb.append("\n");
			sb.append("\n");
			sb.append("2. OBSERVACIONES A NIVEL DETALLE").append("\n");
			sb.append("\n");
			sb.append(
					"Número de Operación|Campo del Registro|Tipo CDP|Serie CDP|Número CDP|Código de Inconsistencia|Valor de Inconsistencia|Mensaje|Semáforo")
					.append("\n");
			// The header is encoded explicitly as UTF-8, while the detail chunks below use
			// getBytes() with the platform default.
			out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
			sb = new StringBuilder();

			String linea = "";
			String[] campos = null;
			Map<String, String> mapDesError = new HashMap<>();
			int i = 1;
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream(listInconsist + "diff.txt.FUN")))) {
				while (reader.ready()) {
					linea = reader.readLine();
					campos = linea.split("\\|");
					String des = "";
					if (mapDesError.containsKey(campos[3])) {
						des = mapDesError.get(campos[3]);
					} else {
						String desError = obtenerParametroDescripcFuncional(keyUsu, campos[3]);
						des = desError;
						mapDesError.put(campos[3], desError);
					}
					sb.append(campos[9]).append("|").append(campos[10]).append("|").append(campos[4]).append("|")
							.append(campos[5]).append("|").append(campos[6]).append("|").append(campos[3]).append("|")
							.append(campos[12]).append("|").append(des).append("|").append(campos[14])
							.append("\n");

					if (i % 50000 == 0) {
						out.write(sb.toString().getBytes());
						sb = new StringBuilder();
					}
					i++;
				}
			}
			if (sb.length() > 0) {
				out.write(sb.toString().getBytes());
			}
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		agregaZipear(keyUsu, numTicket, nombreArchivo);
	}

	/**
	 * Writes the adjustment reports from files under dirInconsist: the parametric one through
	 * PrintWriter from diff.txt.PAR only, and the functional one through the buffered writer from
	 * diff.txt.FUN only. The parametric header includes period, ticket and a day-first generation
	 * time; the functional one has no totals section. Both are zipped afterwards.
	 */
	@Override
	public void descargarArchivoReporteAjustePosterior(KeyUsu keyUsu, String dirInconsist, String numTicket,
			String nombreArchivo, Integer validas, Integer inc, Integer incFun, String NOM_RUC) {
		String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(),
				keyUsu.getPerTribu(), numTicket) + "1/";
		String rutaParametrico = fileFullPath + "REPORTE_PARAMETRICA.txt";
		String rutaFuncional = fileFullPath + "REPORTE_FUNCIONAL.txt";
		File f = new File(fileFullPath.trim());
		if (!f.exists()) {
			f.mkdirs();
		}

		try {
			PrintWriter out = new PrintWriter(new FileWriter(new File(rutaParametrico)));
			out.println("REPORTE DE INCONSISTENCIAS PARAMÉTRICAS");
			out.printf("\r\n");
			out.println("Datos del contribuyente");
			out.printf("Número de RUC: %s \n", keyUsu.getNumRuc());
			byte[] byteArray = "Nombre o Razón Social: ".getBytes("UTF-8");
			String cabecera = new String(byteArray, StandardCharsets.UTF_8);
			out.printf(cabecera + "%s \n", NOM_RUC);
			out.println();
			out.printf("Datos del archivo con inconsistencias");
			out.printf("\r\n");
			// The period text becomes the format string itself: "202403" prints "Periodo:
			// 2024/03", and fewer than six characters throws, ending the parametric report.
			out.printf(
					"Periodo: " + keyUsu.getPerTribu().substring(0, 4) + "/" + keyUsu.getPerTribu().substring(4, 6));
			out.printf("\r\n");
			// Only book code "080400" gets the " - RCE" suffix; any other code is followed by a
			// single space.
			out.printf("Registro: " + keyUsu.getCodLibro() + (keyUsu.getCodLibro().equals("080400") ? " - RCE" : " "));
			out.printf("\r\n");
			out.printf("Nro. de Ticket: " + numTicket);
			out.printf("\r\n");
			// The timestamp uses the day-first format, unlike the year-first one in
			// descargarReporteObservacionesParametricas.
			out.printf("Fecha y hora de generación: "
					+ FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			out.printf("\r\n");
			out.printf("Cantidad de filas validadas: %d \n", validas);
			out.printf("Cantidad de inconsistencias: %d \n", inc);
			out.println();
			out.println("Mensaje:");
			byte[] byteArray2 = "Estimado contribuyente, se muestran algunas inconsistencias que presenta su archivo."
					.getBytes("UTF-8");
			String cabecera2 = new String(byteArray2, StandardCharsets.UTF_8);
			out.printf(cabecera2);
			out.println();
			out.println();
			out.println("1. INCONSISTENCIAS A NIVEL RESUMEN");
			byte[] byteArray3 = "Cantidad|Descripción".getBytes("UTF-8");
			String cabecera3 = new String(byteArray3, StandardCharsets.UTF_8);
			out.println(cabecera3);
			// Same "1" summary as the other parametric reports.
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "1");
			if (resumen.size() > 0) {
				for (Map.Entry<String, Integer> entry : resumen.entrySet()) {
					out.printf("%s|%s\n", entry.getValue(), obtenerParametroDescropcionParamet(keyUsu, entry.getKey()));
				}
			}

			out.println();
			out.println();
			out.println("2. INCONSISTENCIAS A NIVEL DETALLE");
			byte[] byteArray4 = "NÚMERO DE OPERACIÓN|CAMPO DEL REGISTRO|DATOS COMPROBANTE|CÓDIGO DE INCONSISTENCIA|DESCRIPCIÓN"
					.getBytes("UTF-8");
			String cabecera4 = new String(byteArray4, StandardCharsets.UTF_8);
			out.println(cabecera4);

			// Each line gets its own description lookup, with no cache.
			BufferedReader reader = new BufferedReader(new FileReader(new File(dirInconsist + "diff.txt.PAR")));
			String linea;
			String[] campos = null;
			while ((linea = reader.readLine()) != null) {
				campos = linea.split("\\|");
				out.printf("%s|%s|%s|%s|%s\n", campos[9], campos[10], (campos[4] + "_" + campos[5] + "_" + campos[6]),
						campos[3], obtenerParametroDescropcionParamet(keyUsu, campos[3]));
			}
			reader.close();

			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			StringBuilder sb = new StringBuilder();
			OutputStream out = new FileOutputStream(new File(rutaFuncional));
			sb.append("REPORTE DE OBSERVACIONES FUNCIONALES").append("\n");
			sb.append("Datos del contribuyente").append("\n");
			sb.append("Número de RUC   : ").append(keyUsu.getNumRuc()).append("\n");
			sb.append("Nombre o Razón Social: ").append(NOM_RUC).append("\n");
			sb.append("\n");
			sb.append("Datos del archivo con errores").append("\n");
			sb.append("Registro: RVIE").append("\n");
			sb.append("Cantidad de filas validadas:").append(validas).append("\n");
			sb.append("Cantidad de errores:").append(incFun).append("\n");
			sb.append("\n");
			sb.append("\n");
			sb.append("Mensaje").append("\n");
			sb.append("Señor contribuyente, se muestran algunas observaciones que presenta su archivo")
					.append("\n");
			sb.append("\n");
			sb.append("1. OBSERVACIONES A NIVEL RESUMEN").append("\n");
			sb.append("\n");
			sb.append("Cantidad|Descripción").append("\n");
			// The functional summary with "2", described through the functional parameter code.
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "2");
			if (resumen.size() > 0) {
				for (Map.Entry<String, Integer> entry : resumen.entrySet()) {
					sb.append(entry.getValue()).append("|")
							.append(obtenerParametroDescripcFuncional(keyUsu, entry.getKey()))
							.append("\n");
				}
			}
			sb.append("\n");
			sb.append("\n");
			sb.append("2. OBSERVACIONES A NIVEL DETALLE").append("\n");
			sb.append("\n");
			sb.append(
					"Número de Operación|Campo del Registro|Tipo CDP|Serie CDP|Número CDP|Código de Inconsistencia|Valor de Inconsistencia|Mensaje|Semáforo")
					.append("\n");
			out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
			sb = new StringBuilder();

			String linea = "";
			String[] campos = null;
			Map<String, String> mapDesError = new HashMap<>();
			int i = 1;
			// Same nine-column layout as the other diff.txt.FUN readers, needing at least 15
			// fields per line.
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream(dirInconsist + "diff.txt.FUN")))) {
				while (reader.ready()) {
					linea = reader.readLine();
					campos = linea.split("\\|");
					String des = "";
					if (mapDesError.containsKey(campos[3])) {
						des = mapDesError.get(campos[3]);
					} else {
						String desError = obtenerParametroDescripcFuncional(keyUsu, campos[3]);
						des = desError;
						mapDesError.put(campos[3], desError);
					}
					sb.append(campos[9]).append("|").append(campos[10]).append("|").append(campos[4]).append("|")
							.append(campos[5]).append("|").append(campos[6]).append("|").append(campos[3]).append("|")
							.append(campos[12]).append("|").append(des).append("|").append(campos[14])
							.append("\n");

					if (i % 50000 == 0) {
						out.write(sb.toString().getBytes());
						sb = new StringBuilder();
					}
					i++;
				}
			}
			if (sb.length() > 0) {
				out.write(sb.toString().getBytes());
			}

			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		agregaZipear(keyUsu, numTicket, nombreArchivo);
	}

	/**
	 * Builds only the parametric report from listInconsist, keeping rows of the parametric and
	 * parametric-comparison types, and passes validadas as the validated-row count. No functional
	 * file is produced here, so the zip holds what the folder contains after
	 * generarTxtArchivoImportadoParametrica.
	 */
	@Override
	public void descargarArchivoReporteAjusteAnterior(KeyUsu keyUsu, List<Inconsist> listInconsist, String numTicket,
			Integer validadas, String nombreArchivo, String NOM_RUC) {

		Archivo archivoReporteParam = new Archivo();
		archivoReporteParam.setTipoArchivo("Txt");
		archivoReporteParam.setExtension("txt");
		archivoReporteParam.setSeparador("|");
		archivoReporteParam.setTicket(numTicket);

		List<String> listaCabecera = new ArrayList<>();
		listaCabecera.add("Cantidad");
		listaCabecera.add("Descripción");
		archivoReporteParam.setCabecera(listaCabecera);

		Map<String, List<Inconsist>> listIncons = listInconsist.stream().filter(
				dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
						|| dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION))
				.collect(Collectors.groupingBy(Inconsist::getCod_inconsis));

		List<ExportarUtil.resumenInconsistencia> listResumen = new ArrayList<>();
		if (!listIncons.isEmpty()) {
			for (String clave : listIncons.keySet()) {
				List<Inconsist> listaValor = listIncons.get(clave);
				ExportarUtil.resumenInconsistencia resumenInconsistencia = new ExportarUtil.resumenInconsistencia();
				resumenInconsistencia.setCantidadObser(listaValor.size());
				
				resumenInconsistencia
						.setDescripcionObs(obtenerParametroDescropcionParametro(keyUsu, listaValor.get(0).getCod_inconsis()));
				listResumen.add(resumenInconsistencia);
			}
		} else {
			new Exception("No existe inconsistencia parametrica para descargar");
		}

		List<Object> listaElementos = new ArrayList<>();
		listaElementos.add(listResumen);
		archivoReporteParam.setListaElementos(listaElementos);

		List<String> listaCampos = new ArrayList<>();
		listaCampos.add("cantidadObser");
		listaCampos.add("descripcionObs");
		archivoReporteParam.setListaCampos(listaCampos);
		archivoReporteParam.setNombreArchivo("REPORTE_PARAMETRICA");

		Archivo archivoDetalle = new Archivo();
		listaCabecera = new ArrayList<>();
		listaCabecera.add("NÚMERO DE OPERACIÓN");
		listaCabecera.add("CAMPO DEL REGISTRO");
		listaCabecera.add("DATOS COMPROBANTE");
		listaCabecera.add("CÓDIGO DE ERROR");
		listaCabecera.add("DESCRIPCIÓN");
		archivoDetalle.setCabecera(listaCabecera);

		listaCampos = new ArrayList<>();
		listaCampos.add("numOperacion");
		listaCampos.add("campoRegistro");
		listaCampos.add("datosComprob");
		listaCampos.add("codigoError");
		listaCampos.add("descripcion");
		listaCampos.add("numOperacion");
		archivoDetalle.setListaCampos(listaCampos);

		List<ExportarUtil.detalleParametrica> detalle = new ArrayList<>();

		List<Inconsist> listInconsistParametrica = listInconsist.stream()
				.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
						|| dato.getCod_tipo_inconsis()
								.equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION))
				.collect(Collectors.toList());

		for (Inconsist inconsist : listInconsistParametrica) {
			ExportarUtil.detalleParametrica detalleBean = new ExportarUtil.detalleParametrica();
			detalleBean.setNumOperacion(inconsist.getNum_operacion());
			detalleBean.setCampoRegistro(String.valueOf(inconsist.getNum_registro()));
			detalleBean.setDatosComprob(inconsist.getCod_tipo_cdp() + "_" + inconsist.getNum_serie_cdp() + "_"
					+ inconsist.getNum_cdp());
			detalleBean.setCodigoError(inconsist.getCod_inconsis());
			detalleBean.setDescripcion(
					obtenerParametroDescropcionParametro(keyUsu, inconsist.getCod_inconsis()));
			detalle.add(detalleBean);
		}
		try {
			ExportarUtil.generarTxtArchivoImportadoParametrica(archivoReporteParam, listResumen, archivoDetalle,
					detalle, numTicket, validadas, keyUsu.getCodLibro(), keyUsu, NOM_RUC);
			// Zipped only when generation returns normally.
			agregaZipear(keyUsu, numTicket, nombreArchivo);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restores the phase from an exported control file. It takes a file in rutaArchivo whose name
	 * contains "controlProcesos" and ends in ".zip", unzips it into the same folder, reads the
	 * matching .txt and uses the sixth field of the first row as the phase. With no such zip
	 * nothing is updated and "1" is returned. Any failure is logged and rethrown wrapped, so
	 * callers see it.
	 */
	@Override
	public String migrarControlProceso(KeyUsu keyUsu, String rutaArchivo) throws Exception {
		String codFase = "1";
		try {
			LOGGER.info("migrarControlProceso..." + rutaArchivo);
			File carpeta = new File(rutaArchivo);
			// listFiles returns null when rutaArchivo is not a readable directory, and the
			// resulting exception reaches the catch; its order is unspecified, so with several
			// matches the chosen zip is not predictable.
			File[] names = carpeta.listFiles(new FilenameFilter() {
			    @Override
			    public boolean accept(File dir, String name) {
			        return name.contains("controlProcesos") && name.endsWith(".zip");
			    }
			});
			if (names.length > 0) {
				Utilitario.unZip(names[0], rutaArchivo);
				// Every "zip" in the absolute path becomes "txt", so
				// "/data/controlProcesos_01.zip" is read as "/data/controlProcesos_01.txt", which
				// the unzip is expected to have produced.
				String pathfile = names[0].getAbsolutePath().replace("zip", "txt");
				List<String[]> data = Utilitario.txtToListPersonalizado(pathfile, "\\|");
				// la fase se toma de la sexta columna de la primera fila
				codFase = data.get(0)[5];
				// The phase is stored only when a zip was found, and the returned code is the
				// value read from the file.
				actualizarControlProceso(keyUsu, codFase);
			}
			LOGGER.info("Finaliza migrarControlProceso...CodigoFase:" + codFase);
			return codFase;
		} catch (Exception e) {
			// The stack trace is logged before wrapping, so the log keeps the original cause.
			LOGGER.error(Utilitario.getStackTraceFromException(e));
			throw new Exception(e);
		}
	}

}
