/*
 * Mutable bean for one PARAMETRO row: a code and description pair plus a status, audit users and
 * Date audit stamps, each field paired with a column-name constant of the same spelling. Both
 * constructors pass the table name to Entidad. The two-argument constructor fills only
 * cod_parametro and des_parametro and leaves the rest null until set.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.util.Date;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

/**
 * <p>
 * Esta Clase contiene las Entidad PARAMETRO
 * </p>
 *
 */
public class Parametro extends Entidad implements Serializable{

	private static final long serialVersionUID = -7594767499504273708L;

	public static final String NOMBRE_TABLA = "PARAMETRO";

	/**
	 * des_tabla has a constant and a field, but neither constructor fills it; only setDes_tabla
	 * does.
	 */
	public static final String DES_TABLA = "des_tabla";
	
	public static final String COD_PARAMETRO = "cod_parametro";
	public static final String DES_PARAMETRO = "des_parametro";
	public static final String COD_ESTADO = "cod_estado";
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
		
	//Atributos
	private String des_tabla;	
	private String cod_parametro;
	private String des_parametro;
	/**
	 * Unlike Inconsist, the status is held as a String here, not an Integer.
	 */
	private String cod_estado;
	private String cod_usuregis;
	private String cod_usumodif;
	/**
	 * Audit stamps are java.util.Date here, and the getters and setters hand the same mutable Date
	 * object in and out, so a caller that changes a returned Date changes the entity too.
	 */
	private Date fec_regis;
	private Date fec_modif;
	
	
	/**
	 * Constructor
	 */
	public Parametro() {
		super(NOMBRE_TABLA);
	}	
	
	/**
	 * Constructor
	 */
	public Parametro(String cod_parametro, String des_parametro) {
		super(NOMBRE_TABLA);
		this.cod_parametro = cod_parametro;
		this.des_parametro = des_parametro;
		
	}

	public String getDes_tabla() {
		return des_tabla;
	}

	public void setDes_tabla(String des_tabla) {
		this.des_tabla = des_tabla;
	}

	public String getCod_parametro() {
		return cod_parametro;
	}

	public void setCod_parametro(String cod_parametro) {
		this.cod_parametro = cod_parametro;
	}

	public String getDes_parametro() {
		return des_parametro;
	}

	public void setDes_parametro(String des_parametro) {
		this.des_parametro = des_parametro;
	}

	public String getCod_estado() {
		return cod_estado;
	}

	public void setCod_estado(String cod_estado) {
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

	/**
	 * Static accessor for the serialization id constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
