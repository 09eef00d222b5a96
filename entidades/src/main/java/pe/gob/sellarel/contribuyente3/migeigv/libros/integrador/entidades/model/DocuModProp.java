/*
 * Holds one row of the DOCUMODPROP table as a mutable bean. The table and column names are
 * published as string constants, and each column value sits in a private field behind a getter and
 * setter. Both constructors pass the table name to Entidad's constructor, and the no-argument form
 * leaves every field null so callers fill them through setters. Its columns are the same twelve as
 * DocuModNoIncl's, and no value is validated, converted or defaulted.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

public class DocuModProp extends Entidad implements Serializable {
 
  /**
   * Fixed so that serialized instances stay compatible across recompiles. A different value would
   * make instances serialized earlier fail to deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 5741381659460124282L;
  
  // SEGUN TABLA DE BD 
    public static final String NOMBRE_TABLA_DOCUMOD = "DOCUMODPROP";
    /**
     * Each value is the bare column name, spelled exactly like the field that holds it, even where
     * the constant name adds _DOCUMOD.
     */
    public static final String NUM_RUC_DOCUMOD = "num_ruc";
    public static final String PER_PERI_TRIBUTA_DOCUMOD = "per_peri_tributa";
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
  /**
   * Boxed Integer, so it may be null; unboxing it to int in that state throws
   * NullPointerException.
   */
  private Integer per_peri_tributa ;
  private String cod_car ;
  private Integer num_docu_mod ;
  /**
   * Dates are kept as unparsed strings, so their format is whatever the caller supplies.
   */
  private String fec_emision_mod ;
  private String cod_tipo_cdp_mod ;
  private String num_serie_cdp_mod ;
  private String num_cdp_mod ;
  private String cod_usuregis ;
  private String cod_usumodif ;
  private String fec_regis;
  private String fec_modif ;

   
  public DocuModProp() {
    super(NOMBRE_TABLA_DOCUMOD);
  }

  /**
   * Assigns the 12 arguments to the fields of the same name. With runs of String parameters, a
   * swapped pair still compiles and stores values under the wrong columns.
   */
  public DocuModProp( 
    String num_ruc ,
    Integer per_peri_tributa ,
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
   * Accepts null or any int value; no range check is made.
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

public String getFec_regis(){
  return this.fec_regis ;
}
/**
 * Stores the registration date text unchecked; null clears it.
 */
public void setFec_regis(String fec_regis){
  this.fec_regis =fec_regis ; 
}
  public String getFec_modif(){
    return this.fec_modif ;
  }
  /**
   * Overwrites the modification date text as given, null included.
   */
  public void setFec_modif(String fec_modif){
    this.fec_modif =fec_modif ; 
  }
  
}
