/*
 * Each constant holds a SimpleDateFormat pattern and uses it to convert between Date, epoch
 * milliseconds and strings. A fresh SimpleDateFormat is built on every call, so no formatter state
 * is shared between calls. Every conversion returns null for null or empty input, and also for any
 * failure after printing the stack trace.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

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
	
	//date
	YYYYMMDD_SLASH("yyyy/MM/dd"),
	YYYYMM_SLASH("yyyy/MM"),
	MMYYYY_SLASH("MM/yyyy"),
	//dd = 01 - 31
	DDMMYYYY_SLASH("dd/MM/yyyy"),
	//dd = 01 - 31
	DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS("dd/MM/yyyy HH:mm:ss"),
	DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_12HORAS("dd/MM/yyyy hh:mm:ss a"),
	DDMMYYYY_SLASH_HHMM_DOSPUNTOS_12HORAS("dd/MM/yyyy hh:mm a"),
	
	
	//time
	HHMMSS_DOSPUNTOS_12HORAS("hh:mm:ss a"),
	HHMMSS_DOSPUNTOS_24HORAS("HH:mm:ss"), //hora 24h
	HHMMSS_PUNTO_24HORAS("HH.mm.ss"), //hora 24h
	HHMMSS_24HORAS("HHmmss") //hora 24h
	;
	
	
	
	private String formato;
	
	private static final Logger LOGGER = Logger.getLogger(FechasConversor.class);
	
	private FechasConversor(String formato) {
		this.formato = formato;
	}
	
	public SimpleDateFormat getFormato() {		
		if(this.formato == null)
			this.formato = "yyyy/MM/dd hh:mm:ss a";
		return new SimpleDateFormat(this.formato);
	}
	
	/**
	 * True exactly when the text parses as a long, so "-5" gives true and "12a" gives false.
	 */
	private boolean isLong(String fecha) {
		try {
		    return (Long.parseLong(fecha)*0==0);
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	/**
	 * Reads the value as epoch milliseconds; a null Long fails on unboxing, and the catch turns
	 * that into null.
	 */
	public String convertirFechaToString(Long fecha) {
		try {						
			return  getFormato().format(new Date(fecha));
		}catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Formats and then parses again, so the Date keeps only the pattern's fields. With YYYYMM, any
	 * instant in March 2023 becomes 1 March 2023 at local midnight.
	 */
	public Date convertirFechaToDate(Long fecha) {
		try {						
			return getFormato().parse(convertirFechaToString(fecha));
		}catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
		
	public String convertirFechaToString(Date fecha) {
		try {
			if(fecha == null ) return null;
			return getFormato().format(fecha);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same round trip as the Long overload, dropping every field that the pattern does not hold.
	 */
	public Date convertirFechaToDate(Date fecha) {
		try {
			if(fecha == null ) return null;
			return getFormato().parse(convertirFechaToString(fecha));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public Date convertirFechaToDate(String fecha) {
		try {
			if(fecha==null || fecha.isEmpty()) return null;
			// Numeric strings longer than six characters are read as epoch milliseconds, unless the
			// pattern has only letters and the same length. Shorter
			// ones go through the pattern, so "202301" with YYYYMM gives January 2023.
			if(isLong(fecha) && fecha.length() > 6 && !(this.formato.matches("[A-Za-z]+") && fecha.length() == this.formato.length())) return convertirFechaToDate(Long.parseLong(fecha));			
			return getFormato().parse(fecha);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Rewrites text into this pattern. Long numeric input is formatted as epoch milliseconds under
	 * the same rule as convertirFechaToDate(String); other text is parsed and formatted again, so
	 * with YYYYMMDD_GUION "2023-1-5" becomes "2023-01-05".
	 */
	public String convertirFechaToString(String fecha) {
		try {
			if(fecha==null || fecha.isEmpty()) return null;
			if(isLong(fecha) && fecha.length() > 6 && !(this.formato.matches("[A-Za-z]+") && fecha.length() == this.formato.length()))  return convertirFechaToString(Long.parseLong(fecha));			
		// Text that cannot be parsed also ends in null.
		return getFormato().format(convertirFechaToDate(fecha));
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
