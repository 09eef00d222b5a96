/*
 * Serializable holder of paging values for a listing: current page, page size, total record count
 * and two btnLimpiar counters; it does no arithmetic of its own, so how these numbers relate is
 * left to its callers.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean;

import java.io.Serializable;

public class PaginacionRCE implements Serializable
{
	private static final long serialVersionUID = -2670724757826889272L;
	/**
	 * All fields are boxed Integers, so an unset value reads back as null rather than 0, and
	 * unboxing it would throw NullPointerException.
	 */
	private Integer btnLimpiarMaxPage;
	private Integer btnLimpiarMax;
	private Integer page;
	private Integer perPage;
	private Integer totalRegistros;
	
	public Integer getBtnLimpiarMaxPage() {
		return btnLimpiarMaxPage;
	}
	public Integer getBtnLimpiarMax() {
		return btnLimpiarMax;
	}
	public Integer getPage() {
		return page;
	}
	public Integer getPerPage() {
		return perPage;
	}
	public Integer getTotalRegistros() {
		return totalRegistros;
	}
	
	public void setBtnLimpiarMaxPage(Integer btnLimpiarMaxPage) {
		this.btnLimpiarMaxPage = btnLimpiarMaxPage;
	}
	public void setBtnLimpiarMax(Integer btnLimpiarMax) {
		this.btnLimpiarMax = btnLimpiarMax;
	}
	public void setPage(Integer page) {
		this.page = page;
	}
	public void setPerPage(Integer perPage) {
		this.perPage = perPage;
	}
	public void setTotalRegistros(Integer totalRegistros) {
		this.totalRegistros = totalRegistros;
	}			
}
