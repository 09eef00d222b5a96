/*
 * Describes one sub-process control entry: a type code and its description, a state code, and an
 * attempt count, with plain accessors and no logic.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

public class ControlSubProcesos {
	private String codTipoSubProceso;
	private String desTipoSubProceso;
	private String codEstado;
	/**
	 * Boxed Integer left null until set, so arithmetic on an unset value throws
	 * NullPointerException when it is unboxed.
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
