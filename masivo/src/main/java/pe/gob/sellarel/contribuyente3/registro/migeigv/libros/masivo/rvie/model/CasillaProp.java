/*
 * Holds one record of codes and descriptions (cod_prop_casilla, des_prop_casilla, ind_contenido,
 * des_contenido, cod_moneda_cont, cod_estado) and an Integer num_ddjj for a num_ruc and String
 * period, plus audit fields. It is a plain mutable bean whose getters return exactly what the
 * setters stored, or null if nothing was set.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

public class CasillaProp {
	
	private String num_ruc;
	/**
	 * per_peri_tributa is a String here, as in CasPropDet, while AjPostCons, AjustePost and
	 * CabRegLbro hold their period as Integer. Code joining these beans must convert between the
	 * two. String.valueOf on an Integer gives its digits with no padding, so 5 becomes "5", not
	 * "05".
	 */
	private String per_peri_tributa;
	private String cod_prop_casilla;
	private String des_prop_casilla;
	private String ind_contenido;
	private String des_contenido;
	private String cod_moneda_cont;
	/**
	 * num_ddjj is the only Integer field in this class; unboxing it to an int while it is unset
	 * throws NullPointerException.
	 */
	private Integer num_ddjj;
	private String cod_estado;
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
	public String getPer_peri_tributa() {
		return per_peri_tributa;
	}
	public void setPer_peri_tributa(String per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}
	public String getCod_prop_casilla() {
		return cod_prop_casilla;
	}
	public void setCod_prop_casilla(String cod_prop_casilla) {
		this.cod_prop_casilla = cod_prop_casilla;
	}
	public String getDes_prop_casilla() {
		return des_prop_casilla;
	}
	public void setDes_prop_casilla(String des_prop_casilla) {
		this.des_prop_casilla = des_prop_casilla;
	}
	public String getInd_contenido() {
		return ind_contenido;
	}
	public void setInd_contenido(String ind_contenido) {
		this.ind_contenido = ind_contenido;
	}
	public String getDes_contenido() {
		return des_contenido;
	}
	public void setDes_contenido(String des_contenido) {
		this.des_contenido = des_contenido;
	}
	public String getCod_moneda_cont() {
		return cod_moneda_cont;
	}
	public void setCod_moneda_cont(String cod_moneda_cont) {
		this.cod_moneda_cont = cod_moneda_cont;
	}
	public Integer getNum_ddjj() {
		return num_ddjj;
	}
	public void setNum_ddjj(Integer num_ddjj) {
		this.num_ddjj = num_ddjj;
	}
	public String getCod_estado() {
		return cod_estado;
	}
	public void setCod_estado(String cod_estado) {
		this.cod_estado = cod_estado;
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
