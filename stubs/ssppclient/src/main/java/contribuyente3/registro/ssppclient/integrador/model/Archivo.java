/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.model;

import java.util.Date;

/**
 * Fila de ARCHIVO: un archivo TXT registrado para validar (tipo "02" BN, "03" AFP). Estado '0' pendiente,
 * '1' validando, '2' con errores, '3' correcto.
 */
public class Archivo {

    private Integer num_archivo;
    private String num_ruc;
    private String desc_nombre_archivo;
    private String cod_tip_archivo;
    private String hashArchivo;
    private Integer cant_lineas;
    private Date fec_Emision;
    private Date fec_registro;
    private char ind_estado;

    public Archivo(Integer numArchivo, String codTip) {
        this.num_archivo = numArchivo;
        this.cod_tip_archivo = codTip;
    }

    public Archivo(String nombre, String codTip) {
        this.desc_nombre_archivo = nombre;
        this.cod_tip_archivo = codTip;
    }

    public Archivo(Integer numArchivo, char estado, String codTip) {
        this.num_archivo = numArchivo;
        this.ind_estado = estado;
        this.cod_tip_archivo = codTip;
    }

    public Archivo(Integer numArchivo, String ruc, String nombre, String codTip, String hash, Integer lineas,
            Date fecEmision, Date fecRegistro, char estado) {
        this.num_archivo = numArchivo;
        this.num_ruc = ruc;
        this.desc_nombre_archivo = nombre;
        this.cod_tip_archivo = codTip;
        this.hashArchivo = hash;
        this.cant_lineas = lineas;
        this.fec_Emision = fecEmision;
        this.fec_registro = fecRegistro;
        this.ind_estado = estado;
    }

    public Integer getNum_archivo() {
        return num_archivo;
    }

    public String getNum_ruc() {
        return num_ruc;
    }

    public String getDesc_nombre_archivo() {
        return desc_nombre_archivo;
    }

    public String getCod_tip_archivo() {
        return cod_tip_archivo;
    }

    public String getHashArchivo() {
        return hashArchivo;
    }

    public Integer getCant_lineas() {
        return cant_lineas;
    }

    public Date getFec_Emision() {
        return fec_Emision;
    }

    public Date getFec_registro() {
        return fec_registro;
    }

    public char getInd_estado() {
        return ind_estado;
    }
}
