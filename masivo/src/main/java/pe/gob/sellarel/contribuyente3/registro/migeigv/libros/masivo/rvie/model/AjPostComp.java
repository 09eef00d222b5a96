/*
 * Holds one AJPOSTCOMP row as a mutable bean, with a no-argument constructor and a plain getter
 * and setter per field. None of them validates, converts or derives anything. Identifiers, codes,
 * dates and free text are Strings. The numeric codes and counters are boxed Integers that start
 * null, and the amounts are BigDecimal. The fields are the only state, so setters may be called in
 * any order and the last value set wins.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import java.math.BigDecimal;

/**
 * Fila de la tabla AJPOSTCOMP: un campo por columna, en el orden de las columnas del archivo de carga.
 * Los importes valen cero mientras no se asignan (el ajuste simplificado solo trae algunos y los suma todos).
 */
public class AjPostComp {

	/**
	 * Like every String field here, it stays null until its setter runs, and no format, length or
	 * padding is checked on the way in.
	 */
	private String num_ajus_post;
	private String num_ruc;
	/**
	 * Boxed Integer, so null means not assigned; unboxing a null value, for example passing it
	 * where an int is expected, throws NullPointerException.
	 */
	private Integer per_periodo_tribu;
	private String cod_car;
	private String ind_prop_ajuste;
	private String ind_tipo_ajus_post;
	private String num_corr_ac;
	private String cod_tipo_cdp;
	private String num_serie_cdp;
	private String num_cdp;
	private String num_ticket;
	/**
	 * The operation and record numbers are Integers rather than Strings, so leading zeros from a
	 * text source are not kept once parsed into them.
	 */
	private Integer num_operacion;
	private Integer num_registro;
	/**
	 * The load type and state are held as Integer codes, unlike cod_estado_comprobante further
	 * down, which is a String; compare each with the matching type.
	 */
	private Integer cod_tipo_carga;
	private Integer cod_estado;
	/**
	 * Dates are kept as text with no parsing, so any comparison made on them is lexicographic and
	 * only orders correctly if every value shares one fixed format.
	 */
	private String fec_emision;
	private String fec_vencpag;
	private String num_cdp_rango_fin;
	private String cod_tipo_doc_iden;
	private String num_doc_iden;
	private String nom_razon_soc_clie;
	/**
	 * BigDecimal.ZERO has scale 0, so equals against a value such as 0.00 returns false while
	 * compareTo returns 0; use compareTo or signum to test an amount for zero.
	 */
	private BigDecimal mto_val_fact_expo = BigDecimal.ZERO;
	private BigDecimal mto_bi_gravada = BigDecimal.ZERO;
	private BigDecimal mto_dscto_bi = BigDecimal.ZERO;
	private BigDecimal mto_igv = BigDecimal.ZERO;
	private BigDecimal mto_dscto_igv = BigDecimal.ZERO;
	private BigDecimal mto_exonerado = BigDecimal.ZERO;
	private BigDecimal mto_inafecto = BigDecimal.ZERO;
	private BigDecimal mto_isc = BigDecimal.ZERO;
	private BigDecimal mto_bii_vap = BigDecimal.ZERO;
	private BigDecimal mto_ivap = BigDecimal.ZERO;
	private BigDecimal mto_icbp = BigDecimal.ZERO;
	private BigDecimal mto_otros_trib = BigDecimal.ZERO;
	/**
	 * Starts at zero like the other amounts and is not recomputed from them; changing a component
	 * amount leaves this total unchanged.
	 */
	private BigDecimal mto_total_cp = BigDecimal.ZERO;
	private String cod_moneda;
	/**
	 * Unlike the other BigDecimal fields this one has no zero default, so it is null until
	 * setMto_tipo_cambio is called and arithmetic on it must handle null first.
	 */
	private BigDecimal mto_tipo_cambio;
	private String ind_oper_gratuita;
	/**
	 * Zero by default, independent of ind_oper_gratuita above; setting the flag does not change
	 * this amount or the reverse.
	 */
	private BigDecimal mto_valor_op_gratuitas = BigDecimal.ZERO;
	private String cod_id_proyecto;
	/**
	 * Null until set, like the other Integer fields, even though most amounts in the row start at
	 * zero.
	 */
	private Integer num_inc_tc;
	private String ind_medio_pago;
	private Integer cod_anotacion;
	private String cod_estado_comprobante;
	/**
	 * The three amounts at the end of the amount block (FOB, participation and FOB in dollars)
	 * also start at zero, so an unset percentage reads as zero rather than null.
	 */
	private BigDecimal mto_valor_fob = BigDecimal.ZERO;
	private String ind_tipo_operacion;
	private Integer num_inconsistencia;
	private String num_cdp_asoc_dam;
	private BigDecimal mto_porc_participa = BigDecimal.ZERO;
	private BigDecimal mto_val_fob_dolar = BigDecimal.ZERO;
	private String cod_tipo_motivo_nota;
	/**
	 * Seventeen free-text columns with identical handling: null until set and stored exactly as
	 * given.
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
	 * Audit user codes and timestamps are plain Strings; the bean never fills them itself, so
	 * whoever builds the row must set them.
	 */
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;

	/**
	 * Leaves every String and Integer field null, every amount except mto_tipo_cambio at zero, and
	 * mto_tipo_cambio null.
	 */
	public AjPostComp() {
	}

	public String getNum_ajus_post() {
		return num_ajus_post;
	}

	public void setNum_ajus_post(String num_ajus_post) {
		this.num_ajus_post = num_ajus_post;
	}

	public String getNum_ruc() {
		return num_ruc;
	}

	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	/**
	 * Returns the boxed value as stored, which may be null.
	 */
	public Integer getPer_periodo_tribu() {
		return per_periodo_tribu;
	}

	public void setPer_periodo_tribu(Integer per_periodo_tribu) {
		this.per_periodo_tribu = per_periodo_tribu;
	}

	public String getCod_car() {
		return cod_car;
	}

	public void setCod_car(String cod_car) {
		this.cod_car = cod_car;
	}

	public String getInd_prop_ajuste() {
		return ind_prop_ajuste;
	}

	public void setInd_prop_ajuste(String ind_prop_ajuste) {
		this.ind_prop_ajuste = ind_prop_ajuste;
	}

	public String getInd_tipo_ajus_post() {
		return ind_tipo_ajus_post;
	}

	public void setInd_tipo_ajus_post(String ind_tipo_ajus_post) {
		this.ind_tipo_ajus_post = ind_tipo_ajus_post;
	}

	public String getNum_corr_ac() {
		return num_corr_ac;
	}

	public void setNum_corr_ac(String num_corr_ac) {
		this.num_corr_ac = num_corr_ac;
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

	public Integer getCod_estado() {
		return cod_estado;
	}

	public void setCod_estado(Integer cod_estado) {
		this.cod_estado = cod_estado;
	}

	public String getFec_emision() {
		return fec_emision;
	}

	public void setFec_emision(String fec_emision) {
		this.fec_emision = fec_emision;
	}

	public String getFec_vencpag() {
		return fec_vencpag;
	}

	public void setFec_vencpag(String fec_vencpag) {
		this.fec_vencpag = fec_vencpag;
	}

	public String getNum_cdp_rango_fin() {
		return num_cdp_rango_fin;
	}

	public void setNum_cdp_rango_fin(String num_cdp_rango_fin) {
		this.num_cdp_rango_fin = num_cdp_rango_fin;
	}

	public String getCod_tipo_doc_iden() {
		return cod_tipo_doc_iden;
	}

	public void setCod_tipo_doc_iden(String cod_tipo_doc_iden) {
		this.cod_tipo_doc_iden = cod_tipo_doc_iden;
	}

	public String getNum_doc_iden() {
		return num_doc_iden;
	}

	public void setNum_doc_iden(String num_doc_iden) {
		this.num_doc_iden = num_doc_iden;
	}

	public String getNom_razon_soc_clie() {
		return nom_razon_soc_clie;
	}

	public void setNom_razon_soc_clie(String nom_razon_soc_clie) {
		this.nom_razon_soc_clie = nom_razon_soc_clie;
	}

	public BigDecimal getMto_val_fact_expo() {
		// Returns the stored reference. BigDecimal is immutable, so a caller cannot change this
		// field through the returned value and must use the setter instead.
		return mto_val_fact_expo;
	}

	/**
	 * Stores the reference as given. Passing null replaces the zero default, after which the
	 * getter returns null instead of zero.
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

	/**
	 * Same rule as the other amount setters: null is accepted and overrides the zero default.
	 */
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

	/**
	 * Sets the total directly; nothing here checks it against the sum of the component amounts.
	 */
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
	 * May return null when no exchange rate was ever set, since this field has no default.
	 */
	public BigDecimal getMto_tipo_cambio() {
		return mto_tipo_cambio;
	}

	/**
	 * Any value, including null, is stored as is; no rounding or scale is applied.
	 */
	public void setMto_tipo_cambio(BigDecimal mto_tipo_cambio) {
		this.mto_tipo_cambio = mto_tipo_cambio;
	}

	public String getInd_oper_gratuita() {
		return ind_oper_gratuita;
	}

	public void setInd_oper_gratuita(String ind_oper_gratuita) {
		this.ind_oper_gratuita = ind_oper_gratuita;
	}

	public BigDecimal getMto_valor_op_gratuitas() {
		return mto_valor_op_gratuitas;
	}

	/**
	 * Accepts null, which removes the zero default for this amount.
	 */
	public void setMto_valor_op_gratuitas(BigDecimal mto_valor_op_gratuitas) {
		this.mto_valor_op_gratuitas = mto_valor_op_gratuitas;
	}

	public String getCod_id_proyecto() {
		return cod_id_proyecto;
	}

	public void setCod_id_proyecto(String cod_id_proyecto) {
		this.cod_id_proyecto = cod_id_proyecto;
	}

	public Integer getNum_inc_tc() {
		return num_inc_tc;
	}

	public void setNum_inc_tc(Integer num_inc_tc) {
		this.num_inc_tc = num_inc_tc;
	}

	public String getInd_medio_pago() {
		return ind_medio_pago;
	}

	public void setInd_medio_pago(String ind_medio_pago) {
		this.ind_medio_pago = ind_medio_pago;
	}

	public Integer getCod_anotacion() {
		return cod_anotacion;
	}

	public void setCod_anotacion(Integer cod_anotacion) {
		this.cod_anotacion = cod_anotacion;
	}

	public String getCod_estado_comprobante() {
		return cod_estado_comprobante;
	}

	public void setCod_estado_comprobante(String cod_estado_comprobante) {
		this.cod_estado_comprobante = cod_estado_comprobante;
	}

	public BigDecimal getMto_valor_fob() {
		return mto_valor_fob;
	}

	/**
	 * Accepts null like the other amount setters; the getter then returns null.
	 */
	public void setMto_valor_fob(BigDecimal mto_valor_fob) {
		this.mto_valor_fob = mto_valor_fob;
	}

	public String getInd_tipo_operacion() {
		return ind_tipo_operacion;
	}

	public void setInd_tipo_operacion(String ind_tipo_operacion) {
		this.ind_tipo_operacion = ind_tipo_operacion;
	}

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

	/**
	 * No range check is made, so any BigDecimal, negative or above one hundred, is kept unchanged.
	 */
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

	public String getDes_campo_libre_1() {
		return des_campo_libre_1;
	}

	/**
	 * Free-text setters store the value without trimming, so surrounding spaces from a split line
	 * are kept.
	 */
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

	public String getFec_regis() {
		return fec_regis;
	}

	/**
	 * The registration date is set by the caller as text; no current time is filled in
	 * automatically.
	 */
	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}

	public String getFec_modif() {
		return fec_modif;
	}

	/**
	 * Last setter in the class; like the rest, it only assigns the field.
	 */
	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}
}
