/*
 * Describes one ticket's state: the period, the ticket number, when and under what file name an
 * import was loaded, bulk-load and send-status codes with their descriptions, and three
 * Jackson-named nested parts. Those parts are a DetalleTicket, a single ArchivoReporte and a list
 * of ArchivoReporte entries. ResponseConsultaEstadoTicket holds a list of these as its registros.
 * The fields are public and also have getters and setters, so a value can be read or written
 * either way.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

public class ResponseEstadoTicket {

	/**
	 * A primitive int, so the value is 0 when it is never set or when Jackson finds the key
	 * missing in the JSON; it cannot be null.
	 */
	public int showReportesDescarga;
	public String perPeriodoTributario;
	public String numTicket;
	/**
	 * The getter and setter share the same Date reference with no copy, so editing the returned
	 * Date changes this object.
	 */
	public Date fecCargaImportacion;
	public String nomArchivoImportacion;
	/**
	 * Each indicator or code and its matching des field are separate strings. Setting one does not
	 * update the other.
	 */
	public String indCargaMasiva;
	public String desCargaMasiva;
	public String codEstadoEnvio;
	public String desEstadoEnvio;
	
	@JsonProperty("detalleTicket")
	public DetalleTicket detalleTicket;
	
	@JsonProperty("archivoReporte")
	public ArchivoReporte archivoReporte;
	
	/**
	 * Holds several ArchivoReporte entries alongside the single archivoReporte field. The two are
	 * independent, and neither is derived from the other.
	 */
	@JsonProperty("lisTipoReportes")
	public List<ArchivoReporte> lisTipoReportes;
	
	public ResponseEstadoTicket() {
		super();
	}

	/**
	 * The twelve arguments follow field declaration order. Several consecutive String parameters
	 * mean a misordered call still compiles.
	 */
	public ResponseEstadoTicket(int showReportesDescarga, String perPeriodoTributario, String numTicket,
			Date fecCargaImportacion, String nomArchivoImportacion, String indCargaMasiva, String desCargaMasiva,
			String codEstadoEnvio, String desEstadoEnvio, DetalleTicket detalleTicket, ArchivoReporte archivoReporte,
			List<ArchivoReporte> lisTipoReportes) {
		super();
		this.showReportesDescarga = showReportesDescarga;
		this.perPeriodoTributario = perPeriodoTributario;
		this.numTicket = numTicket;
		this.fecCargaImportacion = fecCargaImportacion;
		this.nomArchivoImportacion = nomArchivoImportacion;
		this.indCargaMasiva = indCargaMasiva;
		this.desCargaMasiva = desCargaMasiva;
		this.codEstadoEnvio = codEstadoEnvio;
		this.desEstadoEnvio = desEstadoEnvio;
		this.detalleTicket = detalleTicket;
		this.archivoReporte = archivoReporte;
		this.lisTipoReportes = lisTipoReportes;
	}

	public int getShowReportesDescarga() {
		return showReportesDescarga;
	}

	public void setShowReportesDescarga(int showReportesDescarga) {
		this.showReportesDescarga = showReportesDescarga;
	}

	public String getPerPeriodoTributario() {
		return perPeriodoTributario;
	}

	public void setPerPeriodoTributario(String perPeriodoTributario) {
		this.perPeriodoTributario = perPeriodoTributario;
	}

	public String getNumTicket() {
		return numTicket;
	}

	public void setNumTicket(String numTicket) {
		this.numTicket = numTicket;
	}

	public Date getFecCargaImportacion() {
		return fecCargaImportacion;
	}

	public void setFecCargaImportacion(Date fecCargaImportacion) {
		this.fecCargaImportacion = fecCargaImportacion;
	}

	public String getNomArchivoImportacion() {
		return nomArchivoImportacion;
	}

	public void setNomArchivoImportacion(String nomArchivoImportacion) {
		this.nomArchivoImportacion = nomArchivoImportacion;
	}

	public String getIndCargaMasiva() {
		return indCargaMasiva;
	}

	public void setIndCargaMasiva(String indCargaMasiva) {
		this.indCargaMasiva = indCargaMasiva;
	}

	public String getDesCargaMasiva() {
		return desCargaMasiva;
	}

	public void setDesCargaMasiva(String desCargaMasiva) {
		this.desCargaMasiva = desCargaMasiva;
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

	public DetalleTicket getDetalleTicket() {
		return detalleTicket;
	}

	public void setDetalleTicket(DetalleTicket detalleTicket) {
		this.detalleTicket = detalleTicket;
	}

	public ArchivoReporte getArchivoReporte() {
		return archivoReporte;
	}

	public void setArchivoReporte(ArchivoReporte archivoReporte) {
		this.archivoReporte = archivoReporte;
	}

	public List<ArchivoReporte> getLisTipoReportes() {
		return lisTipoReportes;
	}

	public void setLisTipoReportes(List<ArchivoReporte> lisTipoReportes) {
		this.lisTipoReportes = lisTipoReportes;
	}
	
	
	
}
