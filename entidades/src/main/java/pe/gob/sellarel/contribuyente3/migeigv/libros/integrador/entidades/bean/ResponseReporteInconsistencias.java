/*
 * Holds the summary of one generated inconsistency report: the period fields, a report type
 * description, the generation date and a book registry code. All state is mutable and nothing is
 * validated. An instance is filled either through the six-argument constructor or through the
 * no-argument one followed by setters. The getters return the stored references unchanged, so the
 * Date is shared with whoever set or reads it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.util.Date;

public class ResponseReporteInconsistencias {
	
	private String perPeriodoTributario;
	private String descPeriodoTributario;
	private String indTipoPeriodoInconsistencia;
	private String descTipoReporte;
    /**
     * Stored and returned as the same Date object, so a caller that mutates it also changes this
     * bean.
     */
    private Date fecGeneracion;
    private String codRegistroLibro;       
    
    /**
     * Leaves every field null, for code that populates the object only through setters.
     */
    public ResponseReporteInconsistencias () {
    	
    }
    
    /**
     * Arguments are assigned by position. Five of them are Strings, so swapping two still compiles
     * and silently stores values in the wrong fields.
     */
    public ResponseReporteInconsistencias (String perPeriodoTributario, String descPeriodoTributario, String indTipoPeriodoInconsistencia, 
    									   String descTipoReporte, Date fecGeneracion, String codRegistroLibro) {
    	this.perPeriodoTributario = perPeriodoTributario;
    	this.descPeriodoTributario = descPeriodoTributario;
    	this.indTipoPeriodoInconsistencia = indTipoPeriodoInconsistencia;
    	this.descTipoReporte = descTipoReporte;
    	this.fecGeneracion = fecGeneracion;
    	this.codRegistroLibro = codRegistroLibro;
    }

	public String getPerPeriodoTributario() {
		return perPeriodoTributario;
	}

	public void setPerPeriodoTributario(String perPeriodoTributario) {
		this.perPeriodoTributario = perPeriodoTributario;
	}

	public String getDescPeriodoTributario() {
		return descPeriodoTributario;
	}

	public void setDescPeriodoTributario(String descPeriodoTributario) {
		this.descPeriodoTributario = descPeriodoTributario;
	}

	public String getIndTipoPeriodoInconsistencia() {
		return indTipoPeriodoInconsistencia;
	}

	public void setIndTipoPeriodoInconsistencia(String indTipoPeriodoInconsistencia) {
		this.indTipoPeriodoInconsistencia = indTipoPeriodoInconsistencia;
	}

	public String getDescTipoReporte() {
		return descTipoReporte;
	}

	public void setDescTipoReporte(String descTipoReporte) {
		this.descTipoReporte = descTipoReporte;
	}

	public Date getFecGeneracion() {
		return fecGeneracion;
	}

	public void setFecGeneracion(Date fecGeneracion) {
		this.fecGeneracion = fecGeneracion;
	}

	public String getCodRegistroLibro() {
		return codRegistroLibro;
	}

	public void setCodRegistroLibro(String codRegistroLibro) {
		this.codRegistroLibro = codRegistroLibro;
	}
	   
}
