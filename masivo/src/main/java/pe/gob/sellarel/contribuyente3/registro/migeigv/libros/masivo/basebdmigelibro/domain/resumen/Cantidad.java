/*
 * Mutable holder of four int counters, relFiscal, noRelFiscal, sinValidaciones and total, read and
 * written only through plain getters and setters, with build() as a zeroing factory.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen;

public class Cantidad {
	private int relFiscal;
	private int noRelFiscal;
	private int sinValidaciones;
	private int total;
	
	public int getRelFiscal() {
		return relFiscal;
	}
	public void setRelFiscal(int relFiscal) {
		this.relFiscal = relFiscal;
	}
	public int getNoRelFiscal() {
		return noRelFiscal;
	}
	public void setNoRelFiscal(int noRelFiscal) {
		this.noRelFiscal = noRelFiscal;
	}
	public int getSinValidaciones() {
		return sinValidaciones;
	}
	public void setSinValidaciones(int sinValidaciones) {
		this.sinValidaciones = sinValidaciones;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
	private Cantidad _default() {
		this.relFiscal = 0;
		this.noRelFiscal = 0;
		this.sinValidaciones = 0;
		this.total = 0;
		return this;
	}
	
	/**
	 * Gives the same state as new Cantidad(), since int fields already start at 0; total is never
	 * derived, so it matches the other three summed only if callers keep it so.
	 */
	public static Cantidad build() {
		return new Cantidad()._default();
	}
}
