/*
 * Describes one document that ComprobantesLibrosVentas lists in lisDocumentosMod, by type code,
 * series, number and issue date, with plain getters and setters; null fields are left out of
 * written JSON.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.time.LocalDate;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class DocumentoMod {
	/**
	 * Uses the same slash-separated day, month and year string form as the dates in
	 * ComprobantesLibrosVentas.
	 */
	@JsonFormat(shape=JsonFormat.Shape.STRING, pattern="dd/MM/yyyy", timezone="GMT-5:00")
	private LocalDate fecEmisionMod;
	private String codTipoCDPMod;
	private String numSerieCDPMod;
	private String numCDPMod;
	
	
	
	public LocalDate getFecEmisionMod() {
		return fecEmisionMod;
	}



	public void setFecEmisionMod(LocalDate fecEmisionMod) {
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



	/**
	 * Prints all four fields and shows null for any field not yet set.
	 */
	@Override
	public String toString() {
		return "DocumentoMod [fecEmisionMod=" + fecEmisionMod + ", codTipoCDPMod=" + codTipoCDPMod
				+ ", numSerieCDPMod=" + numSerieCDPMod + ", numCDPMod=" + numCDPMod + "]";
	}
	
	

	
}
