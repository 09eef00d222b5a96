/*
 * Holds one record: thirty-six indexed properties that Jackson binds by field name, plus
 * des_inconsis and cantidad, which have public accessors but no index. Amounts are BigDecimal and
 * are stored without rounding or scale changes. Dates and codes are strings, and counters are
 * Integer, so each of them may be null. The empty constructor serves code that instantiates the
 * object and then calls setters. The three-argument constructor fills only cod_clase, mto_total_cp
 * and cantidad and leaves every other property null.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The root name takes effect only when the ObjectMapper enables root wrapping or unwrapping; the
 * record then sits inside an object whose single key is INCONSLIBRO.
 */
@JsonRootName("INCONSLIBRO")
public class InconsLibroRCE implements Serializable {

	/**
	 * A fixed serialVersionUID means that adding a field does not by itself stop older serialized
	 * instances from being read.
	 */
	private static final long serialVersionUID = 3855533649665135228L;
	
	@JsonProperty(index =  1)
	private String num_ruc;

	@JsonProperty(index =  2)
	private String per_peri_tributa;
	
	@JsonProperty(index =  3)
	private String cod_car;
	
	@JsonProperty(index =  4)
	private String num_ticket;
	
	@JsonProperty(index =  5)
	private String cod_libro;
	
	/**
	 * num_operacion and num_registro are Integer rather than int, so an unset value is null, not
	 * 0, and a caller that unboxes them must check first.
	 */
	@JsonProperty(index =  6)
	private Integer num_operacion;
	
	@JsonProperty(index =  7)
	private Integer num_registro;
	
	@JsonProperty(index =  8)
	private String cod_tipo_regist;
	
	@JsonProperty(index =  9)
	private String cod_tipo_inconsis;
	
	@JsonProperty(index =  10)
	private String cod_inconsis;
	
	/**
	 * mto_val_inconsis keeps whatever scale it was given; BigDecimal.equals treats 1.0 and 1.00 as
	 * different, so compare amounts with compareTo, which returns 0 for that pair.
	 */
	@JsonProperty(index =  11)
	private BigDecimal mto_val_inconsis;
	
	@JsonProperty(index =  12)
	private String cod_clase;
	
	@JsonProperty(index =  13)
	private String cod_estado;
	
	@JsonProperty(index =  14)
	private String cod_origen;
	
	/**
	 * num_ajuste_posterior is Integer here, while DocuModLib and DocuModLibRCE keep it as a
	 * String, so moving the value between these types needs an explicit conversion, and a
	 * non-numeric string cannot be held here.
	 */
	@JsonProperty(index =  15)
	private Integer num_ajuste_posterior;
	
	@JsonProperty(index =  16)
	private String cod_tipo_doc_ident;
	
	/**
	 * Identifiers such as ruc_cliente_proveedor are strings, so leading zeros survive storage and
	 * serialization unchanged.
	 */
	@JsonProperty(index =  17)
	private String ruc_cliente_proveedor;
	
	@JsonProperty(index =  18)
	private String nom_razsocial_clien;
	
	@JsonProperty(index =  19)
	private String cod_moneda;
	
	@JsonProperty(index =  20)
	private String cod_tipo_cdp;
	
	@JsonProperty(index =  21)
	private String num_serie_cdp;
	
	@JsonProperty(index =  22)
	private String num_cdp;
	
	@JsonProperty(index =  23)
	private String fec_emision;
	
	@JsonProperty(index =  24)
	private String fec_venc_pag;
	
	/**
	 * No arithmetic is done on the mto_ amounts in this class, so mto_total_cp is never checked
	 * against the base and tax amounts that follow it; each amount is null until it is supplied.
	 */
	@JsonProperty(index =  25)
	private BigDecimal mto_total_cp;
	
	@JsonProperty(index =  26)
	private BigDecimal mto_bi_gravada_dg;
	
	@JsonProperty(index =  27)
	private BigDecimal mto_igv_dg;
	
	@JsonProperty(index =  28)
	private BigDecimal mto_bi_gravada_dgng;

	@JsonProperty(index =  29)
	private BigDecimal mto_igv_dgng;
	
	@JsonProperty(index =  30)
	private BigDecimal mto_bi_gravada_dng;
	
	@JsonProperty(index =  31)
	private BigDecimal mto_igv_dng;
	
	@JsonProperty(index =  32)
	private BigDecimal mto_valor_adq_ng;
	
	@JsonProperty(index =  33)
	private String cod_usuregis;
	
	@JsonProperty(index =  34)
	private String fec_regis;
	
	@JsonProperty(index =  35)
	private String cod_usumodif;
	
	@JsonProperty(index =  36)
	private String fec_modif;
	
	/**
	 * des_inconsis has no index, so it has no numbered position among the other properties;
	 * Jackson still includes it through its public getter and setter.
	 */
	private String des_inconsis;
	
	/**
	 * cantidad is also unindexed and is filled only by the three-argument constructor or by
	 * setCantidad.
	 */
	private Integer cantidad;
	
	/**
	 * Declaring the three-argument constructor removes Java's implicit no-argument one, and
	 * Jackson's default bean binding needs a no-argument constructor to create the object before
	 * it applies setters.
	 */
	public InconsLibroRCE(){}
	
	/**
	 * Example: new InconsLibroRCE("X", new BigDecimal("150.00"), 3) yields cod_clase "X",
	 * mto_total_cp 150.00 and cantidad 3, with num_ruc, the other amounts and all remaining fields
	 * null; the arguments are stored as passed, null included.
	 */
	public InconsLibroRCE(String cod_clase,BigDecimal mto_total_cp,Integer cantidad){
		this.cod_clase = cod_clase;
		this.mto_total_cp = mto_total_cp;
		this.cantidad = cantidad;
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
	
	public String getNum_ticket() {
		return num_ticket;
	}
	public void setNum_ticket(String num_ticket) {
		this.num_ticket = num_ticket;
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
	public String getCod_tipo_regist() {
		return cod_tipo_regist;
	}
	public void setCod_tipo_regist(String cod_tipo_regist) {
		this.cod_tipo_regist = cod_tipo_regist;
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
	public Integer getNum_ajuste_posterior() {
		return num_ajuste_posterior;
	}
	public void setNum_ajuste_posterior(Integer num_ajuste_posterior) {
		this.num_ajuste_posterior = num_ajuste_posterior;
	}
	public String getCod_tipo_doc_ident() {
		return cod_tipo_doc_ident;
	}
	public void setCod_tipo_doc_ident(String cod_tipo_doc_ident) {
		this.cod_tipo_doc_ident = cod_tipo_doc_ident;
	}
	public String getRuc_cliente_proveedor() {
		return ruc_cliente_proveedor;
	}
	public void setRuc_cliente_proveedor(String ruc_cliente_proveedor) {
		this.ruc_cliente_proveedor = ruc_cliente_proveedor;
	}
	public String getNom_razsocial_clien() {
		return nom_razsocial_clien;
	}
	public void setNom_razsocial_clien(String nom_razsocial_clien) {
		this.nom_razsocial_clien = nom_razsocial_clien;
	}
	public String getCod_moneda() {
		return cod_moneda;
	}
	public void setCod_moneda(String cod_moneda) {
		this.cod_moneda = cod_moneda;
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
	/**
	 * BigDecimal is immutable, so returning the stored reference does not let a caller change the
	 * amount held here.
	 */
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

	public String getDes_inconsis() {
		return des_inconsis;
	}

	public void setDes_inconsis(String des_inconsis) {
		this.des_inconsis = des_inconsis;
	}

	/**
	 * cantidad is null for an object built with the no-argument constructor that was never given a
	 * count, so check it before unboxing.
	 */
	public Integer getCantidad() {
		return cantidad;
	}

	public void setCantidad(Integer cantidad) {
		this.cantidad = cantidad;
	}
	
	
	
}
