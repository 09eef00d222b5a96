/*
 * Carries a summary-type record as a mutable bean, built either empty or all at once. It is keyed
 * by cod_tipo_resumen, num_ruc and per_periodo_trib, and adds a text description plus user and
 * date fields. The key fields share their names and types with ResConSol, while its dates are
 * Strings rather than Date.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

public class ResComp {
	private Integer cod_tipo_resumen;
	private String num_ruc;
	private Integer per_periodo_trib;
	private String des_tipo_resumen;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;
	
	
	/**
	 * Leaves every field null, for callers that fill it through setters.
	 */
	public ResComp() {
		super();
	}
	
	/**
	 * Assigns the arguments in field order. Six of them are Strings, so swapping two positional
	 * arguments still compiles and silently stores values in the wrong fields.
	 */
	public ResComp(Integer cod_tipo_resumen, String num_ruc,
			Integer per_periodo_trib, String des_tipo_resumen,
			String cod_usuregis, String cod_usumodif, String fec_regis,
			String fec_modif) {
		super();
		this.cod_tipo_resumen = cod_tipo_resumen;
		this.num_ruc = num_ruc;
		this.per_periodo_trib = per_periodo_trib;
		this.des_tipo_resumen = des_tipo_resumen;
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}
	
	public Integer getCod_tipo_resumen() {
		return cod_tipo_resumen;
	}
	public String getNum_ruc() {
		return num_ruc;
	}
	public Integer getPer_periodo_trib() {
		return per_periodo_trib;
	}
	public String getDes_tipo_resumen() {
		return des_tipo_resumen;
	}
	public String getCod_usuregis() {
		return cod_usuregis;
	}
	public String getCod_usumodif() {
		return cod_usumodif;
	}
	public String getFec_regis() {
		return fec_regis;
	}
	public String getFec_modif() {
		return fec_modif;
	}
	public void setCod_tipo_resumen(Integer cod_tipo_resumen) {
		this.cod_tipo_resumen = cod_tipo_resumen;
	}
	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}
	public void setPer_periodo_trib(Integer per_periodo_trib) {
		this.per_periodo_trib = per_periodo_trib;
	}
	public void setDes_tipo_resumen(String des_tipo_resumen) {
		this.des_tipo_resumen = des_tipo_resumen;
	}
	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}
	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}
	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}
	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}
}
