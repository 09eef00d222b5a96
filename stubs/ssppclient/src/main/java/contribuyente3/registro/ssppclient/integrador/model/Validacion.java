/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.model;

import java.util.Date;

/**
 * Fila de VALIDACION: los errores de estructura de un archivo (lista JSON).
 */
public class Validacion {

    private Integer num_validacion;
    private Integer num_archivo;
    private String arc_contenido;
    private Date fec_validacion;
    private Integer ind_validacion;

    public Validacion(Integer numValidacion, Integer numArchivo) {
        this.num_validacion = numValidacion;
        this.num_archivo = numArchivo;
    }

    public Validacion(Integer numValidacion, Integer numArchivo, String contenido, Date fecValidacion, Integer ind) {
        this.num_validacion = numValidacion;
        this.num_archivo = numArchivo;
        this.arc_contenido = contenido;
        this.fec_validacion = fecValidacion;
        this.ind_validacion = ind;
    }

    public Integer getNum_archivo() {
        return num_archivo;
    }

    public String getArc_contenido() {
        return arc_contenido;
    }

    public Date getFec_validacion() {
        return fec_validacion;
    }

    public Integer getInd_validacion() {
        return ind_validacion;
    }
}
