/*
 * Serializable holder of four text values and three Boolean flags, with one getter and setter per
 * field and no logic or checks between them.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import java.io.Serializable;

public class DatosPerzonalizado implements Serializable {

    private static final long serialVersionUID = 1L;
    private String codProceso;
    private String numTicket;
    private String codEstado;
    /**
     * Kept as a String, so no date format is checked here.
     */
    private String fechActualizacion;
    /**
     * Boolean wrappers start as null rather than false until set, so callers that unbox these
     * flags must handle null.
     */
    private Boolean solicitar;
    private Boolean descagar;
    private Boolean migrar;

    public String getCodProceso() {
        return codProceso;
    }

    public void setCodProceso(String codProceso) {
        this.codProceso = codProceso;
    }

    public String getNumTicket() {
        return numTicket;
    }

    public void setNumTicket(String numTicket) {
        this.numTicket = numTicket;
    }

    public String getCodEstado() {
        return codEstado;
    }

    public void setCodEstado(String codEstado) {
        this.codEstado = codEstado;
    }

    public String getFechActualizacion() {
        return fechActualizacion;
    }

    public void setFechActualizacion(String fechActualizacion) {
        this.fechActualizacion = fechActualizacion;
    }

    public Boolean getSolicitar() {
        return solicitar;
    }

    public void setSolicitar(Boolean solicitar) {
        this.solicitar = solicitar;
    }

    public Boolean getDescagar() {
        return descagar;
    }

    public void setDescagar(Boolean descagar) {
        this.descagar = descagar;
    }

    public Boolean getMigrar() {
        return migrar;
    }

    public void setMigrar(Boolean migrar) {
        this.migrar = migrar;
    }

    /**
     * Static accessor that only returns the fixed serialVersionUID constant of 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
