package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import java.math.BigDecimal;

/**
 * Fila de la tabla INCONSLIBRO: un campo por columna, en el orden de las columnas del archivo de carga.
 */
public class InconsLibro {

	/**
	 * Declaration order is the column order of the load file. upsertBatchFile splits each line on
	 * "|" and binds the values in this order, so moving a field shifts every later column.
	 */
	private String num_ruc;
	private Integer per_peri_tributa;
	/**
	 * These codes are boxed Integer so they can be null. A column holding non-numeric text cannot
	 * be represented here.
	 */
	private Integer cod_tipo_regist;
	private String cod_libro;
	private String num_ajuste_posterior;
	private String cod_car;
	private String cod_inconsis;
	private String cod_tipo_cdp;
	private String num_serie_cdp;
	private String num_cdp;
	private String num_ticket;
	/**
	 * num_operacion is Integer here but String in RegOperacion, so matching the two needs an
	 * explicit conversion, for example "007" against 7.
	 */
	private Integer num_operacion;
	private Integer num_registro;
	private Integer cod_tipo_inconsis;
	/**
	 * BigDecimal holds the amount as an exact decimal. Compare with compareTo, because equals also
	 * compares scale: 1.0 and 1.00 are not equal.
	 */
	private BigDecimal mto_val_inconsis;
	private String cod_clase;
	/**
	 * cod_estado is Integer here, while Inconsist's cod_estado is filled from a string in
	 * InconsistDAOImpl.mapear.
	 */
	private Integer cod_estado;
	private String cod_origen;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;
	/**
	 * fec_emision comes after the audit fields, so it is the last column of each line, not beside
	 * the other document data.
	 */
	private String fec_emision;

	/**
	 * Keeps a no-argument constructor available if constructors with arguments are added.
	 */
	public InconsLibro() {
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

	public Integer getCod_tipo_regist() {
		return cod_tipo_regist;
	}

	public void setCod_tipo_regist(Integer cod_tipo_regist) {
		this.cod_tipo_regist = cod_tipo_regist;
	}

	public String getCod_libro() {
		return cod_libro;
	}

	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}

	public String getNum_ajuste_posterior() {
		return num_ajuste_posterior;
	}

	public void setNum_ajuste_posterior(String num_ajuste_posterior) {
		this.num_ajuste_posterior = num_ajuste_posterior;
	}

	public String getCod_car() {
		return cod_car;
	}

	public void setCod_car(String cod_car) {
		this.cod_car = cod_car;
	}

	public String getCod_inconsis() {
		return cod_inconsis;
	}

	public void setCod_inconsis(String cod_inconsis) {
		this.cod_inconsis = cod_inconsis;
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

	public Integer getCod_tipo_inconsis() {
		return cod_tipo_inconsis;
	}

	public void setCod_tipo_inconsis(Integer cod_tipo_inconsis) {
		this.cod_tipo_inconsis = cod_tipo_inconsis;
	}

	public BigDecimal getMto_val_inconsis() {
		return mto_val_inconsis;
	}

	public void setMto_val_inconsis(BigDecimal mto_val_inconsis) {
		this.mto_val_inconsis = mto_val_inconsis;
	}

	public String getCod_clase() {
		return cod_clase;
	}

	public void setCod_clase(String cod_clase) {
		this.cod_clase = cod_clase;
	}

	public Integer getCod_estado() {
		return cod_estado;
	}

	public void setCod_estado(Integer cod_estado) {
		this.cod_estado = cod_estado;
	}

	public String getCod_origen() {
		return cod_origen;
	}

	public void setCod_origen(String cod_origen) {
		this.cod_origen = cod_origen;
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

	public String getFec_emision() {
		return fec_emision;
	}

	public void setFec_emision(String fec_emision) {
		this.fec_emision = fec_emision;
	}
}
