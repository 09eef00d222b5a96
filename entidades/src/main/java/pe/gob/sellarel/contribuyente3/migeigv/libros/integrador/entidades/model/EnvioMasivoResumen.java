/*
 * A data holder for one row of the table ENVIO_MASIVO_RESUMEN: it keeps a num_ticket and num_ruc
 * key pair, the per_peri_tributa period, five count fields and who registered or modified the row
 * and when. The no-arg constructor hands the table name to Entidad. The string constants repeat
 * each column name so that callers can refer to columns without literals. Every field starts as
 * null and changes only through its own setter, and no setter checks or converts its value.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.util.Date;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

/**
 * Serializable together with the fixed serialVersionUID below, so serialized copies stay readable
 * while the field set stays the same.
 */
public class EnvioMasivoResumen extends Entidad implements Serializable {

	/**
	 * The table name that the constructor passes to the Entidad superclass.
	 */
	public static final String NOMBRE_TABLA = "ENVIO_MASIVO_RESUMEN";

	/**
	 * Each column constant is spelled exactly like the field that holds its value, so a rename has
	 * to change both to keep them matching.
	 */
	public static final String NUM_TICKET = "num_ticket";
	public static final String NUM_RUC = "num_ruc";
	public static final String PER_PERI_TRIBUTA = "per_peri_tributa";
	public static final String CNT_FILAS_VALIDADA = "cnt_filas_validada";
	public static final String CNT_ERRORES = "cnt_errores";
	public static final String CNT_CP_INFORMADOS = "cnt_cp_informados";
	public static final String CNT_CP_NO_ESTRUC = "cnt_cp_no_estruc";
	public static final String CNT_CP_ERROR = "cnt_cp_error";	
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
	private static final long serialVersionUID = 8352172154905497L;
	
	
	private String num_ticket;
	private String num_ruc;
	private Integer per_peri_tributa;
	/**
	 * The count fields are Integer rather than int, so an unset count reads as null, not zero, and
	 * callers that unbox them must handle null.
	 */
	private Integer cnt_filas_validada;
	private Integer cnt_errores;
	private Integer cnt_cp_informados;
	private Integer cnt_cp_no_estruc;
	private Integer cnt_cp_error;	
	private String cod_usuregis;
	private String cod_usumodif;
	/**
	 * The Date fields keep whatever reference is set, and the getters return that same reference,
	 * so a caller that mutates the returned Date changes this object too.
	 */
	private Date fec_regis;
	private Date fec_modif;
	
	
	/**
	 * Leaves every field null; callers fill the row through the setters.
	 */
	public EnvioMasivoResumen() {
		super(NOMBRE_TABLA);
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


	public Integer getPer_peri_tributa() {
		return per_peri_tributa;
	}


	public void setPer_peri_tributa(Integer per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}


	public Integer getCnt_filas_validada() {
		return cnt_filas_validada;
	}


	public void setCnt_filas_validada(Integer cnt_filas_validada) {
		this.cnt_filas_validada = cnt_filas_validada;
	}


	public Integer getCnt_errores() {
		return cnt_errores;
	}


	public void setCnt_errores(Integer cnt_errores) {
		this.cnt_errores = cnt_errores;
	}


	public Integer getCnt_cp_informados() {
		return cnt_cp_informados;
	}


	public void setCnt_cp_informados(Integer cnt_cp_informados) {
		this.cnt_cp_informados = cnt_cp_informados;
	}


	public Integer getCnt_cp_no_estruc() {
		return cnt_cp_no_estruc;
	}


	public void setCnt_cp_no_estruc(Integer cnt_cp_no_estruc) {
		this.cnt_cp_no_estruc = cnt_cp_no_estruc;
	}


	public Integer getCnt_cp_error() {
		return cnt_cp_error;
	}


	public void setCnt_cp_error(Integer cnt_cp_error) {
		this.cnt_cp_error = cnt_cp_error;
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
