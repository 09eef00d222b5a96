/*
 * Carries one row of String fields, an Integer count and twelve BigDecimal amounts, created
 * through the nested builder and then read or changed through plain accessors. A caller gets a
 * builder from builder(), chains its field methods in any order, and calls build(). build() passes
 * every builder field positionally into the package-private constructor, so fields never set
 * arrive as null. After build the object stays mutable through its setters, and the builder keeps
 * its values, so it can produce further instances. Nothing is computed, checked or defaulted
 * anywhere here.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Outside this package an instance can only be obtained through builder() or deserialization,
 * because the constructor is package-private.
 */
public class RegConsolCom implements Serializable {

	/**
	 * Fixed stream identifier: if it changes, instances serialized earlier can no longer be read
	 * back.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every String field accepts null or empty values; neither the constructor nor the setters
	 * inspect them.
	 */
	private String num_ruc;
	private String per_peri_tributa;
	private String cod_tipo_regist;
	private String cod_libro;
	private String num_ajuste_posterior;
	/**
	 * Boxed count: it stays null unless set, so unboxing it to int without a null check throws
	 * NullPointerException.
	 */
	private Integer cnt_total_documentos;
	/**
	 * The BigDecimal fields keep decimal values exact. BigDecimal.equals also compares scale, so
	 * 1.0 and 1.00 are unequal under equals, while compareTo treats them as equal.
	 */
	private BigDecimal mto_total_bi_gravada_dg;
	private BigDecimal mto_total_igv_dg;
	private BigDecimal mto_total_bi_gravada_dgng;
	private BigDecimal mto_total_igv_dgng;
	private BigDecimal mto_total_bi_gravada_dng;
	private BigDecimal mto_total_igv_dng;
	private BigDecimal mto_total_valor_adq_ng;
	private BigDecimal mto_total_isc;
	private BigDecimal mto_total_icb_per;
	private BigDecimal mto_total_otros_trib;
	private BigDecimal mto_sum_total_cp;
	private BigDecimal mto_total_imb; 
	private String cod_usuregis;
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;

	/**
	 * Stores all twenty-two arguments as given, with no copying or checks. Long runs of neighbours
	 * share a type, such as the twelve BigDecimal parameters, so swapping two arguments still
	 * compiles. build() must therefore list them in exactly this order.
	 */
	RegConsolCom(String num_ruc, String per_peri_tributa, String cod_tipo_regist, String cod_libro,
			String num_ajuste_posterior, Integer cnt_total_documentos, BigDecimal mto_total_bi_gravada_dg,
			BigDecimal mto_total_igv_dg, BigDecimal mto_total_bi_gravada_dgng, BigDecimal mto_total_igv_dgng,
			BigDecimal mto_total_bi_gravada_dng, BigDecimal mto_total_igv_dng, BigDecimal mto_total_valor_adq_ng,
			BigDecimal mto_total_isc, BigDecimal mto_total_icb_per, BigDecimal mto_total_otros_trib,
			BigDecimal mto_sum_total_cp, BigDecimal mto_total_imb, String cod_usuregis, String fec_regis,
			String cod_usumodif, String fec_modif) {
		this.num_ruc = num_ruc;
		this.per_peri_tributa = per_peri_tributa;
		this.cod_tipo_regist = cod_tipo_regist;
		this.cod_libro = cod_libro;
		this.num_ajuste_posterior = num_ajuste_posterior;
		this.cnt_total_documentos = cnt_total_documentos;
		this.mto_total_bi_gravada_dg = mto_total_bi_gravada_dg;
		this.mto_total_igv_dg = mto_total_igv_dg;
		this.mto_total_bi_gravada_dgng = mto_total_bi_gravada_dgng;
		this.mto_total_igv_dgng = mto_total_igv_dgng;
		this.mto_total_bi_gravada_dng = mto_total_bi_gravada_dng;
		this.mto_total_igv_dng = mto_total_igv_dng;
		this.mto_total_valor_adq_ng = mto_total_valor_adq_ng;
		this.mto_total_isc = mto_total_isc;
		this.mto_total_icb_per = mto_total_icb_per;
		this.mto_total_otros_trib = mto_total_otros_trib;
		this.mto_sum_total_cp = mto_sum_total_cp;
		this.mto_total_imb = mto_total_imb;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
		this.cod_usumodif = cod_usumodif;
		this.fec_modif = fec_modif;
	}
    
    /**
     * Returns a fresh builder on each call with every field null, so separate callers never share
     * builder state unless they pass one along.
     */
    public static RegConsolComBuilder builder() {
		return new RegConsolComBuilder();
	}

	/**
	 * Each getter returns the stored reference itself. The values are Strings, an Integer or
	 * BigDecimals, all immutable, so callers cannot alter the object through what they receive.
	 */
	public String getNum_ruc() {
		return num_ruc;
	}

	public String getPer_peri_tributa() {
		return per_peri_tributa;
	}

	public String getCod_tipo_regist() {
		return cod_tipo_regist;
	}

	public String getCod_libro() {
		return cod_libro;
	}

	public String getNum_ajuste_posterior() {
		return num_ajuste_posterior;
	}

	public Integer getCnt_total_documentos() {
		return cnt_total_documentos;
	}

	public BigDecimal getMto_total_bi_gravada_dg() {
		return mto_total_bi_gravada_dg;
	}

	public BigDecimal getMto_total_igv_dg() {
		return mto_total_igv_dg;
	}

	public BigDecimal getMto_total_bi_gravada_dgng() {
		return mto_total_bi_gravada_dgng;
	}

	public BigDecimal getMto_total_igv_dgng() {
		return mto_total_igv_dgng;
	}

	public BigDecimal getMto_total_bi_gravada_dng() {
		return mto_total_bi_gravada_dng;
	}

	public BigDecimal getMto_total_igv_dng() {
		return mto_total_igv_dng;
	}

	public BigDecimal getMto_total_valor_adq_ng() {
		return mto_total_valor_adq_ng;
	}

	public BigDecimal getMto_total_isc() {
		return mto_total_isc;
	}

	public BigDecimal getMto_total_icb_per() {
		return mto_total_icb_per;
	}

	public BigDecimal getMto_total_otros_trib() {
		return mto_total_otros_trib;
	}

	public BigDecimal getMto_sum_total_cp() {
		return mto_sum_total_cp;
	}

	public BigDecimal getMto_total_imb() {
		return mto_total_imb;
	}

	public String getCod_usuregis() {
		return cod_usuregis;
	}

	public String getFec_regis() {
		return fec_regis;
	}

	public String getCod_usumodif() {
		return cod_usumodif;
	}

	public String getFec_modif() {
		return fec_modif;
	}

	/**
	 * The setters let any field change after build, including back to null, so a built instance is
	 * not fixed. Sharing one instance between threads that write to it needs outside
	 * synchronization.
	 */
	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public void setPer_peri_tributa(String per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}

	public void setCod_tipo_regist(String cod_tipo_regist) {
		this.cod_tipo_regist = cod_tipo_regist;
	}

	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}

	public void setNum_ajuste_posterior(String num_ajuste_posterior) {
		this.num_ajuste_posterior = num_ajuste_posterior;
	}

	public void setCnt_total_documentos(Integer cnt_total_documentos) {
		this.cnt_total_documentos = cnt_total_documentos;
	}

	public void setMto_total_bi_gravada_dg(BigDecimal mto_total_bi_gravada_dg) {
		this.mto_total_bi_gravada_dg = mto_total_bi_gravada_dg;
	}

	public void setMto_total_igv_dg(BigDecimal mto_total_igv_dg) {
		this.mto_total_igv_dg = mto_total_igv_dg;
	}

	public void setMto_total_bi_gravada_dgng(BigDecimal mto_total_bi_gravada_dgng) {
		this.mto_total_bi_gravada_dgng = mto_total_bi_gravada_dgng;
	}

	public void setMto_total_igv_dgng(BigDecimal mto_total_igv_dgng) {
		this.mto_total_igv_dgng = mto_total_igv_dgng;
	}

	public void setMto_total_bi_gravada_dng(BigDecimal mto_total_bi_gravada_dng) {
		this.mto_total_bi_gravada_dng = mto_total_bi_gravada_dng;
	}

	public void setMto_total_igv_dng(BigDecimal mto_total_igv_dng) {
		this.mto_total_igv_dng = mto_total_igv_dng;
	}

	public void setMto_total_valor_adq_ng(BigDecimal mto_total_valor_adq_ng) {
		this.mto_total_valor_adq_ng = mto_total_valor_adq_ng;
	}

	public void setMto_total_isc(BigDecimal mto_total_isc) {
		this.mto_total_isc = mto_total_isc;
	}

	public void setMto_total_icb_per(BigDecimal mto_total_icb_per) {
		this.mto_total_icb_per = mto_total_icb_per;
	}

	public void setMto_total_otros_trib(BigDecimal mto_total_otros_trib) {
		this.mto_total_otros_trib = mto_total_otros_trib;
	}

	public void setMto_sum_total_cp(BigDecimal mto_sum_total_cp) {
		this.mto_sum_total_cp = mto_sum_total_cp;
	}

	public void setMto_total_imb(BigDecimal mto_total_imb) {
		this.mto_total_imb = mto_total_imb;
	}

	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}

	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}

	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}

	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}
	
	/**
	 * Static nested class, so a builder holds no reference to any RegConsolCom instance. It does
	 * not implement Serializable.
	 */
	public static class RegConsolComBuilder {
		/**
		 * Mirrors the outer fields one to one. Adding a field to RegConsolCom means adding it
		 * here, adding a chain method for it, adding it to the constructor and to build() in the
		 * same position, and adding it to toString.
		 */
		private String num_ruc;
		private String per_peri_tributa;
		private String cod_tipo_regist;
		private String cod_libro;
		private String num_ajuste_posterior;
		private Integer cnt_total_documentos;
		private BigDecimal mto_total_bi_gravada_dg;
		private BigDecimal mto_total_igv_dg;
		private BigDecimal mto_total_bi_gravada_dgng;
		private BigDecimal mto_total_igv_dgng;
		private BigDecimal mto_total_bi_gravada_dng;
		private BigDecimal mto_total_igv_dng;
		private BigDecimal mto_total_valor_adq_ng;
		private BigDecimal mto_total_isc;
		private BigDecimal mto_total_icb_per;
		private BigDecimal mto_total_otros_trib;
		private BigDecimal mto_sum_total_cp;
		private BigDecimal mto_total_imb; 
		private String cod_usuregis;
		private String fec_regis;
		private String cod_usumodif;
		private String fec_modif;

		/**
		 * Package-private, so outside this package builder() is the only way to get a builder.
		 */
		RegConsolComBuilder() {
		}

		/**
		 * Each chain method assigns one field and returns this, which lets calls be chained.
		 * Calling the same method twice keeps the last value, and null is accepted and simply
		 * stored.
		 */
		public RegConsolCom.RegConsolComBuilder num_ruc(String num_ruc){
			this.num_ruc=num_ruc;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder per_peri_tributa(String per_peri_tributa){
			this.per_peri_tributa=per_peri_tributa;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder cod_tipo_regist(String cod_tipo_regist){
			this.cod_tipo_regist=cod_tipo_regist;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder cod_libro(String cod_libro){
			this.cod_libro=cod_libro;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder num_ajuste_posterior(String num_ajuste_posterior){
			this.num_ajuste_posterior=num_ajuste_posterior;
			return this;
		}
		/**
		 * Passing null here leaves the count null in the built object; nothing substitutes zero.
		 */
		public RegConsolCom.RegConsolComBuilder cnt_total_documentos(Integer cnt_total_documentos){
			this.cnt_total_documentos=cnt_total_documentos;
			return this;
		}
		/**
		 * The amount is stored as the same BigDecimal reference. Rounding and scale are left
		 * exactly as the caller supplied them.
		 */
		public RegConsolCom.RegConsolComBuilder mto_total_bi_gravada_dg(BigDecimal mto_total_bi_gravada_dg){
			this.mto_total_bi_gravada_dg=mto_total_bi_gravada_dg;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder mto_total_igv_dg(BigDecimal mto_total_igv_dg){
			this.mto_total_igv_dg=mto_total_igv_dg;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder mto_total_bi_gravada_dgng(BigDecimal mto_total_bi_gravada_dgng){
			this.mto_total_bi_gravada_dgng=mto_total_bi_gravada_dgng;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder mto_total_igv_dgng(BigDecimal mto_total_igv_dgng){
			this.mto_total_igv_dgng=mto_total_igv_dgng;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder mto_total_bi_gravada_dng(BigDecimal mto_total_bi_gravada_dng){
			this.mto_total_bi_gravada_dng=mto_total_bi_gravada_dng;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder mto_total_igv_dng(BigDecimal mto_total_igv_dng){
			this.mto_total_igv_dng=mto_total_igv_dng;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder mto_total_valor_adq_ng(BigDecimal mto_total_valor_adq_ng){
			this.mto_total_valor_adq_ng=mto_total_valor_adq_ng;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder mto_total_isc(BigDecimal mto_total_isc){
			this.mto_total_isc=mto_total_isc;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder mto_total_icb_per(BigDecimal mto_total_icb_per){
			this.mto_total_icb_per=mto_total_icb_per;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder mto_total_otros_trib(BigDecimal mto_total_otros_trib){
			this.mto_total_otros_trib=mto_total_otros_trib;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder mto_sum_total_cp(BigDecimal mto_sum_total_cp){
			this.mto_sum_total_cp=mto_sum_total_cp;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder mto_total_imb(BigDecimal mto_total_imb){
			this.mto_total_imb=mto_total_imb;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder cod_usuregis(String cod_usuregis){
			this.cod_usuregis=cod_usuregis;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder fec_regis(String fec_regis){
			this.fec_regis=fec_regis;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder cod_usumodif(String cod_usumodif){
			this.cod_usumodif=cod_usumodif;
			return this;
		}
		public RegConsolCom.RegConsolComBuilder fec_modif(String fec_modif){
			this.fec_modif=fec_modif;
			return this;
		}	
		
		/**
		 * Example: builder().num_ruc("A").cnt_total_documentos(2).build() yields an object with
		 * num_ruc "A", a count of 2 and the other twenty fields null. A second build() call
		 * returns a distinct object with the same values. Changing the builder afterwards does not
		 * affect objects already built, because the constructor copied the references at build
		 * time.
		 */
		public RegConsolCom build() {
			return new RegConsolCom(num_ruc, per_peri_tributa, cod_tipo_regist, cod_libro,
									num_ajuste_posterior, cnt_total_documentos, mto_total_bi_gravada_dg,
									mto_total_igv_dg, mto_total_bi_gravada_dgng, mto_total_igv_dgng,
									mto_total_bi_gravada_dng, mto_total_igv_dng, mto_total_valor_adq_ng,
									mto_total_isc, mto_total_icb_per, mto_total_otros_trib,
									mto_sum_total_cp, mto_total_imb, cod_usuregis, fec_regis,
									cod_usumodif, fec_modif);
		}

		/**
		 * Only the builder overrides toString, so printing a built RegConsolCom shows Object's
		 * default class name and hash code instead. Unset fields print as "null". BigDecimal
		 * values use their own toString, which can give exponent form; for example, new
		 * BigDecimal("1E+3") prints 1E+3.
		 */
		public String toString() {
			return "RegConsolCom.RegConsolComBuilder(num_ruc=" + this.num_ruc  
					+ ", per_peri_tributa=" + this.per_peri_tributa 
					+ ", cod_tipo_regist=" + this.cod_tipo_regist 
					+ ", cod_libro=" + this.cod_libro 
					+ ", num_ajuste_posterior=" + this.num_ajuste_posterior 
					+ ", cnt_total_documentos=" + this.cnt_total_documentos
					+ ", mto_total_bi_gravada_dg=" + this.mto_total_bi_gravada_dg 
					+ ", mto_total_igv_dg=" + this.mto_total_igv_dg 
					+ ", mto_total_bi_gravada_dgng=" + this.mto_total_bi_gravada_dgng 
					+ ", mto_total_igv_dgng=" + this.mto_total_igv_dgng
			 		+ ", mto_total_bi_gravada_dng=" + this.mto_total_bi_gravada_dng 
			 		+ ", mto_total_igv_dng=" + this.mto_total_igv_dng 
			 		+ ", mto_total_valor_adq_ng=" + this.mto_total_valor_adq_ng 
			 		+ ", mto_total_isc=" + this.mto_total_isc
			 		+ ", mto_total_icb_per=" + this.mto_total_icb_per 
			 		+ ", mto_total_otros_trib=" + this.mto_total_otros_trib 
			 		+ ", mto_sum_total_cp=" + this.mto_sum_total_cp 
			 		+ ", mto_total_imb=" + this.mto_total_imb
		 			+ ", cod_usuregis=" + this.cod_usuregis 
		 			+ ", fec_regis=" + this.fec_regis 
		 			+ ", cod_usumodif=" + this.cod_usumodif 
		 			+ ", fec_modif=" + this.fec_modif 
					+ ")";
		}
	}
}
