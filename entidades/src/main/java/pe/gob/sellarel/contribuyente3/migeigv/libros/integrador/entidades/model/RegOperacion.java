/*
 * Carries the values of one RegOperacion record as a mutable, serializable bean built on Entidad.
 * Both constructors hand NOMBRE_TABLA to the Entidad constructor before anything else. The
 * no-argument one leaves every field null for setters to fill, and the full one copies all
 * twenty-two arguments in field declaration order. The String constants spell the field names, and
 * the getter and setter pairs read and write the fields without checks or conversion.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

/**
 * Entidad de la presentacion
 */
public class RegOperacion extends Entidad implements Serializable {
	/**
	 * Passed to Entidad by both constructors, the same pattern ProcMasivo follows with its own
	 * value.
	 */
	public static final String NOMBRE_TABLA = "REGOPERACION";
	
	/**
	 * There is one constant per field, twenty-two in all, each holding the field's own lower-case
	 * name, for example CNT_REGISTROS is "cnt_registros". A new field needs a matching constant to
	 * keep that one-to-one match.
	 */
	public static final String NUM_RUC = "num_ruc";
	public static final String PER_PERI_TRIBUTA = "per_peri_tributa";
	public static final String COD_TIPO_REGIST = "cod_tipo_regist";
	public static final String COD_LIBRO = "cod_libro";
	public static final String NUM_AJUSTE_POSTERIOR = "num_ajuste_posterior";
	public static final String COD_ANOTACION = "cod_anotacion";
	public static final String CNT_REGISTROS = "cnt_registros";
	public static final String NUM_OPERACION = "num_operacion";
	public static final String FEC_TRANSACCION = "fec_transaccion";
	public static final String NOM_ARCH_RVIE = "nom_arch_rvie";
	public static final String NOM_ARCH_INCONSIS = "nom_arch_inconsis";
	public static final String NOM_ARCH_EXPORTADO = "nom_arch_exportado";
	public static final String NOM_ARCH_CASILLAS = "nom_arch_casillas";
	public static final String NOM_ARCH_CONSTAXML = "nom_arch_constaxml";
	public static final String NOM_ARCH_CONSTAPDF = "nom_arch_constapdf";
	public static final String DES_HASH_ARCH_RVIE = "des_hash_arch_rvie";
	public static final String DES_HASH_ARCH_INCO = "des_hash_arch_inco";
	public static final String DES_HASH_ARCH_EXPO = "des_hash_arch_expo";
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
	
	/**
	 * Fixed serialization version id; changing it makes streams written under the old value fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 8259225547030536901L;
	
	private String num_ruc;	
	private Integer per_peri_tributa;
	private Integer cod_tipo_regist;
	private String cod_libro;
	private String num_ajuste_posterior;
	private String cod_anotacion;
	/**
	 * Holds whatever count the caller supplies, including null or a negative number. Nothing here
	 * ties it to any list of records, and no value is computed from other fields.
	 */
	private Integer cnt_registros;	
	private String num_operacion;
	private String fec_transaccion;
	private String nom_arch_rvie;
	private String nom_arch_inconsis;
	private String nom_arch_exportado;
	private String nom_arch_casillas;
	private String nom_arch_constaxml;
	private String nom_arch_constapdf;
	/**
	 * The three des_hash_arch_* fields are stored strings only. No hash is computed or checked in
	 * this class, so keeping each one in step with its nom_arch_* file name is left to the code
	 * that sets them.
	 */
	private String des_hash_arch_rvie;
	private String des_hash_arch_inco;
	private String des_hash_arch_expo;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;
	
	/**
	 * Only NOMBRE_TABLA is passed on; all twenty-two fields start null.
	 */
	public RegOperacion() {
		super(NOMBRE_TABLA);
	}
	
	/**
	 * Parameters follow field declaration order. per_peri_tributa, cod_tipo_regist and
	 * cnt_registros are the only Integers, and the other nineteen are Strings, many of them
	 * adjacent, such as the six nom_arch_* names and the three hashes. A swapped argument
	 * therefore compiles and goes unnoticed.
	 */
	public RegOperacion(String num_ruc, Integer per_peri_tributa, Integer cod_tipo_regist, 
			String cod_libro, String num_ajuste_posterior, String cod_anotacion, 
			Integer cnt_registros, String num_operacion, String fec_transaccion, 
			String nom_arch_rvie, String nom_arch_inconsis, String nom_arch_exportado, 
			String nom_arch_casillas, String nom_arch_constaxml, String nom_arch_constapdf, 
			String des_hash_arch_rvie, String des_hash_arch_inco, String des_hash_arch_expo, 
			String cod_usuregis, String cod_usumodif, String fec_regis, String fec_modif) {
		super(NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_tipo_regist = cod_tipo_regist;
		this.cod_libro = cod_libro;
		this.num_ajuste_posterior = num_ajuste_posterior;
		this.cod_anotacion = cod_anotacion;
		this.cnt_registros = cnt_registros;
		this.num_operacion = num_operacion;
		this.fec_transaccion = fec_transaccion;
		this.nom_arch_rvie = nom_arch_rvie;
		this.nom_arch_inconsis = nom_arch_inconsis;
		this.nom_arch_exportado = nom_arch_exportado;
		this.nom_arch_casillas = nom_arch_casillas;
		this.nom_arch_constaxml = nom_arch_constaxml;
		this.nom_arch_constapdf = nom_arch_constapdf;
		this.des_hash_arch_rvie = des_hash_arch_rvie;
		this.des_hash_arch_inco = des_hash_arch_inco;
		this.des_hash_arch_expo = des_hash_arch_expo;
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}
	
	public String getNum_ruc() {
		return num_ruc;
	}
	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}
	/**
	 * per_peri_tributa is kept boxed. It is null after the no-argument constructor, and unboxing
	 * it then throws NullPointerException.
	 */
	public Integer getPer_peri_tributa() {
		return per_peri_tributa;
	}
	public void setPer_peri_tributa(Integer per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}
	public Integer getCod_tipo_regist() {
		return cod_tipo_regist;
	}
	public void setCod_tipo_regist(Integer cod_tipo_regist) {
		this.cod_tipo_regist = cod_tipo_regist;
	}
	public String getCod_libro() {
		return cod_libro;
	}
	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}
	public String getNum_ajuste_posterior() {
		return num_ajuste_posterior;
	}
	public void setNum_ajuste_posterior(String num_ajuste_posterior) {
		this.num_ajuste_posterior = num_ajuste_posterior;
	}
	public String getCod_anotacion() {
		return cod_anotacion;
	}
	public void setCod_anotacion(String cod_anotacion) {
		this.cod_anotacion = cod_anotacion;
	}
	public Integer getCnt_registros() {
		return cnt_registros;
	}
	public void setCnt_registros(Integer cnt_registros) {
		this.cnt_registros = cnt_registros;
	}
	public String getNum_operacion() {
		return num_operacion;
	}
	public void setNum_operacion(String num_operacion) {
		this.num_operacion = num_operacion;
	}
	public String getFec_transaccion() {
		return fec_transaccion;
	}
	public void setFec_transaccion(String fec_transaccion) {
		this.fec_transaccion = fec_transaccion;
	}
	public String getNom_arch_rvie() {
		return nom_arch_rvie;
	}
	public void setNom_arch_rvie(String nom_arch_rvie) {
		this.nom_arch_rvie = nom_arch_rvie;
	}
	public String getNom_arch_inconsis() {
		return nom_arch_inconsis;
	}
	public void setNom_arch_inconsis(String nom_arch_inconsis) {
		this.nom_arch_inconsis = nom_arch_inconsis;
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
	public String getNom_arch_constaxml() {
		return nom_arch_constaxml;
	}
	public void setNom_arch_constaxml(String nom_arch_constaxml) {
		this.nom_arch_constaxml = nom_arch_constaxml;
	}
	public String getNom_arch_constapdf() {
		return nom_arch_constapdf;
	}
	public void setNom_arch_constapdf(String nom_arch_constapdf) {
		this.nom_arch_constapdf = nom_arch_constapdf;
	}
	public String getDes_hash_arch_rvie() {
		return des_hash_arch_rvie;
	}
	public void setDes_hash_arch_rvie(String des_hash_arch_rvie) {
		this.des_hash_arch_rvie = des_hash_arch_rvie;
	}
	public String getDes_hash_arch_inco() {
		return des_hash_arch_inco;
	}
	public void setDes_hash_arch_inco(String des_hash_arch_inco) {
		this.des_hash_arch_inco = des_hash_arch_inco;
	}
	public String getDes_hash_arch_expo() {
		return des_hash_arch_expo;
	}
	public void setDes_hash_arch_expo(String des_hash_arch_expo) {
		this.des_hash_arch_expo = des_hash_arch_expo;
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
	/**
	 * Sets only cod_usumodif; fec_modif is a separate plain string with no enforced format and
	 * must be set by its own call.
	 */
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
