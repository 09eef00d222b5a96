package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Conversiones de los textos de fecha y periodo que se leen de la base local y de los archivos.
 */
public class DateUtil {

	private static final Logger LOGGER = Logger.getLogger(DateUtil.class);
	private static final Pattern PATTERN_FECHA = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$");
	private static final Pattern PATTERN_FECHA_HORA = Pattern.compile("^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}$");

	private DateUtil() {
	}

	/**
	 * Periodo con el formato yyyyMM.
	 */
	public static YearMonth stringToYearMonth(String periodo) {
		// Throws on null or on a bad text instead of returning null; "202403" gives March 2024.
		return YearMonth.parse(periodo, DateTimeFormatter.ofPattern("yyyyMM"));
	}

	/**
	 * Fecha yyyy-MM-dd (al inicio del dia) o fecha y hora yyyy-MM-dd HH:mm:ss; cualquier otro
	 * texto, o null, da null.
	 */
	public static LocalDateTime stringToLocalDateTime(String valor) {
		if (valor == null) {
			return null;
		}
		// The patterns check only the shape: "2024-13-01" still throws, and "2024-02-30" is
		// clamped to 2024-02-29.
		if (PATTERN_FECHA.matcher(valor).matches()) {
			// "2024-03-05" gives 2024-03-05T00:00.
			return LocalDate.parse(valor, DateTimeFormatter.ofPattern("yyyy-MM-dd")).atStartOfDay();
		}
		// The pattern is anchored, so a "T" separator or fractional seconds fall through to null.
		if (PATTERN_FECHA_HORA.matcher(valor).matches()) {
			return LocalDateTime.parse(valor, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		}
		LOGGER.warn("Fecha con formato no reconocido: " + valor);
		return null;
	}
}
