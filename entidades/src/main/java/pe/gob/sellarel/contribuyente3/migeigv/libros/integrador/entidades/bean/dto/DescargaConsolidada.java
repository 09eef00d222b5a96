package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;

/**
 * Comprobantes consolidados del registro para su descarga (paginado).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DescargaConsolidada implements Serializable {
	/**
	 * The UID stays at 1 when fields change, so a Java-serialized instance with an older field set
	 * still reads back, and fields it lacks stay null. Raise it only when old and new shapes must
	 * not mix.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This is null when the payload has no registros key, and an empty list when the payload sends
	 * an empty array. Callers must handle both cases.
	 */
	private List<DescargaConsolidada.Registro> registros;
	/**
	 * This is read alongside registros. This class never checks that the paging counts agree with
	 * the size of the list.
	 */
	private Paginacion paginacion;

	public List<DescargaConsolidada.Registro> getRegistros() {
		return registros;
	}

	/**
	 * The list is stored as passed, not copied, so later changes to the caller's list show through
	 * here.
	 */
	public void setRegistros(List<DescargaConsolidada.Registro> registros) {
		this.registros = registros;
	}

	public Paginacion getPaginacion() {
		return paginacion;
	}

	public void setPaginacion(Paginacion paginacion) {
		this.paginacion = paginacion;
	}

	/**
	 * Jackson applies ignoreUnknown per class, so each nested type needs its own copy; without it
	 * an unknown key inside a record would still fail binding. The class is static so Jackson can
	 * build it without an outer instance.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Registro implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * JSON keys follow the accessor names (getMtoBIGravada binds "mtoBIGravada"). Because
		 * unknown keys are ignored, renaming a getter or setter silently drops that value instead
		 * of failing.
		 */
		private String nomRazonSocial;
		private String perTributario;
		private String codCar;
		/**
		 * Dates are kept as text in whatever format arrives. Nothing here parses or validates
		 * them, so parse them before comparing or sorting.
		 */
		private String fecEmision;
		private String fecVencPag;
		private String codTipoCDP;
		private String numSerieCDP;
		private String numCDP;
		private String numCDPRangoFinal;
		private String codTipoDocIdentidad;
		private String numDocIdentidad;
		private String nomRazonSocialCliente;
		/**
		 * Amounts are BigDecimal so decimal values stay exact, and an absent amount is null rather
		 * than zero. Use compareTo, not equals: 10.0 and 10.00 are not equal but compare as 0.
		 */
		private BigDecimal mtoValFactExpo;
		private BigDecimal mtoBIGravada;
		private BigDecimal mtoDsctoBI;
		private BigDecimal mtoIGV;
		private BigDecimal mtoDsctoIGV;
		private BigDecimal mtoExonerado;
		private BigDecimal mtoInafecto;
		private BigDecimal mtoISC;
		private BigDecimal mtoBIIvap;
		private BigDecimal mtoIvap;
		private BigDecimal mtoIcbp;
		private BigDecimal mtoOtrosTrib;
		private BigDecimal mtoTotalCP;
		private String codMoneda;
		private BigDecimal mtoTipoCambio;
		/**
		 * This is null when the key is absent, and it holds one entry per modified document sent
		 * in the payload.
		 */
		private List<DocumentoMod> documentoMod;
		private String numRuc;
		private String codTipoMotivoNota;
		private String codIdProyecto;
		private String codEstadoComprobante;
		private BigDecimal mtoValorFob;
		private BigDecimal mtoValorOpGratuitas;
		private String indTipoOperacion;
		private String numCDPAsocDam;
		private String clu;

		public String getNomRazonSocial() {
			return nomRazonSocial;
		}

		public void setNomRazonSocial(String nomRazonSocial) {
			this.nomRazonSocial = nomRazonSocial;
		}

		public String getPerTributario() {
			return perTributario;
		}

		public void setPerTributario(String perTributario) {
			this.perTributario = perTributario;
		}

		public String getCodCar() {
			return codCar;
		}

		public void setCodCar(String codCar) {
			this.codCar = codCar;
		}

		public String getFecEmision() {
			return fecEmision;
		}

		public void setFecEmision(String fecEmision) {
			this.fecEmision = fecEmision;
		}

		public String getFecVencPag() {
			return fecVencPag;
		}

		public void setFecVencPag(String fecVencPag) {
			this.fecVencPag = fecVencPag;
		}

		public String getCodTipoCDP() {
			return codTipoCDP;
		}

		public void setCodTipoCDP(String codTipoCDP) {
			this.codTipoCDP = codTipoCDP;
		}

		public String getNumSerieCDP() {
			return numSerieCDP;
		}

		public void setNumSerieCDP(String numSerieCDP) {
			this.numSerieCDP = numSerieCDP;
		}

		public String getNumCDP() {
			return numCDP;
		}

		public void setNumCDP(String numCDP) {
			this.numCDP = numCDP;
		}

		public String getNumCDPRangoFinal() {
			return numCDPRangoFinal;
		}

		public void setNumCDPRangoFinal(String numCDPRangoFinal) {
			this.numCDPRangoFinal = numCDPRangoFinal;
		}

		public String getCodTipoDocIdentidad() {
			return codTipoDocIdentidad;
		}

		public void setCodTipoDocIdentidad(String codTipoDocIdentidad) {
			this.codTipoDocIdentidad = codTipoDocIdentidad;
		}

		public String getNumDocIdentidad() {
			return numDocIdentidad;
		}

		public void setNumDocIdentidad(String numDocIdentidad) {
			this.numDocIdentidad = numDocIdentidad;
		}

		public String getNomRazonSocialCliente() {
			return nomRazonSocialCliente;
		}

		public void setNomRazonSocialCliente(String nomRazonSocialCliente) {
			this.nomRazonSocialCliente = nomRazonSocialCliente;
		}

		public BigDecimal getMtoValFactExpo() {
			return mtoValFactExpo;
		}

		public void setMtoValFactExpo(BigDecimal mtoValFactExpo) {
			this.mtoValFactExpo = mtoValFactExpo;
		}

		public BigDecimal getMtoBIGravada() {
			return mtoBIGravada;
		}

		public void setMtoBIGravada(BigDecimal mtoBIGravada) {
			this.mtoBIGravada = mtoBIGravada;
		}

		public BigDecimal getMtoDsctoBI() {
			return mtoDsctoBI;
		}

		public void setMtoDsctoBI(BigDecimal mtoDsctoBI) {
			this.mtoDsctoBI = mtoDsctoBI;
		}

		public BigDecimal getMtoIGV() {
			return mtoIGV;
		}

		public void setMtoIGV(BigDecimal mtoIGV) {
			this.mtoIGV = mtoIGV;
		}

		public BigDecimal getMtoDsctoIGV() {
			return mtoDsctoIGV;
		}

		public void setMtoDsctoIGV(BigDecimal mtoDsctoIGV) {
			this.mtoDsctoIGV = mtoDsctoIGV;
		}

		public BigDecimal getMtoExonerado() {
			return mtoExonerado;
		}

		public void setMtoExonerado(BigDecimal mtoExonerado) {
			this.mtoExonerado = mtoExonerado;
		}

		public BigDecimal getMtoInafecto() {
			return mtoInafecto;
		}

		public void setMtoInafecto(BigDecimal mtoInafecto) {
			this.mtoInafecto = mtoInafecto;
		}

		public BigDecimal getMtoISC() {
			return mtoISC;
		}

		public void setMtoISC(BigDecimal mtoISC) {
			this.mtoISC = mtoISC;
		}

		public BigDecimal getMtoBIIvap() {
			return mtoBIIvap;
		}

		public void setMtoBIIvap(BigDecimal mtoBIIvap) {
			this.mtoBIIvap = mtoBIIvap;
		}

		public BigDecimal getMtoIvap() {
			return mtoIvap;
		}

		public void setMtoIvap(BigDecimal mtoIvap) {
			this.mtoIvap = mtoIvap;
		}

		public BigDecimal getMtoIcbp() {
			return mtoIcbp;
		}

		public void setMtoIcbp(BigDecimal mtoIcbp) {
			this.mtoIcbp = mtoIcbp;
		}

		public BigDecimal getMtoOtrosTrib() {
			return mtoOtrosTrib;
		}

		public void setMtoOtrosTrib(BigDecimal mtoOtrosTrib) {
			this.mtoOtrosTrib = mtoOtrosTrib;
		}

		public BigDecimal getMtoTotalCP() {
			return mtoTotalCP;
		}

		public void setMtoTotalCP(BigDecimal mtoTotalCP) {
			this.mtoTotalCP = mtoTotalCP;
		}

		public String getCodMoneda() {
			return codMoneda;
		}

		public void setCodMoneda(String codMoneda) {
			this.codMoneda = codMoneda;
		}

		public BigDecimal getMtoTipoCambio() {
			return mtoTipoCambio;
		}

		public void setMtoTipoCambio(BigDecimal mtoTipoCambio) {
			this.mtoTipoCambio = mtoTipoCambio;
		}

		public List<DocumentoMod> getDocumentoMod() {
			return documentoMod;
		}

		public void setDocumentoMod(List<DocumentoMod> documentoMod) {
			this.documentoMod = documentoMod;
		}

		public String getNumRuc() {
			return numRuc;
		}

		public void setNumRuc(String numRuc) {
			this.numRuc = numRuc;
		}

		public String getCodTipoMotivoNota() {
			return codTipoMotivoNota;
		}

		public void setCodTipoMotivoNota(String codTipoMotivoNota) {
			this.codTipoMotivoNota = codTipoMotivoNota;
		}

		public String getCodIdProyecto() {
			return codIdProyecto;
		}

		public void setCodIdProyecto(String codIdProyecto) {
			this.codIdProyecto = codIdProyecto;
		}

		public String getCodEstadoComprobante() {
			return codEstadoComprobante;
		}

		public void setCodEstadoComprobante(String codEstadoComprobante) {
			this.codEstadoComprobante = codEstadoComprobante;
		}

		public BigDecimal getMtoValorFob() {
			return mtoValorFob;
		}

		public void setMtoValorFob(BigDecimal mtoValorFob) {
			this.mtoValorFob = mtoValorFob;
		}

		public BigDecimal getMtoValorOpGratuitas() {
			return mtoValorOpGratuitas;
		}

		public void setMtoValorOpGratuitas(BigDecimal mtoValorOpGratuitas) {
			this.mtoValorOpGratuitas = mtoValorOpGratuitas;
		}

		public String getIndTipoOperacion() {
			return indTipoOperacion;
		}

		public void setIndTipoOperacion(String indTipoOperacion) {
			this.indTipoOperacion = indTipoOperacion;
		}

		public String getNumCDPAsocDam() {
			return numCDPAsocDam;
		}

		public void setNumCDPAsocDam(String numCDPAsocDam) {
			this.numCDPAsocDam = numCDPAsocDam;
		}

		public String getClu() {
			return clu;
		}

		public void setClu(String clu) {
			this.clu = clu;
		}
	}

	/**
	 * This DocumentoMod is a separate type from DescargaRVIE.DocumentoMod even though the fields
	 * match, so one cannot be assigned to the other.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class DocumentoMod implements Serializable {
		private static final long serialVersionUID = 1L;

		private String fecEmisionMod;
		private String codTipoCDPMod;
		private String numSerieCDPMod;
		private String numCDPMod;

		public String getFecEmisionMod() {
			return fecEmisionMod;
		}

		public void setFecEmisionMod(String fecEmisionMod) {
			this.fecEmisionMod = fecEmisionMod;
		}

		public String getCodTipoCDPMod() {
			return codTipoCDPMod;
		}

		public void setCodTipoCDPMod(String codTipoCDPMod) {
			this.codTipoCDPMod = codTipoCDPMod;
		}

		public String getNumSerieCDPMod() {
			return numSerieCDPMod;
		}

		public void setNumSerieCDPMod(String numSerieCDPMod) {
			this.numSerieCDPMod = numSerieCDPMod;
		}

		public String getNumCDPMod() {
			return numCDPMod;
		}

		public void setNumCDPMod(String numCDPMod) {
			this.numCDPMod = numCDPMod;
		}
	}
}
