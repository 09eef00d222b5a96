/*
 * Mutable holder for the filters of a paged query: numRuc, a selected period, an amount range, a
 * date range, a client numRuc, codCar, document type, observation type, page and perPage. It
 * offers two constructors, one with and one without the paging values, plus a getter and setter
 * for each field. Values are stored exactly as passed, with no checks.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.math.BigDecimal;

public class RequestRVIENoIncluidos {

	private String numRuc;
	private String periodoSeleccionado;
	/**
	 * montoDesde and montoHasta are BigDecimal, so decimal amounts keep their exact scale. Both
	 * are copied as given, and neither constructor checks one against the other.
	 */
	private BigDecimal montoDesde;
	private BigDecimal montoHasta;
	/**
	 * The date range is held as text, so any date format the caller uses passes through unchanged.
	 */
	private String fechaDesde;
	private String fechaHasta;
	private String numRucCliente;
	private String codCar;
	private String tipoDocumento;
	private String tipoObservacion;
	/**
	 * Integer paging fields can be null. They are null after the ten-argument constructor or the
	 * no-argument constructor until the setters run.
	 */
	private Integer page;
	private Integer perPage;

	public RequestRVIENoIncluidos() {
		super();
	}

	/**
	 * Full constructor: assigns all twelve fields, including page and perPage, in declaration
	 * order.
	 */
	public RequestRVIENoIncluidos(String numRuc, String periodoSeleccionado, BigDecimal montoDesde,
			BigDecimal montoHasta, String fechaDesde, String fechaHasta, String numRucCliente, String codCar,
			String tipoDocumento, String tipoObservacion, Integer page, Integer perPage) {
		super();
		this.numRuc = numRuc;
		this.periodoSeleccionado = periodoSeleccionado;
		this.montoDesde = montoDesde;
		this.montoHasta = montoHasta;
		this.fechaDesde = fechaDesde;
		this.fechaHasta = fechaHasta;
		this.numRucCliente = numRucCliente;
		this.codCar = codCar;
		this.tipoDocumento = tipoDocumento;
		this.tipoObservacion = tipoObservacion;
		this.page = page;
		this.perPage = perPage;
	}

	/**
	 * Filter-only constructor: takes the same first ten arguments as the full one but leaves page
	 * and perPage null. A null perPage then reaches whatever reads it unless it is set afterwards.
	 */
	public RequestRVIENoIncluidos(String numRuc, String periodoSeleccionado, BigDecimal montoDesde,
			BigDecimal montoHasta, String fechaDesde, String fechaHasta, String numRucCliente, String codCar,
			String tipoDocumento, String tipoObservacion) {
		super();
		this.numRuc = numRuc;
		this.periodoSeleccionado = periodoSeleccionado;
		this.montoDesde = montoDesde;
		this.montoHasta = montoHasta;
		this.fechaDesde = fechaDesde;
		this.fechaHasta = fechaHasta;
		this.numRucCliente = numRucCliente;
		this.codCar = codCar;
		this.tipoDocumento = tipoDocumento;
		this.tipoObservacion = tipoObservacion;
	}

	public String getNumRuc() {
		return numRuc;
	}

	public void setNumRuc(String numRuc) {
		this.numRuc = numRuc;
	}

	public String getPeriodoSeleccionado() {
		return periodoSeleccionado;
	}

	public void setPeriodoSeleccionado(String periodoSeleccionado) {
		this.periodoSeleccionado = periodoSeleccionado;
	}

	public BigDecimal getMontoDesde() {
		return montoDesde;
	}

	public void setMontoDesde(BigDecimal montoDesde) {
		this.montoDesde = montoDesde;
	}

	public BigDecimal getMontoHasta() {
		return montoHasta;
	}

	public void setMontoHasta(BigDecimal montoHasta) {
		this.montoHasta = montoHasta;
	}

	public String getFechaDesde() {
		return fechaDesde;
	}

	public void setFechaDesde(String fechaDesde) {
		this.fechaDesde = fechaDesde;
	}

	public String getFechaHasta() {
		return fechaHasta;
	}

	public void setFechaHasta(String fechaHasta) {
		this.fechaHasta = fechaHasta;
	}

	public String getNumRucCliente() {
		return numRucCliente;
	}

	public void setNumRucCliente(String numRucCliente) {
		this.numRucCliente = numRucCliente;
	}

	public String getCodCar() {
		return codCar;
	}

	public void setCodCar(String codCar) {
		this.codCar = codCar;
	}

	public String getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getTipoObservacion() {
		return tipoObservacion;
	}

	public void setTipoObservacion(String tipoObservacion) {
		this.tipoObservacion = tipoObservacion;
	}

	public Integer getPage() {
		return page;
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
