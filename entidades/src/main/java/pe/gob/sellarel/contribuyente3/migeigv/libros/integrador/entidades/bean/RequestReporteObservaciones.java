/*
 * Mutable holder for report filters: a file type code, an issue-date range as Date, an
 * inconsistency code, buyer document, CDP type, series and number, and the fields s and ord. It
 * has only the implicit no-argument constructor, so every value is set through its setter.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.util.Date;

public class RequestReporteObservaciones {

	/** Variables para filtros de reportes */
	private int codTipoArchivo;
	/**
	 * The getters and setters hand over the same Date reference with no copy. Changing a Date
	 * after passing it in therefore also changes the filter held here.
	 */
	private Date fecEmisionIni;
	private Date fecEmisionFin;
	private String codInconsistencia;
	private String numDocAdquiriente;
	private String codTipoCDP;
	private String numSerieCDP;
	private String numCDP;
	private String s;
	private String ord;
	

	/**
	 * codTipoArchivo is a primitive int, so it reads as 0 when it was never set; 0 and "no file
	 * type" cannot be told apart.
	 */
	public int getCodTipoArchivo() {
		return codTipoArchivo;
	}

	public void setCodTipoArchivo(int codTipoArchivo) {
		this.codTipoArchivo = codTipoArchivo;
	}

	public Date getFecEmisionIni() {
		return fecEmisionIni;
	}

	public void setFecEmisionIni(Date fecEmisionIni) {
		this.fecEmisionIni = fecEmisionIni;
	}

	public Date getFecEmisionFin() {
		return fecEmisionFin;
	}

	public void setFecEmisionFin(Date fecEmisionFin) {
		this.fecEmisionFin = fecEmisionFin;
	}

	public String getCodInconsistencia() {
		return codInconsistencia;
	}

	public void setCodInconsistencia(String codInconsistencia) {
		this.codInconsistencia = codInconsistencia;
	}

	public String getNumDocAdquiriente() {
		return numDocAdquiriente;
	}

	public void setNumDocAdquiriente(String numDocAdquiriente) {
		this.numDocAdquiriente = numDocAdquiriente;
	}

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

	public String getS() {
		return s;
	}

	public void setS(String s) {
		this.s = s;
	}

	public String getOrd() {
		return ord;
	}

	public void setOrd(String ord) {
		this.ord = ord;
	}


}
