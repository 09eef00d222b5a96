/*
 * Holds one record as twenty-seven String fields, with no numeric or date types, so every value
 * keeps the exact text it arrived with and nothing here parses, trims or validates it. Two
 * constructors serve two record shapes. The 26-argument one fills every field except motivoBaja,
 * and the four-argument one fills only tipComprobante, serDocumento, numComprobante and
 * motivoBaja. Fields a constructor does not take stay null until their setters run, so readers of
 * either shape must expect nulls in the other shape's fields.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean;

import java.io.Serializable;

public class EstructuraArchivoTxt  implements Serializable {

	private static final long serialVersionUID = 1L;

	
	/**
	 * tipComprobante, serDocumento and numComprobante are the only fields both constructors set,
	 * so they are the values the two record shapes share.
	 */
	private String tipComprobante;
	private String serDocumento;
	private String numComprobante;
	private String tipMoneda;
	private String tipOpeNoGrava;
	private String tipDocumento;
	private String numDoc;
	private String razonSocial;
	/**
	 * Fields from monIntCuota through importeTotalPag are Strings as well, so any arithmetic on
	 * them needs conversion by the caller, and an empty or malformed value is stored unchanged.
	 */
	private String monIntCuota;
	private String monIntMoratorio;
	private String montTotalSegFac;
	private String montTotalConcFac;
	private String totalValVentOpeIna;
	private String totalValVentOpeExo;
	private String importeTotalPag;
	/**
	 * tipDocMod, numSerDocMod and numCorreDocMod are independent; nothing here requires them to be
	 * set together or checks one against another.
	 */
	private String tipDocMod;
	private String numSerDocMod;
	private String numCorreDocMod;
	/**
	 * Text, not a date type, so its format is whatever the caller supplies.
	 */
	private String fecOtorCredito;
	private String montCreOtorgado;
	private String numContraro;
	private String numPoliza;
	/**
	 * fecIniVigCober and fecTermVigCober are never compared, so an end value earlier than the
	 * start value is accepted.
	 */
	private String fecIniVigCober;
	private String fecTermVigCober;
	private String tipoSeguro;
	private String sumAsefAlcCoberMont;
	
	//Para Baja
	private String motivoBaja;
	
	
	/**
	 * Leaves all twenty-seven fields null; callers fill them through setters, which allows
	 * building either shape or a mix of both.
	 */
	public EstructuraArchivoTxt() {

	}


	/**
	 * Assigns each argument to the field of the same name in declaration order, and motivoBaja
	 * stays null because it is not a parameter. Since all 26 parameters are Strings, the compiler
	 * cannot catch two arguments passed in the wrong order.
	 */
	public EstructuraArchivoTxt(String tipComprobante, String serDocumento, String numComprobante, String tipMoneda,
			String tipOpeNoGrava, String tipDocumento, String numDoc, String razonSocial, String monIntCuota,
			String monIntMoratorio, String montTotalSegFac, String montTotalConcFac, String totalValVentOpeIna,
			String totalValVentOpeExo, String importeTotalPag, String tipDocMod, String numSerDocMod,
			String numCorreDocMod, String fecOtorCredito, String montCreOtorgado, String numContraro, String numPoliza,
			String fecIniVigCober, String fecTermVigCober, String tipoSeguro, String sumAsefAlcCoberMont) {
		this.tipComprobante = tipComprobante;
		this.serDocumento = serDocumento;
		this.numComprobante = numComprobante;
		this.tipMoneda = tipMoneda;
		this.tipOpeNoGrava = tipOpeNoGrava;
		this.tipDocumento = tipDocumento;
		this.numDoc = numDoc;
		this.razonSocial = razonSocial;
		this.monIntCuota = monIntCuota;
		this.monIntMoratorio = monIntMoratorio;
		this.montTotalSegFac = montTotalSegFac;
		this.montTotalConcFac = montTotalConcFac;
		this.totalValVentOpeIna = totalValVentOpeIna;
		this.totalValVentOpeExo = totalValVentOpeExo;
		this.importeTotalPag = importeTotalPag;
		this.tipDocMod = tipDocMod;
		this.numSerDocMod = numSerDocMod;
		this.numCorreDocMod = numCorreDocMod;
		this.fecOtorCredito = fecOtorCredito;
		this.montCreOtorgado = montCreOtorgado;
		this.numContraro = numContraro;
		this.numPoliza = numPoliza;
		this.fecIniVigCober = fecIniVigCober;
		this.fecTermVigCober = fecTermVigCober;
		this.tipoSeguro = tipoSeguro;
		this.sumAsefAlcCoberMont = sumAsefAlcCoberMont;
	}

	//CONSTRUCTOR BAJA CP
		public EstructuraArchivoTxt(String tipComprobante, String serDocumento, String numComprobante, String motivoBaja) {
			// Sets only these four fields, and the other twenty-three stay null, so code handling
			// a record built here must not assume any of them are present.
			this.tipComprobante = tipComprobante;
			this.serDocumento = serDocumento;
			this.numComprobante = numComprobante;
			this.motivoBaja = motivoBaja;
		}

	public String getTipComprobante() {
		return tipComprobante;
	}


	public void setTipComprobante(String tipComprobante) {
		this.tipComprobante = tipComprobante;
	}


	/**
	 * serDocumento and numComprobante are kept apart; nothing here joins them into one identifier.
	 */
	public String getSerDocumento() {
		return serDocumento;
	}


	public void setSerDocumento(String serDocumento) {
		this.serDocumento = serDocumento;
	}


	public String getNumComprobante() {
		return numComprobante;
	}


	public void setNumComprobante(String numComprobante) {
		this.numComprobante = numComprobante;
	}


	public String getTipMoneda() {
		return tipMoneda;
	}


	public void setTipMoneda(String tipMoneda) {
		this.tipMoneda = tipMoneda;
	}


	public String getTipOpeNoGrava() {
		return tipOpeNoGrava;
	}


	public void setTipOpeNoGrava(String tipOpeNoGrava) {
		this.tipOpeNoGrava = tipOpeNoGrava;
	}


	public String getTipDocumento() {
		return tipDocumento;
	}


	public void setTipDocumento(String tipDocumento) {
		this.tipDocumento = tipDocumento;
	}


	public String getNumDoc() {
		return numDoc;
	}


	public void setNumDoc(String numDoc) {
		this.numDoc = numDoc;
	}


	public String getRazonSocial() {
		return razonSocial;
	}


	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
	}


	public String getMonIntCuota() {
		return monIntCuota;
	}


	public void setMonIntCuota(String monIntCuota) {
		this.monIntCuota = monIntCuota;
	}


	public String getMonIntMoratorio() {
		return monIntMoratorio;
	}


	public void setMonIntMoratorio(String monIntMoratorio) {
		this.monIntMoratorio = monIntMoratorio;
	}


	public String getMontTotalSegFac() {
		return montTotalSegFac;
	}


	public void setMontTotalSegFac(String montTotalSegFac) {
		this.montTotalSegFac = montTotalSegFac;
	}


	public String getMontTotalConcFac() {
		return montTotalConcFac;
	}


	public void setMontTotalConcFac(String montTotalConcFac) {
		this.montTotalConcFac = montTotalConcFac;
	}


	public String getTotalValVentOpeIna() {
		return totalValVentOpeIna;
	}


	public void setTotalValVentOpeIna(String totalValVentOpeIna) {
		this.totalValVentOpeIna = totalValVentOpeIna;
	}


	public String getTotalValVentOpeExo() {
		return totalValVentOpeExo;
	}


	public void setTotalValVentOpeExo(String totalValVentOpeExo) {
		this.totalValVentOpeExo = totalValVentOpeExo;
	}


	public String getImporteTotalPag() {
		return importeTotalPag;
	}


	public void setImporteTotalPag(String importeTotalPag) {
		this.importeTotalPag = importeTotalPag;
	}


	public String getTipDocMod() {
		return tipDocMod;
	}


	public void setTipDocMod(String tipDocMod) {
		this.tipDocMod = tipDocMod;
	}


	public String getNumSerDocMod() {
		return numSerDocMod;
	}


	public void setNumSerDocMod(String numSerDocMod) {
		this.numSerDocMod = numSerDocMod;
	}


	public String getNumCorreDocMod() {
		return numCorreDocMod;
	}


	public void setNumCorreDocMod(String numCorreDocMod) {
		this.numCorreDocMod = numCorreDocMod;
	}


	public String getFecOtorCredito() {
		return fecOtorCredito;
	}


	public void setFecOtorCredito(String fecOtorCredito) {
		this.fecOtorCredito = fecOtorCredito;
	}


	public String getMontCreOtorgado() {
		return montCreOtorgado;
	}


	public void setMontCreOtorgado(String montCreOtorgado) {
		this.montCreOtorgado = montCreOtorgado;
	}


	public String getNumContraro() {
		return numContraro;
	}


	public void setNumContraro(String numContraro) {
		this.numContraro = numContraro;
	}


	public String getNumPoliza() {
		return numPoliza;
	}


	public void setNumPoliza(String numPoliza) {
		this.numPoliza = numPoliza;
	}


	public String getFecIniVigCober() {
		return fecIniVigCober;
	}


	public void setFecIniVigCober(String fecIniVigCober) {
		this.fecIniVigCober = fecIniVigCober;
	}


	public String getFecTermVigCober() {
		return fecTermVigCober;
	}


	public void setFecTermVigCober(String fecTermVigCober) {
		this.fecTermVigCober = fecTermVigCober;
	}


	public String getTipoSeguro() {
		return tipoSeguro;
	}


	public void setTipoSeguro(String tipoSeguro) {
		this.tipoSeguro = tipoSeguro;
	}


	public String getSumAsefAlcCoberMont() {
		return sumAsefAlcCoberMont;
	}


	public void setSumAsefAlcCoberMont(String sumAsefAlcCoberMont) {
		this.sumAsefAlcCoberMont = sumAsefAlcCoberMont;
	}

	/**
	 * Set only by the four-argument constructor or by setMotivoBaja, so after the 26-argument
	 * constructor this returns null.
	 */
	public String getMotivoBaja() {
		return motivoBaja;
	}

	public void setMotivoBaja(String motivoBaja) {
		this.motivoBaja = motivoBaja;
	}
	
	
	
	

}
