/*
 * Holds one CORRPROCESO row as a mutable bean. Constants name the table and its columns, and both
 * constructors pass the table name to Entidad. The empty constructor leaves every field null for
 * setter filling, while the nine-argument one sets every field at once, audit fields included.
 * Accessors store and return values unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

public class CorrProceso extends Entidad implements Serializable {

	/**
	 * Each column constant matches its field's name exactly.
	 */
	public static final String NOMBRE_TABLA      = "CORRPROCESO";
	public static final String NUM_RUC = "num_ruc";
	public static final String NUM_ANIO = "num_anio";
	public static final String NUM_CORREL = "num_correl";
	public static final String COD_TIPO_CORREL = "cod_tipo_correl";
	public static final String FEC_TICKET = "fec_ticket";
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
	
    private static final long serialVersionUID = -6530390901852744320L;
    private String num_ruc;
    /**
     * The year is text, not a number, so no range or format is checked.
     */
    private String num_anio;
    /**
     * The only non-String field. As an Integer it can be null, and auto-unboxing a null into an
     * int throws NullPointerException.
     */
    private Integer num_correl;
    private String cod_tipo_correl;
    /**
     * Dates, including fec_ticket, are stored as text without validation.
     */
    private String fec_ticket;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
    private String fec_modif;
	
	public CorrProceso() {
        super(NOMBRE_TABLA);
    }
	
	/**
	 * 
	 * @param num_ruc
	 * @param num_anio
	 * @param num_correl
	 * @param cod_tipo_correl
	 * @param fec_ticket
	 * @param cod_usuregis
	 * @param cod_usumodif
	 * @param fec_regis
	 * @param fec_modif
	 */
	public CorrProceso(String num_ruc, String num_anio, Integer num_correl,
			String cod_tipo_correl, String fec_ticket, String cod_usuregis, String cod_usumodif, String fec_regis,
			String fec_modif) {
		// Arguments are assigned one to one with no defaults, so any null passed in stays null.
		super(NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.num_anio = num_anio;
		this.num_correl = num_correl;
		this.cod_tipo_correl = cod_tipo_correl;
		this.fec_ticket = fec_ticket;
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}



	public String getNum_ruc() {
		return num_ruc;
	}

	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public String getNum_anio() {
		return num_anio;
	}

	public void setNum_anio(String num_anio) {
		this.num_anio = num_anio;
	}
	
	public Integer getNum_correl() {
		return num_correl;
	}

	/**
	 * Sets the correlative as given; nothing here increments it or compares it with earlier
	 * values.
	 */
	public void setNum_correl(Integer num_correl) {
		this.num_correl = num_correl;
	}

	public String getCod_tipo_correl() {
		return cod_tipo_correl;
	}

	public void setCod_tipo_correl(String cod_tipo_correl) {
		this.cod_tipo_correl = cod_tipo_correl;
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

	public String getFec_ticket() {
		return fec_ticket;
	}

	public void setFec_ticket(String fec_ticket) {
		this.fec_ticket = fec_ticket;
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
