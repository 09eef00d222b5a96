/*
 * Holds num_ruc, per_peri_tributa, cod_tipo_regist, cod_libro and num_ajuste_posterior together
 * with several status and indicator codes, the des_correo_opcional text and audit user and date
 * Strings. It is a plain mutable bean with only the implicit no-argument constructor and no
 * validation. Every field is a reference type and reads null until its setter runs.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

public class CabRegLbro {
	
	private String num_ruc;
	/**
	 * The period here is named per_peri_tributa rather than per_periodo_tribu as in AjPostCons and
	 * AjustePost, though all three hold it as Integer. Code that copies values between these beans
	 * has to map the names by hand.
	 */
	private Integer per_peri_tributa;
	private Integer cod_tipo_regist;
	private String cod_libro;
	/**
	 * num_ajuste_posterior is a String, like num_ajus_post in AjustePost, so a value copied
	 * between the two keeps its exact text, leading zeros included.
	 */
	private String num_ajuste_posterior;
	/**
	 * ind_contenido is an Integer here but a String in CasillaProp, so moving it between the two
	 * needs an explicit conversion. Integer.valueOf on a null or non-numeric String throws
	 * NumberFormatException.
	 */
	private Integer ind_contenido;
	private Integer cod_tipo_prelimin;
	private Integer cod_estado_regist;
	private Integer ind_info_preliminar;
	private String cod_estado_genera;
	private String des_correo_opcional;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;
	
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
	public Integer getInd_contenido() {
		return ind_contenido;
	}
	public void setInd_contenido(Integer ind_contenido) {
		this.ind_contenido = ind_contenido;
	}
	public Integer getCod_tipo_prelimin() {
		return cod_tipo_prelimin;
	}
	public void setCod_tipo_prelimin(Integer cod_tipo_prelimin) {
		this.cod_tipo_prelimin = cod_tipo_prelimin;
	}
	public Integer getCod_estado_regist() {
		return cod_estado_regist;
	}
	public void setCod_estado_regist(Integer cod_estado_regist) {
		this.cod_estado_regist = cod_estado_regist;
	}
	public Integer getInd_info_preliminar() {
		return ind_info_preliminar;
	}
	public void setInd_info_preliminar(Integer ind_info_preliminar) {
		this.ind_info_preliminar = ind_info_preliminar;
	}
	public String getCod_estado_genera() {
		return cod_estado_genera;
	}
	public void setCod_estado_genera(String cod_estado_genera) {
		this.cod_estado_genera = cod_estado_genera;
	}
	public String getDes_correo_opcional() {
		return des_correo_opcional;
	}
	public void setDes_correo_opcional(String des_correo_opcional) {
		this.des_correo_opcional = des_correo_opcional;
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
