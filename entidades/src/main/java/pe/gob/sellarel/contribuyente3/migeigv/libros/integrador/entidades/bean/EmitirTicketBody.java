/*
 * Holds six public string fields, each also reachable through a getter and setter. It implements
 * Serializable without declaring serialVersionUID, so the JVM derives one from the class shape.
 * Any change to fields or methods then stops older serialized copies from being read.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.io.Serializable;

public class EmitirTicketBody implements Serializable {

	/**
	 * No field is checked or formatted; unset values stay null.
	 */
	public String perPeriodoTributario;
	public String codTipoCDP;
	public String codOrigenEnvio;
	public String nomArchivoImportacion;
	public String codTipoCorrelativo;
	public String codProceso;
	
	public String getPerPeriodoTributario() {
		return perPeriodoTributario;
	}
	public void setPerPeriodoTributario(String perPeriodoTributario) {
		this.perPeriodoTributario = perPeriodoTributario;
	}
	public String getCodTipoCDP() {
		return codTipoCDP;
	}
	public void setCodTipoCDP(String codTipoCDP) {
		this.codTipoCDP = codTipoCDP;
	}
	public String getCodOrigenEnvio() {
		return codOrigenEnvio;
	}
	public void setCodOrigenEnvio(String codOrigenEnvio) {
		this.codOrigenEnvio = codOrigenEnvio;
	}
	public String getNomArchivoImportacion() {
		return nomArchivoImportacion;
	}
	public void setNomArchivoImportacion(String nomArchivoImportacion) {
		this.nomArchivoImportacion = nomArchivoImportacion;
	}
	public String getCodTipoCorrelativo() {
		return codTipoCorrelativo;
	}
	public void setCodTipoCorrelativo(String codTipoCorrelativo) {
		this.codTipoCorrelativo = codTipoCorrelativo;
	}
	public String getCodProceso() {
		return codProceso;
	}
	public void setCodProceso(String codProceso) {
		this.codProceso = codProceso;
	}
	
	
}
