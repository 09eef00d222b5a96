/*
 * Holds one row of the DOCUMODAJUS table as a mutable bean. The table name and the column names
 * are public string constants, and each column value sits in a private field behind a getter and
 * setter pair. Both constructors hand the table name to Entidad's constructor. The no-argument
 * form leaves every field null, to be filled later through the setters. No value is checked,
 * converted or defaulted anywhere in the class.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

public class DocuModAjus extends Entidad implements Serializable {
 
	/**
	 * Fixed so that serialized instances keep matching this class across recompiles. DocuModLib
	 * uses the same literal, which has no effect because each class checks only its own value.
	 */
	private static final long serialVersionUID = 337396062915280496L;
  
  public static final String NOMBRE_TABLA = "DOCUMODAJUS";
  public static final String NUM_AJUS_POST = "num_ajus_post";
  public static final String NUM_RUC = "num_ruc";
  /**
   * The period column is spelled per_periodo_tribu here, while the other three entity classes in
   * this package use per_peri_tributa, so no single constant names the period column for all four
   * tables.
   */
  public static final String PER_PERIODO_TRIBU = "per_periodo_tribu";
  public static final String COD_TIPO_REGIST = "cod_tipo_regist";
  public static final String COD_CAR = "cod_car";
  public static final String NUM_DOCU_MOD = "num_docu_mod";
  public static final String FEC_EMISION_MOD = "fec_emision_mod";
  public static final String COD_TIPO_CDP_MOD = "cod_tipo_cdp_mod";
  public static final String NUM_SERIE_CDP_MOD = "num_serie_cdp_mod";
  public static final String NUM_CDP_MOD = "num_cdp_mod";
  public static final String COD_USUREGIS = "cod_usuregis";
  public static final String COD_USUMODIF = "cod_usumodif";
  public static final String FEC_REGIS = "fec_regis";
  public static final String FEC_MODIF = "fec_modif";

  
  // -------- CAMPOS SEGUN LA TABLA DE LA BD ---------- //

  private String num_ajus_post ;
  private String num_ruc ;
  /**
   * Boxed Integer, so it can be null, as it is after the no-argument constructor; unboxing it into
   * an int then throws NullPointerException.
   */
  private Integer per_periodo_tribu ;
  private String cod_car ;
  private Integer num_docu_mod ;
  /**
   * Dates are kept as plain strings with no parsing or format check, so whatever text is set is
   * exactly what is stored and returned.
   */
  private String fec_emision_mod ;
  private String cod_tipo_cdp_mod ;
  private String num_serie_cdp_mod ;
  private String num_cdp_mod ;
  private String cod_usuregis ;
  private String cod_usumodif ;
  private String fec_regis;
  private String fec_modif ;


     
  public DocuModAjus() {
    super(NOMBRE_TABLA);
  }

  /**
   * Assigns the 13 arguments to the fields of the same name. Most of them are Strings, so swapping
   * two adjacent arguments still compiles and silently stores values under the wrong columns.
   */
  public DocuModAjus( 
    String num_ajus_post ,
    String num_ruc ,
    Integer per_periodo_tribu ,
    String cod_car ,
    Integer num_docu_mod ,
    String fec_emision_mod ,
    String cod_tipo_cdp_mod ,
    String num_serie_cdp_mod ,
    String num_cdp_mod ,
    String cod_usuregis ,
    String cod_usumodif ,
    String fec_regis,
    String fec_modif ) {
    super(NOMBRE_TABLA);
    this.num_ajus_post = num_ajus_post;
    this.num_ruc = num_ruc;
    this.per_periodo_tribu = per_periodo_tribu;
    this.cod_car = cod_car;
    this.num_docu_mod = num_docu_mod;
    this.fec_emision_mod = fec_emision_mod;
    this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
    this.num_serie_cdp_mod = num_serie_cdp_mod;
    this.num_cdp_mod = num_cdp_mod;
    this.cod_usuregis = cod_usuregis;
    this.cod_usumodif = cod_usumodif;
    this.fec_regis = fec_regis;
    this.fec_modif = fec_modif;

  }
 
  public String getNum_ajus_post(){
    return this.num_ajus_post ;
  }
  public void setNum_ajus_post(String num_ajus_post){
    this.num_ajus_post =num_ajus_post ; 
  }
  public String getNum_ruc(){
    return this.num_ruc ;
  }
  public void setNum_ruc(String num_ruc){
    this.num_ruc =num_ruc ; 
  }
  public Integer getPer_periodo_tribu(){
    return this.per_periodo_tribu ;
  }
  public void setPer_periodo_tribu(Integer per_periodo_tribu){
    this.per_periodo_tribu =per_periodo_tribu ; 
  }
  public String getCod_car(){
    return this.cod_car ;
  }
  public void setCod_car(String cod_car){
    this.cod_car =cod_car ; 
  }
  public Integer getNum_docu_mod(){
    return this.num_docu_mod ;
  }
  /**
   * Accepts null as well as any int value; no range check is made.
   */
  public void setNum_docu_mod(Integer num_docu_mod){
    this.num_docu_mod =num_docu_mod ; 
  }
  public String getFec_emision_mod(){
    return this.fec_emision_mod ;
  }
  public void setFec_emision_mod(String fec_emision_mod){
    this.fec_emision_mod =fec_emision_mod ; 
  }
  public String getCod_tipo_cdp_mod(){
    return this.cod_tipo_cdp_mod ;
  }
  public void setCod_tipo_cdp_mod(String cod_tipo_cdp_mod){
    this.cod_tipo_cdp_mod =cod_tipo_cdp_mod ; 
  }
  public String getNum_serie_cdp_mod(){
    return this.num_serie_cdp_mod ;
  }
  public void setNum_serie_cdp_mod(String num_serie_cdp_mod){
    this.num_serie_cdp_mod =num_serie_cdp_mod ; 
  }
  public String getNum_cdp_mod(){
    return this.num_cdp_mod ;
  }
  public void setNum_cdp_mod(String num_cdp_mod){
    this.num_cdp_mod =num_cdp_mod ; 
  }
  public String getCod_usuregis(){
    return this.cod_usuregis ;
  }
  public void setCod_usuregis(String cod_usuregis){
    this.cod_usuregis =cod_usuregis ; 
  }
  public String getCod_usumodif(){
    return this.cod_usumodif ;
  }
  public void setCod_usumodif(String cod_usumodif){
    this.cod_usumodif =cod_usumodif ; 
  }
  
  /**
   * Returns the registration date text exactly as it was set, or null if it was never set.
   */
  public String getFec_regis(){
	  return this.fec_regis ;
	}
  public void setFec_regis(String fec_regis){
	  this.fec_regis =fec_regis ; 
	}
  public String getFec_modif(){
    return this.fec_modif ;
  }
  /**
   * Replaces the modification date text unchecked; passing null clears it.
   */
  public void setFec_modif(String fec_modif){
    this.fec_modif =fec_modif ; 
  }
  
}
