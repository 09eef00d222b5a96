/*
 * Holds four strings for a document (issue date, CDP type, series and number), each suffixed Mod.
 * They are set together through the four-argument constructor or one at a time through the
 * setters.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

public class ResponseDocumentoMod {

	private String fecEmisionMod;
	private String codTipoCDPMod;
	private String numSerieCDPMod;
	private String numCDPMod;
	
	/**
	 * No-argument constructor: all four fields start as null until their setters are called.
	 */
	public ResponseDocumentoMod() {
		super();
	}
	
	/**
	 * Arguments follow field order: date, type, series, number. Swapping two String arguments
	 * still compiles, so the order must be respected at each call site.
	 */
	public ResponseDocumentoMod(String fecEmisionMod, String codTipoCDPMod, String numSerieCDPMod, String numCDPMod) {
		super();
		this.fecEmisionMod = fecEmisionMod;
		this.codTipoCDPMod = codTipoCDPMod;
		this.numSerieCDPMod = numSerieCDPMod;
		this.numCDPMod = numCDPMod;
	}

	public String getFecEmisionMod() {
		return fecEmisionMod;
	}

	public void setFecEmisionMod(String fecEmisionMod) {
		this.fecEmisionMod = fecEmisionMod;
	}

	public String getCodTipoCDPMod() {
		return codTipoCDPMod;
	}

	public void setCodTipoCDPMod(String codTipoCDPMod) {
		this.codTipoCDPMod = codTipoCDPMod;
	}

	public String getNumSerieCDPMod() {
		return numSerieCDPMod;
	}

	public void setNumSerieCDPMod(String numSerieCDPMod) {
		this.numSerieCDPMod = numSerieCDPMod;
	}

	public String getNumCDPMod() {
		return numCDPMod;
	}

	public void setNumCDPMod(String numCDPMod) {
		this.numCDPMod = numCDPMod;
	}
	
	
	
}
