package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Lombok generates getters, setters, a builder and an all-args constructor over every field. The
 * builder goes through the all-args constructor, not the hand-written one below, so fields left
 * unset on the builder stay null, including the modification user and date.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
public class CompAjustPostPANDRCE implements Serializable {

    /**
     * Keep this value fixed while the field layout stays compatible. Changing it makes previously
     * serialized instances fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 7875927119584520956L;

    private String num_ajuste_posterior; // Desc: Codigo
    private String num_ruc; // Desc: RUC Contribuyente
    private String per_peri_tributa; // Desc: Periodo de Declaración
    private String cod_libro; // Desc: Codigo del Libro
    private String cod_car; // Desc: CAR

    private String ind_propuesta_ajuste; // Desc: Indicador de Propuesta de Ajuste
    private String ind_tipo_ajuste_posterior; // Desc: Tipo de Ajuste Posterior de Comprobante
    private String cod_tipo_cdp; // Desc: Tipo de Comprobante de Pago Original
    private String num_serie_cdp; // Desc: Serie del Comprobante de Pago Original
    private String num_cdp; // Desc: Nro. de Comprobante de Pago Original
    private String num_ticket; // Desc: Ticket
    private Integer num_operacion; // Desc: Numero de Registro de Operacion al que afecta
    private Integer num_registro; // Desc: Numero de Registro
    private String cod_tipo_carga; // Desc: Tipo de Carga
    private String cod_estado; // Desc: Estado del Registro segun la operacion realizada
    private String fec_emision; // Desc: Fecha de Emision del Comprobante de Pago Original
    private String cod_moneda; // Desc: Tipo de Moneda
    private BigDecimal mto_valor_adquisiciones; // Desc: Monto del Valor de las Adquisiciones
    private BigDecimal mto_otros; // Desc: Monto de Otros Conceptos No Gravados
    private BigDecimal mto_total_cp; // Desc: Monto Total del Comprobante de Pago
    private String cod_tipo_cp_cf; // Desc: Tipo de Comprobante de Pago o Documento Referencia (TC)
    private String num_serie_cp_cf; // Desc: Serie del Comprobante de Pago o Documento Referencia
    private Integer ann_dam_dua; // Desc: Año de emision de la DUA o DS
    private String num_cp_doc_cf; // Desc: Nro. de Comprobante de Pago o Documento Referencia
    private BigDecimal mto_retencion_igv; // Desc: Monto del Impuesto General a Ventas Retenido
    private BigDecimal mto_tipo_cambio; // Desc: Tipo de Cambio
    private String cod_pais_residencia; // Desc: Codigo del Pais de Residencia del Sujeto No Domiciliado
    private String des_razonsocial_sujeto; // Desc: Apellidos o Razon Social del Sujeto
    private String des_domicilio; // Desc: Domicilio
    private String cod_sujeto; // Desc: Codigo del Sujeto No Domiciliado

    private String cod_beneficiario; // Desc: Codigo del Beneficiario
    private String des_razonsocial_beneficiario; // Desc: Apellidos y Nombres o Razon Social del Beneficiario del Pago
    private String cod_pais_beneficiario; // Desc: Codigo Pais del Beneficiario del Pago
    private String des_vinculo; // Desc: Vinculo
    private BigDecimal mto_rta_bta; // Desc: Monto de la Renta Bruta
    private BigDecimal mto_deduc_costo; // Desc: Monto de Deduccion de Costo
    private BigDecimal mto_rta_neta; // Desc: Monto de la Renta Neta
    private BigDecimal mto_tasa_retencion; // Desc: Tasa para el Impto. a la Renta
    private BigDecimal mto_impto_retenido; // Desc: Monto del Impuesto a la Renta Retenido
    private String num_convenio; // Desc: Nro. de Convenio para Eliminacion CDI o DD
    private BigDecimal mto_exoneracion_aplicada; // Desc: Monto de Exoneración Aplicada
    private String cod_tipo_renta; // Desc: Tipo de Renta
    private String num_mod_serv; // Desc: Modalidad del Servicio
    private String des_art76; // Desc: Descripcion Art. 76 del Reglamento de la Ley del Impto. a la Renta
    private Integer cod_estado_anot; // Desc: Indicador de Estado de Anotacion de Comprobante de Pago
    private String num_cuo; // Desc: CUO (Operacion Previa o Origen)
    private String num_asiento; // Desc: Asiento Contable
    private String des_campo_libre_1; // Desc: Descripcion Campo Libre Nro. 1.
    private String des_campo_libre_2; // Desc: Descripcion Campo Libre Nro. 2.
    private String des_campo_libre_3; // Desc: Descripcion Campo Libre Nro. 3.
    private String des_campo_libre_4; // Desc: Descripcion Campo Libre Nro. 4.
    private String des_campo_libre_5; // Desc: Descripcion Campo Libre Nro. 5.
    private String des_campo_libre_6; // Desc: Descripcion Campo Libre Nro. 6.
    private String des_campo_libre_7; // Desc: Descripcion Campo Libre Nro. 7.
    private String des_campo_libre_8; // Desc: Descripcion Campo Libre Nro. 8.
    private String des_campo_libre_9; // Desc: Descripcion Campo Libre Nro. 9.
    private String des_campo_libre_10; // Desc: Descripcion Campo Libre Nro. 10.
    private String des_campo_libre_11; // Desc: Descripcion Campo Libre Nro. 11.
    private String des_campo_libre_12; // Desc: Descripcion Campo Libre Nro. 12.
    private String des_campo_libre_13; // Desc: Descripcion Campo Libre Nro. 13.
    private String des_campo_libre_14; // Desc: Descripcion Campo Libre Nro. 14.
    private String des_campo_libre_15; // Desc: Descripcion Campo Libre Nro. 15.
    private String des_campo_libre_16; // Desc: Descripcion Campo Libre Nro. 16.
    private String des_campo_libre_17; // Desc: Descripcion Campo Libre Nro. 17.
    private String des_campo_libre_18; // Desc: Descripcion Campo Libre Nro. 18.
    private String des_campo_libre_19; // Desc: Descripcion Campo Libre Nro. 19.
    private String des_campo_libre_20; // Desc: Descripcion Campo Libre Nro. 20.
    private String des_campo_libre_21; // Desc: Descripcion Campo Libre Nro. 21.
    private String des_campo_libre_22; // Desc: Descripcion Campo Libre Nro. 22.
    private String des_campo_libre_23; // Desc: Descripcion Campo Libre Nro. 23.
    private String des_campo_libre_24; // Desc: Descripcion Campo Libre Nro. 24.
    private String des_campo_libre_25; // Desc: Descripcion Campo Libre Nro. 25.
    private String des_campo_libre_26; // Desc: Descripcion Campo Libre Nro. 26.
    private String des_campo_libre_27; // Desc: Descripcion Campo Libre Nro. 27.
    private String des_campo_libre_28; // Desc: Descripcion Campo Libre Nro. 28.
    private String des_campo_libre_29; // Desc: Descripcion Campo Libre Nro. 29.
    private String des_campo_libre_30; // Desc: Descripcion Campo Libre Nro. 30.
    private String des_campo_libre_31; // Desc: Descripcion Campo Libre Nro. 31.
    private String des_campo_libre_32; // Desc: Descripcion Campo Libre Nro. 32.
    private String des_campo_libre_33; // Desc: Descripcion Campo Libre Nro. 33.
    private String des_campo_libre_34; // Desc: Descripcion Campo Libre Nro. 34.
    private String des_campo_libre_35; // Desc: Descripcion Campo Libre Nro. 35.
    private String des_campo_libre_36; // Desc: Descripcion Campo Libre Nro. 36.

    private String cod_usuregis; // Desc: Usuario de Registro
    private String cod_usumodif; // Desc: Usuario de Modificación
    private String fec_regis; // Desc: Fecha de Registro.
    private String fec_modif; // Desc: Fecha de Modificación.

    // Constructor para registro nuevo: sin usuario ni fecha de modificacion
    public CompAjustPostPANDRCE(String num_ajuste_posterior, String num_ruc, String per_peri_tributa, String cod_libro,
            String cod_car, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String cod_tipo_cdp,
            String num_serie_cdp, String num_cdp, String num_ticket, Integer num_operacion, Integer num_registro,
            String cod_tipo_carga, String cod_estado, String fec_emision, String cod_moneda,
            BigDecimal mto_valor_adquisiciones, BigDecimal mto_otros, BigDecimal mto_total_cp, String cod_tipo_cp_cf,
            String num_serie_cp_cf, Integer ann_dam_dua, String num_cp_doc_cf, BigDecimal mto_retencion_igv,
            BigDecimal mto_tipo_cambio, String cod_pais_residencia, String des_razonsocial_sujeto, String des_domicilio,
            String cod_sujeto, String cod_beneficiario, String des_razonsocial_beneficiario,
            String cod_pais_beneficiario, String des_vinculo, BigDecimal mto_rta_bta, BigDecimal mto_deduc_costo,
            BigDecimal mto_rta_neta, BigDecimal mto_tasa_retencion, BigDecimal mto_impto_retenido, String num_convenio,
            BigDecimal mto_exoneracion_aplicada, String cod_tipo_renta, String num_mod_serv, String des_art76,
            Integer cod_estado_anot, String num_cuo, String num_asiento, String des_campo_libre_1,
            String des_campo_libre_2, String des_campo_libre_3, String des_campo_libre_4, String des_campo_libre_5,
            String des_campo_libre_6, String des_campo_libre_7, String des_campo_libre_8, String des_campo_libre_9,
            String des_campo_libre_10, String des_campo_libre_11, String des_campo_libre_12, String des_campo_libre_13,
            String des_campo_libre_14, String des_campo_libre_15, String des_campo_libre_16, String des_campo_libre_17,
            String des_campo_libre_18, String des_campo_libre_19, String des_campo_libre_20, String des_campo_libre_21,
            String des_campo_libre_22, String des_campo_libre_23, String des_campo_libre_24, String des_campo_libre_25,
            String des_campo_libre_26, String des_campo_libre_27, String des_campo_libre_28, String des_campo_libre_29,
            String des_campo_libre_30, String des_campo_libre_31, String des_campo_libre_32, String des_campo_libre_33,
            String des_campo_libre_34, String des_campo_libre_35, String des_campo_libre_36, String cod_usuregis,
            String fec_regis) {
        // This constructor assigns every field except cod_usumodif and fec_modif, which stay null
        // until set through their setters. It has one parameter fewer than each field's count
        // would suggest for a full constructor, so it cannot clash with the Lombok all-args
        // signature. Adding a field here means adding a parameter in the matching position;
        // callers pass arguments by position, and many adjacent parameters share the String type,
        // so a swap compiles silently.
        this.num_ajuste_posterior = num_ajuste_posterior;
        this.num_ruc = num_ruc;
        this.per_peri_tributa = per_peri_tributa;
        this.cod_libro = cod_libro;
        this.cod_car = cod_car;
        this.ind_propuesta_ajuste = ind_propuesta_ajuste;
        this.ind_tipo_ajuste_posterior = ind_tipo_ajuste_posterior;
        this.cod_tipo_cdp = cod_tipo_cdp;
        this.num_serie_cdp = num_serie_cdp;
        this.num_cdp = num_cdp;
        this.num_ticket = num_ticket;
        // num_operacion, num_registro, ann_dam_dua and cod_estado_anot are Integer, not int, so
        // they may hold null. Unboxing them in arithmetic or comparisons throws
        // NullPointerException when absent.
        this.num_operacion = num_operacion;
        this.num_registro = num_registro;
        this.cod_tipo_carga = cod_tipo_carga;
        this.cod_estado = cod_estado;
        // fec_emision is kept as a String, so no date format is checked here. Any parsing or
        // validation must happen where the value is produced or consumed.
        this.fec_emision = fec_emision;
        this.cod_moneda = cod_moneda;
        // Amounts are BigDecimal and stored as given, with no rounding or scale adjustment.
        // Compare them with compareTo rather than equals when scale may differ, since new
        // BigDecimal("1.0").equals(new BigDecimal("1.00")) is false while compareTo returns 0.
        this.mto_valor_adquisiciones = mto_valor_adquisiciones;
        this.mto_otros = mto_otros;
        this.mto_total_cp = mto_total_cp;
        this.cod_tipo_cp_cf = cod_tipo_cp_cf;
        this.num_serie_cp_cf = num_serie_cp_cf;
        this.ann_dam_dua = ann_dam_dua;
        this.num_cp_doc_cf = num_cp_doc_cf;
        this.mto_retencion_igv = mto_retencion_igv;
        // The exchange rate is stored independently of cod_moneda. This class does not convert or
        // cross-check any amount against it.
        this.mto_tipo_cambio = mto_tipo_cambio;
        this.cod_pais_residencia = cod_pais_residencia;
        this.des_razonsocial_sujeto = des_razonsocial_sujeto;
        this.des_domicilio = des_domicilio;
        this.cod_sujeto = cod_sujeto;
        this.cod_beneficiario = cod_beneficiario;
        this.des_razonsocial_beneficiario = des_razonsocial_beneficiario;
        this.cod_pais_beneficiario = cod_pais_beneficiario;
        this.des_vinculo = des_vinculo;
        this.mto_rta_bta = mto_rta_bta;
        this.mto_deduc_costo = mto_deduc_costo;
        // mto_rta_neta is taken as given and is not computed from mto_rta_bta and mto_deduc_costo
        // here. For example, a gross of 1000 and a deduction of 200 only yield a net of 800 if the
        // caller supplies 800.
        this.mto_rta_neta = mto_rta_neta;
        // The retention rate and the retained tax are set independently. Nothing here enforces
        // that mto_impto_retenido matches mto_rta_neta multiplied by mto_tasa_retencion.
        this.mto_tasa_retencion = mto_tasa_retencion;
        this.mto_impto_retenido = mto_impto_retenido;
        this.num_convenio = num_convenio;
        this.mto_exoneracion_aplicada = mto_exoneracion_aplicada;
        this.cod_tipo_renta = cod_tipo_renta;
        this.num_mod_serv = num_mod_serv;
        this.des_art76 = des_art76;
        this.cod_estado_anot = cod_estado_anot;
        this.num_cuo = num_cuo;
        this.num_asiento = num_asiento;
        // The 36 free-text fields are positional. Their parameter order matches their numbering,
        // so inserting or removing one shifts every later argument for existing callers.
        this.des_campo_libre_1 = des_campo_libre_1;
        this.des_campo_libre_2 = des_campo_libre_2;
        this.des_campo_libre_3 = des_campo_libre_3;
        this.des_campo_libre_4 = des_campo_libre_4;
        this.des_campo_libre_5 = des_campo_libre_5;
        this.des_campo_libre_6 = des_campo_libre_6;
        this.des_campo_libre_7 = des_campo_libre_7;
        this.des_campo_libre_8 = des_campo_libre_8;
        this.des_campo_libre_9 = des_campo_libre_9;
        this.des_campo_libre_10 = des_campo_libre_10;
        this.des_campo_libre_11 = des_campo_libre_11;
        this.des_campo_libre_12 = des_campo_libre_12;
        this.des_campo_libre_13 = des_campo_libre_13;
        this.des_campo_libre_14 = des_campo_libre_14;
        this.des_campo_libre_15 = des_campo_libre_15;
        this.des_campo_libre_16 = des_campo_libre_16;
        this.des_campo_libre_17 = des_campo_libre_17;
        this.des_campo_libre_18 = des_campo_libre_18;
        this.des_campo_libre_19 = des_campo_libre_19;
        this.des_campo_libre_20 = des_campo_libre_20;
        this.des_campo_libre_21 = des_campo_libre_21;
        this.des_campo_libre_22 = des_campo_libre_22;
        this.des_campo_libre_23 = des_campo_libre_23;
        this.des_campo_libre_24 = des_campo_libre_24;
        this.des_campo_libre_25 = des_campo_libre_25;
        this.des_campo_libre_26 = des_campo_libre_26;
        this.des_campo_libre_27 = des_campo_libre_27;
        this.des_campo_libre_28 = des_campo_libre_28;
        this.des_campo_libre_29 = des_campo_libre_29;
        this.des_campo_libre_30 = des_campo_libre_30;
        this.des_campo_libre_31 = des_campo_libre_31;
        this.des_campo_libre_32 = des_campo_libre_32;
        this.des_campo_libre_33 = des_campo_libre_33;
        this.des_campo_libre_34 = des_campo_libre_34;
        this.des_campo_libre_35 = des_campo_libre_35;
        this.des_campo_libre_36 = des_campo_libre_36;
        // Only the registration user and date are set here. The modification pair is left null to
        // mark the instance as a new record, per the constructor's own comment.
        this.cod_usuregis = cod_usuregis;
        this.fec_regis = fec_regis;
    }
}
