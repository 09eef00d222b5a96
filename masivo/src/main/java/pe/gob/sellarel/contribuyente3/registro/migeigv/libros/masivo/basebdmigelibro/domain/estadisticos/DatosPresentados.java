/*
 * Has the same shape as DatosPreliminar: provider and buyer counts, an amount total and a list of
 * Dias. ResumenesEstadisticos holds it as its datosPresentados part.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos;

import java.math.BigDecimal;
import java.util.List;

public class DatosPresentados {

	/**
	 * Primitive int, so an unset count reads as 0 and cannot be told apart from a real zero.
	 */
	private int cntProveedores;
	private int cntAdquirientes;
	private BigDecimal mtoSumTotalCP;
	
	private List<Dias> lisDias;

	public int getCntProveedores() {
		return cntProveedores;
	}

	public void setCntProveedores(int cntProveedores) {
		this.cntProveedores = cntProveedores;
	}

	public int getCntAdquirientes() {
		return cntAdquirientes;
	}

	public void setCntAdquirientes(int cntAdquirientes) {
		this.cntAdquirientes = cntAdquirientes;
	}

	public BigDecimal getMtoSumTotalCP() {
		return mtoSumTotalCP;
	}

	public void setMtoSumTotalCP(BigDecimal mtoSumTotalCP) {
		this.mtoSumTotalCP = mtoSumTotalCP;
	}

	public List<Dias> getLisDias() {
		return lisDias;
	}

	/**
	 * Stores the caller's list as it is, with no copy and no null check.
	 */
	public void setLisDias(List<Dias> lisDias) {
		this.lisDias = lisDias;
	}
	
	@Override
	public String toString() {
		return "Dias{" +
				", cntProveedores=" + getCntProveedores() +
				", cntAdquirientes=" + getCntAdquirientes() +
				", mtoSumTotalCP=" + getMtoSumTotalCP() +
				", lisDias=" + getLisDias() +
				'}';
	}

}
