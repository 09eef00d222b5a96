package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import java.math.BigDecimal;

/**
 * Fila de la tabla CASILLAPROPDETAUX: un campo por columna, en el orden de las columnas del archivo de carga.
 */
public class CasillaPropDetAux {

	private String num_ruc;
	/**
	 * Period kept as String, the same as CasillaPropDet.
	 */
	private String per_peri_tributa;
	private String num_casilla;
	/**
	 * A second box number, stored apart from num_casilla; the class does not check any relation
	 * between them.
	 */
	private String num_casilla_aux;
	/**
	 * BigDecimal value; null until set, and compareTo ignores scale where equals does not.
	 */
	private BigDecimal val_casilla_aux;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;

	/**
	 * All fields start null; setters assign without checks.
	 */
	public CasillaPropDetAux() {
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

	public String getNum_casilla_aux() {
		return num_casilla_aux;
	}

	public void setNum_casilla_aux(String num_casilla_aux) {
		this.num_casilla_aux = num_casilla_aux;
	}

	public BigDecimal getVal_casilla_aux() {
		return val_casilla_aux;
	}

	public void setVal_casilla_aux(BigDecimal val_casilla_aux) {
		this.val_casilla_aux = val_casilla_aux;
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
