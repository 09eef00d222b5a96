package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * Conversiones de fechas entre Java y el texto que se guarda en SQLite: fechas "yyyy-MM-dd",
 * fecha-hora "yyyy-MM-dd HH:mm:ss" y periodos tributarios "yyyyMM".
 */
public final class DateUtil {

	/**
	 * Parsing uses these exact patterns, so an input of the wrong length or with the wrong
	 * separator throws DateTimeParseException.
	 */
	private static final DateTimeFormatter FORMATO_FECHA = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	private static final DateTimeFormatter FORMATO_FECHA_HORA = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final DateTimeFormatter FORMATO_PERIODO = DateTimeFormatter.ofPattern("yyyyMM");
	/** Fechas que los archivos de carga guardan tal como vienen ("dd/MM/yyyy"). */
	private static final DateTimeFormatter FORMATO_FECHA_ARCHIVO = DateTimeFormatter.ofPattern("dd/MM/yyyy");

	private DateUtil() {
	}

	/**
	 * Fecha como se guarda en SQLite ("yyyy-MM-dd"), en la zona del sistema; null si la fecha es null.
	 */
	public static String dateToStringYYYYMMDD(Date fecha) {
		if (fecha == null) {
			return null;
		}
		// The day is taken in the system default zone, so the same Date can give a different day
		// on another machine. Midnight UTC becomes the previous day in UTC-05:00.
		return fecha.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().format(FORMATO_FECHA);
	}

	/**
	 * Lee una fecha de SQLite; solo se toman los diez primeros caracteres ("yyyy-MM-dd", o "dd/MM/yyyy"
	 * como la guardan las lineas de carga), de modo que tambien acepta un valor fecha-hora. Null o
	 * vacio (o el texto "null" que el formulario deja en columnas vacias) devuelve null.
	 */
	public static LocalDate sqliteDateToLocalDate(String valor) {
		// The "null" check uses the trimmed text, so " null " is also read as null.
		if (valor == null || valor.trim().isEmpty() || "null".equals(valor.trim())) {
			return null;
		}
		String fecha = valor.trim();
		// "2023-05-17 10:30:00" is cut to "2023-05-17". Text shorter than ten characters matches
		// neither pattern and throws.
		fecha = fecha.length() > 10 ? fecha.substring(0, 10) : fecha;
		// Any '/' after the first character selects dd/MM/yyyy, so "17/05/2023" parses to
		// 2023-05-17.
		return LocalDate.parse(fecha, fecha.indexOf('/') > 0 ? FORMATO_FECHA_ARCHIVO : FORMATO_FECHA);
	}

	/**
	 * Lee una fecha-hora de SQLite ("yyyy-MM-dd HH:mm:ss", tambien con "T" o con fraccion de segundo);
	 * una fecha sola (como en sqliteDateToLocalDate) se toma al inicio del dia. Null o vacio devuelve null.
	 */
	public static LocalDateTime sqliteDateToLocalDateTime(String valor) {
		// Here the text "null" is not treated as empty. It reaches the parser and throws.
		if (valor == null || valor.trim().isEmpty()) {
			return null;
		}
		// Swapping 'T' lets ISO text such as "2023-05-17T10:30:00" parse with the space pattern.
		String fecha = valor.trim().replace('T', ' ');
		// Any ten-character value is read as a date alone, including the dd/MM/yyyy form.
		if (fecha.length() == 10) {
			return sqliteDateToLocalDate(fecha).atStartOfDay();
		}
		// Cutting to 19 characters drops a fraction or zone: "2023-05-17 10:30:00.123" becomes
		// "2023-05-17 10:30:00". Text of other lengths, such as a value without seconds, throws.
		if (fecha.length() > 19) {
			fecha = fecha.substring(0, 19);
		}
		return LocalDateTime.parse(fecha, FORMATO_FECHA_HORA);
	}

	/**
	 * Fecha-hora actual con el formato de SQLite ("yyyy-MM-dd HH:mm:ss").
	 */
	public static String sqliteNowAsString() {
		// This is the local time in the system zone, with no fraction of a second.
		return LocalDateTime.now().format(FORMATO_FECHA_HORA);
	}

	/**
	 * Periodo tributario "yyyyMM" a YearMonth; null o vacio devuelve null.
	 */
	public static YearMonth stringToYearMonth(String periodo) {
		if (periodo == null || periodo.trim().isEmpty()) {
			return null;
		}
		// Only six digits are accepted, as in "202305"; "2023-05" throws.
		return YearMonth.parse(periodo.trim(), FORMATO_PERIODO);
	}

	/**
	 * YearMonth a periodo tributario "yyyyMM"; null devuelve null.
	 */
	public static String yearMonthToString(YearMonth periodo) {
		return periodo == null ? null : periodo.format(FORMATO_PERIODO);
	}
}
