package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model;

import java.math.BigDecimal;

/**
 * Fila de la tabla INCONSIST; el orden de los campos es el de las lineas .PAR/.FUN que escriben los validadores (ver toStringPalote).
 */
public class Inconsist {

	/**
	 * The field order here matches toStringPalote. The load line is positional, so a column added
	 * or moved must change in both places.
	 */
	private String num_ruc;
	private Integer per_peri_tributa;
	private String cod_car;
	private String cod_inconsis;
	private String cod_tipo_cdp;
	private String num_serie_cdp;
	private String num_cdp;
	private String num_ticket;
	private Integer cod_tipo_carga;
	private Integer num_operacion;
	private Integer num_registro;
	private Integer cod_tipo_inconsis;
	/**
	 * Amounts are written with BigDecimal.toString, which keeps the scale ("10.50" stays "10.50").
	 * A value built with a negative scale prints in exponent form, for example "1E+3".
	 */
	private BigDecimal mto_val_inconsis;
	private BigDecimal mto_total_cp;
	private String cod_clase;
	private String cod_estado;
	private String cod_origen;
	private String cod_usuregis;
	private String cod_usumodif;
	/**
	 * Dates are kept as text and written unchanged, so their format is whatever the caller set.
	 */
	private String fec_regis;
	private String fec_modif;

	/**
	 * All fields start null. Any field the caller does not set is still written as a column.
	 */
	public Inconsist() {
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

	public Integer getCod_tipo_carga() {
		return cod_tipo_carga;
	}

	public void setCod_tipo_carga(Integer cod_tipo_carga) {
		this.cod_tipo_carga = cod_tipo_carga;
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

	public BigDecimal getMto_total_cp() {
		return mto_total_cp;
	}

	public void setMto_total_cp(BigDecimal mto_total_cp) {
		this.mto_total_cp = mto_total_cp;
	}

	public String getCod_clase() {
		return cod_clase;
	}

	public void setCod_clase(String cod_clase) {
		this.cod_clase = cod_clase;
	}

	public String getCod_estado() {
		return cod_estado;
	}

	public void setCod_estado(String cod_estado) {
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

	/**
	 * Linea de carga de INCONSIST: los 21 campos en su orden, separados por "|" (un null se escribe
	 * como "null").
	 */
	public String toStringPalote() {
		// String fields must not contain "|". Nothing is escaped, so one would add a column and
		// shift every field after it.
		return num_ruc
				+ "|" + per_peri_tributa
				+ "|" + cod_car
				+ "|" + cod_inconsis
				+ "|" + cod_tipo_cdp
				+ "|" + num_serie_cdp
				+ "|" + num_cdp
				+ "|" + num_ticket
				+ "|" + cod_tipo_carga
				+ "|" + num_operacion
				+ "|" + num_registro
				+ "|" + cod_tipo_inconsis
				+ "|" + mto_val_inconsis
				+ "|" + mto_total_cp
				+ "|" + cod_clase
				+ "|" + cod_estado
				+ "|" + cod_origen
				+ "|" + cod_usuregis
				+ "|" + cod_usumodif
				+ "|" + fec_regis
				+ "|" + fec_modif;
	}
}
