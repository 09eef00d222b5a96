/*
 * Holds one row of the REGISTRORVIE_OPERACION table as a plain mutable bean. Both constructors
 * hand that table name to the Entidad superclass. The public constants give each column's name as
 * a string that matches the field of the same name. The getters and setters read and write those
 * fields directly, with no checks and no conversion.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.util.Date;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

/**
 * Every instance is tied to the same table whichever constructor is used, because both pass
 * NOMBRE_TABLA to Entidad before setting any field.
 */
public class RegistroRvieOperacion extends Entidad implements Serializable {

	/**
	 * This is the only table name given to Entidad, so changing it changes the table for every
	 * instance of this class.
	 */
	public static final String NOMBRE_TABLA="REGISTRORVIE_OPERACION";
	
	//CAMPOS
	public static final String NUM_RUC="num_ruc";
	/**
	 * Each column string is spelled exactly like a field below. If you rename a field, rename its
	 * constant with it (or the reverse), or the one-to-one match between them breaks.
	 */
	public static final String PER_PERI_TRIBUTA="per_peri_tributa";
	public static final String COD_ANOTACION="cod_anotacion";
	public static final String DES_ANOTACION="des_anotacion";
	public static final String CAN_REGISTROS="can_registros";
	public static final String NUM_OPERACION="num_operacion";
	public static final String FEC_TRANSACCION="fec_transaccion";	
	public static final String NOM_ARCH_RVIE="nom_arch_rvie";
	/**
	 * The constant is named NOM_ARCH_INCONSIS, but its value is no_arch_inconsis. That value is
	 * the spelling the field and its accessors use, so code keyed on the value must use that
	 * spelling too.
	 */
	public static final String NOM_ARCH_INCONSIS="no_arch_inconsis";
	public static final String NOM_ARCH_EXPORTADO="nom_arch_exportado";
	public static final String NOM_ARCH_CASILLAS="nom_arch_casillas";
	public static final String NOM_ARCH_CONSTA="nom_arch_consta";
	public static final String NOM_ARCH_CONSTAPDF="nom_arch_constapdf";	
	public static final String COD_USUREGIS="cod_usuregis";
	public static final String COD_USUMODIF="cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
	
	private String num_ruc;
	/**
	 * Integer is used rather than int, so an unset period stays null instead of turning into 0.
	 * Unboxing it into an int while it is null throws NullPointerException.
	 */
	private Integer per_peri_tributa;
	private String cod_anotacion;
	private String des_anotacion;
	private Integer can_registros;
	private Integer num_operacion;
	/**
	 * java.util.Date is mutable, and the accessors pass the same instance in and out. Changing a
	 * Date after setting it, or after reading it, also changes this entity.
	 */
	private Date fec_transaccion;
	private String nom_arch_rvie;
	private String no_arch_inconsis;
	private String nom_arch_exportado;
	private String nom_arch_casillas;
	private String nom_arch_consta;
	private String nom_arch_constapdf;
	private String cod_usuregis;
	private String cod_usumodif;
	private Date fec_regis;
	private Date fec_modif;
	
	
	//CONSTRUCTORES
	public RegistroRvieOperacion() {
		super(NOMBRE_TABLA);
	}
	
	/**
	 * This constructor fills nine of the seventeen fields. can_registros, fec_transaccion,
	 * no_arch_inconsis, nom_arch_exportado, nom_arch_casillas, nom_arch_consta, cod_usumodif and
	 * fec_modif stay null until they are set. Several String parameters sit next to each other, so
	 * swapping two of them still compiles and stores values in the wrong fields.
	 */
	public RegistroRvieOperacion(String num_ruc,Integer per_peri_tributa,
			String cod_anotacion, String des_anotacion,Integer num_operacion,
			String nom_arch_rvie,String nom_arch_constapdf,String cod_usuregis, Date fec_regis) {
		super(NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_anotacion = cod_anotacion;
		this.des_anotacion = des_anotacion;
		this.num_operacion = num_operacion;
		this.nom_arch_rvie = nom_arch_rvie;
		this.nom_arch_constapdf = nom_arch_constapdf;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}
	
	public String getNum_ruc() {
		return num_ruc;
	}

	/**
	 * The setters store the argument as given, with no null, length or format check. The same
	 * holds for every setter below.
	 */
	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public Integer getPer_peri_tributa() {
		return per_peri_tributa;
	}

	public void setPer_peri_tributa(Integer per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}

	public String getCod_anotacion() {
		return cod_anotacion;
	}

	public void setCod_anotacion(String cod_anotacion) {
		this.cod_anotacion = cod_anotacion;
	}

	public String getDes_anotacion() {
		return des_anotacion;
	}

	public void setDes_anotacion(String des_anotacion) {
		this.des_anotacion = des_anotacion;
	}

	public Integer getCan_registros() {
		return can_registros;
	}

	public void setCan_registros(Integer can_registros) {
		this.can_registros = can_registros;
	}

	public Integer getNum_operacion() {
		return num_operacion;
	}

	public void setNum_operacion(Integer num_operacion) {
		this.num_operacion = num_operacion;
	}

	public Date getFec_transaccion() {
		return fec_transaccion;
	}

	public void setFec_transaccion(Date fec_transaccion) {
		this.fec_transaccion = fec_transaccion;
	}

	public String getNom_arch_rvie() {
		return nom_arch_rvie;
	}

	public void setNom_arch_rvie(String nom_arch_rvie) {
		this.nom_arch_rvie = nom_arch_rvie;
	}

	/**
	 * This accessor pair follows the field spelling no_arch_inconsis, not the constant name
	 * NOM_ARCH_INCONSIS.
	 */
	public String getNo_arch_inconsis() {
		return no_arch_inconsis;
	}

	public void setNo_arch_inconsis(String no_arch_inconsis) {
		this.no_arch_inconsis = no_arch_inconsis;
	}

	public String getNom_arch_exportado() {
		return nom_arch_exportado;
	}

	public void setNom_arch_exportado(String nom_arch_exportado) {
		this.nom_arch_exportado = nom_arch_exportado;
	}

	public String getNom_arch_casillas() {
		return nom_arch_casillas;
	}

	public void setNom_arch_casillas(String nom_arch_casillas) {
		this.nom_arch_casillas = nom_arch_casillas;
	}

	public String getNom_arch_consta() {
		return nom_arch_consta;
	}

	public void setNom_arch_consta(String nom_arch_consta) {
		this.nom_arch_consta = nom_arch_consta;
	}

	public String getNom_arch_constapdf() {
		return nom_arch_constapdf;
	}

	public void setNom_arch_constapdf(String nom_arch_constapdf) {
		this.nom_arch_constapdf = nom_arch_constapdf;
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
