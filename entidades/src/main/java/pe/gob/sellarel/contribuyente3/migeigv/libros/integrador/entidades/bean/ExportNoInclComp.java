/*
 * Holds one comprobante row as a mutable record: identifiers, dates and codes as plain strings,
 * money amounts as BigDecimal and a count of inconsistencies as an Integer. The full constructor
 * takes every amount as a String, turns a value that Util.isNullorEmptyString accepts into "0",
 * parses it and, except for the exchange rate, rounds it HALF_UP to Constantes.DOS_DECIMALES
 * places. The getters and setters only read and write the public fields, with no defaulting,
 * parsing or rounding, so values set after construction are stored exactly as passed.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;

/**
 * Fields are public and also have accessors, so callers can write them directly and skip the
 * setters.
 */
public class ExportNoInclComp {
	/**
	 * The date and document fields are never parsed or checked here; whatever text the caller
	 * supplies is stored and returned unchanged.
	 */
	public String fecEmision;
	public String fecVencPag;
	public String codTipoCDP;
	public String numSerieCDP;
	public String numCDP;	
	public String numCDPRangoFinal;	
	public String codTipoDocIdentidad;
	public String numDocIdentidad;
	public String nomRazonSocialCliente;
	/**
	 * The BigDecimal amounts from here to mtoTotalCP, plus valorFobEmbarcado and valorOpGratuitas,
	 * are non-null and rounded after the full constructor, but null after the no-argument one.
	 */
	public BigDecimal mtoValFactExpo; //monto valor fact exportacion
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
	public BigDecimal mtoTotalCP; //monto total comprobante de pago 
	public String codMoneda;
	public BigDecimal mtoTipoCambio;
	public String codIdProyecto;
	public String tipoNota;
	public String estadoCP;
	public BigDecimal valorFobEmbarcado;
	public BigDecimal valorOpGratuitas;
	public String indTipoOperacion;
	/**
	 * Passed through from the constructor or setter without a default, so it can be null.
	 */
	public Integer numInconsistencias;
	public String dam;
	public String clu;
	public String codCar;
	public String fecEmisionMod;
	public String codTipoCDPMod;
	public String numSerieCDPMod;
	public String numCDPMod;

	/**
	 * Leaves every field null, including all amounts, unlike the full constructor, which never
	 * leaves an amount null; code that adds amounts from an instance built this way must set them
	 * first.
	 */
	public ExportNoInclComp() {
		super();
	}

	/**
	 * Parameters follow the field order, and almost all are Strings, so swapping two arguments
	 * still compiles and silently stores the wrong values. Each amount string goes through new
	 * BigDecimal(String), so non-empty text that is not a plain decimal number, such as "1,50",
	 * makes the constructor throw NumberFormatException before the object exists.
	 */
	public ExportNoInclComp(String fecEmision, String fecVencPag, String codTipoCDP, String numSerieCDP,
			String numCDP, String numCDPRangoFinal, String codTipoDocIdentidad,
			String numDocIdentidad, String nomRazonSocialCliente, String mtoValFactExpo,
			String mtoBIGravada, String mtoDsctoBI, String mtoIGV, String mtoDsctoIGV,
			String mtoExonerado, String mtoInafecto, String mtoISC, String mtoBIIvap, String mtoIvap,
			String mtoIcbp, String mtoOtrosTrib, String mtoTotalCP, String codMoneda, String mtoTipoCambio,
			String codIdProyecto, String tipoNota, String estadoCP, String valorFobEmbarcado, String valorOpGratuitas, 
			String indTipoOperacion, Integer numInconsistencias, String dam, String clu, String codCar, String fecEmisionMod,
			String codTipoCDPMod, String numSerieCDPMod, String numCDPMod) {
		super();
		this.fecEmision = fecEmision;
		this.fecVencPag = fecVencPag;
		this.codTipoCDP = codTipoCDP;
		this.numSerieCDP = numSerieCDP;
		this.numCDP = numCDP;
		this.numCDPRangoFinal = numCDPRangoFinal;
		this.codTipoDocIdentidad = codTipoDocIdentidad;
		this.numDocIdentidad = numDocIdentidad;
		this.nomRazonSocialCliente = nomRazonSocialCliente;
		// Each amount uses the same pattern. If the input is null or empty, "0" is parsed instead,
		// then the value is rounded HALF_UP to Constantes.DOS_DECIMALES places. With a scale of 2,
		// "12.345" becomes 12.35, "12.344" becomes 12.34, "-12.345" becomes -12.35 because ties
		// round away from zero, and "7" becomes 7.00.
		this.mtoValFactExpo = new BigDecimal((Util.isNullorEmptyString(mtoValFactExpo) ? "0" : mtoValFactExpo))
				.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoBIGravada = new BigDecimal((Util.isNullorEmptyString(mtoBIGravada) ? "0" : mtoBIGravada))
				.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoDsctoBI = new BigDecimal((Util.isNullorEmptyString(mtoDsctoBI) ? "0" : mtoDsctoBI))
				.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoIGV = new BigDecimal((Util.isNullorEmptyString(mtoIGV) ? "0" : mtoIGV))
				.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoDsctoIGV = new BigDecimal((Util.isNullorEmptyString(mtoDsctoIGV) ? "0" : mtoDsctoIGV))
				.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoExonerado = new BigDecimal((Util.isNullorEmptyString(mtoExonerado) ? "0" : mtoExonerado))
				.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoInafecto = new BigDecimal((Util.isNullorEmptyString(mtoInafecto) ? "0" : mtoInafecto))
				.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoISC = new BigDecimal((Util.isNullorEmptyString(mtoISC) ? "0" : mtoISC))
				.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoBIIvap = new BigDecimal((Util.isNullorEmptyString(mtoBIIvap) ? "0" : mtoBIIvap))
				.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoIvap = new BigDecimal((Util.isNullorEmptyString(mtoIvap) ? "0" : mtoIvap))
				.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoIcbp = new BigDecimal((Util.isNullorEmptyString(mtoIcbp) ? "0" : mtoIcbp))
				.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoOtrosTrib = new BigDecimal((Util.isNullorEmptyString(mtoOtrosTrib) ? "0" : mtoOtrosTrib))
				.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.mtoTotalCP = new BigDecimal((Util.isNullorEmptyString(mtoTotalCP) ? "0" : mtoTotalCP))
				.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.codMoneda = codMoneda;
		// The exchange rate gets the same zero default as the money amounts but is not rounded, so
		// it keeps every digit given. Later conversions using this field work with the rate as
		// passed in.
		this.mtoTipoCambio = new BigDecimal((Util.isNullorEmptyString(mtoTipoCambio) ? "0" : mtoTipoCambio));
		this.codIdProyecto = codIdProyecto;
		this.tipoNota = tipoNota;
		this.estadoCP = estadoCP;
		// Follows the same zero default and rounding as the amounts above, so an empty value
		// yields zero at the fixed scale rather than null.
		this.valorFobEmbarcado = new BigDecimal(
				(Util.isNullorEmptyString(valorFobEmbarcado) ? "0" : valorFobEmbarcado))
						.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		this.valorOpGratuitas = new BigDecimal((Util.isNullorEmptyString(valorOpGratuitas) ? "0" : valorOpGratuitas))
				.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		// The remaining values, including numInconsistencias, are copied as given, with no default
		// for null or empty input.
		this.indTipoOperacion = indTipoOperacion;
		this.numInconsistencias = numInconsistencias;
		this.dam = dam;
		this.clu = clu;
		this.codCar = codCar;
		// The four *Mod fields are assigned independently, and nothing here checks that they are
		// all filled in together or all left empty.
		this.fecEmisionMod = fecEmisionMod;
		this.codTipoCDPMod = codTipoCDPMod;
		this.numSerieCDPMod = numSerieCDPMod;
		this.numCDPMod = numCDPMod;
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
	 * Returns the stored reference as is. Its scale is Constantes.DOS_DECIMALES only if the value
	 * came from the full constructor and was not replaced later.
	 */
	public BigDecimal getMtoValFactExpo() {
		return mtoValFactExpo;
	}

	/**
	 * Stores the value unrounded and without a zero default, so a value of 12.345 keeps three
	 * decimals and null stays null, unlike the constructor path; the same applies to every amount
	 * setter below.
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

	/**
	 * The total is stored as given and is not recomputed from or checked against the base, tax and
	 * other amount fields.
	 */
	public void setMtoTotalCP(BigDecimal mtoTotalCP) {
		this.mtoTotalCP = mtoTotalCP;
	}

	public String getCodMoneda() {
		return codMoneda;
	}

	public void setCodMoneda(String codMoneda) {
		this.codMoneda = codMoneda;
	}

	/**
	 * Because the rate is never rescaled, a rate built from "3.7" has scale 1 and is returned as
	 * 3.7, not 3.70, while one built from "3.725" keeps all three decimals.
	 */
	public BigDecimal getMtoTipoCambio() {
		return mtoTipoCambio;
	}

	public void setMtoTipoCambio(BigDecimal mtoTipoCambio) {
		// A rate set here keeps its full precision, as does one passed to the constructor. Both
		// paths yield the same converted totals for the same input.
		this.mtoTipoCambio = mtoTipoCambio;
	}

	public String getCodIdProyecto() {
		return codIdProyecto;
	}

	public void setCodIdProyecto(String codIdProyecto) {
		this.codIdProyecto = codIdProyecto;
	}
	
	public String getTipoNota() {
		return tipoNota;
	}

	public void setTipoNota(String tipoNota) {
		this.tipoNota = tipoNota;
	}

	public String getEstadoCP() {
		return estadoCP;
	}

	public void setEstadoCP(String estadoCP) {
		this.estadoCP = estadoCP;
	}

	/**
	 * Like the other amounts, this holds a fixed scale only when it was set by the full
	 * constructor.
	 */
	public BigDecimal getValorFobEmbarcado() {
		return valorFobEmbarcado;
	}

	public void setValorFobEmbarcado(BigDecimal valorFobEmbarcado) {
		this.valorFobEmbarcado = valorFobEmbarcado;
	}

	public BigDecimal getValorOpGratuitas() {
		return valorOpGratuitas;
	}

	/**
	 * A value set here bypasses the constructor rounding, so comparing it with equals against a
	 * constructor-built value can fail on scale alone: 5.0 and 5.00 are not equal under
	 * BigDecimal.equals.
	 */
	public void setValorOpGratuitas(BigDecimal valorOpGratuitas) {
		this.valorOpGratuitas = valorOpGratuitas;
	}

	public String getIndTipoOperacion() {
		return indTipoOperacion;
	}

	public void setIndTipoOperacion(String indTipoOperacion) {
		this.indTipoOperacion = indTipoOperacion;
	}

	/**
	 * Returns an Integer that may be null, so unboxing it straight into an int throws
	 * NullPointerException.
	 */
	public Integer getNumInconsistencias() {
		return numInconsistencias;
	}

	public void setNumInconsistencias(Integer numInconsistencias) {
		this.numInconsistencias = numInconsistencias;
	}

	public String getDam() {
		return dam;
	}

	public void setDam(String dam) {
		this.dam = dam;
	}

	public String getClu() {
		return clu;
	}

	public void setClu(String clu) {
		this.clu = clu;
	}

	public String getCodCar() {
		return codCar;
	}

	public void setCodCar(String codCar) {
		this.codCar = codCar;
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

	/**
	 * Setting only this field does not touch fecEmisionMod, codTipoCDPMod or numSerieCDPMod;
	 * callers that change one reference must update the others themselves.
	 */
	public void setNumCDPMod(String numCDPMod) {
		this.numCDPMod = numCDPMod;
	}
	
}
