package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

/**
 * Row holder for a process phase. It has no constructor beyond the default, so every field starts
 * null.
 */
public class DetCtrlProc {
	/**
	 * Campo NUM_RUC
	 */
	private String num_ruc;
	
	/**
	 * Campo PER_PERI_TRIBUTA
	 */
	private String per_peri_tributa;
	
	/**
	 * Campo COD_LIBRO
	 */
	private String cod_libro;
	
	/**
	 * Campo NUM_FASE
	 */
	private Integer num_fase;
	
	/**
	 * Campo COD_FASE
	 */
	private Integer cod_fase;
	
	/**
	 * Campo FEC_FASE
	 */
	private String fec_fase;
	
	/**
	 * Campo COD_ESTADO
	 */
	private Integer cod_estado;
	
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
	 * @return retorna el valor del campo num_ruc.
	 */
	public String getNum_ruc() {
		return num_ruc;
	}
	/**
	 * @param asigna el valor al campo num_ruc.
	 */
	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}
	/**
	 * @return retorna el valor del campo per_peri_tributa.
	 */
	public String getPer_peri_tributa() {
		return per_peri_tributa;
	}
	/**
	 * @param asigna el valor al campo per_peri_tributa.
	 */
	public void setPer_peri_tributa(String per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}
	/**
	 * @return retorna el valor del campo cod_libro.
	 */
	public String getCod_libro() {
		return cod_libro;
	}
	/**
	 * @param asigna el valor al campo cod_libro.
	 */
	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}
	/**
	 * @return retorna el valor del campo num_fase.
	 */
	public Integer getNum_fase() {
		// Returns the boxed value. Comparing two of these with == tests identity, not value,
		// outside the small Integer cache range.
		return num_fase;
	}
	/**
	 * @param asigna el valor al campo num_fase.
	 */
	public void setNum_fase(Integer num_fase) {
		this.num_fase = num_fase;
	}
	/**
	 * @return retorna el valor del campo cod_fase.
	 */
	public Integer getCod_fase() {
		// Same boxing caution as num_fase. Use equals or intValue to compare.
		return cod_fase;
	}
	/**
	 * @param asigna el valor al campo cod_fase.
	 */
	public void setCod_fase(Integer cod_fase) {
		this.cod_fase = cod_fase;
	}
	/**
	 * @return retorna el valor del campo fec_fase.
	 */
	public String getFec_fase() {
		return fec_fase;
	}
	/**
	 * @param asigna el valor al campo fec_fase.
	 */
	public void setFec_fase(String fec_fase) {
		this.fec_fase = fec_fase;
	}
	/**
	 * @return retorna el valor del campo cod_estado.
	 */
	public Integer getCod_estado() {
		return cod_estado;
	}
	/**
	 * @param asigna el valor al campo cod_estado.
	 */
	public void setCod_estado(Integer cod_estado) {
		this.cod_estado = cod_estado;
	}
	/**
	 * @return retorna el valor del campo cod_usuregis.
	 */
	public String getCod_usuregis() {
		return cod_usuregis;
	}
	/**
	 * @param asigna el valor al campo cod_usuregis.
	 */
	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}
	/**
	 * @return retorna el valor del campo cod_usumodif.
	 */
	public String getCod_usumodif() {
		return cod_usumodif;
	}
	/**
	 * @param asigna el valor al campo cod_usumodif.
	 */
	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}
	/**
	 * @return retorna el valor del campo fec_regis.
	 */
	public String getFec_regis() {
		// Dates here are plain Strings. Their format is whatever the caller stored, and nothing
		// parses or validates them.
		return fec_regis;
	}
	/**
	 * @param asigna el valor al campo fec_regis.
	 */
	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}
	/**
	 * @return retorna el valor del campo fec_modif.
	 */
	public String getFec_modif() {
		return fec_modif;
	}
	/**
	 * @param asigna el valor al campo fec_modif.
	 */
	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}
	
	
	
}
