/*
 * Holds a zero amount with scale two ("0.00"); MONTO_CERO, ZERO_SCALED and ZERO_SCALED2 all refer
 * to the same BigDecimal instance.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.util;

import java.math.BigDecimal;

public class BaseMigeLibrosConstantes {

    private BaseMigeLibrosConstantes(){}

    public static final BigDecimal MONTO_CERO = new BigDecimal("0.00");
    public static final BigDecimal ZERO_SCALED = MONTO_CERO;
    public static final BigDecimal ZERO_SCALED2 = MONTO_CERO;
}
