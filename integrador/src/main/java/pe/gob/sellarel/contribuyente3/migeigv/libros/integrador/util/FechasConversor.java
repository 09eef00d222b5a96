/*
 * Each constant holds a SimpleDateFormat pattern and converts between epoch milliseconds, Date and
 * String in that pattern. Date-returning methods format and then parse again, so values lose any
 * precision the pattern lacks. String inputs are first checked for an epoch number. Every method
 * logs errors and returns null instead of throwing.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public enum FechasConversor {
	YYYYMM("yyyyMM"),
	MMYYYY("MMyyyy"),
	MMDDYYYY_SLASH("MM/dd/yyyy"), //en inglés
	DDMMYYYY("ddMMyyyy"),
	YYYYMMDD("yyyyMMdd"),
	YYYYMMDD_GUION("yyyy-MM-dd"),
	YYYYMM_GUION("yyyy-MM"),
	MMYYYY_GUION("MM-yyyy"),
	DDMMYYYY_GUION("dd-MM-yyyy"),
	DDMMYYYY_GUION_HHMMSS_DOSPUNTOS_24HORAS("dd-MM-yyyy HH:mm:ss"),
	YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS("yyyy-MM-dd HH:mm:ss"),
	DDMMYYYY_GUION_HHMMSS_DOSPUNTOS_12HORAS ("dd-MM-yyyy hh:mm:ss a"),
	DDMMYYYY_GUION_HHMMSS_GUION_12HORAS("dd-MM-yyyy hh-mm-ss a"),
	DDMMYYYY_GUION_HHMM_DOSPUNTOS_12HORAS ("dd-MM-yyyy hh:mm a"),
	YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_TIMEZONE("yyyy-MM-dd'T'HH:mm:ss.000'Z'"),
	YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_ISO8601("yyyy-MM-dd'T'HH:mm:ss.000"),
	YYYYMMDD_SLASH("yyyy/MM/dd"),
	YYYYMM_SLASH("yyyy/MM"),
	MMYYYY_SLASH("MM/yyyy"),
	DDMMYYYY_SLASH("dd/MM/yyyy"), //fecha común en Latinoamérica
	DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS("dd/MM/yyyy HH:mm:ss"),
	DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_12HORAS("dd/MM/yyyy hh:mm:ss a"), 
	DDMMYYYY_SLASH_HHMM_DOSPUNTOS_12HORAS("dd/MM/yyyy hh:mm a"), 
	HHMMSS_DOSPUNTOS_12HORAS("hh:mm:ss a"),
	HHMMSS_DOSPUNTOS_24HORAS("HH:mm:ss"),
	HHMMSS_PUNTO_24HORAS("HH.mm.ss"),
	HHMMSS_24HORAS("HHmmss"),
	;
	private String formato;
	private static final Logger LOGGER = Logger.getLogger(FechasConversor.class);
	
	private FechasConversor(String formato) {
		this.formato=formato;
	}

	public SimpleDateFormat getFormato() {
		if(formato==null){
			formato="yyyy/MM/dd hh:mm:ss a";
		}
		// A new formatter on each call means no formatter state is shared between calls. It is
		// lenient by default, so out-of-range fields roll over instead of failing.
		return new SimpleDateFormat(formato);
	}
	
	private boolean isLong(String fecha) {
	    try {
	        // Multiplying by zero always gives zero, so this is true exactly when the text parses
	        // as a long.
	        return (Long.parseLong(fecha)*0l)==0;
	    } catch (NumberFormatException e) {
	        return false;
	    }
	}
	
	/**
	 * A null fecha fails on unboxing; the exception is caught and null is returned.
	 */
	public String convertirFechaToString(Long fecha){
		try{
			return getFormato().format(new Date(fecha));
		}catch(Exception e){
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
			return null;
		}
	}
	
	
	public Date convertirFechaToDate(Long fecha){
		try{
			// Formatting then parsing truncates the instant to the pattern: with YYYYMM, any time
			// in a month becomes midnight on that month's first day.
			return getFormato().parse(convertirFechaToString(fecha));
		}catch(Exception e){
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
			return null;
		}
	}
	
	public String convertirFechaToString(Date fecha){
		try{
			if(fecha==null){
				return null;
			}
			return getFormato().format(fecha);
		}catch(Exception e){
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
			return null;
		}
	}
	
	public Date convertirFechaToDate(Date fecha){
		try{
			if(fecha==null){
				return null;
			}
			// This truncates the same way; with HHMMSS_24HORAS only the time of day survives, on 1
			// January 1970.
			return getFormato().parse(convertirFechaToString(fecha));
		}catch(Exception e){
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
			return null;
		}
	}
	
	
	public Date convertirFechaToDate(String fecha){
		try{
			if(fecha==null || fecha.isEmpty()){
				return null;
			}
			// More than six digits is read as epoch milliseconds, unless the text has the length of
			// a compact pattern such as "yyyyMMdd". Six digits or fewer, such as "202401", is parsed
			// with the pattern instead.
			if(isLong(fecha) && fecha.length()>6
					&& !(fecha.length()==formato.length() && formato.matches("[a-zA-Z]+"))){
				// Example with YYYYMMDD: "20240115" has eight digits, and so does "yyyyMMdd", so
				// it is parsed with the pattern. With YYYYMMDD_GUION, a 13-digit value takes this
				// epoch path.
				return convertirFechaToDate(Long.parseLong(fecha));
			}
			return getFormato().parse(fecha);
		}catch(Exception e){
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
			return null;
		}
	}
	
	
	public String convertirFechaToString(String fecha){
		try{
			if(fecha==null || fecha.isEmpty()){
				return null;
			}
			if(isLong(fecha) && fecha.length()>6
					&& !(fecha.length()==formato.length() && formato.matches("[a-zA-Z]+"))){
				return convertirFechaToString(Long.parseLong(fecha));
			}
			// Otherwise the text is parsed and reformatted in the same pattern. If parsing fails,
			// the inner call returns null, format then throws, and null is returned.
			return getFormato().format(convertirFechaToDate(fecha));
		}catch(Exception e){
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
			return null;
		}
	}
}
