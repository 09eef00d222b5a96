/*
 * Holds one row of table AJPOSTCOMP as a mutable bean: a public String constant naming each
 * column, a private field for each column, and a getter and setter for each instance field. The
 * four argument constructors take every amount as text and turn it into a BigDecimal rounded
 * HALF_UP, to DOS_DECIMALES for amounts and TRES_DECIMALES for the exchange rate, while codes,
 * dates and free text are copied as given. They differ in which optional groups they fill: the
 * state and FOB block, the four *_mod reference fields, or ind_ajus_post_ple, and whatever a
 * constructor skips stays null. Each constructor first hands NOMBRE_TABLA to Entidad. After that
 * no call order is required, and the setters bypass all parsing and rounding.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

/**
 *
 * Modelo para entidades de tipo AjPostComp
 * 
 */

public class AjPostComp extends Entidad implements Serializable{
	
    /**
     * The table these rows belong to, passed to Entidad by every constructor.
     */
    public static final String NOMBRE_TABLA = "AJPOSTCOMP";
    
    /**
     * Column-name constants. Each matches the name of the field it labels, so renaming a field
     * without its constant, or the reverse, breaks code that pairs the two.
     */
    public static final String NUM_AJUS_POST = "num_ajus_post";    
    /**
     * These keys are compile-time String constants, so Java copies their values into any class
     * that reads them; changing a value here only reaches callers once they are recompiled too.
     */
    public static final String NUM_RUC = "num_ruc";    
    public static final String PER_PERIODO_TRIBU = "per_periodo_tribu";    
    public static final String COD_CAR = "cod_car";    
    public static final String IND_PROP_AJUSTE = "ind_prop_ajuste";    
    public static final String IND_TIPO_AJUS_POST = "ind_tipo_ajus_post";    
    public static final String NUM_CORR_AC = "num_corr_ac";    
    public static final String COD_TIPO_CDP = "cod_tipo_cdp";    
    public static final String NUM_SERIE_CDP = "num_serie_cdp";    
    public static final String NUM_CDP = "num_cdp";    
    public static final String NUM_TICKET = "num_ticket";    
    public static final String NUM_OPERACION = "num_operacion";    
    public static final String NUM_REGISTRO = "num_registro";    
        
    /**
     * The load type and state codes name Integer fields, not String ones, so any text form of
     * these codes has to be parsed by the caller before a constructor is called.
     */
    public static final String COD_TIPO_CARGA = "cod_tipo_carga";        
    public static final String COD_ESTADO = "cod_estado";    
        
    /**
     * The date columns from here name String fields. The class stores dates as text and never
     * parses them, so it applies no format check and no time zone.
     */
    public static final String FEC_EMISION = "fec_emision";    
    public static final String FEC_VENCPAG = "fec_vencpag";    
    public static final String NUM_CDP_RANGO_FIN = "num_cdp_rango_fin";    
    public static final String COD_TIPO_DOC_IDEN = "cod_tipo_doc_iden";    
    public static final String NUM_DOC_IDEN = "num_doc_iden";    
    public static final String NOM_RAZON_SOC_CLIE = "nom_razon_soc_clie";    
        
    /**
     * Every mto_ key labels a BigDecimal field. The argument constructors build those fields from
     * text with a fixed scale, while the setters store any BigDecimal unchanged.
     */
    public static final String MTO_VAL_FACT_EXPO = "mto_val_fact_expo";    
    public static final String MTO_BI_GRAVADA = "mto_bi_gravada";    
    public static final String MTO_DSCTO_BI = "mto_dscto_bi";    
    public static final String MTO_IGV = "mto_igv";    
    public static final String MTO_DSCTO_IGV = "mto_dscto_igv";    
    public static final String MTO_EXONERADO = "mto_exonerado";    
    public static final String MTO_INAFECTO = "mto_inafecto";    
    public static final String MTO_ISC = "mto_isc";    
    public static final String MTO_BII_VAP = "mto_bii_vap";    
    public static final String MTO_IVAP = "mto_ivap";    
    public static final String MTO_ICBP = "mto_icbp";    
    public static final String MTO_OTROS_TRIB = "mto_otros_trib";    
    public static final String MTO_TOTAL_CP = "mto_total_cp";    
        
    /**
     * The currency code and exchange rate sit side by side, but nothing in the class converts an
     * amount with the rate or checks that the two agree.
     */
    public static final String COD_MONEDA = "cod_moneda";    
    public static final String MTO_TIPO_CAMBIO = "mto_tipo_cambio";    
    public static final String IND_OPER_GRATUITA = "ind_oper_gratuita";    
    public static final String MTO_VALOR_OP_GRATUITAS = "mto_valor_op_gratuitas";    
    public static final String COD_ID_PROYECTO = "cod_id_proyecto";    
    public static final String NUM_INC_TC = "num_inc_tc";    
    public static final String IND_MEDIO_PAGO = "ind_medio_pago";    
    public static final String COD_ANOTACION = "cod_anotacion";    
    public static final String COD_ESTADO_COMPROBANTE = "cod_estado_comprobante";
	
    /**
     * The keys from here to COD_TIPO_MOTIVO_NOTA name fields that only the constructor taking
     * cod_estado_comprobante fills. The other constructors leave them null, so only their setters
     * can change that.
     */
    public static final String MTO_VALOR_FOB = "mto_valor_fob";    
    public static final String IND_TIPO_OPERACION = "ind_tipo_operacion";    
    public static final String NUM_INCONSISTENCIA = "num_inconsistencia";    
    public static final String NUM_CDP_ASOC_DAM = "num_cdp_asoc_dam";    
    public static final String MTO_PORC_PARTICIPA = "mto_porc_participa";    
    public static final String MTO_VAL_FOB_DOLAR = "mto_val_fob_dolar";    
    public static final String COD_TIPO_MOTIVO_NOTA = "cod_tipo_motivo_nota";    
    
    /**
     * Seventeen free-text column names, one for each String field of the same name. All four
     * argument constructors copy those fields without change.
     */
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
        
    /**
     * Audit columns. The constructors copy the user codes and dates exactly as given, and the
     * class never fills them with a current user or the current time by itself.
     */
    public static final String COD_USUREGIS = "cod_usuregis";    
    public static final String COD_USUMODIF = "cod_usumodif";    
    public static final String FEC_REGIS = "fec_regis";    
    public static final String FEC_MODIF = "fec_modif";
    /**
     * Names the column for field ind_ajus_post_ple. Its key is declared with the others even
     * though the field itself is declared further down, beside the *_mod fields.
     */
    public static final String IND_AJUS_POST_PLE = "ind_ajus_post_ple";
    
	
    /**
     * These four fields are set only by the second and third constructors or by their setters.
     */
    private String fec_emision_mod;
    /**
     * Like fec_emision_mod above, this is copied unchanged, so an empty string stays empty and is
     * not turned into null.
     */
    private String cod_tipo_cdp_mod;
    private String num_serie_cdp_mod;
    private String num_cdp_mod;
    /**
     * Column names for the *_mod fields. They are declared next to the fields, apart from the
     * other constants.
     */
    public static final String FEC_EMISION_MOD = "fec_emision_mod";    
    public static final String COD_TIPO_CDP_MOD = "cod_tipo_cdp_mod";    
    public static final String NUM_SERIE_CDP_MOD = "num_serie_cdp_mod";    
    public static final String NUM_CDP_MOD = "num_cdp_mod";   
    
    /**
     * Set only by the last two constructors or by setInd_ajus_post_ple. Otherwise it stays null.
     */
    private String ind_ajus_post_ple; 
	
    /**
     * Fixed serialization id. Keep it unchanged when fields change if serialized forms that
     * already exist must still load.
     */
    private static final long serialVersionUID = -375638722267032398L;
    
    
    /**
     * The identifying text fields are copied unchanged by all four argument constructors. The
     * class enforces no format, length or uniqueness on them.
     */
    private String  num_ajus_post;
    private String  num_ruc;
    /**
     * The period is kept as an Integer and may be null. It is not parsed from text as the amounts
     * are.
     */
    private Integer per_periodo_tribu;
    private String  cod_car;
    private String  ind_prop_ajuste;
    private String  ind_tipo_ajus_post;
    private String  num_corr_ac;
    private String  cod_tipo_cdp;
    private String  num_serie_cdp;
    private String  num_cdp;
    private String  num_ticket;
    /**
     * Integer wrappers such as this one may hold null. Auto-unboxing one to an int where a
     * primitive is expected throws NullPointerException.
     */
    private Integer num_operacion;
    private Integer num_registro;
    
    /**
     * Held as Integer codes, so no constructor parses them from text. A null argument stays null.
     */
    private Integer cod_tipo_carga;    
    private Integer cod_estado;
        
    /**
     * Dates are kept as text. Comparing two of them compares characters, not instants, so the
     * result depends on the format the caller used.
     */
    private String fec_emision;
    private String fec_vencpag;
    private String num_cdp_rango_fin;
    private String cod_tipo_doc_iden;
    private String num_doc_iden;
    private String nom_razon_soc_clie;
        
    /**
     * The amount fields are zero rather than null after the argument constructors, but the setters
     * and the no-argument constructor can leave them null.
     */
    private BigDecimal mto_val_fact_expo;
    /**
     * The class never derives one amount from another. The base, tax, discount and total fields
     * are each taken from their own argument, and no sum is checked.
     */
    private BigDecimal mto_bi_gravada;
    private BigDecimal mto_dscto_bi;
    private BigDecimal mto_igv;
    private BigDecimal mto_dscto_igv;
    private BigDecimal mto_exonerado;
    private BigDecimal  mto_inafecto;
    private BigDecimal mto_isc;
    private BigDecimal mto_bii_vap;
    private BigDecimal mto_ivap;
    private BigDecimal mto_icbp;
    private BigDecimal mto_otros_trib;
    private BigDecimal mto_total_cp;
        
    /**
     * Copied as given. An empty or unknown code passes through, since no constructor or setter
     * validates it.
     */
    private String cod_moneda;
    /**
     * The exchange rate may be null after the first two constructors, and zero after the last two,
     * when no rate was given.
     */
    private BigDecimal mto_tipo_cambio;    
    private String ind_oper_gratuita;
    private BigDecimal  mto_valor_op_gratuitas;
    private String cod_id_proyecto;
    /**
     * One of several Integer fields between the amounts. Like the others it stays null when null
     * is passed, with no zero default.
     */
    private Integer  num_inc_tc;
    private String ind_medio_pago;
    private Integer cod_anotacion;
    private String  cod_estado_comprobante;
        
    /**
     * Code that reads this after any constructor other than the one with the FOB arguments must
     * guard against null before calling BigDecimal methods on it.
     */
    private BigDecimal mto_valor_fob;
    private String ind_tipo_operacion;
    private Integer num_inconsistencia;
    private String num_cdp_asoc_dam;
    /**
     * When built from text this is kept at DOS_DECIMALES. If that constant is two, a share of
     * "33.335" becomes 33.34 under HALF_UP.
     */
    private BigDecimal mto_porc_participa;
    private BigDecimal mto_val_fob_dolar;
    private String cod_tipo_motivo_nota;
    
    /**
     * Free-text slots stored as given. The class enforces no length limit and does no trimming.
     */
    private String des_campo_libre_1;
    private String des_campo_libre_2;
    private String des_campo_libre_3;
    private String des_campo_libre_4;
    private String des_campo_libre_5;
    private String des_campo_libre_6;
    private String des_campo_libre_7;
    private String des_campo_libre_8;
    private String des_campo_libre_9;
    private String des_campo_libre_10;
    private String des_campo_libre_11;
    private String des_campo_libre_12;
    private String des_campo_libre_13;
    private String des_campo_libre_14;
    private String des_campo_libre_15;
    private String des_campo_libre_16;
    private String des_campo_libre_17;
    
    
    /**
     * User codes for creation and modification, kept as plain text and never filled automatically.
     */
    private String cod_usuregis;
    private String cod_usumodif;
    /**
     * Like the other dates, this is text that the class neither parses nor sets to the current
     * time.
     */
    private String fec_regis;
    private String fec_modif;
    
    
    
    /**
     * The no-argument constructor leaves every field null, including the amounts that the other
     * constructors default to zero. Code that reads those amounts after using it must handle null.
     */
    public AjPostComp(){
	// The table name is passed to Entidad, so each instance is tied to table NOMBRE_TABLA.
	super(NOMBRE_TABLA);
    }
	
	/**
	 * This full constructor fills cod_estado_comprobante and the FOB and participation fields. It
	 * leaves the four *_mod fields and ind_ajus_post_ple null. Setters can still change any field
	 * after construction.
	 */
	public AjPostComp(String num_ajus_post, String num_ruc,
    		Integer per_periodo_tribu, String cod_car, String ind_prop_ajuste,
    		String ind_tipo_ajus_post, String num_corr_ac, String cod_tipo_cdp,
    		String num_serie_cdp, String num_cdp, String num_ticket,
    		Integer num_operacion, Integer num_registro,
    		
            Integer cod_tipo_carga, Integer cod_estado,
            
    		String fec_emision, String fec_vencpag, String num_cdp_rango_fin,
    		String cod_tipo_doc_iden, String num_doc_iden, String nom_razon_soc_clie,
    		
    		String mto_val_fact_expo, String mto_bi_gravada,String mto_dscto_bi,
    		String mto_igv, String mto_dscto_igv, String mto_exonerado,
    		String mto_inafecto, String mto_isc, String mto_bii_vap,
    		String mto_ivap, String mto_icbp, String mto_otros_trib,
    		String mto_total_cp, String cod_moneda, String mto_tipo_cambio,
    		
    		String ind_oper_gratuita, String mto_valor_op_gratuitas,
    		String cod_id_proyecto, Integer num_inc_tc, String ind_medio_pago,
    		Integer cod_anotacion, String cod_estado_comprobante,
    		String mto_valor_fob,String ind_tipo_operacion, Integer num_inconsistencia, 
    		String num_cdp_asoc_dam, String mto_porc_participa,
    		String mto_val_fob_dolar, String cod_tipo_motivo_nota,
    		
    		String des_campo_libre_1, String des_campo_libre_2,String des_campo_libre_3,
    		String des_campo_libre_4,	String des_campo_libre_5,String des_campo_libre_6,
    		String des_campo_libre_7,String des_campo_libre_8,String des_campo_libre_9,
    		String des_campo_libre_10, String des_campo_libre_11,String des_campo_libre_12,
    		String des_campo_libre_13, String des_campo_libre_14,String des_campo_libre_15,
    		String des_campo_libre_16, String des_campo_libre_17,
    		
    		String cod_usuregis, String cod_usumodif,String fec_regis, String fec_modif) {
		// Java requires the call to Entidad to come first, so the table name is bound before any
		// field is assigned.
		super(NOMBRE_TABLA);
		// Identifiers are copied with no trimming or null check. An empty string stays empty and
		// null stays null, unlike the amounts further down.
		this.num_ajus_post = num_ajus_post;
		this.num_ruc = num_ruc;
		// The tax period stays as the Integer passed, so null is kept and is not replaced by zero.
		this.per_periodo_tribu = per_periodo_tribu;
		this.cod_car = cod_car;
		this.ind_prop_ajuste = ind_prop_ajuste;
		this.ind_tipo_ajus_post = ind_tipo_ajus_post;
		this.num_corr_ac = num_corr_ac;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_ticket = num_ticket;
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		
		// These codes are copied as given. They are not parsed, and they are not checked against
		// any list of allowed values.
		this.cod_tipo_carga = cod_tipo_carga;
        this.cod_estado = cod_estado;
		
        // Dates and the customer's document and name are copied as text, with no date parsing and
        // no check on the document number.
        this.fec_emision = fec_emision;
        this.fec_vencpag = fec_vencpag;
        this.num_cdp_rango_fin = num_cdp_rango_fin;
        this.cod_tipo_doc_iden = cod_tipo_doc_iden;
        this.num_doc_iden = num_doc_iden;
        this.nom_razon_soc_clie = nom_razon_soc_clie;
		
        // Every amount is taken as text. Null or empty text becomes zero, so these BigDecimal
        // fields are never null right after this constructor. Text that is not a number makes the
        // BigDecimal constructor throw NumberFormatException, and then no object is built. HALF_UP
        // rounding to DOS_DECIMALES means that, if that constant is two, "10.005" is stored as
        // 10.01 and "-1.235" as -1.24.
        this.mto_val_fact_expo = new BigDecimal(
        			Util.isNullorEmptyString(mto_val_fact_expo) ? "0" : mto_val_fact_expo)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // If DOS_DECIMALES is two, "1180" becomes 1180.00 and "118.004" becomes 118.00, since
        // HALF_UP rounds up only from the half.
        this.mto_bi_gravada = new BigDecimal(
        			Util.isNullorEmptyString(mto_bi_gravada) ? "0" : mto_bi_gravada)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // A negative discount keeps its sign. HALF_UP rounds away from zero, so "-0.005" becomes
        // -0.01 when DOS_DECIMALES is two.
        this.mto_dscto_bi = new BigDecimal(
        			Util.isNullorEmptyString(mto_dscto_bi) ? "0" : mto_dscto_bi)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // The tax amount is taken as given. It is not checked against mto_bi_gravada, and no rate
        // is applied here.
        this.mto_igv = new BigDecimal(
        			Util.isNullorEmptyString(mto_igv) ? "0" : mto_igv)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_dscto_igv = new BigDecimal(
        			Util.isNullorEmptyString(mto_dscto_igv) ? "0" : mto_dscto_igv)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // BigDecimal(String) rejects grouping separators, so "1,200.00" throws
        // NumberFormatException and no object is built. Input has to be cleaned before it is
        // passed.
        this.mto_exonerado = new BigDecimal(
        			Util.isNullorEmptyString(mto_exonerado) ? "0" : mto_exonerado)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_inafecto = new BigDecimal(
        			Util.isNullorEmptyString(mto_inafecto) ? "0" : mto_inafecto)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // BigDecimal(String) accepts exponent notation, so "1E+2" becomes 100.00 after setScale
        // when DOS_DECIMALES is two.
        this.mto_isc = new BigDecimal(
        			Util.isNullorEmptyString(mto_isc) ? "0" : mto_isc)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_bii_vap = new BigDecimal(
        			Util.isNullorEmptyString(mto_bii_vap) ? "0" : mto_bii_vap)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_ivap = new BigDecimal(
        			Util.isNullorEmptyString(mto_ivap) ? "0" : mto_ivap)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // The zero used for empty input gets the same scale as given values, so with DOS_DECIMALES
        // at two the stored value is 0.00, not 0.
        this.mto_icbp = new BigDecimal(
        			Util.isNullorEmptyString(mto_icbp) ? "0" : mto_icbp)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_otros_trib = new BigDecimal(
        			Util.isNullorEmptyString(mto_otros_trib) ? "0" : mto_otros_trib)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // The total is parsed from its own argument like the other amounts. A total that does not
        // match its parts is stored as it is.
        this.mto_total_cp = new BigDecimal(
        			Util.isNullorEmptyString(mto_total_cp) ? "0" : mto_total_cp)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
                
        // The currency code is stored as given. Nothing here links it to the exchange rate below.
        this.cod_moneda = cod_moneda;
        // Unlike the other amounts, an exchange rate that is null or empty stays null instead of
        // turning into zero. Callers and persistence code must accept null here. A value that is
        // present keeps TRES_DECIMALES places, so if that constant is three, "3.7255" becomes
        // 3.726 with HALF_UP.
        this.mto_tipo_cambio = Util.isNullorEmptyString(mto_tipo_cambio) ? null :
                    new BigDecimal(mto_tipo_cambio).setScale(Constantes.TRES_DECIMALES, RoundingMode.HALF_UP);
        
        this.ind_oper_gratuita = ind_oper_gratuita;
        // An empty value for gratuitous operations becomes zero at DOS_DECIMALES, whatever
        // ind_oper_gratuita says.
        this.mto_valor_op_gratuitas = new BigDecimal(
        			Util.isNullorEmptyString(mto_valor_op_gratuitas) ? "0" : mto_valor_op_gratuitas)
            					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // Integer arguments such as num_inc_tc and cod_anotacion, which follow, may be null and
        // are kept as null.
        this.cod_id_proyecto = cod_id_proyecto;
        this.num_inc_tc = num_inc_tc;
        this.ind_medio_pago = ind_medio_pago;
        this.cod_anotacion = cod_anotacion;
        // Only this constructor sets cod_estado_comprobante. The others leave it null.
        this.cod_estado_comprobante= cod_estado_comprobante;
        
        
        // The FOB amounts are set only in this constructor. In the other argument constructors
        // they stay null, not zero.
        this.mto_valor_fob = new BigDecimal(
        			Util.isNullorEmptyString(mto_valor_fob) ? "0" : mto_valor_fob)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // The non-amount fields from here to cod_tipo_motivo_nota are copied as given. No other
        // constructor assigns them.
        this.ind_tipo_operacion = ind_tipo_operacion;
        this.num_inconsistencia = num_inconsistencia;
        this.num_cdp_asoc_dam = num_cdp_asoc_dam;
        // The participation value is stored at DOS_DECIMALES like the currency amounts. Any more
        // precise fraction is rounded HALF_UP, and an empty value becomes zero.
        this.mto_porc_participa = new BigDecimal(Util.isNullorEmptyString(mto_porc_participa) ? "0" : mto_porc_participa).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // Rounded to DOS_DECIMALES with zero for empty input. It is not derived from mto_valor_fob
        // or from the exchange rate.
        this.mto_val_fob_dolar = new BigDecimal( Util.isNullorEmptyString(mto_val_fob_dolar) ? "0" : mto_val_fob_dolar).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.cod_tipo_motivo_nota = cod_tipo_motivo_nota;
        
        // The free-text arguments are all String and go into their slots by position. Swapping two
        // of them in a call still compiles but stores each value in the wrong field.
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
        
        // The audit fields are copied as given, and the constructor fills in no user or time by
        // itself.
        this.cod_usuregis = cod_usuregis;
        this.cod_usumodif = cod_usumodif;
        this.fec_regis = fec_regis;
        this.fec_modif = fec_modif;		
	}

	/**
	 * This variant fills the four *_mod fields in place of cod_estado_comprobante and the FOB
	 * block. So cod_estado_comprobante, mto_valor_fob, mto_porc_participa, mto_val_fob_dolar and
	 * the related text fields stay null, and ind_ajus_post_ple stays null too.
	 */
	public AjPostComp(String num_ajus_post, String num_ruc,
    		Integer per_periodo_tribu, String cod_car, String ind_prop_ajuste,
    		String ind_tipo_ajust_post, String num_corr_ac, String cod_tipo_cdp,
    		String num_serie_cdp, String num_cdp, String num_ticket,
    		Integer num_operacion, Integer num_registro,
    		
            Integer cod_tipo_carga, Integer cod_estado,
            
    		String fec_emision, String fec_vencpag, String num_cdp_rango_fin,
    		String cod_tipo_doc_iden, String num_doc_iden, String nom_razon_soc_clie,
    		
    		String mto_val_fact_expo, String mto_bi_gravada,String mto_dscto_bi,
    		String mto_igv, String mto_dscto_igv, String mto_exonerado,
    		String mto_inafecto, String mto_isc, String mto_bii_vap,
    		String mto_ivap, String mto_icbp, String mto_otros_trib,
    		String mto_total_cp, String cod_moneda, String mto_tipo_cambio,
    		
    		String ind_oper_gratuita, String mto_valor_op_gratuitas,
    		String cod_id_proyecto, Integer num_inc_tc, String in_medio_pago,
    		Integer cod_anotacion, String fec_emision_mod, String cod_tipo_cdp_mod,
    		String num_serie_cdp_mod,String num_cdp_mod,
    		
    		String des_campo_libre_1, String des_campo_libre_2,String des_campo_libre_3,
    		String des_campo_libre_4,	String des_campo_libre_5,String des_campo_libre_6,
    		String des_campo_libre_7,String des_campo_libre_8,String des_campo_libre_9,
    		String des_campo_libre_10, String des_campo_libre_11,String des_campo_libre_12,
    		String des_campo_libre_13, String des_campo_libre_14,String des_campo_libre_15,
    		String des_campo_libre_16, String des_campo_libre_17,
    		
    		String cod_usuregis, String cod_usumodif,String fec_regis, String fec_modif) {
		// As in every constructor, the table name reaches Entidad before any field is assigned.
		super(NOMBRE_TABLA);
		// Up to nom_razon_soc_clie the fields are copied just as in the constructor above, and
		// only the parameter spelling differs.
		this.num_ajus_post = num_ajus_post;
		this.num_ruc = num_ruc;
		this.per_periodo_tribu = per_periodo_tribu;
		this.cod_car = cod_car;
		this.ind_prop_ajuste = ind_prop_ajuste;		
		// The parameter is spelled ind_tipo_ajust_post but goes into field ind_tipo_ajus_post. The
		// two spellings refer to the same value.
		this.ind_tipo_ajus_post = ind_tipo_ajust_post;		
		// Document type, series, number and ticket are kept as text with no format check.
		this.num_corr_ac = num_corr_ac;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_ticket = num_ticket;
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		
		this.cod_tipo_carga = cod_tipo_carga;
        this.cod_estado = cod_estado;
		
        this.fec_emision = fec_emision;
        this.fec_vencpag = fec_vencpag;
        this.num_cdp_rango_fin = num_cdp_rango_fin;
        this.cod_tipo_doc_iden = cod_tipo_doc_iden;
        this.num_doc_iden = num_doc_iden;
        this.nom_razon_soc_clie = nom_razon_soc_clie;
		
        // Amounts follow the same rule as the first constructor: null or empty text becomes zero
        // at DOS_DECIMALES, and text that is not a number throws NumberFormatException.
        this.mto_val_fact_expo = new BigDecimal(
        			Util.isNullorEmptyString(mto_val_fact_expo) ? "0" : mto_val_fact_expo)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // Parsing matches the constructor above, so the same text gives the same stored amount
        // whichever of the two is used.
        this.mto_bi_gravada = new BigDecimal(
        			Util.isNullorEmptyString(mto_bi_gravada) ? "0" : mto_bi_gravada)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_dscto_bi = new BigDecimal(
        			Util.isNullorEmptyString(mto_dscto_bi) ? "0" : mto_dscto_bi)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_igv = new BigDecimal(
        			Util.isNullorEmptyString(mto_igv) ? "0" : mto_igv)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_dscto_igv = new BigDecimal(
        			Util.isNullorEmptyString(mto_dscto_igv) ? "0" : mto_dscto_igv)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_exonerado = new BigDecimal(
        			Util.isNullorEmptyString(mto_exonerado) ? "0" : mto_exonerado)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_inafecto = new BigDecimal(
        			Util.isNullorEmptyString(mto_inafecto) ? "0" : mto_inafecto)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_isc = new BigDecimal(
        			Util.isNullorEmptyString(mto_isc) ? "0" : mto_isc)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_bii_vap = new BigDecimal(
        			Util.isNullorEmptyString(mto_bii_vap) ? "0" : mto_bii_vap)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_ivap = new BigDecimal(
        			Util.isNullorEmptyString(mto_ivap) ? "0" : mto_ivap)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_icbp = new BigDecimal(
        			Util.isNullorEmptyString(mto_icbp) ? "0" : mto_icbp)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_otros_trib = new BigDecimal(
        			Util.isNullorEmptyString(mto_otros_trib) ? "0" : mto_otros_trib)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_total_cp = new BigDecimal(
        			Util.isNullorEmptyString(mto_total_cp) ? "0" : mto_total_cp)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
                
        // The currency is copied as given, and the class does not tie it to the rate that follows.
        this.cod_moneda = cod_moneda;
        // Same rule as the first constructor: an empty exchange rate stays null, and a value that
        // is present is rounded to TRES_DECIMALES with HALF_UP.
        this.mto_tipo_cambio = Util.isNullorEmptyString(mto_tipo_cambio) ? null :
                    new BigDecimal(mto_tipo_cambio).setScale(Constantes.TRES_DECIMALES, RoundingMode.HALF_UP);
        
        // The indicator and the gratuitous-operations amount that follows are set from separate
        // arguments and are not cross-checked.
        this.ind_oper_gratuita = ind_oper_gratuita;
        // Empty input gives zero at DOS_DECIMALES, as in the other constructors.
        this.mto_valor_op_gratuitas = new BigDecimal(
        			Util.isNullorEmptyString(mto_valor_op_gratuitas) ? "0" : mto_valor_op_gratuitas)
            					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // Project id and the Integer fields that follow are copied as given, so null stays null.
        this.cod_id_proyecto = cod_id_proyecto;
        this.num_inc_tc = num_inc_tc;
        // The parameter in_medio_pago goes into field ind_medio_pago.
        this.ind_medio_pago = in_medio_pago;
        // This is the last parameter this constructor shares with the one above. After it the
        // lists diverge, with the four *_mod strings in place of the state and FOB parameters.
        this.cod_anotacion = cod_anotacion;
        // The *_mod fields are copied as plain strings, with no format check on the date.
        this.fec_emision_mod = fec_emision_mod;
        this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
        this.num_serie_cdp_mod = num_serie_cdp_mod;
        this.num_cdp_mod = num_cdp_mod;
        
        // The free-text slots are copied in parameter order, as in the constructor above.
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
        
        // cod_estado_comprobante, the FOB block and ind_ajus_post_ple are never assigned in this
        // constructor, so they keep Java's default of null.
        this.cod_usuregis = cod_usuregis;
        this.cod_usumodif = cod_usumodif;
        this.fec_regis = fec_regis;
        this.fec_modif = fec_modif;		
	}

	
	/**
	 * This variant takes the same arguments as the one above plus the indicator stored in
	 * ind_ajus_post_ple. Its exchange rate is handled differently, see lines 583 and 617.
	 */
	public AjPostComp(String num_ajus_post, String num_ruc,
    		Integer per_periodo_tribu, String cod_car, String ind_prop_ajuste,
    		String ind_tipo_ajust_post, String num_corr_ac, String cod_tipo_cdp,
    		String num_serie_cdp, String num_cdp, String num_ticket,
    		Integer num_operacion, Integer num_registro,
    		
            Integer cod_tipo_carga, Integer cod_estado,
            
    		String fec_emision, String fec_vencpag, String num_cdp_rango_fin,
    		String cod_tipo_doc_iden, String num_doc_iden, String nom_razon_soc_clie,
    		
    		String mto_val_fact_expo, String mto_bi_gravada,String mto_dscto_bi,
    		String mto_igv, String mto_dscto_igv, String mto_exonerado,
    		String mto_inafecto, String mto_isc, String mto_bii_vap,
    		String mto_ivap, String mto_icbp, String mto_otros_trib,
    		String mto_total_cp, String cod_moneda, String mto_tipo_cambio,
    		
    		String ind_oper_gratuita, String mto_valor_op_gratuitas,
    		String cod_id_proyecto, Integer num_inc_tc, String in_medio_pago,
    		Integer cod_anotacion, String fec_emision_mod, String cod_tipo_cdp_mod,
    		String num_serie_cdp_mod,String num_cdp_mod,
    		
    		String des_campo_libre_1, String des_campo_libre_2,String des_campo_libre_3,
    		String des_campo_libre_4,	String des_campo_libre_5,String des_campo_libre_6,
    		String des_campo_libre_7,String des_campo_libre_8,String des_campo_libre_9,
    		String des_campo_libre_10, String des_campo_libre_11,String des_campo_libre_12,
    		String des_campo_libre_13, String des_campo_libre_14,String des_campo_libre_15,
    		String des_campo_libre_16, String des_campo_libre_17,
    		
    		String cod_usuregis, String cod_usumodif,String fec_regis, String fec_modif,String ind_ajus_post) {
		// The table name is passed first, as Java requires for the superclass call.
		super(NOMBRE_TABLA);
		this.num_ajus_post = num_ajus_post;
		this.num_ruc = num_ruc;
		this.per_periodo_tribu = per_periodo_tribu;
		this.cod_car = cod_car;
		this.ind_prop_ajuste = ind_prop_ajuste;		
		// The differently spelled parameter feeds ind_tipo_ajus_post, as in the constructor above.
		this.ind_tipo_ajus_post = ind_tipo_ajust_post;		
		this.num_corr_ac = num_corr_ac;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_ticket = num_ticket;
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		
		this.cod_tipo_carga = cod_tipo_carga;
        this.cod_estado = cod_estado;
		
        // Dates and customer data are copied as text, unparsed.
        this.fec_emision = fec_emision;
        this.fec_vencpag = fec_vencpag;
        this.num_cdp_rango_fin = num_cdp_rango_fin;
        this.cod_tipo_doc_iden = cod_tipo_doc_iden;
        this.num_doc_iden = num_doc_iden;
        this.nom_razon_soc_clie = nom_razon_soc_clie;
		
        // Amounts follow the same rule as the other constructors. Null or empty text becomes zero,
        // and malformed text throws NumberFormatException before the object exists.
        this.mto_val_fact_expo = new BigDecimal(
        			Util.isNullorEmptyString(mto_val_fact_expo) ? "0" : mto_val_fact_expo)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // Each amount below is parsed with the same null-or-empty-to-zero rule and DOS_DECIMALES
        // rounding as in the other constructors.
        this.mto_bi_gravada = new BigDecimal(
        			Util.isNullorEmptyString(mto_bi_gravada) ? "0" : mto_bi_gravada)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_dscto_bi = new BigDecimal(
        			Util.isNullorEmptyString(mto_dscto_bi) ? "0" : mto_dscto_bi)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_igv = new BigDecimal(
        			Util.isNullorEmptyString(mto_igv) ? "0" : mto_igv)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_dscto_igv = new BigDecimal(
        			Util.isNullorEmptyString(mto_dscto_igv) ? "0" : mto_dscto_igv)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_exonerado = new BigDecimal(
        			Util.isNullorEmptyString(mto_exonerado) ? "0" : mto_exonerado)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_inafecto = new BigDecimal(
        			Util.isNullorEmptyString(mto_inafecto) ? "0" : mto_inafecto)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_isc = new BigDecimal(
        			Util.isNullorEmptyString(mto_isc) ? "0" : mto_isc)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_bii_vap = new BigDecimal(
        			Util.isNullorEmptyString(mto_bii_vap) ? "0" : mto_bii_vap)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_ivap = new BigDecimal(
        			Util.isNullorEmptyString(mto_ivap) ? "0" : mto_ivap)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_icbp = new BigDecimal(
        			Util.isNullorEmptyString(mto_icbp) ? "0" : mto_icbp)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_otros_trib = new BigDecimal(
        			Util.isNullorEmptyString(mto_otros_trib) ? "0" : mto_otros_trib)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // The total is parsed here into mto_total_cp, and the same argument is read again just
        // below.
        this.mto_total_cp = new BigDecimal(
        			Util.isNullorEmptyString(mto_total_cp) ? "0" : mto_total_cp)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
                
        // The currency is copied as given. No conversion depends on it.
        this.cod_moneda = cod_moneda;
        
        // This value does not survive: the assignment at line 617 runs later in the same
        // constructor and replaces it. What stays is mto_tipo_cambio parsed at TRES_DECIMALES, or
        // zero when that argument is null or empty.
        this.mto_tipo_cambio = new BigDecimal(Util.isNullorEmptyString(mto_total_cp) ? "0" : mto_total_cp)
                					.setScale(Constantes.TRES_DECIMALES, RoundingMode.HALF_UP);
        
        // The indicator is copied unchanged, and the amount that follows comes from its own
        // argument.
        this.ind_oper_gratuita = ind_oper_gratuita;
        // Empty input gives zero at DOS_DECIMALES, matching the constructor above.
        this.mto_valor_op_gratuitas = new BigDecimal(
        			Util.isNullorEmptyString(mto_valor_op_gratuitas) ? "0" : mto_valor_op_gratuitas)
            					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.cod_id_proyecto = cod_id_proyecto;
        this.num_inc_tc = num_inc_tc;
        // The parameter in_medio_pago feeds field ind_medio_pago, as in the constructor above.
        this.ind_medio_pago = in_medio_pago;
        this.cod_anotacion = cod_anotacion;
        // The *_mod fields are copied as plain strings, as in the constructor above.
        this.fec_emision_mod = fec_emision_mod;
        this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
        this.num_serie_cdp_mod = num_serie_cdp_mod;
        this.num_cdp_mod = num_cdp_mod;
        
        // The free-text slots are copied in parameter order, unchanged.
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
        
        // This is the value of mto_tipo_cambio that remains after this constructor, since it runs
        // after line 583. Here an empty exchange rate becomes zero, not null as in the first two
        // constructors. If TRES_DECIMALES is three, "3.7255" is stored as 3.726.
        this.mto_tipo_cambio = new BigDecimal(Util.isNullorEmptyString(mto_tipo_cambio) ? "0" : mto_tipo_cambio)
				.setScale(Constantes.TRES_DECIMALES, RoundingMode.HALF_UP);
        
        // The audit fields are copied as given and are independent of the exchange-rate assignment
        // just above, so their order here has no effect.
        this.cod_usuregis = cod_usuregis;
        this.cod_usumodif = cod_usumodif;
        this.fec_regis = fec_regis;
        this.fec_modif = fec_modif;
        
        // The parameter ind_ajus_post goes into field ind_ajus_post_ple, the column named by
        // IND_AJUS_POST_PLE.
        this.ind_ajus_post_ple = ind_ajus_post;
	}
	
	
	/**
	 * This variant takes no *_mod or FOB arguments but does take ind_ajus_post_ple. The *_mod
	 * fields, cod_estado_comprobante and the FOB amounts stay null. Because the other Java
	 * signatures differ only in argument count, an argument list that is off by one can silently
	 * bind to a different constructor.
	 */
	public AjPostComp(String num_ajus_post, String num_ruc,
    		Integer per_periodo_tribu, String cod_car, String ind_prop_ajuste,
    		String ind_tipo_ajust_post, String num_corr_ac, String cod_tipo_cdp,
    		String num_serie_cdp, String num_cdp, String num_ticket,
    		Integer num_operacion, Integer num_registro,
    		
            Integer cod_tipo_carga, Integer cod_estado,
            
    		String fec_emision, String fec_vencpag, String num_cdp_rango_fin,
    		String cod_tipo_doc_iden, String num_doc_iden, String nom_razon_soc_clie,
    		
    		String mto_val_fact_expo, String mto_bi_gravada,String mto_dscto_bi,
    		String mto_igv, String mto_dscto_igv, String mto_exonerado,
    		String mto_inafecto, String mto_isc, String mto_bii_vap,
    		String mto_ivap, String mto_icbp, String mto_otros_trib,
    		String mto_total_cp, String cod_moneda, String mto_tipo_cambio,
    		
    		String ind_oper_gratuita, String mto_valor_op_gratuitas,
    		String cod_id_proyecto, Integer num_inc_tc, String in_medio_pago,
    		Integer cod_anotacion,
    		
    		String des_campo_libre_1, String des_campo_libre_2,String des_campo_libre_3,
    		String des_campo_libre_4,	String des_campo_libre_5,String des_campo_libre_6,
    		String des_campo_libre_7,String des_campo_libre_8,String des_campo_libre_9,
    		String des_campo_libre_10, String des_campo_libre_11,String des_campo_libre_12,
    		String des_campo_libre_13, String des_campo_libre_14,String des_campo_libre_15,
    		String des_campo_libre_16, String des_campo_libre_17,
    		
    		String cod_usuregis, String cod_usumodif,String fec_regis, String fec_modif,String ind_ajus_post_ple) {
		// The table name goes to Entidad first, as in the other constructors.
		super(NOMBRE_TABLA);
		this.num_ajus_post = num_ajus_post;
		this.num_ruc = num_ruc;
		this.per_periodo_tribu = per_periodo_tribu;
		this.cod_car = cod_car;
		this.ind_prop_ajuste = ind_prop_ajuste;		
		// ind_tipo_ajust_post is stored in ind_tipo_ajus_post, matching the other variants.
		this.ind_tipo_ajus_post = ind_tipo_ajust_post;		
		this.num_corr_ac = num_corr_ac;
		this.cod_tipo_cdp = cod_tipo_cdp;
		this.num_serie_cdp = num_serie_cdp;
		this.num_cdp = num_cdp;
		this.num_ticket = num_ticket;
		this.num_operacion = num_operacion;
		this.num_registro = num_registro;
		
		this.cod_tipo_carga = cod_tipo_carga;
        this.cod_estado = cod_estado;
		
        // Dates and customer data are kept as text with no check.
        this.fec_emision = fec_emision;
        this.fec_vencpag = fec_vencpag;
        this.num_cdp_rango_fin = num_cdp_rango_fin;
        this.cod_tipo_doc_iden = cod_tipo_doc_iden;
        this.num_doc_iden = num_doc_iden;
        this.nom_razon_soc_clie = nom_razon_soc_clie;
		
        // Amounts follow the same rule as the other constructors. Null or empty text becomes zero
        // at DOS_DECIMALES, and malformed text throws NumberFormatException.
        this.mto_val_fact_expo = new BigDecimal(
        			Util.isNullorEmptyString(mto_val_fact_expo) ? "0" : mto_val_fact_expo)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // Amounts follow the shared rule: zero for null or empty text, HALF_UP to DOS_DECIMALES,
        // and NumberFormatException for malformed text.
        this.mto_bi_gravada = new BigDecimal(
        			Util.isNullorEmptyString(mto_bi_gravada) ? "0" : mto_bi_gravada)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_dscto_bi = new BigDecimal(
        			Util.isNullorEmptyString(mto_dscto_bi) ? "0" : mto_dscto_bi)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_igv = new BigDecimal(
        			Util.isNullorEmptyString(mto_igv) ? "0" : mto_igv)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_dscto_igv = new BigDecimal(
        			Util.isNullorEmptyString(mto_dscto_igv) ? "0" : mto_dscto_igv)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_exonerado = new BigDecimal(
        			Util.isNullorEmptyString(mto_exonerado) ? "0" : mto_exonerado)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_inafecto = new BigDecimal(
        			Util.isNullorEmptyString(mto_inafecto) ? "0" : mto_inafecto)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_isc = new BigDecimal(
        			Util.isNullorEmptyString(mto_isc) ? "0" : mto_isc)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_bii_vap = new BigDecimal(
        			Util.isNullorEmptyString(mto_bii_vap) ? "0" : mto_bii_vap)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_ivap = new BigDecimal(
        			Util.isNullorEmptyString(mto_ivap) ? "0" : mto_ivap)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_icbp = new BigDecimal(
        			Util.isNullorEmptyString(mto_icbp) ? "0" : mto_icbp)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        this.mto_otros_trib = new BigDecimal(
        			Util.isNullorEmptyString(mto_otros_trib) ? "0" : mto_otros_trib)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // The total comes from its own argument, and no sum of the other amounts is computed.
        this.mto_total_cp = new BigDecimal(
        			Util.isNullorEmptyString(mto_total_cp) ? "0" : mto_total_cp)
        					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
                
        // The currency is copied as given.
        this.cod_moneda = cod_moneda;
        
        // This value does not survive: the assignment at line 758 runs later in the same
        // constructor and replaces it. What stays is mto_tipo_cambio at TRES_DECIMALES, or zero
        // when that argument is null or empty.
        this.mto_tipo_cambio = new BigDecimal(Util.isNullorEmptyString(mto_total_cp) ? "0" : mto_total_cp)
                					.setScale(Constantes.TRES_DECIMALES, RoundingMode.HALF_UP);
        
        // The indicator is copied as given. The stored gratuitous amount depends only on its own
        // argument, not on this indicator.
        this.ind_oper_gratuita = ind_oper_gratuita;
        // This value does not survive: line 732 assigns mto_valor_op_gratuitas again right after,
        // from its own argument.
        this.mto_valor_op_gratuitas = new BigDecimal(
        			Util.isNullorEmptyString(mto_total_cp) ? "0" : mto_total_cp)
            					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // This replaces the value set just above, so the stored amount always comes from the
        // mto_valor_op_gratuitas argument, with zero for null or empty input.
        this.mto_valor_op_gratuitas = new BigDecimal(
        			Util.isNullorEmptyString(mto_valor_op_gratuitas) ? "0" : mto_valor_op_gratuitas)
            					.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        // The project id and the Integer fields that follow are copied as given, with null kept.
        this.cod_id_proyecto = cod_id_proyecto;
        this.num_inc_tc = num_inc_tc;
        // in_medio_pago feeds ind_medio_pago.
        this.ind_medio_pago = in_medio_pago;
        // After cod_anotacion this list goes straight to the free-text fields, with no *_mod,
        // state or FOB arguments, so those fields stay null.
        this.cod_anotacion = cod_anotacion;
        
        // The free-text slots are copied in order, unchanged.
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
        
        // This is the exchange rate that remains after this constructor, since it runs after line
        // 725. Unlike the first two constructors, an empty input gives zero instead of null. If
        // TRES_DECIMALES is three, "3.72549" is stored as 3.725.
        this.mto_tipo_cambio = new BigDecimal(Util.isNullorEmptyString(mto_tipo_cambio) ? "0" : mto_tipo_cambio)
				.setScale(Constantes.TRES_DECIMALES, RoundingMode.HALF_UP);
        
        // Audit values are copied as given.
        this.cod_usuregis = cod_usuregis;
        this.cod_usumodif = cod_usumodif;
        this.fec_regis = fec_regis;
        this.fec_modif = fec_modif;	
        // Stored as given, so null or empty input stays that way. Unlike the amounts, no default
        // is filled in.
        this.ind_ajus_post_ple = ind_ajus_post_ple;
	}
    

	
	/**
	 * Returns null unless one of the two constructors that take the *_mod arguments, or the setter
	 * below, filled it.
	 */
	public String getFec_emision_mod() {
		return fec_emision_mod;
	}
	/**
	 * Replaces the value with no check, and passing null clears it. The same holds for the other
	 * *_mod setters below.
	 */
	public void setFec_emision_mod(String fec_emision_mod) {
		this.fec_emision_mod = fec_emision_mod;
	}
	/**
	 * Null after the no-argument constructor, the constructor with the FOB block and the
	 * constructor without *_mod arguments.
	 */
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
	 * Returned as the stored text, with no padding or numeric parsing.
	 */
	public String getNum_cdp_mod() {
		return num_cdp_mod;
	}
	public void setNum_cdp_mod(String num_cdp_mod) {
		this.num_cdp_mod = num_cdp_mod;
	}

	


	/**
	 * Accessors from here on hand out and replace fields directly, without copies or checks.
	 * String, Integer and BigDecimal are immutable, so returning the reference cannot change this
	 * object.
	 */
	public String getNum_ajus_post() {
		return num_ajus_post;
	}

	/**
	 * No format or null check, so this setter can clear an identifier that the constructors
	 * filled.
	 */
	public void setNum_ajus_post(String num_ajus_post) {
		this.num_ajus_post = num_ajus_post;
	}

	public String getNum_ruc() {
		return num_ruc;
	}

	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	/**
	 * May return null. Unboxing the result to an int without a check throws NullPointerException.
	 */
	public Integer getPer_periodo_tribu() {
		return per_periodo_tribu;
	}

	public void setPer_periodo_tribu(Integer per_periodo_tribu) {
		this.per_periodo_tribu = per_periodo_tribu;
	}

	public String getCod_car() {
		return cod_car;
	}

	public void setCod_car(String cod_car) {
		this.cod_car = cod_car;
	}

	public String getInd_prop_ajuste() {
		return ind_prop_ajuste;
	}

	public void setInd_prop_ajuste(String ind_prop_ajuste) {
		this.ind_prop_ajuste = ind_prop_ajuste;
	}

	/**
	 * Returns the value that was passed under either parameter spelling in the constructors.
	 */
	public String getInd_tipo_ajus_post() {
		return ind_tipo_ajus_post;
	}

	public void setInd_tipo_ajus_post(String ind_tipo_ajus_post) {
		this.ind_tipo_ajus_post = ind_tipo_ajus_post;
	}

	public String getNum_corr_ac() {
		return num_corr_ac;
	}

	public void setNum_corr_ac(String num_corr_ac) {
		this.num_corr_ac = num_corr_ac;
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
	 * May return null, since the constructors copy the Integer as given.
	 */
	public Integer getCod_tipo_carga() {
		return cod_tipo_carga;
	}

	public void setCod_tipo_carga(Integer cod_tipo_carga) {
		this.cod_tipo_carga = cod_tipo_carga;
	}

	public Integer getCod_estado() {
		return cod_estado;
	}

	public void setCod_estado(Integer cod_estado) {
		this.cod_estado = cod_estado;
	}

	/**
	 * Returns the text exactly as stored, with no date parsing.
	 */
	public String getFec_emision() {
		return fec_emision;
	}

	public void setFec_emision(String fec_emision) {
		this.fec_emision = fec_emision;
	}

	public String getFec_vencpag() {
		return fec_vencpag;
	}

	public void setFec_vencpag(String fec_vencpag) {
		this.fec_vencpag = fec_vencpag;
	}

	public String getNum_cdp_rango_fin() {
		return num_cdp_rango_fin;
	}

	public void setNum_cdp_rango_fin(String num_cdp_rango_fin) {
		this.num_cdp_rango_fin = num_cdp_rango_fin;
	}

	public String getCod_tipo_doc_iden() {
		return cod_tipo_doc_iden;
	}

	public void setCod_tipo_doc_iden(String cod_tipo_doc_iden) {
		this.cod_tipo_doc_iden = cod_tipo_doc_iden;
	}

	public String getNum_doc_iden() {
		return num_doc_iden;
	}

	public void setNum_doc_iden(String num_doc_iden) {
		this.num_doc_iden = num_doc_iden;
	}

	public String getNom_razon_soc_clie() {
		return nom_razon_soc_clie;
	}

	public void setNom_razon_soc_clie(String nom_razon_soc_clie) {
		this.nom_razon_soc_clie = nom_razon_soc_clie;
	}

	/**
	 * After an argument constructor this has DOS_DECIMALES scale. Compare amounts with compareTo,
	 * since BigDecimal.equals treats 1.0 and 1.00 as different.
	 */
	public BigDecimal getMto_val_fact_expo() {
		return mto_val_fact_expo;
	}

	/**
	 * The setters store the given BigDecimal as it is, with no null check and no rescaling. A
	 * value set here can have any scale, unlike values that come from the constructors.
	 */
	public void setMto_val_fact_expo(BigDecimal mto_val_fact_expo) {
		this.mto_val_fact_expo = mto_val_fact_expo;
	}

	public BigDecimal getMto_bi_gravada() {
		return mto_bi_gravada;
	}

	/**
	 * Like the other amount setters it accepts null, which undoes the zero default that the
	 * argument constructors give.
	 */
	public void setMto_bi_gravada(BigDecimal mto_bi_gravada) {
		this.mto_bi_gravada = mto_bi_gravada;
	}

	public BigDecimal getMto_dscto_bi() {
		return mto_dscto_bi;
	}

	public void setMto_dscto_bi(BigDecimal mto_dscto_bi) {
		this.mto_dscto_bi = mto_dscto_bi;
	}

	/**
	 * Returns the stored tax amount as is. No rate or base is used to compute it here.
	 */
	public BigDecimal getMto_igv() {
		return mto_igv;
	}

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

	public BigDecimal getMto_bii_vap() {
		return mto_bii_vap;
	}

	public void setMto_bii_vap(BigDecimal mto_bii_vap) {
		this.mto_bii_vap = mto_bii_vap;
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
	 * Returns the total as stored, which may differ from the sum of the component amounts.
	 */
	public BigDecimal getMto_total_cp() {
		return mto_total_cp;
	}

	/**
	 * Setting the total leaves the component amounts unchanged, and setting a component does not
	 * update the total.
	 */
	public void setMto_total_cp(BigDecimal mto_total_cp) {
		this.mto_total_cp = mto_total_cp;
	}

	public String getCod_moneda() {
		return cod_moneda;
	}

	/**
	 * Changing the currency leaves the amounts and the exchange rate untouched, since no
	 * conversion is done.
	 */
	public void setCod_moneda(String cod_moneda) {
		this.cod_moneda = cod_moneda;
	}

	/**
	 * Depending on the constructor, an absent rate reads back as null or as zero, so a caller that
	 * needs to detect a missing rate has to check for both.
	 */
	public BigDecimal getMto_tipo_cambio() {
		return mto_tipo_cambio;
	}

	/**
	 * No rounding happens here. The scale stays whatever the caller supplies, unlike the
	 * TRES_DECIMALES or DOS_DECIMALES rounding in the constructors.
	 */
	public void setMto_tipo_cambio(BigDecimal mto_tipo_cambio) {
		this.mto_tipo_cambio = mto_tipo_cambio;
	}

	public String getInd_oper_gratuita() {
		return ind_oper_gratuita;
	}

	public void setInd_oper_gratuita(String ind_oper_gratuita) {
		this.ind_oper_gratuita = ind_oper_gratuita;
	}

	/**
	 * Zero rather than null after any argument constructor when the input was empty, and null
	 * after the no-argument constructor.
	 */
	public BigDecimal getMto_valor_op_gratuitas() {
		return mto_valor_op_gratuitas;
	}

	/**
	 * Stores the value unrounded, so its scale can differ from constructor-built amounts.
	 */
	public void setMto_valor_op_gratuitas(BigDecimal mto_valor_op_gratuitas) {
		this.mto_valor_op_gratuitas = mto_valor_op_gratuitas;
	}

	public String getCod_id_proyecto() {
		return cod_id_proyecto;
	}

	public void setCod_id_proyecto(String cod_id_proyecto) {
		this.cod_id_proyecto = cod_id_proyecto;
	}

	public Integer getNum_inc_tc() {
		return num_inc_tc;
	}

	public void setNum_inc_tc(Integer num_inc_tc) {
		this.num_inc_tc = num_inc_tc;
	}

	public String getInd_medio_pago() {
		return ind_medio_pago;
	}

	public void setInd_medio_pago(String ind_medio_pago) {
		this.ind_medio_pago = ind_medio_pago;
	}

	/**
	 * May return null, since the code is copied from an Integer argument.
	 */
	public Integer getCod_anotacion() {
		return cod_anotacion;
	}

	public void setCod_anotacion(Integer cod_anotacion) {
		this.cod_anotacion = cod_anotacion;
	}

	/**
	 * Null unless the constructor with the state and FOB block, or the setter below, set it.
	 */
	public String getCod_estado_comprobante() {
		return cod_estado_comprobante;
	}

	public void setCod_estado_comprobante(String cod_estado_comprobante) {
		this.cod_estado_comprobante = cod_estado_comprobante;
	}

	/**
	 * Null after every constructor except the one with the FOB block, so guard against null before
	 * arithmetic.
	 */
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
	 * Constructor-built values are rounded to DOS_DECIMALES, while values from the setter keep
	 * their own scale.
	 */
	public BigDecimal getMto_porc_participa() {
		return mto_porc_participa;
	}

	public void setMto_porc_participa(BigDecimal mto_porc_participa) {
		this.mto_porc_participa = mto_porc_participa;
	}

	/**
	 * Null after constructors without the FOB block, and zero when that block was passed empty
	 * text.
	 */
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
	 * Each of the seventeen free-text accessors maps one-to-one to a field and its constant. There
	 * is no indexed access by number.
	 */
	public String getDes_campo_libre_1() {
		return des_campo_libre_1;
	}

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

	/**
	 * The last free-text slot. No eighteenth field or constant exists.
	 */
	public String getDes_campo_libre_17() {
		return des_campo_libre_17;
	}

	public void setDes_campo_libre_17(String des_campo_libre_17) {
		this.des_campo_libre_17 = des_campo_libre_17;
	}

	/**
	 * Returns the creator code exactly as it was passed in.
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
	 * Returns the stored text, which the class never parses or fills with a time.
	 */
	public String getFec_regis() {
		return fec_regis;
	}

	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}

	/**
	 * Not refreshed by the other setters, so changing fields leaves the modification date as it
	 * was.
	 */
	public String getFec_modif() {
		return fec_modif;
	}

	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}

	/**
	 * Returns null unless one of the two constructors with the trailing indicator, or the setter
	 * below, filled it.
	 */
	public String getInd_ajus_post_ple() {
		return ind_ajus_post_ple;
	}

	/**
	 * The parameter name differs from the field, but it writes ind_ajus_post_ple.
	 */
	public void setInd_ajus_post_ple(String ind_ajus_post) {
		this.ind_ajus_post_ple = ind_ajus_post;
	}
	
	
	
}
