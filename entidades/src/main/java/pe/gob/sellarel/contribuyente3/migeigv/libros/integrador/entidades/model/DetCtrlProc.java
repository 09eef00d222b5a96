/*
 * Maps one row of the DETCTRLPROC table. The no-arg constructor and both field constructors pass
 * the table name to Entidad, the class constants give the column names, and plain getters and
 * setters expose the fields. Each record identifies a taxpayer, period and book, and records a
 * phase number, phase code, status, update indicator, and audit users and timestamps, with every
 * date kept as a String. Callers pick a constructor by whether an ind_prop_actualiza value is
 * known, and values that neither constructor takes stay null until they are set.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

public class DetCtrlProc extends Entidad implements Serializable {

	private static final long serialVersionUID = 337396062915280496L;

	/**
	 * Every constructor hands this name to Entidad, so each instance is tied to this table before
	 * any field is set.
	 */
	public static final String NOMBRE_TABLA = "DETCTRLPROC";

	public static final String NUM_RUC = "num_ruc";
	/**
	 * The column name here is per_peri_tributa, while the matching field and its accessors use
	 * per_periodo_tribu, so a lookup by name will not find one from the other.
	 */
	public static final String PER_PERI_TRIBUTA = "per_peri_tributa";
	public static final String COD_LIBRO = "cod_libro";
	public static final String NUM_FASE = "num_fase";
	public static final String COD_FASE = "cod_fase";
	public static final String FEC_FASE = "fec_fase";
	public static final String COD_ESTADO = "cod_estado";
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
	public static final String IND_PROP_ACTUALIZA = "ind_prop_actualiza";
	public static final String FEC_VIGENCIA = "fec_vigencia";

	private String num_ruc;
	private String per_periodo_tribu;
	private String cod_libro;
	private Integer num_fase;
	private Integer cod_fase;
	private String fec_fase;
	private Integer cod_estado;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;
	private String ind_prop_actualiza;
	private String fec_vigencia;

	/**
	 * Leaves every field null, for cases where the values arrive afterwards through the setters.
	 */
	public DetCtrlProc() {
		super(NOMBRE_TABLA);
	}

	/**
	 * Same as the nine-argument form, plus ind_prop_actualiza in sixth position. cod_usumodif,
	 * fec_modif and fec_vigencia stay null. fec_fase, cod_usuregis and fec_regis are all Strings,
	 * so swapping them still compiles.
	 */
	public DetCtrlProc(String num_ruc, String per_periodo_tribu, String cod_libro, Integer num_fase, Integer cod_fase,
			String ind_prop_actualiza, Integer cod_estado, String fec_fase, String cod_usuregis, String fec_regis) {
		super(NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_periodo_tribu = per_periodo_tribu;
		this.cod_libro = cod_libro;
		this.num_fase = num_fase;
		this.cod_fase = cod_fase;
		this.ind_prop_actualiza = ind_prop_actualiza;
		this.fec_fase = fec_fase;
		this.cod_estado = cod_estado;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}
	
	/**
	 * Leaves ind_prop_actualiza null along with the modification and validity fields. cod_estado
	 * comes before fec_fase here, just as in the ten-argument form.
	 */
	public DetCtrlProc(String num_ruc, String per_periodo_tribu, String cod_libro, Integer num_fase, Integer cod_fase,
			Integer cod_estado,String fec_fase, String cod_usuregis, String fec_regis) {
		super(NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_periodo_tribu = per_periodo_tribu;
		this.cod_libro = cod_libro;
		this.num_fase = num_fase;
		this.cod_fase = cod_fase;
		this.fec_fase = fec_fase;
		this.cod_estado = cod_estado;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}

	public String getNum_ruc() {
		return num_ruc;
	}

	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public String getPer_periodo_tribu() {
		return per_periodo_tribu;
	}

	public void setPer_periodo_tribu(String per_periodo_tribu) {
		this.per_periodo_tribu = per_periodo_tribu;
	}

	public String getCod_libro() {
		return cod_libro;
	}

	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}

	public Integer getNum_fase() {
		return num_fase;
	}

	public void setNum_fase(Integer num_fase) {
		this.num_fase = num_fase;
	}

	public Integer getCod_fase() {
		return cod_fase;
	}

	public void setCod_fase(Integer cod_fase) {
		this.cod_fase = cod_fase;
	}

	public Integer getCod_estado() {
		return cod_estado;
	}

	public void setCod_estado(Integer cod_estado) {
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

	public String getInd_prop_actualiza() {
		return ind_prop_actualiza;
	}

	public void setInd_prop_actualiza(String ind_prop_actualiza) {
		this.ind_prop_actualiza = ind_prop_actualiza;
	}

	public String getFec_fase() {
		return fec_fase;
	}

	public void setFec_fase(String fec_fase) {
		this.fec_fase = fec_fase;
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

	public String getFec_vigencia() {
		return fec_vigencia;
	}

	/**
	 * No constructor assigns fec_vigencia, so it gets a value only through this setter.
	 */
	public void setFec_vigencia(String fec_vigencia) {
		this.fec_vigencia = fec_vigencia;
	}
	
	


}
