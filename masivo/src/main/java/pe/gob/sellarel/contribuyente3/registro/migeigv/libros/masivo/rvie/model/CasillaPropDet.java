package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import java.math.BigDecimal;

/**
 * Fila de la tabla CASILLAPROPDET: un campo por columna, en el orden de las columnas del archivo de carga.
 */
public class CasillaPropDet {

	/**
	 * Only plain getters and setters follow; no setter checks or converts its argument.
	 */
	private String num_ruc;
	/**
	 * Period is String here, unlike the Integer used by CompExporta, DocuModLib and DocuModNoIncl.
	 */
	private String per_peri_tributa;
	private String cod_tipo_casilla;
	private String des_tipo_casilla;
	private String cod_cla_casilla;
	private String des_cla_casilla;
	private String num_casilla;
	private String des_casilla;
	/**
	 * Amount fields are BigDecimal; compare them with compareTo, since equals also weighs scale
	 * (5.0 versus 5.00).
	 */
	private BigDecimal val_casilla;
	private String cod_estado;
	/**
	 * Proposed value, inconsistency amount and declared value are separate columns; nothing in
	 * this class computes one from the others.
	 */
	private BigDecimal val_casilla_propuesta;
	private BigDecimal mto_val_inconsistencia;
	private BigDecimal val_declarado_ddjj;
	private String ind_nivel_casilla;
	/**
	 * Counts are Integer wrappers and may be null; unboxing them to int then throws
	 * NullPointerException.
	 */
	private Integer num_documentos;
	private Integer num_inconsistencias;
	/**
	 * Reference amount kept apart from mto_val_inconsistencia; the class never links the two.
	 */
	private BigDecimal mto_val_inconsistencia_ref;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;

	/**
	 * Every field starts null until its setter is called.
	 */
	public CasillaPropDet() {
	}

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

	public void setMto_val_inconsistencia_ref(BigDecimal mto_val_inconsistencia_ref) {
		this.mto_val_inconsistencia_ref = mto_val_inconsistencia_ref;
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
