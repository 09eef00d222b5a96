package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;

/**
 * Reporte de ajustes posteriores del libro (paginado).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AjustePosteriorLibro implements Serializable {
	/**
	 * serialVersionUID stays 1L, so Java serialization still reads streams written before a field
	 * was added and leaves that field null. Changing a field's type makes the read fail instead.
	 * Writing this object also needs Paginacion, the list implementation and every nested value to
	 * be Serializable, or it fails with NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Neither constructor nor Jackson creates an empty list. When the JSON has no "registros" key
	 * or has null, this stays null, so callers must check before iterating.
	 */
	private List<AjustePosteriorLibro.registro> registros;
	private Paginacion paginacion;

	public List<AjustePosteriorLibro.registro> getRegistros() {
		return registros;
	}

	public void setRegistros(List<AjustePosteriorLibro.registro> registros) {
		this.registros = registros;
	}

	public Paginacion getPaginacion() {
		return paginacion;
	}

	public void setPaginacion(Paginacion paginacion) {
		this.paginacion = paginacion;
	}

	/**
	 * Jackson reads ignoreUnknown per class, so each nested type repeats it. Without it, one
	 * unknown key in that part of the payload makes the whole response fail to read. The nested
	 * classes must stay static, because Jackson builds them with a no-arg constructor, which a
	 * non-static inner class does not have.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class registro implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * Jackson takes JSON keys from the getter and setter names. setMtoDsctoBI maps to
		 * "mtoDsctoBI" and getMtoIGV to "mtoIGV", so renaming an accessor changes the key it reads
		 * and writes. No constructor is declared, so the implicit no-arg one is what Jackson uses.
		 * Adding a constructor with arguments removes it.
		 */
		private String codTipoCarga;
		/**
		 * Amounts are BigDecimal, so decimal values are not rounded through double. equals treats
		 * 0.1 and 0.10 as different because their scales differ. Compare amounts with compareTo.
		 */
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
		/**
		 * comprobante repeats many of these amounts and identifiers, such as mtoIGV and
		 * mtoTotalCP. Nothing in this class keeps the two copies equal, so code must read the
		 * level it means.
		 */
		private AjustePosteriorLibro.comprobante comprobante;
		private String numAjustePosterior;
		private String indTipoOperacion;
		private String perTributario;
		/**
		 * Identifiers and codes are Strings, so a value such as "00012" keeps its leading zeros,
		 * which a numeric type would drop.
		 */
		private String numCorrAC;
		/**
		 * Dates are plain Strings here, kept as received with no parsing or format check.
		 * AjustePosteriores.Registro holds the same names as java.util.Date.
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
		private BigDecimal mtoBIGravada;
		private String codMoneda;
		private BigDecimal mtoTipoCambio;
		private String indMedioPago;
		/**
		 * This field's type is AjustePosteriorLibroPerAnt.DocumentoMod, not the documentoMod class
		 * nested below. Changing one of the two types does not change the other.
		 */
		private AjustePosteriorLibroPerAnt.DocumentoMod documentoMod;
		private String codCar;
		private String desCampoLibre1;
		private BigDecimal mtoValFactExpo;
		private String codAjustePosterior;
		private String codEstado;
		private String indTipoAjustePosterior;
		private String codEstadoComprobante;
		private String nomRazonSocial;
		private String codIdProyecto;

		public String getCodTipoCarga() {
			return codTipoCarga;
		}

		public void setCodTipoCarga(String codTipoCarga) {
			this.codTipoCarga = codTipoCarga;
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

		public AjustePosteriorLibro.comprobante getComprobante() {
			return comprobante;
		}

		public void setComprobante(AjustePosteriorLibro.comprobante comprobante) {
			this.comprobante = comprobante;
		}

		public String getNumAjustePosterior() {
			return numAjustePosterior;
		}

		public void setNumAjustePosterior(String numAjustePosterior) {
			this.numAjustePosterior = numAjustePosterior;
		}

		public String getIndTipoOperacion() {
			return indTipoOperacion;
		}

		public void setIndTipoOperacion(String indTipoOperacion) {
			this.indTipoOperacion = indTipoOperacion;
		}

		public String getPerTributario() {
			return perTributario;
		}

		public void setPerTributario(String perTributario) {
			this.perTributario = perTributario;
		}

		public String getNumCorrAC() {
			return numCorrAC;
		}

		public void setNumCorrAC(String numCorrAC) {
			this.numCorrAC = numCorrAC;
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

		public BigDecimal getMtoBIGravada() {
			return mtoBIGravada;
		}

		public void setMtoBIGravada(BigDecimal mtoBIGravada) {
			this.mtoBIGravada = mtoBIGravada;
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

		public String getIndMedioPago() {
			return indMedioPago;
		}

		public void setIndMedioPago(String indMedioPago) {
			this.indMedioPago = indMedioPago;
		}

		public AjustePosteriorLibroPerAnt.DocumentoMod getDocumentoMod() {
			return documentoMod;
		}

		public void setDocumentoMod(AjustePosteriorLibroPerAnt.DocumentoMod documentoMod) {
			this.documentoMod = documentoMod;
		}

		public String getCodCar() {
			return codCar;
		}

		public void setCodCar(String codCar) {
			this.codCar = codCar;
		}

		public String getDesCampoLibre1() {
			return desCampoLibre1;
		}

		public void setDesCampoLibre1(String desCampoLibre1) {
			this.desCampoLibre1 = desCampoLibre1;
		}

		public BigDecimal getMtoValFactExpo() {
			return mtoValFactExpo;
		}

		public void setMtoValFactExpo(BigDecimal mtoValFactExpo) {
			this.mtoValFactExpo = mtoValFactExpo;
		}

		public String getCodAjustePosterior() {
			return codAjustePosterior;
		}

		public void setCodAjustePosterior(String codAjustePosterior) {
			this.codAjustePosterior = codAjustePosterior;
		}

		public String getCodEstado() {
			return codEstado;
		}

		public void setCodEstado(String codEstado) {
			this.codEstado = codEstado;
		}

		public String getIndTipoAjustePosterior() {
			return indTipoAjustePosterior;
		}

		public void setIndTipoAjustePosterior(String indTipoAjustePosterior) {
			this.indTipoAjustePosterior = indTipoAjustePosterior;
		}

		public String getCodEstadoComprobante() {
			return codEstadoComprobante;
		}

		public void setCodEstadoComprobante(String codEstadoComprobante) {
			this.codEstadoComprobante = codEstadoComprobante;
		}

		public String getNomRazonSocial() {
			return nomRazonSocial;
		}

		public void setNomRazonSocial(String nomRazonSocial) {
			this.nomRazonSocial = nomRazonSocial;
		}

		public String getCodIdProyecto() {
			return codIdProyecto;
		}

		public void setCodIdProyecto(String codIdProyecto) {
			this.codIdProyecto = codIdProyecto;
		}
	}

	/**
	 * Holds the fields registro repeats, plus totals such as mtoSumIGV, mtoAnticipos and
	 * mtoValorFob, which only appear here.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class comprobante implements Serializable {
		private static final long serialVersionUID = 1L;

		private String codTipoReporte;
		private String numAjustePosterior;
		private String codEstadoAjuste;
		private String indTipoAjustePosterior;
		private String indAjustePosteriorPle;
		private String codEstadoComprobante;
		private String nomRazonSocial;
		/**
		 * The period key here is "perPeriodoTributario", while registro uses "perTributario". A
		 * payload with the other name is silently ignored because of ignoreUnknown.
		 */
		private String perPeriodoTributario;
		private String codCar;
		private String fecEmision;
		private String fecVencPag;
		private String codTipoCDP;
		private String numSerieCDP;
		private String numCDP;
		private String numCDPRangoFinal;
		private String codTipoDocIdentidad;
		private String numDocIdentidad;
		private String nomRazonSocialCliente;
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
		 * Its JSON key is "documentoModObject", from the accessor names, not "documentoMod". The
		 * type is this file's nested documentoMod, not the one registro uses.
		 */
		private AjustePosteriorLibro.documentoMod documentoModObject;
		private String desTipoMotivoNota;
		private String codIdProyecto;
		private String indMedioPago;
		/**
		 * Indicator and code fields are Strings, taken as received with no check on their values.
		 */
		private String indOperGratuita;
		private String codOperacionSujetaPRD;
		private String codSistemaAdm;
		private String fecGeneracion;
		private String codOrigenDatos;
		/**
		 * Like the other amounts, these stay null when the key is absent, so sums over them must
		 * handle null.
		 */
		private BigDecimal mtoValorFob;
		private BigDecimal mtoSumCargoBiIgv;
		private BigDecimal mtoSumDsctosBIIGV;
		private BigDecimal mtoSumValorVenta;
		private BigDecimal mtoCargoGlobBI;
		private BigDecimal mtoDsctoGlobBI;
		private BigDecimal mtoSumIGV;
		private BigDecimal mtoAnticipos;
		private BigDecimal mtoValorOpGratuitas;
		private String indTipoOperacion;
		private String numCDPAsocDam;

		public String getCodTipoReporte() {
			return codTipoReporte;
		}

		public void setCodTipoReporte(String codTipoReporte) {
			this.codTipoReporte = codTipoReporte;
		}

		public String getNumAjustePosterior() {
			return numAjustePosterior;
		}

		public void setNumAjustePosterior(String numAjustePosterior) {
			this.numAjustePosterior = numAjustePosterior;
		}

		public String getCodEstadoAjuste() {
			return codEstadoAjuste;
		}

		public void setCodEstadoAjuste(String codEstadoAjuste) {
			this.codEstadoAjuste = codEstadoAjuste;
		}

		public String getIndTipoAjustePosterior() {
			return indTipoAjustePosterior;
		}

		public void setIndTipoAjustePosterior(String indTipoAjustePosterior) {
			this.indTipoAjustePosterior = indTipoAjustePosterior;
		}

		public String getIndAjustePosteriorPle() {
			return indAjustePosteriorPle;
		}

		public void setIndAjustePosteriorPle(String indAjustePosteriorPle) {
			this.indAjustePosteriorPle = indAjustePosteriorPle;
		}

		public String getCodEstadoComprobante() {
			return codEstadoComprobante;
		}

		public void setCodEstadoComprobante(String codEstadoComprobante) {
			this.codEstadoComprobante = codEstadoComprobante;
		}

		public String getNomRazonSocial() {
			return nomRazonSocial;
		}

		public void setNomRazonSocial(String nomRazonSocial) {
			this.nomRazonSocial = nomRazonSocial;
		}

		public String getPerPeriodoTributario() {
			return perPeriodoTributario;
		}

		public void setPerPeriodoTributario(String perPeriodoTributario) {
			this.perPeriodoTributario = perPeriodoTributario;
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

		public AjustePosteriorLibro.documentoMod getDocumentoModObject() {
			return documentoModObject;
		}

		public void setDocumentoModObject(AjustePosteriorLibro.documentoMod documentoModObject) {
			this.documentoModObject = documentoModObject;
		}

		public String getDesTipoMotivoNota() {
			return desTipoMotivoNota;
		}

		public void setDesTipoMotivoNota(String desTipoMotivoNota) {
			this.desTipoMotivoNota = desTipoMotivoNota;
		}

		public String getCodIdProyecto() {
			return codIdProyecto;
		}

		public void setCodIdProyecto(String codIdProyecto) {
			this.codIdProyecto = codIdProyecto;
		}

		public String getIndMedioPago() {
			return indMedioPago;
		}

		public void setIndMedioPago(String indMedioPago) {
			this.indMedioPago = indMedioPago;
		}

		public String getIndOperGratuita() {
			return indOperGratuita;
		}

		public void setIndOperGratuita(String indOperGratuita) {
			this.indOperGratuita = indOperGratuita;
		}

		public String getCodOperacionSujetaPRD() {
			return codOperacionSujetaPRD;
		}

		public void setCodOperacionSujetaPRD(String codOperacionSujetaPRD) {
			this.codOperacionSujetaPRD = codOperacionSujetaPRD;
		}

		public String getCodSistemaAdm() {
			return codSistemaAdm;
		}

		public void setCodSistemaAdm(String codSistemaAdm) {
			this.codSistemaAdm = codSistemaAdm;
		}

		public String getFecGeneracion() {
			return fecGeneracion;
		}

		public void setFecGeneracion(String fecGeneracion) {
			this.fecGeneracion = fecGeneracion;
		}

		public String getCodOrigenDatos() {
			return codOrigenDatos;
		}

		public void setCodOrigenDatos(String codOrigenDatos) {
			this.codOrigenDatos = codOrigenDatos;
		}

		public BigDecimal getMtoValorFob() {
			return mtoValorFob;
		}

		public void setMtoValorFob(BigDecimal mtoValorFob) {
			this.mtoValorFob = mtoValorFob;
		}

		public BigDecimal getMtoSumCargoBiIgv() {
			return mtoSumCargoBiIgv;
		}

		public void setMtoSumCargoBiIgv(BigDecimal mtoSumCargoBiIgv) {
			this.mtoSumCargoBiIgv = mtoSumCargoBiIgv;
		}

		public BigDecimal getMtoSumDsctosBIIGV() {
			return mtoSumDsctosBIIGV;
		}

		public void setMtoSumDsctosBIIGV(BigDecimal mtoSumDsctosBIIGV) {
			this.mtoSumDsctosBIIGV = mtoSumDsctosBIIGV;
		}

		public BigDecimal getMtoSumValorVenta() {
			return mtoSumValorVenta;
		}

		public void setMtoSumValorVenta(BigDecimal mtoSumValorVenta) {
			this.mtoSumValorVenta = mtoSumValorVenta;
		}

		public BigDecimal getMtoCargoGlobBI() {
			return mtoCargoGlobBI;
		}

		public void setMtoCargoGlobBI(BigDecimal mtoCargoGlobBI) {
			this.mtoCargoGlobBI = mtoCargoGlobBI;
		}

		public BigDecimal getMtoDsctoGlobBI() {
			return mtoDsctoGlobBI;
		}

		public void setMtoDsctoGlobBI(BigDecimal mtoDsctoGlobBI) {
			this.mtoDsctoGlobBI = mtoDsctoGlobBI;
		}

		public BigDecimal getMtoSumIGV() {
			return mtoSumIGV;
		}

		public void setMtoSumIGV(BigDecimal mtoSumIGV) {
			this.mtoSumIGV = mtoSumIGV;
		}

		public BigDecimal getMtoAnticipos() {
			return mtoAnticipos;
		}

		public void setMtoAnticipos(BigDecimal mtoAnticipos) {
			this.mtoAnticipos = mtoAnticipos;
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
	}

	/**
	 * The issue date key is "fecEmision" here, while AjustePosteriores.DocumentoModAjuste uses
	 * "fecEmisionMod". Moving data between the two needs an explicit mapping.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class documentoMod implements Serializable {
		private static final long serialVersionUID = 1L;

		private String fecEmision;
		private String codTipoCDPMod;
		private String numSerieCDPMod;
		private String numCDPMod;

		public String getFecEmision() {
			return fecEmision;
		}

		public void setFecEmision(String fecEmision) {
			this.fecEmision = fecEmision;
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
