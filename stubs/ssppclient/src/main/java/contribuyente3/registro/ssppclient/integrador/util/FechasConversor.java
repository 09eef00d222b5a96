/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.util;

import java.util.Date;

/**
 * Formatos de fecha del cliente; cada uno usa el formato del mismo nombre de entidades.
 */
public enum FechasConversor {
    DDMMYYYY_SLASH(pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor.DDMMYYYY_SLASH),
    MMYYYY_SLASH(pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor.MMYYYY_SLASH),
    MMDDYYYY_SLASH(pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor.MMDDYYYY_SLASH),
    YYYYMMDD_GUION(pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor.YYYYMMDD_GUION),
    DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS(pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_24HORAS),
    YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS(pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS);

    private final pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor formato;

    FechasConversor(pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor formato) {
        this.formato = formato;
    }

    public String convertirFechaToString(Date fecha) {
        return formato.convertirFechaToString(fecha);
    }

    public Date convertirFechaToDate(String fecha) {
        return formato.convertirFechaToDate(fecha);
    }

    public Date convertirFechaToDate(Long fecha) {
        return formato.convertirFechaToDate(fecha);
    }
}
