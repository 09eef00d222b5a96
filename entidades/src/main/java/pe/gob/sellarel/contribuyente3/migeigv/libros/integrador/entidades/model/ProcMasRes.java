/*
 * Holds one row of the PROCMASRES table as a serializable bean that extends Entidad, with a ticket
 * number, a RUC, a tax period, several result counters, two totals and audit fields. Both
 * constructors pass the table name to the Entidad base. The full constructor takes boxed Integers
 * and unboxes each one into a primitive int field. The getters and setters read and write those
 * fields directly, with no checks.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

public class ProcMasRes extends Entidad implements Serializable{

	/**
	 * Table name that both constructors pass to the Entidad constructor.
	 */
	public static final String NOMBRE_TABLA = "PROCMASRES";
	/**
	 * Column-name strings for this table, kept next to the fields that hold the values.
	 */
	public static final String NUM_TICKET = "num_ticket";
	public static final String NUM_RUC = "num_ruc";
	public static final String PER_PERI_TRIBUTA = "per_peri_tributa";
	public static final String CNT_FILAS_VALIDADA = "cnt_filas_validada";
	public static final String CNT_ERRORES = "cnt_errores";
	public static final String CNT_CP_INFORMADOS = "cnt_cp_informados";
	public static final String CNT_CP_NO_ESTRUC = "cnt_cp_no_estruc";
	public static final String CNT_CP_ERROR = "cnt_cp_error";
	public static final String CNT_CP_PROPUESTA = "cnt_cp_propuesta";
	public static final String MTO_TOTAL_CPPROP = "mto_total_cpprop";
	public static final String MTO_TOTAL_COINFOR = "mto_total_coinfor";
	public static final String COD_USUAREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
	
	private String num_ticket;
	private String num_ruc;
	/**
	 * The tax period is kept as a bare int, and this class applies no format or range check to it.
	 */
	private int per_peri_tributa;
	private int cnt_filas_validada;
	private int cnt_errores;
	private int cnt_cp_informados;
	private int cnt_cp_no_estruc;
	private int cnt_cp_error;
	private int cnt_cp_propuesta;
	/**
	 * Both totals are ints, so they carry whole units only and are capped at Integer.MAX_VALUE.
	 */
	private int mto_total_cpprop;
	private int mto_total_coinfor;
	private String cod_usuaregis;
	private String cod_usuamodif;
	private String fec_regis;
	private String fec_modif;
	
	/**
	 * Leaves the String fields null and the int fields 0 until setters assign them.
	 */
	public ProcMasRes() {
		super(NOMBRE_TABLA);
	}
	
	/**
	 * Each Integer argument is unboxed into an int field, so passing null for any of them throws
	 * NullPointerException, and the object is never returned.
	 */
	public ProcMasRes(String num_ticket, String num_ruc, Integer per_peri_tributa,
			Integer cnt_filas_validada, Integer cnt_errores, Integer cnt_cp_informados, Integer cnt_cp_no_estruc,
			Integer cnt_cp_error, Integer cnt_cp_propuesta, Integer mto_total_cpprop, Integer mto_total_coinfor, String cod_usuaregis,
			String cod_usuamodif, String fec_regis, String fec_modif) {
		super(NOMBRE_TABLA);
		this.num_ticket = num_ticket;
		this.num_ruc = num_ruc;
		// Unboxing happens here for the first Integer; for example, passing
		// Integer.valueOf(202301) stores 202301.
		this.per_peri_tributa = per_peri_tributa;
		this.cnt_filas_validada = cnt_filas_validada;
		this.cnt_errores = cnt_errores;
		this.cnt_cp_informados = cnt_cp_informados;
		this.cnt_cp_no_estruc = cnt_cp_no_estruc;
		this.cnt_cp_error = cnt_cp_error;
		this.cnt_cp_propuesta = cnt_cp_propuesta;
		this.mto_total_cpprop = mto_total_cpprop;
		this.mto_total_coinfor = mto_total_coinfor;
		// The audit user codes and dates are stored exactly as passed, with no defaults
		// substituted when they are null.
		this.cod_usuaregis = cod_usuaregis;
		this.cod_usuamodif = cod_usuamodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}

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

	/**
	 * The setters take primitive ints, so unlike the full constructor they have no null case to
	 * fail on.
	 */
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

	/**
	 * Overwrites the total with no relation kept to the counters; nothing here recomputes or
	 * checks it.
	 */
	public void setMto_total_cpprop(int mto_total_cpprop) {
		this.mto_total_cpprop = mto_total_cpprop;
	}

	public int getMto_total_coinfor() {
		return mto_total_coinfor;
	}

	public void setMto_total_coinfor(int mto_total_coinfor) {
		this.mto_total_coinfor = mto_total_coinfor;
	}

	public String getCod_usuaregis() {
		return cod_usuaregis;
	}

	public void setCod_usuaregis(String cod_usuaregis) {
		this.cod_usuaregis = cod_usuaregis;
	}

	public String getCod_usuamodif() {
		return cod_usuamodif;
	}

	public void setCod_usuamodif(String cod_usuamodif) {
		this.cod_usuamodif = cod_usuamodif;
	}

	/**
	 * Returns the stored registration date string as is, which is null after the no-argument
	 * constructor until it is set.
	 */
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
