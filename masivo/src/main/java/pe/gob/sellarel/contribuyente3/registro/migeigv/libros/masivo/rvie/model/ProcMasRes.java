/*
 * Holds one result record keyed by a ticket string: identifying strings, a period value and a set
 * of int counts and totals, each exposed through a plain getter and setter pair with no
 * validation. Only num_ticket carries the @Columna(unico = true) marker. No constructor is
 * declared, so objects come from Java's default constructor and are filled field by field.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import persistence.api.sqlite.Columna;

public class ProcMasRes {
	
	@Columna(unico = true)
	private String num_ticket;
	
	private String num_ruc;
	
	/**
	 * Stored as a primitive int here, so an unset period reads as 0, whereas ProcMasivo keeps the
	 * same-named field as a nullable Integer.
	 */
	private int per_peri_tributa;

	/**
	 * Every count and total from here down to mto_total_coinfor is a primitive int: an unset field
	 * reads 0 rather than null, so a stored 0 cannot be told apart from a field never set, and no
	 * value outside the int range can be held.
	 */
	private int cnt_filas_validada;
	private int cnt_errores;
	private int cnt_cp_informados;
	private int cnt_cp_no_estruc;
	private int cnt_cp_error;
	private int cnt_cp_propuesta;
	private int mto_total_cpprop;
	private int mto_total_coinfor;
	private String cod_usuregis;
	private String cod_usumodif;
	/**
	 * Dates are kept as raw Strings that default to null; nothing here parses them or checks their
	 * format.
	 */
	private String fec_regis;
	private String fec_modif;

	public String getNum_ticket() {
		return num_ticket;
	}

	public void setNum_ticket(String num_ticket) {
		this.num_ticket = num_ticket;
	}

	public String getNum_ruc() {
		return num_ruc;
	}

	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public int getPer_peri_tributa() {
		return per_peri_tributa;
	}

	public void setPer_peri_tributa(int per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}

	public int getCnt_filas_validada() {
		return cnt_filas_validada;
	}

	public void setCnt_filas_validada(int cnt_filas_validada) {
		this.cnt_filas_validada = cnt_filas_validada;
	}

	public int getCnt_errores() {
		return cnt_errores;
	}

	public void setCnt_errores(int cnt_errores) {
		this.cnt_errores = cnt_errores;
	}

	public int getCnt_cp_informados() {
		return cnt_cp_informados;
	}

	public void setCnt_cp_informados(int cnt_cp_informados) {
		this.cnt_cp_informados = cnt_cp_informados;
	}

	public int getCnt_cp_no_estruc() {
		return cnt_cp_no_estruc;
	}

	public void setCnt_cp_no_estruc(int cnt_cp_no_estruc) {
		this.cnt_cp_no_estruc = cnt_cp_no_estruc;
	}

	public int getCnt_cp_error() {
		return cnt_cp_error;
	}

	public void setCnt_cp_error(int cnt_cp_error) {
		this.cnt_cp_error = cnt_cp_error;
	}

	public int getCnt_cp_propuesta() {
		return cnt_cp_propuesta;
	}

	public void setCnt_cp_propuesta(int cnt_cp_propuesta) {
		this.cnt_cp_propuesta = cnt_cp_propuesta;
	}

	public int getMto_total_cpprop() {
		return mto_total_cpprop;
	}

	public void setMto_total_cpprop(int mto_total_cpprop) {
		this.mto_total_cpprop = mto_total_cpprop;
	}

	public int getMto_total_coinfor() {
		return mto_total_coinfor;
	}

	public void setMto_total_coinfor(int mto_total_coinfor) {
		this.mto_total_coinfor = mto_total_coinfor;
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
