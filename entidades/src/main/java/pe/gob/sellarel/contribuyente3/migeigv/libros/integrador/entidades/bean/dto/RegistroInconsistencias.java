package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import java.util.Date;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;

/**
 * A page of generated inconsistency reports, combining pagination data with the report rows.
 */
public class RegistroInconsistencias {

	/**
	 * Pagination data for the rows in registros. Both fields are null until they are set.
	 */
	private Paginacion paginacion;
	private List<Registros> registros;

	/**
	 * @return the paginacion
	 */
	public Paginacion getPaginacion() {
		return paginacion;
	}

	/**
	 * @param paginacion the paginacion to set
	 */
	public void setPaginacion(Paginacion paginacion) {
		this.paginacion = paginacion;
	}

	/**
	 * @return the registros
	 */
	public List<Registros> getRegistros() {
		return registros;
	}

	/**
	 * @param registros the registros to set
	 */
	public void setRegistros(List<Registros> registros) {
		this.registros = registros;
	}

	/**
	 * One report row: the tax period, the record type, when it was generated, the ticket and the
	 * file name. RegsInconsistenciasLocal extends it.
	 */
	public static class Registros {

		/**
		 * The period is kept as a string together with its description, which is shown as given.
		 */
		private String perPeriodoTributario;
		private String descPeriodoTributario;
		private String codTipoRegistro;
		private String descTipoReporte;
		/**
		 * fecGeneracion is a Date, while other report classes keep their dates as strings.
		 */
		private Date fecGeneracion;
		private String codRegistroLibro;
		private String numTicket;
		/**
		 * Name of the inconsistency file for this report, as received.
		 */
		private String nomArchivoInconsistencias;

		/**
		 * @return the nomArchivoInconsistencias
		 */
		public String getNomArchivoInconsistencias() {
			return nomArchivoInconsistencias;
		}

		/**
		 * @param nomArchivoInconsistencias the nomArchivoInconsistencias to set
		 */
		public void setNomArchivoInconsistencias(String nomArchivoInconsistencias) {
			this.nomArchivoInconsistencias = nomArchivoInconsistencias;
		}

		/**
		 * @return the perPeriodoTributario
		 */
		public String getPerPeriodoTributario() {
			return perPeriodoTributario;
		}

		/**
		 * @param perPeriodoTributario the perPeriodoTributario to set
		 */
		public void setPerPeriodoTributario(String perPeriodoTributario) {
			this.perPeriodoTributario = perPeriodoTributario;
		}

		/**
		 * @return the descPeriodoTributario
		 */
		public String getDescPeriodoTributario() {
			return descPeriodoTributario;
		}

		/**
		 * @param descPeriodoTributario the descPeriodoTributario to set
		 */
		public void setDescPeriodoTributario(String descPeriodoTributario) {
			this.descPeriodoTributario = descPeriodoTributario;
		}

		/**
		 * @return the codTipoRegistro
		 */
		public String getCodTipoRegistro() {
			return codTipoRegistro;
		}

		/**
		 * @param codTipoRegistro the codTipoRegistro to set
		 */
		public void setCodTipoRegistro(String codTipoRegistro) {
			this.codTipoRegistro = codTipoRegistro;
		}

		/**
		 * @return the descTipoReporte
		 */
		public String getDescTipoReporte() {
			return descTipoReporte;
		}

		/**
		 * @param descTipoReporte the descTipoReporte to set
		 */
		public void setDescTipoReporte(String descTipoReporte) {
			this.descTipoReporte = descTipoReporte;
		}

		public String getCodRegistroLibro() {
			return codRegistroLibro;
		}

		public void setCodRegistroLibro(String codRegistroLibro) {
			this.codRegistroLibro = codRegistroLibro;
		}

		/**
		 * @return the fecGeneracion
		 */
		public Date getFecGeneracion() {
			return fecGeneracion;
		}

		/**
		 * @param fecGeneracion the fecGeneracion to set
		 */
		public void setFecGeneracion(Date fecGeneracion) {
			this.fecGeneracion = fecGeneracion;
		}

		/**
		 * @return the numTicket
		 */
		public String getNumTicket() {
			return numTicket;
		}

		/**
		 * @param numTicket the numTicket to set
		 */
		public void setNumTicket(String numTicket) {
			this.numTicket = numTicket;
		}

	}

}
