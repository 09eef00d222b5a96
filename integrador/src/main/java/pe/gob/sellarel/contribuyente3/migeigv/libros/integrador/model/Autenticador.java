/*
 * Holds one row of the autenticador table: a RUC number with its content, registration date and
 * state flag, plus column-name constants for JDBC reads. AutenticadorDAOImpl builds it from
 * num_ruc and arc_contenido only.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model;

import java.util.Date;

public class Autenticador {

    public final static String NUM_RUC_COL = "num_ruc";
    /**
     * Used by AutenticadorDAOImpl.findById as the result-set column label for the content.
     */
    public final static String ARC_CONTENIDO_COL = "arc_contenido";
    public final static String FEC_REGISTRO_COL = "fec_registro";
    public final static String IND_ESTADO_COL = "ind_estado";


    private String num_ruc;
    private String arc_contenido;    
    private Date fec_registro;
    private char ind_estado;

    public Autenticador(){
        
    }

    public Autenticador(String numRuc, String arc_contenido) {
        this.num_ruc = numRuc;
        this.arc_contenido = arc_contenido;
    }

    public String getNum_ruc() {
        return num_ruc;
    }

    public void setNum_ruc(String num_ruc) {
        this.num_ruc = num_ruc;
    }

    public String getArc_contenido() {
        return arc_contenido;
    }

    public void setArc_contenido(String arc_contenido) {
        this.arc_contenido = arc_contenido;
    }

    public Date getFec_registro() {
        return this.fec_registro;
    }

    public void setFec_registro(Date fecha) {
        this.fec_registro = fecha;
    }

    public char getInd_estado() {
        return ind_estado;
    }

    public void setInd_estado(char ind_estado) {
        this.ind_estado = ind_estado;
    }

}
