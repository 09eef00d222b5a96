/*
 * Extends RegistroInconsistencias.Registros, inheriting its period, report type, ticket and
 * file-name fields, and adds numRuc and indTipoPeriodoInconsistencia, each a public field with its
 * own getter and setter.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

public class RegsInconsistenciasLocal extends RegistroInconsistencias.Registros {
	
	public String numRuc;
    public String indTipoPeriodoInconsistencia;
    /**
	 * @return the numRuc
	 */
	public String getNumRuc() {
		return numRuc;
	}
	/**
	 * @param numRuc the numRuc to set
	 */
	public void setNumRuc(String numRuc) {
		this.numRuc = numRuc;
	}
	public String getIndTipoPeriodoInconsistencia() {
		return indTipoPeriodoInconsistencia;
	}
	public void setIndTipoPeriodoInconsistencia(String indTipoPeriodoInconsistencia) {
		this.indTipoPeriodoInconsistencia = indTipoPeriodoInconsistencia;
	}
}
