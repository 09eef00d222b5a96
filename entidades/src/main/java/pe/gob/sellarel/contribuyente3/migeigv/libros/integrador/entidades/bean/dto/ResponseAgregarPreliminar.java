package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Comprobante del preliminar del RVIE (alta, edici&oacute;n y validaci&oacute;n).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseAgregarPreliminar implements Serializable {
	/**
	 * Java serialization matches streams against this value. Keep it while field changes stay
	 * compatible, since a new value rejects instances serialized earlier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field starts as null and stays null when the JSON omits it. Setters store values
	 * without validation, so callers must null-check before use.
	 */
	private String codCar;
	private String numTicket;
	/**
	 * Both dates are plain strings in whatever format the service sends. Parse them before
	 * comparing or ordering.
	 */
	private String fecEmision;
	private String fecVencPag;
	/**
	 * Document numbers are text, so leading zeros survive. Converting them to a number would drop
	 * those zeros.
	 */
	private String numCDPRangoFinal;
	private String codTipoDocIdentidad;
	private String numDocIdentidad;
	private String nomRazonSocialCliente;
	/**
	 * Amounts are BigDecimal, which avoids binary rounding. Compare them with compareTo rather
	 * than equals, because equals also checks scale and treats 1.0 and 1.00 as different.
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
	/**
	 * This is null unless sent. Passing it to BigDecimal.multiply unchecked throws
	 * NullPointerException.
	 */
	private BigDecimal mtoTipoCambio;
	private String codIdProyecto;
	private String codEstadoComprobante;
	private String indOperGratuita;
	private BigDecimal mtoValorOpGratuitas;
	private BigDecimal mtoValorFob;
	private String indTipoOperacion;
	private String numCDPAsocDam;
	private String codTipoMotivoNota;
	private String desCampoLibre1;
	/**
	 * This uses the DocumentoMod nested in ResponsePreliminarRVI. ResponseRVIENoIncluidos binds a
	 * JSON property with the same name to a different type, ResponseDocumentoMod.
	 */
	private List<ResponsePreliminarRVI.DocumentoMod> documentoMod;
	private String numRuc;
	private String codSituacion;
	private String codTipoCDP;
	private String numSerieCDP;
	private String numCDP;
	/**
	 * The JSON property is named type. Renaming the field or its accessors changes that name, and
	 * the incoming value stops binding.
	 */
	private String type;
	private String nomRazonSocial;
	private String perPeriodoTributario;
	private String codTipoCarga;

	public String getCodCar() {
		return codCar;
	}

	public void setCodCar(String codCar) {
		this.codCar = codCar;
	}

	public String getNumTicket() {
		return numTicket;
	}

	public void setNumTicket(String numTicket) {
		this.numTicket = numTicket;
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

	public String getIndOperGratuita() {
		return indOperGratuita;
	}

	public void setIndOperGratuita(String indOperGratuita) {
		this.indOperGratuita = indOperGratuita;
	}

	public BigDecimal getMtoValorOpGratuitas() {
		return mtoValorOpGratuitas;
	}

	public void setMtoValorOpGratuitas(BigDecimal mtoValorOpGratuitas) {
		this.mtoValorOpGratuitas = mtoValorOpGratuitas;
	}

	public BigDecimal getMtoValorFob() {
		return mtoValorFob;
	}

	public void setMtoValorFob(BigDecimal mtoValorFob) {
		this.mtoValorFob = mtoValorFob;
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

	public String getCodTipoMotivoNota() {
		return codTipoMotivoNota;
	}

	public void setCodTipoMotivoNota(String codTipoMotivoNota) {
		this.codTipoMotivoNota = codTipoMotivoNota;
	}

	public String getDesCampoLibre1() {
		return desCampoLibre1;
	}

	public void setDesCampoLibre1(String desCampoLibre1) {
		this.desCampoLibre1 = desCampoLibre1;
	}

	/**
	 * Returns the stored list reference, not a copy.
	 */
	public List<ResponsePreliminarRVI.DocumentoMod> getDocumentoMod() {
		return documentoMod;
	}

	public void setDocumentoMod(List<ResponsePreliminarRVI.DocumentoMod> documentoMod) {
		this.documentoMod = documentoMod;
	}

	public String getNumRuc() {
		return numRuc;
	}

	public void setNumRuc(String numRuc) {
		this.numRuc = numRuc;
	}

	public String getCodSituacion() {
		return codSituacion;
	}

	public void setCodSituacion(String codSituacion) {
		this.codSituacion = codSituacion;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getCodTipoCarga() {
		return codTipoCarga;
	}

	public void setCodTipoCarga(String codTipoCarga) {
		this.codTipoCarga = codTipoCarga;
	}
}
