/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.model;

import java.util.Date;

/**
 * Fila de ENVIO: el envio de un archivo validado. Estados 3 registrado, 4 procesando, 5 error de transmision,
 * 6 conforme, 7 cancelando, 8 con errores, 20 cancelado, 98 en validacion, 100 rechazado. El ticket se guarda
 * como "avance|ticket".
 */
public class Envio {

    private Integer num_envio;
    private Integer num_archivo;
    private Date fec_envio;
    private Date fec_registro;
    private String hashArchivo;
    private Integer ind_estado;
    private String numeroTicket;

    public Envio(Integer numArchivo) {
        this.num_archivo = numArchivo;
    }

    public Envio(Integer numEnvio, Integer numArchivo, Integer estado) {
        this.num_envio = numEnvio;
        this.num_archivo = numArchivo;
        this.ind_estado = estado;
    }

    public Envio(Integer numEnvio, Integer numArchivo, Date fecEnvio, Date fecRegistro, String hash, Integer estado,
            String ticket) {
        this.num_envio = numEnvio;
        this.num_archivo = numArchivo;
        this.fec_envio = fecEnvio;
        this.fec_registro = fecRegistro;
        this.hashArchivo = hash;
        this.ind_estado = estado;
        this.numeroTicket = ticket;
    }

    public Integer getNum_envio() {
        return num_envio;
    }

    public Integer getNum_archivo() {
        return num_archivo;
    }

    public Date getFec_envio() {
        return fec_envio;
    }

    public Date getFec_registro() {
        return fec_registro;
    }

    public String getHashArchivo() {
        return hashArchivo;
    }

    public Integer getInd_estado() {
        return ind_estado;
    }

    public String getNumeroTicket() {
        return numeroTicket;
    }

    public void setNumeroTicket(String numeroTicket) {
        this.numeroTicket = numeroTicket;
    }
}
