/*
 * Mutable holder for one ticket's details: its number, load date and load hour as separate
 * strings, process and send states, a report file name, two description texts and three int
 * counters. Some fields are public and others private, yet every field has a getter and a setter.
 * Code may therefore read or write the public ones either directly or through the accessors, and
 * both reach the same value.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

public class DetalleTicket {
	
	public String numTicket;
	/**
	 * Date and hour are kept as two plain strings with no parsing, so their format is whatever the
	 * producer supplies.
	 */
	public String fecCargaImportacion;
	public String horaCargaImportacion;
	public String desEstadoProceso;
	private String codEstadoEnvio
	, desEstadoEnvio;
	private String nomArchivoReporte;
	private String desDetalle;
	private String desProceso;
	/**
	 * The three counters are primitive ints that default to 0, so an unset count cannot be told
	 * apart from a real zero.
	 */
	public int cntFilasvalidada;
	public int cntCPError;
	public int cntCPInformados;
	
	
	
	public String getNumTicket() {
		return numTicket;
	}
	public void setNumTicket(String numTicket) {
		this.numTicket = numTicket;
	}
	public String getFecCargaImportacion() {
		return fecCargaImportacion;
	}
	public void setFecCargaImportacion(String fecCargaImportacion) {
		this.fecCargaImportacion = fecCargaImportacion;
	}
	public String getHoraCargaImportacion() {
		return horaCargaImportacion;
	}
	public void setHoraCargaImportacion(String horaCargaImportacion) {
		this.horaCargaImportacion = horaCargaImportacion;
	}
	public String getDesEstadoProceso() {
		return desEstadoProceso;
	}
	public void setDesEstadoProceso(String desEstadoProceso) {
		this.desEstadoProceso = desEstadoProceso;
	}
	public String getDesProceso() {
		return desProceso;
	}
	public void setDesProceso(String desProceso) {
		this.desProceso = desProceso;
	}
	public String getDesDetalle() {
		return desDetalle;
	}
	public void setDesDetalle(String desDetalle) {
		this.desDetalle = desDetalle;
	}
	public int getCntFilasvalidada() {
		return cntFilasvalidada;
	}
	public void setCntFilasvalidada(int cntFilasvalidada) {
		this.cntFilasvalidada = cntFilasvalidada;
	}
	public int getCntCPError() {
		return cntCPError;
	}
	public void setCntCPError(int cntCPError) {
		this.cntCPError = cntCPError;
	}
	public int getCntCPInformados() {
		return cntCPInformados;
	}
	public void setCntCPInformados(int cntCPInformados) {
		this.cntCPInformados = cntCPInformados;
	}
	public String getNomArchivoReporte() {
		return nomArchivoReporte;
	}
	public void setNomArchivoReporte(String nomArchivoReporte) {
		this.nomArchivoReporte = nomArchivoReporte;
	}
	public String getCodEstadoEnvio() {
		return codEstadoEnvio;
	}
	public void setCodEstadoEnvio(String codEstadoEnvio) {
		this.codEstadoEnvio = codEstadoEnvio;
	}
	public String getDesEstadoEnvio() {
		return desEstadoEnvio;
	}
	public void setDesEstadoEnvio(String desEstadoEnvio) {
		this.desEstadoEnvio = desEstadoEnvio;
	}
	

}
