/*
 * Holds one buyer entry inside a TipoDocumento: a document type code, a document number, a name
 * and an amount total. Callers set each value and read it back through plain accessors.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos;

import java.math.BigDecimal;

public class Adquirientes {

	private String codTipoDocIdentidadAdquiriente;
	private String numDocIdentidadAdquiriente;
	private String nomRazonSocialAdquiriente;
	/**
	 * Holds whatever total the caller sets. Nothing here adds it up, and it stays null until set.
	 */
	private BigDecimal mtoSumTotalCP;

	public String getCodTipoDocIdentidadAdquiriente() {
		return codTipoDocIdentidadAdquiriente;
	}

	public void setCodTipoDocIdentidadAdquiriente(String codTipoDocIdentidadAdquiriente) {
		this.codTipoDocIdentidadAdquiriente = codTipoDocIdentidadAdquiriente;
	}

	public String getNumDocIdentidadAdquiriente() {
		return numDocIdentidadAdquiriente;
	}

	public void setNumDocIdentidadAdquiriente(String numDocIdentidadAdquiriente) {
		this.numDocIdentidadAdquiriente = numDocIdentidadAdquiriente;
	}

	public String getNomRazonSocialAdquiriente() {
		return nomRazonSocialAdquiriente;
	}

	public void setNomRazonSocialAdquiriente(String nomRazonSocialAdquiriente) {
		this.nomRazonSocialAdquiriente = nomRazonSocialAdquiriente;
	}

	public BigDecimal getMtoSumTotalCP() {
		return mtoSumTotalCP;
	}

	public void setMtoSumTotalCP(BigDecimal mtoSumTotalCP) {
		this.mtoSumTotalCP = mtoSumTotalCP;
	}

	@Override
	public String toString() {
		// Lists every field, with string values in single quotes and null values printed as the
		// bare word null.
		return "Adquirientes{" +
				"codTipoDocIdentidadAdquiriente='" + codTipoDocIdentidadAdquiriente + '\'' +
				", numDocIdentidadAdquiriente='" + numDocIdentidadAdquiriente + '\'' +
				", nomRazonSocialAdquiriente='" + nomRazonSocialAdquiriente + '\'' +
				", mtoSumTotalCP=" + mtoSumTotalCP +
				'}';
	}
}
