/*
 * Mutable holder for the filters of a paged query: numRuc, tax period, operation type, an amount
 * range, an issue-date range, buyer document and several codes, plus page and perPage. Code fills
 * it through a constructor or the setters and reads it back through the getters. It does no
 * validation, parsing or defaulting of its own.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.math.BigDecimal;

public class RequestRVIEIncluidos {

	private String numRuc;
	private String perPeriodoTributario;
	private Integer codTipoOpe;
	/**
	 * Amount bounds are BigDecimal, so values such as 100.50 keep their exact scale. They are
	 * stored as given, and nothing here compares the lower bound with the upper one.
	 */
	private BigDecimal mtoDesde;
	private BigDecimal mtoHasta;
	/**
	 * Issue dates are kept as plain strings, with no parsing or format check. Whatever text the
	 * caller supplies is what a reader of this object gets back.
	 */
	private String fecEmisionIni;
	private String fecEmisionFin;
	private String numDocAdquiriente;
	private String codCar;
	private String codTipoCDP;
	private String codInconsistencia;
	/**
	 * Paging values are Integer rather than int, so null means not set. The filter constructor
	 * never assigns them, so they stay null until setPage and setPerPage are called.
	 */
	private Integer page;
	private Integer perPage;
	
	public RequestRVIEIncluidos() {
		super();
	}

	/**
	 * Sets every filter field in declaration order but leaves page and perPage null. A caller that
	 * needs a specific page must still call the two paging setters after this constructor.
	 */
	public RequestRVIEIncluidos(String numRuc, String perPeriodoTributario, Integer codTipoOpe, BigDecimal mtoDesde,
			BigDecimal mtoHasta, String fecEmisionIni, String fecEmisionFin, String numDocAdquiriente, String codCar,
			String codTipoCDP, String codInconsistencia) {
		super();
		this.numRuc = numRuc;
		this.perPeriodoTributario = perPeriodoTributario;
		this.codTipoOpe = codTipoOpe;
		this.mtoDesde = mtoDesde;
		this.mtoHasta = mtoHasta;
		this.fecEmisionIni = fecEmisionIni;
		this.fecEmisionFin = fecEmisionFin;
		this.numDocAdquiriente = numDocAdquiriente;
		this.codCar = codCar;
		this.codTipoCDP = codTipoCDP;
		this.codInconsistencia = codInconsistencia;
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

	public Integer getCodTipoOpe() {
		return codTipoOpe;
	}

	public void setCodTipoOpe(Integer codTipoOpe) {
		this.codTipoOpe = codTipoOpe;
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

	public String getFecEmisionIni() {
		return fecEmisionIni;
	}

	public void setFecEmisionIni(String fecEmisionIni) {
		this.fecEmisionIni = fecEmisionIni;
	}

	public String getFecEmisionFin() {
		return fecEmisionFin;
	}

	public void setFecEmisionFin(String fecEmisionFin) {
		this.fecEmisionFin = fecEmisionFin;
	}

	public String getNumDocAdquiriente() {
		return numDocAdquiriente;
	}

	public void setNumDocAdquiriente(String numDocAdquiriente) {
		this.numDocAdquiriente = numDocAdquiriente;
	}

	public String getCodCar() {
		return codCar;
	}

	public void setCodCar(String codCar) {
		this.codCar = codCar;
	}

	public String getCodInconsistencia() {
		return codInconsistencia;
	}

	public void setCodInconsistencia(String codInconsistencia) {
		this.codInconsistencia = codInconsistencia;
	}

	public Integer getPage() {
		return page;
	}

	public String getCodTipoCDP() {
		return codTipoCDP;
	}

	public void setCodTipoCDP(String codTipoCDP) {
		this.codTipoCDP = codTipoCDP;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getPerPage() {
		return perPage;
	}

	public void setPerPage(Integer perPage) {
		this.perPage = perPage;
	}
	
	
	
}
