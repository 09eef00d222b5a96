package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;

/**
 * Reportes de exportadores del RVIE (paginado).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportesExportadoresRVIE implements Serializable {
	/**
	 * Java serialization matches streams against this value. Keep it while field changes stay
	 * compatible, since a new value rejects instances serialized earlier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This is null when the response carries no pagination block. Nothing here supplies a default.
	 */
	private Paginacion paginacion;
	private List<Registros> registros;

	public Paginacion getPaginacion() {
		return paginacion;
	}

	public void setPaginacion(Paginacion paginacion) {
		this.paginacion = paginacion;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show up in this
	 * object. It is null when the JSON omits registros.
	 */
	public List<Registros> getRegistros() {
		return registros;
	}

	public void setRegistros(List<Registros> registros) {
		this.registros = registros;
	}

	/**
	 * The nested type needs its own annotation because the outer class's ignoreUnknown setting
	 * does not reach it. Without it, an unknown property inside a record fails deserialization.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Registros implements Serializable {
		private static final long serialVersionUID = 1L;

		private String codRegistroLibro;
		private String codTipoRegistro;
		private String descTipoReporte;
		private String descTributario;
		/**
		 * Kept as the raw text from the JSON. No date parsing or format check happens here.
		 */
		private String fecGeneracion;
		private String perTributario;

		public String getCodRegistroLibro() {
			return codRegistroLibro;
		}

		public void setCodRegistroLibro(String codRegistroLibro) {
			this.codRegistroLibro = codRegistroLibro;
		}

		public String getCodTipoRegistro() {
			return codTipoRegistro;
		}

		public void setCodTipoRegistro(String codTipoRegistro) {
			this.codTipoRegistro = codTipoRegistro;
		}

		public String getDescTipoReporte() {
			return descTipoReporte;
		}

		public void setDescTipoReporte(String descTipoReporte) {
			this.descTipoReporte = descTipoReporte;
		}

		public String getDescTributario() {
			return descTributario;
		}

		public void setDescTributario(String descTributario) {
			this.descTributario = descTributario;
		}

		public String getFecGeneracion() {
			return fecGeneracion;
		}

		public void setFecGeneracion(String fecGeneracion) {
			this.fecGeneracion = fecGeneracion;
		}

		public String getPerTributario() {
			return perTributario;
		}

		public void setPerTributario(String perTributario) {
			this.perTributario = perTributario;
		}
	}
}
