/*
 * Holds one row for the table named AJUSTEPOST as a mutable bean whose three constructors fill
 * none, three or all thirteen fields, leaving the rest null. Its first three column constants
 * carry the same strings as the matching ones in AjPostCons. num_ticket is a String here, while
 * ActInforma keeps it as an Integer. Values pass through constructors and setters unchanged, with
 * no parsing, rounding or checks.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

public class AjustePost extends Entidad implements Serializable {

	/**
	 * Fixed explicitly so the serial identity survives recompilation; changing it makes earlier
	 * serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 2453966213095986547L;
	
	/**
	 * Each constructor gives this to Entidad; each column constant below equals the name of its
	 * field.
	 */
	public static final String NOMBRE_TABLA="AJUSTEPOST";
	public static final String NUM_AJUS_POST="num_ajus_post";
	public static final String NUM_RUC="num_ruc";
	public static final String PER_PERIODO_TRIBU="per_periodo_tribu";
	public static final String NUM_TICKET="num_ticket";
	public static final String IND_ENVIADO_AJUS="ind_enviado_ajus";
	public static final String COD_ESTADO_AJUS="cod_estado_ajus";
	public static final String IND_PROP_AJUS="ind_prop_ajus";
	public static final String IND_TIPO_AJUS_POST="ind_tipo_ajus_post";
	public static final String IND_AJUS_POST_PLE="ind_ajus_post_ple";
	public static final String COD_USUREGIS="cod_usuregis";
	public static final String COD_USUMODIF="cod_usumodif";
	public static final String FEC_REGIS="fec_regis";
	public static final String FEC_MODIF="fec_modif";
	
	private String num_ajus_post;
	private String num_ruc;
	private Integer per_periodo_tribu;
	private String num_ticket;
	/**
	 * The ind_ fields mix types: ind_enviado_ajus and ind_tipo_ajus_post are Integer, while
	 * ind_prop_ajus and ind_ajus_post_ple are String. Callers must pass the matching type for each
	 * one.
	 */
	private Integer ind_enviado_ajus;
	private Integer cod_estado_ajus;
	private String ind_prop_ajus;
	private Integer ind_tipo_ajus_post;
	private String ind_ajus_post_ple;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;
	
	public AjustePost() {
		super(NOMBRE_TABLA);
	}
	/**
	 * Sets only the three values that AjPostCons also carries and leaves the other ten fields
	 * null, so those ten read as null until their setters run.
	 */
	public AjustePost(String num_ajus_post, String num_ruc,
			Integer per_periodo_tribu) {
		super(NOMBRE_TABLA);
		this.num_ajus_post=num_ajus_post;
		this.num_ruc=num_ruc;
		this.per_periodo_tribu=per_periodo_tribu;
	}
	
	/**
	 * Assigns all thirteen fields in declaration order. Several neighbouring parameters share a
	 * type, so swapped String or Integer arguments still compile; keep the argument order in step
	 * with the fields.
	 */
	public AjustePost(String num_ajus_post, String num_ruc,
			Integer per_periodo_tribu, String num_ticket,
			Integer ind_enviado_ajus, Integer cod_estado_ajus,
			String ind_prop_ajus, Integer ind_tipo_ajus_post,
			String ind_ajus_post_ple, String cod_usuregis,
			String cod_usumodif, String fec_regis, String fec_modif) {
		super(NOMBRE_TABLA);
		this.num_ajus_post = num_ajus_post;
		this.num_ruc = num_ruc;
		this.per_periodo_tribu = per_periodo_tribu;
		this.num_ticket = num_ticket;
		this.ind_enviado_ajus = ind_enviado_ajus;
		this.cod_estado_ajus = cod_estado_ajus;
		this.ind_prop_ajus = ind_prop_ajus;
		this.ind_tipo_ajus_post = ind_tipo_ajus_post;
		this.ind_ajus_post_ple = ind_ajus_post_ple;
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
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
	public Integer getPer_periodo_tribu() {
		return per_periodo_tribu;
	}
	public void setPer_periodo_tribu(Integer per_periodo_tribu) {
		this.per_periodo_tribu = per_periodo_tribu;
	}
	public String getNum_ticket() {
		return num_ticket;
	}
	public void setNum_ticket(String num_ticket) {
		this.num_ticket = num_ticket;
	}
	/**
	 * Integer getters such as this one can return null, so unboxing the result to int without a
	 * check throws NullPointerException.
	 */
	public Integer getInd_enviado_ajus() {
		return ind_enviado_ajus;
	}
	public void setInd_enviado_ajus(Integer ind_enviado_ajus) {
		this.ind_enviado_ajus = ind_enviado_ajus;
	}
	public Integer getCod_estado_ajus() {
		return cod_estado_ajus;
	}
	public void setCod_estado_ajus(Integer cod_estado_ajus) {
		this.cod_estado_ajus = cod_estado_ajus;
	}
	public String getInd_prop_ajus() {
		return ind_prop_ajus;
	}
	public void setInd_prop_ajus(String ind_prop_ajus) {
		this.ind_prop_ajus = ind_prop_ajus;
	}
	public Integer getInd_tipo_ajus_post() {
		return ind_tipo_ajus_post;
	}
	public void setInd_tipo_ajus_post(Integer ind_tipo_ajus_post) {
		this.ind_tipo_ajus_post = ind_tipo_ajus_post;
	}
	public String getInd_ajus_post_ple() {
		return ind_ajus_post_ple;
	}
	public void setInd_ajus_post_ple(String ind_ajus_post_ple) {
		this.ind_ajus_post_ple = ind_ajus_post_ple;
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
	/**
	 * Stores fec_modif as given; like fec_regis it is plain text with no format enforced in this
	 * class.
	 */
	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}	
	
}
