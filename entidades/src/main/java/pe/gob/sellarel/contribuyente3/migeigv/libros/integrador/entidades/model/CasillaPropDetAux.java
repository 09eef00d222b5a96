/*
 * Holds one row of the CASILLAPROPDETAUX table. For a taxpayer number and period, the row links
 * num_casilla to num_casilla_aux and its BigDecimal value, plus audit user codes and String dates.
 * The only constructor takes no arguments and passes NOMBRE_TABLA to Entidad, so every field stays
 * null until its setter runs.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.math.BigDecimal;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

/**
 * Clase para la tabla CASILLAPROPDETAUX.
 */

public class CasillaPropDetAux extends Entidad implements Serializable{
	
	/**
	 * Constant serial version; compatibility of serialized instances follows default rules while
	 * it stays unchanged.
	 */
	private static final long serialVersionUID = 1L;
	public static final String NOMBRE_TABLA="CASILLAPROPDETAUX";
	
	/**
	 * Column-name constants, spelled exactly like the fields below. Unlike CasillaProp and
	 * CasillaPropDet, this table has no description or status columns.
	 */
	public static final String NUM_RUC              = "num_ruc";
	public static final String PER_PERI_TRIBUTA     = "per_peri_tributa";
	public static final String NUM_CASILLA          =  "num_casilla";       
	public static final String NUM_CASILLA_AUX      =  "num_casilla_aux"; 
	public static final String VAL_CASILLA_AUX      =  "val_casilla_aux"; 
	public static final String COD_USUREGIS         = "cod_usuregis";
	public static final String COD_USUMODIF         = "cod_usumodif";
	public static final String FEC_REGIS            = "fec_regis";
	public static final String FEC_MODIF            = "fec_modif";
	
	
	private      String     num_ruc;
	private      Integer     per_peri_tributa;
	private      String    num_casilla     ;  
	private      String    num_casilla_aux ;  
	/**
	 * Auxiliary value, kept exact as a BigDecimal. It is null when unset rather than zero, so code
	 * summing rows must handle null first.
	 */
	private      BigDecimal     val_casilla_aux ;  
	private      String          cod_usuregis;
	private      String          cod_usumodif;
	private      String          fec_regis   ;
	private      String          fec_modif   ;
		
	
	
	/**
	 * Only constructor; fill the row afterwards through the setters.
	 */
	public CasillaPropDetAux(){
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




	public String getNum_casilla_aux() {
		return num_casilla_aux;
	}




	public void setNum_casilla_aux(String num_casilla_aux) {
		this.num_casilla_aux = num_casilla_aux;
	}




	public BigDecimal getVal_casilla_aux() {
		return val_casilla_aux;
	}




	public void setVal_casilla_aux(BigDecimal val_casilla_aux) {
		this.val_casilla_aux = val_casilla_aux;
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
