package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Datos de auditoria de un documento exportado: usuario y fecha de registro y de modificacion, y la
 * version del esquema del documento. Los campos nulos no se escriben en el JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Auditoria implements Serializable {

	/**
	 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
	 * removing a field changes it.
	 */
	private String codUsuRegis;
	/**
	 * LocalDateTime has no time zone; an unset date is left out of the JSON by the NON_NULL rule.
	 */
	private LocalDateTime fecRegis;
	private String codUsuModif;
	private LocalDateTime fecModif;
	private String numSchemaVersion;

	public String getCodUsuRegis() {
		return codUsuRegis;
	}

	public void setCodUsuRegis(String codUsuRegis) {
		this.codUsuRegis = codUsuRegis;
	}

	public LocalDateTime getFecRegis() {
		return fecRegis;
	}

	public void setFecRegis(LocalDateTime fecRegis) {
		this.fecRegis = fecRegis;
	}

	public String getCodUsuModif() {
		return codUsuModif;
	}

	public void setCodUsuModif(String codUsuModif) {
		this.codUsuModif = codUsuModif;
	}

	public LocalDateTime getFecModif() {
		return fecModif;
	}

	public void setFecModif(LocalDateTime fecModif) {
		this.fecModif = fecModif;
	}

	public String getNumSchemaVersion() {
		return numSchemaVersion;
	}

	public void setNumSchemaVersion(String numSchemaVersion) {
		this.numSchemaVersion = numSchemaVersion;
	}
}
