/*
 * Holds one record of identifiers, a tax period, thirteen amounts and a registration date, turning
 * the amounts it receives as text into BigDecimal once, at construction. The constructor stores
 * the identifiers, the period and the date as given, while each amount string is either replaced
 * by BigDecimal.ZERO or parsed and rescaled. After that the object is a plain mutable bean:
 * getters return the stored objects and setters replace them with no parsing or rounding.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;

/**
 * Right after construction no amount field is null, because a blank input becomes BigDecimal.ZERO;
 * only a later setter call can put null back.
 */
public class AjConsImport {
    private String num_ruc;
    /**
     * Passed through unchanged by the constructor, so a null argument leaves the period null.
     */
    private Integer per_periodo_tribu;
    private String cod_tipo_cdp;
    private String num_serie_cdp;
    private String num_cdp;
    /**
     * The thirteen amounts below get their zero-or-parse rule only in the constructor; every later
     * change goes through setters that skip it.
     */
    private BigDecimal mto_val_fact_expo;
    private BigDecimal mto_bi_gravada;
    private BigDecimal mto_dscto_bi;
    private BigDecimal mto_igv;
    private BigDecimal mto_dscto_igv;
    private BigDecimal mto_exonerado;
    private BigDecimal mto_inafecto;
    private BigDecimal mto_isc;
    private BigDecimal mto_bii_vap;
    private BigDecimal mto_ivap;
    private BigDecimal mto_icbp;
    private BigDecimal mto_otros_trib;
    private BigDecimal mto_total_cp;
    /**
     * Kept as the raw string; nothing here parses or validates it as a date.
     */
    private String fec_regis;

    /**
     * A non-blank amount that is not a decimal literal makes new BigDecimal throw
     * NumberFormatException, nothing here catches it, and no object is created; amounts are
     * handled in parameter order, so the first bad one stops the rest.
     */
    public AjConsImport(String num_ruc, Integer per_periodo_tribu,
                        String cod_tipo_cdp, String num_serie_cdp, String num_cdp,
                        String mto_val_fact_expo, String mto_bi_gravada,
                        String mto_dscto_bi, String mto_igv, String mto_dscto_igv,
                        String mto_exonerado, String mto_inafecto, String mto_isc,
                        String mto_bii_vap, String mto_ivap,
                        String mto_icbp, String mto_otros_trib,
                        String mto_total_cp, String fec_regis) {
        this.num_ruc = num_ruc;
        this.per_periodo_tribu = per_periodo_tribu;
        this.cod_tipo_cdp = cod_tipo_cdp;
        this.num_serie_cdp = num_serie_cdp;
        this.num_cdp = num_cdp;
        // A blank input gives BigDecimal.ZERO with scale 0, while parsed input takes the scale
        // from Constantes.DOS_DECIMALES, so compare amounts with compareTo, not equals (at scale
        // 2, 0 and 0.00 differ under equals). HALF_UP rounds ties away from zero: at scale 2,
        // "10.005" becomes 10.01 and "-10.005" becomes -10.01.
        this.mto_val_fact_expo = (Util.isNullorEmptyString(mto_val_fact_expo))?BigDecimal.ZERO:new BigDecimal(mto_val_fact_expo).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
        this.mto_bi_gravada = (Util.isNullorEmptyString(mto_bi_gravada))?BigDecimal.ZERO:new BigDecimal(mto_bi_gravada).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
        this.mto_dscto_bi = (Util.isNullorEmptyString(mto_dscto_bi))?BigDecimal.ZERO:new BigDecimal(mto_dscto_bi).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
        this.mto_igv = (Util.isNullorEmptyString(mto_igv))?BigDecimal.ZERO:new BigDecimal(mto_igv).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
        this.mto_dscto_igv = (Util.isNullorEmptyString(mto_dscto_igv))?BigDecimal.ZERO:new BigDecimal(mto_dscto_igv).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
        this.mto_exonerado = (Util.isNullorEmptyString(mto_exonerado))?BigDecimal.ZERO:new BigDecimal(mto_exonerado).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
        this.mto_inafecto = (Util.isNullorEmptyString(mto_inafecto))?BigDecimal.ZERO:new BigDecimal(mto_inafecto).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
        this.mto_isc = (Util.isNullorEmptyString(mto_isc))?BigDecimal.ZERO:new BigDecimal(mto_isc).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
        this.mto_bii_vap = (Util.isNullorEmptyString(mto_bii_vap))?BigDecimal.ZERO:new BigDecimal(mto_bii_vap).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
        this.mto_ivap = (Util.isNullorEmptyString(mto_ivap))?BigDecimal.ZERO:new BigDecimal(mto_ivap).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
        this.mto_icbp = (Util.isNullorEmptyString(mto_icbp))?BigDecimal.ZERO:new BigDecimal(mto_icbp).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
        this.mto_otros_trib = (Util.isNullorEmptyString(mto_otros_trib))?BigDecimal.ZERO:new BigDecimal(mto_otros_trib).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
        // The total is parsed from its own string like the other amounts, not computed from them,
        // so it need not equal their sum.
        this.mto_total_cp = (Util.isNullorEmptyString(mto_total_cp))?BigDecimal.ZERO:new BigDecimal(mto_total_cp).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
        this.fec_regis = fec_regis;
    }

    public String getNum_ruc() {
        return num_ruc;
    }

    public void setNum_ruc(String num_ruc) {
        this.num_ruc = num_ruc;
    }

    public Integer getPer_periodo_tribu() {
        return per_periodo_tribu;
    }

    public void setPer_periodo_tribu(Integer per_periodo_tribu) {
        this.per_periodo_tribu = per_periodo_tribu;
    }

    public String getCod_tipo_cdp() {
        return cod_tipo_cdp;
    }

    public void setCod_tipo_cdp(String cod_tipo_cdp) {
        this.cod_tipo_cdp = cod_tipo_cdp;
    }

    public String getNum_serie_cdp() {
        return num_serie_cdp;
    }

    public void setNum_serie_cdp(String num_serie_cdp) {
        this.num_serie_cdp = num_serie_cdp;
    }

    public String getNum_cdp() {
        return num_cdp;
    }

    public void setNum_cdp(String num_cdp) {
        this.num_cdp = num_cdp;
    }

    public BigDecimal getMto_val_fact_expo() {
        return mto_val_fact_expo;
    }

    /**
     * Stores the value as given; unlike the constructor it neither rounds nor turns null into
     * zero, and every amount setter below behaves the same way.
     */
    public void setMto_val_fact_expo(BigDecimal mto_val_fact_expo) {
        this.mto_val_fact_expo = mto_val_fact_expo;
    }

    public BigDecimal getMto_bi_gravada() {
        return mto_bi_gravada;
    }

    public void setMto_bi_gravada(BigDecimal mto_bi_gravada) {
        this.mto_bi_gravada = mto_bi_gravada;
    }

    public BigDecimal getMto_dscto_bi() {
        return mto_dscto_bi;
    }

    public void setMto_dscto_bi(BigDecimal mto_dscto_bi) {
        this.mto_dscto_bi = mto_dscto_bi;
    }

    public BigDecimal getMto_igv() {
        return mto_igv;
    }

    public void setMto_igv(BigDecimal mto_igv) {
        this.mto_igv = mto_igv;
    }

    public BigDecimal getMto_dscto_igv() {
        return mto_dscto_igv;
    }

    public void setMto_dscto_igv(BigDecimal mto_dscto_igv) {
        this.mto_dscto_igv = mto_dscto_igv;
    }

    public BigDecimal getMto_exonerado() {
        return mto_exonerado;
    }

    public void setMto_exonerado(BigDecimal mto_exonerado) {
        this.mto_exonerado = mto_exonerado;
    }

    public BigDecimal getMto_inafecto() {
        return mto_inafecto;
    }

    public void setMto_inafecto(BigDecimal mto_inafecto) {
        this.mto_inafecto = mto_inafecto;
    }

    public BigDecimal getMto_isc() {
        return mto_isc;
    }

    public void setMto_isc(BigDecimal mto_isc) {
        this.mto_isc = mto_isc;
    }

    public BigDecimal getMto_bii_vap() {
        return mto_bii_vap;
    }

    public void setMto_bii_vap(BigDecimal mto_bii_vap) {
        this.mto_bii_vap = mto_bii_vap;
    }

    public BigDecimal getMto_ivap() {
        return mto_ivap;
    }

    public void setMto_ivap(BigDecimal mto_ivap) {
        this.mto_ivap = mto_ivap;
    }

    public BigDecimal getMto_icbp() {
        return mto_icbp;
    }

    public void setMto_icbp(BigDecimal mto_icbp) {
        this.mto_icbp = mto_icbp;
    }

    public BigDecimal getMto_otros_trib() {
        return mto_otros_trib;
    }

    public void setMto_otros_trib(BigDecimal mto_otros_trib) {
        this.mto_otros_trib = mto_otros_trib;
    }

    public BigDecimal getMto_total_cp() {
        return mto_total_cp;
    }

    public void setMto_total_cp(BigDecimal mto_total_cp) {
        this.mto_total_cp = mto_total_cp;
    }

    public String getFec_regis() {
        return fec_regis;
    }

    public void setFec_regis(String fec_regis) {
        this.fec_regis = fec_regis;
    }
}
