/*
 * Converts between epoch milliseconds (Long), Date and text using the SimpleDateFormat pattern
 * each constant holds. getFormato builds a new formatter on each call, so no formatter instance is
 * shared between calls. The Date-returning methods format and then parse again, which cuts the
 * value down to the fields the pattern keeps. The String overloads send all-digit input longer
 * than six characters to the Long path. Every conversion that fails is logged and returns null
 * rather than throwing.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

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
    private final static Logger LOGGER = Logger.getLogger(FechasConversor.class);

    FechasConversor(String f) {
        formato = f;
    }

    public SimpleDateFormat getFormato() {
        if (formato == null) {
            formato = "yyyy/MM/dd hh:mm:ss a";
        }

        return new SimpleDateFormat(formato);
    }

    private boolean isLong(String entrada) {
        try {
            // Any parsed long times zero is 0, so this is true exactly when Long.parseLong accepts
            // the text: "-5" gives true, while "12a" and "" give false.
            return (Long.parseLong(entrada) * 0) == 0 ? true : false;
        } catch (NumberFormatException e) {

        }
        return false;
    }

    public String convertirFechaToString(Long fecha) {
        try {
            // A null Long fails when it is unboxed for new Date, and the catch then returns null.
            return getFormato().format(new Date(fecha));
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }
        return null;
    }

    public Date convertirFechaToDate(Long fecha) {
        try {
            // The round trip through text drops whatever the pattern lacks. With YYYYMM, a
            // mid-month timestamp comes back as the first day of that month at 00:00 local time.
            // If the inner call returns null, parse fails and the result is null.
            return getFormato().parse(convertirFechaToString(fecha));
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }
        return null;
    }

    public String convertirFechaToString(Date fecha) {
        try {
            if (fecha == null) {
                return null;
            }
            return getFormato().format(fecha);
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }
        return null;
    }

    public Date convertirFechaToDate(Date fecha) {
        try {
            if (fecha == null) {
                return null;
            }
            // Same truncation as the Long overload: with HHMMSS_24HORAS only the time of day
            // survives, placed on the formatter's default epoch date.
            return getFormato().parse(convertirFechaToString(fecha));
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }
        return null;
    }

    public Date convertirFechaToDate(String fecha) {
        try {
            if (fecha == null || fecha.isEmpty()) {
                return null;
            }
            // Numeric strings longer than six digits are taken as epoch milliseconds, unless the
            // text has the length of a compact pattern such as "yyyyMMdd"; shorter ones, such as
            // "202401" with YYYYMM, are parsed with the pattern.
            if (isLong(fecha) && fecha.length() > 6
                    && !(fecha.length() == formato.length() && formato.matches("[a-zA-Z]+"))) {
                return convertirFechaToDate(Long.parseLong(fecha));
            }
            // Text that does not match the pattern raises a ParseException, which the catch turns
            // into null.
            return getFormato().parse(fecha);
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }
        return null;
    }

    public String convertirFechaToString(String fecha) {
        try {
            if (fecha == null || fecha.isEmpty()) {
                return null;
            }
            // Same routing rule as convertirFechaToDate(String). For example, "20240115" with
            // YYYYMMDD matches the length of the all-letter pattern, so it is parsed as a date.
            // With YYYYMMDD_GUION it is taken as milliseconds.
            if (isLong(fecha) && fecha.length() > 6
                    && !(fecha.length() == formato.length() && formato.matches("[a-zA-Z]+"))) {
                return convertirFechaToString(Long.parseLong(fecha));
            }
            // If parsing yields null, format fails on the null Date and the method returns null.
            return getFormato().format(convertirFechaToDate(fecha));
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }
        return null;
    }
}
