/*
 * Carries one validation finding: a file number, a line, an error code, a description and the
 * column in error. The no-argument constructor leaves the three ints at 0 and both strings null,
 * so a 0 here can mean either unset or a real zero.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import java.io.Serializable;

public class WSValidacion implements Serializable {

    private static final long serialVersionUID = 1L;

    private int num_archivo;
    private int num_linea;
    private String cod_error;
    private String desc_comprobante;
    private int col_error;

    public WSValidacion() {
    }

    /**
     * Fills every field at once, in field order, with the column last, after the description.
     */
    public WSValidacion(int num_archivo, int num_linea, String cod_error, String desc_comprobante, int col_error) {
        this.num_archivo = num_archivo;
        this.num_linea = num_linea;
        this.cod_error = cod_error;
        this.desc_comprobante = desc_comprobante;
        this.col_error = col_error;
    }

    public int getNum_archivo() {
        return num_archivo;
    }

    public void setNum_archivo(int num_archivo) {
        this.num_archivo = num_archivo;
    }

    public int getNum_linea() {
        return num_linea;
    }

    public void setNum_linea(int num_linea) {
        this.num_linea = num_linea;
    }

    public String getCod_error() {
        return cod_error;
    }

    public void setCod_error(String cod_error) {
        this.cod_error = cod_error;
    }

    public String getDesc_comprobante() {
        return desc_comprobante;
    }

    public void setDesc_comprobante(String desc_comprobante) {
        this.desc_comprobante = desc_comprobante;
    }

    public int getCol_error() {
        return col_error;
    }

    public void setCol_error(int col_error) {
        this.col_error = col_error;
    }

}
