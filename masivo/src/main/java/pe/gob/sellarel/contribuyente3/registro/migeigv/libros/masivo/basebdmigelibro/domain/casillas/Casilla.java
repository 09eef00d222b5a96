/*
 * Represents one box of a form: its class, type, number, description and state, together with
 * several amounts, counters and two child lists. The amount setters normalise their input. A
 * non-zero value is truncated toward zero to two decimals, and a null or zero value is replaced by
 * a two-decimal zero constant. setValCasilla and setValCasillaPropuesta check numCasilla, so the
 * box number must be set before the amounts. For box "173" they keep the value at its given scale.
 * The overloads with an extra String argument always keep the given scale.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.util.BaseMigeLibrosConstantes;

/**
 * Null fields, such as lists or amounts that were never set, are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Casilla implements Serializable
{

	private static final long serialVersionUID = 1L;
	
	private String codClaCasilla;
	private String desClaCasilla;
	private String codTipoCasilla;
	private String desTipoCasilla;
	private String numCasilla;
	private String desCasilla;
	private BigDecimal valCasilla;
	private String codEstado;
	private BigDecimal mtoValInconsistencia;
	/**
	 * Starts as BigDecimal.ZERO, not null, so a new box already has a proposed value (at scale 0)
	 * before any setter runs.
	 */
	private BigDecimal valCasillaPropuesta = BigDecimal.ZERO;
	private BigDecimal valdeclaradoDDJJ;
	private String indNivelCasilla;
	/**
	 * Primitive counters default to 0 and can never be null, unlike the amount fields.
	 */
	private int numDocumentos;
	private int numInconsistencias;
	/**
	 * The setters keep the caller's list by reference, so later changes to that list show through
	 * the getter.
	 */
	private List<CasillaAuxiliar> lisCasAuxiliar;
	private List<CasillaInconsistencias> lisInconsistencias;
	private BigDecimal mtoValInconsisReferencial;
	
	
	public Casilla() 
	{
		super(); 
	}


	public String getDesTipoCasilla() {
		return desTipoCasilla;
	}


	public void setDesTipoCasilla(String desTipoCasilla) {
		this.desTipoCasilla = desTipoCasilla;
	}

	
	
	
	public List<CasillaInconsistencias> getLisInconsistencias() {
		return lisInconsistencias;
	}


	public void setLisInconsistencias(List<CasillaInconsistencias> lisInconsistencias) {
		this.lisInconsistencias = lisInconsistencias;
	}


	public String getCodClaCasilla() {
		return codClaCasilla;
	}


	public void setCodClaCasilla(String codClaCasilla) {
		this.codClaCasilla = codClaCasilla;
	}


	public String getDesClaCasilla() {
		return desClaCasilla;
	}


	public void setDesClaCasilla(String desClaCasilla) {
		this.desClaCasilla = desClaCasilla;
	}


	public String getCodTipoCasilla() {
		return codTipoCasilla;
	}


	public void setCodTipoCasilla(String codTipoCasilla) {
		this.codTipoCasilla = codTipoCasilla;
	}


	public String getNumCasilla() {
		return numCasilla;
	}


	public void setNumCasilla(String numCasilla) {
		this.numCasilla = numCasilla;
	}


	public String getDesCasilla() {
		return desCasilla;
	}


	public void setDesCasilla(String desCasilla) {
		this.desCasilla = desCasilla;
	}


	public BigDecimal getValCasilla() {
		return valCasilla;
	}
	
	
	

	public String getCodEstado() {
		return codEstado;
	}


	public void setCodEstado(String codEstado) {
		this.codEstado = codEstado;
	}


	public BigDecimal getMtoValInconsistencia() {
		return mtoValInconsistencia;
	}

	


	public List<CasillaAuxiliar> getLisCasAuxiliar() {
		return lisCasAuxiliar;
	}


	public void setLisCasAuxiliar(List<CasillaAuxiliar> lisCasAuxiliar) {
		this.lisCasAuxiliar = lisCasAuxiliar;
	}


	public BigDecimal getValCasillaPropuesta() {
		return valCasillaPropuesta;
	}


	public String getIndNivelCasilla() {
		return indNivelCasilla;
	}


	public void setIndNivelCasilla(String indNivelCasilla) {
		this.indNivelCasilla = indNivelCasilla;
	}


	public BigDecimal getValdeclaradoDDJJ() {
		return valdeclaradoDDJJ;
	}
	
	


	
	


	

	public int getNumDocumentos() {
		return numDocumentos;
	}


	public void setNumDocumentos(int numDocumentos) {
		this.numDocumentos = numDocumentos;
	}
	

	

	public int getNumInconsistencias() {
		return numInconsistencias;
	}


	public void setNumInconsistencias(int numInconsistencias) {
		this.numInconsistencias = numInconsistencias;
	}


	
	/**
	 * Result depends on numCasilla, which must already be set. For box "173" the value is stored
	 * untouched, even if it is null. In every other case, including an unset box number, a
	 * non-zero value is cut to two decimals with RoundingMode.DOWN. For example, 12.349 becomes
	 * 12.34 and -1.239 becomes -1.23. Null, or any zero such as 0.000 (compareTo ignores scale),
	 * becomes ZERO_SCALED2.
	 */
	public void setValCasilla(BigDecimal valCasilla) {
		
		if(this.numCasilla != null ) {
		if(!this.numCasilla.equals("173")) {
		if( valCasilla != null && valCasilla.compareTo(BigDecimal.ZERO) != 0 )
		{
			this.valCasilla = valCasilla.setScale(2, RoundingMode.DOWN);
		}
		else
		{
			this.valCasilla = BaseMigeLibrosConstantes.ZERO_SCALED2;
		}
		}else {
			this.valCasilla = valCasilla;
		}
		}else {
			if( valCasilla != null && valCasilla.compareTo(BigDecimal.ZERO) != 0 )
			{
				this.valCasilla = valCasilla.setScale(2, RoundingMode.DOWN);
			}
			else
			{
				this.valCasilla = BaseMigeLibrosConstantes.ZERO_SCALED2;
			}
		}
	}
	
	/**
	 * The second argument only selects this overload. A non-zero value is stored at its given
	 * scale, so 12.349 stays 12.349, while null or zero still becomes ZERO_SCALED2.
	 */
	public void setValCasilla(BigDecimal valCasilla,String suma) {
		if( valCasilla != null && valCasilla.compareTo(BigDecimal.ZERO) != 0 )
		{
			this.valCasilla = valCasilla;
		}
		else
		{
			this.valCasilla = BaseMigeLibrosConstantes.ZERO_SCALED2;
		}
	}
	

	
	/**
	 * Same normalisation as the other amounts: 5.678 is stored as 5.67, and null or zero becomes
	 * ZERO_SCALED2.
	 */
	public void setMtoValInconsistencia(BigDecimal mtoValInconsistencia) {
		if( mtoValInconsistencia != null && mtoValInconsistencia.compareTo(BigDecimal.ZERO) != 0 )
		{
			this.mtoValInconsistencia = mtoValInconsistencia.setScale(2, RoundingMode.DOWN);
		}
		else
		{
			this.mtoValInconsistencia = BaseMigeLibrosConstantes.ZERO_SCALED2;
		}
	}


	/**
	 * For box "173" a non-zero value keeps its given scale, but unlike setValCasilla, null or zero
	 * is still replaced by ZERO_SCALED2. For other boxes a zero becomes a new "0.00" instance.
	 * When numCasilla is unset, a zero becomes the constant.
	 */
	public void setValCasillaPropuesta(BigDecimal valCasillaPropuesta) {
		if(this.numCasilla != null) {
		 if(!this.numCasilla.equals("173")) {
			if( valCasillaPropuesta != null && valCasillaPropuesta.compareTo(BigDecimal.ZERO) != 0 )
			{
				this.valCasillaPropuesta = valCasillaPropuesta.setScale(2, RoundingMode.DOWN);
			}
			else
			{
				this.valCasillaPropuesta = new BigDecimal("0.00");
			}
		 }else {
			 if( valCasillaPropuesta != null && valCasillaPropuesta.compareTo(BigDecimal.ZERO) != 0 )
				{
					this.valCasillaPropuesta = valCasillaPropuesta;
				}
				else
				{
					this.valCasillaPropuesta = BaseMigeLibrosConstantes.ZERO_SCALED2;
				}
		 }
		}else {
			if( valCasillaPropuesta != null && valCasillaPropuesta.compareTo(BigDecimal.ZERO) != 0 )
			{
				this.valCasillaPropuesta = valCasillaPropuesta.setScale(2, RoundingMode.DOWN);
			}
			else
			{
				this.valCasillaPropuesta = BaseMigeLibrosConstantes.ZERO_SCALED2;
			}
		}
	}
	
	
	/**
	 * The String argument only selects this overload. A non-zero value is kept at its given scale,
	 * and null or zero becomes ZERO_SCALED2, whatever the box number.
	 */
	public void setValCasillaPropuesta(BigDecimal valCasillaPropuesta,String suma) {
		
			if( valCasillaPropuesta != null && valCasillaPropuesta.compareTo(BigDecimal.ZERO) != 0 )
			{
				this.valCasillaPropuesta = valCasillaPropuesta;
			}
			else
			{
				this.valCasillaPropuesta = BaseMigeLibrosConstantes.ZERO_SCALED2;
			}
		
	}

	/**
	 * A non-zero value is truncated to two decimals, so 99.999 becomes 99.99. Null or zero becomes
	 * a new "0.00" instance.
	 */
	public void setValdeclaradoDDJJ(BigDecimal valdeclaradoDDJJ) {
		
		if( valdeclaradoDDJJ != null && valdeclaradoDDJJ.compareTo(BigDecimal.ZERO) != 0 )
		{
			this.valdeclaradoDDJJ = valdeclaradoDDJJ.setScale(2, RoundingMode.DOWN);
		}
		else
		{
			this.valdeclaradoDDJJ = new BigDecimal("0.00");
		}
	}
	

	public BigDecimal getMtoValInconsisReferencial() {
		return mtoValInconsisReferencial;
	}
	
	
	
	/**
	 * Same rule as setMtoValInconsistencia: for example, 0.019 becomes 0.01 and null becomes
	 * ZERO_SCALED2.
	 */
	public void setMtoValInconsisReferencial(BigDecimal mtoValInconsisReferencial) {
		if( mtoValInconsisReferencial != null && mtoValInconsisReferencial.compareTo(BigDecimal.ZERO) != 0 )
		{
			this.mtoValInconsisReferencial = mtoValInconsisReferencial.setScale(2, RoundingMode.DOWN);
		}
		else
		{
			this.mtoValInconsisReferencial = BaseMigeLibrosConstantes.ZERO_SCALED2;
		}
	}
	




	
}
