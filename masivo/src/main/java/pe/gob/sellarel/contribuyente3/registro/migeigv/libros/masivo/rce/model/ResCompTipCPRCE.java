/*
 * A serializable record for one summary row of a book, grouped by CDP type. It holds identifying
 * codes, a document count, a set of BigDecimal amounts, audit fields and descriptions. Lombok
 * generates the getters and setters. Jackson reads and writes the fields marked with JsonProperty
 * under camelCase names. The other fields keep their field names in JSON.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.math.BigDecimal;

@Getter
@Setter
public class ResCompTipCPRCE implements Serializable {

    /**
     * A fixed value, so Java serialization checks only this number and not a computed class hash;
     * change it when the field set changes incompatibly.
     */
    private static final long serialVersionUID = 3414739557767910513L;
    private String cod_libro;
    private String cod_tipo_resumen;
    private String num_ruc;
    private String per_periodo_trib;
    /**
     * Each JSON name is set here explicitly, so renaming the Java field does not change the JSON
     * key.
     */
    @JsonProperty("codTipoCDP")
    private String cod_tipo_cdp;
    @JsonProperty("cntDocumentos")
    private Integer cnt_documentos;
    @JsonProperty("mtoBIGravadaDG")
    private BigDecimal mto_bi_gravada_dg;
    /**
     * The JSON key includes "Ipm" while the field name does not; clients must send "mtoIgvIpmDG"
     * to fill this field.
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
    @JsonProperty("mtoISC")
    private BigDecimal mto_isc;
    @JsonProperty("mtoIcbp")
    private BigDecimal mto_icbp;
    @JsonProperty("mtoOtrosTrib")
    private BigDecimal mto_otros_trib;
    /**
     * The field name mto_imb maps to the key "mtoTotalIMB", not to a name derived from the field.
     */
    @JsonProperty("mtoTotalIMB")
    private BigDecimal mto_imb;
    @JsonProperty("mtoTotalCp")
    private BigDecimal mto_total_cp;
    /**
     * The audit fields and dates below are plain Strings, so no date format is parsed or checked
     * here.
     */
    private String cod_usuregis;
    private String cod_usumodif;
    private String fec_regis;
    private String fec_modif;
    @JsonProperty("desCodTipoCDP")
    private String des_tipo_cdp;
    private String cod_estado_cdp;
    private String des_estado_cdp;

    /**
     * Jackson needs this no-argument constructor to deserialize, because the other constructors
     * carry no creator annotation.
     */
    public ResCompTipCPRCE (){}

    /**
     * Sets only the 18 key and amount fields. The audit fields, the CDP description and both
     * estado fields stay null, so callers reading those must handle null.
     */
    public ResCompTipCPRCE(String cod_libro, String cod_tipo_resumen, String num_ruc, String per_periodo_trib, String cod_tipo_cdp, Integer cnt_documentos, BigDecimal mto_bi_gravada_dg, BigDecimal mto_igv_dg, BigDecimal mto_bi_gravada_dgng, BigDecimal mto_igv_dgng, BigDecimal mto_bi_gravada_dng, BigDecimal mto_igv_dng, BigDecimal mto_valor_adq_ng, BigDecimal mto_isc, BigDecimal mto_icbp, BigDecimal mto_otros_trib, BigDecimal mto_imb, BigDecimal mto_total_cp) {
        this.cod_libro = cod_libro;
        this.cod_tipo_resumen = cod_tipo_resumen;
        this.num_ruc = num_ruc;
        this.per_periodo_trib = per_periodo_trib;
        this.cod_tipo_cdp = cod_tipo_cdp;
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
        this.mto_imb = mto_imb;
        this.mto_total_cp = mto_total_cp;
    }

    /**
     * The generated builder covers all 25 fields. Any field not set on the builder is null,
     * including amounts, so sums over these BigDecimals must guard against null.
     */
    @lombok.Builder
    public ResCompTipCPRCE(String cod_libro, String cod_tipo_resumen, String num_ruc, String per_periodo_trib, String cod_tipo_cdp, Integer cnt_documentos, BigDecimal mto_bi_gravada_dg, BigDecimal mto_igv_dg, BigDecimal mto_bi_gravada_dgng, BigDecimal mto_igv_dgng, BigDecimal mto_bi_gravada_dng, BigDecimal mto_igv_dng, BigDecimal mto_valor_adq_ng, BigDecimal mto_isc, BigDecimal mto_icbp, BigDecimal mto_otros_trib, BigDecimal mto_imb, BigDecimal mto_total_cp, String cod_usuregis, String cod_usumodif, String fec_regis, String fec_modif, String des_tipo_cdp, String cod_estado_cdp, String des_estado_cdp) {
        this.cod_libro = cod_libro;
        this.cod_tipo_resumen = cod_tipo_resumen;
        this.num_ruc = num_ruc;
        this.per_periodo_trib = per_periodo_trib;
        this.cod_tipo_cdp = cod_tipo_cdp;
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
        this.mto_imb = mto_imb;
        this.mto_total_cp = mto_total_cp;
        // Order matters only for matching parameters to fields; each assignment is independent,
        // with no validation or defaults applied.
        this.cod_usuregis = cod_usuregis;
        this.cod_usumodif = cod_usumodif;
        this.fec_regis = fec_regis;
        this.fec_modif = fec_modif;
        this.des_tipo_cdp = des_tipo_cdp;
        this.cod_estado_cdp = cod_estado_cdp;
        this.des_estado_cdp = des_estado_cdp;
    }
}
