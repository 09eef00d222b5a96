/*
 * Jackson-bound holder for a list of report file names. Unknown JSON properties are skipped when
 * reading, and null fields are left out when writing.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ArchivoReporte {
	/**
	 * Public and also reachable through its accessors. It stays null until it is set or read from
	 * JSON, and the getter returns this same list object.
	 */
	public java.util.List<Reporte> archivoReporte;
	
	public static class Reporte {
		public String nomArchivoReporte;

		public String getNomArchivoReporte() {
			return nomArchivoReporte;
		}

		public void setNomArchivoReporte(String nomArchivoReporte) {
			this.nomArchivoReporte = nomArchivoReporte;
		}
	}

	public java.util.List<Reporte> getArchivoReporte() {
		return archivoReporte;
	}

	public void setArchivoReporte(java.util.List<Reporte> archivoReporte) {
		this.archivoReporte = archivoReporte;
	}
}
