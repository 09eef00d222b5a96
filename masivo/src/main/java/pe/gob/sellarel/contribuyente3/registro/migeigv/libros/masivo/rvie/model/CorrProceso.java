package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

/**
 * Clase que representa la tabla CORR_PROCESO 
 * 
 *
 */
public class CorrProceso {
	
	/**
	 * Campo NUM_RUC
	 */
	private String num_ruc;

	/**
	 * Campo NUM_ANIO
	 */
	private String num_anio;
	
	/**
	 * Campo NUM_CORREL
	 */
	private Integer num_correl;
	
	/**
	 * Campo COD_TIPO_CORREL
	 */
	private String cod_tipo_correl;
	
	/**
	 * Campo FEC_TICKET
	 */
	private String fec_ticket;
	
	/**
	 * Campo COD_USUREGIS
	 */
	private String cod_usuregis;
	
	/**
	 * Campo COD_USUMODIF
	 */
	private String cod_usumodif;
	
	/**
	 * Campo FEC_REGIS
	 */
	private String fec_regis;
	
	/**
	 * Campo FEC_MODIF
	 */
	private String fec_modif;

	/**
	 * Contructor de la clase CorrProceso 
	 */
	public CorrProceso() {
	}
	
	/**
	 * Contructor de la clase CorrProceso 
	 * 
	 * @param num_ruc
	 * @param num_anio
	 * @param num_correl
	 * @param cod_tipo_correl
	 * @param fec_ticket
	 * @param cod_usuregis
	 * @param cod_usumodif
	 * @param fec_regis
	 * @param fec_modif
	 */
	public CorrProceso(String num_ruc, String num_anio, Integer num_correl,
			String cod_tipo_correl, String fec_ticket, String cod_usuregis,
			String cod_usumodif, String fec_regis, String fec_modif) {
		// Explicit call to the Object constructor, with no effect beyond the implicit one.
		super();
		this.num_ruc = num_ruc;
		this.num_anio = num_anio;
		// num_correl is an Integer, so unboxing it after passing null throws NullPointerException.
		this.num_correl = num_correl;
		this.cod_tipo_correl = cod_tipo_correl;
		this.fec_ticket = fec_ticket;
		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}

	/**
	 * @return retorna el valor del campo num_ruc
	 */
	public String getNum_ruc() {
		return num_ruc;
	}

	/**
	 * @param asigna el valor para campo num_ruc
	 */
	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	/**
	 * @return retorna el valor del campo num_anio 
	 */
	public String getNum_anio() {
		return num_anio;
	}

	/**
	 * @param asigna el valor para campo num_anio
	 */
	public void setNum_anio(String num_anio) {
		this.num_anio = num_anio;
	}

	
	/**
	 * @return retorna el valor del campo num_correl
	 */
	public Integer getNum_correl() {
		// May return null when the no-argument constructor was used and nothing was set.
		return num_correl;
	}

	/**
	 * @param asigna el valor para campo num_correl
	 */
	public void setNum_correl(Integer num_correl) {
		this.num_correl = num_correl;
	}

	/**
	 * @return retorna el valor del campo cod_tipo_correl
	 */
	public String getCod_tipo_correl() {
		return cod_tipo_correl;
	}

	/**
	 * @param asigna el valor para campo cod_tipo_correl
	 */
	public void setCod_tipo_correl(String cod_tipo_correl) {
		this.cod_tipo_correl = cod_tipo_correl;
	}

	/**
	 * @return retorna el valor del campo fec_ticket
	 */
	public String getFec_ticket() {
		return fec_ticket;
	}

	/**
	 * @param asigna el valor para campo fec_ticket
	 */
	public void setFec_ticket(String fec_ticket) {
		this.fec_ticket = fec_ticket;
	}

	/**
	 * @return retorna el valor del campo cod_usuregis
	 */
	public String getCod_usuregis() {
		return cod_usuregis;
	}

	/**
	 * @param asigna el valor para campo cod_usuregis
	 */
	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}

	/**
	 * @return retorna el valor del campo cod_usumodif
	 */
	public String getCod_usumodif() {
		return cod_usumodif;
	}

	/**
	 * @param asigna el valor para campo cod_usumodif
	 */
	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}

	/**
	 * @return retorna el valor del campo fec_regis
	 */
	public String getFec_regis() {
		return fec_regis;
	}

	/**
	 * @param asigna el valor para campo fec_regis
	 */
	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}

	/**
	 * @return retorna el valor del campo fec_modif
	 */
	public String getFec_modif() {
		return fec_modif;
	}

	/**
	 * @param asigna el valor para campo fec_modif
	 */
	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}
}
