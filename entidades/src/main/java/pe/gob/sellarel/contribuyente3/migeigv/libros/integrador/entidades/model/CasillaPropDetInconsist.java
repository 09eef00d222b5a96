/*
 * Holds one row of the CASILLAPROPDETINCONSIST table. Each row ties a num_casilla, for a taxpayer
 * number and period, to one document identified by cod_tipo_cdp, num_serie_cdp and num_cdp. The
 * row also carries that document's issue date, ruc_cliente_proveedor, base amount, and an
 * inconsistency code and description. A single no-argument constructor passes NOMBRE_TABLA to
 * Entidad and leaves every field null, so instances are filled through setters. Column-name
 * constants match the private fields letter for letter.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

/**
 * Clase para la tabla CASILLAPROPDETINCONSIST.
 */

public class CasillaPropDetInconsist extends Entidad implements Serializable{

	/**
	 * Constant serial version; keep it so that compatible serialized instances still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public static final String NOMBRE_TABLA="CASILLAPROPDETINCONSIST";

	/**
	 * Column-name constants, each spelled like the field of the same name below.
	 */
	public static final String NUM_RUC              = "num_ruc";
	public static final String PER_PERI_TRIBUTA     = "per_peri_tributa";
	public static final String NUM_CASILLA          =  "num_casilla";
	/**
	 * Type, series and number are separate String columns. No numeric conversion happens, so
	 * leading zeros in a series or number stay exactly as entered.
	 */
	public static final String COD_TIPO_CDP         =  "cod_tipo_cdp";
	public static final String NUM_SERIE_CDP        =  "num_serie_cdp";
	public static final String NUM_CDP              =  "num_cdp";
	/**
	 * fec_emision is a String like the audit dates, so any sorting or comparison of issue dates is
	 * textual, not calendar order.
	 */
	public static final String FEC_EMISION          =  "fec_emision";
	public static final String RUC_CLIENTE_PROVEEDOR=  "ruc_cliente_proveedor";
	public static final String MTO_BASE             =  "mto_base";
	public static final String COD_INCONSIS         =  "cod_inconsis";
	public static final String DES_INCONSIS         =  "des_inconsis";
	public static final String COD_USUREGIS         = "cod_usuregis";
	public static final String COD_USUMODIF         = "cod_usumodif";
	public static final String FEC_REGIS            = "fec_regis";
	public static final String FEC_MODIF            = "fec_modif";	                                        


	private      String          num_ruc              ;
	private      Integer         per_peri_tributa     ;
	private      String          num_casilla          ;
	private      String          cod_tipo_cdp         ;
	private      String          num_serie_cdp        ;
	private      String          num_cdp              ;
	private      String          fec_emision          ;
	private      String          ruc_cliente_proveedor;
	/**
	 * mto_base is the only amount column: exact as a BigDecimal, and null until set.
	 */
	private      BigDecimal      mto_base             ;
	/**
	 * The inconsistency code and description are stored separately and never checked against each
	 * other in this class.
	 */
	private      String          cod_inconsis         ;
	private      String		   des_inconsis         ;
	private      String          cod_usuregis         ;
	private      String          cod_usumodif         ;
	private      String          fec_regis            ;
	private      String          fec_modif            ;


	/**
	 * Only constructor: passes the table name to Entidad and sets no fields.
	 */
	public CasillaPropDetInconsist(){
		super(NOMBRE_TABLA);
	}




	public String getNum_ruc() {
		return num_ruc;
	}




	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}




	public Integer getPer_peri_tributa() {
		return per_peri_tributa;
	}




	public void setPer_peri_tributa(Integer per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}




	public String getNum_casilla() {
		return num_casilla;
	}




	public void setNum_casilla(String num_casilla) {
		this.num_casilla = num_casilla;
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




	public String getFec_emision() {
		return fec_emision;
	}




	public void setFec_emision(String fec_emision) {
		this.fec_emision = fec_emision;
	}




	public String getRuc_cliente_proveedor() {
		return ruc_cliente_proveedor;
	}




	public void setRuc_cliente_proveedor(String ruc_cliente_proveedor) {
		this.ruc_cliente_proveedor = ruc_cliente_proveedor;
	}




	public BigDecimal getMto_base() {
		return mto_base;
	}




	public void setMto_base(BigDecimal mto_base) {
		this.mto_base = mto_base;
	}




	public String getCod_inconsis() {
		return cod_inconsis;
	}




	public void setCod_inconsis(String cod_inconsis) {
		this.cod_inconsis = cod_inconsis;
	}




	public String getDes_inconsis() {
		return des_inconsis;
	}




	public void setDes_inconsis(String des_inconsis) {
		this.des_inconsis = des_inconsis;
	}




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




	public String getFec_regis() {
		return fec_regis;
	}




	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}




	public String getFec_modif() {
		return fec_modif;
	}




	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}








}
