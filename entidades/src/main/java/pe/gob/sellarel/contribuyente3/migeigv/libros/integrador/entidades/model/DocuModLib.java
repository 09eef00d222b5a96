/*
 * Holds one row of the DOCUMODLIB table as a mutable bean. The table and column names are string
 * constants, and each column value sits in a private field behind a getter and setter. Both
 * constructors pass the table name to Entidad's constructor, and the no-argument form leaves all
 * fields null so callers fill them through setters. Besides the twelve columns it shares with
 * DocuModNoIncl and DocuModProp, it adds cod_tipo_regist, cod_libro and num_ajuste_posterior.
 * Nothing is validated or converted.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

public class DocuModLib extends Entidad implements Serializable {
 
  /**
   * Fixed so that serialized instances keep matching this class. Sharing the literal with
   * DocuModAjus has no effect, because the value is compared per class during deserialization.
   */
  private static final long serialVersionUID = 337396062915280496L;
  
  // SEGUN TABLA DE BD 
  public static final String NOMBRE_TABLA_DOCUMOD = "DOCUMODLIB";
  /**
   * Several constant names carry a _DOCUMOD suffix, but every value is the bare column name,
   * spelled exactly like the field that holds it.
   */
  public static final String NUM_RUC_DOCUMOD = "num_ruc";
  public static final String PER_PERI_TRIBUTA_DOCUMOD = "per_peri_tributa";
  public static final String COD_TIPO_REGIST_DOCUMOD = "cod_tipo_regist";
  public static final String COD_LIBRO_DOCUMOD = "cod_libro";
  public static final String NUM_AJUSTE_POSTERIOR_DOCUMOD = "num_ajuste_posterior";
  public static final String COD_CAR_DOCUMOD = "cod_car";
  public static final String NUM_DOCU_MOD = "num_docu_mod";
  public static final String FEC_EMISION_MOD = "fec_emision_mod";
  public static final String COD_TIPO_CDP_MOD = "cod_tipo_cdp_mod";
  public static final String NUM_SERIE_CDP_MOD = "num_serie_cdp_mod";
  public static final String NUM_CDP_MOD = "num_cdp_mod";
  public static final String COD_USUREGIS_DOCUMOD = "cod_usuregis";
  public static final String COD_USUMODIF_DOCUMOD = "cod_usumodif";
  public static final String FEC_REGIS_DOCUMOD = "fec_regis";
  public static final String FEC_MODIF_DOCUMOD = "fec_modif";
  
  
  // -------- CAMPOS SEGUN LA TABLA DE LA BD ---------- //

  private String num_ruc ;
  private Integer per_peri_tributa ;
  /**
   * Held as a boxed Integer, unlike the String-typed columns around it, so it may be null.
   * Unboxing it to int while it is null throws NullPointerException.
   */
  private Integer cod_tipo_regist ;
  private String cod_libro ;
  /**
   * Kept as a String, so any text or null is stored without a check.
   */
  private String num_ajuste_posterior ;
  private String cod_car ;
  private Integer num_docu_mod ;
  private String fec_emision_mod ;
  private String cod_tipo_cdp_mod ;
  private String num_serie_cdp_mod ;
  private String num_cdp_mod ;
  private String cod_usuregis ;
  private String cod_usumodif ;
  private String fec_regis;
  private String fec_modif ;

   
  public DocuModLib() {
    super(NOMBRE_TABLA_DOCUMOD);
  }

  /**
   * Takes 15 arguments and assigns each one to the field of the same name. Runs of adjacent
   * parameters share a type, so a swapped pair still compiles and lands in the wrong columns.
   */
  public DocuModLib( 
    String num_ruc ,
    Integer per_peri_tributa ,
    Integer cod_tipo_regist ,
    String cod_libro ,
    String num_ajuste_posterior ,
    String cod_car ,
    Integer num_docu_mod ,
    String fec_emision_mod ,
    String cod_tipo_cdp_mod ,
    String num_serie_cdp_mod ,
    String num_cdp_mod ,
    String cod_usuregis ,
    String cod_usumodif ,
    String fec_regis ,
    String fec_modif ) {
    super(NOMBRE_TABLA_DOCUMOD);
    this.num_ruc = num_ruc;
    this.per_peri_tributa = per_peri_tributa;
    this.cod_tipo_regist = cod_tipo_regist;
    this.cod_libro = cod_libro;
    this.num_ajuste_posterior = num_ajuste_posterior;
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
 
  public String getNum_ruc(){
    return this.num_ruc ;
  }
  public void setNum_ruc(String num_ruc){
    this.num_ruc =num_ruc ; 
  }
  
  public Integer getPer_peri_tributa(){
    return this.per_peri_tributa ;
  }
  public void setPer_peri_tributa(Integer per_peri_tributa){
    this.per_peri_tributa =per_peri_tributa ; 
  }
  
  public Integer getCod_tipo_regist(){
    return this.cod_tipo_regist ;
  }
  /**
   * Stores any Integer, null included; no range or code check is made.
   */
  public void setCod_tipo_regist(Integer cod_tipo_regist){
    this.cod_tipo_regist =cod_tipo_regist ; 
  }
  
  public String getCod_libro(){
    return this.cod_libro ;
  }
  public void setCod_libro(String cod_libro){
    this.cod_libro =cod_libro ; 
  }
  
  public String getNum_ajuste_posterior(){
    return this.num_ajuste_posterior ;
  }
  public void setNum_ajuste_posterior(String num_ajuste_posterior){
    this.num_ajuste_posterior =num_ajuste_posterior ; 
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
  public void setNum_docu_mod(Integer num_docu_mod){
    this.num_docu_mod =num_docu_mod ; 
  }
  /**
   * Returns the emission date text as it was set. No parsing is done, so its format is whatever
   * the caller supplied.
   */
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
   * Returns the registration date text unchanged, or null while it is unset.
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
   * Overwrites the modification date text with no check; null is accepted.
   */
  public void setFec_modif(String fec_modif){
    this.fec_modif =fec_modif ; 
  }
  
}
