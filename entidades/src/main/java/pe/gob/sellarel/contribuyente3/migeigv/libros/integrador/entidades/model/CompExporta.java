/*
 * Holds one COMPEXPORTA row as a mutable bean. The string constants name the table and its
 * columns, and every constructor passes the table name to Entidad. There are three ways to build
 * it: the empty constructor for filling through setters, one that takes the amounts already as
 * BigDecimal, and one that takes every value as text, parses and rounds the three amounts, and
 * also sets the four audit fields. Getters and setters store and return fields unchanged, so only
 * the text constructor applies the rounding.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

public class CompExporta extends Entidad implements Serializable {

	/**
	 * Each column constant holds the exact lowercase name of its matching field, so renaming a
	 * field without its constant (or the reverse) makes them disagree.
	 */
	public static final String NOMBRE_TABLA      = "COMPEXPORTA";
	public static final String NUM_RUC = "num_ruc";
	public static final String PER_PERI_TRIBUTA = "per_peri_tributa";
	public static final String COD_TIPO_REGIST = "cod_tipo_regist";
	public static final String COD_LIBRO = "cod_libro";
	public static final String NUM_AJUSTE_POSTERIOR = "num_ajuste_posterior";
	public static final String COD_CAR = "cod_car";
	public static final String NUM_SERIE_CDP = "num_serie_cdp";
	public static final String NUM_CDP_RAN_FINAL = "num_cdp_ran_final";
	public static final String NUM_CDP = "num_cdp";
	public static final String FEC_VENC_PAG = "fec_venc_pag";
	public static final String MTO_VAL_FOB_DOLAR = "mto_val_fob_dolar";
	public static final String MTO_TIPO_CAMBIO = "mto_tipo_cambio";
	public static final String MTO_VALOR_FOB = "mto_valor_fob";
	public static final String COD_MONEDA = "cod_moneda";
	public static final String COD_TIPO_CDPMOD = "cod_tipo_cdpmod";
	public static final String NUM_CDP_ASOC_DAM = "num_cdp_asoc_dam";
	public static final String FEC_EMISION = "fec_emision";
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
	
	/**
	 * Fixed serial version; changing it makes previously serialized instances fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = -5155160019144179869L;	

	private String num_ruc;
	/**
	 * Period and register type are the only Integer fields here, while Controlproc keeps
	 * per_peri_tributa as a String.
	 */
	private Integer per_peri_tributa;
	private Integer cod_tipo_regist;
	private String cod_libro;
	private String num_ajuste_posterior;
	private String cod_car;
	private String num_serie_cdp;
	private String num_cdp_ran_final;
	private String num_cdp;
	/**
	 * Dates are kept as text, and nothing in this class parses them or checks their format.
	 */
	private String fec_venc_pag;
	/**
	 * The three amounts are the only BigDecimal fields, and their scale depends on which
	 * constructor or setter filled them.
	 */
	private BigDecimal mto_val_fob_dolar;
	private BigDecimal mto_tipo_cambio;
	private BigDecimal mto_valor_fob;
	private String cod_moneda;
	private String cod_tipo_cdpmod;
	private String num_cdp_asoc_dam;
	private String fec_emision;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
    private String fec_modif;

	/**
	 * Leaves every field null, so callers fill the row through the setters.
	 */
	public CompExporta() {
        super(NOMBRE_TABLA);
    }
	
    /**
     * Stores the BigDecimal amounts as given, with no rounding, and leaves the four audit fields
     * (cod_usuregis, cod_usumodif, fec_regis, fec_modif) null.
     */
    public CompExporta(String num_ruc, Integer per_peri_tributa, Integer cod_tipo_regist, String cod_libro, String num_ajuste_posterior,
        String cod_car, String num_serie_cdp, String num_cdp_ran_final, String num_cdp, String fec_venc_pag, BigDecimal mto_val_fob_dolar,
        BigDecimal mto_tipo_cambio, BigDecimal mto_valor_fob,
        String cod_moneda, String cod_tipo_cdpmod, String num_cdp_asoc_dam, String fec_emision) {

        super(NOMBRE_TABLA);
        this.num_ruc = num_ruc;
        this.per_peri_tributa = per_peri_tributa;
        this.cod_tipo_regist = cod_tipo_regist;
        this.cod_libro = cod_libro;
        this.num_ajuste_posterior = num_ajuste_posterior;
        this.cod_car = cod_car;
        this.num_serie_cdp = num_serie_cdp;
        this.num_cdp_ran_final = num_cdp_ran_final;
        this.num_cdp = num_cdp;
        this.fec_venc_pag = fec_venc_pag;
        this.mto_val_fob_dolar = mto_val_fob_dolar;
        this.mto_tipo_cambio = mto_tipo_cambio;
        this.mto_valor_fob = mto_valor_fob;
        this.cod_moneda = cod_moneda;
        this.cod_tipo_cdpmod = cod_tipo_cdpmod;
        this.num_cdp_asoc_dam = num_cdp_asoc_dam;
        this.fec_emision = fec_emision;
    }

    /**
     * Los montos llegan como texto; vacios toman cero (tipo de cambio toma uno).
     */
	public CompExporta(String num_ruc, Integer per_peri_tributa, Integer cod_tipo_regist, String cod_libro, String num_ajuste_posterior,
        String cod_car, String num_serie_cdp, String num_cdp_ran_final, String num_cdp,
        String fec_venc_pag, String mto_val_fob_dolar, String mto_tipo_cambio, String mto_valor_fob, String cod_moneda,
        String cod_tipo_cdpmod, String num_cdp_asoc_dam, String fec_emision, String cod_usuregis, String cod_usumodif,
        String fec_regis, String fec_modif) {

        super(NOMBRE_TABLA);
        this.num_ruc = num_ruc;
        this.per_peri_tributa = per_peri_tributa;
        this.cod_tipo_regist = cod_tipo_regist;
        this.cod_libro = cod_libro;
        this.num_ajuste_posterior = num_ajuste_posterior;
        this.cod_car = cod_car;
        this.num_serie_cdp = num_serie_cdp;
        this.num_cdp_ran_final = num_cdp_ran_final;
        this.num_cdp = num_cdp;
        this.fec_venc_pag = fec_venc_pag;
        // Non-empty text is parsed and rounded HALF_UP to Constantes.DOS_DECIMALES places. If that
        // constant holds 2, "10.125" becomes 10.13 and "10.124" becomes 10.12. Text that is not a
        // valid decimal makes new BigDecimal throw NumberFormatException, and no object is built.
        this.mto_val_fob_dolar =  Util.isNullorEmptyString(mto_val_fob_dolar) ?  BigDecimal.ZERO : new BigDecimal(mto_val_fob_dolar).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
        // The exchange rate is rounded to Constantes.TRES_DECIMALES places instead. Its default
        // BigDecimal.ONE has scale 0, so it is equal to a parsed "1.000" under compareTo but not
        // under equals.
        this.mto_tipo_cambio = Util.isNullorEmptyString(mto_tipo_cambio) ?  BigDecimal.ONE : new BigDecimal(mto_tipo_cambio).setScale(Constantes.TRES_DECIMALES.intValue(), RoundingMode.HALF_UP);
        // Same rule as the dollar amount. The BigDecimal.ZERO default has scale 0, unlike parsed
        // values, which matters for equals but not for compareTo.
        this.mto_valor_fob = Util.isNullorEmptyString(mto_valor_fob) ?  BigDecimal.ZERO : new BigDecimal(mto_valor_fob).setScale(Constantes.DOS_DECIMALES.intValue(), RoundingMode.HALF_UP);
        this.cod_moneda = cod_moneda;
        this.cod_tipo_cdpmod = cod_tipo_cdpmod;
        this.num_cdp_asoc_dam = num_cdp_asoc_dam;
        this.fec_emision = fec_emision;
        // Audit fields are set only by this constructor or by the setters.
        this.cod_usuregis = cod_usuregis;
        this.cod_usumodif = cod_usumodif;
        this.fec_regis = fec_regis;
        this.fec_modif = fec_modif;
    }	
	
	public String getNum_ruc() {
		return num_ruc;
	}

	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public Integer getPer_peri_tributa() {
		return per_peri_tributa;
	}

	public void setPer_peri_tributa(Integer per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}

	public Integer getCod_tipo_regist() {
		return cod_tipo_regist;
	}

	public void setCod_tipo_regist(Integer cod_tipo_regist) {
		this.cod_tipo_regist = cod_tipo_regist;
	}

	public String getCod_libro() {
		return cod_libro;
	}

	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}

	public String getNum_ajuste_posterior() {
		return num_ajuste_posterior;
	}

	public void setNum_ajuste_posterior(String num_ajuste_posterior) {
		this.num_ajuste_posterior = num_ajuste_posterior;
	}

	public String getCod_car() {
		return cod_car;
	}

	public void setCod_car(String cod_car) {
		this.cod_car = cod_car;
	}

	public String getNum_serie_cdp() {
		return num_serie_cdp;
	}

	public void setNum_serie_cdp(String num_serie_cdp) {
		this.num_serie_cdp = num_serie_cdp;
	}

	public String getNum_cdp_ran_final() {
		return num_cdp_ran_final;
	}

	public void setNum_cdp_ran_final(String num_cdp_ran_final) {
		this.num_cdp_ran_final = num_cdp_ran_final;
	}

	public String getNum_cdp() {
		return num_cdp;
	}

	public void setNum_cdp(String num_cdp) {
		this.num_cdp = num_cdp;
	}

	public String getFec_venc_pag() {
		return fec_venc_pag;
	}

	public void setFec_venc_pag(String fec_venc_pag) {
		this.fec_venc_pag = fec_venc_pag;
	}

	public BigDecimal getMto_val_fob_dolar() {
		return mto_val_fob_dolar;
	}

	/**
	 * Setters store the amount as is, skipping the rounding the text constructor applies, so any
	 * scale or null can end up here.
	 */
	public void setMto_val_fob_dolar(BigDecimal mto_val_fob_dolar) {
		this.mto_val_fob_dolar = mto_val_fob_dolar;
	}
	
	/**
	 * Returns BigDecimal.ONE when the text constructor got no rate, and null after the no-argument
	 * constructor.
	 */
	public BigDecimal getMto_tipo_cambio() {
        return mto_tipo_cambio;
    }
	
	public void setMto_tipo_cambio(BigDecimal mto_tipo_cambio) {
        this.mto_tipo_cambio = mto_tipo_cambio;
    }

	public BigDecimal getMto_valor_fob() {
		return mto_valor_fob;
	}

	public void setMto_valor_fob(BigDecimal mto_valor_fob) {
		this.mto_valor_fob = mto_valor_fob;
	}

	public String getCod_moneda() {
		return cod_moneda;
	}

	public void setCod_moneda(String cod_moneda) {
		this.cod_moneda = cod_moneda;
	}

	

	public String getCod_tipo_cdpmod() {
		return cod_tipo_cdpmod;
	}

	public void setCod_tipo_cdpmod(String cod_tipo_cdpmod) {
		this.cod_tipo_cdpmod = cod_tipo_cdpmod;
	}

	public String getNum_cdp_asoc_dam() {
		return num_cdp_asoc_dam;
	}

	public void setNum_cdp_asoc_dam(String num_cdp_asoc_dam) {
		this.num_cdp_asoc_dam = num_cdp_asoc_dam;
	}

	public String getFec_emision() {
		return fec_emision;
	}

	public void setFec_emision(String fec_emision) {
		this.fec_emision = fec_emision;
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

	public String getFec_regis() {
		return fec_regis;
	}

	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}

	public String getFec_modif() {
		return fec_modif;
	}

	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}
	
}
