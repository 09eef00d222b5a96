/*
 * Serializable record holding one inconsistency found for a book, with its identifying keys, the
 * inconsistency codes and amount, and the details and amounts of the related document. Lombok
 * generates getters, setters and a builder, and the builder is the only way code outside this
 * package can create instances.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * The all-args constructor is package-private, so the generated builder calls it.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Getter
@Setter
@Builder
public class InconsLibroRCE implements Serializable {

  /**
   * Keeping this value fixed lets serialized instances stay readable after the class changes.
   */
  private static final long serialVersionUID = 3855533649665135228L;

  private String num_ruc;
  private String per_peri_tributa;
  private String cod_car;
  private String num_ticket;
  private String cod_libro;
  /**
   * Boxed types let counts stay null when unset.
   */
  private Integer num_operacion;
  private Integer num_registro;
  private String cod_tipo_regist;
  private String cod_tipo_inconsis;
  private String cod_inconsis;
  private BigDecimal mto_val_inconsis;
  private String cod_clase;
  private String cod_estado;
  private String cod_origen;
  private Integer num_ajuste_posterior;
  private String cod_tipo_doc_ident;
  private String ruc_cliente_proveedor;
  private String nom_razsocial_clien;
  private String cod_moneda;
  private String cod_tipo_cdp;
  private String num_serie_cdp;
  private String num_cdp;
  /**
   * Dates are kept as unparsed strings with no format check.
   */
  private String fec_emision;
  private String fec_venc_pag;
  /**
   * BigDecimal keeps amounts as exact decimals.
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
  private String fec_regis;
  private String fec_modif;
  private String des_inconsis;
  private Integer cantidad;
}
