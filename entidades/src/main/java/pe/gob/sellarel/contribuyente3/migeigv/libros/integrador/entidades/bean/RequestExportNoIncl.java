/*
 * Carries eleven export filter values: numRuc, a period string, an amount range, a document date
 * range held as strings, and five code strings. It is created empty or through the full
 * constructor and then read by getters. Nothing is validated, so any field may be null and either
 * range may be inverted.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.math.BigDecimal;

public class RequestExportNoIncl {
	private String numRuc;
	/**
	 * Held as a String here, while ReporteLibro stores perPeriodoTributario as an Integer, so
	 * passing it between them needs a conversion.
	 */
	private String perPeriodoTributario;
	/**
	 * The two bounds are independent and unchecked. Compare amounts with compareTo, since
	 * BigDecimal equals treats 5.0 and 5.00 as different.
	 */
	private BigDecimal mtoDesde;
	private BigDecimal mtoHasta;
	/**
	 * Stored as plain strings with no parsing or format check, so a malformed value passes through
	 * unchanged.
	 */
	private String fecDocumentoDesde;
	private String fecDocumentoHasta;
	private String numRucAdquiriente;
	private String numCarSunat;
	private String codTipoCDP;
	private String codTipoInconsistencia;
	private String codTipoArchivo;
	
	/**
	 * Leaves every field null, so the filters must be filled through the setters.
	 */
	public RequestExportNoIncl() {
	}

	/**
	 * Both range pairs are adjacent arguments of the same type, so swapping desde and hasta
	 * compiles and silently inverts the range.
	 */
	public RequestExportNoIncl(String numRuc, String perPeriodoTributario, BigDecimal mtoDesde, BigDecimal mtoHasta,
			String fecDocumentoDesde, String fecDocumentoHasta, String numRucAdquiriente, String numCarSunat,
			String codTipoCDP, String codTipoInconsistencia, String codTipoArchivo) {
		super();
		this.numRuc = numRuc;
		this.perPeriodoTributario = perPeriodoTributario;
		this.mtoDesde = mtoDesde;
		this.mtoHasta = mtoHasta;
		this.fecDocumentoDesde = fecDocumentoDesde;
		this.fecDocumentoHasta = fecDocumentoHasta;
		this.numRucAdquiriente = numRucAdquiriente;
		this.numCarSunat = numCarSunat;
		this.codTipoCDP = codTipoCDP;
		this.codTipoInconsistencia = codTipoInconsistencia;
		this.codTipoArchivo = codTipoArchivo;
	}

	public String getNumRuc() {
		return numRuc;
	}

	public void setNumRuc(String numRuc) {
		this.numRuc = numRuc;
	}

	public String getPerPeriodoTributario() {
		return perPeriodoTributario;
	}

	public void setPerPeriodoTributario(String perPeriodoTributario) {
		this.perPeriodoTributario = perPeriodoTributario;
	}

	public BigDecimal getMtoDesde() {
		return mtoDesde;
	}

	public void setMtoDesde(BigDecimal mtoDesde) {
		this.mtoDesde = mtoDesde;
	}

	public BigDecimal getMtoHasta() {
		return mtoHasta;
	}

	public void setMtoHasta(BigDecimal mtoHasta) {
		this.mtoHasta = mtoHasta;
	}

	public String getFecDocumentoDesde() {
		return fecDocumentoDesde;
	}

	public void setFecDocumentoDesde(String fecDocumentoDesde) {
		this.fecDocumentoDesde = fecDocumentoDesde;
	}

	public String getFecDocumentoHasta() {
		return fecDocumentoHasta;
	}

	public void setFecDocumentoHasta(String fecDocumentoHasta) {
		this.fecDocumentoHasta = fecDocumentoHasta;
	}

	public String getNumRucAdquiriente() {
		return numRucAdquiriente;
	}

	public void setNumRucAdquiriente(String numRucAdquiriente) {
		this.numRucAdquiriente = numRucAdquiriente;
	}

	public String getNumCarSunat() {
		return numCarSunat;
	}

	public void setNumCarSunat(String numCarSunat) {
		this.numCarSunat = numCarSunat;
	}

	public String getCodTipoCDP() {
		return codTipoCDP;
	}

	public void setCodTipoCDP(String codTipoCDP) {
		this.codTipoCDP = codTipoCDP;
	}

	public String getCodTipoInconsistencia() {
		return codTipoInconsistencia;
	}

	public void setCodTipoInconsistencia(String codTipoInconsistencia) {
		this.codTipoInconsistencia = codTipoInconsistencia;
	}

	public String getCodTipoArchivo() {
		return codTipoArchivo;
	}

	public void setCodTipoArchivo(String codTipoArchivo) {
		this.codTipoArchivo = codTipoArchivo;
	}
	
}
