/*
 * Holds one inconsistency record as a flat serializable value whose fields Lombok exposes through
 * getters, setters and a builder, with no validation or defaults.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class InconsistRCE implements Serializable{

    /**
     * Keeping this fixed lets already serialized instances still deserialize after changes that
     * leave the fields compatible.
     */
    private static final long serialVersionUID = 1L;

    private String num_ruc;
    private String per_peri_tributa;
    private String cod_car;
    private String cod_moneda;
    private String num_ticket;
    private String cod_tipo_registro;
    private String cod_libro;
    /**
     * Integer rather than int, so an unset value stays null instead of becoming zero.
     */
    private Integer num_operacion;
    private Integer num_registro;
    private String cod_tipo_inconsis;

    private String cod_inconsis;
    private BigDecimal mto_val_inconsis;
    private String cod_clase;
    private String cod_estado;

    private String cod_origen;
    private String fec_envio_ticket;
    private String nom_archivo;

    private String cod_tipo_doc_ident_proveedor;
    private String num_doc_ident_proveedor;
    private String nom_razsocial_proveedor;
    private String cod_tipo_cdp;
    private String num_serie_cdp;
    private String num_cdp;
    private String fec_emision;
    private String fec_venc_pag;
    /**
     * Amounts use BigDecimal to keep exact decimal values.
     */
    private BigDecimal mto_total_cp;
    private BigDecimal mto_bi_gravada_dg;
    private BigDecimal mto_igv_dg;
    private BigDecimal mto_bi_gravada_dgng;
    private BigDecimal mto_igv_dgng;
    private BigDecimal mto_bi_gravada_dng;
    private BigDecimal mto_igv_dng;
    private BigDecimal mto_valor_adq_ng;

    private String cod_usuregis;
    private String cod_usumodif;
    /**
     * Dates are held as plain strings and no format is checked here.
     */
    private String fec_regis;
    private String fec_modif;
    private String des_inconsis;
    private String cod_estado_comprobante;
    private Integer cantidad;
}
