/*
 * Models one page of inconsistency results read from JSON: counts and page numbers, a Paginacion
 * object, the list of Inconsistencia rows and a montosTotales block of amounts. Jackson fills the
 * outer class and both nested classes through their setters or public fields. Dates stay strings
 * and amounts stay BigDecimal, so values arrive without date parsing or floating-point rounding.
 * The count getters unbox Integer fields, so they need those fields set first.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;

/**
 * ignoreUnknown makes Jackson skip JSON properties with no matching member here instead of
 * failing; both nested classes carry the same annotation because a class-level annotation does not
 * extend to nested types.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PeriodoInconsistencia {

	/**
	 * Held as Integer so they can stay null until set, but the getters below return int.
	 */
	private Integer cntTotalReg;
	private Integer numPag;
	private Integer numRegPag;
	private Paginacion paginacion;
	private List<Inconsistencia> registros;
	/**
	 * The type and the field share the name montosTotales; Java reads the first as the nested
	 * class declared below and the second as the field, by their positions in the declaration.
	 */
	private montosTotales montosTotales;
	
	/**
	 * One inconsistency row: dates such as fecEmision and fecPagoOVcto are kept as the received
	 * strings, and amounts use BigDecimal so decimal values keep their exact scale.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Inconsistencia {
		private String archivoCargado;
		private Integer numOperacion;
		private Integer numRegistro;
		private String fecEmision;
		private String fecPagoOVcto;
		private String codTipoCDP;
		private String numSerieCDP;
		private String numCDP;
		private String codTipDocAdquiriente;
		private String numDocAdquiriente;
		private String nomRazonSocialAdquiriente;
		private BigDecimal mtoBIGravada;
		private BigDecimal mtoTotalCP;
		private String codInconsistencia;
		private String desInconsistencia;
		private BigDecimal valInconsistencia;
		private String semaforoInconsistencia;
		
		/**
		 * These four fields also have accessors below, so they map to JSON properties like the
		 * others; periodoTrib is numeric, unlike the string codes around it.
		 */
		private String numTicket;
		private String codCar;
		private Integer periodoTrib;
		private BigDecimal mtoValInconsistencia;
		
		public String getFecEmision() {
			return fecEmision;
		}
		public Integer getNumRegistro() {
			return numRegistro;
		}
		public void setNumRegistro(Integer numRegistro) {
			this.numRegistro = numRegistro;
		}
		public String getCodTipDocAdquiriente() {
			return codTipDocAdquiriente;
		}
		public void setCodTipDocAdquiriente(String codTipDocAdquiriente) {
			this.codTipDocAdquiriente = codTipDocAdquiriente;
		}
		
		public void setFecEmision(String fecEmision) {
			this.fecEmision = fecEmision;
		}
		public String getArchivoCargado() {
			return archivoCargado;
		}
		public void setArchivoCargado(String archivoCargado) {
			this.archivoCargado = archivoCargado;
		}
		public Integer getNumOperacion() {
			return numOperacion;
		}
		public void setNumOperacion(Integer numOperacion) {
			this.numOperacion = numOperacion;
		}
		public String getFecPagoOVcto() {
			return fecPagoOVcto;
		}
		public void setFecPagoOVcto(String fecPagoOVcto) {
			this.fecPagoOVcto = fecPagoOVcto;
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
		public String getNumDocAdquiriente() {
			return numDocAdquiriente;
		}
		public void setNumDocAdquiriente(String numDocAdquiriente) {
			this.numDocAdquiriente = numDocAdquiriente;
		}
		public String getNomRazonSocialAdquiriente() {
			return nomRazonSocialAdquiriente;
		}
		public void setNomRazonSocialAdquiriente(String nomRazonSocialAdquiriente) {
			this.nomRazonSocialAdquiriente = nomRazonSocialAdquiriente;
		}
		public BigDecimal getMtoBIGravada() {
			return mtoBIGravada;
		}
		public void setMtoBIGravada(BigDecimal mtoBIGravada) {
			this.mtoBIGravada = mtoBIGravada;
		}
		public BigDecimal getMtoTotalCP() {
			return mtoTotalCP;
		}
		public void setMtoTotalCP(BigDecimal mtoTotalCP) {
			this.mtoTotalCP = mtoTotalCP;
		}
		public String getCodInconsistencia() {
			return codInconsistencia;
		}
		public void setCodInconsistencia(String codInconsistencia) {
			this.codInconsistencia = codInconsistencia;
		}
		public String getDesInconsistencia() {
			return desInconsistencia;
		}
		public void setDesInconsistencia(String desInconsistencia) {
			this.desInconsistencia = desInconsistencia;
		}
		public BigDecimal getValInconsistencia() {
			return valInconsistencia;
		}
		public void setValInconsistencia(BigDecimal valInconsistencia) {
			this.valInconsistencia = valInconsistencia;
		}
		public String getSemaforoInconsistencia() {
			return semaforoInconsistencia;
		}
		public void setSemaforoInconsistencia(String semaforoInconsistencia) {
			this.semaforoInconsistencia = semaforoInconsistencia;
		}
		public String getNumTicket() {
			return numTicket;
		}
		public void setNumTicket(String numTicket) {
			this.numTicket = numTicket;
		}
		public String getCodCar() {
			return codCar;
		}
		public void setCodCar(String codCar) {
			this.codCar = codCar;
		}
		public Integer getPeriodoTrib() {
			return periodoTrib;
		}
		public void setPeriodoTrib(Integer periodoTrib) {
			this.periodoTrib = periodoTrib;
		}
		public BigDecimal getMtoValInconsistencia() {
			return mtoValInconsistencia;
		}
		public void setMtoValInconsistencia(BigDecimal mtoValInconsistencia) {
			this.mtoValInconsistencia = mtoValInconsistencia;
		}

		
		
	}
	
	/**
	 * @return the paginacion
	 */
	public Paginacion getPaginacion() {
		return paginacion;
	}

	/**
	 * @param paginacion the paginacion to set
	 */
	public void setPaginacion(Paginacion paginacion) {
		this.paginacion = paginacion;
	}

	/**
	 * Holds the three total amounts as public fields with matching accessors; Jackson treats each
	 * field and its accessor pair as one property, so mtoTotalBIGravada and the others each map
	 * once.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class montosTotales{
		public BigDecimal mtoTotalBIGravada;
		public BigDecimal mtoTotalTotalCP;
		public BigDecimal mtoTotalValInconsistencia;

		public BigDecimal getMtoTotalBIGravada() {
			return mtoTotalBIGravada;
		}
		public void setMtoTotalBIGravada(BigDecimal mtoTotalBIGravada) {
			this.mtoTotalBIGravada = mtoTotalBIGravada;
		}
		public BigDecimal getMtoTotalTotalCP() {
			return mtoTotalTotalCP;
		}
		public void setMtoTotalTotalCP(BigDecimal mtoTotalTotalCP) {
			this.mtoTotalTotalCP = mtoTotalTotalCP;
		}
		public BigDecimal getMtoTotalValInconsistencia() {
			return mtoTotalValInconsistencia;
		}
		public void setMtoTotalValInconsistencia(BigDecimal mtoTotalValInconsistencia) {
			this.mtoTotalValInconsistencia = mtoTotalValInconsistencia;
		}
		
	}
	
	public List<Inconsistencia> getRegistros() {
		return registros;
	}
	public void setRegistros(List<Inconsistencia> registros) {
		this.registros = registros;
	}
	/**
	 * Null until setMontosTotales runs or Jackson finds a montosTotales object in the JSON, so
	 * check it before reading its amounts.
	 */
	public montosTotales getMontosTotales() {
		return montosTotales;
	}

	/**
	 * Unboxes cntTotalReg, so calling it while the field is still null throws
	 * NullPointerException; getNumPag and getNumRegPag behave the same way.
	 */
	public int getCntTotalReg() {
		return cntTotalReg;
	}
	/**
	 * Takes a primitive int, so a value set here is never null; for example, setCntTotalReg(0)
	 * makes getCntTotalReg return 0 instead of throwing.
	 */
	public void setCntTotalReg(int cntTotalReg) {
		this.cntTotalReg = cntTotalReg;
	}
	public int getNumPag() {
		return numPag;
	}
	public void setNumPag(int numPag) {
		this.numPag = numPag;
	}
	public int getNumRegPag() {
		return numRegPag;
	}
	public void setNumRegPag(int numRegPag) {
		this.numRegPag = numRegPag;
	}
	public void setMontosTotales(montosTotales montosTotales) {
		this.montosTotales = montosTotales;
	}
}
