/*
 * Collects 38 fields in one mutable bean with no validation and, unlike the two Docu classes, it
 * is not Serializable. The fields are 27 Strings (dates included), the two Integers num_operacion
 * and num_registro, and nine BigDecimal amounts starting with mto_val_inconsis. The 36-argument
 * constructor fills every field except cod_usumodif and fec_modif, which stay null until their
 * setters run. The no-arg constructor at the end leaves all 38 fields null. Equality is object
 * identity, because equals and hashCode are not overridden.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model;

import java.math.BigDecimal;

public class Inconsist {
	
	/**
	 * num_ruc, per_peri_tributa, cod_car, num_ticket and cod_libro are plain Strings, and this
	 * class applies no length or format rule to them.
	 */
	private String num_ruc;
	private String per_peri_tributa;
	private String cod_car;
	private String cod_moneda;
	private String num_ticket;
	private String cod_tipo_registro;
	private String cod_libro;
	/**
	 * num_operacion and num_registro are nullable Integers, so unboxing either to int throws
	 * NullPointerException when it was never set.
	 */
	private Integer num_operacion;
	private Integer num_registro;
	private String cod_tipo_inconsis;
	private String cod_inconsis;
	/**
	 * Amounts use BigDecimal, whose equals also compares scale: 1.0 and 1.00 are unequal under
	 * equals but equal under compareTo. Compare these values with compareTo, and expect any of the
	 * nine amount fields to be null.
	 */
	private BigDecimal mto_val_inconsis;
	private String cod_clase;
	private String cod_estado;
	private String cod_origen;
	/**
	 * fec_envio_ticket, fec_emision, fec_venc_pag, fec_regis and fec_modif are raw Strings, and no
	 * parsing or format check happens in this class.
	 */
	private String fec_envio_ticket;
	private String nom_archivo;
	private String cod_tipo_doc_ident_proveedor;
	private String num_doc_ident_proveedor;
	private String nom_razsocial_proveedor;
	private String cod_tipo_cdp;
	private String num_serie_cdp;
	private String num_cdp;
	private String fec_emision;
	private String fec_venc_pag;
	/**
	 * mto_total_cp and the seven amount fields after it are stored independently, and nothing here
	 * derives one from another or checks that they agree.
	 */
	private BigDecimal mto_total_cp;
	private BigDecimal mto_bi_gravada_dg;
	private BigDecimal mto_igv_dg;
	private BigDecimal mto_bi_gravada_dgng;
	private BigDecimal mto_igv_dgng;
	private BigDecimal mto_bi_gravada_dng;
	private BigDecimal mto_igv_dng;
	private BigDecimal mto_valor_adq_ng;
	private String cod_estado_comprobante;
	private String cod_usuregis;
	/**
	 * cod_usumodif and fec_modif have no constructor parameter and are set only through
	 * setCod_usumodif and setFec_modif.
	 */
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;
	
	/**
	 * The parameters follow field declaration order except at the end, where cod_usuregis is
	 * followed directly by fec_regis, skipping cod_usumodif. The signature has 36 positional
	 * arguments with long runs of one type, such as the eight BigDecimals from mto_total_cp to
	 * mto_valor_adq_ng. An argument in the wrong slot therefore compiles and lands in the wrong
	 * field, so recheck every call site against this order when a field is added or removed.
	 */
	public Inconsist(String num_ruc, String per_peri_tributa, String cod_car, String cod_moneda, String num_ticket, String cod_tipo_registro, String cod_libro, Integer num_operacion,
			Integer num_registro , String cod_tipo_inconsis, String cod_inconsis , BigDecimal mto_val_inconsis, String cod_clase  , String cod_estado, String cod_origen, 
			String fec_envio_ticket, String nom_archivo, String cod_tipo_doc_ident_proveedor,String num_doc_ident_proveedor, String nom_razsocial_proveedor, String cod_tipo_cdp, String num_serie_cdp, 
			String num_cdp, String fec_emision, String fec_venc_pag, BigDecimal mto_total_cp, BigDecimal mto_bi_gravada_dg, BigDecimal mto_igv_dg, BigDecimal mto_bi_gravada_dgng, BigDecimal mto_igv_dgng, 
			BigDecimal mto_bi_gravada_dng, BigDecimal mto_igv_dng, BigDecimal mto_valor_adq_ng, String cod_estado_comprobante, String cod_usuregis, String fec_regis){
		
		// Each value is stored exactly as passed, with no null check, trimming or rounding, so
		// null arguments simply leave null fields.
		this.num_ruc		= num_ruc;
		this.per_peri_tributa	= per_peri_tributa;
		this.cod_car		= cod_car;
		this.cod_moneda		= cod_moneda;
		this.num_ticket			= num_ticket;
		this.cod_tipo_registro	= cod_tipo_registro;
		this.cod_libro			= cod_libro;
		this.num_operacion		= num_operacion;
		this.num_registro		= num_registro;
		this.cod_tipo_inconsis	= cod_tipo_inconsis;
		this.cod_inconsis		= cod_inconsis;
		this.mto_val_inconsis	= mto_val_inconsis;
		this.cod_clase			= cod_clase;
		this.cod_estado			= cod_estado;
		this.cod_origen			= cod_origen;
		this.fec_envio_ticket		= fec_envio_ticket;
		this.nom_archivo			= nom_archivo;
		this.cod_tipo_doc_ident_proveedor	= cod_tipo_doc_ident_proveedor;
		this.num_doc_ident_proveedor		= num_doc_ident_proveedor;
		this.nom_razsocial_proveedor		= nom_razsocial_proveedor;
		this.cod_tipo_cdp		= cod_tipo_cdp;
		this.num_serie_cdp		= num_serie_cdp; 
		this.num_cdp			= num_cdp; 
		this.fec_emision		= fec_emision; 
		this.fec_venc_pag		= fec_venc_pag;
		this.mto_total_cp		= mto_total_cp;
		this.mto_bi_gravada_dg		= mto_bi_gravada_dg;
		this.mto_igv_dg				= mto_igv_dg;
		this.mto_bi_gravada_dgng	= mto_bi_gravada_dgng;
		this.mto_igv_dgng			= mto_igv_dgng;
		this.mto_bi_gravada_dng		= mto_bi_gravada_dng;
		this.mto_igv_dng			= mto_igv_dng;
		this.mto_valor_adq_ng		= mto_valor_adq_ng;
		this.cod_estado_comprobante	= cod_estado_comprobante;
		this.cod_usuregis			= cod_usuregis;
		this.fec_regis				= fec_regis;
		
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

	public String getCod_car() {
		return cod_car;
	}

	public void setCod_car(String cod_car) {
		this.cod_car = cod_car;
	}

	public String getCod_moneda() {
		return cod_moneda;
	}

	public void setCod_moneda(String cod_moneda) {
		this.cod_moneda = cod_moneda;
	}

	public String getNum_ticket() {
		return num_ticket;
	}

	public void setNum_ticket(String num_ticket) {
		this.num_ticket = num_ticket;
	}

	public String getCod_tipo_registro() {
		return cod_tipo_registro;
	}

	public void setCod_tipo_registro(String cod_tipo_registro) {
		this.cod_tipo_registro = cod_tipo_registro;
	}

	public String getCod_libro() {
		return cod_libro;
	}

	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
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

	public String getCod_tipo_inconsis() {
		return cod_tipo_inconsis;
	}

	public void setCod_tipo_inconsis(String cod_tipo_inconsis) {
		this.cod_tipo_inconsis = cod_tipo_inconsis;
	}

	public String getCod_inconsis() {
		return cod_inconsis;
	}

	public void setCod_inconsis(String cod_inconsis) {
		this.cod_inconsis = cod_inconsis;
	}

	/**
	 * Returns the stored reference itself, and because BigDecimal is immutable, callers cannot
	 * change this field through it.
	 */
	public BigDecimal getMto_val_inconsis() {
		return mto_val_inconsis;
	}

	public void setMto_val_inconsis(BigDecimal mto_val_inconsis) {
		this.mto_val_inconsis = mto_val_inconsis;
	}

	public String getCod_clase() {
		return cod_clase;
	}

	public void setCod_clase(String cod_clase) {
		this.cod_clase = cod_clase;
	}

	public String getCod_estado() {
		return cod_estado;
	}

	public void setCod_estado(String cod_estado) {
		this.cod_estado = cod_estado;
	}

	public String getCod_origen() {
		return cod_origen;
	}

	public void setCod_origen(String cod_origen) {
		this.cod_origen = cod_origen;
	}

	public String getFec_envio_ticket() {
		return fec_envio_ticket;
	}

	public void setFec_envio_ticket(String fec_envio_ticket) {
		this.fec_envio_ticket = fec_envio_ticket;
	}

	public String getNom_archivo() {
		return nom_archivo;
	}

	public void setNom_archivo(String nom_archivo) {
		this.nom_archivo = nom_archivo;
	}

	public String getCod_tipo_doc_ident_proveedor() {
		return cod_tipo_doc_ident_proveedor;
	}

	public void setCod_tipo_doc_ident_proveedor(String cod_tipo_doc_ident_proveedor) {
		this.cod_tipo_doc_ident_proveedor = cod_tipo_doc_ident_proveedor;
	}

	public String getNum_doc_ident_proveedor() {
		return num_doc_ident_proveedor;
	}

	public void setNum_doc_ident_proveedor(String num_doc_ident_proveedor) {
		this.num_doc_ident_proveedor = num_doc_ident_proveedor;
	}

	public String getNom_razsocial_proveedor() {
		return nom_razsocial_proveedor;
	}

	public void setNom_razsocial_proveedor(String nom_razsocial_proveedor) {
		this.nom_razsocial_proveedor = nom_razsocial_proveedor;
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

	public BigDecimal getMto_total_cp() {
		return mto_total_cp;
	}

	public void setMto_total_cp(BigDecimal mto_total_cp) {
		this.mto_total_cp = mto_total_cp;
	}

	public BigDecimal getMto_bi_gravada_dg() {
		return mto_bi_gravada_dg;
	}

	public void setMto_bi_gravada_dg(BigDecimal mto_bi_gravada_dg) {
		this.mto_bi_gravada_dg = mto_bi_gravada_dg;
	}

	public BigDecimal getMto_igv_dg() {
		return mto_igv_dg;
	}

	public void setMto_igv_dg(BigDecimal mto_igv_dg) {
		this.mto_igv_dg = mto_igv_dg;
	}

	public BigDecimal getMto_bi_gravada_dgng() {
		return mto_bi_gravada_dgng;
	}

	public void setMto_bi_gravada_dgng(BigDecimal mto_bi_gravada_dgng) {
		this.mto_bi_gravada_dgng = mto_bi_gravada_dgng;
	}

	public BigDecimal getMto_igv_dgng() {
		return mto_igv_dgng;
	}

	public void setMto_igv_dgng(BigDecimal mto_igv_dgng) {
		this.mto_igv_dgng = mto_igv_dgng;
	}

	public BigDecimal getMto_bi_gravada_dng() {
		return mto_bi_gravada_dng;
	}

	public void setMto_bi_gravada_dng(BigDecimal mto_bi_gravada_dng) {
		this.mto_bi_gravada_dng = mto_bi_gravada_dng;
	}

	public BigDecimal getMto_igv_dng() {
		return mto_igv_dng;
	}

	public void setMto_igv_dng(BigDecimal mto_igv_dng) {
		this.mto_igv_dng = mto_igv_dng;
	}

	public BigDecimal getMto_valor_adq_ng() {
		return mto_valor_adq_ng;
	}

	public void setMto_valor_adq_ng(BigDecimal mto_valor_adq_ng) {
		this.mto_valor_adq_ng = mto_valor_adq_ng;
	}

	public String getCod_estado_comprobante() {
		return cod_estado_comprobante;
	}

	public void setCod_estado_comprobante(String cod_estado_comprobante) {
		this.cod_estado_comprobante = cod_estado_comprobante;
	}

	public String getCod_usuregis() {
		return cod_usuregis;
	}

	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}

	/**
	 * Returns null for objects built by either constructor until setCod_usumodif is called.
	 */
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

	/**
	 * Returns null for objects built by either constructor until setFec_modif is called.
	 */
	public String getFec_modif() {
		return fec_modif;
	}

	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}
	
	/**
	 * Leaves every field null, amounts included, so code reading a partly filled instance must
	 * handle null in each getter.
	 */
	public Inconsist() {}
	
}
