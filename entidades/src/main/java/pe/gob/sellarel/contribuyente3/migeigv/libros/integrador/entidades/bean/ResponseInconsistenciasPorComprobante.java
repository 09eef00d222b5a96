/*
 * Serializable bean holding an inconsistency code, its description and a value, all stored as
 * strings. The class has no constructor beyond the implicit default and no validation.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.io.Serializable;

public class ResponseInconsistenciasPorComprobante implements Serializable {

	/**
	 * The fixed serialVersionUID keeps compatible changes from breaking deserialization of stored
	 * instances. Changing it makes earlier serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -3348846099271832609L;
	private String codInconsistencia;
	private String desInconsistencia;
	/**
	 * The value is a String, not a number, so no arithmetic or scale handling happens here.
	 */
	private String mtoValInconsistencia;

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

	public String getMtoValInconsistencia() {
		return mtoValInconsistencia;
	}

	public void setMtoValInconsistencia(String mtoValInconsistencia) {
		this.mtoValInconsistencia = mtoValInconsistencia;
	}
}
