package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import java.io.Serializable;

/**
 * CAR de un comprobante para la descarga de CAR (RUC, tipo, serie y n&uacute;mero).
 */
public class DescargarCar implements Serializable {
	/**
	 * Unlike its sibling types, this class has no ignore-unknown annotation. When Jackson binds
	 * it, an extra key follows the mapper's own setting.
	 */
	private static final long serialVersionUID = 1L;

	private String numRuc;
	private String tipoCDP;
	private String numSerie;
	private String numCDP;
	private String car;

	public String getNumRuc() {
		return numRuc;
	}

	public void setNumRuc(String numRuc) {
		this.numRuc = numRuc;
	}

	public String getTipoCDP() {
		return tipoCDP;
	}

	public void setTipoCDP(String tipoCDP) {
		this.tipoCDP = tipoCDP;
	}

	public String getNumSerie() {
		return numSerie;
	}

	public void setNumSerie(String numSerie) {
		this.numSerie = numSerie;
	}

	public String getNumCDP() {
		return numCDP;
	}

	public void setNumCDP(String numCDP) {
		this.numCDP = numCDP;
	}

	public String getCar() {
		return car;
	}

	public void setCar(String car) {
		this.car = car;
	}
}
