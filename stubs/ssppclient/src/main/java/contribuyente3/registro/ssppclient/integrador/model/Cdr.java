/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.model;

import java.util.Date;

/**
 * Fila de CDR: la constancia de un envio terminado (fechas de recepcion y fin, cantidades y el zip en Base64).
 */
public class Cdr {

    private Integer num_cdr;
    private Integer num_envio;
    private Date fec_inicio_proceso;
    private Date fec_fin_proceso;
    private Integer cnt_aceptados;
    private Integer cnt_errores;
    private String archivoCdr;

    public Cdr(Integer numCdr, Integer numEnvio) {
        this.num_cdr = numCdr;
        this.num_envio = numEnvio;
    }

    /**
     * Orden de los formularios: fin del proceso, recepcion, registros con error, registros aceptados.
     */
    public Cdr(Integer numCdr, Integer numEnvio, Date fecFinProceso, Date fecInicioProceso, Integer cntErrores,
            Integer cntAceptados, String archivoCdr) {
        this.num_cdr = numCdr;
        this.num_envio = numEnvio;
        this.fec_fin_proceso = fecFinProceso;
        this.fec_inicio_proceso = fecInicioProceso;
        this.cnt_errores = cntErrores;
        this.cnt_aceptados = cntAceptados;
        this.archivoCdr = archivoCdr;
    }

    public Integer getNum_envio() {
        return num_envio;
    }

    public Date getFec_inicio_proceso() {
        return fec_inicio_proceso;
    }

    public Date getFec_fin_proceso() {
        return fec_fin_proceso;
    }

    public Integer getCnt_aceptados() {
        return cnt_aceptados;
    }

    public Integer getCnt_errores() {
        return cnt_errores;
    }

    public String getArchivoCdr() {
        return archivoCdr;
    }
}
