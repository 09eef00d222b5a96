package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ExportNoInclComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseDocumentoMod;

/**
 * Comprobante no incluido en la propuesta del RVIE.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseRVIENoIncluidos extends ExportNoInclComp implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Integer, so this is null when absent. Unboxing it into an int then throws
	 * NullPointerException.
	 */
	private Integer cantObs;
	/**
	 * This is ResponseDocumentoMod, not the ResponsePreliminarRVI.DocumentoMod that
	 * ResponseAgregarPreliminar uses for the same property name.
	 */
	private List<ResponseDocumentoMod> documentoMod;
	/**
	 * Kept as text. No fixed set of values is enforced here.
	 */
	private String semaforo;

	public Integer getCantObs() {
		return cantObs;
	}

	public void setCantObs(Integer cantObs) {
		this.cantObs = cantObs;
	}

	public List<ResponseDocumentoMod> getDocumentoMod() {
		return documentoMod;
	}

	public void setDocumentoMod(List<ResponseDocumentoMod> documentoMod) {
		this.documentoMod = documentoMod;
	}

	public String getSemaforo() {
		return semaforo;
	}

	public void setSemaforo(String semaforo) {
		this.semaforo = semaforo;
	}
}
