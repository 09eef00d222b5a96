package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

/**
 * Plain holder for one receipt record, with every field kept as a String, so no numeric parsing or
 * validation of dates or amounts happens here.
 */
public class CompTxt {
	/**
	 * Only non-String field. It stays null until a caller sets it.
	 */
	private Integer id;
	private String num_ruc;
	private String nom_razon_social;
	private String per_peri_tributa;
	private String cod_car;
	private String fec_emision;
	private String fec_venc_pag;
	private String cod_tipo_cdp;
	private String num_serie_cdp;
	private String num_cdp;
	/**
	 * Upper bound of a receipt number range. Nothing here ties it to num_cdp or checks that it is
	 * not below it.
	 */
	private String num_cpd_rang_final;
	private String cod_tipo_doc_ident;
	private String num_doc_identidad;
	private String nom_razsocial_clien;
	/**
	 * The mto_ amounts are raw text. Sums or comparisons need parsing first, and they fail on
	 * empty or badly formatted values.
	 */
	private String mto_val_fact_expo;
	private String mto_bi_gravada;
	private String mto_dscto_bi;
	private String mto_igv;
	private String mto_dscto_igv;
	private String mto_exonerado;
	private String mto_inafecto;
	private String mto_isc;
	private String mto_bi_ivap;
	private String mto_ivap;
	private String mto_icbp;
	private String mto_otros_trib;
	private String mto_total_cp;
	/**
	 * Currency code and exchange rate are independent text fields. Nothing here requires a rate
	 * when a currency is given.
	 */
	private String cod_moneda;
	private String mto_tipo_cambio;
	/**
	 * These four _mod fields are public, unlike the rest, so callers can bypass the setters and
	 * write them directly.
	 */
	public String fec_emision_mod;
	public String cod_tipo_cdp_mod;
	/**
	 * Capital M in num_serie_cdp_Mod gives getNum_serie_cdp_Mod and setNum_serie_cdp_Mod. Code
	 * that matches getters or setters by name must use this exact case.
	 */
	public String num_serie_cdp_Mod;
	public String num_cdp_mod;
	private String cod_id_proyecto;
	/**
	 * Seventeen free-text fields, numbered 1 to 17, with no meaning fixed by this class.
	 */
	private String des_campo_libre_1;
	private String des_campo_libre_2;
	private String des_campo_libre_3;
	private String des_campo_libre_4;
	private String des_campo_libre_5;
	private String des_campo_libre_6;
	private String des_campo_libre_7;
	private String des_campo_libre_8;
	private String des_campo_libre_9;
	private String des_campo_libre_10;
	private String des_campo_libre_11;
	private String des_campo_libre_12;
	private String des_campo_libre_13;
	private String des_campo_libre_14;
	private String des_campo_libre_15;
	private String des_campo_libre_16;
	private String des_campo_libre_17;
	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * @return the num_ruc
	 */
	public String getNum_ruc() {
		return num_ruc;
	}
	/**
	 * @param num_ruc the num_ruc to set
	 */
	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}
	/**
	 * @return the nom_razon_social
	 */
	public String getNom_razon_social() {
		return nom_razon_social;
	}
	/**
	 * @param nom_razon_social the nom_razon_social to set
	 */
	public void setNom_razon_social(String nom_razon_social) {
		this.nom_razon_social = nom_razon_social;
	}
	/**
	 * @return the per_peri_tributa
	 */
	public String getPer_peri_tributa() {
		return per_peri_tributa;
	}
	/**
	 * @param per_peri_tributa the per_peri_tributa to set
	 */
	public void setPer_peri_tributa(String per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}
	/**
	 * @return the cod_car
	 */
	public String getCod_car() {
		return cod_car;
	}
	/**
	 * @param cod_car the cod_car to set
	 */
	public void setCod_car(String cod_car) {
		this.cod_car = cod_car;
	}
	/**
	 * @return the fec_emision
	 */
	public String getFec_emision() {
		return fec_emision;
	}
	/**
	 * @param fec_emision the fec_emision to set
	 */
	public void setFec_emision(String fec_emision) {
		this.fec_emision = fec_emision;
	}
	/**
	 * @return the fec_venc_pag
	 */
	public String getFec_venc_pag() {
		return fec_venc_pag;
	}
	/**
	 * @param fec_venc_pag the fec_venc_pag to set
	 */
	public void setFec_venc_pag(String fec_venc_pag) {
		this.fec_venc_pag = fec_venc_pag;
	}
	/**
	 * @return the cod_tipo_cdp
	 */
	public String getCod_tipo_cdp() {
		return cod_tipo_cdp;
	}
	/**
	 * @param cod_tipo_cdp the cod_tipo_cdp to set
	 */
	public void setCod_tipo_cdp(String cod_tipo_cdp) {
		this.cod_tipo_cdp = cod_tipo_cdp;
	}
	/**
	 * @return the num_serie_cdp
	 */
	public String getNum_serie_cdp() {
		return num_serie_cdp;
	}
	/**
	 * @param num_serie_cdp the num_serie_cdp to set
	 */
	public void setNum_serie_cdp(String num_serie_cdp) {
		this.num_serie_cdp = num_serie_cdp;
	}
	/**
	 * @return the num_cdp
	 */
	public String getNum_cdp() {
		return num_cdp;
	}
	/**
	 * @param num_cdp the num_cdp to set
	 */
	public void setNum_cdp(String num_cdp) {
		this.num_cdp = num_cdp;
	}
	/**
	 * @return the num_cpd_rang_final
	 */
	public String getNum_cpd_rang_final() {
		return num_cpd_rang_final;
	}
	/**
	 * @param num_cpd_rang_final the num_cpd_rang_final to set
	 */
	public void setNum_cpd_rang_final(String num_cpd_rang_final) {
		this.num_cpd_rang_final = num_cpd_rang_final;
	}
	/**
	 * @return the cod_tipo_doc_ident
	 */
	public String getCod_tipo_doc_ident() {
		return cod_tipo_doc_ident;
	}
	/**
	 * @param cod_tipo_doc_ident the cod_tipo_doc_ident to set
	 */
	public void setCod_tipo_doc_ident(String cod_tipo_doc_ident) {
		this.cod_tipo_doc_ident = cod_tipo_doc_ident;
	}
	/**
	 * @return the num_doc_identidad
	 */
	public String getNum_doc_identidad() {
		return num_doc_identidad;
	}
	/**
	 * @param num_doc_identidad the num_doc_identidad to set
	 */
	public void setNum_doc_identidad(String num_doc_identidad) {
		this.num_doc_identidad = num_doc_identidad;
	}
	/**
	 * @return the nom_razsocial_clien
	 */
	public String getNom_razsocial_clien() {
		return nom_razsocial_clien;
	}
	/**
	 * @param nom_razsocial_clien the nom_razsocial_clien to set
	 */
	public void setNom_razsocial_clien(String nom_razsocial_clien) {
		this.nom_razsocial_clien = nom_razsocial_clien;
	}
	/**
	 * @return the mto_val_fact_expo
	 */
	public String getMto_val_fact_expo() {
		return mto_val_fact_expo;
	}
	/**
	 * @param mto_val_fact_expo the mto_val_fact_expo to set
	 */
	public void setMto_val_fact_expo(String mto_val_fact_expo) {
		this.mto_val_fact_expo = mto_val_fact_expo;
	}
	/**
	 * @return the mto_bi_gravada
	 */
	public String getMto_bi_gravada() {
		return mto_bi_gravada;
	}
	/**
	 * @param mto_bi_gravada the mto_bi_gravada to set
	 */
	public void setMto_bi_gravada(String mto_bi_gravada) {
		this.mto_bi_gravada = mto_bi_gravada;
	}
	/**
	 * @return the mto_dscto_bi
	 */
	public String getMto_dscto_bi() {
		return mto_dscto_bi;
	}
	/**
	 * @param mto_dscto_bi the mto_dscto_bi to set
	 */
	public void setMto_dscto_bi(String mto_dscto_bi) {
		this.mto_dscto_bi = mto_dscto_bi;
	}
	/**
	 * @return the mto_igv
	 */
	public String getMto_igv() {
		return mto_igv;
	}
	/**
	 * @param mto_igv the mto_igv to set
	 */
	public void setMto_igv(String mto_igv) {
		this.mto_igv = mto_igv;
	}
	/**
	 * @return the mto_dscto_igv
	 */
	public String getMto_dscto_igv() {
		return mto_dscto_igv;
	}
	/**
	 * @param mto_dscto_igv the mto_dscto_igv to set
	 */
	public void setMto_dscto_igv(String mto_dscto_igv) {
		this.mto_dscto_igv = mto_dscto_igv;
	}
	/**
	 * @return the mto_exonerado
	 */
	public String getMto_exonerado() {
		return mto_exonerado;
	}
	/**
	 * @param mto_exonerado the mto_exonerado to set
	 */
	public void setMto_exonerado(String mto_exonerado) {
		this.mto_exonerado = mto_exonerado;
	}
	/**
	 * @return the mto_inafecto
	 */
	public String getMto_inafecto() {
		return mto_inafecto;
	}
	/**
	 * @param mto_inafecto the mto_inafecto to set
	 */
	public void setMto_inafecto(String mto_inafecto) {
		this.mto_inafecto = mto_inafecto;
	}
	/**
	 * @return the mto_isc
	 */
	public String getMto_isc() {
		return mto_isc;
	}
	/**
	 * @param mto_isc the mto_isc to set
	 */
	public void setMto_isc(String mto_isc) {
		this.mto_isc = mto_isc;
	}
	/**
	 * @return the mto_bi_ivap
	 */
	public String getMto_bi_ivap() {
		return mto_bi_ivap;
	}
	/**
	 * @param mto_bi_ivap the mto_bi_ivap to set
	 */
	public void setMto_bi_ivap(String mto_bi_ivap) {
		this.mto_bi_ivap = mto_bi_ivap;
	}
	/**
	 * @return the mto_ivap
	 */
	public String getMto_ivap() {
		return mto_ivap;
	}
	/**
	 * @param mto_ivap the mto_ivap to set
	 */
	public void setMto_ivap(String mto_ivap) {
		this.mto_ivap = mto_ivap;
	}
	/**
	 * @return the mto_icbp
	 */
	public String getMto_icbp() {
		return mto_icbp;
	}
	/**
	 * @param mto_icbp the mto_icbp to set
	 */
	public void setMto_icbp(String mto_icbp) {
		this.mto_icbp = mto_icbp;
	}
	/**
	 * @return the mto_otros_trib
	 */
	public String getMto_otros_trib() {
		return mto_otros_trib;
	}
	/**
	 * @param mto_otros_trib the mto_otros_trib to set
	 */
	public void setMto_otros_trib(String mto_otros_trib) {
		this.mto_otros_trib = mto_otros_trib;
	}
	/**
	 * @return the mto_total_cp
	 */
	public String getMto_total_cp() {
		return mto_total_cp;
	}
	/**
	 * @param mto_total_cp the mto_total_cp to set
	 */
	public void setMto_total_cp(String mto_total_cp) {
		this.mto_total_cp = mto_total_cp;
	}
	/**
	 * @return the cod_moneda
	 */
	public String getCod_moneda() {
		return cod_moneda;
	}
	/**
	 * @param cod_moneda the cod_moneda to set
	 */
	public void setCod_moneda(String cod_moneda) {
		this.cod_moneda = cod_moneda;
	}
	/**
	 * @return the mto_tipo_cambio
	 */
	public String getMto_tipo_cambio() {
		return mto_tipo_cambio;
	}
	/**
	 * @param mto_tipo_cambio the mto_tipo_cambio to set
	 */
	public void setMto_tipo_cambio(String mto_tipo_cambio) {
		this.mto_tipo_cambio = mto_tipo_cambio;
	}
	/**
	 * @return the fec_emision_mod
	 */
	public String getFec_emision_mod() {
		// Returns the public field, so a direct write to fec_emision_mod shows up here too.
		return fec_emision_mod;
	}
	/**
	 * @param fec_emision_mod the fec_emision_mod to set
	 */
	public void setFec_emision_mod(String fec_emision_mod) {
		this.fec_emision_mod = fec_emision_mod;
	}
	/**
	 * @return the cod_tipo_cdp_mod
	 */
	public String getCod_tipo_cdp_mod() {
		return cod_tipo_cdp_mod;
	}
	/**
	 * @param cod_tipo_cdp_mod the cod_tipo_cdp_mod to set
	 */
	public void setCod_tipo_cdp_mod(String cod_tipo_cdp_mod) {
		this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
	}
	/**
	 * @return the num_serie_cdp_Mod
	 */
	public String getNum_serie_cdp_Mod() {
		// Accessor names follow the field names with underscores and the capital M, not standard
		// bean naming.
		return num_serie_cdp_Mod;
	}
	/**
	 * @param num_serie_cdp_Mod the num_serie_cdp_Mod to set
	 */
	public void setNum_serie_cdp_Mod(String num_serie_cdp_Mod) {
		this.num_serie_cdp_Mod = num_serie_cdp_Mod;
	}
	/**
	 * @return the num_cdp_mod
	 */
	public String getNum_cdp_mod() {
		return num_cdp_mod;
	}
	/**
	 * @param num_cdp_mod the num_cdp_mod to set
	 */
	public void setNum_cdp_mod(String num_cdp_mod) {
		this.num_cdp_mod = num_cdp_mod;
	}
	/**
	 * @return the cod_id_proyecto
	 */
	public String getCod_id_proyecto() {
		return cod_id_proyecto;
	}
	/**
	 * @param cod_id_proyecto the cod_id_proyecto to set
	 */
	public void setCod_id_proyecto(String cod_id_proyecto) {
		this.cod_id_proyecto = cod_id_proyecto;
	}
	/**
	 * @return the des_campo_libre_1
	 */
	public String getDes_campo_libre_1() {
		// All des_campo_libre accessors are plain pass-throughs. Null and empty values are stored
		// as given.
		return des_campo_libre_1;
	}
	/**
	 * @param des_campo_libre_1 the des_campo_libre_1 to set
	 */
	public void setDes_campo_libre_1(String des_campo_libre_1) {
		this.des_campo_libre_1 = des_campo_libre_1;
	}
	/**
	 * @return the des_campo_libre_2
	 */
	public String getDes_campo_libre_2() {
		return des_campo_libre_2;
	}
	/**
	 * @param des_campo_libre_2 the des_campo_libre_2 to set
	 */
	public void setDes_campo_libre_2(String des_campo_libre_2) {
		this.des_campo_libre_2 = des_campo_libre_2;
	}
	/**
	 * @return the des_campo_libre_3
	 */
	public String getDes_campo_libre_3() {
		return des_campo_libre_3;
	}
	/**
	 * @param des_campo_libre_3 the des_campo_libre_3 to set
	 */
	public void setDes_campo_libre_3(String des_campo_libre_3) {
		this.des_campo_libre_3 = des_campo_libre_3;
	}
	/**
	 * @return the des_campo_libre_4
	 */
	public String getDes_campo_libre_4() {
		return des_campo_libre_4;
	}
	/**
	 * @param des_campo_libre_4 the des_campo_libre_4 to set
	 */
	public void setDes_campo_libre_4(String des_campo_libre_4) {
		this.des_campo_libre_4 = des_campo_libre_4;
	}
	/**
	 * @return the des_campo_libre_5
	 */
	public String getDes_campo_libre_5() {
		return des_campo_libre_5;
	}
	/**
	 * @param des_campo_libre_5 the des_campo_libre_5 to set
	 */
	public void setDes_campo_libre_5(String des_campo_libre_5) {
		this.des_campo_libre_5 = des_campo_libre_5;
	}
	/**
	 * @return the des_campo_libre_6
	 */
	public String getDes_campo_libre_6() {
		return des_campo_libre_6;
	}
	/**
	 * @param des_campo_libre_6 the des_campo_libre_6 to set
	 */
	public void setDes_campo_libre_6(String des_campo_libre_6) {
		this.des_campo_libre_6 = des_campo_libre_6;
	}
	/**
	 * @return the des_campo_libre_7
	 */
	public String getDes_campo_libre_7() {
		return des_campo_libre_7;
	}
	/**
	 * @param des_campo_libre_7 the des_campo_libre_7 to set
	 */
	public void setDes_campo_libre_7(String des_campo_libre_7) {
		this.des_campo_libre_7 = des_campo_libre_7;
	}
	/**
	 * @return the des_campo_libre_8
	 */
	public String getDes_campo_libre_8() {
		return des_campo_libre_8;
	}
	/**
	 * @param des_campo_libre_8 the des_campo_libre_8 to set
	 */
	public void setDes_campo_libre_8(String des_campo_libre_8) {
		this.des_campo_libre_8 = des_campo_libre_8;
	}
	/**
	 * @return the des_campo_libre_9
	 */
	public String getDes_campo_libre_9() {
		return des_campo_libre_9;
	}
	/**
	 * @param des_campo_libre_9 the des_campo_libre_9 to set
	 */
	public void setDes_campo_libre_9(String des_campo_libre_9) {
		this.des_campo_libre_9 = des_campo_libre_9;
	}
	/**
	 * @return the des_campo_libre_10
	 */
	public String getDes_campo_libre_10() {
		return des_campo_libre_10;
	}
	/**
	 * @param des_campo_libre_10 the des_campo_libre_10 to set
	 */
	public void setDes_campo_libre_10(String des_campo_libre_10) {
		this.des_campo_libre_10 = des_campo_libre_10;
	}
	/**
	 * @return the des_campo_libre_11
	 */
	public String getDes_campo_libre_11() {
		return des_campo_libre_11;
	}
	/**
	 * @param des_campo_libre_11 the des_campo_libre_11 to set
	 */
	public void setDes_campo_libre_11(String des_campo_libre_11) {
		this.des_campo_libre_11 = des_campo_libre_11;
	}
	/**
	 * @return the des_campo_libre_12
	 */
	public String getDes_campo_libre_12() {
		return des_campo_libre_12;
	}
	/**
	 * @param des_campo_libre_12 the des_campo_libre_12 to set
	 */
	public void setDes_campo_libre_12(String des_campo_libre_12) {
		this.des_campo_libre_12 = des_campo_libre_12;
	}
	/**
	 * @return the des_campo_libre_13
	 */
	public String getDes_campo_libre_13() {
		return des_campo_libre_13;
	}
	/**
	 * @param des_campo_libre_13 the des_campo_libre_13 to set
	 */
	public void setDes_campo_libre_13(String des_campo_libre_13) {
		this.des_campo_libre_13 = des_campo_libre_13;
	}
	/**
	 * @return the des_campo_libre_14
	 */
	public String getDes_campo_libre_14() {
		return des_campo_libre_14;
	}
	/**
	 * @param des_campo_libre_14 the des_campo_libre_14 to set
	 */
	public void setDes_campo_libre_14(String des_campo_libre_14) {
		this.des_campo_libre_14 = des_campo_libre_14;
	}
	/**
	 * @return the des_campo_libre_15
	 */
	public String getDes_campo_libre_15() {
		return des_campo_libre_15;
	}
	/**
	 * @param des_campo_libre_15 the des_campo_libre_15 to set
	 */
	public void setDes_campo_libre_15(String des_campo_libre_15) {
		this.des_campo_libre_15 = des_campo_libre_15;
	}
	/**
	 * @return the des_campo_libre_16
	 */
	public String getDes_campo_libre_16() {
		return des_campo_libre_16;
	}
	/**
	 * @param des_campo_libre_16 the des_campo_libre_16 to set
	 */
	public void setDes_campo_libre_16(String des_campo_libre_16) {
		this.des_campo_libre_16 = des_campo_libre_16;
	}
	/**
	 * @return the des_campo_libre_17
	 */
	public String getDes_campo_libre_17() {
		return des_campo_libre_17;
	}
	/**
	 * @param des_campo_libre_17 the des_campo_libre_17 to set
	 */
	public void setDes_campo_libre_17(String des_campo_libre_17) {
		this.des_campo_libre_17 = des_campo_libre_17;
	}	
	

}
