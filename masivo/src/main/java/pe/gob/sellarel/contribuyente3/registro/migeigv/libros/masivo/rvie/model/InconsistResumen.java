/*
 * Summary row of inconsistency counts and amounts for one key made of four string codes, using
 * snake_case property names. There are four constructors: one empty, one that sets only the key,
 * and two full ones. The two full constructors differ in whether amounts arrive as strings, which
 * are parsed and rounded to two decimals, or as BigDecimal values, which are stored as given.
 * Audit users and timestamps are kept as plain strings. The remaining methods are plain getters
 * and setters with no checks.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * No equals, hashCode or validation is defined, so two rows with the same key are separate
 * objects.
 */
public class InconsistResumen {

	private String num_ruc;
	private String per_tributario;
	private String cod_libro;
	private String cod_tipo_resumen;
	/**
	 * Counts are primitive ints, so they read as 0 when not supplied, as after the key-only
	 * constructor. The amounts are objects and read as null in that case.
	 */
	private int num_rcf;
	private int num_nrcf;
	private int num_sin_validaciones;
	/**
	 * Stored as passed, not computed from the other counts, so nothing keeps it equal to their
	 * sum.
	 */
	private int num_total;
	private BigDecimal mto_rcf;
	private BigDecimal mto_nrcf;
	private BigDecimal mto_sin_validaciones;
	/**
	 * Like num_total, this is stored as given and not derived from the three amounts above it.
	 */
	private BigDecimal mto_total;
	private String cod_usuregis;
	/**
	 * Kept as a String with no format check. Whatever text the caller passes is stored unchanged.
	 */
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;

	/**
	 * Leaves every field at its default: counts 0, strings and amounts null.
	 */
	public InconsistResumen() {
		super();
	}

	/**
	 * Sets only the four key fields. Counts stay 0 and amounts stay null until their setters are
	 * called.
	 */
	public InconsistResumen(String num_ruc, String per_tributario, String cod_libro, String cod_tipo_resumen) {
		super();
		this.num_ruc = num_ruc;
		this.per_tributario = per_tributario;
		this.cod_libro = cod_libro;
		this.cod_tipo_resumen = cod_tipo_resumen;
	}

	/**
	 * Parses each amount string with new BigDecimal(String). Text that is empty or not a number
	 * throws NumberFormatException, and a null string throws NullPointerException, so no object is
	 * built in either case.
	 */
	public InconsistResumen(String num_ruc, String per_tributario, String cod_libro, String cod_tipo_resumen,
			 int num_rcf, int num_nrcf, int num_sin_validaciones, int num_total, String mto_rcf,
			String mto_nrcf, String mto_sin_validaciones, String mto_total, String cod_usuregis, String fec_regis,
			String cod_usumodif, String fec_modif) {

		super();
		this.num_ruc = num_ruc;
		this.per_tributario = per_tributario;
		this.cod_libro = cod_libro;
		this.cod_tipo_resumen = cod_tipo_resumen;
		this.num_rcf = num_rcf;
		this.num_nrcf = num_nrcf;
		this.num_sin_validaciones = num_sin_validaciones;
		this.num_total = num_total;
		// Rounds to two decimals with ties away from zero. For example, "12.345" becomes 12.35,
		// "7" becomes 7.00, and "-1.005" becomes -1.01.
		this.mto_rcf = new BigDecimal(mto_rcf).setScale(2, RoundingMode.HALF_UP);
		this.mto_nrcf = new BigDecimal(mto_nrcf).setScale(2, RoundingMode.HALF_UP);
		this.mto_sin_validaciones = new BigDecimal(mto_sin_validaciones).setScale(2, RoundingMode.HALF_UP);
		this.mto_total = new BigDecimal(mto_total).setScale(2, RoundingMode.HALF_UP);
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
		this.cod_usumodif = cod_usumodif;
		this.fec_modif = fec_modif;

	}

	/**
	 * Stores the BigDecimal amounts without rounding or a null check. A row built here can
	 * therefore have a different scale from one built with the String constructor, for example 7.5
	 * rather than 7.50.
	 */
	public InconsistResumen(String num_ruc, String per_tributario, String cod_libro, String cod_tipo_resumen,
			 int num_rcf, int num_nrcf, int num_sin_validaciones, int num_total, BigDecimal mto_rcf,
			BigDecimal mto_nrcf, BigDecimal mto_sin_validaciones, BigDecimal mto_total, String cod_usuregis, String fec_regis,
			String cod_usumodif, String fec_modif) {

		super();
		this.num_ruc = num_ruc;
		this.per_tributario = per_tributario;
		this.cod_libro = cod_libro;
		this.cod_tipo_resumen = cod_tipo_resumen;
		this.num_rcf = num_rcf;
		this.num_nrcf = num_nrcf;
		this.num_sin_validaciones = num_sin_validaciones;
		this.num_total = num_total;
		this.mto_rcf = mto_rcf;
		this.mto_nrcf = mto_nrcf;
		this.mto_sin_validaciones = mto_sin_validaciones;
		this.mto_total = mto_total;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
		this.cod_usumodif = cod_usumodif;
		this.fec_modif = fec_modif;

	}

	public String getNum_ruc() {
		return num_ruc;
	}

	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public String getPer_tributario() {
		return per_tributario;
	}

	public void setPer_tributario(String per_tributario) {
		this.per_tributario = per_tributario;
	}
	
	public String getCod_libro() {
		return cod_libro;
	}


	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}

	public String getCod_tipo_resumen() {
		return cod_tipo_resumen;
	}

	public void setCod_tipo_resumen(String cod_tipo_resumen) {
		this.cod_tipo_resumen = cod_tipo_resumen;
	}

	public int getNum_rcf() {
		return num_rcf;
	}

	public void setNum_rcf(int num_rcf) {
		this.num_rcf = num_rcf;
	}

	public int getNum_nrcf() {
		return num_nrcf;
	}

	public void setNum_nrcf(int num_nrcf) {
		this.num_nrcf = num_nrcf;
	}

	public int getNum_sin_validaciones() {
		return num_sin_validaciones;
	}

	public void setNum_sin_validaciones(int num_sin_validaciones) {
		this.num_sin_validaciones = num_sin_validaciones;
	}

	public int getNum_total() {
		return num_total;
	}

	public void setNum_total(int num_total) {
		this.num_total = num_total;
	}

	public BigDecimal getMto_rcf() {
		return mto_rcf;
	}

	/**
	 * Like the other amount setters, it stores the value without rounding. Only the String
	 * constructor applies scale 2.
	 */
	public void setMto_rcf(BigDecimal mto_rcf) {
		this.mto_rcf = mto_rcf;
	}

	public BigDecimal getMto_nrcf() {
		return mto_nrcf;
	}

	public void setMto_nrcf(BigDecimal mto_nrcf) {
		this.mto_nrcf = mto_nrcf;
	}

	public BigDecimal getMto_sin_validaciones() {
		return mto_sin_validaciones;
	}

	public void setMto_sin_validaciones(BigDecimal mto_sin_validaciones) {
		this.mto_sin_validaciones = mto_sin_validaciones;
	}

	public BigDecimal getMto_total() {
		return mto_total;
	}

	public void setMto_total(BigDecimal mto_total) {
		this.mto_total = mto_total;
	}

	public String getCod_usuregis() {
		return cod_usuregis;
	}

	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}

	public String getFec_regis() {
		return fec_regis;
	}

	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}

	public String getCod_usumodif() {
		return cod_usumodif;
	}

	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}

	public String getFec_modif() {
		return fec_modif;
	}

	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}

}
