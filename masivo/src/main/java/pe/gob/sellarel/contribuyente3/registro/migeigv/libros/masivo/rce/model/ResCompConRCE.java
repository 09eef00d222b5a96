/*
 * Holds one purchase-register summary row: identifying book, summary type, taxpayer and period
 * codes, a document count, thirteen BigDecimal totals and audit fields. Lombok supplies accessors,
 * a builder and no-arg and all-field constructors, while Jackson maps the totals to camelCase JSON
 * names.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;
import java.math.BigDecimal;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ResCompConRCE implements Serializable {
	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 3414739557767910513L;
	private String cod_libro;
	private String cod_tipo_resumen;
	private String num_ruc;
	private String per_periodo_trib;
	
	/**
	 * Jackson reads and writes the count and the amounts under these camelCase names, not the
	 * snake_case field names.
	 */
	@JsonProperty("cntTotalDocumentos")
	private Integer cnt_documentos;
	
	@JsonProperty("mtoBIGravadaDG")
	private BigDecimal mto_bi_gravada_dg;
	
	/**
	 * The JSON names carry "Ipm" while the fields drop it, so the field name alone doesn't give
	 * the key.
	 */
	@JsonProperty("mtoIgvIpmDG")
	private BigDecimal mto_igv_dg;
	
	@JsonProperty("mtoBiGravadaDGNG")
	private BigDecimal mto_bi_gravada_dgng;
	
	@JsonProperty("mtoIgvIpmDGNG")
	private BigDecimal mto_igv_dgng;
	
	@JsonProperty("mtoBiGravadaDNG")
	private BigDecimal mto_bi_gravada_dng;
	
	@JsonProperty("mtoIgvIpmDNG")
	private BigDecimal mto_igv_dng;
	
	@JsonProperty("mtoValorAdqNG")
	private BigDecimal mto_valor_adq_ng;
	
	@JsonProperty("mtoIsc")
	private BigDecimal mto_isc;
	
	@JsonProperty("mtoIcbp")
	private BigDecimal mto_icbp;
	
	@JsonProperty("mtoOtrosTrib")
	private BigDecimal mto_otros_trib;
	
	@JsonProperty("mtoTotalCp")
	private BigDecimal mto_total_cp;
	
	@JsonProperty("mtoIMB")
	private BigDecimal mto_imb;
	
	/**
	 * Audit users and dates are plain Strings with no JSON rename or date parsing.
	 */
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;

	// Totals only; book, summary type, taxpayer, period and audit fields stay unset
	public ResCompConRCE(Integer cnt_documentos, BigDecimal mto_bi_gravada_dg, BigDecimal mto_igv_dg,
			BigDecimal mto_bi_gravada_dgng, BigDecimal mto_igv_dgng, BigDecimal mto_bi_gravada_dng,
			BigDecimal mto_igv_dng, BigDecimal mto_valor_adq_ng, BigDecimal mto_isc, BigDecimal mto_icbp,
			BigDecimal mto_otros_trib, BigDecimal mto_total_cp, BigDecimal mto_imb) {
		// Assignment is positional over 13 parameters of the same type, so swapping arguments at a
		// call site compiles silently.
		this.cnt_documentos = cnt_documentos;
		this.mto_bi_gravada_dg = mto_bi_gravada_dg;
		this.mto_igv_dg = mto_igv_dg;
		this.mto_bi_gravada_dgng = mto_bi_gravada_dgng;
		this.mto_igv_dgng = mto_igv_dgng;
		this.mto_bi_gravada_dng = mto_bi_gravada_dng;
		this.mto_igv_dng = mto_igv_dng;
		this.mto_valor_adq_ng = mto_valor_adq_ng;
		this.mto_isc = mto_isc;
		this.mto_icbp = mto_icbp;
		this.mto_otros_trib = mto_otros_trib;
		this.mto_total_cp = mto_total_cp;
		this.mto_imb = mto_imb;
	}
}
