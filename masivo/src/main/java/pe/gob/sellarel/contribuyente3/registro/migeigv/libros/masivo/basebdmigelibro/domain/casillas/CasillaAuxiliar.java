/*
 * Pairs a box number with an amount. The amount setter truncates a non-zero value toward zero to
 * two decimals (3.456 becomes 3.45) and turns null or zero into the ZERO_SCALED2 constant, so
 * getValCasilla returns null only if the setter was never called.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas;

import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.util.BaseMigeLibrosConstantes;

public class CasillaAuxiliar
{

	private String numCasilla;
	private BigDecimal valCasilla;
	
	public String getNumCasilla() {
		return numCasilla;
	}
	public void setNumCasilla(String numCasilla) {
		this.numCasilla = numCasilla;
	}
	public BigDecimal getValCasilla() {
		return valCasilla;
	}
	public void setValCasilla(BigDecimal valCasilla) {
		if( valCasilla !=null && valCasilla.compareTo(BigDecimal.ZERO) != 0 )
		{
			this.valCasilla = valCasilla.setScale(2, RoundingMode.DOWN);
		}
		else
		{
			this.valCasilla = BaseMigeLibrosConstantes.ZERO_SCALED2;
		}
	}
	
}
