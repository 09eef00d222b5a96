package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.control.Tooltip;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.log4j.Logger;

/**
 * 
 * <p>
 * Utilitario de tipos de formatos para validacion datos
 * 
 *
 */
public class Utilitarios {

	private static final Logger LOGGER = Logger.getLogger(Utilitarios.class);

	public static void agregarToolTip(Node node, Tooltip tooltip, double x, double y) {
		node.setOnMouseEntered(event -> {
			Bounds boundsInScreen = node.localToScreen(node.getBoundsInLocal());
			// The tooltip is shifted left by one twentieth of the node's screen X and placed just
			// below the node.
			tooltip.show(node, boundsInScreen.getMinX() - boundsInScreen.getMinX() / 20, boundsInScreen.getMaxY());
		});
		node.setOnMouseExited(event -> tooltip.hide());
		// Shows the tooltip once right away at the given position, unless it is already visible.
		if (!tooltip.isShowing()) {
			tooltip.show(node, x, y);
		}
	}

	public static boolean esVacio(String valor) {
		// Throws on null. Whitespace-only text is not treated as empty.
		return valor.length() <= 0;
	}

	public static boolean esTipoComprobante(String valor) {
		return valor.equals("18") || valor.equals("87") || valor.equals("88");
	}

	public static boolean esTipoComprobanteBaja(String valor) {
		return valor.equals("18") || valor.equals("87") || valor.equals("88");
	}

	public static boolean esTipoComprobanteModifica(String valor) {
		return valor.equals("87") || valor.equals("88");
	}

	/**
	 * Valida la serie segun el tipo de documento que modifica
	 * 
	 * @param valor
	 * @param modifica
	 * @return
	 */
	public static boolean validarSerieAlfaNumerico(String valor, String modifica) {
		if (modifica.equals("03")) {
			// Receipt series: up to four digits, or B followed by three alphanumerics.
			return esnumeroMax(valor, "4") || valor.matches("[B][A-Za-z0-9]{3}");
		} else if (modifica.equals("18")) {
			// "-" is accepted as a placeholder series only for type 18.
			return valor.matches("[B][A-Za-z0-9]{3}") || valor.equals("-");
		} else {
			return false;
		}
	}

	/**
	 * Funcion para comprobar que Serie empiece con B y longitud 4 [B][A-Za-z0-9]{3}
	 * 
	 * @param valor
	 * @return
	 */
	public static boolean validarSerie(String valor) {
		return valor.matches("[B][A-Za-z0-9]{3}");
	}

	/**
	 * Funcion para comprobar que Serie empiece con B y longitud 4 [B][A-Za-z0-9]{3}
	 * 
	 * @param valor
	 * @return
	 */
	public static boolean validarSerieBaja(String valor) {
		return valor.matches("[B][A-Za-z0-9]{3}");
	}

	/**
	 * solo numero
	 * 
	 * @param numero
	 * @param longi
	 * @return
	 */
	public static boolean esnumeroMax(String numero, String longi) {
		// longi goes straight into the regex quantifier, so it must hold a positive integer as
		// text.
		return numero.matches("[0-9]{1," + longi + "}");
	}

	/**
	 * solo numero sin ceros a la izquierda
	 * 
	 * @param numero
	 * @param longi
	 * @return
	 */
	public static boolean esnumeroMayorCeroMax(String numero, Integer longi) {
		// Allows a single digit, including 0, or 2 to longi digits with no leading zero. With
		// longi 4, "0" and "1234" match but "0123" does not. longi must be at least 2, otherwise
		// the quantifier is invalid.
		return numero.matches("^([0-9]|[1-9][0-9]{1," + (longi - 1) + "})$");
	}

	/**
	 * validar valor
	 * 
	 * @param valor
	 * @param listaString
	 * @return
	 */
	public static boolean validarExistenciaValor(String valor, List<String> listaString) {
		return listaString.stream().anyMatch(string -> string.equals(valor));
	}

	/**
	 * Valida un campo alfanumerico con longitud maxima
	 */
	public static boolean validarCampoAlfanumerico(String valor, int numeroCaracteres) {
		// Rejects any run of two or more whitespace characters, and any single tab or newline,
		// because collapsing to one space would change the length.
		if (valor.length() != valor.replaceAll("\\s+", " ").length()) {
			return false;
		}
		// Brackets are swapped for parentheses before matching so they pass the character class.
		// They count toward the length as one character each.
		String nuevoValor = valor.replace("[", "(").replace("]", ")");
		return nuevoValor.length() <= numeroCaracteres && nuevoValor
				.matches("[[0-9A-Za-z\u00f1\u00d1\u00e1\u00e9\u00ed\u00f3\u00fa\u00c1\u00c9\u00cd\u00d3\u00da@\u00a9\u00ae#$\u00a2%\u00dc\u00fc\u00ba&\u03bc\u0192\u00c0\u00c3\u00c7\u00ca\u00cc\u00ce\u00d4\u00d2\u00d8\u00d9\u00e0<>\u00ab\u00bb\u00bf\u00b1\u00b4\u2019'\u00a7+\u253c\u00c8\\\\\\\\\\\\\\\"\u00c2\u00ba=\u00d0``\u00aa\u00a5\u00bc\u00bd\u00be\u00b9\u00b2\u00b3\u00d5;\u00a8.?()*:!^\u00a1{}./,_\u00ac\u00b0\u00b4\u00c4\u00cb\u00ef\u00e4\u00f6\u00d6\u00cf\u201c\u201d~\u00ad-][ x0Bf ]]*");
	}

	/**
	 * solo alfanumerico mayusculas y minusculas
	 * 
	 * @param valor
	 * @param longi
	 * @return
	 */
	public static boolean soloAlfanumero(String valor, Integer longi) {
		return valor.matches("[0-9A-Z\u00d1a-z]{1," + longi + "}");
	}

	public static boolean validarDniRuc(String valor, String tipoDocumento) {
		if (tipoDocumento.equals("1")) {
			if (valor.length() == 8 && valor.matches("[0-9]*")) {
				return true;
			}
		} else if (tipoDocumento.equals("6")) {
			if (valor.length() == 11 && valor.matches("[0-9]*")) {
				return true;
			}
		} else {
			// Other document types allow up to 15 characters with no whitespace at all.
			if (valor.length() <= 15) {
				return valor.length() == valor.replaceAll("\\s", "").length();
			}
		}
		return false;
	}

	public static boolean formatoDecimal_15_2_positivo(String numero) {
		// The fraction group may appear at most once, so "1.5.25" does not match. A leading plus
		// sign is optional and a minus sign is never accepted.
		return numero.matches("[+]?[0-9]{1,15}(\\.[0-9]{1,2})?");
	}

	public static boolean totalValorVentaInafectas(String totalVenta, String totalComi, String montoPer,
			String montoOtras) {
		boolean resp = true;
		// All inputs must be valid BigDecimal text. Otherwise NumberFormatException propagates to
		// the caller.
		BigDecimal importeCal = new BigDecimal(totalComi).add(new BigDecimal(montoPer)).add(new BigDecimal(montoOtras));
		BigDecimal importeTotal = new BigDecimal(totalVenta);

		// Se admite una tolerancia de +/- 1 sobre el total
		BigDecimal toleranciaMas = importeTotal.add(BigDecimal.ONE);
		BigDecimal toleranciaMenos = importeTotal.subtract(BigDecimal.ONE);

		Integer rspTolMas = importeCal.compareTo(toleranciaMas);
		Integer rspTolMenos = importeCal.compareTo(toleranciaMenos);

		// compareTo ignores scale, so "10" and "10.00" compare as equal. The bounds total-1 and
		// total+1 are themselves accepted.
		if (rspTolMas == 1 || rspTolMenos == -1) {
			resp = false;
		}
		return resp;
	}

	/**
	 * Valida que el importe total sea igual a la suma de las operaciones inafectas
	 * y exoneradas
	 * 
	 * @param impTotal
	 * @param impTotVentOpeIna
	 * @param impTotVenOpeExo
	 * @return
	 */
	public static boolean importeTotalPagar(String impTotal, String impTotVentOpeIna, String impTotVenOpeExo) {
		boolean resp = false;

		BigDecimal importeCal = new BigDecimal(impTotVentOpeIna).add(new BigDecimal(impTotVenOpeExo));
		BigDecimal importeTotal = new BigDecimal(impTotal);

		// compareTo is used instead of equals so that values with different scale, such as 5.0 and
		// 5.00, still count as equal.
		Integer valor = importeCal.compareTo(importeTotal);
		if (valor == 0) {
			resp = true;
		}
		return resp;
	}

	/**
	 * Validar tipo operacion
	 * 
	 * @param valor
	 * @return
	 */
	public static boolean estipoOperacion(String valor) {
		return valor.equals("2100") || valor.equals("2101") || valor.equals("2102") || valor.equals("0112");
	}

	/**
	 * Validar tipo operacion 2104
	 * 
	 * @param valor
	 * @return
	 */
	public static boolean estipoOperacion2104(String valor) {
		return valor.equals("2104");
	}

	/**
	 * validacion estructura de la fecha yyyy-mm-dd
	 */
	public static boolean validacionEstructuraFecha(String valor) {
		return valor.matches("\\d{4}-\\d{2}-\\d{2}");
	}

	/**
	 * valida la fecha fin debe ser mayor que la fecha inicio :para validar
	 * periodo-desde-hasta
	 * 
	 * @param fechaFin
	 * @param fechaInicio
	 * @return
	 */
	public static boolean validacionFechaInicioFin(String fechaFin, String fechaInicio) {
		try {
			SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd");
			// Strictly before, so equal start and end dates return false. The parser is lenient
			// and ignores trailing text, so 2023-13-01 is accepted as a later date.
			if (formatoFecha.parse(fechaInicio).before(formatoFecha.parse(fechaFin))) {
				return true;
			} else {
				return false;
			}

		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Funcion para validar tipo documento
	 * 
	 * @param valor
	 * @return
	 */
	public static boolean tipoDocumento(String valor) {
		return valor.equals("18") || valor.equals("03");
	}

	/**
	 * Validar fecha del nombre del archivo: la fecha de hoy no debe superar el
	 * primer dia del mes siguiente al periodo mas los dias configurables
	 * 
	 * @param nombreArchivo
	 * @param fechaConfigurable
	 * @return
	 * @throws ParseException
	 */
	public static boolean validarFechaVigenciaArchivo(String nombreArchivo, int fechaConfigurable)
			throws ParseException {
		try {
			// The limit -1 keeps trailing empty fields, so the period is always the third
			// dash-separated token. With fewer than three tokens, the catch returns false.
			String[] separador = nombreArchivo.split("-", -1);
			String periodoFecha = separador[2];

			// Fecha de hoy
			Calendar fecha = Calendar.getInstance();
			int anioToday = fecha.get(Calendar.YEAR);
			int mesToday = fecha.get(Calendar.MONTH) + 1;
			int diaToday = fecha.get(Calendar.DAY_OF_MONTH);
			// Month and day are not zero-padded, e.g. 2024-3-5. The lenient yyyy-MM-dd parser
			// below still accepts this.
			String fechaToday = anioToday + "-" + mesToday + "-" + diaToday;

			// Fecha del archivo
			String fechaEmision = periodoFecha;
			int anioArch = Integer.parseInt(fechaEmision.substring(0, 4));
			int mesArch = Integer.parseInt(fechaEmision.substring(4, 6));
			// The day digits are parsed only so that a short or non-numeric period fails into the
			// catch. The value itself is not used.
			Integer.parseInt(fechaEmision.substring(6, 8));

			if (mesArch == 12) {
				mesArch = 1;
				anioArch = anioArch + 1;
			} else {
				mesArch = mesArch + 1;
			}

			String fechaArch = anioArch + "-" + mesArch + "-" + "01";

			SimpleDateFormat formatoFechaToday = new SimpleDateFormat("yyyy-MM-dd");
			Date fechaDateToday = formatoFechaToday.parse(fechaToday);

			SimpleDateFormat formatoFechaArch = new SimpleDateFormat("yyyy-MM-dd");
			Date fechaDateArch = formatoFechaArch.parse(fechaArch);

			Calendar newFechaDateArch = Calendar.getInstance();
			newFechaDateArch.setTime(fechaDateArch);
			// Adds the configured days to the first day of the month after the file period.
			// Example: period 20231215 rolls to 2024-01-01, and 5 days gives 2024-01-06.
			newFechaDateArch.add(Calendar.DAY_OF_YEAR, fechaConfigurable);
			// A zero day count turns the check off, so any file period passes.
			if (fechaConfigurable == 0) {
				return true;
			}
			// Inclusive bound: uploading on the limit day itself is still accepted.
			return fechaDateToday.equals(newFechaDateArch.getTime())
					|| fechaDateToday.before(newFechaDateArch.getTime());
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Validar fecha de un String segun el formato indicado
	 * 
	 * @param fec
	 * @param format
	 * @return
	 */
	public static boolean fechaValida(String fec, String format) {
		DateFormat df = new SimpleDateFormat(format);
		// Non-lenient parsing rejects out-of-range fields such as month 13 or day 32 instead of
		// rolling them over.
		df.setLenient(false);
		try {
			df.parse(fec);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	public static boolean fechaRangoActual(String fec, int dias) {

		Date fechaActual = new Date();
		Calendar fechaRango = Calendar.getInstance();
		fechaRango.setTime(fechaActual);
		fechaRango.add(Calendar.DATE, dias);
		try {
			Date fecVal = new SimpleDateFormat("yyyyMMdd").parse(fec);
			// Strictly after: the date must fall later than now plus dias, with the current time
			// of day included.
			if (fecVal.after(fechaRango.getTime())) {
				return true;
			} else {
				return false;
			}
		} catch (ParseException e) {
			return false;

		}
	}

	public static String getCodigoHash(String path) throws IOException {
		String sHash = "";
		File f = new File(path);
		// If sha256Hex throws, the stream is not closed.
		InputStream is = new FileInputStream(f);
		sHash = DigestUtils.sha256Hex(is);
		is.close();
		return sHash;
	}

	public static boolean fechaRangoEmision(String fecEmi, int dias) {

		LocalDate fechActual = LocalDate.now();

		// fecEmi must start with yyyyMM. Shorter or non-numeric input throws instead of returning
		// false.
		int anioArch = Integer.parseInt(fecEmi.substring(0, 4));
		int mesArch = Integer.parseInt(fecEmi.substring(4, 6));

		// Primer dia del mes siguiente al de emision
		if (mesArch == 12) {
			mesArch = 1;
			anioArch = anioArch + 1;
		} else {
			mesArch = mesArch + 1;
		}

		// Zero-padding the month is required here because DateTimeFormatter yyyyMMdd is strict.
		// 202311 gives 20231201.
		String fechaArch = anioArch + "" + String.format("%02d", mesArch) + "" + "01";
		LocalDate fechaEmnision = LocalDate.parse(fechaArch, DateTimeFormatter.ofPattern("yyyyMMdd"));

		LocalDate fechRango = fechaEmnision.plusDays(dias);
		LOGGER.info("**fechActual:" + fechActual);
		LOGGER.info("**fechRango:" + fechRango);
		// A zero day count always passes. Otherwise today must be on or before the limit day.
		return (dias == 0) ? true
				: (fechActual.isEqual(fechRango) || fechActual.isBefore(fechRango)) ? true : false;

	}

	public static boolean isDateValid(String dateStr) {
		try {
			// Expects yyyy-MM. Appending the first day lets the ISO parser check the month range.
			LocalDate.parse(dateStr + "-01");
		} catch (DateTimeParseException e) {
			return false;
		}
		return true;
	}

	public static String obtenerInfoArchivo(String nomArchivo, int ubicacion) {
		String[] separador = nomArchivo.split("-", -1);
		return separador[ubicacion];
	}

}
