/*
 * Holds one voucher row as a mutable bean: every field is public and also has a getter and setter
 * that read or write it directly. The long constructor takes all amounts as strings and treats any
 * argument that Util.isNullorEmptyString flags as "0". It parses each into a BigDecimal and sets
 * its scale to Constantes.DOS_DECIMALES with HALF_EVEN rounding, except the exchange rate, which
 * keeps the scale it was parsed with. Setters store whatever BigDecimal they receive, including
 * null, without that normalisation. So an amount's scale and nullness depend on whether it came
 * through the constructor or a setter.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;

/**
 * No field is private and no setter validates, so any caller can write any field at any time; the
 * class itself keeps no invariant between fields.
 */
public class ExportInclComp {
	public String numRuc;
	/**
	 * Stored exactly as given; it may be null, and unboxing a null Integer in calling code throws
	 * NullPointerException.
	 */
	public Integer perPeriodoTributario;
	public String codCar;
	public String codTipoCDP;
	public String numSerieCDP;
	public String numCDP;
	public String numTicket;
	public String codTipoCarga;
	public String codSituacion;
	/**
	 * Dates are kept as plain strings; this class neither parses them nor checks their format.
	 */
	public String fecEmision;
	public String fecVencPag;
	public String numCDPRangoFinal;
	public String codTipoDocIdentidad;
	public String numDocIdentidad;
	public String nomRazonSocialCliente;
	/**
	 * When set by the parsing constructor, every mto field from here to mtoTotalCP is non-null and
	 * has the DOS_DECIMALES scale; after the no-argument constructor they are all null.
	 */
	public BigDecimal mtoValFactExpo;
	public BigDecimal mtoBIGravada;
	public BigDecimal mtoDsctoBI;
	public BigDecimal mtoIGV;
	public BigDecimal mtoDsctoIGV;
	public BigDecimal mtoExonerado;
	public BigDecimal mtoInafecto;
	public BigDecimal mtoISC;
	public BigDecimal mtoBIIvap;
	public BigDecimal mtoIvap;
	public BigDecimal mtoIcbp;
	public BigDecimal mtoOtrosTrib;
	public BigDecimal mtoTotalCP;
	public String codMoneda;
	/**
	 * Unlike the other amounts, this rate is never rescaled, so its scale depends on the input
	 * text or the setter argument.
	 */
	public BigDecimal mtoTipoCambio;
	public String codIdProyecto;
	public String codEstadoComprobante;
	public String indOperGratuita;
	public BigDecimal mtoValorOpGratuitas;
	public BigDecimal mtoValorFob;
	public String indTipoOperacion;
	/**
	 * Counts and flags of type Integer are copied as references, so null stays null.
	 */
	public Integer numInconsistencias;
	public String numCDPAsocDam;
	/**
	 * Rounded to the same scale as money amounts, so a percentage given as "12.345" is stored as
	 * 12.34 under HALF_EVEN, because the kept digit 4 is even.
	 */
	public BigDecimal mtoPorcParticipacion;
	public BigDecimal mtoValorFobDolar;
	public String codTipoMotivoNota;
	public Integer indEditable;
	public String clu;
	public String fecEmisionMod;
	public String codTipoCDPMod;
	public String numSerieCDPMod;
	public String numCDPMod;
	
	/**
	 * Leaves every field null, including the BigDecimal amounts, so code using this constructor
	 * must set amounts itself or handle null from the getters.
	 */
	public ExportInclComp() {
	}

	/**
	 * Parameters follow field declaration order; most are String, so two swapped arguments still
	 * compile and silently land in the wrong fields. A non-empty amount string that is not a valid
	 * number makes new BigDecimal throw NumberFormatException, and the object is not created.
	 */
	public ExportInclComp(String numRuc, Integer perPeriodoTributario, String codCar, String codTipoCDP, String numSerieCDP, String numCDP, String numTicket,
			String codTipoCarga, String codSituacion, String fecEmision, String fecVencPag, String numCDPRangoFinal, String codTipoDocIdentidad,
			String numDocIdentidad, String nomRazonSocialCliente, String mtoValFactExpo, String mtoBIGravada, String mtoDsctoBI, String mtoIGV,
			String mtoDsctoIGV, String mtoExonerado, String mtoInafecto, String mtoISC, String mtoBIIvap, String mtoIvap, String mtoIcbp,
			String mtoOtrosTrib, String mtoTotalCP, String codMoneda, String mtoTipoCambio, String codIdProyecto, String codEstadoComprobante,
			String indOperGratuita, String mtoValorOpGratuitas, String mtoValorFob, String indTipoOperacion, Integer numInconsistencias,
			String numCDPAsocDam, String mtoPorcParticipacion, String mtoValorFobDolar, String codTipoMotivoNota, Integer indEditable, String clu,
			String fecEmisionMod, String codTipoCDPMod, String numSerieCDPMod, String numCDPMod) {
		this.numRuc = numRuc;
		this.perPeriodoTributario = perPeriodoTributario;
		this.codCar = codCar;
		this.codTipoCDP = codTipoCDP;
		this.numSerieCDP = numSerieCDP;
		this.numCDP = numCDP;
		this.numTicket = numTicket;
		this.codTipoCarga = codTipoCarga;
		this.codSituacion = codSituacion;
		this.fecEmision = fecEmision;
		this.fecVencPag = fecVencPag;
		this.numCDPRangoFinal = numCDPRangoFinal;
		this.codTipoDocIdentidad = codTipoDocIdentidad;
		this.numDocIdentidad = numDocIdentidad;
		this.nomRazonSocialCliente = nomRazonSocialCliente;
		// los montos vacios se toman como cero y se redondean a dos decimales
		this.mtoValFactExpo = (new BigDecimal(Util.isNullorEmptyString(mtoValFactExpo)?"0":mtoValFactExpo).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		this.mtoBIGravada = (new BigDecimal(Util.isNullorEmptyString(mtoBIGravada)?"0":mtoBIGravada).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		this.mtoDsctoBI = (new BigDecimal(Util.isNullorEmptyString(mtoDsctoBI)?"0":mtoDsctoBI).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		this.mtoIGV = (new BigDecimal(Util.isNullorEmptyString(mtoIGV)?"0":mtoIGV).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		this.mtoDsctoIGV = (new BigDecimal(Util.isNullorEmptyString(mtoDsctoIGV)?"0":mtoDsctoIGV).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		this.mtoExonerado = (new BigDecimal(Util.isNullorEmptyString(mtoExonerado)?"0":mtoExonerado).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		this.mtoInafecto = (new BigDecimal(Util.isNullorEmptyString(mtoInafecto)?"0":mtoInafecto).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		this.mtoISC = (new BigDecimal(Util.isNullorEmptyString(mtoISC)?"0":mtoISC).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		this.mtoBIIvap = (new BigDecimal(Util.isNullorEmptyString(mtoBIIvap)?"0":mtoBIIvap).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		this.mtoIvap = (new BigDecimal(Util.isNullorEmptyString(mtoIvap)?"0":mtoIvap).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		this.mtoIcbp = (new BigDecimal(Util.isNullorEmptyString(mtoIcbp)?"0":mtoIcbp).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		this.mtoOtrosTrib = (new BigDecimal(Util.isNullorEmptyString(mtoOtrosTrib)?"0":mtoOtrosTrib).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		// The total is parsed from its own argument; nothing here recomputes it from, or checks it
		// against, the component amounts above.
		this.mtoTotalCP = (new BigDecimal(Util.isNullorEmptyString(mtoTotalCP)?"0":mtoTotalCP).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		this.codMoneda = codMoneda;
		// The exchange rate keeps the decimals it arrives with, so "3.7456" is stored as
		// 3.7456. Any conversion using this field works with the full rate.
		this.mtoTipoCambio = (new BigDecimal(Util.isNullorEmptyString(mtoTipoCambio)?"0":mtoTipoCambio));
		this.codIdProyecto = codIdProyecto;
		this.codEstadoComprobante = codEstadoComprobante;
		this.indOperGratuita = indOperGratuita;
		// Same parse, default and rounding as the other amounts; only the outer parentheses
		// differ.
		this.mtoValorOpGratuitas = new BigDecimal(Util.isNullorEmptyString(mtoValorOpGratuitas)?"0":mtoValorOpGratuitas).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN);
		this.mtoValorFob = (new BigDecimal(Util.isNullorEmptyString(mtoValorFob)?"0":mtoValorFob).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		this.indTipoOperacion = indTipoOperacion;
		// Copied straight through, with no default; a null argument leaves this field null.
		this.numInconsistencias = numInconsistencias;
		this.numCDPAsocDam = numCDPAsocDam;
		this.mtoPorcParticipacion = (new BigDecimal(Util.isNullorEmptyString(mtoPorcParticipacion)?"0":mtoPorcParticipacion).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		// Parsed from its own argument like mtoValorFob; no conversion through mtoTipoCambio
		// happens in this constructor.
		this.mtoValorFobDolar = (new BigDecimal(Util.isNullorEmptyString(mtoValorFobDolar)?"0":mtoValorFobDolar).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_EVEN));
		this.codTipoMotivoNota = codTipoMotivoNota;
		// Stored as given, with no range check on the flag value.
		this.indEditable = indEditable;
		this.clu = clu;
		this.fecEmisionMod = fecEmisionMod;
		this.codTipoCDPMod = codTipoCDPMod;
		this.numSerieCDPMod = numSerieCDPMod;
		// The four Mod fields are assigned independently; nothing requires them to be filled
		// together or ties them to codTipoMotivoNota.
		this.numCDPMod = numCDPMod;
	}



	public String getNumRuc() {
		return numRuc;
	}

	public void setNumRuc(String numRuc) {
		this.numRuc = numRuc;
	}

	public Integer getPerPeriodoTributario() {
		return perPeriodoTributario;
	}

	public void setPerPeriodoTributario(Integer perPeriodoTributario) {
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

	/**
	 * Returns the stored instance; BigDecimal is immutable, so a caller cannot change this field
	 * through the returned reference.
	 */
	public BigDecimal getMtoValFactExpo() {
		return mtoValFactExpo;
	}

	/**
	 * Stores the argument without rescaling or null-to-zero, so setMtoValFactExpo(new
	 * BigDecimal("1.005")) keeps scale 3, and passing null leaves the field null, unlike a value
	 * parsed by the constructor.
	 */
	public void setMtoValFactExpo(BigDecimal mtoValFactExpo) {
		this.mtoValFactExpo = mtoValFactExpo;
	}

	public BigDecimal getMtoBIGravada() {
		return mtoBIGravada;
	}

	public void setMtoBIGravada(BigDecimal mtoBIGravada) {
		this.mtoBIGravada = mtoBIGravada;
	}

	public BigDecimal getMtoDsctoBI() {
		return mtoDsctoBI;
	}

	public void setMtoDsctoBI(BigDecimal mtoDsctoBI) {
		this.mtoDsctoBI = mtoDsctoBI;
	}

	public BigDecimal getMtoIGV() {
		return mtoIGV;
	}

	public void setMtoIGV(BigDecimal mtoIGV) {
		this.mtoIGV = mtoIGV;
	}

	public BigDecimal getMtoDsctoIGV() {
		return mtoDsctoIGV;
	}

	public void setMtoDsctoIGV(BigDecimal mtoDsctoIGV) {
		this.mtoDsctoIGV = mtoDsctoIGV;
	}

	public BigDecimal getMtoExonerado() {
		return mtoExonerado;
	}

	public void setMtoExonerado(BigDecimal mtoExonerado) {
		this.mtoExonerado = mtoExonerado;
	}

	public BigDecimal getMtoInafecto() {
		return mtoInafecto;
	}

	public void setMtoInafecto(BigDecimal mtoInafecto) {
		this.mtoInafecto = mtoInafecto;
	}

	public BigDecimal getMtoISC() {
		return mtoISC;
	}

	public void setMtoISC(BigDecimal mtoISC) {
		this.mtoISC = mtoISC;
	}

	public BigDecimal getMtoBIIvap() {
		return mtoBIIvap;
	}

	public void setMtoBIIvap(BigDecimal mtoBIIvap) {
		this.mtoBIIvap = mtoBIIvap;
	}

	public BigDecimal getMtoIvap() {
		return mtoIvap;
	}

	public void setMtoIvap(BigDecimal mtoIvap) {
		this.mtoIvap = mtoIvap;
	}

	public BigDecimal getMtoIcbp() {
		return mtoIcbp;
	}

	public void setMtoIcbp(BigDecimal mtoIcbp) {
		this.mtoIcbp = mtoIcbp;
	}

	public BigDecimal getMtoOtrosTrib() {
		return mtoOtrosTrib;
	}

	public void setMtoOtrosTrib(BigDecimal mtoOtrosTrib) {
		this.mtoOtrosTrib = mtoOtrosTrib;
	}

	public BigDecimal getMtoTotalCP() {
		return mtoTotalCP;
	}

	public void setMtoTotalCP(BigDecimal mtoTotalCP) {
		// Overwriting the total does not touch the component amounts, and changing a component
		// does not update the total.
		this.mtoTotalCP = mtoTotalCP;
	}

	public String getCodMoneda() {
		return codMoneda;
	}

	public void setCodMoneda(String codMoneda) {
		this.codMoneda = codMoneda;
	}

	public BigDecimal getMtoTipoCambio() {
		return mtoTipoCambio;
	}

	public void setMtoTipoCambio(BigDecimal mtoTipoCambio) {
		// The rate stored here is not rounded, the same as a rate parsed by the constructor.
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

	public BigDecimal getMtoValorOpGratuitas() {
		return mtoValorOpGratuitas;
	}

	public void setMtoValorOpGratuitas(BigDecimal mtoValorOpGratuitas) {
		// As with the other amount setters, the scale of the argument is kept, so callers that
		// need two decimals must round before calling.
		this.mtoValorOpGratuitas = mtoValorOpGratuitas;
	}

	public BigDecimal getMtoValorFob() {
		return mtoValorFob;
	}

	public void setMtoValorFob(BigDecimal mtoValorFob) {
		this.mtoValorFob = mtoValorFob;
	}

	public String getIndTipoOperacion() {
		return indTipoOperacion;
	}

	public void setIndTipoOperacion(String indTipoOperacion) {
		this.indTipoOperacion = indTipoOperacion;
	}

	/**
	 * May return null when the value was never set or was passed as null.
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

	public BigDecimal getMtoPorcParticipacion() {
		return mtoPorcParticipacion;
	}

	public void setMtoPorcParticipacion(BigDecimal mtoPorcParticipacion) {
		// A percentage set here is not rounded, whereas the constructor rounds it to
		// DOS_DECIMALES.
		this.mtoPorcParticipacion = mtoPorcParticipacion;
	}

	public BigDecimal getMtoValorFobDolar() {
		return mtoValorFobDolar;
	}

	public void setMtoValorFobDolar(BigDecimal mtoValorFobDolar) {
		// Setting the dollar value does not change mtoValorFob, or the reverse; the two are kept
		// in step only by callers.
		this.mtoValorFobDolar = mtoValorFobDolar;
	}

	public String getCodTipoMotivoNota() {
		return codTipoMotivoNota;
	}

	public void setCodTipoMotivoNota(String codTipoMotivoNota) {
		this.codTipoMotivoNota = codTipoMotivoNota;
	}
	
	public Integer getIndEditable() {
		return indEditable;
	}

	/**
	 * Accepts any Integer, including null; no allowed values are enforced here.
	 */
	public void setIndEditable(Integer indEditable) {
		this.indEditable = indEditable;
	}

	public String getClu() {
		return clu;
	}

	public void setClu(String clu) {
		this.clu = clu;
	}

	/**
	 * Like fecEmision, this date stays a string with no format check.
	 */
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

	/**
	 * Last of the four independent Mod setters; setting one does not clear or change the others.
	 */
	public void setNumCDPMod(String numCDPMod) {
		this.numCDPMod = numCDPMod;
	}
}
