/*
 * Holds one row's values for the table named ACTINFORMA as a mutable bean. The table name goes to
 * the Entidad superclass at construction, and each field then has a plain getter and setter with
 * no checks. Each String constant pairs a field with its own name as text.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.util.Date;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

public class ActInforma extends Entidad implements Serializable{

	/**
	 * Both constructors pass this to super, so every instance carries the same table name.
	 */
	public static final String NOMBRE_TABLA="ACTINFORMA";
	/**
	 * Each of these strings equals the name of the field of the same spelling below; renaming a
	 * field without its constant breaks that match.
	 */
	public static final String COD_INFORMA="cod_informa";
	public static final String PER_PERI_TRIBUTA="per_peri_tributa";
	public static final String NUM_TICKET="num_ticket";
	public static final String COD_ESTADO="cod_estado";
	public static final String FEC_ACTUALIZA="fec_actualiza";
	public static final String COD_USUREGIS="cod_usuregis";
	public static final String COD_USUMODIF="cod_usumodif";
	public static final String FEC_REGIS="fec_regis";
	public static final String FEC_MODIF="fec_modif";
	
	
	/**
	 * This value is fixed explicitly so a recompiled class keeps the same serial identity;
	 * changing it stops instances serialized earlier from deserializing.
	 */
	private static final long serialVersionUID = 5086684026835008986L;

	private String cod_informa;
	private Integer per_peri_tributa;
	private Integer num_ticket;
	private String cod_estado;
	private Date fec_actualiza;
	private String cod_usuregis;
	private String cod_usumodif;
	private Date fec_regis;
	private Date fec_modif;
	
	public ActInforma(){
		super(NOMBRE_TABLA);
	}
	
	/**
	 * Fills five fields and leaves cod_usuregis, cod_usumodif, fec_regis and fec_modif null until
	 * their setters run.
	 */
	public ActInforma(String cod_informa, Integer per_peri_tributa,
			Integer num_ticket, String cod_estado, Date fec_actualiza) {
		super(NOMBRE_TABLA);
		this.cod_informa = cod_informa;
		this.per_peri_tributa = per_peri_tributa;
		this.num_ticket = num_ticket;
		this.cod_estado = cod_estado;
		this.fec_actualiza = fec_actualiza;
	}
	public String getCod_informa() {
		return cod_informa;
	}
	public void setCod_informa(String cod_informa) {
		this.cod_informa = cod_informa;
	}
	public Integer getPer_peri_tributa() {
		return per_peri_tributa;
	}
	public void setPer_peri_tributa(Integer per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}
	public Integer getNum_ticket() {
		return num_ticket;
	}
	public void setNum_ticket(Integer num_ticket) {
		this.num_ticket = num_ticket;
	}
	public String getCod_estado() {
		return cod_estado;
	}
	public void setCod_estado(String cod_estado) {
		this.cod_estado = cod_estado;
	}
	/**
	 * The Date is stored and returned by reference without copying, so changing a returned or
	 * passed-in Date also changes this entity.
	 */
	public Date getFec_actualiza() {
		return fec_actualiza;
	}
	public void setFec_actualiza(Date fec_actualiza) {
		this.fec_actualiza = fec_actualiza;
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
	public Date getFec_regis() {
		return fec_regis;
	}
	public void setFec_regis(Date fec_regis) {
		this.fec_regis = fec_regis;
	}
	public Date getFec_modif() {
		return fec_modif;
	}
	public void setFec_modif(Date fec_modif) {
		this.fec_modif = fec_modif;
	}
	

}
