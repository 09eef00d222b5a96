/*
 * Holds a codCar and a currency code together with two optional amounts. Both amounts are rounded
 * in their setters, so every value stored through them, including JSON input that Jackson passes
 * through the setters, already has the fixed scale. Null amounts are kept as null and left out of
 * the JSON.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;

public class CompIndividualPropuesta implements Serializable {
    
    private static final long serialVersionUID = 8714122548672303339L;

    /** codCar */
    private String codCar;
    /** codMoneda */
    private String codMoneda;
    /** mtoTipoCambio */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private BigDecimal mtoTipoCambio;
    /** mtoCambioMonedaExt */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private BigDecimal mtoCambioMonedaExt;

    public String getCodCar() {
        return codCar;
    }

    public void setCodCar(String codCar) {
        this.codCar = codCar;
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

    /**
     * A null input stays null, and Jackson then omits the field under NON_NULL. Otherwise the
     * scale is forced to Constantes.TRES_DECIMALES with HALF_UP. With a scale of 3, 3.7245 becomes
     * 3.725, 3.7244 becomes 3.724, and 2 becomes 2.000.
     */
    public void setMtoTipoCambio(BigDecimal mtoTipoCambio) {
        this.mtoTipoCambio = (mtoTipoCambio == null)
                ? null
                : mtoTipoCambio.setScale(Constantes.TRES_DECIMALES.intValue(), RoundingMode.HALF_UP);
    }

    public BigDecimal getMtoCambioMonedaExt() {
        return mtoCambioMonedaExt;
    }

    /**
     * Same rule as mtoTipoCambio: null is kept, and other values are rescaled to
     * Constantes.TRES_DECIMALES with HALF_UP. The getter returns the rounded value, never the raw
     * input.
     */
    public void setMtoCambioMonedaExt(BigDecimal mtoCambioMonedaExt) {
        this.mtoCambioMonedaExt = (mtoCambioMonedaExt == null)
                ? null
                : mtoCambioMonedaExt.setScale(Constantes.TRES_DECIMALES.intValue(), RoundingMode.HALF_UP);
    }
    
}
