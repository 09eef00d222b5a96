/*
 * Holds one record as a flat set of text values, plus an Integer count and a list of DocumentoMod
 * entries. Every field is public and also has a plain getter and setter that read or write it with
 * no checks or conversion, so reading a field directly and calling its getter give the same value.
 * There is no constructor, so a new instance starts with every field null, and callers fill it
 * through setters or direct assignment in any order.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponsePreliminarRVI;

/**
 * No rule ties one field to another here: nothing links numCDPRangoFinal to numCDP, or the fields
 * ending in Mod to documentoMod. Any consistency between them must come from the code that fills
 * the object.
 */
public class FormularioComprobantePago {
	
	/**
	 * The fields are public, so an outside write skips setNumRuc and anything later added to it.
	 * Making a field private would break any code that assigns it directly.
	 */
	public String numRuc;
	public String nomRazonSocial;
	public String perPeriodoTributario;
	public String codCar;
	public String codTipoCDP;
	public String numSerieCDP;
	public String numCDP;
	public String numTicket;
	public String codTipoCarga;
	public String codSituacion;
	/**
	 * fecEmision, fecVencPag and fecEmisionMod are plain text with no date parsing or format
	 * check. Whatever format the caller supplies is kept as it is.
	 */
	public String fecEmision;
	public String fecVencPag;
	public String numCDPRangoFinal;
	public String codTipoDocIdentidad;
	public String numDocIdentidad;
	public String nomRazonSocialCliente;
	/**
	 * The amounts from mtoValFactExpo down to mtoTotalCP are Strings, not numbers, so no rounding
	 * or scale is applied. A value such as "1500.50" is kept exactly as given. Parsing it, and
	 * handling blank or malformed text, falls to whoever reads it.
	 */
	public String mtoValFactExpo;
	public String mtoBIGravada;
	public String mtoDsctoBI;
	public String mtoIGV;
	public String mtoDsctoIGV;
	public String mtoExonerado;
	public String mtoInafecto;
	public String mtoISC;
	public String mtoBIIvap;
	public String mtoIvap;
	public String mtoIcbp;
	public String mtoOtrosTrib;
	public String mtoTotalCP;
	public String codMoneda;
	/**
	 * mtoTipoCambio is text like the amounts, so a calculation that multiplies by it needs an
	 * explicit parse by the caller.
	 */
	public String mtoTipoCambio;
	public String codIdProyecto;
	public String codEstadoComprobante;
	public String indOperGratuita;
	public String mtoValorOpGratuitas;
	public String mtoValorFob;
	public String indTipoOperacion;
	/**
	 * numInconsistencias is the only boxed number and stays null until set. Unboxing a null value
	 * into an int throws NullPointerException, so readers should check it first.
	 */
	public Integer numInconsistencias;
	public String numCDPAsocDam;
	public String mtoPorcParticipacion;
	public String mtoValorFobDolar;
	public String codTipoMotivoNota;
	public String desTipoMotivoNota;
	/**
	 * Each field ending in Mod holds a single referenced document, while documentoMod can hold
	 * several. The class does not keep the two in step.
	 */
	public String fecEmisionMod;
	public String codTipoCDPMod;
	public String numSerieCDPMod;
	public String numCDPMod;
	public String desCampoLibre1;
	/**
	 * documentoMod starts as null, not as an empty list, so code that iterates it must handle
	 * null.
	 */
	public List<ResponsePreliminarRVI.DocumentoMod> documentoMod;
	
	public String getNumRuc() {
		return numRuc;
	}
	public void setNumRuc(String numRuc) {
		this.numRuc = numRuc;
	}
	public String getNomRazonSocial() {
		return nomRazonSocial;
	}
	public void setNomRazonSocial(String nomRazonSocial) {
		this.nomRazonSocial = nomRazonSocial;
	}
	public String getPerPeriodoTributario() {
		return perPeriodoTributario;
	}
	public void setPerPeriodoTributario(String perPeriodoTributario) {
		this.perPeriodoTributario = perPeriodoTributario;
	}
	public String getCodCar() {
		return codCar;
	}
	public void setCodCar(String codCar) {
		this.codCar = codCar;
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
	public String getNumTicket() {
		return numTicket;
	}
	public void setNumTicket(String numTicket) {
		this.numTicket = numTicket;
	}
	public String getCodTipoCarga() {
		return codTipoCarga;
	}
	public void setCodTipoCarga(String codTipoCarga) {
		this.codTipoCarga = codTipoCarga;
	}
	public String getCodSituacion() {
		return codSituacion;
	}
	public void setCodSituacion(String codSituacion) {
		this.codSituacion = codSituacion;
	}
	public String getFecEmision() {
		return fecEmision;
	}
	public void setFecEmision(String fecEmision) {
		this.fecEmision = fecEmision;
	}
	public String getFecVencPag() {
		return fecVencPag;
	}
	public void setFecVencPag(String fecVencPag) {
		this.fecVencPag = fecVencPag;
	}
	public String getNumCDPRangoFinal() {
		return numCDPRangoFinal;
	}
	public void setNumCDPRangoFinal(String numCDPRangoFinal) {
		this.numCDPRangoFinal = numCDPRangoFinal;
	}
	public String getCodTipoDocIdentidad() {
		return codTipoDocIdentidad;
	}
	public void setCodTipoDocIdentidad(String codTipoDocIdentidad) {
		this.codTipoDocIdentidad = codTipoDocIdentidad;
	}
	public String getNumDocIdentidad() {
		return numDocIdentidad;
	}
	public void setNumDocIdentidad(String numDocIdentidad) {
		this.numDocIdentidad = numDocIdentidad;
	}
	public String getNomRazonSocialCliente() {
		return nomRazonSocialCliente;
	}
	public void setNomRazonSocialCliente(String nomRazonSocialCliente) {
		this.nomRazonSocialCliente = nomRazonSocialCliente;
	}
	public String getMtoValFactExpo() {
		return mtoValFactExpo;
	}
	public void setMtoValFactExpo(String mtoValFactExpo) {
		this.mtoValFactExpo = mtoValFactExpo;
	}
	public String getMtoBIGravada() {
		return mtoBIGravada;
	}
	public void setMtoBIGravada(String mtoBIGravada) {
		this.mtoBIGravada = mtoBIGravada;
	}
	public String getMtoDsctoBI() {
		return mtoDsctoBI;
	}
	public void setMtoDsctoBI(String mtoDsctoBI) {
		this.mtoDsctoBI = mtoDsctoBI;
	}
	public String getMtoIGV() {
		return mtoIGV;
	}
	public void setMtoIGV(String mtoIGV) {
		this.mtoIGV = mtoIGV;
	}
	public String getMtoDsctoIGV() {
		return mtoDsctoIGV;
	}
	public void setMtoDsctoIGV(String mtoDsctoIGV) {
		this.mtoDsctoIGV = mtoDsctoIGV;
	}
	public String getMtoExonerado() {
		return mtoExonerado;
	}
	public void setMtoExonerado(String mtoExonerado) {
		this.mtoExonerado = mtoExonerado;
	}
	public String getMtoInafecto() {
		return mtoInafecto;
	}
	public void setMtoInafecto(String mtoInafecto) {
		this.mtoInafecto = mtoInafecto;
	}
	public String getMtoISC() {
		return mtoISC;
	}
	public void setMtoISC(String mtoISC) {
		this.mtoISC = mtoISC;
	}
	public String getMtoBIIvap() {
		return mtoBIIvap;
	}
	public void setMtoBIIvap(String mtoBIIvap) {
		this.mtoBIIvap = mtoBIIvap;
	}
	public String getMtoIvap() {
		return mtoIvap;
	}
	public void setMtoIvap(String mtoIvap) {
		this.mtoIvap = mtoIvap;
	}
	public String getMtoIcbp() {
		return mtoIcbp;
	}
	public void setMtoIcbp(String mtoIcbp) {
		this.mtoIcbp = mtoIcbp;
	}
	public String getMtoOtrosTrib() {
		return mtoOtrosTrib;
	}
	public void setMtoOtrosTrib(String mtoOtrosTrib) {
		this.mtoOtrosTrib = mtoOtrosTrib;
	}
	public String getMtoTotalCP() {
		return mtoTotalCP;
	}
	public void setMtoTotalCP(String mtoTotalCP) {
		this.mtoTotalCP = mtoTotalCP;
	}
	public String getCodMoneda() {
		return codMoneda;
	}
	public void setCodMoneda(String codMoneda) {
		this.codMoneda = codMoneda;
	}
	public String getMtoTipoCambio() {
		return mtoTipoCambio;
	}
	public void setMtoTipoCambio(String mtoTipoCambio) {
		this.mtoTipoCambio = mtoTipoCambio;
	}
	public String getCodIdProyecto() {
		return codIdProyecto;
	}
	public void setCodIdProyecto(String codIdProyecto) {
		this.codIdProyecto = codIdProyecto;
	}
	public String getCodEstadoComprobante() {
		return codEstadoComprobante;
	}
	public void setCodEstadoComprobante(String codEstadoComprobante) {
		this.codEstadoComprobante = codEstadoComprobante;
	}
	public String getIndOperGratuita() {
		return indOperGratuita;
	}
	public void setIndOperGratuita(String indOperGratuita) {
		this.indOperGratuita = indOperGratuita;
	}
	public String getMtoValorOpGratuitas() {
		return mtoValorOpGratuitas;
	}
	public void setMtoValorOpGratuitas(String mtoValorOpGratuitas) {
		this.mtoValorOpGratuitas = mtoValorOpGratuitas;
	}
	public String getMtoValorFob() {
		return mtoValorFob;
	}
	public void setMtoValorFob(String mtoValorFob) {
		this.mtoValorFob = mtoValorFob;
	}
	public String getIndTipoOperacion() {
		return indTipoOperacion;
	}
	public void setIndTipoOperacion(String indTipoOperacion) {
		this.indTipoOperacion = indTipoOperacion;
	}
	/**
	 * Returns the boxed value as stored, which may be null.
	 */
	public Integer getNumInconsistencias() {
		return numInconsistencias;
	}
	public void setNumInconsistencias(Integer numInconsistencias) {
		this.numInconsistencias = numInconsistencias;
	}
	public String getNumCDPAsocDam() {
		return numCDPAsocDam;
	}
	public void setNumCDPAsocDam(String numCDPAsocDam) {
		this.numCDPAsocDam = numCDPAsocDam;
	}
	public String getMtoPorcParticipacion() {
		return mtoPorcParticipacion;
	}
	public void setMtoPorcParticipacion(String mtoPorcParticipacion) {
		this.mtoPorcParticipacion = mtoPorcParticipacion;
	}
	public String getMtoValorFobDolar() {
		return mtoValorFobDolar;
	}
	public void setMtoValorFobDolar(String mtoValorFobDolar) {
		this.mtoValorFobDolar = mtoValorFobDolar;
	}
	public String getCodTipoMotivoNota() {
		return codTipoMotivoNota;
	}
	public void setCodTipoMotivoNota(String codTipoMotivoNota) {
		this.codTipoMotivoNota = codTipoMotivoNota;
	}
	public String getDesTipoMotivoNota() {
		return desTipoMotivoNota;
	}
	public void setDesTipoMotivoNota(String desTipoMotivoNota) {
		this.desTipoMotivoNota = desTipoMotivoNota;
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
	public String getDesCampoLibre1() {
		return desCampoLibre1;
	}
	public void setDesCampoLibre1(String desCampoLibre1) {
		this.desCampoLibre1 = desCampoLibre1;
	}
	/**
	 * Returns the stored list itself, so a caller that adds or removes entries changes this
	 * object's contents.
	 */
	public List<ResponsePreliminarRVI.DocumentoMod> getDocumentoMod() {
		return documentoMod;
	}
	/**
	 * Stores the caller's list reference rather than a copy, so later changes to that list show
	 * through getDocumentoMod.
	 */
	public void setDocumentoMod(List<ResponsePreliminarRVI.DocumentoMod> documentoMod) {
		this.documentoMod = documentoMod;
	}
	
}
