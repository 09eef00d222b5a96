/*
 * Holds one consolidated summary row: a book code, summary type, taxpayer number and period as
 * keys, a document count, fifteen BigDecimal amount totals, and the user codes and dates of
 * registration and modification. Callers build it either from ready BigDecimal values or from
 * decimal strings, which the second full constructor parses and rounds. After that, the getters
 * and setters read and replace each field directly, with no checks and no rounding. Instances
 * carry no behaviour beyond holding these values, and they implement Serializable so they can be
 * passed or stored as a unit.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

/**
 * Every field is an object type, so any of them may be null: this happens when the no-argument
 * constructor is used or when a constructor is given null.
 */
public class ResConsolVal implements Serializable {

	/**
	 * A fixed serialVersionUID keeps streams written by earlier builds readable as long as the
	 * fields stay compatible; changing this number makes those streams fail to deserialize.
	 */
	private static final long serialVersionUID = -5630524178079070044L;
	private String cod_libro;
    private Integer cod_tipo_resumen;
    private String num_ruc;
    private Integer per_periodo_trib;
    /**
     * The count is an Integer, not an int, so a missing count is null rather than zero and callers
     * must check for it before unboxing.
     */
    private Integer cnt_documentos;
    /**
     * The fifteen amount fields from here down share one treatment: the string constructor rounds
     * them, while the BigDecimal constructor and the setters store them unchanged.
     */
    private BigDecimal mto_tot_val_fac_ex;
    private BigDecimal mto_tot_bi_gravada;
    private BigDecimal mto_total_dscto_bi;
    private BigDecimal mto_total_igv;
    private BigDecimal mto_total_dscto_igv;
    private BigDecimal mto_total_exonerado;
    private BigDecimal mto_total_inafecto;
    private BigDecimal mto_total_isc;
    private BigDecimal mto_total_bi_ivap;
    private BigDecimal mto_total_ivap;
    private BigDecimal mto_total_icbp;
    private BigDecimal mto_total_otros_trib;
    private BigDecimal mto_sum_total_cp;
    private BigDecimal mto_total_valor_fob;
    private BigDecimal mto_tot_valref_opg;
    private String cod_usuregis;
    private String cod_usumodif;
    /**
     * The two Date fields hold the caller's Date objects by reference, since both constructors and
     * the setters assign them without copying.
     */
    private Date fec_regis;
    private Date fec_modif;
    
    /**
     * Leaves every field null. Callers that build through this constructor must fill the keys and
     * amounts with setters before reading them.
     */
    public ResConsolVal() {
    }

    /**
     * Stores each BigDecimal exactly as passed, keeping its scale. For example, 10 passed here
     * stays at scale 0, while "10" passed to the string constructor is rescaled. BigDecimal.equals
     * counts scale, so such objects can compare unequal even when compareTo returns 0.
     */
    public ResConsolVal(String cod_libro, Integer cod_tipo_resumen, String num_ruc, Integer per_periodo_trib, Integer cnt_documentos, BigDecimal mto_tot_val_fac_ex, BigDecimal mto_tot_bi_gravada, BigDecimal mto_total_dscto_bi, BigDecimal mto_total_igv, BigDecimal mto_total_dscto_igv, BigDecimal mto_total_exonerado, BigDecimal mto_total_inafecto, BigDecimal mto_total_isc, BigDecimal mto_total_bi_ivap, BigDecimal mto_total_ivap, BigDecimal mto_total_icbp, BigDecimal mto_total_otros_trib, BigDecimal mto_sum_total_cp, BigDecimal mto_total_valor_fob, BigDecimal mto_tot_valref_opg, String cod_usuregis, String cod_usumodif, Date fec_regis, Date fec_modif) {
        this.cod_libro = cod_libro;
        this.cod_tipo_resumen = cod_tipo_resumen;
        this.num_ruc = num_ruc;
        this.per_periodo_trib = per_periodo_trib;
        this.cnt_documentos = cnt_documentos;
        this.mto_tot_val_fac_ex = mto_tot_val_fac_ex;
        this.mto_tot_bi_gravada = mto_tot_bi_gravada;
        this.mto_total_dscto_bi = mto_total_dscto_bi;
        this.mto_total_igv = mto_total_igv;
        this.mto_total_dscto_igv = mto_total_dscto_igv;
        this.mto_total_exonerado = mto_total_exonerado;
        this.mto_total_inafecto = mto_total_inafecto;
        this.mto_total_isc = mto_total_isc;
        this.mto_total_bi_ivap = mto_total_bi_ivap;
        this.mto_total_ivap = mto_total_ivap;
        this.mto_total_icbp = mto_total_icbp;
        this.mto_total_otros_trib = mto_total_otros_trib;
        this.mto_sum_total_cp = mto_sum_total_cp;
        this.mto_total_valor_fob = mto_total_valor_fob;
        this.mto_tot_valref_opg = mto_tot_valref_opg;
        this.cod_usuregis = cod_usuregis;
        this.cod_usumodif = cod_usumodif;
        this.fec_regis = fec_regis;
        this.fec_modif = fec_modif;
    }

    /**
     * Each amount string is parsed with new BigDecimal(String). A null string throws
     * NullPointerException, and an empty or non-numeric string throws NumberFormatException. One
     * bad amount therefore fails the whole construction, and no partially built object is
     * returned.
     */
    public ResConsolVal(String cod_libro, Integer cod_tipo_resumen, String num_ruc, Integer per_periodo_trib, Integer cnt_documentos, String mto_tot_val_fac_ex, String mto_tot_bi_gravada, String mto_total_dscto_bi, String mto_total_igv, String mto_total_dscto_igv, String mto_total_exonerado, String mto_total_inafecto, String mto_total_isc, String mto_total_bi_ivap, String mto_total_ivap, String mto_total_icbp, String mto_total_otros_trib, String mto_sum_total_cp, String mto_total_valor_fob, String mto_tot_valref_opg, String cod_usuregis, String cod_usumodif, Date fec_regis, Date fec_modif) {
        this.cod_libro = cod_libro;
        this.cod_tipo_resumen = cod_tipo_resumen;
        this.num_ruc = num_ruc;
        this.per_periodo_trib = per_periodo_trib;
        this.cnt_documentos = cnt_documentos;
        // Each amount is rescaled to Constantes.DOS_DECIMALES with HALF_UP, which rounds a dropped
        // digit of 5 or more away from zero. At a scale of 2, "12.345" becomes 12.35, "-12.345"
        // becomes -12.35, "7" becomes 7.00 and "0.004" becomes 0.00.
        this.mto_tot_val_fac_ex = new BigDecimal(mto_tot_val_fac_ex).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_tot_bi_gravada = new BigDecimal(mto_tot_bi_gravada).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_total_dscto_bi = new BigDecimal(mto_total_dscto_bi).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_total_igv = new BigDecimal(mto_total_igv).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_total_dscto_igv = new BigDecimal(mto_total_dscto_igv).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_total_exonerado = new BigDecimal(mto_total_exonerado).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_total_inafecto = new BigDecimal(mto_total_inafecto).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_total_isc = new BigDecimal(mto_total_isc).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_total_bi_ivap = new BigDecimal(mto_total_bi_ivap).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_total_ivap = new BigDecimal(mto_total_ivap).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_total_icbp = new BigDecimal(mto_total_icbp).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_total_otros_trib = new BigDecimal(mto_total_otros_trib).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_sum_total_cp = new BigDecimal(mto_sum_total_cp).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_total_valor_fob = new BigDecimal(mto_total_valor_fob).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_tot_valref_opg = new BigDecimal(mto_tot_valref_opg).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // The user codes and dates are not parsed or rounded; they are stored exactly as passed,
        // the same as in the BigDecimal constructor.
        this.cod_usuregis = cod_usuregis;
        this.cod_usumodif = cod_usumodif;
        this.fec_regis = fec_regis;
        this.fec_modif = fec_modif;
    }

    public String getCod_libro() {
        return cod_libro;
    }

    public void setCod_libro(String cod_libro) {
        this.cod_libro = cod_libro;
    }
    
    public Integer getCod_tipo_resumen() {
        return cod_tipo_resumen;
    }

    public void setCod_tipo_resumen(Integer cod_tipo_resumen) {
        this.cod_tipo_resumen = cod_tipo_resumen;
    }

    public String getNum_ruc() {
        return num_ruc;
    }

    public void setNum_ruc(String num_ruc) {
        this.num_ruc = num_ruc;
    }

    public Integer getPer_periodo_trib() {
        return per_periodo_trib;
    }

    public void setPer_periodo_trib(Integer per_periodo_trib) {
        this.per_periodo_trib = per_periodo_trib;
    }

    public Integer getCnt_documentos() {
        return cnt_documentos;
    }

    public void setCnt_documentos(Integer cnt_documentos) {
        this.cnt_documentos = cnt_documentos;
    }

    public BigDecimal getMto_tot_val_fac_ex() {
        return mto_tot_val_fac_ex;
    }

    /**
     * Setters store the value with whatever scale it has. Values set here are not rounded to
     * Constantes.DOS_DECIMALES, unlike those built through the string constructor.
     */
    public void setMto_tot_val_fac_ex(BigDecimal mto_tot_val_fac_ex) {
        this.mto_tot_val_fac_ex = mto_tot_val_fac_ex;
    }

    public BigDecimal getMto_tot_bi_gravada() {
        return mto_tot_bi_gravada;
    }

    public void setMto_tot_bi_gravada(BigDecimal mto_tot_bi_gravada) {
        this.mto_tot_bi_gravada = mto_tot_bi_gravada;
    }

    public BigDecimal getMto_total_dscto_bi() {
        return mto_total_dscto_bi;
    }

    public void setMto_total_dscto_bi(BigDecimal mto_total_dscto_bi) {
        this.mto_total_dscto_bi = mto_total_dscto_bi;
    }

    public BigDecimal getMto_total_igv() {
        return mto_total_igv;
    }

    public void setMto_total_igv(BigDecimal mto_total_igv) {
        this.mto_total_igv = mto_total_igv;
    }

    public BigDecimal getMto_total_dscto_igv() {
        return mto_total_dscto_igv;
    }

    public void setMto_total_dscto_igv(BigDecimal mto_total_dscto_igv) {
        this.mto_total_dscto_igv = mto_total_dscto_igv;
    }

    public BigDecimal getMto_total_exonerado() {
        return mto_total_exonerado;
    }

    public void setMto_total_exonerado(BigDecimal mto_total_exonerado) {
        this.mto_total_exonerado = mto_total_exonerado;
    }

    public BigDecimal getMto_total_inafecto() {
        return mto_total_inafecto;
    }

    public void setMto_total_inafecto(BigDecimal mto_total_inafecto) {
        this.mto_total_inafecto = mto_total_inafecto;
    }

    public BigDecimal getMto_total_isc() {
        return mto_total_isc;
    }

    public void setMto_total_isc(BigDecimal mto_total_isc) {
        this.mto_total_isc = mto_total_isc;
    }

    public BigDecimal getMto_total_bi_ivap() {
        return mto_total_bi_ivap;
    }

    public void setMto_total_bi_ivap(BigDecimal mto_total_bi_ivap) {
        this.mto_total_bi_ivap = mto_total_bi_ivap;
    }

    public BigDecimal getMto_total_ivap() {
        return mto_total_ivap;
    }

    public void setMto_total_ivap(BigDecimal mto_total_ivap) {
        this.mto_total_ivap = mto_total_ivap;
    }

    public BigDecimal getMto_total_icbp() {
        return mto_total_icbp;
    }

    public void setMto_total_icbp(BigDecimal mto_total_icbp) {
        this.mto_total_icbp = mto_total_icbp;
    }

    public BigDecimal getMto_total_otros_trib() {
        return mto_total_otros_trib;
    }

    public void setMto_total_otros_trib(BigDecimal mto_total_otros_trib) {
        this.mto_total_otros_trib = mto_total_otros_trib;
    }

    public BigDecimal getMto_sum_total_cp() {
        return mto_sum_total_cp;
    }

    public void setMto_sum_total_cp(BigDecimal mto_sum_total_cp) {
        this.mto_sum_total_cp = mto_sum_total_cp;
    }

    public BigDecimal getMto_total_valor_fob() {
        return mto_total_valor_fob;
    }

    public void setMto_total_valor_fob(BigDecimal mto_total_valor_fob) {
        this.mto_total_valor_fob = mto_total_valor_fob;
    }

    public BigDecimal getMto_tot_valref_opg() {
        return mto_tot_valref_opg;
    }

    public void setMto_tot_valref_opg(BigDecimal mto_tot_valref_opg) {
        this.mto_tot_valref_opg = mto_tot_valref_opg;
    }

    public String getCod_usuregis() {
        return cod_usuregis;
    }

    public void setCod_usuregis(String cod_usuregis) {
        this.cod_usuregis = cod_usuregis;
    }

    public String getCod_usumodif() {
        return cod_usumodif;
    }

    public void setCod_usumodif(String cod_usumodif) {
        this.cod_usumodif = cod_usumodif;
    }

    /**
     * Returns the stored Date itself, so changing the returned object with setTime alters this
     * row's registration date too.
     */
    public Date getFec_regis() {
        return fec_regis;
    }

    /**
     * Keeps a reference to the given Date, so later changes the caller makes to that object show
     * through this row.
     */
    public void setFec_regis(Date fec_regis) {
        this.fec_regis = fec_regis;
    }

    /**
     * Like getFec_regis, this returns the shared Date reference rather than a copy.
     */
    public Date getFec_modif() {
        return fec_modif;
    }

    public void setFec_modif(Date fec_modif) {
        this.fec_modif = fec_modif;
    }
}
