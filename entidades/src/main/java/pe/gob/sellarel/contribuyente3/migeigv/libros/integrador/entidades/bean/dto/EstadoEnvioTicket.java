/*
 * Holds the ticket-status data that Jackson reads from JSON: a paging block plus a list of
 * Registros, each describing one ticket and carrying its detail, its report files (Archivos) and
 * its sub-process steps (SubProceso). No parsing, checking or conversion happens here; every value
 * passes through the getters and setters unchanged, and dates and codes stay as text.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.DetalleTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;

/**
 * Unknown JSON keys on this outer object are skipped instead of failing the read, and null fields
 * are left out when it is written back to JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EstadoEnvioTicket {

	private Paginacion paginacion;
	/**
	 * Stays null when the JSON has no registros key; the setter keeps the list it is given rather
	 * than copying it.
	 */
	private List<Registros> registros;

	/**
	 * This annotation sits on the nested class itself because annotations on the outer class do
	 * not carry over to its nested classes.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Registros {
		/**
		 * A primitive int, so a missing key leaves 0 rather than null, unlike
		 * SubProceso.numIntentos.
		 */
		private int showReporteDescarga;
		private String perTributario;
		private String numTicket;
		/**
		 * Kept as the raw string from the response; any date format is left to the caller.
		 */
		private String fecCargaImportacion;
		private String fecInicioProceso;
		private String codProceso;
		private String desProceso;
		private String codEstadoProceso;
		private String desEstadoProceso;
		private String nomArchivoImportacion;
		
		/**
		 * These three are public and also have accessors, so they can be reached either way.
		 */
		public DetalleTicket detalleTicket;
		public List<Archivos> archivoReporte;
		public List<SubProceso> subProcesos;

	
		public String getNomArchivoImportacion() {
			return nomArchivoImportacion;
		}

		public void setNomArchivoImportacion(String nomArchivoImportacion) {
			this.nomArchivoImportacion = nomArchivoImportacion;
		}

		public int getShowReporteDescarga() {
			return showReporteDescarga;
		}

		public void setShowReporteDescarga(int showReporteDescarga) {
			this.showReporteDescarga = showReporteDescarga;
		}

		public String getPerTributario() {
			return perTributario;
		}

		public void setPerTributario(String perTributario) {
			this.perTributario = perTributario;
		}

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

		public String getCodProceso() {
			return codProceso;
		}

		public void setCodProceso(String codProceso) {
			this.codProceso = codProceso;
		}

		public String getDesProceso() {
			return desProceso;
		}

		public void setDesProceso(String desProceso) {
			this.desProceso = desProceso;
		}

		public String getCodEstadoProceso() {
			return codEstadoProceso;
		}

		public void setCodEstadoProceso(String codEstadoProceso) {
			this.codEstadoProceso = codEstadoProceso;
		}

		public String getDesEstadoProceso() {
			return desEstadoProceso;
		}

		public void setDesEstadoProceso(String desEstadoProceso) {
			this.desEstadoProceso = desEstadoProceso;
		}

		public DetalleTicket getDetalleTicket() {
			return detalleTicket;
		}

		public void setDetalleTicket(DetalleTicket detalleTicket) {
			this.detalleTicket = detalleTicket;
		}

		public List<Archivos> getArchivoReporte() {
			return archivoReporte;
		}

		public void setArchivoReporte(List<Archivos> archivoReporte) {
			this.archivoReporte = archivoReporte;
		}

		public String getFecInicioProceso() {
			return fecInicioProceso;
		}

		public void setFecInicioProceso(String fecInicioProceso) {
			this.fecInicioProceso = fecInicioProceso;
		}

		public List<SubProceso> getSubProcesos() {
			return subProcesos;
		}

		public void setSubProcesos(List<SubProceso> subProcesos) {
			this.subProcesos = subProcesos;
		}
		
		
	}
	
	/**
	 * Has no ignoreUnknown annotation, so under Jackson's default settings an unexpected key
	 * inside a report entry raises an error instead of being dropped.
	 */
	public static class Archivos {
		private String codTipoAchivoReporte;
		private String nomArchivoReporte;
		private String nomArchivoContenido;

		/**
		 * The no-argument constructor is the one Jackson uses to build each entry before calling
		 * the setters.
		 */
		public Archivos() {
		}

		/**
		 * Fills only the report name; the type code and content name stay null until set.
		 */
		public Archivos(String nomArchivoReporte) {
			this.nomArchivoReporte = nomArchivoReporte;
		}
		
		public String getNomArchivoContenido() {
			return nomArchivoContenido;
		}
		public void setNomArchivoContenido(String nomArchivoContenido) {
			this.nomArchivoContenido = nomArchivoContenido;
		}
		/**
		 * The JSON key matched here is codTipoAchivoReporte, spelled exactly as in the accessor
		 * name.
		 */
		public String getCodTipoAchivoReporte() {
			return codTipoAchivoReporte;
		}
		public void setCodTipoAchivoReporte(String codTipoAchivoReporte) {
			this.codTipoAchivoReporte = codTipoAchivoReporte;
		}
		public String getNomArchivoReporte() {
			return nomArchivoReporte;
		}
		public void setNomArchivoReporte(String nomArchivoReporte) {
			this.nomArchivoReporte = nomArchivoReporte;
		}
	}

	public static class SubProceso {
		private String codTipoSubProceso;
		private String desTipoSubProceso;
		private String codEstado;
		/**
		 * Boxed Integer, so a missing count stays null and callers must check for null before
		 * unboxing.
		 */
		private Integer numIntentos;

		public String getCodTipoSubProceso() {
			return codTipoSubProceso;
		}

		public void setCodTipoSubProceso(String codTipoSubProceso) {
			this.codTipoSubProceso = codTipoSubProceso;
		}

		public String getDesTipoSubProceso() {
			return desTipoSubProceso;
		}

		public void setDesTipoSubProceso(String desTipoSubProceso) {
			this.desTipoSubProceso = desTipoSubProceso;
		}

		public String getCodEstado() {
			return codEstado;
		}

		public void setCodEstado(String codEstado) {
			this.codEstado = codEstado;
		}

		public Integer getNumIntentos() {
			return numIntentos;
		}

		public void setNumIntentos(Integer numIntentos) {
			this.numIntentos = numIntentos;
		}

	}
	
	public Paginacion getPaginacion() {
		return paginacion;
	}

	public void setPaginacion(Paginacion paginacion) {
		this.paginacion = paginacion;
	}

	public List<Registros> getRegistros() {
		return registros;
	}

	public void setRegistros(List<Registros> registros) {
		this.registros = registros;
	}

}
