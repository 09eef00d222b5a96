/*
 * Models a summary row of inconsistency counts and amounts per taxpayer number, tax period, book
 * code and summary type, tied to the table name NOMBRE_TABLA. That name is handed to the Entidad
 * superclass by both constructors. Each of the sixteen column-name constants is spelled the same
 * as one of the sixteen fields. The four-key constructor starts every counter and amount at zero
 * and every audit string empty, while the no-argument constructor leaves the object fields null.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

public class ResumenInconsist extends Entidad implements Serializable  {

	private static final long serialVersionUID = -1323573055934076219L;

	/**
	 * Both constructors pass this table name to Entidad, so every instance carries the same table
	 * name.
	 */
	public static final String NOMBRE_TABLA = "INCONSISTRESUMEN";
	
	/**
	 * Each constant spells one field name exactly; when a field is renamed, the matching constant
	 * has to change with it to keep the two in step.
	 */
	public static final String NUM_RUC = "num_ruc";
	public static final String PER_TRIBUTARIO = "per_tributario";
	public static final String COD_LIBRO = "cod_libro";
	public static final String COD_TIPO_RESUMEN = "cod_tipo_resumen";
	public static final String NUM_RCF = "num_rcf";
	public static final String NUM_NRCF = "num_nrcf";
	public static final String NUM_SIN_VALIDACIONES = "num_sin_validaciones";
	public static final String NUM_TOTAL = "num_total";
	public static final String MTO_RCF = "mto_rcf";
	public static final String MTO_NRCF = "mto_nrcf";
	public static final String MTO_SIN_VALIDACIONES = "mto_sin_validaciones";
	public static final String MTO_TOTAL = "mto_total";
	public static final String COD_USUREGIS = "cod_usuregis";	
	public static final String FEC_REGIS = "fec_regis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_MODIF = "fec_modif";
	
	private String num_ruc;
	private String per_tributario;
	private String cod_libro;
	private String cod_tipo_resumen;
	/**
	 * The counters are primitive ints, so they start at 0 under either constructor and can never
	 * be null.
	 */
	private int num_rcf;
	private int num_nrcf;
	private int num_sin_validaciones;
	private int num_total;
	/**
	 * The amounts are BigDecimal objects: they are null after the no-argument constructor and
	 * BigDecimal.ZERO after the four-key constructor.
	 */
	private BigDecimal mto_rcf;
	private BigDecimal mto_nrcf;
	private BigDecimal mto_sin_validaciones;
	private BigDecimal mto_total;
	private String cod_usuregis;	
	/**
	 * The registration and modification dates are kept as plain Strings, so no date format is
	 * checked or enforced here.
	 */
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;
	
	/**
	 * Sets only the table name; all String and BigDecimal fields stay null, unlike with the
	 * four-key constructor.
	 */
	public ResumenInconsist() {
		super(NOMBRE_TABLA);
	}

	/**
	 * Starts a fresh summary for one key set. The amounts start at BigDecimal.ZERO, so totals can
	 * be built with add() without a null check, and the audit strings start empty rather than
	 * null.
	 */
	public ResumenInconsist(String num_ruc, String per_tributario, String cod_libro, String cod_tipo_resumen){
		super(NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_tributario = per_tributario;
		this.cod_libro = cod_libro;
		this.cod_tipo_resumen = cod_tipo_resumen;
		this.num_rcf = 0;
		this.num_nrcf = 0;
		this.num_sin_validaciones = 0;
		this.num_total = 0;
		this.mto_rcf = BigDecimal.ZERO;
		this.mto_nrcf = BigDecimal.ZERO;
		this.mto_sin_validaciones = BigDecimal.ZERO;
		this.mto_total = BigDecimal.ZERO;
		this.cod_usuregis = "";
		this.fec_regis = "";
		this.cod_usumodif = "";
		this.fec_modif = "";		
	}

	public String getNum_ruc() {
		return num_ruc;
	}

	public String getPer_tributario() {
		return per_tributario;
	}

	public String getCod_libro() {
		return cod_libro;
	}

	public String getCod_tipo_resumen() {
		return cod_tipo_resumen;
	}

	public int getNum_rcf() {
		return num_rcf;
	}

	public int getNum_nrcf() {
		return num_nrcf;
	}

	public int getNum_sin_validaciones() {
		return num_sin_validaciones;
	}

	public int getNum_total() {
		return num_total;
	}

	public BigDecimal getMto_rcf() {
		return mto_rcf;
	}

	public BigDecimal getMto_nrcf() {
		return mto_nrcf;
	}

	public BigDecimal getMto_sin_validaciones() {
		return mto_sin_validaciones;
	}

	public BigDecimal getMto_total() {
		return mto_total;
	}

	public String getCod_usuregis() {
		return cod_usuregis;
	}

	public String getFec_regis() {
		return fec_regis;
	}

	public String getCod_usumodif() {
		return cod_usumodif;
	}

	public String getFec_modif() {
		return fec_modif;
	}

	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public void setPer_tributario(String per_tributario) {
		this.per_tributario = per_tributario;
	}

	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}

	public void setCod_tipo_resumen(String cod_tipo_resumen) {
		this.cod_tipo_resumen = cod_tipo_resumen;
	}

	public void setNum_rcf(int num_rcf) {
		this.num_rcf = num_rcf;
	}

	public void setNum_nrcf(int num_nrcf) {
		this.num_nrcf = num_nrcf;
	}

	public void setNum_sin_validaciones(int num_sin_validaciones) {
		this.num_sin_validaciones = num_sin_validaciones;
	}

	/**
	 * The total is set independently; nothing here keeps num_total equal to num_rcf plus num_nrcf
	 * plus num_sin_validaciones.
	 */
	public void setNum_total(int num_total) {
		this.num_total = num_total;
	}

	public void setMto_rcf(BigDecimal mto_rcf) {
		this.mto_rcf = mto_rcf;
	}

	public void setMto_nrcf(BigDecimal mto_nrcf) {
		this.mto_nrcf = mto_nrcf;
	}

	public void setMto_sin_validaciones(BigDecimal mto_sin_validaciones) {
		this.mto_sin_validaciones = mto_sin_validaciones;
	}

	/**
	 * Like num_total, mto_total is stored as given and is not derived from the three partial
	 * amounts.
	 */
	public void setMto_total(BigDecimal mto_total) {
		this.mto_total = mto_total;
	}

	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}

	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}

	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}

	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}

}
