package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import java.math.BigDecimal;

/**
 * Fila de la tabla CASILLAPROPDETINCONSIST: un campo por columna, en el orden de las columnas del archivo de carga.
 */
public class CasillaPropDetInconsist {

	/**
	 * Only plain getters and setters follow; no setter validates its argument.
	 */
	private String num_ruc;
	/**
	 * Period kept as String, like CasillaPropDet, not Integer.
	 */
	private String per_peri_tributa;
	private String num_casilla;
	private String cod_tipo_cdp;
	private String num_serie_cdp;
	private String num_cdp;
	/**
	 * Issue date is stored as text; nothing here parses or checks its format.
	 */
	private String fec_emision;
	private String ruc_cliente_proveedor;
	/**
	 * BigDecimal amount that may be null; use compareTo for value comparisons since equals also
	 * checks scale.
	 */
	private BigDecimal mto_base;
	/**
	 * Code and description are separate columns, and nothing here keeps them consistent with each
	 * other.
	 */
	private String cod_inconsis;
	private String des_inconsis;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;

	/**
	 * All fields start null until set.
	 */
	public CasillaPropDetInconsist() {
	}

	public String getNum_ruc() {
		return num_ruc;
	}

	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public String getPer_peri_tributa() {
		return per_peri_tributa;
	}

	public void setPer_peri_tributa(String per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}

	public String getNum_casilla() {
		return num_casilla;
	}

	public void setNum_casilla(String num_casilla) {
		this.num_casilla = num_casilla;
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

	public String getFec_emision() {
		return fec_emision;
	}

	public void setFec_emision(String fec_emision) {
		this.fec_emision = fec_emision;
	}

	public String getRuc_cliente_proveedor() {
		return ruc_cliente_proveedor;
	}

	public void setRuc_cliente_proveedor(String ruc_cliente_proveedor) {
		this.ruc_cliente_proveedor = ruc_cliente_proveedor;
	}

	public BigDecimal getMto_base() {
		return mto_base;
	}

	public void setMto_base(BigDecimal mto_base) {
		this.mto_base = mto_base;
	}

	public String getCod_inconsis() {
		return cod_inconsis;
	}

	public void setCod_inconsis(String cod_inconsis) {
		this.cod_inconsis = cod_inconsis;
	}

	public String getDes_inconsis() {
		return des_inconsis;
	}

	public void setDes_inconsis(String des_inconsis) {
		this.des_inconsis = des_inconsis;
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
