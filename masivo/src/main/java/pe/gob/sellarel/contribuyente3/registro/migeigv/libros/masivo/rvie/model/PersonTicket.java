/*
 * Holds one ticket row as private fields, read and written only through paired getters and setters
 * that store and return values with no checks. Three identifying fields carry the @Columna(unico =
 * true) marker from the persistence API; the rest are unannotated. An object is built either empty
 * and then filled through setters, or in one step through the full constructor.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import persistence.api.sqlite.Columna;

public class PersonTicket {
	/**
	 * Only num_ticket, cod_proceso and cod_subproceso bear this marker in this class.
	 */
	@Columna(unico = true)
	private String num_ticket;

	@Columna(unico = true)
	private Integer cod_proceso;

	@Columna(unico = true)
	private Integer cod_subproceso;
	
	private String ind_tipo_delta;
	private Integer num_fragmento_base;
	private Integer num_fragmento_final;
	private String fec_delta_base;
	private String fec_delta_final;
	private String ind_cargado_ok;
	private String cod_usuregis;
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;
	
	/**
	 * Leaves every field null, so the int-returning getters for cod_proceso, cod_subproceso and
	 * both fragment numbers throw NullPointerException until their setters have been called.
	 */
	public PersonTicket() { 
		
	}
	
	/**
	 * Takes num_fragmento_base as a primitive int, so passing a null Integer fails with
	 * NullPointerException at the call while unboxing; the value is then boxed back into the
	 * Integer field. Every other argument is stored as given, null included.
	 */
	public PersonTicket(String num_ticket, Integer cod_proceso, Integer cod_subproceso, String ind_tipo_delta,
			int num_fragmento_base, Integer num_fragmento_final, String fec_delta_base, String fec_delta_final,
			String ind_cargado_ok, String cod_usuregis, String fec_regis, String cod_usumodif, String fec_modif) {
		super();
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

	public String getNum_ticket() {
		return num_ticket;
	}

	public void setNum_ticket(String num_ticket) {
		this.num_ticket = num_ticket;
	}

	/**
	 * Unboxes the Integer field into int: after setCod_proceso(null) this call throws
	 * NullPointerException rather than returning 0, and the same holds for the other int getters
	 * below.
	 */
	public int getCod_proceso() {
		return cod_proceso;
	}

	public void setCod_proceso(Integer cod_proceso) {
		this.cod_proceso = cod_proceso;
	}

	public int getCod_subproceso() {
		return cod_subproceso;
	}

	public void setCod_subproceso(Integer cod_subproceso) {
		this.cod_subproceso = cod_subproceso;
	}

	public String getInd_tipo_delta() {
		return ind_tipo_delta;
	}

	public void setInd_tipo_delta(String ind_tipo_delta) {
		this.ind_tipo_delta = ind_tipo_delta;
	}

	public int getNum_fragmento_base() {
		return num_fragmento_base;
	}

	public void setNum_fragmento_base(Integer num_fragmento_base) {
		this.num_fragmento_base = num_fragmento_base;
	}

	public int getNum_fragmento_final() {
		return num_fragmento_final;
	}

	public void setNum_fragmento_final(Integer num_fragmento_final) {
		this.num_fragmento_final = num_fragmento_final;
	}

	public String getFec_delta_base() {
		return fec_delta_base;
	}

	public void setFec_delta_base(String fec_delta_base) {
		this.fec_delta_base = fec_delta_base;
	}

	public String getFec_delta_final() {
		return fec_delta_final;
	}

	public void setFec_delta_final(String fec_delta_final) {
		this.fec_delta_final = fec_delta_final;
	}

	public String getInd_cargado_ok() {
		return ind_cargado_ok;
	}

	public void setInd_cargado_ok(String ind_cargado_ok) {
		this.ind_cargado_ok = ind_cargado_ok;
	}

	public String getCod_usuregis() {
		return cod_usuregis;
	}

	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}

	public String getFec_regis() {
		return fec_regis;
	}

	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}

	public String getCod_usumodif() {
		return cod_usumodif;
	}

	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}

	public String getFec_modif() {
		return fec_modif;
	}	

	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}


}
