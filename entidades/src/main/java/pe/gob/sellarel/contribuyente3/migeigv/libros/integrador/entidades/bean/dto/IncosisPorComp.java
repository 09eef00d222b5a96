/*
 * Holds three text values for one inconsistency, namely a code, a parameter description and an
 * amount, and they are set together through the constructor.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

public class IncosisPorComp {
	private String cod_inconsis;
	private String des_parametro;
	private String mto_val_inconsis;
	
	/**
	 * This is the only constructor, so the class has no no-argument constructor. The amount is
	 * stored as a string and is never parsed into a number.
	 */
	public IncosisPorComp(String cod_inconsis, String des_parametro, String mto_val_inconsis) {
		super();
		this.cod_inconsis = cod_inconsis;
		this.des_parametro = des_parametro;
		this.mto_val_inconsis = mto_val_inconsis;
	}
	
	public String getCod_inconsis() {
		return cod_inconsis;
	}
	public void setCod_inconsis(String cod_inconsis) {
		this.cod_inconsis = cod_inconsis;
	}
	public String getDes_parametro() {
		return des_parametro;
	}
	public void setDes_parametro(String des_parametro) {
		this.des_parametro = des_parametro;
	}
	public String getMto_val_inconsis() {
		return mto_val_inconsis;
	}
	public void setMto_val_inconsis(String mto_val_inconsis) {
		this.mto_val_inconsis = mto_val_inconsis;
	}
	
}
