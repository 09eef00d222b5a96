package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import java.math.BigDecimal;

/**
 * Fila de la tabla COMPEXPORTA: un campo por columna, en el orden de las columnas del archivo de carga.
 */
public class CompExporta {

	/**
	 * Only plain getters and setters follow; the class does no validation or conversion.
	 */
	private String num_ruc;
	/**
	 * Period is Integer here, unlike the String in CasillaPropDet and CompComparaRCE; a null value
	 * throws NullPointerException when unboxed to int.
	 */
	private Integer per_peri_tributa;
	/**
	 * Record type is numeric, while cod_libro beside it stays text.
	 */
	private Integer cod_tipo_regist;
	private String cod_libro;
	private String num_ajuste_posterior;
	private String cod_car;
	private String num_serie_cdp;
	/**
	 * Range-end number stored as text, so leading characters are kept exactly as given.
	 */
	private String num_cdp_ran_final;
	private String num_cdp;
	private String fec_venc_pag;
	/**
	 * Three independent BigDecimal amounts; nothing here derives any of them from the others, and
	 * each may be null.
	 */
	private BigDecimal mto_val_fob_dolar;
	private BigDecimal mto_tipo_cambio;
	private BigDecimal mto_valor_fob;
	private String cod_moneda;
	private String cod_tipo_cdpmod;
	private String num_cdp_asoc_dam;
	/**
	 * Dates are text; no parsing or format check happens in this class.
	 */
	private String fec_emision;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;

	/**
	 * All fields start null until their setters are called.
	 */
	public CompExporta() {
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

	public void setMto_val_fob_dolar(BigDecimal mto_val_fob_dolar) {
		this.mto_val_fob_dolar = mto_val_fob_dolar;
	}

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
