/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.model;

import java.util.Date;

/**
 * Fila de CATALOGO: el contenido JSON de un catalogo (cat_error, cat_02, cat_06, par_sunat, par_user).
 */
public class Catalogo {

    private String num_catalogo;
    private String arc_contenido;
    private Date fec_actualizacion;

    public Catalogo() {
    }

    public Catalogo(String numCatalogo) {
        this.num_catalogo = numCatalogo;
    }

    public String getNum_catalogo() {
        return num_catalogo;
    }

    public void setNum_catalogo(String num_catalogo) {
        this.num_catalogo = num_catalogo;
    }

    public String getArc_contenido() {
        return arc_contenido;
    }

    public void setArc_contenido(String arc_contenido) {
        this.arc_contenido = arc_contenido;
    }

    public Date getFec_actualizacion() {
        return fec_actualizacion;
    }

    public void setFec_actualizacion(Date fec_actualizacion) {
        this.fec_actualizacion = fec_actualizacion;
    }
}
