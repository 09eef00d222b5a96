/*
 * Carries one set of values as public mutable fields, each paired with a getter and a setter that
 * read or assign it without any checks. The only constructor fills three identifying fields and
 * thirteen amounts, turning each amount from text into a BigDecimal at scale 2, so an object built
 * here starts with every one of those amounts non-null. All other fields begin null and are filled
 * later, either by setter or by writing the public field directly; both routes reach the same
 * storage. No state is shared between instances and no call order is enforced, but code that reads
 * a field the constructor leaves unset must expect null.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

/**
 * Because the class declares one constructor with arguments, Java supplies no no-argument
 * constructor, so every instance needs the three identifiers and thirteen amount strings up front.
 */
public class CompLibro {
	/**
	 * Constructor-set, like per_peri_tributa and cod_tipo_cdp; stored exactly as passed, so a null
	 * argument leaves it null.
	 */
	public String num_ruc ;
	public Integer per_peri_tributa ;
	/**
	 * cod_tipo_regist and the other Integer fields are boxed and start null; unboxing one into an
	 * int before a setter has run throws NullPointerException.
	 */
	public Integer cod_tipo_regist ;
	public String cod_libro ;
	public String num_ajuste_posterior ;
	public String cod_car ;
	public String cod_tipo_cdp ;
	public String num_serie_cdp ;
	public String num_cdp ;
	public String num_ticket ;
	public Integer num_operacion ;
	public Integer num_registro ;
	public Integer cod_tipo_carga ;
	public Integer cod_situacion ;
	/**
	 * Dates such as fec_emision and fec_venc_pag are held as plain text; nothing here parses them
	 * or checks their format.
	 */
	public String fec_emision ;
	public String fec_venc_pag ;
	public String num_cpd_rang_final ;
	public String cod_tipo_doc_ident ;
	public String nom_razsocial_clien ;
	public String num_doc_identidad ;
	/**
	 * The thirteen amounts from mto_val_fact_expo through mto_total_cp are the ones the
	 * constructor fills; later BigDecimal fields such as mto_tipo_cambio stay null until set.
	 */
	public BigDecimal mto_val_fact_expo ;
	public BigDecimal mto_bi_gravada ;
	public BigDecimal mto_dscto_bi ;
	public BigDecimal mto_igv ;
	public BigDecimal mto_dscto_igv ;
	public BigDecimal mto_exonerado ;
	public BigDecimal mto_inafecto ;
	public BigDecimal mto_isc ;
	public BigDecimal mto_bi_ivap ;
	public BigDecimal mto_ivap ;
	public BigDecimal mto_icbp ;
	public BigDecimal mto_otros_trib ;
	public BigDecimal mto_total_cp ;
	public String cod_moneda ;
	public BigDecimal mto_tipo_cambio ;
	public String cod_id_proyecto ;
	public String cod_estado_comprobante ;
	public String ind_oper_gratuita ;
	public BigDecimal mto_valor_op_gratuitas ;
	public BigDecimal mto_valor_fob ;
	public String ind_tipo_operacion ;
	public Integer num_inconsistencia ;
	public String num_cdp_asoc_dam ;
	/**
	 * Has no fixed scale: whatever BigDecimal a caller sets is kept as is, unlike the
	 * constructor-built amounts.
	 */
	public BigDecimal mto_porc_participa ;
	public BigDecimal mto_val_fob_dolar ;
	public String cod_tipo_motivo_nota ;
	public Integer ind_editable ;
	/**
	 * Seventeen free-text slots, des_campo_libre_1 to des_campo_libre_17, each with its own getter
	 * and setter; the constructor sets none of them.
	 */
	public String des_campo_libre_1 ;
	public String des_campo_libre_2 ;
	public String des_campo_libre_3 ;
	public String des_campo_libre_4 ;
	public String des_campo_libre_5 ;
	public String des_campo_libre_6 ;
	public String des_campo_libre_7 ;
	public String des_campo_libre_8 ;
	public String des_campo_libre_9 ;
	public String des_campo_libre_10 ;
	public String des_campo_libre_11 ;
	public String des_campo_libre_12 ;
	public String des_campo_libre_13 ;
	public String des_campo_libre_14 ;
	public String des_campo_libre_15 ;
	public String des_campo_libre_16 ;
	public String des_campo_libre_17 ;
	public String cod_usuregis ;
	public String cod_usumodif ;
	public String fec_regis ;
	public String fec_modif ;
	/**
	 * Held as a String rather than a BigDecimal, so it gets no rounding and must be parsed before
	 * it can be used in arithmetic.
	 */
	public String por_tasa_igv ;
	
	// Amounts arrive as text; null or empty counts as zero, all rounded to 2 decimals
	public CompLibro(String num_ruc, Integer per_peri_tributa, String cod_tipo_cdp, Integer cntDocumentos, String mto_val_fact_expo,
						String mto_bi_gravada, String mto_dscto_bi, String mto_igv, String mto_dscto_igv,
						String mto_exonerado, String mto_inafecto, String mto_isc, String mto_bi_ivap, String mto_ivap,
						String mto_icbp, String mto_otros_trib, String mto_total_cp) {
		super();
		
		// The three identifiers are stored without trimming or null checks; only the amount
		// strings are normalized.
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_tipo_cdp = cod_tipo_cdp;
		// Each amount follows the same steps: a null or empty argument becomes the text 0, the
		// text is parsed by the BigDecimal(String) constructor, and the result is set to scale 2
		// with HALF_UP, which rounds ties away from zero. For example 10.005 becomes 10.01, 10.004
		// becomes 10.00, -2.345 becomes -2.35 and 5 becomes 5.00.
		this.mto_val_fact_expo = new BigDecimal(Utilitario.isNullorEmptyString(mto_val_fact_expo) ? "0" : mto_val_fact_expo ).setScale(2, RoundingMode.HALF_UP);
		// Text the BigDecimal parser rejects, such as 1,50 with a comma, throws
		// NumberFormatException out of the constructor, so no object is created; exponent forms
		// like 1E+3 are accepted and become 1000.00.
		this.mto_bi_gravada = new BigDecimal(Utilitario.isNullorEmptyString(mto_bi_gravada) ? "0" : mto_bi_gravada ).setScale(2, RoundingMode.HALF_UP);
		this.mto_dscto_bi =  new BigDecimal(Utilitario.isNullorEmptyString(mto_dscto_bi) ? "0" : mto_dscto_bi ).setScale(2, RoundingMode.HALF_UP);
		// Since every amount leaves here at scale 2, equals works between these values, but 5.00
		// and 5.0 are not equal under BigDecimal.equals while compareTo returns 0 for them, so
		// comparisons with values from elsewhere should use compareTo.
		this.mto_igv =  new BigDecimal(Utilitario.isNullorEmptyString(mto_igv) ? "0" : mto_igv ).setScale(2, RoundingMode.HALF_UP);
		this.mto_dscto_igv =  new BigDecimal(Utilitario.isNullorEmptyString(mto_dscto_igv) ? "0" : mto_dscto_igv ).setScale(2, RoundingMode.HALF_UP);
		this.mto_exonerado = new BigDecimal(Utilitario.isNullorEmptyString(mto_exonerado) ? "0" : mto_exonerado ).setScale(2, RoundingMode.HALF_UP);
		this.mto_inafecto = new BigDecimal(Utilitario.isNullorEmptyString(mto_inafecto) ? "0" : mto_inafecto ).setScale(2, RoundingMode.HALF_UP);
		this.mto_isc = new BigDecimal(Utilitario.isNullorEmptyString(mto_isc) ? "0" : mto_isc ).setScale(2, RoundingMode.HALF_UP);
		this.mto_bi_ivap = new BigDecimal(Utilitario.isNullorEmptyString(mto_bi_ivap) ? "0" : mto_bi_ivap ).setScale(2, RoundingMode.HALF_UP);
		this.mto_ivap = new BigDecimal(Utilitario.isNullorEmptyString(mto_ivap) ? "0" : mto_ivap ).setScale(2, RoundingMode.HALF_UP);
		this.mto_icbp = new BigDecimal(Utilitario.isNullorEmptyString(mto_icbp) ? "0" : mto_icbp ).setScale(2, RoundingMode.HALF_UP);
		this.mto_otros_trib = new BigDecimal(Utilitario.isNullorEmptyString(mto_otros_trib) ? "0" : mto_otros_trib ).setScale(2, RoundingMode.HALF_UP);
		// mto_total_cp comes from its own argument and is neither computed from nor checked
		// against the other twelve amounts.
		this.mto_total_cp = new BigDecimal(Utilitario.isNullorEmptyString(mto_total_cp) ? "0" : mto_total_cp ).setScale(2, RoundingMode.HALF_UP);
		
	}
	
	/**
	 * Accessors return the field itself; since the fields are public, code may skip them and read
	 * or write directly with the same effect.
	 */
	public String getNum_ruc() {
		return num_ruc;
	}
	/**
	 * Setters assign without validation, so null or any other value replaces what the constructor
	 * stored.
	 */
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
	/**
	 * One of the three non-amount values the constructor sets, so it is non-null whenever the
	 * caller passed a non-null argument.
	 */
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
	public String getNum_ticket() {
		return num_ticket;
	}
	public void setNum_ticket(String num_ticket) {
		this.num_ticket = num_ticket;
	}
	public Integer getNum_operacion() {
		return num_operacion;
	}
	public void setNum_operacion(Integer num_operacion) {
		this.num_operacion = num_operacion;
	}
	public Integer getNum_registro() {
		return num_registro;
	}
	public void setNum_registro(Integer num_registro) {
		this.num_registro = num_registro;
	}
	public Integer getCod_tipo_carga() {
		return cod_tipo_carga;
	}
	public void setCod_tipo_carga(Integer cod_tipo_carga) {
		this.cod_tipo_carga = cod_tipo_carga;
	}
	public Integer getCod_situacion() {
		return cod_situacion;
	}
	public void setCod_situacion(Integer cod_situacion) {
		this.cod_situacion = cod_situacion;
	}
	public String getFec_emision() {
		return fec_emision;
	}
	public void setFec_emision(String fec_emision) {
		this.fec_emision = fec_emision;
	}
	public String getFec_venc_pag() {
		return fec_venc_pag;
	}
	public void setFec_venc_pag(String fec_venc_pag) {
		this.fec_venc_pag = fec_venc_pag;
	}
	public String getNum_cpd_rang_final() {
		return num_cpd_rang_final;
	}
	public void setNum_cpd_rang_final(String num_cpd_rang_final) {
		this.num_cpd_rang_final = num_cpd_rang_final;
	}
	public String getCod_tipo_doc_ident() {
		return cod_tipo_doc_ident;
	}
	public void setCod_tipo_doc_ident(String cod_tipo_doc_ident) {
		this.cod_tipo_doc_ident = cod_tipo_doc_ident;
	}
	public String getNom_razsocial_clien() {
		return nom_razsocial_clien;
	}
	public void setNom_razsocial_clien(String nom_razsocial_clien) {
		this.nom_razsocial_clien = nom_razsocial_clien;
	}
	public String getNum_doc_identidad() {
		return num_doc_identidad;
	}
	public void setNum_doc_identidad(String num_doc_identidad) {
		this.num_doc_identidad = num_doc_identidad;
	}
	/**
	 * BigDecimal values are immutable, so handing out the stored reference does not let a caller
	 * change the amount in place.
	 */
	public BigDecimal getMto_val_fact_expo() {
		return mto_val_fact_expo;
	}
	/**
	 * Unlike the constructor, this setter neither turns null into zero nor rescales, so
	 * mto_val_fact_expo can hold null or a value like 1.2345 after this call; the same holds for
	 * every amount setter.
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
	public BigDecimal getMto_bi_ivap() {
		return mto_bi_ivap;
	}
	public void setMto_bi_ivap(BigDecimal mto_bi_ivap) {
		this.mto_bi_ivap = mto_bi_ivap;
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
	/**
	 * Returns whatever total was last stored, constructor-rounded or set later; it is never
	 * recomputed from the other amounts.
	 */
	public BigDecimal getMto_total_cp() {
		return mto_total_cp;
	}
	public void setMto_total_cp(BigDecimal mto_total_cp) {
		this.mto_total_cp = mto_total_cp;
	}
	public String getCod_moneda() {
		return cod_moneda;
	}
	public void setCod_moneda(String cod_moneda) {
		this.cod_moneda = cod_moneda;
	}
	/**
	 * Returns null unless setMto_tipo_cambio ran or the field was assigned directly.
	 */
	public BigDecimal getMto_tipo_cambio() {
		return mto_tipo_cambio;
	}
	public void setMto_tipo_cambio(BigDecimal mto_tipo_cambio) {
		this.mto_tipo_cambio = mto_tipo_cambio;
	}
	public String getCod_id_proyecto() {
		return cod_id_proyecto;
	}
	public void setCod_id_proyecto(String cod_id_proyecto) {
		this.cod_id_proyecto = cod_id_proyecto;
	}
	public String getCod_estado_comprobante() {
		return cod_estado_comprobante;
	}
	public void setCod_estado_comprobante(String cod_estado_comprobante) {
		this.cod_estado_comprobante = cod_estado_comprobante;
	}
	public String getInd_oper_gratuita() {
		return ind_oper_gratuita;
	}
	public void setInd_oper_gratuita(String ind_oper_gratuita) {
		this.ind_oper_gratuita = ind_oper_gratuita;
	}
	/**
	 * Null unless set after construction, unlike the thirteen constructor-built amounts.
	 */
	public BigDecimal getMto_valor_op_gratuitas() {
		return mto_valor_op_gratuitas;
	}
	public void setMto_valor_op_gratuitas(BigDecimal mto_valor_op_gratuitas) {
		this.mto_valor_op_gratuitas = mto_valor_op_gratuitas;
	}
	public BigDecimal getMto_valor_fob() {
		return mto_valor_fob;
	}
	public void setMto_valor_fob(BigDecimal mto_valor_fob) {
		this.mto_valor_fob = mto_valor_fob;
	}
	public String getInd_tipo_operacion() {
		return ind_tipo_operacion;
	}
	public void setInd_tipo_operacion(String ind_tipo_operacion) {
		this.ind_tipo_operacion = ind_tipo_operacion;
	}
	/**
	 * Returns a boxed Integer that is null until set; compare with equals, or unbox only after a
	 * null check.
	 */
	public Integer getNum_inconsistencia() {
		return num_inconsistencia;
	}
	public void setNum_inconsistencia(Integer num_inconsistencia) {
		this.num_inconsistencia = num_inconsistencia;
	}
	public String getNum_cdp_asoc_dam() {
		return num_cdp_asoc_dam;
	}
	public void setNum_cdp_asoc_dam(String num_cdp_asoc_dam) {
		this.num_cdp_asoc_dam = num_cdp_asoc_dam;
	}
	public BigDecimal getMto_porc_participa() {
		return mto_porc_participa;
	}
	public void setMto_porc_participa(BigDecimal mto_porc_participa) {
		this.mto_porc_participa = mto_porc_participa;
	}
	public BigDecimal getMto_val_fob_dolar() {
		return mto_val_fob_dolar;
	}
	public void setMto_val_fob_dolar(BigDecimal mto_val_fob_dolar) {
		this.mto_val_fob_dolar = mto_val_fob_dolar;
	}
	public String getCod_tipo_motivo_nota() {
		return cod_tipo_motivo_nota;
	}
	public void setCod_tipo_motivo_nota(String cod_tipo_motivo_nota) {
		this.cod_tipo_motivo_nota = cod_tipo_motivo_nota;
	}
	public Integer getInd_editable() {
		return ind_editable;
	}
	public void setInd_editable(Integer ind_editable) {
		this.ind_editable = ind_editable;
	}
	/**
	 * The seventeen des_campo_libre accessors all follow one pattern, storing text as given with
	 * no length or content limit applied here.
	 */
	public String getDes_campo_libre_1() {
		return des_campo_libre_1;
	}
	public void setDes_campo_libre_1(String des_campo_libre_1) {
		this.des_campo_libre_1 = des_campo_libre_1;
	}
	public String getDes_campo_libre_2() {
		return des_campo_libre_2;
	}
	public void setDes_campo_libre_2(String des_campo_libre_2) {
		this.des_campo_libre_2 = des_campo_libre_2;
	}
	public String getDes_campo_libre_3() {
		return des_campo_libre_3;
	}
	public void setDes_campo_libre_3(String des_campo_libre_3) {
		this.des_campo_libre_3 = des_campo_libre_3;
	}
	public String getDes_campo_libre_4() {
		return des_campo_libre_4;
	}
	public void setDes_campo_libre_4(String des_campo_libre_4) {
		this.des_campo_libre_4 = des_campo_libre_4;
	}
	public String getDes_campo_libre_5() {
		return des_campo_libre_5;
	}
	public void setDes_campo_libre_5(String des_campo_libre_5) {
		this.des_campo_libre_5 = des_campo_libre_5;
	}
	public String getDes_campo_libre_6() {
		return des_campo_libre_6;
	}
	public void setDes_campo_libre_6(String des_campo_libre_6) {
		this.des_campo_libre_6 = des_campo_libre_6;
	}
	public String getDes_campo_libre_7() {
		return des_campo_libre_7;
	}
	public void setDes_campo_libre_7(String des_campo_libre_7) {
		this.des_campo_libre_7 = des_campo_libre_7;
	}
	public String getDes_campo_libre_8() {
		return des_campo_libre_8;
	}
	public void setDes_campo_libre_8(String des_campo_libre_8) {
		this.des_campo_libre_8 = des_campo_libre_8;
	}
	public String getDes_campo_libre_9() {
		return des_campo_libre_9;
	}
	public void setDes_campo_libre_9(String des_campo_libre_9) {
		this.des_campo_libre_9 = des_campo_libre_9;
	}
	public String getDes_campo_libre_10() {
		return des_campo_libre_10;
	}
	public void setDes_campo_libre_10(String des_campo_libre_10) {
		this.des_campo_libre_10 = des_campo_libre_10;
	}
	public String getDes_campo_libre_11() {
		return des_campo_libre_11;
	}
	public void setDes_campo_libre_11(String des_campo_libre_11) {
		this.des_campo_libre_11 = des_campo_libre_11;
	}
	public String getDes_campo_libre_12() {
		return des_campo_libre_12;
	}
	public void setDes_campo_libre_12(String des_campo_libre_12) {
		this.des_campo_libre_12 = des_campo_libre_12;
	}
	public String getDes_campo_libre_13() {
		return des_campo_libre_13;
	}
	public void setDes_campo_libre_13(String des_campo_libre_13) {
		this.des_campo_libre_13 = des_campo_libre_13;
	}
	public String getDes_campo_libre_14() {
		return des_campo_libre_14;
	}
	public void setDes_campo_libre_14(String des_campo_libre_14) {
		this.des_campo_libre_14 = des_campo_libre_14;
	}
	public String getDes_campo_libre_15() {
		return des_campo_libre_15;
	}
	public void setDes_campo_libre_15(String des_campo_libre_15) {
		this.des_campo_libre_15 = des_campo_libre_15;
	}
	public String getDes_campo_libre_16() {
		return des_campo_libre_16;
	}
	public void setDes_campo_libre_16(String des_campo_libre_16) {
		this.des_campo_libre_16 = des_campo_libre_16;
	}
	public String getDes_campo_libre_17() {
		return des_campo_libre_17;
	}
	public void setDes_campo_libre_17(String des_campo_libre_17) {
		this.des_campo_libre_17 = des_campo_libre_17;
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
	 * Like the other dates, fec_regis and fec_modif pass through as text, unchanged.
	 */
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
	/**
	 * Returns the rate as text; callers must parse it before arithmetic and should expect null
	 * when nothing set it.
	 */
	public String getPor_tasa_igv() {
		return por_tasa_igv;
	}
	/**
	 * Any string is accepted, including one that is not numeric; no check happens until a caller
	 * parses it.
	 */
	public void setPor_tasa_igv(String por_tasa_igv) {
		this.por_tasa_igv = por_tasa_igv;
	}
}
