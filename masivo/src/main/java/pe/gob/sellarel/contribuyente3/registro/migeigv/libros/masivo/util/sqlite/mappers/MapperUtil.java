/*
 * Static helpers that turn SQLite text values into typed Java values. Each to… method converts a
 * raw string. Each obtain… method reads a column by name from the current ResultSet row and
 * delegates to its to… counterpart, so both paths follow the same null and empty rules. Missing or
 * empty values become null, or 0 and 0.00 in the int and monto variants.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.mappers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.DateUtil;

public class MapperUtil {

	/**
	 * Both constants have scale 2, so percentage division in toTasa and the zero default of
	 * toMontoNotNull carry two decimals.
	 */
	public static final BigDecimal CIEN = new BigDecimal("100.00");
	public static final BigDecimal MONTO_CERO = new BigDecimal("0.00");
	
	private MapperUtil () {}
	
	// Métodos utilitarios
	public static List<String> toStringList (String value) {
		
		// One | between values without leading or trailing space
		if (null == value) return Collections.emptyList();
		
		// String.split drops trailing empty pieces, so "a|b||" gives [a, b], while "" gives a
		// single empty element; the list from Arrays.asList is fixed-size.
		return Arrays.asList(value.split("\\|"));
		
	}
	
	public static BigDecimal toTasa (String value) {
		
		if (value == null) return null;
		
		BigDecimal tasa = new BigDecimal(value);
		
		// Values of 1 or more are read as percentages: "18" becomes 0.18, "18.5" becomes 0.19
		// after HALF_UP at scale 2, and "1" becomes 0.01; values below 1, such as "0.18", are kept
		// with their own scale.
		if (tasa.compareTo(BigDecimal.ONE) >= 0) {
			tasa = tasa.divide(CIEN, 2, RoundingMode.HALF_UP);
		}
		
		return tasa;

	}
	
	public static Integer toInteger (String value) {
		
		try {
			// Both empty text and unparseable text such as "12a" give null instead of throwing.
			return value != null && !value.isEmpty() ? Integer.valueOf(value) : null;
		} catch (NumberFormatException nfe) {
			return null;
		}
		
	}
	
	public static Integer obtainInteger (ResultSet rs, String fieldName) throws SQLException {
		return toInteger(rs.getString(fieldName));
	}
	
	public static int toInt (String value) {
		
		Integer intval = toInteger(value);
		// Collapses every null case of toInteger to 0, so a missing column and "0" cannot be told
		// apart.
		return intval == null ? 0 : intval;
		
	}
	
	public static int obtainInt (ResultSet rs, String fieldName) throws SQLException {
		return toInt(rs.getString(fieldName));
	}
	
	public static BigDecimal toBigDecimal (String value) {
		
		// Besides null and empty, the literal text "null" also yields null; any other non-numeric
		// text makes the BigDecimal constructor throw NumberFormatException.
		return value != null && !value.isEmpty() && !"null".equals(value) ? new BigDecimal(value) : null;
	}
	
	public static BigDecimal obtainBigDecimal (ResultSet rs, String fieldName) throws SQLException {
		return toBigDecimal(rs.getString(fieldName));
	}
	
	public static BigDecimal toMontoNotNull (String value) {
		
		// Rounds to two decimals, so "12.345" becomes 12.35, and null or empty returns the shared
		// 0.00 constant.
		return value != null && !value.isEmpty() ? new BigDecimal(value).setScale(2, RoundingMode.HALF_UP) : MONTO_CERO;
		
	}
	
	public static BigDecimal obtainMontoNotNull (ResultSet rs, String fieldName) throws SQLException {
		return toMontoNotNull(rs.getString(fieldName));
	}
	
	public static String obtainStringEmptyNull (ResultSet rs, String fieldName) throws SQLException {
		
		String value = rs.getString(fieldName);
		return value != null && !value.isEmpty() ? value : null;
		
	}
	
	public static String obtainStringOrDefault (ResultSet rs, String fieldName, String defaultValue) throws SQLException {
		String value = rs.getString(fieldName);
		// Unlike obtainStringEmptyNull, an empty string is returned as is; only SQL NULL falls
		// back to defaultValue.
		return null != value ? value : defaultValue; 
	}
	
	public static LocalDate toLocalDate (String value) {

		return value != null && !value.isEmpty() ? DateUtil.sqliteDateToLocalDate(value) : null;
		
	}
	
	public static LocalDate obtainLocalDate (ResultSet rs, String fieldName) throws SQLException {
		
		return toLocalDate(rs.getString(fieldName));
	}
	
	public static LocalDateTime toLocalDateTime (String value) {
		
		// The host's batch export (PersistenceApi.downloadBatchFile) writes SQL NULL as the text "null".
		return value != null && !value.isEmpty() && !"null".equals(value) ? DateUtil.sqliteDateToLocalDateTime(value) : null;
		
	}
	
	public static LocalDateTime obtainLocalDateTime (ResultSet rs, String fieldName) throws SQLException {
		return toLocalDateTime(rs.getString(fieldName));
	}
	
	public static Date toDate (String value) {
		
		LocalDateTime localDateTime = DateUtil.sqliteDateToLocalDateTime(value);
		
		if (localDateTime == null) return null;
		
		// The local date-time is read at the fixed -05:00 offset regardless of the JVM zone, so a
		// local midnight becomes 05:00 UTC in the resulting Date.
		return Date.from(localDateTime.toInstant(ZoneOffset.of("-05:00")));

	}

}
