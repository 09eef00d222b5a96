/*
 * A data holder for one row of the table INCONSLIBRO, which pairs a num_ruc, per_peri_tributa and
 * cod_libro with a cod_inconsis, an amount mto_val_inconsis and status and audit fields. It can be
 * built empty and filled through setters, or built in one call with the 22-argument constructor.
 * The larger constructor is the only place that converts a value: it turns the amount text into a
 * BigDecimal and uses zero when that text is missing. Unlike EnvioMasivoResumen, the fec_ fields
 * here are plain Strings, so their format is whatever the caller supplies.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

/**
 * Serializable with a fixed serialVersionUID, so its stream form depends on this exact field set.
 */
public class InconsLibro extends Entidad implements Serializable  {

	/**
	 * The table name given to the Entidad superclass by both constructors.
	 */
	public static final String NOMBRE_TABLA = "INCONSLIBRO";
	private static final long serialVersionUID = -6603751667894164535L;
	
	/**
	 * Column-name constants that share their spelling with the fields below, including
	 * FEC_EMISION, which the full constructor does not set.
	 */
	public static final String NUM_RUC = "num_ruc";
	public static final String PER_PERI_TRIBUTA = "per_peri_tributa";
	public static final String COD_TIPO_REGIST = "cod_tipo_regist";
	public static final String COD_LIBRO = "cod_libro";
	public static final String NUM_AJUSTE_POSTERIOR = "num_ajuste_posterior";
	public static final String COD_CAR = "cod_car";
	public static final String COD_INCONSIS = "cod_inconsis";
	public static final String COD_TIPO_CDP = "cod_tipo_cdp";
	public static final String NUM_SERIE_CDP = "num_serie_cdp";
	public static final String NUM_CDP = "num_cdp";
	public static final String NUM_TICKET = "num_ticket";
	public static final String NUM_OPERACION = "num_operacion";
	public static final String NUM_REGISTRO = "num_registro";
	public static final String COD_TIPO_INCONSIS = "cod_tipo_inconsis";
	public static final String MTO_VAL_INCONSIS = "mto_val_inconsis";
	public static final String COD_CLASE = "cod_clase";
	public static final String COD_ESTADO = "cod_estado";
	public static final String COD_ORIGEN = "cod_origen";
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_REGIS = "fec_regis";
	public static final String FEC_MODIF = "fec_modif";
	public static final String FEC_EMISION = "fec_emision";
	
	/**
	 * num_ruc
	 */
	private String num_ruc;
	/**
	 * per_peri_tributa 
	 */
	private Integer per_peri_tributa;
	/**
	 * cod_tipo_regist 
	 */
	private Integer cod_tipo_regist;
	/**
	 * cod_libro 
	 */
	private String cod_libro;
	/**
	 * num_ajuste_posterior 
	 */
	private String num_ajuste_posterior;
	/**
	 * cod_car 
	 */
	private String cod_car;
	/**
	 * cod_inconsis 
	 */
	private String cod_inconsis;
	/**
	 * cod_tipo_cdp 
	 */
	private String cod_tipo_cdp;
	/**
	 * num_serie_cdp 
	 */
	private String num_serie_cdp;
	/**
	 * num_cdp 
	 */
	private String num_cdp;
	/**
	 * num_ticket 
	 */
	private String num_ticket;
	/**
	 * num_operacion 
	 */
	private Integer num_operacion;
	/**
	 * num_registro 
	 */
	private Integer num_registro;
	
	/**
	 * cod_tipo_inconsis 
	 */
	private Integer cod_tipo_inconsis;
	/**
	 * mto_val_inconsis 
	 */
	private BigDecimal mto_val_inconsis;
	/**
	 * cod_clase 
	 */
	private String cod_clase;
	
	/**
	 * cod_estado 
	 */
	private Integer cod_estado;
	/**
	 * cod_origen 
	 */
	private String cod_origen;
	/**
	 * cod_usuregis 
	 */
	private String cod_usuregis;
	/**
	 * cod_usumodif 
	 */
	private String cod_usumodif;
	/**
	 * fec_regis 
	 */
	private String fec_regis;
	/**
	 * fec_modif 
	 */
	private String fec_modif;
	/**
	 * fec_emision 
	 */
	private String fec_emision;
	
	
	/**
	 * Leaves every field null, including mto_val_inconsis, so code that reads the amount from an
	 * object built this way gets null rather than zero unless setMto_val_inconsis was called.
	 */
	public InconsLibro() {
		super(NOMBRE_TABLA);
	}
	
	/**
	 * The arguments are positional, and many neighbouring ones share a type (for example
	 * cod_inconsis, cod_tipo_cdp, num_serie_cdp and num_cdp are all String), so a swapped argument
	 * still compiles. Callers must keep the declared order. fec_emision is not a parameter and
	 * stays null until setFec_emision is called.
	 */
	public InconsLibro(	String num_ruc, Integer per_peri_tributa, Integer cod_tipo_regist, String cod_libro,
						String num_ajuste_posterior, String cod_car, String cod_inconsis,String cod_tipo_cdp,
						String num_serie_cdp,String num_cdp, String num_ticket,
						Integer num_operacion, Integer num_registro, Integer cod_tipo_inconsis,
						String mto_val_inconsis, String cod_clase, Integer cod_estado, String cod_origen,
						String cod_usuregis, String cod_usumodif, String fec_regis,String fec_modif){
		  super(NOMBRE_TABLA);
		  this.num_ruc=num_ruc;
		  this.per_peri_tributa=per_peri_tributa;
		  this.cod_tipo_regist=cod_tipo_regist;
		  this.cod_libro=cod_libro;
		  this.num_ajuste_posterior= num_ajuste_posterior;
		  this.cod_car=cod_car;
		  this.cod_inconsis=cod_inconsis;
		  this.cod_tipo_cdp=cod_tipo_cdp;
		  this.num_serie_cdp=num_serie_cdp;
		  this.num_cdp=num_cdp;
		  this.num_ticket=num_ticket;
		  this.num_operacion=num_operacion;
		  this.num_registro=num_registro;
		  this.cod_tipo_inconsis=cod_tipo_inconsis;
		  // When Util.isNullorEmptyString reports the amount text as missing, "0" is used and the
		  // amount becomes BigDecimal zero. Otherwise the text is parsed directly, so "150.75"
		  // becomes 150.75 with scale 2. Text such as "12,50" or "abc" makes BigDecimal throw
		  // NumberFormatException, which aborts the whole construction.
		  this.mto_val_inconsis=new BigDecimal(Util.isNullorEmptyString(mto_val_inconsis)?"0":mto_val_inconsis);
		  this.cod_clase=cod_clase;
		  this.cod_estado=cod_estado;
		  this.cod_origen=cod_origen;
		  this.cod_usuregis=cod_usuregis;
		  this.cod_usumodif=cod_usumodif;
		  // The dates are stored as the given text with no parsing or checking, so their format is
		  // whatever the caller supplies.
		  this.fec_regis=fec_regis;
		  this.fec_modif=fec_modif;
	  }
	 
	/**
	 * fec_emision is set only through this setter, since neither constructor assigns it.
	 */
	public String getFec_emision() {
		return fec_emision;
	}
	
	public void setFec_emision(String fec_emision) {
		this.fec_emision = fec_emision;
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

	public String getCod_car() {
		return cod_car;
	}

	public void setCod_car(String cod_car) {
		this.cod_car = cod_car;
	}

	public String getCod_inconsis() {
		return cod_inconsis;
	}

	public void setCod_inconsis(String cod_inconsis) {
		this.cod_inconsis = cod_inconsis;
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

	public BigDecimal getMto_val_inconsis() {
		return mto_val_inconsis;
	}

	/**
	 * This setter stores its argument as given, so a null set here overrides the zero default that
	 * the full constructor applies to missing amount text.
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

	public String getCod_origen() {
		return cod_origen;
	}

	public void setCod_origen(String cod_origen) {
		this.cod_origen = cod_origen;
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

	/**
	 * fec_regis and fec_modif are Strings here, while EnvioMasivoResumen keeps the columns of the
	 * same name as Date, so copying between the two needs an explicit conversion.
	 */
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
