/*
 * Converts between epoch milliseconds, Date and text using one fixed pattern per constant. The
 * String overloads treat some numeric strings as epoch milliseconds and send them to the Long
 * overloads; any other string is parsed with the pattern. Every conversion method catches any
 * exception, prints the stack trace and returns null, so callers must check for null instead of
 * catching errors.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Each constant wraps a SimpleDateFormat pattern. getFormato builds a new formatter per call,
 * because SimpleDateFormat is not thread-safe.
 */
public enum FechasConversor {
	YYYYMM("yyyyMM"),
	MMYYYY("MMyyyy"),
	MMDDYYYY_SLASH("MM/dd/yyyy"),
	DDMMYYYY("ddMMyyyy"),
	YYYYMMDD("yyyyMMdd"),
	YYYYMMDD_GUION("yyyy-MM-dd"),
	YYYYMM_GUION("yyyy-MM"),
	MMYYYY_GUION("MM-yyyy"),
	DDMMYYYY_GUION("dd-MM-yyyy"),
	DDMMYYYY_GUION_HHMMSS_DOSPUNTOS_24HORAS("dd-MM-yyyy HH:mm:ss"),
	YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS("yyyy-MM-dd HH:mm:ss"),
	DDMMYYYY_GUION_HHMMSS_DOSPUNTOS_12HORAS("dd-MM-yyyy hh:mm:ss a"),
	DDMMYYYY_GUION_HHMMSS_GUION_12HORAS("dd-MM-yyyy hh-mm-ss a"),
	DDMMYYYY_GUION_HHMM_DOSPUNTOS_12HORAS("dd-MM-yyyy hh:mm a"),
	YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_TIMEZONE("yyyy-MM-dd'T'HH:mm:ss.000'Z'"),
	YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_ISO8601("yyyy-MM-dd'T'HH:mm:ss.000"),
	YYYYMMDD_SLASH("yyyy/MM/dd"),
	YYYYMM_SLASH("yyyy/MM"),
	MMYYYY_SLASH("MM/yyyy"),
	DDMMYYYY_SLASH("dd/MM/yyyy"),
	DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS("dd/MM/yyyy HH:mm:ss"),
	DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_12HORAS("dd/MM/yyyy hh:mm:ss a"),
	DDMMYYYY_SLASH_HHMM_DOSPUNTOS_12HORAS("dd/MM/yyyy hh:mm a"),
	HHMMSS_DOSPUNTOS_12HORAS("hh:mm:ss a"),
	HHMMSS_DOSPUNTOS_24HORAS("HH:mm:ss"),
	HHMMSS_PUNTO_24HORAS("HH.mm.ss"),
	HHMMSS_24HORAS("HHmmss");

	private String formato;
	private static final Logger LOGGER = Logger.getLogger(FechasConversor.class);
	
	FechasConversor(String formato){
		this.formato = formato;
	}
	
	public SimpleDateFormat getFormato() {
		// No constant passes null, so this fallback pattern is only a guard.
		if(formato == null) {
			formato = "yyyy/MM/dd hh:mm:ss a";
		}
		return new SimpleDateFormat(formato);
	}
	
	private boolean isLong(String fecha) {
		try {
			// Any value times zero is zero, so this is true exactly when fecha parses as a long.
			return Long.parseLong(fecha) *0L ==0L;
		}catch (NumberFormatException e) {
			return false;
		}
	}
	
	public String convertirFechaToString(Long fecha) {
		try {
			// A null Long fails when it is unboxed for new Date, and the catch then returns null.
			return getFormato().format(new Date(fecha));
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public Date convertirFechaToDate(Long fecha) {
		try {
			// The round trip truncates to the pattern's precision, e.g. YYYYMM turns any instant
			// into the first day of its month at midnight.
			return getFormato().parse(convertirFechaToString(fecha));
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String convertirFechaToString(Date fecha) {
		try {
			if(fecha == null) return null;
			return getFormato().format(fecha);
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Truncates the Date to the pattern's precision, just as the Long version does.
	 */
	public Date convertirFechaToDate(Date fecha) {
		try {
			if(fecha == null) return null;
			return getFormato().parse(convertirFechaToString(fecha));
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public Date convertirFechaToDate(String fecha) {
		try {
			if(fecha == null || fecha.isEmpty()) return null;
			else if(isLong(fecha) && fecha.length()>6 && !(fecha.length()==formato.length() && formato.matches("[a-zA-Z]+"))) {
				return convertirFechaToDate(Long.parseLong(fecha));
			}
			return getFormato().parse(fecha);
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public String convertirFechaToString(String fecha) {
		try {
			if(fecha == null || fecha.isEmpty()) return null;
			else if(isLong(fecha) && fecha.length()>6 && !(fecha.length()==formato.length() && formato.matches("[a-zA-Z]+"))) {
				return convertirFechaToString(Long.parseLong(fecha));
			}
			// Reformats the text by parsing it and formatting it again with the same pattern. If
			// parsing fails, the inner call returns null, format then throws, and the catch
			// returns null.
			return getFormato().format(convertirFechaToDate(fecha));
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
}
