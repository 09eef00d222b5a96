/*
 * Has the same summary shape as DatosPreliminar and DatosPresentados and is held by
 * ResumenesEstadisticos as datosPropuesta, but its counts are boxed Integers.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos;

import java.math.BigDecimal;
import java.util.List;

public class DatosPropuesta {

	/**
	 * Boxed Integer, so a count never set is null rather than 0. Unboxing it into an int, as in
	 * cntProveedores + 1, throws NullPointerException.
	 */
	private Integer cntProveedores;
	
	private Integer cntAdquirientes;

	private BigDecimal mtoSumTotalCP;
	
	private List<Dias> lisDias;
	
	

	public Integer getCntProveedores() {
		return cntProveedores;
	}

	public void setCntProveedores(Integer cntProveedores) {
		this.cntProveedores = cntProveedores;
	}

	public Integer getCntAdquirientes() {
		return cntAdquirientes;
	}

	public void setCntAdquirientes(Integer cntAdquirientes) {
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
		// Reads the fields directly rather than through the getters, and null values print as
		// null.
		return "Dias{" +
				", cntProveedores=" + cntProveedores +
				", cntAdquirientes=" + cntAdquirientes +
				", mtoSumTotalCP=" + mtoSumTotalCP +
				", lisDias=" + lisDias +
				'}';
	}

}
