/*
 * Carries the data for one exchange rate: a load indicator, an amount in foreign currency, an
 * amount in dollars and the rate itself. It has no logic beyond plain accessors, and it is shaped
 * for JSON through Jackson.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Jackson leaves out any null field when it writes this object, so a rate that was never set does
 * not appear in the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TipoCambio implements Serializable{

	private String indCargaTipoCambio;
	private BigDecimal mtoCambioMonedaExtranjera;
	private BigDecimal mtoCambioMonedaDolares;
	private BigDecimal mtoTipoCambio;
	
	/**
	 * All fields start null and so are left out of the JSON until a setter fills them.
	 */
	public TipoCambio() {
	}

	public String getIndCargaTipoCambio() {
		return indCargaTipoCambio;
	}

	public void setIndCargaTipoCambio(String indCargaTipoCambio) {
		this.indCargaTipoCambio = indCargaTipoCambio;
	}

	public BigDecimal getMtoCambioMonedaExtranjera() {
		return mtoCambioMonedaExtranjera;
	}

	public void setMtoCambioMonedaExtranjera(BigDecimal mtoCambioMonedaExtranjera) {
		this.mtoCambioMonedaExtranjera = mtoCambioMonedaExtranjera;
	}

	public BigDecimal getMtoCambioMonedaDolares() {
		return mtoCambioMonedaDolares;
	}

	public void setMtoCambioMonedaDolares(BigDecimal mtoCambioMonedaDolares) {
		this.mtoCambioMonedaDolares = mtoCambioMonedaDolares;
	}

	public BigDecimal getMtoTipoCambio() {
		return mtoTipoCambio;
	}

	public void setMtoTipoCambio(BigDecimal mtoTipoCambio) {
		this.mtoTipoCambio = mtoTipoCambio;
	}

	
	
	
	
}
