/*
 * Holds one row of the NOINCLCOMP table as a mutable bean. Each of the three constructors passes
 * the table name to Entidad, and every field has a public String constant spelled exactly like it.
 * The two long constructors take monetary amounts as text, turn null or empty text into zero and
 * round each value with HALF_UP to a fixed scale. Objects built that way never hold a null amount,
 * while the no-arg constructor leaves every field null. Setters store whatever they are given
 * without rounding or checks, and the four fields ending in _mod are reached only through their
 * own setters and getters.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

/**
 * An entity for the NOINCLCOMP table whose state is just its own fields plus whatever Entidad
 * keeps from the table name. Because it is Serializable, every field type used here must stay
 * serializable; String, Integer and BigDecimal all are.
 */
public class NoInclComp extends Entidad implements Serializable {

    /**
     * Every constructor passes this value to super, so this constant alone decides which table
     * name Entidad receives for any instance of this class.
     */
    public static final String NOMBRE_TABLA = "NOINCLCOMP";
    /**
     * Each constant below holds the exact spelling of the field of the same name. Nothing in this
     * class reads these constants; they are public so that other code can refer to a column
     * without writing its name by hand. When adding a field, add its constant with the same
     * spelling so the two lists stay parallel.
     */
    public static final String NUM_RUC = "num_ruc";
    public static final String PER_PERI_TRIBUTA = "per_peri_tributa";
    public static final String COD_CAR = "cod_car";
    public static final String COD_TIPO_CDP = "cod_tipo_cdp";
    public static final String NUM_SERIE_CDP = "num_serie_cdp";
    public static final String NUM_CDP = "num_cdp";
    public static final String NUM_TICKET = "num_ticket";
    public static final String NUM_OPERACION = "num_operacion";
    public static final String NUM_REGISTRO = "num_registro";
    /**
     * The constant is a String even though the field it names is an Integer; these constants carry
     * names only, not types.
     */
    public static final String COD_TIPO_CARGA = "cod_tipo_carga";
    public static final String COD_SITUACION = "cod_situacion";
    public static final String FEC_EMISION = "fec_emision";
    public static final String FEC_VENC_PAG = "fec_venc_pag";
    public static final String NUM_CPD_RANG_FINAL = "num_cpd_rang_final";
    public static final String COD_TIPO_DOC_IDENT = "cod_tipo_doc_ident";
    public static final String NOM_RAZSOCIAL_CLIEN = "nom_razsocial_clien";
    public static final String NUM_DOC_IDENTIDAD = "num_doc_identidad";
    public static final String MTO_VAL_FACT_EXPO = "mto_val_fact_expo";
    public static final String MTO_BI_GRAVADA = "mto_bi_gravada";
    public static final String MTO_DSCTO_BI = "mto_dscto_bi";
    public static final String MTO_IGV = "mto_igv";
    public static final String MTO_DSCTO_IGV = "mto_dscto_igv";
    public static final String MTO_EXONERADO = "mto_exonerado";
    public static final String MTO_INAFECTO = "mto_inafecto";
    public static final String MTO_ISC = "mto_isc";
    public static final String MTO_BI_IVAP = "mto_bi_ivap";
    public static final String MTO_IVAP = "mto_ivap";
    public static final String MTO_ICBP = "mto_icbp";
    public static final String MTO_OTROS_TRIB = "mto_otros_trib";
    /**
     * The field this names is stored as given by the caller. It is never computed from the other
     * amount fields, so no sum of the parts is checked against it.
     */
    public static final String MTO_TOTAL_CP = "mto_total_cp";
    public static final String COD_MONEDA = "cod_moneda";
    /**
     * The field this names is the only amount rounded with TRES_DECIMALES rather than
     * DOS_DECIMALES in both long constructors.
     */
    public static final String MTO_TIPO_CAMBIO = "mto_tipo_cambio";
    public static final String COD_ID_PROYECTO = "cod_id_proyecto";
    public static final String COD_ESTADO_COMPROBANTE = "cod_estado_comprobante";
    public static final String IND_OPER_GRATUITA = "ind_oper_gratuita";
    public static final String MTO_VALOR_OP_GRATUITAS = "mto_valor_op_gratuitas";
    public static final String MTO_VALOR_FOB = "mto_valor_fob";
    public static final String IND_TIPO_OPERACION = "ind_tipo_operacion";
    public static final String NUM_INCONSISTENCIA = "num_inconsistencia";
    public static final String NUM_CDP_ASOC_DAM = "num_cdp_asoc_dam";
    public static final String MTO_PORC_PARTICIPA = "mto_porc_participa";
    public static final String MTO_VAL_FOB_DOLAR = "mto_val_fob_dolar";
    public static final String COD_TIPO_MOTIVO_NOTA = "cod_tipo_motivo_nota";
    public static final String IND_EDITABLE = "ind_editable";
    public static final String DES_CAMPO_LIBRE_1 = "des_campo_libre_1";
    public static final String DES_CAMPO_LIBRE_2 = "des_campo_libre_2";
    public static final String DES_CAMPO_LIBRE_3 = "des_campo_libre_3";
    public static final String DES_CAMPO_LIBRE_4 = "des_campo_libre_4";
    public static final String DES_CAMPO_LIBRE_5 = "des_campo_libre_5";
    public static final String DES_CAMPO_LIBRE_6 = "des_campo_libre_6";
    public static final String DES_CAMPO_LIBRE_7 = "des_campo_libre_7";
    public static final String DES_CAMPO_LIBRE_8 = "des_campo_libre_8";
    public static final String DES_CAMPO_LIBRE_9 = "des_campo_libre_9";
    public static final String DES_CAMPO_LIBRE_10 = "des_campo_libre_10";
    public static final String DES_CAMPO_LIBRE_11 = "des_campo_libre_11";
    public static final String DES_CAMPO_LIBRE_12 = "des_campo_libre_12";
    public static final String DES_CAMPO_LIBRE_13 = "des_campo_libre_13";
    public static final String DES_CAMPO_LIBRE_14 = "des_campo_libre_14";
    public static final String DES_CAMPO_LIBRE_15 = "des_campo_libre_15";
    public static final String DES_CAMPO_LIBRE_16 = "des_campo_libre_16";
    public static final String DES_CAMPO_LIBRE_17 = "des_campo_libre_17";
    public static final String COD_USUREGIS = "cod_usuregis";
    public static final String COD_USUMODIF = "cod_usumodif";
    public static final String FEC_REGIS = "fec_regis";
    public static final String FEC_MODIF = "fec_modif";
    /**
     * The field this names is filled only by the longer constructor or by its setter. The shorter
     * constructor leaves it null.
     */
    public static final String SEMAFORO = "semaforo";
    /**
     * The four constants from here down name fields that no constructor sets. They have values
     * only after their setters are called.
     */
    public static final String FEC_EMISION_MOD = "fec_emision_mod";
    public static final String COD_TIPO_CDP_MOD = "cod_tipo_cdp_mod";
    public static final String NUM_SERIE_CDP_MOD = "num_serie_cdp_mod";
    public static final String NUM_CDP_MOD = "num_cdp_mod";

    /**
     * These four fields start null in every constructor, because none of them assigns them. A row
     * built by either long constructor has no value here until setFec_emision_mod,
     * setCod_tipo_cdp_mod, setNum_serie_cdp_mod or setNum_cdp_mod is called.
     */
    private String fec_emision_mod;
    /**
     * Held as plain text like cod_tipo_cdp; no code checks it or looks it up.
     */
    private String cod_tipo_cdp_mod;
    private String num_serie_cdp_mod;
    private String num_cdp_mod;

    /**
     * Fixed serial version for Java serialization. Changing this number makes instances serialized
     * under the old value fail to deserialize with InvalidClassException, so change it only on
     * purpose.
     */
    private static final long serialVersionUID = -770342911038365450L;

// Table columns
    /**
     * Numero de RUC.
     */

    private String num_ruc;
    /**
     * Periodo de Tributacion.
     */

    private Integer per_peri_tributa;
    /**
     * Correlativo.
     */

    private String cod_car;
    /**
     * Tipo de comprobante o documento.
     */

    private String cod_tipo_cdp;
    /**
     * Identificador del número de ser de comprobante de pago o documento.
     */

    private String num_serie_cdp;
    /**
     * Número de comprobante de pago o documento.
     */

    private String num_cdp;
    /**
     * Número de Ticket.
     */

    private String num_ticket;
    /**
     * Número de Operaciones.
     */

    private Integer num_operacion;
    /**
     * Número de Registros.
     */

    private Integer num_registro;
    /**
     * Tipo de Carga.
     */

    private Integer cod_tipo_carga;
    /**
     * Situación.
     */

    private Integer cod_situacion;
    /**
     * Fecha de Emisión del comprobante de pago o documento.
     */

    private String fec_emision; //date
    /**
     * Fecha de Vencimiento o Fecha de Pago.
     */

    private String fec_venc_pag; //date
    /**
     * Número final del rango del comprobante de pago o documento del cliente,
     * nota de crédito, pólizas, boletos.
     */

    private String num_cpd_rang_final;
    /**
     * Tipo de Documento de identidad.
     */

    private String cod_tipo_doc_ident;
    /**
     * Apeliido y nombres, denominación o razón social de la persona con quien
     * se realiza la operación.
     */

    private String nom_razsocial_clien;
    /**
     * Número de documento de identidad del cliente.
     */

    private String num_doc_identidad;
    /**
     * Valor de la facturación de la exportación.
     */

    private BigDecimal mto_val_fact_expo;
    /**
     * Base imponible de la operación gravada con el Impuesto general a las
     * ventas.
     */

    private BigDecimal mto_bi_gravada;
    /**
     * Descuento de la base imponible.
     */

    private BigDecimal mto_dscto_bi;
    /**
     * Impuesto general a las ventas.
     */

    private BigDecimal mto_igv;
    /**
     * Descuento del Impuesto general a las ventas.
     */

    private BigDecimal mto_dscto_igv;
    /**
     * Importe total de las operaciones exoneradas.
     */

    private BigDecimal mto_exonerado;
    /**
     * Importe de operaciones inafectas.
     */

    private BigDecimal mto_inafecto;
    /**
     * Impuesto selectivo al consumo.
     */

    private BigDecimal mto_isc;
    /**
     * Base imponible de la operacion gravada con el Impuesto a la Venta del
     * Arroz Pilado.
     */

    private BigDecimal mto_bi_ivap;
    /**
     * Monto del Impuesto a la Venta del Arroz Pilado.
     */

    private BigDecimal mto_ivap;
    /**
     * Impuesto Bolsa de Plasticos.
     */

    private BigDecimal mto_icbp;
    /**
     * Otros trubutos y cargos que no forman parte de la base imponible.
     */

    private BigDecimal mto_otros_trib;
    /**
     * Importe total del Comprobante de Pago.
     */

    private BigDecimal mto_total_cp;
    /**
     * Código de la moneda.
     */

    private String cod_moneda;
    /**
     * Tipo de cambio.
     */

    private BigDecimal mto_tipo_cambio;
    /**
     * Identificado del centro de energía eléctrica o de la obra de construcción
     * civil.
     */

    private String cod_id_proyecto;
    /**
     * Estado del comprobante.
     */

    private String cod_estado_comprobante;
    /**
     * Indicador del tipo de operación comprende las actividades afectas al
     * impuesto general a las ventas
     */

    private String ind_oper_gratuita;
    /**
     * Monto del valor de las operaciones onerosas y gratuitas
     */

    private BigDecimal mto_valor_op_gratuitas;
    /**
     * Monto del valor FOB de la facturación de la exportación.
     */

    private BigDecimal mto_valor_fob;
    /**
     * Tipo de operación.
     */

    private String ind_tipo_operacion;
    /**
     * Número de inconsistencia de las facturas.
     */

    private Integer num_inconsistencia;
    /**
     * Número de comprobante de pago o documento relacionado a la declaración
     * única de aduanas (DUA).
     */

    private String num_cdp_asoc_dam;
    /**
     * Porcentaje de participación del servicio de transporte de carga.
     */

    private BigDecimal mto_porc_participa;
    /**
     * Monto del valor fob declarado en la DUA o DS (Dólares americanos)
     */

    private BigDecimal mto_val_fob_dolar;
    /**
     * Tipo NC/ND.
     */

    private String cod_tipo_motivo_nota;
    /**
     * Indicador de Editable.
     */

    private Integer ind_editable;
    /**
     * Campo alfanumerico libre 1
     */

    private String des_campo_libre_1;
    /**
     * Campo alfanumerico libre 2
     */

    private String des_campo_libre_2;
    /**
     * Campo alfanumerico libre 3
     */

    private String des_campo_libre_3;
    /**
     * Campo alfanumerico libre 4
     */

    private String des_campo_libre_4;
    /**
     * Campo alfanumerico libre 5
     */

    private String des_campo_libre_5;
    /**
     * Campo alfanumerico libre 6
     */

    private String des_campo_libre_6;
    /**
     * Campo alfanumerico libre 7
     */

    private String des_campo_libre_7;
    /**
     * Campo alfanumerico libre 8
     */

    private String des_campo_libre_8;
    /**
     * Campo alfanumerico libre 9
     */

    private String des_campo_libre_9;
    /**
     * Campo alfanumerico libre 10
     */

    private String des_campo_libre_10;
    /**
     * Campo alfanumerico libre 11
     */

    private String des_campo_libre_11;
    /**
     * Campo alfanumerico libre 12
     */

    private String des_campo_libre_12;
    /**
     * Campo alfanumerico libre 13
     */

    private String des_campo_libre_13;
    /**
     * Campo alfanumerico libre 14
     */

    private String des_campo_libre_14;
    /**
     * Campo alfanumerico libre 15
     */

    private String des_campo_libre_15;
    /**
     * Campo alfanumerico libre 16
     */

    private String des_campo_libre_16;
    /**
     * Campo alfanumerico libre 17
     */

    private String des_campo_libre_17;
    /**
     * Usuario de Regitro.
     */

    private String cod_usuregis;
    /**
     * Usuario que modifica.
     */

    private String cod_usumodif;
    /**
     * Fecha de registro.
     */

    private String fec_regis;
    /**
     * Fecha de modificación.
     */

    private String fec_modif;
    /**
     * Estado del registro.
     */

    private String semaforo;

    /**
     * Leaves every field null, including all BigDecimal amounts that the long constructors never
     * leave null. Code that reads amounts from an object built this way must handle null until the
     * setters have been called.
     */
    public NoInclComp() {

        // The only work done here: Entidad gets the table name, and all other state keeps the Java
        // default of null.
        super(NOMBRE_TABLA);
    }

    /**
     * Builds a complete row except for semaforo and the four _mod fields, which stay null.
     * Identifiers, codes, dates and free text are stored as passed. Integer parameters may be null
     * and are kept as null. Every amount parameter is text that is parsed into a BigDecimal and
     * rounded. Many String parameters sit next to each other, so swapping two arguments still
     * compiles and silently stores values in the wrong fields; check argument order against this
     * list.
     */
    public NoInclComp(
        String num_ruc,
        Integer per_peri_tributa,
        String cod_car,
        String cod_tipo_cdp,
        String num_serie_cdp,
        String num_cdp,
        String num_ticket,
        Integer num_operacion,
        Integer num_registro,
        Integer cod_tipo_carga,
        Integer cod_situacion,
        String fec_emision,
        String fec_venc_pag,
        String num_cpd_rang_final,
        String cod_tipo_doc_ident,
        String nom_razsocial_clien,
        String num_doc_identidad,
        String mto_val_fact_expo,
        String mto_bi_gravada,
        String mto_dscto_bi,
        String mto_igv,
        String mto_dscto_igv,
        String mto_exonerado,
        String mto_inafecto,
        String mto_isc,
        String mto_bi_ivap,
        String mto_ivap,
        String mto_icbp,
        String mto_otros_trib,
        String mto_total_cp,
        String cod_moneda,
        String mto_tipo_cambio,
        String cod_id_proyecto,
        String cod_estado_comprobante,
        String ind_oper_gratuita,
        String mto_valor_op_gratuitas,
        String mto_valor_fob,
        String ind_tipo_operacion,
        Integer num_inconsistencia,
        String num_cdp_asoc_dam,
        String mto_porc_participa,
        String mto_val_fob_dolar,
        String cod_tipo_motivo_nota,
        Integer ind_editable,
        String des_campo_libre_1,
        String des_campo_libre_2,
        String des_campo_libre_3,
        String des_campo_libre_4,
        String des_campo_libre_5,
        String des_campo_libre_6,
        String des_campo_libre_7,
        String des_campo_libre_8,
        String des_campo_libre_9,
        String des_campo_libre_10,
        String des_campo_libre_11,
        String des_campo_libre_12,
        String des_campo_libre_13,
        String des_campo_libre_14,
        String des_campo_libre_15,
        String des_campo_libre_16,
        String des_campo_libre_17,
        String cod_usuregis,
        String cod_usumodif,
        String fec_regis,
        String fec_modif) {

        // Java requires the super call to come first, so the table name is handed to Entidad
        // before any field is assigned.
        super(NOMBRE_TABLA);
        // Keys such as num_ruc, per_peri_tributa and the document number fields are stored without
        // trimming or validation. Null is accepted for any of them.
        this.num_ruc = num_ruc;
        this.per_peri_tributa = per_peri_tributa;
        this.cod_car = cod_car;
        this.cod_tipo_cdp = cod_tipo_cdp;
        this.num_serie_cdp = num_serie_cdp;
        this.num_cdp = num_cdp;
        this.num_ticket = num_ticket;
        this.num_operacion = num_operacion;
        this.num_registro = num_registro;
        this.cod_tipo_carga = cod_tipo_carga;
        this.cod_situacion = cod_situacion;
        // Dates are kept as the caller's text. No format is enforced here, so the text must match
        // what readers of this field expect.
        this.fec_emision = fec_emision;
        this.fec_venc_pag = fec_venc_pag;
        this.num_cpd_rang_final = num_cpd_rang_final;
        this.cod_tipo_doc_ident = cod_tipo_doc_ident;
        this.nom_razsocial_clien = nom_razsocial_clien;
        this.num_doc_identidad = num_doc_identidad;
        // Amount conversion used on every monetary parameter: when Util.isNullorEmptyString flags
        // the text, the literal "0" is used instead, and the resulting BigDecimal is set to scale
        // Constantes.DOS_DECIMALES with HALF_UP. With a scale of two, "12.345" gives 12.35,
        // "12.344" gives 12.34, "-3.005" gives -3.01 and null gives 0.00. Text that is not a valid
        // BigDecimal literal, such as "1,234.50" with a comma, makes the BigDecimal constructor
        // throw NumberFormatException, and the object is not built.
        this.mto_val_fact_expo = new BigDecimal(Util.isNullorEmptyString(mto_val_fact_expo) ? "0" : mto_val_fact_expo).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_bi_gravada = new BigDecimal(Util.isNullorEmptyString(mto_bi_gravada) ? "0" : mto_bi_gravada).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_dscto_bi = new BigDecimal(Util.isNullorEmptyString(mto_dscto_bi) ? "0" : mto_dscto_bi).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // Same conversion as above. The amount is rounded on its own, so with a scale of two,
        // inputs of "100.004" and "18.005" become 100.00 and 18.01 no matter how they relate.
        this.mto_igv = new BigDecimal(Util.isNullorEmptyString(mto_igv) ? "0" : mto_igv).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_dscto_igv = new BigDecimal(Util.isNullorEmptyString(mto_dscto_igv) ? "0" : mto_dscto_igv).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_exonerado = new BigDecimal(Util.isNullorEmptyString(mto_exonerado) ? "0" : mto_exonerado).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // Negative text passes through unchanged apart from rounding; no sign checks are made on
        // any amount.
        this.mto_inafecto = new BigDecimal(Util.isNullorEmptyString(mto_inafecto) ? "0" : mto_inafecto).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_isc = new BigDecimal(Util.isNullorEmptyString(mto_isc) ? "0" : mto_isc).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_bi_ivap = new BigDecimal(Util.isNullorEmptyString(mto_bi_ivap) ? "0" : mto_bi_ivap).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_ivap = new BigDecimal(Util.isNullorEmptyString(mto_ivap) ? "0" : mto_ivap).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_icbp = new BigDecimal(Util.isNullorEmptyString(mto_icbp) ? "0" : mto_icbp).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_otros_trib = new BigDecimal(Util.isNullorEmptyString(mto_otros_trib) ? "0" : mto_otros_trib).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // Rounded separately from the parts, so the stored parts may not add up exactly to this
        // total even when the raw text did.
        this.mto_total_cp = new BigDecimal(Util.isNullorEmptyString(mto_total_cp) ? "0" : mto_total_cp).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // The currency code is stored as text and is not tied to mto_tipo_cambio; a missing rate
        // still becomes zero whatever the currency.
        this.cod_moneda = cod_moneda;
        // The only amount rounded with Constantes.TRES_DECIMALES. With a scale of three, "3.4567"
        // becomes 3.457 and "3.4565" also becomes 3.457 under HALF_UP. A null or empty rate
        // becomes zero at that scale, not null, so any product computed from it is zero rather
        // than failing.
        this.mto_tipo_cambio = new BigDecimal(Util.isNullorEmptyString(mto_tipo_cambio) ? "0" : mto_tipo_cambio).setScale(Constantes.TRES_DECIMALES, RoundingMode.HALF_UP);
        this.cod_id_proyecto = cod_id_proyecto;
        this.cod_estado_comprobante = cod_estado_comprobante;
        // The indicator is kept as text, and the matching amount below is converted whatever this
        // indicator says.
        this.ind_oper_gratuita = ind_oper_gratuita;
        // Converted even when the indicator above is empty, so the field holds zero rather than
        // null.
        this.mto_valor_op_gratuitas = new BigDecimal(Util.isNullorEmptyString(mto_valor_op_gratuitas) ? "0" : mto_valor_op_gratuitas).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_valor_fob = new BigDecimal(Util.isNullorEmptyString(mto_valor_fob) ? "0" : mto_valor_fob).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.ind_tipo_operacion = ind_tipo_operacion;
        // Integer counters and flags are stored as passed. A null here stays null, unlike the
        // amount fields.
        this.num_inconsistencia = num_inconsistencia;
        this.num_cdp_asoc_dam = num_cdp_asoc_dam;
        // A percentage still goes through the two-decimal amount rounding. With a scale of two,
        // "33.335" is stored as 33.34.
        this.mto_porc_participa = new BigDecimal(Util.isNullorEmptyString(mto_porc_participa) ? "0" : mto_porc_participa).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // Rounded like the local-currency amounts, at DOS_DECIMALES rather than the exchange-rate
        // scale.
        this.mto_val_fob_dolar = new BigDecimal(Util.isNullorEmptyString(mto_val_fob_dolar) ? "0" : mto_val_fob_dolar).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.cod_tipo_motivo_nota = cod_tipo_motivo_nota;
        // May be null. Unboxing it into an int, directly or through getInd_editable, throws
        // NullPointerException in that case.
        this.ind_editable = ind_editable;
        // The seventeen free-text fields are copied as given, with no trimming, length limit or
        // null replacement.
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
        // Audit user codes and timestamps are plain text set by the caller; nothing here fills in
        // the current user or time.
        this.cod_usuregis = cod_usuregis;
        this.cod_usumodif = cod_usumodif;
        this.fec_regis = fec_regis;
        // This is the last assignment. semaforo and the _mod fields keep their null defaults when
        // this constructor is used.
        this.fec_modif = fec_modif;
    }

    /**
     * Same as the shorter constructor, with semaforo stored at the end. The amount conversion and
     * rounding code is written out twice, so any change to scale, rounding mode or empty handling
     * must be made in both constructors or the two will build different values from the same
     * input.
     */
    public NoInclComp(
        String num_ruc,
        Integer per_peri_tributa,
        String cod_car,
        String cod_tipo_cdp,
        String num_serie_cdp,
        String num_cdp,
        String num_ticket,
        Integer num_operacion,
        Integer num_registro,
        Integer cod_tipo_carga,
        Integer cod_situacion,
        String fec_emision,
        String fec_venc_pag,
        String num_cpd_rang_final,
        String cod_tipo_doc_ident,
        String nom_razsocial_clien,
        String num_doc_identidad,
        String mto_val_fact_expo,
        String mto_bi_gravada,
        String mto_dscto_bi,
        String mto_igv,
        String mto_dscto_igv,
        String mto_exonerado,
        String mto_inafecto,
        String mto_isc,
        String mto_bi_ivap,
        String mto_ivap,
        String mto_icbp,
        String mto_otros_trib,
        String mto_total_cp,
        String cod_moneda,
        String mto_tipo_cambio,
        String cod_id_proyecto,
        String cod_estado_comprobante,
        String ind_oper_gratuita,
        String mto_valor_op_gratuitas,
        String mto_valor_fob,
        String ind_tipo_operacion,
        Integer num_inconsistencia,
        String num_cdp_asoc_dam,
        String mto_porc_participa,
        String mto_val_fob_dolar,
        String cod_tipo_motivo_nota,
        Integer ind_editable,
        String des_campo_libre_1,
        String des_campo_libre_2,
        String des_campo_libre_3,
        String des_campo_libre_4,
        String des_campo_libre_5,
        String des_campo_libre_6,
        String des_campo_libre_7,
        String des_campo_libre_8,
        String des_campo_libre_9,
        String des_campo_libre_10,
        String des_campo_libre_11,
        String des_campo_libre_12,
        String des_campo_libre_13,
        String des_campo_libre_14,
        String des_campo_libre_15,
        String des_campo_libre_16,
        String des_campo_libre_17,
        String cod_usuregis,
        String cod_usumodif,
        String fec_regis,
        String fec_modif,
        String semaforo) {

        // As in the other constructors, the table name is given to Entidad first, because Java
        // allows nothing before the super call.
        super(NOMBRE_TABLA);
        this.num_ruc = num_ruc;
        this.per_peri_tributa = per_peri_tributa;
        this.cod_car = cod_car;
        this.cod_tipo_cdp = cod_tipo_cdp;
        this.num_serie_cdp = num_serie_cdp;
        this.num_cdp = num_cdp;
        this.num_ticket = num_ticket;
        this.num_operacion = num_operacion;
        this.num_registro = num_registro;
        this.cod_tipo_carga = cod_tipo_carga;
        this.cod_situacion = cod_situacion;
        this.fec_emision = fec_emision;
        this.fec_venc_pag = fec_venc_pag;
        this.num_cpd_rang_final = num_cpd_rang_final;
        this.cod_tipo_doc_ident = cod_tipo_doc_ident;
        this.nom_razsocial_clien = nom_razsocial_clien;
        this.num_doc_identidad = num_doc_identidad;
        // Same null or empty to zero rule and DOS_DECIMALES HALF_UP rounding as the shorter
        // constructor. With a scale of two, "0.005" becomes 0.01 and "" becomes 0.00.
        this.mto_val_fact_expo = new BigDecimal(Util.isNullorEmptyString(mto_val_fact_expo) ? "0" : mto_val_fact_expo).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_bi_gravada = new BigDecimal(Util.isNullorEmptyString(mto_bi_gravada) ? "0" : mto_bi_gravada).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_dscto_bi = new BigDecimal(Util.isNullorEmptyString(mto_dscto_bi) ? "0" : mto_dscto_bi).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_igv = new BigDecimal(Util.isNullorEmptyString(mto_igv) ? "0" : mto_igv).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_dscto_igv = new BigDecimal(Util.isNullorEmptyString(mto_dscto_igv) ? "0" : mto_dscto_igv).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_exonerado = new BigDecimal(Util.isNullorEmptyString(mto_exonerado) ? "0" : mto_exonerado).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_inafecto = new BigDecimal(Util.isNullorEmptyString(mto_inafecto) ? "0" : mto_inafecto).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_isc = new BigDecimal(Util.isNullorEmptyString(mto_isc) ? "0" : mto_isc).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_bi_ivap = new BigDecimal(Util.isNullorEmptyString(mto_bi_ivap) ? "0" : mto_bi_ivap).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_ivap = new BigDecimal(Util.isNullorEmptyString(mto_ivap) ? "0" : mto_ivap).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_icbp = new BigDecimal(Util.isNullorEmptyString(mto_icbp) ? "0" : mto_icbp).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_otros_trib = new BigDecimal(Util.isNullorEmptyString(mto_otros_trib) ? "0" : mto_otros_trib).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_total_cp = new BigDecimal(Util.isNullorEmptyString(mto_total_cp) ? "0" : mto_total_cp).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.cod_moneda = cod_moneda;
        // The exchange rate again uses TRES_DECIMALES. Keep this line in step with the shorter
        // constructor's rate conversion.
        this.mto_tipo_cambio = new BigDecimal(Util.isNullorEmptyString(mto_tipo_cambio) ? "0" : mto_tipo_cambio).setScale(Constantes.TRES_DECIMALES, RoundingMode.HALF_UP);
        this.cod_id_proyecto = cod_id_proyecto;
        this.cod_estado_comprobante = cod_estado_comprobante;
        this.ind_oper_gratuita = ind_oper_gratuita;
        this.mto_valor_op_gratuitas = new BigDecimal(Util.isNullorEmptyString(mto_valor_op_gratuitas) ? "0" : mto_valor_op_gratuitas).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_valor_fob = new BigDecimal(Util.isNullorEmptyString(mto_valor_fob) ? "0" : mto_valor_fob).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.ind_tipo_operacion = ind_tipo_operacion;
        this.num_inconsistencia = num_inconsistencia;
        this.num_cdp_asoc_dam = num_cdp_asoc_dam;
        this.mto_porc_participa = new BigDecimal(Util.isNullorEmptyString(mto_porc_participa) ? "0" : mto_porc_participa).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_val_fob_dolar = new BigDecimal(Util.isNullorEmptyString(mto_val_fob_dolar) ? "0" : mto_val_fob_dolar).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.cod_tipo_motivo_nota = cod_tipo_motivo_nota;
        this.ind_editable = ind_editable;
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
        this.cod_usuregis = cod_usuregis;
        this.cod_usumodif = cod_usumodif;
        this.fec_regis = fec_regis;
        this.fec_modif = fec_modif;
        // The only assignment that differs from the shorter constructor. semaforo is stored as
        // given, and null is allowed.
        this.semaforo = semaforo;
    }

    /**
     * Returns null when the object came from the no-arg constructor and setNum_ruc has not been
     * called.
     */
    public String getNum_ruc() {

        return num_ruc;
    }

    public void setNum_ruc(String num_ruc) {

        this.num_ruc = num_ruc;
    }

    /**
     * Returns the boxed value, which may be null. Comparing it with == against another Integer
     * compares references, not values, outside the small cached range; use equals instead.
     */
    public Integer getPer_peri_tributa() {

        return per_peri_tributa;
    }

    /**
     * Accepts null and makes no range or format check on the period.
     */
    public void setPer_peri_tributa(Integer per_peri_tributa) {

        this.per_peri_tributa = per_peri_tributa;
    }

    public String getCod_car() {

        return cod_car;
    }

    public void setCod_car(String cod_car) {

        this.cod_car = cod_car;
    }

    public String getCod_tipo_cdp() {

        return cod_tipo_cdp;
    }

    public void setCod_tipo_cdp(String cod_tipo_cdp) {

        this.cod_tipo_cdp = cod_tipo_cdp;
    }

    public String getNum_serie_cdp() {

        return num_serie_cdp;
    }

    public void setNum_serie_cdp(String num_serie_cdp) {

        this.num_serie_cdp = num_serie_cdp;
    }

    public String getNum_cdp() {

        return num_cdp;
    }

    public void setNum_cdp(String num_cdp) {

        this.num_cdp = num_cdp;
    }

    public String getNum_ticket() {

        return num_ticket;
    }

    public void setNum_ticket(String num_ticket) {

        this.num_ticket = num_ticket;
    }

    public Integer getNum_operacion() {

        return num_operacion;
    }

    public void setNum_operacion(Integer num_operacion) {

        this.num_operacion = num_operacion;
    }

    public Integer getNum_registro() {

        return num_registro;
    }

    public void setNum_registro(Integer num_registro) {

        this.num_registro = num_registro;
    }

    /**
     * May be null for objects built by the no-arg constructor or given a null argument.
     */
    public Integer getCod_tipo_carga() {

        return cod_tipo_carga;
    }

    public void setCod_tipo_carga(Integer cod_tipo_carga) {

        this.cod_tipo_carga = cod_tipo_carga;
    }

    public Integer getCod_situacion() {

        return cod_situacion;
    }

    public void setCod_situacion(Integer cod_situacion) {

        this.cod_situacion = cod_situacion;
    }

    /**
     * Returns the stored text as is; callers must parse it themselves.
     */
    public String getFec_emision() {

        return fec_emision;
    }

    public void setFec_emision(String fec_emision) {

        this.fec_emision = fec_emision;
    }

    public String getFec_venc_pag() {

        return fec_venc_pag;
    }

    public void setFec_venc_pag(String fec_venc_pag) {

        this.fec_venc_pag = fec_venc_pag;
    }

    public String getNum_cpd_rang_final() {

        return num_cpd_rang_final;
    }

    public void setNum_cpd_rang_final(String num_cpd_rang_final) {

        this.num_cpd_rang_final = num_cpd_rang_final;
    }

    public String getCod_tipo_doc_ident() {

        return cod_tipo_doc_ident;
    }

    public void setCod_tipo_doc_ident(String cod_tipo_doc_ident) {

        this.cod_tipo_doc_ident = cod_tipo_doc_ident;
    }

    public String getNom_razsocial_clien() {

        return nom_razsocial_clien;
    }

    public void setNom_razsocial_clien(String nom_razsocial_clien) {

        this.nom_razsocial_clien = nom_razsocial_clien;
    }

    public String getNum_doc_identidad() {

        return num_doc_identidad;
    }

    public void setNum_doc_identidad(String num_doc_identidad) {

        this.num_doc_identidad = num_doc_identidad;
    }

    /**
     * Never null when the object came from either long constructor, because empty input became
     * zero there. It is null after the no-arg constructor until the setter runs.
     */
    public BigDecimal getMto_val_fact_expo() {

        return mto_val_fact_expo;
    }

    /**
     * Stores the value exactly as given: no rounding, no scale change, and null allowed. That
     * differs from the constructors. A value set here as 1.5 has scale one, while the same amount
     * from a constructor is 1.50, and BigDecimal.equals treats these as unequal. Use compareTo
     * when comparing amounts from both sources.
     */
    public void setMto_val_fact_expo(BigDecimal mto_val_fact_expo) {

        this.mto_val_fact_expo = mto_val_fact_expo;
    }

    public BigDecimal getMto_bi_gravada() {

        return mto_bi_gravada;
    }

    public void setMto_bi_gravada(BigDecimal mto_bi_gravada) {

        this.mto_bi_gravada = mto_bi_gravada;
    }

    public BigDecimal getMto_dscto_bi() {

        return mto_dscto_bi;
    }

    public void setMto_dscto_bi(BigDecimal mto_dscto_bi) {

        this.mto_dscto_bi = mto_dscto_bi;
    }

    public BigDecimal getMto_igv() {

        return mto_igv;
    }

    /**
     * Sets only this field. No related amount, such as the total, is recalculated.
     */
    public void setMto_igv(BigDecimal mto_igv) {

        this.mto_igv = mto_igv;
    }

    public BigDecimal getMto_dscto_igv() {

        return mto_dscto_igv;
    }

    public void setMto_dscto_igv(BigDecimal mto_dscto_igv) {

        this.mto_dscto_igv = mto_dscto_igv;
    }

    public BigDecimal getMto_exonerado() {

        return mto_exonerado;
    }

    public void setMto_exonerado(BigDecimal mto_exonerado) {

        this.mto_exonerado = mto_exonerado;
    }

    public BigDecimal getMto_inafecto() {

        return mto_inafecto;
    }

    public void setMto_inafecto(BigDecimal mto_inafecto) {

        this.mto_inafecto = mto_inafecto;
    }

    public BigDecimal getMto_isc() {

        return mto_isc;
    }

    public void setMto_isc(BigDecimal mto_isc) {

        this.mto_isc = mto_isc;
    }

    public BigDecimal getMto_bi_ivap() {

        return mto_bi_ivap;
    }

    public void setMto_bi_ivap(BigDecimal mto_bi_ivap) {

        this.mto_bi_ivap = mto_bi_ivap;
    }

    public BigDecimal getMto_ivap() {

        return mto_ivap;
    }

    public void setMto_ivap(BigDecimal mto_ivap) {

        this.mto_ivap = mto_ivap;
    }

    public BigDecimal getMto_icbp() {

        return mto_icbp;
    }

    public void setMto_icbp(BigDecimal mto_icbp) {

        this.mto_icbp = mto_icbp;
    }

    public BigDecimal getMto_otros_trib() {

        return mto_otros_trib;
    }

    public void setMto_otros_trib(BigDecimal mto_otros_trib) {

        this.mto_otros_trib = mto_otros_trib;
    }

    /**
     * Returns the stored total. It is never derived from the other amounts, either here or in the
     * constructors.
     */
    public BigDecimal getMto_total_cp() {

        return mto_total_cp;
    }

    /**
     * No check that the new total matches the parts, and no rounding.
     */
    public void setMto_total_cp(BigDecimal mto_total_cp) {

        this.mto_total_cp = mto_total_cp;
    }

    public String getCod_moneda() {

        return cod_moneda;
    }

    public void setCod_moneda(String cod_moneda) {

        this.cod_moneda = cod_moneda;
    }

    /**
     * From a long constructor this has the TRES_DECIMALES scale and is zero when no rate was
     * given. From the no-arg constructor it is null.
     */
    public BigDecimal getMto_tipo_cambio() {

        return mto_tipo_cambio;
    }

    /**
     * Keeps the argument's own scale; a rate set here is not rounded to TRES_DECIMALES.
     */
    public void setMto_tipo_cambio(BigDecimal mto_tipo_cambio) {

        this.mto_tipo_cambio = mto_tipo_cambio;
    }

    public String getCod_id_proyecto() {

        return cod_id_proyecto;
    }

    public void setCod_id_proyecto(String cod_id_proyecto) {

        this.cod_id_proyecto = cod_id_proyecto;
    }

    public String getCod_estado_comprobante() {

        return cod_estado_comprobante;
    }

    public void setCod_estado_comprobante(String cod_estado_comprobante) {

        this.cod_estado_comprobante = cod_estado_comprobante;
    }

    /**
     * Returns the raw indicator text, with no mapping to a boolean.
     */
    public String getInd_oper_gratuita() {

        return ind_oper_gratuita;
    }

    public void setInd_oper_gratuita(String ind_oper_gratuita) {

        this.ind_oper_gratuita = ind_oper_gratuita;
    }

    public BigDecimal getMto_valor_op_gratuitas() {

        return mto_valor_op_gratuitas;
    }

    /**
     * Stores the amount without the zero default or rounding the constructors apply.
     */
    public void setMto_valor_op_gratuitas(BigDecimal mto_valor_op_gratuitas) {

        this.mto_valor_op_gratuitas = mto_valor_op_gratuitas;
    }

    public BigDecimal getMto_valor_fob() {

        return mto_valor_fob;
    }

    public void setMto_valor_fob(BigDecimal mto_valor_fob) {

        this.mto_valor_fob = mto_valor_fob;
    }

    public String getInd_tipo_operacion() {

        return ind_tipo_operacion;
    }

    public void setInd_tipo_operacion(String ind_tipo_operacion) {

        this.ind_tipo_operacion = ind_tipo_operacion;
    }

    public Integer getNum_inconsistencia() {

        return num_inconsistencia;
    }

    public void setNum_inconsistencia(Integer num_inconsistencia) {

        this.num_inconsistencia = num_inconsistencia;
    }

    public String getNum_cdp_asoc_dam() {

        return num_cdp_asoc_dam;
    }

    public void setNum_cdp_asoc_dam(String num_cdp_asoc_dam) {

        this.num_cdp_asoc_dam = num_cdp_asoc_dam;
    }

    /**
     * From a long constructor this is rounded to DOS_DECIMALES like the money amounts; after the
     * setter it keeps the given scale.
     */
    public BigDecimal getMto_porc_participa() {

        return mto_porc_participa;
    }

    public void setMto_porc_participa(BigDecimal mto_porc_participa) {

        this.mto_porc_participa = mto_porc_participa;
    }

    public BigDecimal getMto_val_fob_dolar() {

        return mto_val_fob_dolar;
    }

    public void setMto_val_fob_dolar(BigDecimal mto_val_fob_dolar) {

        this.mto_val_fob_dolar = mto_val_fob_dolar;
    }

    public String getCod_tipo_motivo_nota() {

        return cod_tipo_motivo_nota;
    }

    public void setCod_tipo_motivo_nota(String cod_tipo_motivo_nota) {

        this.cod_tipo_motivo_nota = cod_tipo_motivo_nota;
    }

    /**
     * Returns the boxed Integer; unboxing a null value throws NullPointerException.
     */
    public Integer getInd_editable() {

        return ind_editable;
    }

    public void setInd_editable(Integer ind_editable) {

        this.ind_editable = ind_editable;
    }

    /**
     * Free text returned exactly as stored, possibly null.
     */
    public String getDes_campo_libre_1() {

        return des_campo_libre_1;
    }

    /**
     * Sets only this free-text field; the other sixteen are independent and unaffected.
     */
    public void setDes_campo_libre_1(String des_campo_libre_1) {

        this.des_campo_libre_1 = des_campo_libre_1;
    }

    public String getDes_campo_libre_2() {

        return des_campo_libre_2;
    }

    public void setDes_campo_libre_2(String des_campo_libre_2) {

        this.des_campo_libre_2 = des_campo_libre_2;
    }

    public String getDes_campo_libre_3() {

        return des_campo_libre_3;
    }

    public void setDes_campo_libre_3(String des_campo_libre_3) {

        this.des_campo_libre_3 = des_campo_libre_3;
    }

    public String getDes_campo_libre_4() {

        return des_campo_libre_4;
    }

    public void setDes_campo_libre_4(String des_campo_libre_4) {

        this.des_campo_libre_4 = des_campo_libre_4;
    }

    public String getDes_campo_libre_5() {

        return des_campo_libre_5;
    }

    public void setDes_campo_libre_5(String des_campo_libre_5) {

        this.des_campo_libre_5 = des_campo_libre_5;
    }

    public String getDes_campo_libre_6() {

        return des_campo_libre_6;
    }

    public void setDes_campo_libre_6(String des_campo_libre_6) {

        this.des_campo_libre_6 = des_campo_libre_6;
    }

    public String getDes_campo_libre_7() {

        return des_campo_libre_7;
    }

    public void setDes_campo_libre_7(String des_campo_libre_7) {

        this.des_campo_libre_7 = des_campo_libre_7;
    }

    public String getDes_campo_libre_8() {

        return des_campo_libre_8;
    }

    public void setDes_campo_libre_8(String des_campo_libre_8) {

        this.des_campo_libre_8 = des_campo_libre_8;
    }

    public String getDes_campo_libre_9() {

        return des_campo_libre_9;
    }

    public void setDes_campo_libre_9(String des_campo_libre_9) {

        this.des_campo_libre_9 = des_campo_libre_9;
    }

    public String getDes_campo_libre_10() {

        return des_campo_libre_10;
    }

    public void setDes_campo_libre_10(String des_campo_libre_10) {

        this.des_campo_libre_10 = des_campo_libre_10;
    }

    public String getDes_campo_libre_11() {

        return des_campo_libre_11;
    }

    public void setDes_campo_libre_11(String des_campo_libre_11) {

        this.des_campo_libre_11 = des_campo_libre_11;
    }

    public String getDes_campo_libre_12() {

        return des_campo_libre_12;
    }

    public void setDes_campo_libre_12(String des_campo_libre_12) {

        this.des_campo_libre_12 = des_campo_libre_12;
    }

    public String getDes_campo_libre_13() {

        return des_campo_libre_13;
    }

    public void setDes_campo_libre_13(String des_campo_libre_13) {

        this.des_campo_libre_13 = des_campo_libre_13;
    }

    public String getDes_campo_libre_14() {

        return des_campo_libre_14;
    }

    public void setDes_campo_libre_14(String des_campo_libre_14) {

        this.des_campo_libre_14 = des_campo_libre_14;
    }

    public String getDes_campo_libre_15() {

        return des_campo_libre_15;
    }

    public void setDes_campo_libre_15(String des_campo_libre_15) {

        this.des_campo_libre_15 = des_campo_libre_15;
    }

    public String getDes_campo_libre_16() {

        return des_campo_libre_16;
    }

    public void setDes_campo_libre_16(String des_campo_libre_16) {

        this.des_campo_libre_16 = des_campo_libre_16;
    }

    public String getDes_campo_libre_17() {

        return des_campo_libre_17;
    }

    public void setDes_campo_libre_17(String des_campo_libre_17) {

        this.des_campo_libre_17 = des_campo_libre_17;
    }

    /**
     * Holds whatever the caller supplied. No code here records the user automatically.
     */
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

    /**
     * A plain String; no date type or format is enforced.
     */
    public String getFec_regis() {

        return fec_regis;
    }

    public void setFec_regis(String fec_regis) {

        this.fec_regis = fec_regis;
    }

    public String getFec_modif() {

        return fec_modif;
    }

    /**
     * Updating the modification date does not touch cod_usumodif; callers set both when both
     * change.
     */
    public void setFec_modif(String fec_modif) {

        this.fec_modif = fec_modif;
    }

    /**
     * Null for objects built by the no-arg constructor or the shorter long constructor unless
     * setSemaforo has been called.
     */
    public String getSemaforo() {

        return semaforo;
    }

    public void setSemaforo(String semaforo) {

        this.semaforo = semaforo;
    }

    /**
     * No constructor sets this field, so it is null until setFec_emision_mod is called.
     */
    public String getFec_emision_mod() {
        return fec_emision_mod;
    }

    /**
     * Stored as text with no date parsing, like fec_emision.
     */
    public void setFec_emision_mod(String fec_emision_mod) {
        this.fec_emision_mod = fec_emision_mod;
    }

    public String getCod_tipo_cdp_mod() {
        return cod_tipo_cdp_mod;
    }

    /**
     * Only this setter writes the field; constructors leave it null.
     */
    public void setCod_tipo_cdp_mod(String cod_tipo_cdp_mod) {
        this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
    }

    public String getNum_serie_cdp_mod() {
        return num_serie_cdp_mod;
    }

    /**
     * Stored as given, with no link checked against cod_tipo_cdp_mod or num_cdp_mod.
     */
    public void setNum_serie_cdp_mod(String num_serie_cdp_mod) {
        this.num_serie_cdp_mod = num_serie_cdp_mod;
    }

    /**
     * Null unless setNum_cdp_mod has been called on this instance.
     */
    public String getNum_cdp_mod() {
        return num_cdp_mod;
    }

    /**
     * Completes the four _mod fields. Each has its own setter, and setting one does not fill or
     * clear the others.
     */
    public void setNum_cdp_mod(String num_cdp_mod) {
        this.num_cdp_mod = num_cdp_mod;
    }

}
