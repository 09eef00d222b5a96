/*
 * Groups a provider count, an amount total and the Proveedores list under one code and
 * description. It sits in the lisCIIU list of a TipoDocumento.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos;

import java.math.BigDecimal;
import java.util.List;

public class CIIU {

	private String codCiiu;
	private String desCiiu;
	/**
	 * Primitive int, so it reads 0 when never set. It is not derived from lisProveedores and can
	 * differ from that list's size.
	 */
	private int cntProveedores;
	private BigDecimal mtoSumTotalCP;
	private List<Proveedores> lisProveedores;
	
	
	public String getCodCiiu() {
		return codCiiu;
	}
	public void setCodCiiu(String codCiiu) {
		this.codCiiu = codCiiu;
	}
	public String getDesCiiu() {
		return desCiiu;
	}
	public void setDesCiiu(String desCiiu) {
		this.desCiiu = desCiiu;
	}
	public int getCntProveedores() {
		return cntProveedores;
	}
	public void setCntProveedores(int cntProveedores) {
		this.cntProveedores = cntProveedores;
	}
	public BigDecimal getMtoSumTotalCP() {
		return mtoSumTotalCP;
	}
	public void setMtoSumTotalCP(BigDecimal mtoSumTotalCP) {
		this.mtoSumTotalCP = mtoSumTotalCP;
	}
	public List<Proveedores> getLisProveedores() {
		return lisProveedores;
	}
	/**
	 * Keeps the caller's list object itself, so later changes to that list show here.
	 */
	public void setLisProveedores(List<Proveedores> lisProveedores) {
		this.lisProveedores = lisProveedores;
	}
	
	@Override
	public String toString() {
		return "CIIU{" +
				"codCiiu='" + codCiiu + '\'' +
				", desCiiu='" + desCiiu + '\'' +
				", cntProveedores=" + cntProveedores +
				", mtoSumTotalCP=" + mtoSumTotalCP +
				", lisProveedores=" + lisProveedores +
				'}';
	}
}
