/*
 * Carries one record's num_ajus_post, num_ruc, per_periodo_tribu and num_ticket, its Integer and
 * String indicator and state codes, and audit user and date Strings. It is a plain mutable bean
 * with only the implicit no-argument constructor. Values pass through the getters and setters
 * unchanged and unchecked, and every field starts null.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

public class AjustePost {
	
	private String num_ajus_post;
	private String num_ruc;
	private Integer per_periodo_tribu;
	private String num_ticket;
	/**
	 * ind_enviado_ajus, cod_estado_ajus and ind_tipo_ajus_post are Integer, while ind_prop_ajus
	 * and ind_ajus_post_ple are String. Comparing two boxed Integer codes with == tests identity,
	 * so 200 == 200 can be false outside the cached range of -128 to 127, whereas equals compares
	 * the values.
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
	/**
	 * num_ticket is stored exactly as given; no format, length or null check is applied here.
	 */
	public void setNum_ticket(String num_ticket) {
		this.num_ticket = num_ticket;
	}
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
	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}
}
