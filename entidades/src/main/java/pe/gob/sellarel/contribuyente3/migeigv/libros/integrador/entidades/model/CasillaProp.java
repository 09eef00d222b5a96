/*
 * Holds one row of the CASILLAPROP table as a mutable bean. Each lowercase column-name constant
 * has the same spelling as one private field, and every constructor passes NOMBRE_TABLA to Entidad
 * before filling any fields. Callers either use the no-argument constructor and then the setters,
 * or one of the two bulk constructors, which fill only some fields and leave the rest null. Codes,
 * periods and indicators are boxed Integers, so a missing value is null rather than zero. The
 * registration and modification dates are plain Strings, with no parsing or format check.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

/**
 * Clase Entidad de la tabla CASILLAPROP
 */
public class CasillaProp extends Entidad implements Serializable{
	/**
	 * Table name that all three constructors pass to Entidad, so it is the same for every instance
	 * however it was built.
	 */
	public static final String NOMBRE_TABLA="CASILLAPROP";
	
	/**
	 * Column-name constants: each string is spelled exactly like the matching field below, and
	 * nothing in the class enforces this, so a renamed field needs its constant renamed by hand.
	 */
	public static final String NUM_RUC            		="num_ruc";
	public static final String PER_PERI_TRIBUTA         ="per_peri_tributa";
	public static final String COD_PROP_CASILLA			="cod_prop_casilla";
	public static final String DES_PROP_CASILLA			="des_prop_casilla";
	public static final String IND_CONTENIDO			="ind_contenido";
	public static final String DES_CONTENIDO			="des_contenido";
	public static final String COD_MONEDA_CONT			="cod_moneda_cont";
	public static final String NUM_DDJJ					="num_ddjj";
	public static final String COD_ESTADO				="cod_estado";
	public static final String COD_USUREGIS             ="cod_usuregis";
	public static final String COD_USUMODIF             ="cod_usumodif";
 	public static final String FEC_REGIS               ="fec_regis";
	public static final String FEC_MODIF               ="fec_modif";
	
	
	/**
	 * Fixed serial version; keeping it lets instances serialized before a compatible field change
	 * still deserialize.
	 */
	private static final long serialVersionUID = 6360157319768798084L;
	
	/**
	 * All fields are reference types, so each starts as null; the class never validates or
	 * defaults any of them.
	 */
	private String      num_ruc				;
	private Integer     per_peri_tributa  	;
	private String      cod_prop_casilla	;
	private String		des_prop_casilla	;
	private Integer		ind_contenido		;
	private String		des_contenido		;
	private String		cod_moneda_cont		;
	private Integer		num_ddjj			;
	private Integer		cod_estado			;
	private String      cod_usuregis ;
	private String      cod_usumodif ;
 	private String      fec_regis;
	private String      fec_modif;
	
	
	/**
	 * Constructor para clase entidad 
	 */
	public CasillaProp(){
		// No-argument form: every field stays null until its setter is called.
		super(NOMBRE_TABLA);
	}
	
	/**
	 * Constructor masivo  
	 */
	public CasillaProp(	String num_ruc            		  , Integer per_peri_tributa           ,
						String cod_prop_casilla			  , String des_prop_casilla			   ,
						Integer		ind_contenido		  , String		des_contenido		   ,
						Integer		cod_estado			  , String      cod_usuregis         ,
						String      cod_usumodif          , String      fec_regis            ,
						String      fec_modif){
		
		// Sets eleven fields. cod_moneda_cont and num_ddjj are not parameters, so they stay null
		// here and must be set through their setters.
		super(NOMBRE_TABLA);
		this.num_ruc			=num_ruc			;
		this.per_peri_tributa	=per_peri_tributa	;
		this.cod_prop_casilla	=cod_prop_casilla	;
		this.des_prop_casilla	=des_prop_casilla	;
		this.ind_contenido		=ind_contenido		;
		this.des_contenido		=des_contenido		;
		this.cod_estado			=cod_estado			;
		this.cod_usuregis       =cod_usuregis       ;
		this.cod_usumodif       =cod_usumodif       ;
		this.fec_regis			=fec_regis			;
		this.fec_modif			=fec_modif			;
	}
	
	/**
	 * Constructor masivo  
	 */
	public CasillaProp(	String num_ruc            		  , Integer per_peri_tributa           ,
						String cod_prop_casilla			  , Integer		ind_contenido		   ,
						Integer		cod_estado
						){
		
		// Short form for key and status data. Only num_ruc, per_peri_tributa, cod_prop_casilla,
		// ind_contenido and cod_estado are set; descriptions, currency, declaration number and
		// audit fields stay null.
		super(NOMBRE_TABLA);
		this.num_ruc			=num_ruc			;
		this.per_peri_tributa	=per_peri_tributa	;
		this.cod_prop_casilla	=cod_prop_casilla	;
		this.ind_contenido		=ind_contenido		;
		this.cod_estado			=cod_estado			;
	}
	
	
	//GETTERS AND SETTERS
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

	public String getCod_prop_casilla() {
		return cod_prop_casilla;
	}

	public void setCod_prop_casilla(String cod_prop_casilla) {
		this.cod_prop_casilla = cod_prop_casilla;
	}

	public String getDes_prop_casilla() {
		return des_prop_casilla;
	}

	public void setDes_prop_casilla(String des_prop_casilla) {
		this.des_prop_casilla = des_prop_casilla;
	}

	public Integer getInd_contenido() {
		return ind_contenido;
	}

	public void setInd_contenido(Integer ind_contenido) {
		this.ind_contenido = ind_contenido;
	}

	public String getDes_contenido() {
		return des_contenido;
	}

	public void setDes_contenido(String des_contenido) {
		this.des_contenido = des_contenido;
	}

	public Integer getCod_estado() {
		return cod_estado;
	}

	public void setCod_estado(Integer cod_estado) {
		this.cod_estado = cod_estado;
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

	/**
	 * These accessors for cod_moneda_cont and num_ddjj are the only way to set those two fields,
	 * because neither bulk constructor accepts them.
	 */
	public String getCod_moneda_cont() {
		return cod_moneda_cont;
	}

	public void setCod_moneda_cont(String cod_moneda_cont) {
		this.cod_moneda_cont = cod_moneda_cont;
	}

	public Integer getNum_ddjj() {
		return num_ddjj;
	}

	public void setNum_ddjj(Integer num_ddjj) {
		this.num_ddjj = num_ddjj;
	}
	
	
}
