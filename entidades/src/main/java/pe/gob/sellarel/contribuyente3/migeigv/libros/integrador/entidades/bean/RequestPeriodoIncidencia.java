/*
 * Carries query criteria: numRuc, a Date range over emission, codInconsistencia, numDocAdquiriente
 * and the codTipoCDP, numSerieCDP and numCDP codes, plus page, perPage, s, ord and codOrigen. Both
 * constructors fill the criteria, and the second also sets codOrigen. page, perPage, s and ord are
 * set only through setters afterwards. There is no no-argument constructor, so every instance
 * starts from explicit criteria.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.util.Date;

public class RequestPeriodoIncidencia {
	private String numRuc;
	/**
	 * java.util.Date is mutable, and the constructors and getters pass the same reference through.
	 * Changing a Date after handing it in therefore also changes this request.
	 */
	private Date fecEmisionIni;
	private Date fecEmisionFin;
	private String codInconsistencia;
	private String numDocAdquiriente;
	private String codTipoCDP;
	private String numSerieCDP;
	private String numCDP;
	/**
	 * Neither constructor sets these Integer wrappers, so they stay null until the setters run.
	 * Unboxing them without a check throws NullPointerException.
	 */
	private Integer page;
	private Integer perPage;
	private String s;
	private String ord;
	private String codOrigen;
	
	/**
	 * Leaves codOrigen, page, perPage, s and ord null.
	 */
	public RequestPeriodoIncidencia(String numRuc, Date fecEmisionIni, Date fecEmisionFin,
			String codInconsistencia, String numDocAdquiriente, String codTipoCDP, String numSerieCDP, String numCDP) {
		super();
		this.numRuc = numRuc;
		this.fecEmisionIni = fecEmisionIni;
		this.fecEmisionFin = fecEmisionFin;
		this.codInconsistencia = codInconsistencia;
		this.numDocAdquiriente = numDocAdquiriente;
		this.codTipoCDP = codTipoCDP;
		this.numSerieCDP = numSerieCDP;
		this.numCDP = numCDP;
	}
	
	/**
	 * Repeats the eight-argument assignments instead of delegating with this(...), so a new
	 * criterion must be added to both constructors.
	 */
	public RequestPeriodoIncidencia(String numRuc, Date fecEmisionIni, Date fecEmisionFin,
			String codInconsistencia, String numDocAdquiriente, String codTipoCDP, String numSerieCDP, String numCDP, String codOrigen) {
		super();
		this.numRuc = numRuc;
		this.fecEmisionIni = fecEmisionIni;
		this.fecEmisionFin = fecEmisionFin;
		this.codInconsistencia = codInconsistencia;
		this.numDocAdquiriente = numDocAdquiriente;
		this.codTipoCDP = codTipoCDP;
		this.numSerieCDP = numSerieCDP;
		this.numCDP = numCDP;
		this.codOrigen = codOrigen;
	}

	public String getNumRuc() {
		return numRuc;
	}

	public void setNumRuc(String numRuc) {
		this.numRuc = numRuc;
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

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getPerPage() {
		return perPage;
	}

	public void setPerPage(Integer perPage) {
		this.perPage = perPage;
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

	public String getCodOrigen() {
		return codOrigen;
	}

	public void setCodOrigen(String codOrigen) {
		this.codOrigen = codOrigen;
	}
	
}
