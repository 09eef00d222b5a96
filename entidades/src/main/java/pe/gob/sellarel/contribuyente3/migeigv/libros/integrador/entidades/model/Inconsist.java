/*
 * Holds one row of the INCONSIST table as a mutable bean, where each private field has a public
 * column-name constant spelled the same and every constructor passes the table name to Entidad.
 * Four constructors fill different subsets of fields. Each one parses money amounts from Strings
 * into BigDecimal values rescaled to Constantes.DOS_DECIMALES, and any field a constructor does
 * not take stays null until its setter is called. Getters and setters read and write the fields
 * directly, and toStringPalote joins a fixed subset of them with pipes.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

/**
 * <p>
 * Esta Clase contiene los campos de una tabla
 * </p>
 *
 */
public class Inconsist extends Entidad implements Serializable{

	/**
	 * Fixed serialization id; changing it makes instances serialized under the old value fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -2852642610225318434L;

	/**
	 * Table name handed to the Entidad constructor by every constructor below.
	 */
	public static final String NOMBRE_TABLA = "INCONSIST";
	
	/**
	 * Each constant equals the name of the matching field below, so a field and its column string
	 * have to be renamed together to stay matched.
	 */
	public static final String NUM_RUC = "num_ruc";
	public static final String PER_PERI_TRIBUTA = "per_peri_tributa";
	public static final String COD_CAR = "cod_car";
	public static final String COD_INCONSIS = "cod_inconsis";
	public static final String DES_INCONSIS = "des_inconsis";
	public static final String COD_TIPO_CDP = "cod_tipo_cdp";
	public static final String NUM_SERIE_CDP = "num_serie_cdp";
	public static final String NUM_CDP = "num_cdp";
	public static final String NUM_TICKET = "num_ticket";
	public static final String COD_TIPO_CARGA = "cod_tipo_carga";
	public static final String NUM_OPERACION = "num_operacion";
	public static final String NUM_REGISTRO = "num_registro";
	public static final String COD_TIPO_INCONSIS = "cod_tipo_inconsis";
	public static final String MTO_VAL_INCONSIS = "mto_val_inconsis";
	public static final String COD_CLASE = "cod_clase";
	public static final String COD_ESTADO = "cod_estado";
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";	
	public static final String COD_ORIGEN = "cod_origen";
	public static final String IND_TIPO_PERI_INCO = "ind_tipo_peri_inco";
	public static final String NOM_ARCH_IMPOR = "nom_arch_impor";
	public static final String FEC_EMISION = "fec_emision";
	public static final String FEC_VENC_PAG = "fec_venc_pag";
	public static final String COD_TIPO_DOC_IDENT = "cod_tipo_doc_ident";
	public static final String NUM_DOC_IDENTIDAD = "num_doc_identidad";
	public static final String NOM_RAZSOCIAL_CLIEN = "nom_razsocial_clien";
	public static final String MTO_BI_GRAVADA = "mto_bi_gravada";
	public static final String MTO_TOTAL_CP = "mto_total_cp";
	public static final String SEMAFORO = "semaforo";
		
	//Atributos
	private String num_ruc;
	private Integer per_peri_tributa;
	/**
	 * No constructor takes this value, so it is null after any constructor and is filled only
	 * through setInd_tipo_peri_inco.
	 */
	private Integer ind_tipo_peri_inco;
	private String cod_car;
	private String cod_inconsis;
	private String des_inconsis;
	private String cod_tipo_cdp;
	private String num_serie_cdp;
	private String num_cdp;
	private String num_ticket;
	private Integer cod_tipo_carga;
	private Integer num_operacion;
	private Integer num_registro;
	private Integer cod_tipo_inconsis;
	/**
	 * Filled only by the constructor that also takes cod_usumodif and fec_modif, or by its setter.
	 */
	private String cod_origen;
    /**
     * Every constructor builds this from a String with new BigDecimal(String), so a null argument
     * throws NullPointerException and an empty or non-numeric one throws NumberFormatException,
     * and no object is returned.
     */
    private BigDecimal mto_val_inconsis;
	private String cod_clase;
	private Integer cod_estado;
	private String cod_usuregis;
	private String cod_usumodif;
	/**
	 * Dates are kept as plain Strings, with no parsing or format check on the way in.
	 */
	private String fec_regis;
	private String fec_modif;
	/**
	 * This field and the ones through semaforo are set only by the imported-file constructor or by
	 * their own setters.
	 */
	private String nom_arch_impor;
	private String fec_emision;
	private String fec_venc_pag;
	private String cod_tipo_doc_ident;
	private String num_doc_identidad;
	private String nom_razsocial_clien;
	private BigDecimal mto_bi_gravada;
	private BigDecimal mto_total_cp;
	private String semaforo;
	
	/**
	 * Leaves every field null; callers then fill what they need through the setters.
	 */
	public Inconsist() {
		super(Inconsist.NOMBRE_TABLA);
	}
	//Constructor basico
	public Inconsist(String num_ruc,
			Integer per_peri_tributa,
			String cod_car,
			String cod_inconsis,
			String cod_tipo_cdp,
			String num_serie_cdp,
			String num_cdp,
			String num_ticket,
			Integer cod_tipo_carga,
			Integer num_operacion,
			Integer num_registro,
			Integer cod_tipo_inconsis, 
			String mto_val_inconsis, 
			String cod_clase,
			Integer cod_estado,
			String cod_usuregis,
			String fec_regis) {
		super(Inconsist.NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_car = cod_car;
		this.cod_inconsis = cod_inconsis;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_ticket = num_ticket;
		this.cod_tipo_carga = cod_tipo_carga;
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		this.cod_tipo_inconsis = cod_tipo_inconsis;
		// Rounds HALF_EVEN to the scale in Constantes.DOS_DECIMALES. If that scale is 2, "10.125"
		// becomes 10.12 and "10.135" becomes 10.14, because a tie goes to the even last digit.
		this.mto_val_inconsis = new BigDecimal(mto_val_inconsis).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN);
		this.cod_clase = cod_clase;
		this.cod_estado = cod_estado;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}
	
	//Constructor que incluye descripcion
	public Inconsist(String num_ruc,
			Integer per_peri_tributa,
			String cod_car,
			String cod_inconsis,
			String des_inconsis,
			String cod_tipo_cdp,
			String num_serie_cdp,
			String num_cdp,
			String num_ticket,
			Integer cod_tipo_carga,
			Integer num_operacion,
			Integer num_registro,
			Integer cod_tipo_inconsis, 
			String mto_val_inconsis, 
			String cod_clase,
			Integer cod_estado,
			String cod_usuregis,
			String fec_regis) {
		super(Inconsist.NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_car = cod_car;
		this.cod_inconsis = cod_inconsis;
		// Apart from storing des_inconsis, this matches the basic constructor, and it takes 18
		// arguments against that one's 17.
		this.des_inconsis = des_inconsis;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_ticket = num_ticket;
		this.cod_tipo_carga = cod_tipo_carga;
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		this.cod_tipo_inconsis = cod_tipo_inconsis;
		// HALF_EVEN again, so this constructor and the basic one give the same amount for the same
		// input string.
		this.mto_val_inconsis = new BigDecimal(mto_val_inconsis).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN);
		this.cod_clase = cod_clase;
		this.cod_estado = cod_estado;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}
	
	// Constructor que incluye cod_origen, cod_usumodif, fec_modif
	public Inconsist(String num_ruc,
			Integer per_peri_tributa,
			String cod_car,
			String cod_inconsis,
			String cod_tipo_cdp,
			String num_serie_cdp,
			String num_cdp,
			String num_ticket,
			Integer cod_tipo_carga,
			Integer num_operacion,
			Integer num_registro,
			Integer cod_tipo_inconsis, 
			String mto_val_inconsis, 
			String cod_clase,
			Integer cod_estado,
			String cod_origen,
			String cod_usuregis,
			String cod_usumodif,
			String fec_regis,
			String fec_modif) {
		// Only constructor that fills cod_origen, cod_usumodif and fec_modif. des_inconsis,
		// ind_tipo_peri_inco and the imported-file fields stay null.
		super(Inconsist.NOMBRE_TABLA);
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_car = cod_car;
		this.cod_inconsis = cod_inconsis;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_ticket = num_ticket;
		this.cod_tipo_carga = cod_tipo_carga;
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		this.cod_tipo_inconsis = cod_tipo_inconsis;
		// Rounds HALF_UP, unlike the two constructors above. At scale 2, "10.125" gives 10.13 here
		// but 10.12 there, so the same input can produce amounts 0.01 apart depending on which
		// constructor built the row.
		this.mto_val_inconsis = new BigDecimal(mto_val_inconsis).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.cod_clase = cod_clase;
		this.cod_estado = cod_estado;
		this.cod_origen = cod_origen;
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}
	
	//Constructor con los datos del archivo importado
	public Inconsist(String nom_arch_impor,
			Integer num_operacion, 
			Integer num_registro,
			String fec_emision,
			String fec_venc_pag,
			String cod_tipo_cdp,
			String num_serie_cdp,
			String num_cdp,
			String cod_tipo_doc_ident,
			String num_doc_identidad,
			String nom_razsocial_clien,
			String mto_bi_gravada,
			String mto_total_cp, 
			String cod_inconsis,
			String des_inconsis,
			String mto_val_inconsis,
			String semaforo) {
		// Builds the row from an imported file's data. num_ruc, per_peri_tributa, cod_car,
		// num_ticket, cod_tipo_carga, cod_tipo_inconsis, cod_clase, cod_estado, cod_origen,
		// ind_tipo_peri_inco and the audit fields are left null.
		super(Inconsist.NOMBRE_TABLA);
		this.cod_inconsis = cod_inconsis;
		this.des_inconsis = des_inconsis;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		// All three amounts here use HALF_UP, and each must be a parseable numeric string. For
		// example, "-12.5" becomes -12.50 at scale 2, while a null or "" in any of the three
		// throws and aborts construction.
		this.mto_val_inconsis = new BigDecimal(mto_val_inconsis).setScale(Constantes.DOS_DECIMALES,RoundingMode.HALF_UP);
		this.nom_arch_impor = nom_arch_impor;
		this.fec_emision = fec_emision;
		this.fec_venc_pag = fec_venc_pag;
		this.cod_tipo_doc_ident = cod_tipo_doc_ident;
		this.num_doc_identidad = num_doc_identidad;
		this.nom_razsocial_clien = nom_razsocial_clien;
		// mto_bi_gravada and mto_total_cp are assigned only here; the other constructors leave
		// both null.
		this.mto_bi_gravada = new BigDecimal(mto_bi_gravada).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mto_total_cp = new BigDecimal(mto_total_cp).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.semaforo = semaforo;
	}
	
	public String getNom_arch_impor() {
		return nom_arch_impor;
	}
	public void setNom_arch_impor(String nom_arch_impor) {
		this.nom_arch_impor = nom_arch_impor;
	}
	public String getFec_emision() {
		return fec_emision;
	}
	public void setFec_emision(String fec_emision) {
		this.fec_emision = fec_emision;
	}
	public String getFec_venc_pag() {
		return fec_venc_pag;
	}
	public void setFec_venc_pag(String fec_venc_pag) {
		this.fec_venc_pag = fec_venc_pag;
	}
	public String getCod_tipo_doc_ident() {
		return cod_tipo_doc_ident;
	}
	public void setCod_tipo_doc_ident(String cod_tipo_doc_ident) {
		this.cod_tipo_doc_ident = cod_tipo_doc_ident;
	}
	public String getNum_doc_identidad() {
		return num_doc_identidad;
	}
	public void setNum_doc_identidad(String num_doc_identidad) {
		this.num_doc_identidad = num_doc_identidad;
	}
	public String getNom_razsocial_clien() {
		return nom_razsocial_clien;
	}
	public void setNom_razsocial_clien(String nom_razsocial_clien) {
		this.nom_razsocial_clien = nom_razsocial_clien;
	}
	public BigDecimal getMto_bi_gravada() {
		return mto_bi_gravada;
	}
	/**
	 * Stores the given BigDecimal without rescaling, so a value set here may carry a scale
	 * different from the one the constructors apply.
	 */
	public void setMto_bi_gravada(BigDecimal mto_bi_gravada) {
		this.mto_bi_gravada = mto_bi_gravada;
	}
	public BigDecimal getMto_total_cp() {
		return mto_total_cp;
	}
	public void setMto_total_cp(BigDecimal mto_total_cp) {
		this.mto_total_cp = mto_total_cp;
	}
	public String getSemaforo() {
		return semaforo;
	}
	public void setSemaforo(String semaforo) {
		this.semaforo = semaforo;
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
	public Integer getInd_tipo_peri_inco() {
		return ind_tipo_peri_inco;
	}
	public void setInd_tipo_peri_inco(Integer ind_tipo_peri_inco) {
		this.ind_tipo_peri_inco = ind_tipo_peri_inco;
	}
	public String getCod_tipo_cdp() {
		return cod_tipo_cdp;
	}
	public void setCod_tipo_cdp(String cod_tipo_cdp) {
		this.cod_tipo_cdp = cod_tipo_cdp;
	}
	public String getNum_serie_cdp() {
		return num_serie_cdp;
	}
	public void setNum_serie_cdp(String num_serie_cdp) {
		this.num_serie_cdp = num_serie_cdp;
	}
	public String getNum_cdp() {
		return num_cdp;
	}
	public void setNum_cdp(String num_cdp) {
		this.num_cdp = num_cdp;
	}
	public String getNum_ticket() {
		return num_ticket;
	}
	public void setNum_ticket(String num_ticket) {
		this.num_ticket = num_ticket;
	}
	public Integer getCod_tipo_carga() {
		return cod_tipo_carga;
	}
	public void setCod_tipo_carga(Integer cod_tipo_carga) {
		this.cod_tipo_carga = cod_tipo_carga;
	}
	public Integer getNum_operacion() {
		return num_operacion;
	}
	public void setNum_operacion(Integer num_operacion) {
		this.num_operacion = num_operacion;
	}
	public Integer getNum_registro() {
		return num_registro;
	}
	public void setNum_registro(Integer num_registro) {
		this.num_registro = num_registro;
	}
	public Integer getCod_tipo_inconsis() {
		return cod_tipo_inconsis;
	}
	public void setCod_tipo_inconsis(Integer cod_tipo_inconsis) {
		this.cod_tipo_inconsis = cod_tipo_inconsis;
	}
	public String getCod_inconsis() {
		return cod_inconsis;
	}
	public void setCod_inconsis(String cod_inconsis) {
		this.cod_inconsis = cod_inconsis;
	}
	public String getDes_inconsis() {
		return des_inconsis;
	}
	public void setDes_inconsis(String des_inconsis) {
		this.des_inconsis = des_inconsis;
	}
	public BigDecimal getMto_val_inconsis() {
		return mto_val_inconsis;
	}
	/**
	 * Unlike the constructors, this setter does not round: a value of 1.5 keeps scale 1 and is
	 * printed that way by toStringPalote.
	 */
	public void setMto_val_inconsis(BigDecimal mto_val_inconsis) {
		this.mto_val_inconsis = mto_val_inconsis;
	}
	public String getCod_clase() {
		return cod_clase;
	}
	public void setCod_clase(String cod_clase) {
		this.cod_clase = cod_clase;
	}
	public Integer getCod_estado() {
		return cod_estado;
	}
	public void setCod_estado(Integer cod_estado) {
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
	 * @return the cod_car
	 */
	public String getCod_car() {
		return cod_car;
	}
	/**
	 * @param cod_car the cod_car to set
	 */
	public void setCod_car(String cod_car) {
		this.cod_car = cod_car;
	}
	public String getCod_origen() {
		return cod_origen;
	}
	public void setCod_origen(String cod_origen) {
		this.cod_origen = cod_origen;
	}
	/**
	 * Joins 21 fields with "|" in a fixed order, giving 20 separators. String concatenation prints
	 * unset fields as "null" and amounts through BigDecimal.toString. des_inconsis,
	 * ind_tipo_peri_inco, semaforo and the imported-file fields other than mto_total_cp are left
	 * out, and mto_total_cp sits between mto_val_inconsis and cod_clase. After the basic
	 * constructor with amount "5" and scale 2, that stretch reads "|5.00|null|" followed by
	 * cod_clase.
	 */
	public String toStringPalote() {
		return num_ruc 
				+ "|" + per_peri_tributa
				+ "|" + cod_car 
				+ "|" + cod_inconsis 
				+ "|" + cod_tipo_cdp 
				+ "|" + num_serie_cdp 
				+ "|" + num_cdp 
				+ "|" + num_ticket
				+ "|" + cod_tipo_carga
				+ "|" + num_operacion
				+ "|" + num_registro
				+ "|" + cod_tipo_inconsis
				+ "|" + mto_val_inconsis
				+ "|" + mto_total_cp
				+ "|" + cod_clase
				+ "|" + cod_estado
				+ "|" + cod_origen
				+ "|" + cod_usuregis
				+ "|" + cod_usumodif
				+ "|" + fec_regis 
				+ "|" + fec_modif;
	}
	
}
