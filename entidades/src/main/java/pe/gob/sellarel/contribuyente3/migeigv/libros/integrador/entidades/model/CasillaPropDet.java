/*
 * Holds one row of the CASILLAPROPDET table as a mutable bean. Each lowercase column-name constant
 * has the same spelling as one private field, and both constructors pass NOMBRE_TABLA to Entidad.
 * The five amount fields use BigDecimal and the two counts use Integer, so every unset value is
 * null rather than zero. The class stores values exactly as given and computes nothing between
 * them; for example, mto_val_inconsistencia is not derived from val_casilla and
 * val_casilla_propuesta. Audit dates stay unparsed Strings.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

public class CasillaPropDet extends Entidad implements Serializable {

	/**
	 * Table name that both constructors pass to Entidad.
	 */
	public static final String NOMBRE_TABLA = "CASILLAPROPDET";
	
	/**
	 * Column-name constants, each spelled letter for letter like its field below; only manual care
	 * keeps each pair in step.
	 */
	public static final String NUM_RUC = "num_ruc";
	public static final String PER_PERI_TRIBUTA = "per_peri_tributa";
	public static final String COD_CLA_CASILLA = "cod_cla_casilla";
	public static final String DES_CLA_CASILLA = "des_cla_casilla";
	public static final String COD_TIPO_CASILLA = "cod_tipo_casilla";
	public static final String DES_TIPO_CASILLA = "des_tipo_casilla";
	public static final String NUM_CASILLA = "num_casilla";
	public static final String DES_CASILLA = "des_casilla";
	public static final String VAL_CASILLA	= "val_casilla";
	public static final String COD_ESTADO	= "cod_estado";
	/**
	 * Proposed value and inconsistency amount are independent columns; any relation between them
	 * and val_casilla has to be kept by callers.
	 */
	public static final String VAL_CASILLA_PROPUESTA        = "val_casilla_propuesta";
	public static final String MTO_VAL_INCONSISTENCIA       = "mto_val_inconsistencia";  
	
	/**
	 * Second column group. ind_nivel_casilla is a String, so level values are compared as text,
	 * while the two counts are Integers that may be null.
	 */
	public static final String VAL_DECLARADO_DDJJ                = "val_declarado_ddjj";         
	public static final String IND_NIVEL_CASILLA                 = "ind_nivel_casilla";           
	public static final String NUM_DOCUMENTOS                    = "num_documentos";          
	public static final String NUM_INCONSISTENCIAS               = "num_inconsistencias";  
	public static final String MTO_VAL_INCONSISTENCIA_REF        = "mto_val_inconsistencia_ref"; 
	
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";

	/**
	 * Fixed serial version; keep it unchanged so that compatible serialized instances still
	 * deserialize.
	 */
	private static final long serialVersionUID = -759825206463633898L;
	
	private String num_ruc;
	private Integer per_peri_tributa;
	private String cod_tipo_casilla;
	private String des_tipo_casilla;
	private String cod_cla_casilla;
	private String des_cla_casilla;
	private String num_casilla;
	private String des_casilla;
	/**
	 * Amounts are exact BigDecimals. Compare them with compareTo, not equals, because equals also
	 * compares scale: 2.0 and 2.00 are not equal, but compareTo returns 0.
	 */
	private BigDecimal val_casilla;
	/**
	 * Status is held as a String here, while CasillaProp keeps cod_estado as an Integer, so moving
	 * a status between the two entities needs a conversion.
	 */
	private String cod_estado;
	private BigDecimal val_casilla_propuesta;
	private BigDecimal mto_val_inconsistencia;
	
	private BigDecimal val_declarado_ddjj;
	private String     ind_nivel_casilla;
	private Integer    num_documentos;
	private Integer    num_inconsistencias;
	private BigDecimal mto_val_inconsistencia_ref;
	
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;

	/**
	 * No-argument form: all fields stay null until they are set.
	 */
	public CasillaPropDet() {
		super(NOMBRE_TABLA);
	}

	/**
	 * Sets five key fields plus val_casilla and leaves every other field null. The parameter order
	 * puts the type code before the class code, the reverse of the constant list, so positional
	 * calls must follow this signature.
	 */
	public CasillaPropDet(String num_ruc, Integer per_peri_tributa, String cod_tipo_casilla, String cod_cla_casilla, String num_casilla, BigDecimal val_casilla) {
		super(NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_tipo_casilla = cod_tipo_casilla;
		this.cod_cla_casilla = cod_cla_casilla;
		this.num_casilla = num_casilla;
		this.val_casilla = val_casilla;
	}

	public String getNum_ruc() {
		return num_ruc;
	}

	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public Integer getPer_peri_tributa() {
		return per_peri_tributa;
	}

	public void setPer_peri_tributa(Integer per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}

	public String getCod_tipo_casilla() {
		return cod_tipo_casilla;
	}

	public void setCod_tipo_casilla(String cod_tipo_casilla) {
		this.cod_tipo_casilla = cod_tipo_casilla;
	}

	public String getDes_tipo_casilla() {
		return des_tipo_casilla;
	}

	public void setDes_tipo_casilla(String des_tipo_casilla) {
		this.des_tipo_casilla = des_tipo_casilla;
	}

	public String getCod_cla_casilla() {
		return cod_cla_casilla;
	}

	public void setCod_cla_casilla(String cod_cla_casilla) {
		this.cod_cla_casilla = cod_cla_casilla;
	}

	public String getDes_cla_casilla() {
		return des_cla_casilla;
	}

	public void setDes_cla_casilla(String des_cla_casilla) {
		this.des_cla_casilla = des_cla_casilla;
	}

	public String getNum_casilla() {
		return num_casilla;
	}

	public void setNum_casilla(String num_casilla) {
		this.num_casilla = num_casilla;
	}

	public String getDes_casilla() {
		return des_casilla;
	}

	public void setDes_casilla(String des_casilla) {
		this.des_casilla = des_casilla;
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
	 * Status getter and setter take and return a String, matching the field.
	 */
	public String getCod_estado() {
		return cod_estado;
	}

	public void setCod_estado(String cod_estado) {
		this.cod_estado = cod_estado;
	}

	public BigDecimal getVal_casilla_propuesta() {
		return val_casilla_propuesta;
	}

	public void setVal_casilla_propuesta(BigDecimal val_casilla_propuesta) {
		this.val_casilla_propuesta = val_casilla_propuesta;
	}

	public BigDecimal getMto_val_inconsistencia() {
		return mto_val_inconsistencia;
	}

	public void setMto_val_inconsistencia(BigDecimal mto_val_inconsistencia) {
		this.mto_val_inconsistencia = mto_val_inconsistencia;
	}

	public BigDecimal getVal_declarado_ddjj() {
		return val_declarado_ddjj;
	}

	public void setVal_declarado_ddjj(BigDecimal val_declarado_ddjj) {
		this.val_declarado_ddjj = val_declarado_ddjj;
	}

	public String getInd_nivel_casilla() {
		return ind_nivel_casilla;
	}

	public void setInd_nivel_casilla(String ind_nivel_casilla) {
		this.ind_nivel_casilla = ind_nivel_casilla;
	}

	public Integer getNum_documentos() {
		return num_documentos;
	}

	public void setNum_documentos(Integer num_documentos) {
		this.num_documentos = num_documentos;
	}

	public Integer getNum_inconsistencias() {
		return num_inconsistencias;
	}

	public void setNum_inconsistencias(Integer num_inconsistencias) {
		this.num_inconsistencias = num_inconsistencias;
	}

	public BigDecimal getMto_val_inconsistencia_ref() {
		return mto_val_inconsistencia_ref;
	}

	/**
	 * Stores the reference amount as given, with no rounding or scale change.
	 */
	public void setMto_val_inconsistencia_ref(
			BigDecimal mto_val_inconsistencia_ref) {
		this.mto_val_inconsistencia_ref = mto_val_inconsistencia_ref;
	}

}
