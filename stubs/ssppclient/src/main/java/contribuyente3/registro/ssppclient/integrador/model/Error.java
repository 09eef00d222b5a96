/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.model;

import java.util.Date;

/**
 * Fila de ERROR: errores de un envio (lista JSON). ind 1: de la constancia, estado o cancelacion; ind 2: del
 * ticket o del registro del envio.
 */
public class Error {

    private Integer num_error;
    private Integer num_envio;
    private String arc_contenido;
    private Date fec_error;
    private Integer ind;

    public Error(Integer numError, Integer numEnvio) {
        this.num_error = numError;
        this.num_envio = numEnvio;
    }

    public Error(Integer numError, Integer numEnvio, Integer ind) {
        this.num_error = numError;
        this.num_envio = numEnvio;
        this.ind = ind;
    }

    public Error(Integer numError, Integer numEnvio, String contenido, Date fecError, Integer ind) {
        this.num_error = numError;
        this.num_envio = numEnvio;
        this.arc_contenido = contenido;
        this.fec_error = fecError;
        this.ind = ind;
    }

    public Integer getNum_envio() {
        return num_envio;
    }

    public String getArc_contenido() {
        return arc_contenido;
    }

    public Date getFec_error() {
        return fec_error;
    }

    public Integer getInd() {
        return ind;
    }
}
