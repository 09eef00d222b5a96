package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

/**
 * Clase que representa la tabla DOCU_MOD_AJUS
 *
 */
public class DocuModAjus {
	
	/**
	 * Campo NUM_AJUS_POST
	 */
	private String num_ajus_post;
	
	/**
	 * Campo NUM_RUC
	 */
	private String num_ruc;
	
	/**
	 * Campo PER_PERIODO_TRIBU
	 */
	private Integer per_periodo_tribu;
	
	/**
	 * Campo COD_CAR
	 */
	private String cod_car;
	
	/**
	 * Campo NUM_DOCU_MOD
	 */
	private Integer num_docu_mod;
	
	/**
	 * Campo FEC_EMISION_MOD
	 */
	private String fec_emision_mod;
	
	/**
	 * Campo COD_TIPO_CDP_MOD
	 */
	private String cod_tipo_cdp_mod;
	
	/**
	 * Campo NUM_SERIE_CDP_MOD
	 */
	private String num_serie_cdp_mod;
	
	/**
	 * Campo NUM_CDP_MOD
	 */
	private String num_cdp_mod;
	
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
	 * @return retorna el valor del campo num_ajus_post
	 */
	public String getNum_ajus_post() {
		return num_ajus_post;
	}

	/**
	 * @param asigna el valor para campo num_ajus_post
	 */
	public void setNum_ajus_post(String num_ajus_post) {
		this.num_ajus_post = num_ajus_post;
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
	 * @return retorna el valor del campo per_periodo_tribu
	 */
	public Integer getPer_periodo_tribu() {
		// May return null, so unboxing it to int without a check throws NullPointerException.
		return per_periodo_tribu;
	}

	/**
	 * @param asigna el valor para campo per_periodo_tribu
	 */
	public void setPer_periodo_tribu(Integer per_periodo_tribu) {
		this.per_periodo_tribu = per_periodo_tribu;
	}

	/**
	 * @return retorna el valor del campo cod_car
	 */
	public String getCod_car() {
		return cod_car;
	}

	/**
	 * @param asigna el valor para campo cod_car
	 */
	public void setCod_car(String cod_car) {
		this.cod_car = cod_car;
	}

	/**
	 * @return retorna el valor del campo num_docu_mod
	 */
	public Integer getNum_docu_mod() {
		// Same null caution applies to num_docu_mod before arithmetic or unboxing.
		return num_docu_mod;
	}

	/**
	 * @param asigna el valor para campo num_docu_mod
	 */
	public void setNum_docu_mod(Integer num_docu_mod) {
		this.num_docu_mod = num_docu_mod;
	}

	/**
	 * @return retorna el valor del campo fec_emision_mod
	 */
	public String getFec_emision_mod() {
		return fec_emision_mod;
	}

	/**
	 * @param asigna el valor para campo fec_emision_mod
	 */
	public void setFec_emision_mod(String fec_emision_mod) {
		this.fec_emision_mod = fec_emision_mod;
	}

	/**
	 * @return retorna el valor del campo cod_tipo_cdp_mod
	 */
	public String getCod_tipo_cdp_mod() {
		return cod_tipo_cdp_mod;
	}

	/**
	 * @param asigna el valor para campo cod_tipo_cdp_mod
	 */
	public void setCod_tipo_cdp_mod(String cod_tipo_cdp_mod) {
		this.cod_tipo_cdp_mod = cod_tipo_cdp_mod;
	}

	/**
	 * @return retorna el valor del campo num_serie_cdp_mod
	 */
	public String getNum_serie_cdp_mod() {
		return num_serie_cdp_mod;
	}

	/**
	 * @param asigna el valor para campo num_serie_cdp_mod
	 */
	public void setNum_serie_cdp_mod(String num_serie_cdp_mod) {
		this.num_serie_cdp_mod = num_serie_cdp_mod;
	}

	/**
	 * @return retorna el valor del campo num_cdp_mod
	 */
	public String getNum_cdp_mod() {
		return num_cdp_mod;
	}

	/**
	 * @param asigna el valor para campo num_cdp_mod
	 */
	public void setNum_cdp_mod(String num_cdp_mod) {
		this.num_cdp_mod = num_cdp_mod;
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
