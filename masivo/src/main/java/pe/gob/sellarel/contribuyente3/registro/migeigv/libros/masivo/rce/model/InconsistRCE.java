/*
 * A mutable, serializable holder for one inconsistency row, with forty instance fields. These are
 * identifier and code strings, two Integer positions, BigDecimal amounts and date values kept as
 * plain strings. It has no behavior of its own: callers fill it through one of five constructors
 * or the setters and read it back through the getters, so any field may be null. Jackson
 * annotations shape its JSON form, giving a root name for wrapped output and an index on the first
 * thirty-eight fields. Instances share no state with each other and nothing is synchronized, so an
 * instance handed between threads needs outside coordination.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The root name only takes effect when the ObjectMapper wraps or unwraps root values. Without that
 * feature the object is written as a bare JSON object and this name is ignored.
 */
@JsonRootName("INCONSIST")
public class InconsistRCE implements Serializable {

	/**
	 * A fixed serial version keeps the class identifier stable across recompiles, so Java
	 * serialization does not reject a stream only because fields were added. Changing the type of
	 * an existing field still breaks reading older streams.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each annotated field gives no name in its annotation, so its Java name becomes the JSON
	 * property name, and renaming a field renames the property. The indexes run from 1 to 38 in
	 * declaration order with no gap or repeat.
	 */
	@JsonProperty(index = 1)
	private String num_ruc ;
	@JsonProperty(index = 2)
	private String per_peri_tributa ;
	@JsonProperty(index = 3)
	private String cod_car ;
	@JsonProperty(index = 4)
	private String cod_moneda ;
	@JsonProperty(index = 5)
	private String num_ticket ;
	@JsonProperty(index = 6)
	private String cod_tipo_registro ;
	@JsonProperty(index = 7)
	private String cod_libro ;
	/**
	 * num_operacion and num_registro are boxed Integers, so an absent value stays null rather than
	 * becoming 0. Unboxing a null one into an int throws NullPointerException.
	 */
	@JsonProperty(index = 8)
	private Integer num_operacion ;
	@JsonProperty(index = 9)
	private Integer num_registro ;
	@JsonProperty(index = 10)
	private String cod_tipo_inconsis ;
	@JsonProperty(index = 11)
	private String cod_inconsis ;
	/**
	 * Amounts are BigDecimal, which holds exact decimal values without binary rounding. Compare
	 * them with compareTo, because equals also checks scale and treats 1.0 and 1.00 as different.
	 */
	@JsonProperty(index = 12)
	private BigDecimal mto_val_inconsis ;
	@JsonProperty(index = 13)
	private String cod_clase ;
	@JsonProperty(index = 14)
	private String cod_estado;
	@JsonProperty(index = 15)
	private String cod_origen ;
	/**
	 * This date and fec_emision, fec_venc_pag, fec_regis and fec_modif are plain strings. The
	 * class neither parses nor checks their format, so any text passes through unchanged.
	 */
	@JsonProperty(index = 16)
	private String fec_envio_ticket ;
	@JsonProperty(index = 17)
	private String nom_archivo ;
	@JsonProperty(index = 18)
	private String cod_tipo_doc_ident_proveedor ;
	@JsonProperty(index = 19)
	private String num_doc_ident_proveedor ;
	@JsonProperty(index = 20)
	private String nom_razsocial_proveedor ;
	@JsonProperty(index = 21)
	private String cod_tipo_cdp ;
	@JsonProperty(index = 22)
	private String num_serie_cdp ;
	@JsonProperty(index = 23)
	private String num_cdp ;
	@JsonProperty(index = 24)
	private String fec_emision ;
	@JsonProperty(index = 25)
	private String fec_venc_pag ;
	@JsonProperty(index = 26)
	private BigDecimal mto_total_cp ;
	@JsonProperty(index = 27)
	private BigDecimal mto_bi_gravada_dg ;
	@JsonProperty(index = 28)
	private BigDecimal mto_igv_dg ;
	@JsonProperty(index = 29)
	private BigDecimal mto_bi_gravada_dgng ;
	@JsonProperty(index = 30)
	private BigDecimal mto_igv_dgng ;
	@JsonProperty(index = 31)
	private BigDecimal mto_bi_gravada_dng ;
	@JsonProperty(index = 32)
	private BigDecimal mto_igv_dng ;
	@JsonProperty(index = 33)
	private BigDecimal mto_valor_adq_ng ;
	@JsonProperty(index = 34)
	private String cod_estado_comprobante ;
	@JsonProperty(index = 35)
	private String cod_usuregis ;
	@JsonProperty(index = 36)
	private String fec_regis ;
	/**
	 * No constructor assigns cod_usumodif or fec_modif, so they are filled only through their
	 * setters.
	 */
	@JsonProperty(index = 37)
	private String cod_usumodif;
	@JsonProperty(index = 38)
	private String fec_modif ;
	
	/**
	 * des_inconsis and cantidad have no annotation and no index. Their public getters and setters
	 * still let Jackson's default property detection read and write them under these same names.
	 */
	private String des_inconsis;
	
	private Integer cantidad;
	
	/**
	 * Jackson needs this no-argument constructor to create instances while reading JSON, because
	 * declaring the other constructors stops Java from supplying one. Removing it breaks
	 * deserialization unless another creator is marked.
	 */
	public InconsistRCE() {
		
	}
	
	/**
	 * Sets only the class code, the total amount and the count. Every other field, num_ruc and
	 * des_inconsis included, stays null, so code reading such an instance must expect nulls.
	 */
	public InconsistRCE(String cod_clase, BigDecimal mto_total_cp, Integer cantidad) {
		super();
		this.cod_clase = cod_clase;
		this.mto_total_cp = mto_total_cp;
		this.cantidad = cantidad;
	}


	/**
	 * Takes thirty-six arguments in the order of indexes 1 to 36, from num_ruc through fec_regis.
	 * cod_usumodif, fec_modif, des_inconsis and cantidad stay null. Many neighbouring parameters
	 * are Strings, so swapped arguments compile without error and only show up as wrong data.
	 */
	public InconsistRCE(String num_ruc, String per_peri_tributa, String cod_car, String cod_moneda, String num_ticket,
			String cod_tipo_registro, String cod_libro, Integer num_operacion, Integer num_registro,
			String cod_tipo_inconsis, String cod_inconsis, BigDecimal mto_val_inconsis, String cod_clase,
			String cod_estado, String cod_origen, String fec_envio_ticket, String nom_archivo,
			String cod_tipo_doc_ident_proveedor, String num_doc_ident_proveedor, String nom_razsocial_proveedor,
			String cod_tipo_cdp, String num_serie_cdp, String num_cdp, String fec_emision, String fec_venc_pag,
			BigDecimal mto_total_cp, BigDecimal mto_bi_gravada_dg, BigDecimal mto_igv_dg,
			BigDecimal mto_bi_gravada_dgng, BigDecimal mto_igv_dgng, BigDecimal mto_bi_gravada_dng,
			BigDecimal mto_igv_dng, BigDecimal mto_valor_adq_ng, String cod_estado_comprobante, String cod_usuregis,
			String fec_regis) {
		super();
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_car = cod_car;
		this.cod_moneda = cod_moneda;
		this.num_ticket = num_ticket;
		this.cod_tipo_registro = cod_tipo_registro;
		this.cod_libro = cod_libro;
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		this.cod_tipo_inconsis = cod_tipo_inconsis;
		this.cod_inconsis = cod_inconsis;
		this.mto_val_inconsis = mto_val_inconsis;
		this.cod_clase = cod_clase;
		this.cod_estado = cod_estado;
		this.cod_origen = cod_origen;
		this.fec_envio_ticket = fec_envio_ticket;
		this.nom_archivo = nom_archivo;
		this.cod_tipo_doc_ident_proveedor = cod_tipo_doc_ident_proveedor;
		this.num_doc_ident_proveedor = num_doc_ident_proveedor;
		this.nom_razsocial_proveedor = nom_razsocial_proveedor;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.mto_total_cp = mto_total_cp;
		this.mto_bi_gravada_dg = mto_bi_gravada_dg;
		this.mto_igv_dg = mto_igv_dg;
		this.mto_bi_gravada_dgng = mto_bi_gravada_dgng;
		this.mto_igv_dgng = mto_igv_dgng;
		this.mto_bi_gravada_dng = mto_bi_gravada_dng;
		this.mto_igv_dng = mto_igv_dng;
		this.mto_valor_adq_ng = mto_valor_adq_ng;
		this.cod_estado_comprobante = cod_estado_comprobante;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}
	
	/**
	 * Matches the thirty-six-argument form without cod_estado_comprobante, which stays null here.
	 * The two overloads are chosen by argument count alone. Omitting any one of the last three
	 * String arguments of the longer form compiles against this one instead. For example, leaving
	 * out cod_usuregis sends the intended cod_estado_comprobante value into cod_usuregis.
	 */
	public InconsistRCE(String num_ruc, String per_peri_tributa, String cod_car, String cod_moneda, String num_ticket,
			String cod_tipo_registro, String cod_libro, Integer num_operacion, Integer num_registro,
			String cod_tipo_inconsis, String cod_inconsis, BigDecimal mto_val_inconsis, String cod_clase,
			String cod_estado, String cod_origen, String fec_envio_ticket, String nom_archivo,
			String cod_tipo_doc_ident_proveedor, String num_doc_ident_proveedor, String nom_razsocial_proveedor,
			String cod_tipo_cdp, String num_serie_cdp, String num_cdp, String fec_emision, String fec_venc_pag,
			BigDecimal mto_total_cp, BigDecimal mto_bi_gravada_dg, BigDecimal mto_igv_dg,
			BigDecimal mto_bi_gravada_dgng, BigDecimal mto_igv_dgng, BigDecimal mto_bi_gravada_dng,
			BigDecimal mto_igv_dng, BigDecimal mto_valor_adq_ng, String cod_usuregis, String fec_regis) {
		super();
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_car = cod_car;
		this.cod_moneda = cod_moneda;
		this.num_ticket = num_ticket;
		this.cod_tipo_registro = cod_tipo_registro;
		this.cod_libro = cod_libro;
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		this.cod_tipo_inconsis = cod_tipo_inconsis;
		this.cod_inconsis = cod_inconsis;
		this.mto_val_inconsis = mto_val_inconsis;
		this.cod_clase = cod_clase;
		this.cod_estado = cod_estado;
		this.cod_origen = cod_origen;
		this.fec_envio_ticket = fec_envio_ticket;
		this.nom_archivo = nom_archivo;
		this.cod_tipo_doc_ident_proveedor = cod_tipo_doc_ident_proveedor;
		this.num_doc_ident_proveedor = num_doc_ident_proveedor;
		this.nom_razsocial_proveedor = nom_razsocial_proveedor;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.mto_total_cp = mto_total_cp;
		this.mto_bi_gravada_dg = mto_bi_gravada_dg;
		this.mto_igv_dg = mto_igv_dg;
		this.mto_bi_gravada_dgng = mto_bi_gravada_dgng;
		this.mto_igv_dgng = mto_igv_dgng;
		this.mto_bi_gravada_dng = mto_bi_gravada_dng;
		this.mto_igv_dng = mto_igv_dng;
		this.mto_valor_adq_ng = mto_valor_adq_ng;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}
	
	
	/**
	 * Parameter order differs from field order, since cod_car and cod_origen come before
	 * per_peri_tributa and num_ruc. All six are Strings, so a call written in field order compiles
	 * but stores each value in the wrong field. All fields not listed stay null, cantidad
	 * included.
	 */
	public InconsistRCE(String cod_car, String cod_origen,String per_peri_tributa,String num_ruc,String cod_usuregis,String fec_regis) {
		super();
		this.cod_car = cod_car;
		this.cod_origen = cod_origen;
		this.per_peri_tributa = per_peri_tributa;
		this.num_ruc = num_ruc;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}

	/**
	 * The getters and setters below are plain pass-throughs with no validation, defaulting or
	 * copying. String, Integer and BigDecimal are immutable, so handing out the stored reference
	 * exposes nothing a caller can change in place.
	 */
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

	/**
	 * No constructor sets des_inconsis, so it reads as null until setDes_inconsis has been called.
	 */
	public String getDes_inconsis() {
		return des_inconsis;
	}

	public void setDes_inconsis(String des_inconsis) {
		this.des_inconsis = des_inconsis;
	}

	public String getCod_estado_comprobante() {
		return cod_estado_comprobante;
	}

	public void setCod_estado_comprobante(String cod_estado_comprobante) {
		this.cod_estado_comprobante = cod_estado_comprobante;
	}

	/**
	 * Returns null on any instance that was not built with the three-argument constructor or given
	 * a value through setCantidad. Using the result in int arithmetic unboxes it and throws
	 * NullPointerException on null.
	 */
	public Integer getCantidad() {
		return cantidad;
	}

	/**
	 * Accepts null and any integer, including zero and negative values. Nothing here ties the
	 * count to mto_total_cp or cod_clase, so keeping them consistent is the caller's job.
	 */
	public void setCantidad(Integer cantidad) {
		this.cantidad = cantidad;
	}

}
