/*
 * Holds one row of the PERSONTICKET table as a serializable bean that extends Entidad. Public
 * string constants name the table and its columns, and the private fields hold that row's values.
 * Every constructor passes the table name to the Entidad base before it sets any field. The full
 * constructor copies thirteen given values, the three-argument constructor fills everything except
 * ticket, process and subprocess with fixed defaults, and the no-argument constructor leaves the
 * fields for setters to fill. toString renders all thirteen fields in declaration order.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.TipoDescargaPersonalizado;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

public class PersonTicket extends Entidad implements Serializable{

	/**
	 * Fixes the serialized form's identity, so changing this number makes instances serialized
	 * earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1023573055938076213L;

	/**
	 * Table name handed to the Entidad constructor by each of the three constructors below.
	 */
	public static final String NOMBRE_TABLA = "PERSONTICKET";
	/**
	 * Column-name constants; each string value is spelled exactly like the private field that
	 * holds the same column's value.
	 */
	public static final String NUM_TICKET = "num_ticket";
	public static final String COD_PROCESO = "cod_proceso";
	public static final String COD_SUBPROCESO = "cod_subproceso";
	public static final String IND_TIPO_DELTA= "ind_tipo_delta";
	public static final String NUM_FRAGMENTO_BASE = "num_fragmento_base";
	public static final String NUM_FRAGMENTO_FINAL = "num_fragmento_final";
	public static final String FEC_DELTA_BASE = "fec_delta_base";
	public static final String FEC_DELTA_FINAL = "fec_delta_final";
	public static final String IND_CARGADO_OK = "ind_cargado_ok";
	public static final String COD_USUREGIS = "cod_usuregis";
	public static final String FEC_REGIS = "fec_regis";
	public static final String COD_USUMODIF = "cod_usumodif";
	public static final String FEC_MODIF = "fec_modif";
	
	/**
	 * Dates and flags are kept as plain Strings, and nothing in this class parses or formats them.
	 */
	private String num_ticket;
	private int cod_proceso;
	private int cod_subproceso;
	private String ind_tipo_delta;
	private int num_fragmento_base;
	private int num_fragmento_final;
	private String fec_delta_base;
	private String fec_delta_final;
	private String ind_cargado_ok;
	private String cod_usuregis;
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;
	
	/**
	 * Leaves every String field null and every int field 0, so toString prints, for example,
	 * num_ticket='null' until setters run.
	 */
	public PersonTicket() {
		super(NOMBRE_TABLA);
	}
	

	/**
	 * @param num_ticket
	 * @param cod_proceso
	 * @param cod_subproceso
	 * @param ind_tipo_delta
	 * @param num_fragmento_base
	 * @param num_fragmento_final 
	 * @param fec_delta_base 
	 * @param fec_delta_final
	 * @param ind_cargado_ok
	 * @param cod_usuregis
	 * @param fec_regis 
	 * @param cod_usumodif 
	 * @param fec_modif 
	 */
	public PersonTicket(String num_ticket, int cod_proceso,
			int cod_subproceso, String ind_tipo_delta, int num_fragmento_base,
			int num_fragmento_final, String fec_delta_base, String fec_delta_final, String ind_cargado_ok,
			String cod_usuregis, String fec_regis, String cod_usumodif, String fec_modif) {
		// Stores each argument unchanged with no checks, so a base fragment above the final one,
		// or a base date after the final one, is accepted as given.
		super(NOMBRE_TABLA);
		this.num_ticket = num_ticket;
		this.cod_proceso = cod_proceso;
		this.cod_subproceso = cod_subproceso;
		this.ind_tipo_delta = ind_tipo_delta;
		this.num_fragmento_base = num_fragmento_base;
		this.num_fragmento_final = num_fragmento_final;
		this.fec_delta_base = fec_delta_base;
		this.fec_delta_final = fec_delta_final;
		this.ind_cargado_ok = ind_cargado_ok;
		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
		this.cod_usumodif = cod_usumodif;
		this.fec_modif = fec_modif;
	}
	
	/**
	 * @param num_ticket
	 * @param cod_proceso
	 * @param cod_subproceso
	 */
	public PersonTicket(String num_ticket, int cod_proceso,
			int cod_subproceso) {
		super(NOMBRE_TABLA);
		this.num_ticket = num_ticket;
		this.cod_proceso = cod_proceso;
		this.cod_subproceso = cod_subproceso;
		// The delta type defaults to the code of the COMPLETA constant, so any change to that
		// constant's code changes what every ticket built this way starts with.
		this.ind_tipo_delta = TipoDescargaPersonalizado.COMPLETA.getCodigo();
		// Both fragment numbers start at zero, and the delta dates start empty rather than null.
		this.num_fragmento_base = 0;
		this.num_fragmento_final = 0;
		this.fec_delta_base = "";
		this.fec_delta_final = "";
		// The load flag starts as the string "0", not as a boolean or an int.
		this.ind_cargado_ok = "0";
		// Audit fields start as empty strings instead of null, so toString shows cod_usuregis=''
		// rather than cod_usuregis='null'.
		this.cod_usuregis = "";
		this.fec_regis = "";
		this.cod_usumodif = "";
		this.fec_modif = "";
	}

	/**
	 * @return num_ticket
	 */
	public String getNum_ticket() {
		return num_ticket;
	}

	/**
	 * @param num_ticket A definir num_ticket
	 */
	public void setNum_ticket(String num_ticket) {
		this.num_ticket = num_ticket;
	}

	/**
	 * @return cod_proceso
	 */
	public int getCod_proceso() {
		return cod_proceso;
	}

	/**
	 * @param cod_proceso A definir cod_proceso
	 */
	public void setCod_proceso(int cod_proceso) {
		this.cod_proceso = cod_proceso;
	}

	/**
	 * @return cod_subproceso
	 */
	public int getCod_subproceso() {
		return cod_subproceso;
	}

	/**
	 * @param cod_subproceso A definir cod_subproceso
	 */
	public void setCod_subproceso(int cod_subproceso) {
		this.cod_subproceso = cod_subproceso;
	}

	/**
	 * @return ind_tipo_delta
	 */
	public String getInd_tipo_delta() {
		return ind_tipo_delta;
	}

	/**
	 * @param ind_tipo_delta A definir ind_tipo_delta
	 */
	public void setInd_tipo_delta(String ind_tipo_delta) {
		// Accepts any string, including null, without checking it against the
		// TipoDescargaPersonalizado codes.
		this.ind_tipo_delta = ind_tipo_delta;
	}

	/**
	 * @return num_fragmento_base
	 */
	public int getNum_fragmento_base() {
		return num_fragmento_base;
	}

	/**
	 * @param num_fragmento_base A definir num_fragmento_base
	 */
	public void setNum_fragmento_base(int num_fragmento_base) {
		// Not checked against num_fragmento_final, so callers must keep the two fragment bounds
		// consistent themselves.
		this.num_fragmento_base = num_fragmento_base;
	}

	/**
	 * @return cod_usuregis
	 */
	public String getCod_usuregis() {
		return cod_usuregis;
	}

	/**
	 * @param cod_usuregis A definir cod_usuregis
	 */
	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}

	/**
	 * @return fec_regis
	 */
	public String getFec_regis() {
		return fec_regis;
	}

	/**
	 * @param fec_regis A definir fec_regis
	 */
	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}

	/**
	 * @return cod_usumodif
	 */
	public String getCod_usumodif() {
		return cod_usumodif;
	}

	/**
	 * @param cod_usumodif A definir cod_usumodif
	 */
	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}

	/**
	 * @return fec_modif
	 */
	public String getFec_modif() {
		return fec_modif;
	}

	/**
	 * @param fec_modif A definir fec_modif
	 */
	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}


	/**
	 * @return the num_fragmento_final
	 */
	public int getNum_fragmento_final() {
		return num_fragmento_final;
	}


	/**
	 * @param num_fragmento_final the num_fragmento_final to set
	 */
	public void setNum_fragmento_final(int num_fragmento_final) {
		// Like the base setter, this accepts any int, including negatives, with no check against
		// the other fragment bound.
		this.num_fragmento_final = num_fragmento_final;
	}


	/**
	 * @return the fec_delta_base
	 */
	public String getFec_delta_base() {
		return fec_delta_base;
	}


	/**
	 * @param fec_delta_base the fec_delta_base to set
	 */
	public void setFec_delta_base(String fec_delta_base) {
		this.fec_delta_base = fec_delta_base;
	}


	/**
	 * @return the fec_delta_final
	 */
	public String getFec_delta_final() {
		return fec_delta_final;
	}


	/**
	 * @param fec_delta_final the fec_delta_final to set
	 */
	public void setFec_delta_final(String fec_delta_final) {
		this.fec_delta_final = fec_delta_final;
	}


	/**
	 * @return the ind_cargado_ok
	 */
	public String getInd_cargado_ok() {
		return ind_cargado_ok;
	}


	/**
	 * @param ind_cargado_ok the ind_cargado_ok to set
	 */
	public void setInd_cargado_ok(String ind_cargado_ok) {
		this.ind_cargado_ok = ind_cargado_ok;
	}


	@Override
	public String toString() {
		// Builds the text in declaration order; a null String field is appended as the literal
		// text null.
		final StringBuffer sb = new StringBuffer("PersonTicket{");
		sb.append("num_ticket='").append(num_ticket).append('\'');
		sb.append(", cod_proceso=").append(cod_proceso);
		sb.append(", cod_subproceso=").append(cod_subproceso);
		sb.append(", ind_tipo_delta='").append(ind_tipo_delta).append('\'');
		sb.append(", num_fragmento_base=").append(num_fragmento_base);
		sb.append(", num_fragmento_final=").append(num_fragmento_final);
		sb.append(", fec_delta_base='").append(fec_delta_base).append('\'');
		sb.append(", fec_delta_final='").append(fec_delta_final).append('\'');
		// Unlike the other String fields, this one is appended without quotes, so the default
		// prints as ind_cargado_ok=0.
		sb.append(", ind_cargado_ok=").append(ind_cargado_ok);
		sb.append(", cod_usuregis='").append(cod_usuregis).append('\'');
		sb.append(", fec_regis='").append(fec_regis).append('\'');
		sb.append(", cod_usumodif='").append(cod_usumodif).append('\'');
		sb.append(", fec_modif='").append(fec_modif).append('\'');
		sb.append('}');
		return sb.toString();
	}

	
}
