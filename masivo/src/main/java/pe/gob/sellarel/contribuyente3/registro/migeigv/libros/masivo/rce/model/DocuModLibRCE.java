/*
 * Carries the same fifteen properties, types and index numbers as DocuModLib, and adds a fixed
 * serialVersionUID and a Jackson root name. When a mapper has root wrapping enabled, an instance
 * is written inside an object keyed DOCUMODLIB, and the same wrapper is expected when reading.
 * With wrapping off, the annotation has no effect. Values are stored exactly as set, and anything
 * not supplied stays null.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

@JsonRootName("DOCUMODLIB")
public class DocuModLibRCE implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Java serialization working across compatible field changes;
	 * change it only when older serialized instances must be rejected.
	 */
	private static final long serialVersionUID = -6482579112829078233L;

	/**
	 * JSON keys come from the field names, so renaming a field renames its key unless an explicit
	 * name is added to the annotation.
	 */
	@JsonProperty(index =  1)
	private String num_ruc;

	@JsonProperty(index =  2)
	private String cod_tipo_regist;
	
	@JsonProperty(index =  3)
	private String cod_libro;
	
	@JsonProperty(index =  4)
	private String num_ajuste_posterior;
	
	@JsonProperty(index =  5)
	private String cod_car;
	
	@JsonProperty(index =  6)
	private String per_peri_tributa;
	
	/**
	 * Integer, so an absent value stays null; num_ajuste_posterior in this class is a String,
	 * while InconsLibroRCE declares it Integer, so copying it across needs a conversion.
	 */
	@JsonProperty(index =  7)
	private Integer num_docu_mod;
	
	@JsonProperty(index =  8)
	private String fec_emision_mod;
	
	@JsonProperty(index =  9)
	private String cod_tipo_cdp_mod;
	
	@JsonProperty(index =  10)
	private String num_serie_cdp_mod;
	
	@JsonProperty(index =  11)
	private String num_cdp_mod;
	
	@JsonProperty(index =  12)
	private String cod_usuregis;
	
	@JsonProperty(index =  13)
	private String fec_regis;
	
	@JsonProperty(index =  14)
	private String cod_usumodif;
	
	@JsonProperty(index =  15)
	private String fec_modif;
	    
	    
	    
		/**
		 * No accessor validates or copies anything; each setter replaces the field with the given
		 * value, null included.
		 */
		public String getNum_ruc() {
			return num_ruc;
		}
		public void setNum_ruc(String num_ruc) {
			this.num_ruc = num_ruc;
		}
		public String getPer_peri_tributa() {
			return per_peri_tributa;
		}
		public void setPer_peri_tributa(String per_peri_tributa) {
			this.per_peri_tributa = per_peri_tributa;
		}
		public String getCod_tipo_regist() {
			return cod_tipo_regist;
		}
		public void setCod_tipo_regist(String cod_tipo_regist) {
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
		public Integer getNum_docu_mod() {
			return num_docu_mod;
		}
		public void setNum_docu_mod(Integer num_docu_mod) {
			this.num_docu_mod = num_docu_mod;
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
		/**
		 * Like the other serie and number properties, num_cdp_mod is a String, so a value such as
		 * 000123 keeps its leading zeros.
		 */
		public String getNum_cdp_mod() {
			return num_cdp_mod;
		}
		public void setNum_cdp_mod(String num_cdp_mod) {
			this.num_cdp_mod = num_cdp_mod;
		}

	    
	    
}
