package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesComprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesInconsistencias;

/**
 * Montos consolidados de la propuesta con los res&uacute;menes de comprobantes e inconsistencias.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseMontoConsolidados extends ConsolResumenCP implements Serializable {
	/**
	 * The consolidated amounts are the properties inherited from ConsolResumenCP. This class adds
	 * only the two summaries.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Both summaries are non-transient fields, so Java serialization of this object requires their
	 * types to be serializable as well.
	 */
	private ResumenesInconsistencias resumenInconsistencias;
	private ResumenesComprobantes resumenComprobantes;

	public ResumenesInconsistencias getResumenInconsistencias() {
		return resumenInconsistencias;
	}

	public void setResumenInconsistencias(ResumenesInconsistencias resumenInconsistencias) {
		this.resumenInconsistencias = resumenInconsistencias;
	}

	public ResumenesComprobantes getResumenComprobantes() {
		return resumenComprobantes;
	}

	public void setResumenComprobantes(ResumenesComprobantes resumenComprobantes) {
		this.resumenComprobantes = resumenComprobantes;
	}
}
