package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

/**
 * Fila de la tabla de descarga del registro RVIE (IU69); todos los valores llegan como texto.
 */
public class DescargaRVIEProperty {

	/**
	 * Every field is set once in the constructor and there are no setters, so a row does not
	 * change after it is built.
	 */
	private String ruc;
	private String id;
	private String perPeriodoTributario;
	private String codCar;
	private String fecEmision;
	private String fecVencPag;
	private String codTipoCDP;
	private String numSerieCDP;
	private String numCDP;
	private String numCDPRangoFinal;
	private String codTipoDocIdentidad;
	private String numDocIdentidad;
	private String nomRazonSocialCliente;
	/**
	 * Amounts are kept as received text. Nothing is parsed or rounded here, so any number format
	 * comes from whoever builds the row.
	 */
	private String mtoValFactExpo;
	private String mtoBIGravada;
	private String mtoDsctoBI;
	private String mtoIGV;
	private String mtoDsctoIGV;
	private String mtoExonerado;
	private String mtoInafecto;
	private String mtoISC;
	private String mtoBIIvap;
	private String mtoIvap;
	private String mtoIcbp;
	private String mtoOtrosTrib;
	private String mtoTotalCP;
	private String codMoneda;
	private String mtoTipoCambio;
	private String fecEmisionMod;
	private String codTipoCDPMod;
	private String numSerieCDPMod;
	private String numCDPMod;
	private String codTipoMotivoNota;
	private String codIdProyecto;
	private String codEstadoComprobante;
	private String mtoValorFob;
	private String mtoValorOpGratuitas;
	private String indTipoOperacion;
	private String numCDPAsocDam;
	private String desCampoLibre1;

	/**
	 * All forty arguments are strings, so the compiler cannot catch two swapped positions. Callers
	 * must pass them in exactly this order, which matches the field declarations.
	 */
	public DescargaRVIEProperty(String ruc, String id, String perPeriodoTributario, String codCar, String fecEmision,
			String fecVencPag, String codTipoCDP, String numSerieCDP, String numCDP, String numCDPRangoFinal,
			String codTipoDocIdentidad, String numDocIdentidad, String nomRazonSocialCliente, String mtoValFactExpo, String mtoBIGravada,
			String mtoDsctoBI, String mtoIGV, String mtoDsctoIGV, String mtoExonerado, String mtoInafecto,
			String mtoISC, String mtoBIIvap, String mtoIvap, String mtoIcbp, String mtoOtrosTrib,
			String mtoTotalCP, String codMoneda, String mtoTipoCambio, String fecEmisionMod, String codTipoCDPMod,
			String numSerieCDPMod, String numCDPMod, String codTipoMotivoNota, String codIdProyecto, String codEstadoComprobante,
			String mtoValorFob, String mtoValorOpGratuitas, String indTipoOperacion, String numCDPAsocDam, String desCampoLibre1) {
		this.ruc = ruc;
		this.id = id;
		this.perPeriodoTributario = perPeriodoTributario;
		this.codCar = codCar;
		this.fecEmision = fecEmision;
		this.fecVencPag = fecVencPag;
		this.codTipoCDP = codTipoCDP;
		this.numSerieCDP = numSerieCDP;
		this.numCDP = numCDP;
		this.numCDPRangoFinal = numCDPRangoFinal;
		this.codTipoDocIdentidad = codTipoDocIdentidad;
		this.numDocIdentidad = numDocIdentidad;
		this.nomRazonSocialCliente = nomRazonSocialCliente;
		this.mtoValFactExpo = mtoValFactExpo;
		this.mtoBIGravada = mtoBIGravada;
		this.mtoDsctoBI = mtoDsctoBI;
		this.mtoIGV = mtoIGV;
		this.mtoDsctoIGV = mtoDsctoIGV;
		this.mtoExonerado = mtoExonerado;
		this.mtoInafecto = mtoInafecto;
		this.mtoISC = mtoISC;
		this.mtoBIIvap = mtoBIIvap;
		this.mtoIvap = mtoIvap;
		this.mtoIcbp = mtoIcbp;
		this.mtoOtrosTrib = mtoOtrosTrib;
		this.mtoTotalCP = mtoTotalCP;
		this.codMoneda = codMoneda;
		this.mtoTipoCambio = mtoTipoCambio;
		this.fecEmisionMod = fecEmisionMod;
		this.codTipoCDPMod = codTipoCDPMod;
		this.numSerieCDPMod = numSerieCDPMod;
		this.numCDPMod = numCDPMod;
		this.codTipoMotivoNota = codTipoMotivoNota;
		this.codIdProyecto = codIdProyecto;
		this.codEstadoComprobante = codEstadoComprobante;
		this.mtoValorFob = mtoValorFob;
		this.mtoValorOpGratuitas = mtoValorOpGratuitas;
		this.indTipoOperacion = indTipoOperacion;
		this.numCDPAsocDam = numCDPAsocDam;
		this.desCampoLibre1 = desCampoLibre1;
	}

	public String getRuc() {
		return ruc;
	}

	public String getId() {
		return id;
	}

	public String getPerPeriodoTributario() {
		return perPeriodoTributario;
	}

	public String getCodCar() {
		return codCar;
	}

	public String getFecEmision() {
		return fecEmision;
	}

	public String getFecVencPag() {
		return fecVencPag;
	}

	public String getCodTipoCDP() {
		return codTipoCDP;
	}

	public String getNumSerieCDP() {
		return numSerieCDP;
	}

	public String getNumCDP() {
		return numCDP;
	}

	public String getNumCDPRangoFinal() {
		return numCDPRangoFinal;
	}

	public String getCodTipoDocIdentidad() {
		return codTipoDocIdentidad;
	}

	public String getNumDocIdentidad() {
		return numDocIdentidad;
	}

	public String getNomRazonSocialCliente() {
		return nomRazonSocialCliente;
	}

	public String getMtoValFactExpo() {
		return mtoValFactExpo;
	}

	public String getMtoBIGravada() {
		return mtoBIGravada;
	}

	public String getMtoDsctoBI() {
		return mtoDsctoBI;
	}

	public String getMtoIGV() {
		return mtoIGV;
	}

	public String getMtoDsctoIGV() {
		return mtoDsctoIGV;
	}

	public String getMtoExonerado() {
		return mtoExonerado;
	}

	public String getMtoInafecto() {
		return mtoInafecto;
	}

	public String getMtoISC() {
		return mtoISC;
	}

	public String getMtoBIIvap() {
		return mtoBIIvap;
	}

	public String getMtoIvap() {
		return mtoIvap;
	}

	public String getMtoIcbp() {
		return mtoIcbp;
	}

	public String getMtoOtrosTrib() {
		return mtoOtrosTrib;
	}

	public String getMtoTotalCP() {
		return mtoTotalCP;
	}

	public String getCodMoneda() {
		return codMoneda;
	}

	public String getMtoTipoCambio() {
		return mtoTipoCambio;
	}

	public String getFecEmisionMod() {
		return fecEmisionMod;
	}

	public String getCodTipoCDPMod() {
		return codTipoCDPMod;
	}

	public String getNumSerieCDPMod() {
		return numSerieCDPMod;
	}

	public String getNumCDPMod() {
		return numCDPMod;
	}

	public String getCodTipoMotivoNota() {
		return codTipoMotivoNota;
	}

	public String getCodIdProyecto() {
		return codIdProyecto;
	}

	public String getCodEstadoComprobante() {
		return codEstadoComprobante;
	}

	public String getMtoValorFob() {
		return mtoValorFob;
	}

	public String getMtoValorOpGratuitas() {
		return mtoValorOpGratuitas;
	}

	public String getIndTipoOperacion() {
		return indTipoOperacion;
	}

	public String getNumCDPAsocDam() {
		return numCDPAsocDam;
	}

	public String getDesCampoLibre1() {
		return desCampoLibre1;
	}
}
