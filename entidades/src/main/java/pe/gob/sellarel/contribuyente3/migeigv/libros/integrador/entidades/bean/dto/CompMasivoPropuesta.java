/*
 * Holds an issue date, a currency code and an exchange rate, all as strings. The rate setter
 * parses and normalises its text. The two-argument constructor sets only date and currency,
 * leaving the rate null, so Jackson omits it until setMtoTipoCambio is called.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

public class CompMasivoPropuesta implements Serializable {

    private static final long serialVersionUID = 976596492212331155L;

    /** fecEmision */
    private String fecEmision;
    /** codMoneda */
    private String codMoneda;
    /** mtoTipoCambio */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String mtoTipoCambio;

    /**
     * Constructor por defecto.
     */
    public CompMasivoPropuesta() {
    }

    /**
     * Constructor.
     * 
     * @param fecEmision
     *            Fecha de emisi\u00f3n
     * @param codMoneda
     *            C\u00f3digo moneda
     */
    public CompMasivoPropuesta(final String fecEmision, final String codMoneda) {
        // Assigned directly, with no parsing or format check on the date string.
        this.fecEmision = fecEmision;
        this.codMoneda = codMoneda;
    }

    public String getFecEmision() {
        return fecEmision;
    }

    public void setFecEmision(String fecEmision) {
        this.fecEmision = fecEmision;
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
        // Null or "" becomes null. Any other text must parse as a BigDecimal, or
        // NumberFormatException is thrown, which includes blank text such as " ". The value is
        // then rescaled to Constantes.TRES_DECIMALES with HALF_UP and stored as plain text. With a
        // scale of 3, "3.5" becomes "3.500" and "7.12345" becomes "7.123".
        this.mtoTipoCambio = 
                (mtoTipoCambio == null || mtoTipoCambio.isEmpty()) ? null :
                        new BigDecimal(mtoTipoCambio).setScale(Constantes.TRES_DECIMALES.intValue(), RoundingMode.HALF_UP).toString();
    }
    
}
