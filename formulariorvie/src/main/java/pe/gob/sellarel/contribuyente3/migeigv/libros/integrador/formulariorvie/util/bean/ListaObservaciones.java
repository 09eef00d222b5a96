/*
 * Wraps a list of Registros rows, each holding a code, a description and a BigDecimal amount for
 * one inconsistency; the list is null until setRegistros runs.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import java.math.BigDecimal;
import java.util.List;

public class ListaObservaciones {

	private List<Registros> registros;

	public List<Registros> getRegistros() {
		return registros;
	}

	public void setRegistros(List<Registros> registros) {
		this.registros = registros;
	}

	/**
	 * Has only the three-argument constructor, so every instance is built with all three values,
	 * though any of them may be null.
	 */
	public static class Registros {
		private String codInconsistencia;
		private String desInconsistencia;
		/**
		 * BigDecimal keeps the amount exact, with no binary rounding of decimal values.
		 */
		private BigDecimal mtoValInconsistencia;

		public Registros(String codInconsistencia, String desInconsistencia, BigDecimal mtoValInconsistencia) {
			this.codInconsistencia = codInconsistencia;
			this.desInconsistencia = desInconsistencia;
			this.mtoValInconsistencia = mtoValInconsistencia;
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

		public BigDecimal getMtoValInconsistencia() {
			return mtoValInconsistencia;
		}

		public void setMtoValInconsistencia(BigDecimal mtoValInconsistencia) {
			this.mtoValInconsistencia = mtoValInconsistencia;
		}

	}

}
