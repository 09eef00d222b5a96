/*
 * Holds one entry of the blocked list: its identifier, subject type, and validity start and end.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto;

public class ListaContribuyentesBloqueados {
	
	private String numDocId;
	private String codTipSujeto;
	/**
	 * Validity dates are kept as the raw strings received; the class does not parse them, and the
	 * constant below only names the day/month/year slash pattern.
	 */
	private String fecVigIni;
	private String fecVigFin;
	public static final String ddMMyyyy_SLASH = "dd/MM/yyyy";
	
	public String getNumDocId() {
		return numDocId;
	}
	public void setNumDocId(String numDocId) {
		this.numDocId = numDocId;
	}
	public String getCodTipSujeto() {
		return codTipSujeto;
	}
	public void setCodTipSujeto(String codTipSujeto) {
		this.codTipSujeto = codTipSujeto;
	}
	
	public String getFecVigIni() {
		return fecVigIni;
	}
	public void setFecVigIni(String fecVigIni) {
		this.fecVigIni = fecVigIni;
	}
	public String getFecVigFin() {
		return fecVigFin;
	}
	public void setFecVigFin(String fecVigFin) {
		this.fecVigFin = fecVigFin;
	}
	
	
	
	
	
	
	
}
