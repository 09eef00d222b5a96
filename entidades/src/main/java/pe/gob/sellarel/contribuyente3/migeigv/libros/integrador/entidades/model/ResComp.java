/*
 * Holds one row of the RESCOMP table as a plain mutable record: a summary type code, RUC number,
 * tax period, description, and the user codes and dates of registration and change. Both
 * constructors hand the table name to the Entidad base. Values then enter through the full
 * constructor or the setters and leave through the getters, which return the fields unchanged.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

public class ResComp extends Entidad implements Serializable{

	// Constantes para la consulta de la tabla
	private static final long serialVersionUID = 3414739557767910513L;

	/**
	 * Table name passed to Entidad by both constructors; each column constant below is spelled
	 * exactly like its matching field, so renaming one without the other breaks that pairing.
	 */
	public static final String NOMBRE_TABLA = "RESCOMP";
	public static final String COD_TIPO_RESUMEN = "cod_tipo_resumen";
	public static final String NUM_RUC = "num_ruc";
	public static final String PER_PERIODO_TRIB = "per_periodo_trib";
	public static final String DES_TIPO_RESUMEN = "des_tipo_resumen";
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";

	

	// Propiedades de la tabla
	private Integer cod_tipo_resumen;
	private String num_ruc;
	private Integer per_periodo_trib;
	private String des_tipo_resumen;
	private String cod_usuregis;
	private String cod_usumodif;
	/**
	 * Registration and change dates are kept as plain strings here; nothing in this class parses
	 * or checks their format.
	 */
	private String fec_regis;
	private String fec_modif;
	

	/**
	 * Leaves every field null, to be filled through the setters.
	 */
	public ResComp() {
		super(NOMBRE_TABLA);
		
	}

	/**
	 * Copies the eight arguments into the fields in parameter order, with no null checks or
	 * conversion, so callers must pass them in the order of the field list.
	 */
	public ResComp(Integer cod_tipo_resumen, String num_ruc, Integer per_periodo_trib,
			String des_tipo_resumen, String cod_usuregis, String cod_usumodif,
			String fec_regis, String fec_modif) {
		super(NOMBRE_TABLA);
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
