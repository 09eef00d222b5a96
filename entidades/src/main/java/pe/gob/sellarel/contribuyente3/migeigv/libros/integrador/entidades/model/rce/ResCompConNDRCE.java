/*
 * A serializable holder for one summary record: text keys (book code, RUC number, tax period), an
 * integer summary type, a document count, eight BigDecimal amounts, and plain-string registration
 * and modification data. Instances come either from the nested builder, whose build() copies every
 * staged value into the all-arguments constructor, or from the package-private no-argument
 * constructor followed by setters. Nine properties carry @JsonProperty on both the field and the
 * setter, so their JSON keys are camelCase while the Java members stay snake_case. The class holds
 * no logic beyond storing and returning values, and no value is checked.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.math.BigDecimal;

public class ResCompConNDRCE implements Serializable {

	/**
	 * Java serialization compares this fixed id when reading a stream, so changing it makes
	 * instances serialized under the old id unreadable.
	 */
	private static final long serialVersionUID = 3414739557767910513L;
	/**
	 * This field has no annotation, so Jackson derives its JSON key from getCod_libro by dropping
	 * "get" and lowercasing the leading capital, giving "cod_libro"; the next three fields follow
	 * the same rule.
	 */
	private String cod_libro;
	private Integer cod_tipo_resumen;
	private String num_ruc;
	private String per_periodo_trib;
	/**
	 * The field annotation renames the whole property, because the getter's implied name
	 * "cnt_documentos" matches the field name; JSON then reads and writes "cntTotalDocumentos"
	 * rather than "cnt_documentos".
	 */
	@JsonProperty("cntTotalDocumentos")
	private Integer cnt_documentos;
	@JsonProperty("mtoValAdquisiciones")
	private BigDecimal mto_val_adquisiones;
	@JsonProperty("mtoOtros")
	private BigDecimal mto_otros;
	@JsonProperty("mtoTotalCP")
	private BigDecimal mto_total_cp;
	@JsonProperty("mtoRetencion")
	private BigDecimal mto_retencion;
	@JsonProperty("mtoRentaBruta")
	private BigDecimal mto_renta_bruta;
	@JsonProperty("mtoDeducCosto")
	private BigDecimal mto_deduc_costo;
	@JsonProperty("mtoRentaNeta")
	private BigDecimal mto_renta_neta;
	@JsonProperty("mtoImpuesto")
	private BigDecimal mto_impuesto;
	/**
	 * Registration and modification values are plain strings, so nothing here parses them or
	 * checks their format.
	 */
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;

	/**
	 * Package-private, so code outside this package cannot call it and has to go through
	 * builder(); every field starts as null.
	 */
	ResCompConNDRCE() {
	}
	
	/**
	 * Eight parameters in a row are BigDecimal and several are String, so a swapped argument still
	 * compiles and silently stores a value in the wrong field; callers must keep exactly this
	 * order.
	 */
	ResCompConNDRCE(String cod_libro, Integer cod_tipo_resumen, String num_ruc, String per_periodo_trib,
			Integer cnt_documentos, BigDecimal mto_val_adquisiones, BigDecimal mto_otros, BigDecimal mto_total_cp,
			BigDecimal mto_retencion, BigDecimal mto_renta_bruta, BigDecimal mto_deduc_costo, BigDecimal mto_renta_neta,
			BigDecimal mto_impuesto, String cod_usuregis, String cod_usumodif, String fec_regis, String fec_modif) {
		super();
		this.cod_libro = cod_libro;
		this.cod_tipo_resumen = cod_tipo_resumen;
		this.num_ruc = num_ruc;
		this.per_periodo_trib = per_periodo_trib;
		this.cnt_documentos = cnt_documentos;
		this.mto_val_adquisiones = mto_val_adquisiones;
		this.mto_otros = mto_otros;
		this.mto_total_cp = mto_total_cp;
		this.mto_retencion = mto_retencion;
		this.mto_renta_bruta = mto_renta_bruta;
		this.mto_deduc_costo = mto_deduc_costo;
		this.mto_renta_neta = mto_renta_neta;
		this.mto_impuesto = mto_impuesto;
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}



	/**
	 * Each getter returns the stored value as it is, which is null for any field that was never
	 * assigned.
	 */
	public String getCod_libro() {
		return cod_libro;
	}



	public Integer getCod_tipo_resumen() {
		return cod_tipo_resumen;
	}



	public String getNum_ruc() {
		return num_ruc;
	}



	public String getPer_periodo_trib() {
		return per_periodo_trib;
	}


	public Integer getCnt_documentos() {
		return cnt_documentos;
	}


	public BigDecimal getMto_val_adquisiones() {
		return mto_val_adquisiones;
	}


	public BigDecimal getMto_otros() {
		return mto_otros;
	}


	public BigDecimal getMto_total_cp() {
		return mto_total_cp;
	}


	public BigDecimal getMto_retencion() {
		return mto_retencion;
	}


	public BigDecimal getMto_renta_bruta() {
		return mto_renta_bruta;
	}


	public BigDecimal getMto_deduc_costo() {
		return mto_deduc_costo;
	}


	public BigDecimal getMto_renta_neta() {
		return mto_renta_neta;
	}


	public BigDecimal getMto_impuesto() {
		return mto_impuesto;
	}


	public String getCod_usuregis() {
		return cod_usuregis;
	}


	public String getCod_usumodif() {
		return cod_usumodif;
	}


	public String getFec_regis() {
		return fec_regis;
	}


	public String getFec_modif() {
		return fec_modif;
	}


	/**
	 * Setters assign without any check, so a null or negative amount is stored as given.
	 */
	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}


	public void setCod_tipo_resumen(Integer cod_tipo_resumen) {
		this.cod_tipo_resumen = cod_tipo_resumen;
	}


	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}


	public void setPer_periodo_trib(String per_periodo_trib) {
		this.per_periodo_trib = per_periodo_trib;
	}

	/**
	 * This annotation repeats the field's key, so deserialization routes "cntTotalDocumentos" to
	 * this setter; the two must be changed together.
	 */
	@JsonProperty("cntTotalDocumentos")
	public void setCnt_documentos(Integer cnt_documentos) {
		this.cnt_documentos = cnt_documentos;
	}

	@JsonProperty("mtoValAdquisiciones")
	public void setMto_val_adquisiones(BigDecimal mto_val_adquisiones) {
		this.mto_val_adquisiones = mto_val_adquisiones;
	}

	@JsonProperty("mtoOtros")
	public void setMto_otros(BigDecimal mto_otros) {
		this.mto_otros = mto_otros;
	}

	@JsonProperty("mtoTotalCP")
	public void setMto_total_cp(BigDecimal mto_total_cp) {
		this.mto_total_cp = mto_total_cp;
	}

	@JsonProperty("mtoRetencion")
	public void setMto_retencion(BigDecimal mto_retencion) {
		this.mto_retencion = mto_retencion;
	}

	@JsonProperty("mtoRentaBruta")
	public void setMto_renta_bruta(BigDecimal mto_renta_bruta) {
		this.mto_renta_bruta = mto_renta_bruta;
	}

	@JsonProperty("mtoDeducCosto")
	public void setMto_deduc_costo(BigDecimal mto_deduc_costo) {
		this.mto_deduc_costo = mto_deduc_costo;
	}

	@JsonProperty("mtoRentaNeta")
	public void setMto_renta_neta(BigDecimal mto_renta_neta) {
		this.mto_renta_neta = mto_renta_neta;
	}

	@JsonProperty("mtoImpuesto")
	public void setMto_impuesto(BigDecimal mto_impuesto) {
		this.mto_impuesto = mto_impuesto;
	}


	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}


	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}


	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}


	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}



	/**
	 * Each call returns a new builder with all values null, so builders are never shared between
	 * callers.
	 */
	public static ResCompConNDRCEBuilder builder() {
		return new ResCompConNDRCEBuilder();
	}

	
	/**
	 * The builder keeps its own copy of every entity field and touches no entity until build(), so
	 * a half-filled builder has no effect on existing objects.
	 */
	public static class ResCompConNDRCEBuilder {
		private String cod_libro;
		private Integer cod_tipo_resumen;
		private String num_ruc;
		private String per_periodo_trib;
		private Integer cnt_documentos;
		private BigDecimal mto_val_adquisiones;
		private BigDecimal mto_otros;
		private BigDecimal mto_total_cp;
		private BigDecimal mto_retencion;
		private BigDecimal mto_renta_bruta;
		private BigDecimal mto_deduc_costo;
		private BigDecimal mto_renta_neta;
		private BigDecimal mto_impuesto;
		private String cod_usuregis;
		private String cod_usumodif;
		private String fec_regis;
		private String fec_modif;
		
		
		/**
		 * Package-private like the entity's constructors, so outside code reaches the builder only
		 * through ResCompConNDRCE.builder().
		 */
		ResCompConNDRCEBuilder(){}
		
		/**
		 * Each staging method stores its argument and returns the same builder so calls can be
		 * chained; calling a method twice keeps only the last value.
		 */
		public ResCompConNDRCEBuilder cod_libro(String cod_libro){
			this.cod_libro=cod_libro;
			return this;
		}
		public ResCompConNDRCEBuilder cod_tipo_resumen(Integer cod_tipo_resumen){
			this.cod_tipo_resumen=cod_tipo_resumen;
			return this;
		}
		public ResCompConNDRCEBuilder num_ruc(String num_ruc){
			this.num_ruc=num_ruc;
			return this;
		}
		public ResCompConNDRCEBuilder per_periodo_trib(String per_periodo_trib){
			this.per_periodo_trib=per_periodo_trib;
			return this;
		}
		/**
		 * On a builder method this annotation only records the key; nothing shown here tells
		 * Jackson to deserialize through this builder.
		 */
		@JsonProperty("cntTotalDocumentos")
		public ResCompConNDRCEBuilder cnt_documentos(Integer cnt_documentos){
			this.cnt_documentos=cnt_documentos;
			return this;
		}

		@JsonProperty("mtoValAdquisiciones")
		public ResCompConNDRCEBuilder mto_val_adquisiones(BigDecimal mto_val_adquisiones){
			this.mto_val_adquisiones=mto_val_adquisiones;
			return this;
		}

		@JsonProperty("mtoOtros")
		public ResCompConNDRCEBuilder mto_otros(BigDecimal mto_otros){
			this.mto_otros=mto_otros;
			return this;
		}

		@JsonProperty("mtoTotalCP")
		public ResCompConNDRCEBuilder mto_total_cp(BigDecimal mto_total_cp){
			this.mto_total_cp=mto_total_cp;
			return this;
		}

		@JsonProperty("mtoRetencion")
		public ResCompConNDRCEBuilder mto_retencion(BigDecimal mto_retencion){
			this.mto_retencion=mto_retencion;
			return this;
		}

		@JsonProperty("mtoRentaBruta")
		public ResCompConNDRCEBuilder mto_renta_bruta(BigDecimal mto_renta_bruta){
			this.mto_renta_bruta=mto_renta_bruta;
			return this;
		}

		@JsonProperty("mtoDeducCosto")
		public ResCompConNDRCEBuilder mto_deduc_costo(BigDecimal mto_deduc_costo){
			this.mto_deduc_costo=mto_deduc_costo;
			return this;
		}

		@JsonProperty("mtoRentaNeta")
		public ResCompConNDRCEBuilder mto_renta_neta(BigDecimal mto_renta_neta){
			this.mto_renta_neta=mto_renta_neta;
			return this;
		}

		@JsonProperty("mtoImpuesto")
		public ResCompConNDRCEBuilder mto_impuesto(BigDecimal mto_impuesto){
			this.mto_impuesto=mto_impuesto;
			return this;
		}
		public ResCompConNDRCEBuilder cod_usuregis(String cod_usuregis){
			this.cod_usuregis=cod_usuregis;
			return this;
		}
		public ResCompConNDRCEBuilder cod_usumodif(String cod_usumodif){
			this.cod_usumodif=cod_usumodif;
			return this;
		}
		public ResCompConNDRCEBuilder fec_regis(String fec_regis){
			this.fec_regis=fec_regis;
			return this;
		}
		public ResCompConNDRCEBuilder fec_modif(String fec_modif){
			this.fec_modif=fec_modif;
			return this;
		}

		/**
		 * Passes the staged values positionally in the constructor's parameter order, so any value
		 * never set arrives as null. Calling build() twice yields two separate entities that share
		 * the same value references.
		 */
		public ResCompConNDRCE build(){
			return new ResCompConNDRCE(
					this.cod_libro,
					this.cod_tipo_resumen,
					this.num_ruc,
					this.per_periodo_trib,
					this.cnt_documentos,
					this.mto_val_adquisiones,
					this.mto_otros,
					this.mto_total_cp,
					this.mto_retencion,
					this.mto_renta_bruta,
					this.mto_deduc_costo,
					this.mto_renta_neta,
					this.mto_impuesto,
					this.cod_usuregis,
					this.cod_usumodif,
					this.fec_regis,
					this.fec_modif
					);

		} 

		/**
		 * Only the builder overrides toString; the entity itself keeps Object's default, so
		 * logging a built instance shows the class name and hash rather than these values.
		 */
		public String toString(){
			return "ResCompConNDRCE.ResCompConNDRCEBuilder(cod_libro="+this.cod_libro
					+", cod_tipo_resumen="+this.cod_tipo_resumen
					+", num_ruc="+this.num_ruc
					+", per_periodo_trib="+this.per_periodo_trib
					+", cnt_documentos="+this.cnt_documentos
					+", mto_val_adquisiones="+this.mto_val_adquisiones
					+", mto_otros="+this.mto_otros
					+", mto_total_cp="+this.mto_total_cp
					+", mto_retencion="+this.mto_retencion
					+", mto_renta_bruta="+this.mto_renta_bruta
					+", mto_deduc_costo="+this.mto_deduc_costo
					+", mto_renta_neta="+this.mto_renta_neta
					+", mto_impuesto="+this.mto_impuesto
					+", cod_usuregis="+this.cod_usuregis
					+", cod_usumodif="+this.cod_usumodif
					+", fec_regis="+this.fec_regis
					+", fec_modif="+this.fec_modif+")";
		}

	}
}
