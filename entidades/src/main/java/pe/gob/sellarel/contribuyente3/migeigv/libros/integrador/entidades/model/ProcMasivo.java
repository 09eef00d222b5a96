/*
 * Carries the values of one ProcMasivo record as a mutable, serializable bean built on Entidad.
 * Each constructor first hands NOMBRE_TABLA to the Entidad constructor and then copies its
 * arguments into fields. Anything a constructor leaves out stays null until a setter fills it. The
 * public String constants spell field names, so other code can refer to a field by a string. The
 * getter and setter pairs read and write the fields with no checks or conversion.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

/**
 * Entidad del Procesamiento masivo
 */
public class ProcMasivo extends Entidad implements Serializable {
	/**
	 * Every constructor below passes this value to Entidad, so all ProcMasivo instances share it;
	 * changing it changes what each instance hands to its superclass.
	 */
	public static final String NOMBRE_TABLA = "PROCMASIVO";
	
	/**
	 * Each constant holds the lower-case spelling of the field with the same name, for example
	 * NUM_TICKET is "num_ticket", and renaming a field without its constant breaks that match. The
	 * fields cod_esta_sub_proc, ind_tipo_delta, cod_error and des_error have no such constant, so
	 * they cannot be named through one.
	 */
	public static final String NUM_TICKET = "num_ticket";
	public static final String NUM_RUC = "num_ruc";
	public static final String PER_PERI_TRIBUTA = "per_peri_tributa";
	public static final String NOM_RAZON_SOCIAL = "nom_razon_social";
	public static final String NOM_ARCH_IMPOR = "nom_arch_impor";
	public static final String FEC_CARG_IMPOR = "fec_carg_impor";
	public static final String DES_CARG_MASIVA = "des_carg_masiva";
	public static final String NOM_ARCH_REPORTE = "nom_arch_reporte";
	public static final String COD_ESTA_ARCH_REPO = "cod_esta_arch_repo";
	public static final String TIPO_CONSTANCIA = "tipo_constancia";
	public static final String DES_CONSTANCIA = "des_constancia";
	public static final String DES_ESTA_ENVIO = "des_esta_envio";
	public static final String COD_ESTA_ENVI_SERV = "cod_esta_envi_serv";
	public static final String DES_ESTA_ENVI_SERV = "des_esta_envi_serv";
	public static final String COD_ORIGEN_ENVIO = "cod_origen_envio";
	public static final String DES_ORIGEN_ENVIO = "des_origen_envio";
	public static final String FEC_INICIO_PROCESO = "fec_inicio_proceso";
	public static final String FEC_FIN_PROCESO = "fec_fin_proceso";
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
	public static final String COD_PROCESO = "cod_proceso";
	public static final String COD_TIPO_CDP = "cod_tipo_cdp";
	public static final String COD_ESTA_PROCESO = "cod_esta_proceso";

	
	/**
	 * Fixed Java serialization version id. Changing it makes instances serialized under the old
	 * value fail to deserialize with InvalidClassException. Adding or removing fields while
	 * keeping it lets old streams still load, with absent fields left at their defaults.
	 */
	private static final long serialVersionUID = -4024575055949076212L;
	
	/**
	 * No field is checked or defaulted. Dates such as fec_regis and fec_inicio_proceso are
	 * free-form strings, and the Integer codes are boxed, so any of them may be null and must be
	 * checked before unboxing.
	 */
	private String num_ticket;	
	private String num_ruc;	
	private Integer per_peri_tributa;
	private String nom_razon_social;
	private String nom_arch_impor;
	private String fec_carg_impor;
	private String des_carg_masiva;
	private String nom_arch_reporte;
	private Integer cod_esta_arch_repo;
	private Integer tipo_constancia;
	private String des_constancia;
	private String des_esta_envio;
	private Integer cod_esta_envi_serv;
	private String des_esta_envi_serv;
	private Integer cod_origen_envio;
	private Integer des_origen_envio;
	private String fec_inicio_proceso;
	private String fec_fin_proceso;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;
	private Integer cod_proceso;
	private String cod_tipo_cdp;
	private String cod_esta_proceso;
	/**
	 * No constructor assigns cod_esta_sub_proc; it is written only through setCod_esta_sub_proc.
	 */
	private String cod_esta_sub_proc;
	private String ind_tipo_delta;
	private String cod_error;
	private String des_error;
	
	/**
	 * Creadores.
	 */
	public ProcMasivo() {
		// Leaves every field null and passes only NOMBRE_TABLA to Entidad, so the instance has to
		// be filled through setters.
		super(NOMBRE_TABLA);
	}
	
	/**
	 * Fills twelve fields, including cod_esta_arch_repo, which no other constructor sets;
	 * cod_proceso, cod_tipo_cdp, cod_esta_proceso, cod_usumodif and fec_modif stay null.
	 * cod_esta_arch_repo, tipo_constancia and cod_origen_envio are adjacent Integer parameters, so
	 * swapping two of them still compiles and stores the values in the wrong fields.
	 */
	public ProcMasivo(String num_ticket, String num_ruc, Integer per_peri_tributa,
			String nom_arch_impor, String fec_carg_impor, 
			Integer cod_esta_arch_repo, Integer tipo_constancia, Integer cod_origen_envio, 
			String fec_inicio_proceso, String fec_fin_proceso, String cod_usuregis, 
			String fec_regis) {
		super(NOMBRE_TABLA);
		this.num_ticket = num_ticket;
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.nom_arch_impor = nom_arch_impor;
		this.fec_carg_impor = fec_carg_impor;
		this.cod_esta_arch_repo = cod_esta_arch_repo;
		this.tipo_constancia = tipo_constancia;
		this.cod_origen_envio = cod_origen_envio; 
		this.fec_inicio_proceso = fec_inicio_proceso;
		this.fec_fin_proceso = fec_fin_proceso;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}
	
	/**
	 * Sets sixteen fields but not cod_esta_arch_repo. The last four String parameters run
	 * cod_usuregis, fec_regis, cod_usumodif, fec_modif, so the registration pair comes before the
	 * modification pair, and mixing them up compiles unnoticed.
	 */
	public ProcMasivo(String num_ticket, String num_ruc,
			Integer per_peri_tributa, String nom_arch_impor,
			String fec_carg_impor, Integer cod_proceso, String cod_tipo_cdp,
			Integer tipo_constancia, String cod_esta_proceso,
			Integer cod_origen_envio, String fec_inicio_proceso,
			String fec_fin_proceso, String cod_usuregis, String fec_regis,
			String cod_usumodif, String fec_modif) {
		super(NOMBRE_TABLA);
		this.num_ticket = num_ticket;
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.nom_arch_impor = nom_arch_impor;
		this.fec_carg_impor = fec_carg_impor;
		this.cod_proceso = cod_proceso;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.tipo_constancia = tipo_constancia;
		this.cod_esta_proceso = cod_esta_proceso;
		this.cod_origen_envio = cod_origen_envio;
		this.fec_inicio_proceso = fec_inicio_proceso;
		this.fec_fin_proceso = fec_fin_proceso;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
		this.cod_usumodif = cod_usumodif;
		this.fec_modif = fec_modif;
	}
	
	/**
	 * Same parameter order and assignments as the sixteen-argument constructor, with
	 * ind_tipo_delta appended as the seventeenth argument. Each overload copies its own arguments,
	 * so a field added to one is not picked up by the others.
	 */
	public ProcMasivo(String num_ticket, String num_ruc,
			Integer per_peri_tributa, String nom_arch_impor,
			String fec_carg_impor, Integer cod_proceso, String cod_tipo_cdp,
			Integer tipo_constancia, String cod_esta_proceso,
			Integer cod_origen_envio, String fec_inicio_proceso,
			String fec_fin_proceso, String cod_usuregis, String fec_regis,
			String cod_usumodif, String fec_modif, String ind_tipo_delta) {
		super(NOMBRE_TABLA);
		this.num_ticket = num_ticket;
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.nom_arch_impor = nom_arch_impor;
		this.fec_carg_impor = fec_carg_impor;
		this.cod_proceso = cod_proceso;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.tipo_constancia = tipo_constancia;
		this.cod_esta_proceso = cod_esta_proceso;
		this.cod_origen_envio = cod_origen_envio;
		this.fec_inicio_proceso = fec_inicio_proceso;
		this.fec_fin_proceso = fec_fin_proceso;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
		this.cod_usumodif = cod_usumodif;
		this.fec_modif = fec_modif;
		this.ind_tipo_delta = ind_tipo_delta;
	}
	
	/**
	 * Extends the seventeen-argument form with cod_error and des_error at the end, making this the
	 * constructor that sets the most fields. Even so, nom_razon_social, des_carg_masiva,
	 * nom_arch_reporte, des_constancia, des_esta_envio, cod_esta_envi_serv, des_esta_envi_serv,
	 * des_origen_envio and cod_esta_sub_proc are set by no constructor, only by their setters.
	 */
	public ProcMasivo(String num_ticket, String num_ruc,
			Integer per_peri_tributa, String nom_arch_impor,
			String fec_carg_impor, Integer cod_proceso, String cod_tipo_cdp,
			Integer tipo_constancia, String cod_esta_proceso,
			Integer cod_origen_envio, String fec_inicio_proceso,
			String fec_fin_proceso, String cod_usuregis, String fec_regis,
			String cod_usumodif, String fec_modif, String ind_tipo_delta,
			String cod_error, String des_error) {
		super(NOMBRE_TABLA);
		this.num_ticket = num_ticket;
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.nom_arch_impor = nom_arch_impor;
		this.fec_carg_impor = fec_carg_impor;
		this.cod_proceso = cod_proceso;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.tipo_constancia = tipo_constancia;
		this.cod_esta_proceso = cod_esta_proceso;
		this.cod_origen_envio = cod_origen_envio;
		this.fec_inicio_proceso = fec_inicio_proceso;
		this.fec_fin_proceso = fec_fin_proceso;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
		this.cod_usumodif = cod_usumodif;
		this.fec_modif = fec_modif;
		this.ind_tipo_delta = ind_tipo_delta;
		this.cod_error = cod_error;
		this.des_error = des_error;
	}
	
	
	public String getCod_esta_sub_proc() {
		return cod_esta_sub_proc;
	}

	public void setCod_esta_sub_proc(String cod_esta_sub_proc) {
		this.cod_esta_sub_proc = cod_esta_sub_proc;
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
	public String getInd_tipo_delta() {
		return ind_tipo_delta;
	}
	public void setInd_tipo_delta(String ind_tipo_delta) {
		this.ind_tipo_delta = ind_tipo_delta;
	}
	/**
	 * Returns the boxed value as stored. It is null after the no-argument constructor, so unboxing
	 * it to int then throws NullPointerException.
	 */
	public Integer getPer_peri_tributa() {
		return per_peri_tributa;
	}
	public void setPer_peri_tributa(Integer per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;	
	}
	public String getNom_razon_social() {
		return nom_razon_social;
	}
	public void setNom_razon_social(String nom_razon_social) {
		this.nom_razon_social = nom_razon_social;
	}
	public String getNom_arch_impor() {
		return nom_arch_impor;
	}
	public void setNom_arch_impor(String nom_arch_impor) {
		this.nom_arch_impor = nom_arch_impor;
	}
	public String getFec_carg_impor() {
		return fec_carg_impor;
	}
	public void setFec_carg_impor(String fec_carg_impor) {
		this.fec_carg_impor = fec_carg_impor;
	}
	public String getDes_carg_masiva() {
		return des_carg_masiva;
	}
	public void setDes_carg_masiva(String des_carg_masiva) {
		this.des_carg_masiva = des_carg_masiva;
	}
	public String getNom_arch_reporte() {
		return nom_arch_reporte;
	}
	public void setNom_arch_reporte(String nom_arch_reporte) {
		this.nom_arch_reporte = nom_arch_reporte;
	}
	public Integer getCod_esta_arch_repo() {
		return cod_esta_arch_repo;
	}
	public void setCod_esta_arch_repo(Integer cod_esta_arch_repo) {
		this.cod_esta_arch_repo = cod_esta_arch_repo;	
	}
	public Integer getTipo_constancia() {
		return tipo_constancia;
	}
	public void setTipo_constancia(Integer tipo_constancia) {
		this.tipo_constancia = tipo_constancia;	
	}
	public String getDes_constancia() {
		return des_constancia;
	}
	public void setDes_constancia(String des_constancia) {
		this.des_constancia = des_constancia;
	}
	public String getDes_esta_envio() {
		return des_esta_envio;
	}
	public void setDes_esta_envio(String des_esta_envio) {
		this.des_esta_envio = des_esta_envio;
	}
	public Integer getCod_esta_envi_serv() {
		return cod_esta_envi_serv;
	}
	public void setCod_esta_envi_serv(Integer cod_esta_envi_serv) {
		this.cod_esta_envi_serv = cod_esta_envi_serv;
	}
	public String getDes_esta_envi_serv() {
		return des_esta_envi_serv;
	}
	public void setDes_esta_envi_serv(String des_esta_envi_serv) {
		this.des_esta_envi_serv = des_esta_envi_serv;
	}
	public Integer getCod_origen_envio() {
		return cod_origen_envio;
	}
	public void setCod_origen_envio(Integer cod_origen_envio) {
		this.cod_origen_envio = cod_origen_envio;
	}
	public Integer getDes_origen_envio() {
		return des_origen_envio;
	}
	public void setDes_origen_envio(Integer des_origen_envio) {
		this.des_origen_envio = des_origen_envio;
	}
	public String getFec_inicio_proceso() {
		return fec_inicio_proceso;
	}
	public void setFec_inicio_proceso(String fec_inicio_proceso) {
		this.fec_inicio_proceso = fec_inicio_proceso;
	}
	public String getFec_fin_proceso() {
		return fec_fin_proceso;
	}
	public void setFec_fin_proceso(String fec_fin_proceso) {
		this.fec_fin_proceso = fec_fin_proceso;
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
	 * Changes only cod_usumodif; fec_modif is not touched here, so the two are updated by separate
	 * calls.
	 */
	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}

	public Integer getCod_proceso() {
		return cod_proceso;
	}

	public String getCod_tipo_cdp() {
		return cod_tipo_cdp;
	}

	public String getCod_esta_proceso() {
		return cod_esta_proceso;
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
	 * The setters for cod_proceso, cod_tipo_cdp and cod_esta_proceso sit apart from their getters.
	 * cod_proceso is an Integer while cod_esta_proceso is a String, so the two codes cannot be
	 * passed for one another.
	 */
	public void setCod_proceso(Integer cod_proceso) {
		this.cod_proceso = cod_proceso;
	}

	public void setCod_tipo_cdp(String cod_tipo_cdp) {
		this.cod_tipo_cdp = cod_tipo_cdp;
	}

	public void setCod_esta_proceso(String cod_esta_proceso) {
		this.cod_esta_proceso = cod_esta_proceso;
	}
	
	/**
	 * cod_error and des_error are filled only by the nineteen-argument constructor or by these
	 * setters. Each setter stores its value alone, so setting one neither clears nor changes the
	 * other.
	 */
	public String getCod_error() {
		return cod_error;
	}

	public void setCod_error(String cod_error) {
		this.cod_error = cod_error;
	}

	public String getDes_error() {
		return des_error;
	}

	public void setDes_error(String des_error) {
		this.des_error = des_error;
	}

}
