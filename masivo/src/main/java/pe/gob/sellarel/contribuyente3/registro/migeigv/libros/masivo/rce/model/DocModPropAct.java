package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * With root wrapping enabled in the ObjectMapper, the JSON is nested under the DOCUMODPROPACT key;
 * without it this name is ignored.
 */
@JsonRootName(value = "DOCUMODPROPACT")
public class DocModPropAct implements Serializable {
    
    /** Numero de RUC del Sujeto Obligado */
    @JsonProperty(index = 1)
    private String num_ruc;
    /** Codigo del libro relacionado al registro de informacion.  */
    @JsonProperty(index = 2)
    private String cod_libro;
    /** Contiene la llave primaria del documento modificado */
    @JsonProperty(index = 3)
    private String cod_car;
    /** Periodo de la declaracion a la que corresponde el registro. Tiene el siguiente formato: AAAAMM */
    @JsonProperty(index = 4)
    private String per_peri_tributa;
    /** Numero de correlativo del documento modificado */
    @JsonProperty(index = 5)
    private Integer num_docu_mod;
    /** Fecha de emision del documento modificado */    
    @JsonProperty(index = 6)
    private String fec_emision_mod;
    /** Tipo de comprobante relacionado a este documento modificado */
    @JsonProperty(index = 7)
    private String cod_tipo_cdp_mod;
    /** Numero de serie del comprobante relacionado a este documento modificado*/
    @JsonProperty(index = 8)
    private String num_serie_cdp_mod;
    /** Numero de docuemento del comprobante relacionado a este documento modificado */
    @JsonProperty(index = 9)
    private String num_cdp_mod;
    /** Codigo de usuario SOL que registro la informacion */
    @JsonProperty(index = 10)
    private String cod_usuregis;
    /** Fecha de insercion del registro en la tabla. Tiene el formato AAAA-MM-DD hh:mm:ss.SSS */
    @JsonProperty(index = 11)
    private String fec_regis;
    /** Codigo del usuario SOL que actualizo el registro */
    @JsonProperty(index = 12)
    private String cod_usumodif;
    /** Fecha de actualizacion del registro en la tabla. Tiene el formato AAAA-MM-DD hh:mm:ss.SSS */
    @JsonProperty(index = 13)
    private String fec_modif;
    
    
    /**
     * Jackson needs this no-argument constructor to deserialize, filling fields afterwards through
     * the setters.
     */
    public DocModPropAct() {
    }
    
    /**
     * Argument order differs from the other models: cod_car and per_peri_tributa come right after
     * cod_libro, matching the JSON index order, so positional callers must follow it.
     */
    public DocModPropAct(String num_ruc, String cod_libro, String cod_car, String per_peri_tributa, 
        Integer num_docu_mod, String fec_emision_mod, String cod_tipo_cdp_mod, 
        String num_serie_cdp_mod, String num_cdp_mod, String cod_usuregis,
        String fec_regis, String cod_usumodif, String fec_modif) {
        this.num_ruc = num_ruc;
        this.cod_libro = cod_libro;
        this.cod_car = cod_car;
        this.per_peri_tributa = per_peri_tributa;
        // num_docu_mod is the only numeric field; it may be null since it is an Integer.
        this.num_docu_mod = num_docu_mod;
        this.fec_emision_mod = fec_emision_mod;
        this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
        this.num_serie_cdp_mod = num_serie_cdp_mod;
        this.num_cdp_mod = num_cdp_mod;
        this.cod_usuregis = cod_usuregis;
        this.fec_regis = fec_regis;
        this.cod_usumodif = cod_usumodif;
        this.fec_modif = fec_modif;
    }

    /**
     * Getter and setter names keep the underscored field names, so Jackson maps them to JSON keys
     * such as num_ruc unchanged.
     */
    public String getNum_ruc() {
        return num_ruc;
    }

    public void setNum_ruc(String num_ruc) {
        this.num_ruc = num_ruc;
    }

    public String getCod_libro() {
        return cod_libro;
    }

    public void setCod_libro(String cod_libro) {
        this.cod_libro = cod_libro;
    }

    public String getCod_car() {
        return cod_car;
    }

    public void setCod_car(String cod_car) {
        this.cod_car = cod_car;
    }

    public String getPer_peri_tributa() {
        return per_peri_tributa;
    }

    public void setPer_peri_tributa(String per_peri_tributa) {
        this.per_peri_tributa = per_peri_tributa;
    }

    /**
     * Returns the Integer as stored, so callers that unbox it must handle null.
     */
    public Integer getNum_docu_mod() {
        return num_docu_mod;
    }

    public void setNum_docu_mod(Integer num_docu_mod) {
        this.num_docu_mod = num_docu_mod;
    }

    public String getFec_emision_mod() {
        return fec_emision_mod;
    }

    public void setFec_emision_mod(String fec_emision_mod) {
        this.fec_emision_mod = fec_emision_mod;
    }

    public String getCod_tipo_cdp_mod() {
        return cod_tipo_cdp_mod;
    }

    public void setCod_tipo_cdp_mod(String cod_tipo_cdp_mod) {
        this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
    }

    public String getNum_serie_cdp_mod() {
        return num_serie_cdp_mod;
    }

    public void setNum_serie_cdp_mod(String num_serie_cdp_mod) {
        this.num_serie_cdp_mod = num_serie_cdp_mod;
    }

    public String getNum_cdp_mod() {
        return num_cdp_mod;
    }

    public void setNum_cdp_mod(String num_cdp_mod) {
        this.num_cdp_mod = num_cdp_mod;
    }

    public String getCod_usuregis() {
        return cod_usuregis;
    }

    public void setCod_usuregis(String cod_usuregis) {
        this.cod_usuregis = cod_usuregis;
    }

    public String getFec_regis() {
        return fec_regis;
    }

    public void setFec_regis(String fec_regis) {
        this.fec_regis = fec_regis;
    }

    public String getCod_usumodif() {
        return cod_usumodif;
    }

    public void setCod_usumodif(String cod_usumodif) {
        this.cod_usumodif = cod_usumodif;
    }

    public String getFec_modif() {
        return fec_modif;
    }

    public void setFec_modif(String fec_modif) {
        this.fec_modif = fec_modif;
    }
}
