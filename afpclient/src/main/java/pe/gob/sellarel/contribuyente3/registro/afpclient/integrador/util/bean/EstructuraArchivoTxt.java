package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean;

import java.io.Serializable;

/**
 * Una linea del archivo AFP, cada columna como texto: 18 columnas para una operacion, 4 para una baja.
 */
public class EstructuraArchivoTxt implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every column is kept as text, so amounts such as importeTotal are neither parsed nor checked
	 * here. There are no setters, so a row is fixed once built.
	 */
	private String tipComprobante;
	private String serDocumento;
	private String numComprobante;
	private String tipMoneda;
	private String periodo;
	private String tipDocumento;
	private String numDoc;
	private String razonSocial;
	private String codCUSPP;
	private String montoTotComiRemuPer;
	private String montoTotComiPer;
	private String montTotalOtrasComi;
	private String totalValVent;
	private String importeTotal;
	private String tipCompPagoMod;
	private String serCompPagoMod;
	private String numCorreCompPagoMod;
	private String montoIntMoraComi;

	//Para Baja
	private String motivoBaja;

	/**
	 * Columnas en el orden del archivo.
	 */
	public EstructuraArchivoTxt(String tipComprobante, String serDocumento, String numComprobante, String tipMoneda, String periodo,
			String tipDocumento, String numDoc, String razonSocial, String codCUSPP, String montoTotComiRemuPer,
			String montoTotComiPer, String montTotalOtrasComi, String totalValVent, String importeTotal, String
			tipCompPagoMod, String serCompPagoMod, String numCorreCompPagoMod, String montoIntMoraComi) {
		// motivoBaja is left null for an operation row.
		this.tipComprobante = tipComprobante;
		this.serDocumento = serDocumento;
		this.numComprobante = numComprobante;
		this.tipMoneda = tipMoneda;
		this.periodo = periodo;
		this.tipDocumento = tipDocumento;
		this.numDoc = numDoc;
		this.razonSocial = razonSocial;
		this.codCUSPP = codCUSPP;
		this.montoTotComiRemuPer = montoTotComiRemuPer;
		this.montoTotComiPer = montoTotComiPer;
		this.montTotalOtrasComi = montTotalOtrasComi;
		this.totalValVent = totalValVent;
		this.importeTotal = importeTotal;
		this.tipCompPagoMod = tipCompPagoMod;
		this.serCompPagoMod = serCompPagoMod;
		this.numCorreCompPagoMod = numCorreCompPagoMod;
		this.montoIntMoraComi = montoIntMoraComi;
	}

	/**
	 * In a baja row, the 15 operation-only columns stay null, so getters such as getPeriodo or
	 * getImporteTotal return null. Code that reads a row must know which constructor built it.
	 */
	public EstructuraArchivoTxt(String tipComprobante, String serDocumento, String numComprobante, String motivoBaja) {
		this.tipComprobante = tipComprobante;
		this.serDocumento = serDocumento;
		this.numComprobante = numComprobante;
		this.motivoBaja = motivoBaja;
	}

	public String getTipComprobante() {
		return tipComprobante;
	}

	public String getSerDocumento() {
		return serDocumento;
	}

	public String getNumComprobante() {
		return numComprobante;
	}

	public String getTipMoneda() {
		return tipMoneda;
	}

	public String getPeriodo() {
		return periodo;
	}

	public String getTipDocumento() {
		return tipDocumento;
	}

	public String getNumDoc() {
		return numDoc;
	}

	public String getRazonSocial() {
		return razonSocial;
	}

	public String getCodCUSPP() {
		return codCUSPP;
	}

	public String getMontoTotComiRemuPer() {
		return montoTotComiRemuPer;
	}

	public String getMontoTotComiPer() {
		return montoTotComiPer;
	}

	public String getMontTotalOtrasComi() {
		return montTotalOtrasComi;
	}

	public String getTotalValVent() {
		return totalValVent;
	}

	public String getImporteTotal() {
		return importeTotal;
	}

	public String getTipCompPagoMod() {
		return tipCompPagoMod;
	}

	public String getSerCompPagoMod() {
		return serCompPagoMod;
	}

	public String getNumCorreCompPagoMod() {
		return numCorreCompPagoMod;
	}

	public String getMontoIntMoraComi() {
		return montoIntMoraComi;
	}

	public String getMotivoBaja() {
		return motivoBaja;
	}
}
