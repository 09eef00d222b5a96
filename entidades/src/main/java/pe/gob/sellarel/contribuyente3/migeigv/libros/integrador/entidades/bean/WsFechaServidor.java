/*
 * Keeps the server date and time as strings and parses each into a Date every time its getter is
 * called. The Date fields are set only by these getters, so a null string leaves the result null.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.util.Date;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;

public class WsFechaServidor {

    private final String fecha;
    private Date fecha_actual;
    private final String hora;
    private Date hora_actual;

    public WsFechaServidor(final String fecha, final String hora) {
        this.fecha = fecha;
        this.hora = hora;
    }

    public Date getFecha_actual() {
        if (fecha != null) {
            fecha_actual = FechasConversor.YYYYMMDD_GUION.convertirFechaToDate(fecha);
        }

        return fecha_actual;
    }

    /**
     * The time string is parsed with a pattern that includes the time zone, unlike the date
     * string.
     */
    public Date getHora_actual() {
        if (hora != null) {
            hora_actual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_TIMEZONE.convertirFechaToDate(hora);
        }

        return hora_actual;
    }
}
