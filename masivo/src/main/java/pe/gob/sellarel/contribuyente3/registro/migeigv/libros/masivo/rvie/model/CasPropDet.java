/*
 * Holds one num_casilla entry, with its num_ruc, period, type and class codes and a BigDecimal
 * val_casilla, plus audit fields. It is a plain mutable bean with no checks, and all fields are
 * null until set.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import java.math.BigDecimal;

public class CasPropDet {
	
	private String num_ruc;
	/**
	 * Unlike AjPostCons, the period here is a String, so reading it cannot fail on unboxing, but
	 * nothing checks that it holds digits.
	 */
	private String per_peri_tributa;
	/**
	 * Keeping num_casilla as a String preserves text such as "007" exactly, whereas a numeric
	 * conversion would drop the leading zeros.
	 */
	private String num_casilla;
	private String cod_tipo_casilla;
	private String cod_clas_casilla;
	private BigDecimal val_casilla;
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
	public String getNum_casilla() {
		return num_casilla;
	}
	public void setNum_casilla(String num_casilla) {
		this.num_casilla = num_casilla;
	}
	public String getCod_tipo_casilla() {
		return cod_tipo_casilla;
	}
	public void setCod_tipo_casilla(String cod_tipo_casilla) {
		this.cod_tipo_casilla = cod_tipo_casilla;
	}
	public BigDecimal getVal_casilla() {
		return val_casilla;
	}
	public void setVal_casilla(BigDecimal val_casilla) {
		this.val_casilla = val_casilla;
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
	 * cod_clas_casilla is declared right after cod_tipo_casilla, but its accessors come last in
	 * the class; the order has no effect on behavior.
	 */
	public String getCod_clas_casilla() {
		return cod_clas_casilla;
	}
	public void setCod_clas_casilla(String cod_clas_casilla) {
		this.cod_clas_casilla = cod_clas_casilla;
	}
}
