package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;

/**
 * Resumen de comprobantes por tipo de comprobante (paginado) con sus totales.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResumenCP implements Serializable {
	private static final long serialVersionUID = 1L;

	private Paginacion paginacion;
	/**
	 * Returned as the stored reference, not a copy. It is null when the JSON omits registros.
	 */
	private List<Registro> registros;
	/**
	 * The Totales type is shared with ResponsePreliminarRVI, so changing that nested class changes
	 * the shape of both responses.
	 */
	private ResponsePreliminarRVI.Totales totales;

	public Paginacion getPaginacion() {
		return paginacion;
	}

	public void setPaginacion(Paginacion paginacion) {
		this.paginacion = paginacion;
	}

	public List<Registro> getRegistros() {
		return registros;
	}

	public void setRegistros(List<Registro> registros) {
		this.registros = registros;
	}

	public ResponsePreliminarRVI.Totales getTotales() {
		return totales;
	}

	public void setTotales(ResponsePreliminarRVI.Totales totales) {
		this.totales = totales;
	}

	/**
	 * The nested type needs its own ignoreUnknown annotation, because the outer class's annotation
	 * does not reach it.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Registro implements Serializable {
		private static final long serialVersionUID = 1L;

		private String codTipoCDP;
		private String desCodTipoCDP;
		/**
		 * Integer, so a missing count is null rather than 0. Unboxing it into an int throws
		 * NullPointerException.
		 */
		private Integer cntDocumentos;
		/**
		 * Each total is stored exactly as received. Nothing in this class computes mtoSumTotalCP
		 * from the other amounts or checks that they agree.
		 */
		private BigDecimal mtoTotalValFactExpo;
		private BigDecimal mtoTotalBIGravada;
		private BigDecimal mtoTotalDsctoBI;
		private BigDecimal mtoTotalIGV;
		private BigDecimal mtoTotalDsctoIGV;
		private BigDecimal mtoTotalExonerado;
		private BigDecimal mtoTotalInafecto;
		private BigDecimal mtoTotalISC;
		private BigDecimal mtoTotalBIIvap;
		private BigDecimal mtoTotalIvap;
		private BigDecimal mtoTotalIcbp;
		private BigDecimal mtoTotalOtrosTrib;
		/**
		 * When adding these totals, replace nulls first, since BigDecimal.add(null) throws
		 * NullPointerException. add keeps the larger scale: 10.5 plus 2.25 gives 12.75.
		 */
		private BigDecimal mtoSumTotalCP;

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

		public Integer getCntDocumentos() {
			return cntDocumentos;
		}

		public void setCntDocumentos(Integer cntDocumentos) {
			this.cntDocumentos = cntDocumentos;
		}

		public BigDecimal getMtoTotalValFactExpo() {
			return mtoTotalValFactExpo;
		}

		public void setMtoTotalValFactExpo(BigDecimal mtoTotalValFactExpo) {
			this.mtoTotalValFactExpo = mtoTotalValFactExpo;
		}

		public BigDecimal getMtoTotalBIGravada() {
			return mtoTotalBIGravada;
		}

		public void setMtoTotalBIGravada(BigDecimal mtoTotalBIGravada) {
			this.mtoTotalBIGravada = mtoTotalBIGravada;
		}

		public BigDecimal getMtoTotalDsctoBI() {
			return mtoTotalDsctoBI;
		}

		public void setMtoTotalDsctoBI(BigDecimal mtoTotalDsctoBI) {
			this.mtoTotalDsctoBI = mtoTotalDsctoBI;
		}

		public BigDecimal getMtoTotalIGV() {
			return mtoTotalIGV;
		}

		public void setMtoTotalIGV(BigDecimal mtoTotalIGV) {
			this.mtoTotalIGV = mtoTotalIGV;
		}

		public BigDecimal getMtoTotalDsctoIGV() {
			return mtoTotalDsctoIGV;
		}

		public void setMtoTotalDsctoIGV(BigDecimal mtoTotalDsctoIGV) {
			this.mtoTotalDsctoIGV = mtoTotalDsctoIGV;
		}

		public BigDecimal getMtoTotalExonerado() {
			return mtoTotalExonerado;
		}

		public void setMtoTotalExonerado(BigDecimal mtoTotalExonerado) {
			this.mtoTotalExonerado = mtoTotalExonerado;
		}

		public BigDecimal getMtoTotalInafecto() {
			return mtoTotalInafecto;
		}

		public void setMtoTotalInafecto(BigDecimal mtoTotalInafecto) {
			this.mtoTotalInafecto = mtoTotalInafecto;
		}

		public BigDecimal getMtoTotalISC() {
			return mtoTotalISC;
		}

		public void setMtoTotalISC(BigDecimal mtoTotalISC) {
			this.mtoTotalISC = mtoTotalISC;
		}

		public BigDecimal getMtoTotalBIIvap() {
			return mtoTotalBIIvap;
		}

		public void setMtoTotalBIIvap(BigDecimal mtoTotalBIIvap) {
			this.mtoTotalBIIvap = mtoTotalBIIvap;
		}

		public BigDecimal getMtoTotalIvap() {
			return mtoTotalIvap;
		}

		public void setMtoTotalIvap(BigDecimal mtoTotalIvap) {
			this.mtoTotalIvap = mtoTotalIvap;
		}

		public BigDecimal getMtoTotalIcbp() {
			return mtoTotalIcbp;
		}

		public void setMtoTotalIcbp(BigDecimal mtoTotalIcbp) {
			this.mtoTotalIcbp = mtoTotalIcbp;
		}

		public BigDecimal getMtoTotalOtrosTrib() {
			return mtoTotalOtrosTrib;
		}

		public void setMtoTotalOtrosTrib(BigDecimal mtoTotalOtrosTrib) {
			this.mtoTotalOtrosTrib = mtoTotalOtrosTrib;
		}

		public BigDecimal getMtoSumTotalCP() {
			return mtoSumTotalCP;
		}

		public void setMtoSumTotalCP(BigDecimal mtoSumTotalCP) {
			this.mtoSumTotalCP = mtoSumTotalCP;
		}
	}
}
