/*
 * Same four-slot layout as Cantidad but with BigDecimal amounts; build() is the way to get
 * non-null values, because the no-argument constructor leaves all four fields null.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen;

import java.math.BigDecimal;

public class Monto {
	private BigDecimal relFiscal;
	private BigDecimal noRelFiscal;
	private BigDecimal sinValidaciones;
	private BigDecimal total;
	
	public BigDecimal getRelFiscal() {
		return relFiscal;
	}
	public void setRelFiscal(BigDecimal relFiscal) {
		this.relFiscal = relFiscal;
	}
	public BigDecimal getNoRelFiscal() {
		return noRelFiscal;
	}
	public void setNoRelFiscal(BigDecimal noRelFiscal) {
		this.noRelFiscal = noRelFiscal;
	}
	public BigDecimal getSinValidaciones() {
		return sinValidaciones;
	}
	public void setSinValidaciones(BigDecimal sinValidaciones) {
		this.sinValidaciones = sinValidaciones;
	}
	public BigDecimal getTotal() {
		return total;
	}
	public void setTotal(BigDecimal total) {
		this.total = total;
	}
	
	/**
	 * Each slot starts at 0.0 (scale 1); add keeps the larger scale, so 0.0 plus 12.50 gives 12.50
	 * and 0.0 plus 5 gives 5.0, while equals treats 0.0 and 0 as different and compareTo does not.
	 */
	private Monto _default() {
		this.relFiscal = BigDecimal.ZERO.setScale(1);
		this.noRelFiscal = BigDecimal.ZERO.setScale(1);
		this.sinValidaciones = BigDecimal.ZERO.setScale(1);
		this.total = BigDecimal.ZERO.setScale(1);
		return this;
	}
	
	public static Monto build() {
		return new Monto()._default();
	}
}
