/*
 * Breaks a day's figures down by one document type code. It holds counts, an amount total and two
 * lists: CIIU groups, each with its own Proveedores, and Adquirientes. Instances live in the
 * lisTipoDocumento list of a Dias.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos;

import java.math.BigDecimal;
import java.util.List;

public class TipoDocumento {

	private String codTipoCDP;
	private String desCodTipoCDP;
	/**
	 * Boxed and null until set. The setters take int, so they cannot reset these to null, and
	 * getters may return null to callers that unbox.
	 */
	private Integer cntProveedores;
	private Integer cntAdquirientes;
	/**
	 * Neither the counts nor this total are derived from the lists, and nothing here keeps them in
	 * step.
	 */
	private BigDecimal mtoSumTotalCP;
	private List<CIIU> lisCIIU;
	private List<Adquirientes> lisAdquirientes;

	public String getCodTipoCDP() {
		return codTipoCDP;
	}

	public void setCodTipoCDP(String codTipoCDP) {
		this.codTipoCDP = codTipoCDP;
	}

	public String getDesCodTipoCDP() {
		return desCodTipoCDP;
	}

	public void setDesCodTipoCDP(String desCodTipoCDP) {
		this.desCodTipoCDP = desCodTipoCDP;
	}

	public Integer getCntProveedores() {
		return cntProveedores;
	}

	public void setCntProveedores(int cntProveedores) {
		this.cntProveedores = cntProveedores;
	}

	public Integer getCntAdquirientes() {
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

	public List<CIIU> getLisCIIU() {
		return lisCIIU;
	}

	public void setLisCIIU(List<CIIU> lisCIIU) {
		this.lisCIIU = lisCIIU;
	}

	public List<Adquirientes> getLisAdquirientes() {
		return lisAdquirientes;
	}

	public void setLisAdquirientes(List<Adquirientes> lisAdquirientes) {
		this.lisAdquirientes = lisAdquirientes;
	}

	@Override
	public String toString() {
		// Prints the nested lists through their own toString, so the text grows with every CIIU,
		// provider and buyer entry.
		return "TipoDocumento{" +
				"codTipoCDP='" + codTipoCDP + '\'' +
				", desCodTipoCDP='" + desCodTipoCDP + '\'' +
				", cntProveedores=" + cntProveedores +
				", cntAdquirientes=" + cntAdquirientes +
				", mtoSumTotalCP=" + mtoSumTotalCP +
				", lisCIIU=" + lisCIIU +
				", lisAdquirientes=" + lisAdquirientes +
				'}';
	}
}
