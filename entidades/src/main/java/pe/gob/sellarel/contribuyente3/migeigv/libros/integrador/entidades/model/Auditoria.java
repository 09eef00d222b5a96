/*
 * Serializable bean for a record's audit data: the user codes that registered and last modified it
 * and the two matching dates, each read and written through its own getter and setter. The public
 * constants give the column names, and their text equals the field names.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.util.Date;

public class Auditoria implements Serializable {
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
	private static final long serialVersionUID = 1147944789372735646L;
	private String cod_usuregis;
	private String cod_usumodif;
	/**
	 * Dates are java.util.Date objects here, whereas the other models keep their audit dates as
	 * Strings.
	 */
	private Date fec_regis;
	private Date fec_modif;

	
	public Auditoria() {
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

	public Date getFec_regis() {
		return fec_regis;
	}

	public void setFec_regis(Date fec_regis) {
		this.fec_regis = fec_regis;
	}

	public Date getFec_modif() {
		return fec_modif;
	}

	public void setFec_modif(Date fec_modif) {
		this.fec_modif = fec_modif;
	}
}
