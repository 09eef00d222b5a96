/*
 * Describes one inconsistency found in a document. It holds the document's type, series and
 * number, its issue date, the numRuc value and a base amount, plus a code, description and state
 * for the inconsistency. Unlike Casilla, every setter here stores its argument as given, with no
 * scaling and no null replacement.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;

public class CasillaInconsistencias 
{
	
	private String codTipoCDP;
	private String numSerieCDP;
	private String numCDP;
	
	/**
	 * Jackson writes and reads this date as a "yyyy-MM-dd" string, so the time of day is lost. It
	 * uses Jackson's time zone, which is UTC unless configured, so a local time near midnight can
	 * come out as the next or previous day.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
	private Date fecEmision;	
	private String numRuc;
	private BigDecimal mtoBase;
	private String codInconsistencia;
	private String desInconsistencia;
	private String codEstado;
	
	public String getCodTipoCDP() {
		return codTipoCDP;
	}
	public void setCodTipoCDP(String codTipoCDP) {
		this.codTipoCDP = codTipoCDP;
	}
	public String getNumSerieCDP() {
		return numSerieCDP;
	}
	public void setNumSerieCDP(String numSerieCDP) {
		this.numSerieCDP = numSerieCDP;
	}
	public String getNumCDP() {
		return numCDP;
	}
	public void setNumCDP(String numCDP) {
		this.numCDP = numCDP;
	}
	public Date getFecEmision() {
		return fecEmision;
	}
	public void setFecEmision(Date fecEmision) {
		this.fecEmision = fecEmision;
	}
	public String getNumRuc() {
		return numRuc;
	}
	public void setNumRuc(String numRuc) {
		this.numRuc = numRuc;
	}
	public BigDecimal getMtoBase() {
		return mtoBase;
	}
	/**
	 * Stored as given: no truncation to two decimals, and null stays null.
	 */
	public void setMtoBase(BigDecimal mtoBase) {
		this.mtoBase = mtoBase;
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
	public String getCodEstado() {
		return codEstado;
	}
	public void setCodEstado(String codEstado) {
		this.codEstado = codEstado;
	}
	
	
	

	
	
}
