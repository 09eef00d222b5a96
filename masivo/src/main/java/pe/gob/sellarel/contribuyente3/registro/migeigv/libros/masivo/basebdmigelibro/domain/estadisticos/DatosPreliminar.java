/*
 * Carries provider and buyer counts, an amount total and a per-day breakdown as Dias entries.
 * ResumenesEstadisticos holds one of these beside a DatosPropuesta and a DatosPresentados of the
 * same shape.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos;

import java.math.BigDecimal;
import java.util.List;

public class DatosPreliminar {

	/**
	 * Counts are primitive ints that default to 0, unlike the Integer counts in DatosPropuesta,
	 * which default to null.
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
	public List<Dias> getLisDias() {
		return lisDias;
	}
	public void setLisDias(List<Dias> lisDias) {
		this.lisDias = lisDias;
	}
	public BigDecimal getMtoSumTotalCP() {
		return mtoSumTotalCP;
	}
	public void setMtoSumTotalCP(BigDecimal mtoSumTotalCP) {
		this.mtoSumTotalCP = mtoSumTotalCP;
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
