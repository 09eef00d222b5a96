/*
 * Holds one summary row of a book for a taxpayer number and tax period: a document count plus
 * BigDecimal amounts. Lombok generates a builder, getters and setters. Jackson writes the count
 * and the amounts under the camelCase keys set by @JsonProperty, while the key, audit user and
 * date fields keep the names taken from their getters.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class ResCompConRCE implements Serializable {

	private static final long serialVersionUID = 3414739557767910513L;

	private String cod_libro;
	private String cod_tipo_resumen;
	private String num_ruc;
	private String per_periodo_trib;

	/**
	 * Wrapper Integer, so a count left unset in the builder stays null rather than zero.
	 */
	@JsonProperty(value = "cntTotalDocumentos")
	private Integer cnt_documentos;

	@JsonProperty(value = "mtoBIGravadaDG")
	private BigDecimal mto_bi_gravada_dg;

	@JsonProperty(value = "mtoIgvIpmDG")
	private BigDecimal mto_igv_dg;

	@JsonProperty(value = "mtoBiGravadaDGNG")
	private BigDecimal mto_bi_gravada_dgng;

	@JsonProperty(value = "mtoIgvIpmDGNG")
	private BigDecimal mto_igv_dgng;

	@JsonProperty(value = "mtoBiGravadaDNG")
	private BigDecimal mto_bi_gravada_dng;

	@JsonProperty(value = "mtoIgvIpmDNG")
	private BigDecimal mto_igv_dng;

	@JsonProperty(value = "mtoValorAdqNG")
	private BigDecimal mto_valor_adq_ng;

	@JsonProperty(value = "mtoIsc")
	private BigDecimal mto_isc;

	@JsonProperty(value = "mtoIcbp")
	private BigDecimal mto_icbp;

	@JsonProperty(value = "mtoOtrosTrib")
	private BigDecimal mto_otros_trib;

	@JsonProperty(value = "mtoTotalCp")
	private BigDecimal mto_total_cp;
	
	/**
	 * Amounts are BigDecimal to keep decimal scale exact, and any amount not set stays null.
	 */
	@JsonProperty(value = "mtoIMB")
	private BigDecimal mto_imb;
	
	
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;

}
