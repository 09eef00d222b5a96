/*
 * Holds the counts and totals of one processing run for a book as a mutable serializable bean.
 * Callers create it through the public no-argument constructor, fill it with one setter per field
 * and read it back through the matching getters. No method validates, copies or derives anything,
 * so every field stays null until its setter is called.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;

public class ProcMasResRCE implements Serializable{
      
    /**
     * Serialized instances stay readable only while this fixed value is unchanged.
     */
    private static final long serialVersionUID = -7661584856556112193L;
    private String cod_libro;
    private String num_ticket;
    private String num_ruc;
    private String per_peri_tributa;
    /**
     * All counters are Integer, so an unset counter is null rather than zero.
     */
    private Integer cnt_filas_validada;
    private Integer cnt_errores;
    private Integer cnt_cp_informados;
    private Integer cnt_cp_no_estruc;
    private Integer cnt_cp_error;
    private Integer cnt_cp_propuesta;
    /**
     * The amount totals are also Integer, so they hold whole numbers within int range.
     */
    private Integer mto_total_cpprop;
    private Integer mto_total_coinfor; 
    private String cod_usuaregis;    
    private String cod_usuamodif;
    private String fec_regis;
    private String fec_modif;

    /**
     * The public no-argument constructor lets tools that build objects reflectively create an
     * empty instance and then call the setters.
     */
    public ProcMasResRCE() {} 

    public String getCod_libro() {
        return cod_libro;
    }

    public void setCod_libro(String cod_libro) {
        this.cod_libro = cod_libro;
    }

    public String getNum_ticket() {
        return num_ticket;
    }

    public void setNum_ticket(String num_ticket) {
        this.num_ticket = num_ticket;
    }

    public String getNum_ruc() {
        return num_ruc;
    }

    public void setNum_ruc(String num_ruc) {
        this.num_ruc = num_ruc;
    }

    public String getPer_peri_tributa() {
        return per_peri_tributa;
    }

    public void setPer_peri_tributa(String per_peri_tributa) {
        this.per_peri_tributa = per_peri_tributa;
    }

    /**
     * Returns null when the setter was never called; assigning the result to an int unboxes it and
     * throws NullPointerException in that case.
     */
    public Integer getCnt_filas_validada() {
        return cnt_filas_validada;
    }

    /**
     * Accepts null and negative values alike; no range is enforced.
     */
    public void setCnt_filas_validada(Integer cnt_filas_validada) {
        this.cnt_filas_validada = cnt_filas_validada;
    }

    public Integer getCnt_errores() {
        return cnt_errores;
    }

    public void setCnt_errores(Integer cnt_errores) {
        this.cnt_errores = cnt_errores;
    }

    public Integer getCnt_cp_informados() {
        return cnt_cp_informados;
    }

    public void setCnt_cp_informados(Integer cnt_cp_informados) {
        this.cnt_cp_informados = cnt_cp_informados;
    }

    public Integer getCnt_cp_no_estruc() {
        return cnt_cp_no_estruc;
    }

    public void setCnt_cp_no_estruc(Integer cnt_cp_no_estruc) {
        this.cnt_cp_no_estruc = cnt_cp_no_estruc;
    }

    public Integer getCnt_cp_error() {
        return cnt_cp_error;
    }

    public void setCnt_cp_error(Integer cnt_cp_error) {
        this.cnt_cp_error = cnt_cp_error;
    }

    public Integer getCnt_cp_propuesta() {
        return cnt_cp_propuesta;
    }

    public void setCnt_cp_propuesta(Integer cnt_cp_propuesta) {
        this.cnt_cp_propuesta = cnt_cp_propuesta;
    }

    public Integer getMto_total_cpprop() {
        return mto_total_cpprop;
    }

    public void setMto_total_cpprop(Integer mto_total_cpprop) {
        this.mto_total_cpprop = mto_total_cpprop;
    }

    public Integer getMto_total_coinfor() {
        return mto_total_coinfor;
    }

    public void setMto_total_coinfor(Integer mto_total_coinfor) {
        this.mto_total_coinfor = mto_total_coinfor;
    }

    public String getCod_usuaregis() {
        return cod_usuaregis;
    }

    public void setCod_usuaregis(String cod_usuaregis) {
        this.cod_usuaregis = cod_usuaregis;
    }

    public String getCod_usuamodif() {
        return cod_usuamodif;
    }

    public void setCod_usuamodif(String cod_usuamodif) {
        this.cod_usuamodif = cod_usuamodif;
    }

    public String getFec_regis() {
        return fec_regis;
    }

    public void setFec_regis(String fec_regis) {
        this.fec_regis = fec_regis;
    }

    public String getFec_modif() {
        return fec_modif;
    }

    /**
     * Like the other setters, this stores the string as given without parsing it as a date.
     */
    public void setFec_modif(String fec_modif) {
        this.fec_modif = fec_modif;
    }
    
}
