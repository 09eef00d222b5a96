/*
 * Holds one provider entry: a document number, a name and an amount total. Entries are collected
 * in the lisProveedores list of a CIIU.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos;

import java.math.BigDecimal;

public class Proveedores {

	private String numDocIdentidadProveedor;
	private String nomRazonSocialProveedor;
	/**
	 * Stored exactly as the caller gives it. It is null until set, and no scale or sign rule is
	 * applied here.
	 */
	private BigDecimal mtoSumTotalCP;

	public String getNumDocIdentidadProveedor() {
		return numDocIdentidadProveedor;
	}

	public void setNumDocIdentidadProveedor(String numDocIdentidadProveedor) {
		this.numDocIdentidadProveedor = numDocIdentidadProveedor;
	}

	public String getNomRazonSocialProveedor() {
		return nomRazonSocialProveedor;
	}

	public void setNomRazonSocialProveedor(String nomRazonSocialProveedor) {
		this.nomRazonSocialProveedor = nomRazonSocialProveedor;
	}

	public BigDecimal getMtoSumTotalCP() {
		return mtoSumTotalCP;
	}

	public void setMtoSumTotalCP(BigDecimal mtoSumTotalCP) {
		this.mtoSumTotalCP = mtoSumTotalCP;
	}

	@Override
	public String toString() {
		// Strings appear in single quotes, and a null field prints as null.
		return "Proveedores{" +
				"numDocIdentidadProveedor='" + numDocIdentidadProveedor + '\'' +
				", nomRazonSocialProveedor='" + nomRazonSocialProveedor + '\'' +
				", mtoSumTotalCP=" + mtoSumTotalCP +
				'}';
	}
}
