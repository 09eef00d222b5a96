/*
 * Holds one inconsistency code, its description and a count.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen;

public class TipoInconsistencia {
	private int cntInconsistencias;
	private String codInconsistencia;
	private String desInconsistencia;

	/**
	 * Needed by mappers that create the object before calling its setters.
	 */
	public TipoInconsistencia() {
	}

	/**
	 * Leaves cntInconsistencias at 0, the int default, for callers that set the count later.
	 */
	public TipoInconsistencia(String cod, String des) {
		codInconsistencia = cod;
		desInconsistencia = des;
	}

	/**
	 * The argument order is code, description, count, so the count comes last even though it is
	 * assigned first.
	 */
	public TipoInconsistencia(String cod, String des, int cant) {
		cntInconsistencias = cant;
		codInconsistencia = cod;
		desInconsistencia = des;
	}

	public int getCntInconsistencias() {
		return cntInconsistencias;
	}

	public void setCntInconsistencias(int cntInconsistencias) {
		this.cntInconsistencias = cntInconsistencias;
	}

	public String getCodInconsistencia() {
		return codInconsistencia;
	}

	public void setCodInconsistencia(String codInconsistencia) {
		this.codInconsistencia = codInconsistencia;
	}

	public String getDesInconsistencia() {
		return desInconsistencia;
	}

	public void setDesInconsistencia(String desInconsistencia) {
		this.desInconsistencia = desInconsistencia;
	}
}
