/*
 * Describes the inconsistencies found for one numbered item. It holds numCasilla, cntCasilla and
 * valCasilla as text, plus an optional list of Registro rows, each a flat set of text values about
 * one voucher and its inconsistency. Objects must be built through one of the two constructors,
 * because no no-argument constructor exists. Rows are inner-class instances tied to an enclosing
 * object. Nothing here parses, counts or cross-checks values, so cntCasilla need not match the
 * size of registros.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import java.util.List;

/**
 * Declaring constructors removes Java's implicit no-argument constructor, so every instance starts
 * from one of the two below. Any code that needs a no-argument constructor, such as default
 * bean-style JSON binding, cannot create this class without extra configuration.
 */
public class ResponseDetalleInconsistencias {
	
	/**
	 * All three values are Strings, including the count and the value. A count of three is held as
	 * the text "3", and no numeric parsing or range check happens here.
	 */
	private String numCasilla;
	private String cntCasilla;
	private String valCasilla;
	
	private List<Registro> registros;
	
	
	
	
	/**
	 * Leaves registros null, so getRegistros returns null rather than an empty list until
	 * setRegistros is called.
	 */
	public ResponseDetalleInconsistencias(String numCasilla, String cntCasilla, String valCasilla) {
		super();
		this.numCasilla = numCasilla;
		this.cntCasilla = cntCasilla;
		this.valCasilla = valCasilla;
	}
	

	/**
	 * Keeps the caller's list reference as given. Later changes to that list show through
	 * getRegistros, and passing null leaves the same state as the three-argument constructor.
	 */
	public ResponseDetalleInconsistencias(String numCasilla, String cntCasilla, String valCasilla,
			List<Registro> registros) {
		super();
		this.numCasilla = numCasilla;
		this.cntCasilla = cntCasilla;
		this.valCasilla = valCasilla;
		this.registros = registros;
	}


	public String getNumCasilla() {
		return numCasilla;
	}
	public void setNumCasilla(String numCasilla) {
		this.numCasilla = numCasilla;
	}
	public String getCntCasilla() {
		return cntCasilla;
	}
	public void setCntCasilla(String cntCasilla) {
		this.cntCasilla = cntCasilla;
	}
	public String getValCasilla() {
		return valCasilla;
	}
	public void setValCasilla(String valCasilla) {
		this.valCasilla = valCasilla;
	}
	
	public List<Registro> getRegistros() {
		return registros;
	}

	public void setRegistros(List<Registro> registros) {
		this.registros = registros;
	}

	/**
	 * Registro is a non-static inner class, so each instance is bound to an enclosing
	 * ResponseDetalleInconsistencias and is created as outer.new Registro(). It cannot be created
	 * from a static context without an outer object.
	 */
	public class Registro {
		/**
		 * The fields are public as well as having accessors. Direct writes and setter calls have
		 * the same effect, because each setter only assigns.
		 */
		public String codCar;
		public String codClase;
		public String codEstado;
		public String codInconsistencia;
		public String codOrigen;
		public String codTipoCDP;
		public String numTicket;
		public String numOperacion;
		public String numRegistro;
		public String codTipoCarga;
		public String codTipoInconsistencia;
		public String desInconsistencia;
		public String desTipoInconsistencia;
		public String nomRazonSocial;
		public String numCDP;
		public String numRuc;
		public String numSerieCDP;
		/**
		 * The period is named perPeriodoTributario here, whereas ComprobantesComparacion calls it
		 * perTributario. Any bean-based mapping between the two types needs the names matched by
		 * hand.
		 */
		public String perPeriodoTributario;
		/**
		 * The amount and emission date are plain text here, unlike the Double and dd/MM/yyyy Date
		 * fields in ComprobantesComparacion. Converting between them needs explicit parsing and
		 * formatting.
		 */
		public String mtoValInconsistencia;
		/**
		 * The row's own numCasilla is independent of the outer numCasilla. Nothing here keeps the
		 * two equal.
		 */
		public String numCasilla;
		public String rucClienteProveedor;
		public String fecEmision;
		
		
		public String getCodCar() {
			return codCar;
		}
		public void setCodCar(String codCar) {
			this.codCar = codCar;
		}
		public String getCodClase() {
			return codClase;
		}
		public void setCodClase(String codClase) {
			this.codClase = codClase;
		}
		public String getCodEstado() {
			return codEstado;
		}
		public void setCodEstado(String codEstado) {
			this.codEstado = codEstado;
		}
		public String getCodInconsistencia() {
			return codInconsistencia;
		}
		public void setCodInconsistencia(String codInconsistencia) {
			this.codInconsistencia = codInconsistencia;
		}
		public String getCodOrigen() {
			return codOrigen;
		}
		public void setCodOrigen(String codOrigen) {
			this.codOrigen = codOrigen;
		}
		public String getCodTipoCDP() {
			return codTipoCDP;
		}
		public void setCodTipoCDP(String codTipoCDP) {
			this.codTipoCDP = codTipoCDP;
		}
		public String getNumTicket() {
			return numTicket;
		}
		public void setNumTicket(String numTicket) {
			this.numTicket = numTicket;
		}
		public String getNumOperacion() {
			return numOperacion;
		}
		public void setNumOperacion(String numOperacion) {
			this.numOperacion = numOperacion;
		}
		public String getNumRegistro() {
			return numRegistro;
		}
		public void setNumRegistro(String numRegistro) {
			this.numRegistro = numRegistro;
		}
		public String getCodTipoCarga() {
			return codTipoCarga;
		}
		public void setCodTipoCarga(String codTipoCarga) {
			this.codTipoCarga = codTipoCarga;
		}
		public String getCodTipoInconsistencia() {
			return codTipoInconsistencia;
		}
		public void setCodTipoInconsistencia(String codTipoInconsistencia) {
			this.codTipoInconsistencia = codTipoInconsistencia;
		}
		public String getDesInconsistencia() {
			return desInconsistencia;
		}
		public void setDesInconsistencia(String desInconsistencia) {
			this.desInconsistencia = desInconsistencia;
		}
		public String getDesTipoInconsistencia() {
			return desTipoInconsistencia;
		}
		public void setDesTipoInconsistencia(String desTipoInconsistencia) {
			this.desTipoInconsistencia = desTipoInconsistencia;
		}
		
		public String getNomRazonSocial() {
			return nomRazonSocial;
		}
		public void setNomRazonSocial(String nomRazonSocial) {
			this.nomRazonSocial = nomRazonSocial;
		}
		public String getNumCDP() {
			return numCDP;
		}
		public void setNumCDP(String numCDP) {
			this.numCDP = numCDP;
		}
		public String getNumRuc() {
			return numRuc;
		}
		public void setNumRuc(String numRuc) {
			this.numRuc = numRuc;
		}
		public String getNumSerieCDP() {
			return numSerieCDP;
		}
		public void setNumSerieCDP(String numSerieCDP) {
			this.numSerieCDP = numSerieCDP;
		}
		public String getPerPeriodoTributario() {
			return perPeriodoTributario;
		}
		public void setPerPeriodoTributario(String perPeriodoTributario) {
			this.perPeriodoTributario = perPeriodoTributario;
		}
		public String getMtoValInconsistencia() {
			return mtoValInconsistencia;
		}
		public void setMtoValInconsistencia(String mtoValInconsistencia) {
			this.mtoValInconsistencia = mtoValInconsistencia;
		}
		public String getNumCasilla() {
			return numCasilla;
		}
		public void setNumCasilla(String numCasilla) {
			this.numCasilla = numCasilla;
		}
		public String getRucClienteProveedor() {
			return rucClienteProveedor;
		}
		public void setRucClienteProveedor(String rucClienteProveedor) {
			this.rucClienteProveedor = rucClienteProveedor;
		}
		public String getFecEmision() {
			return fecEmision;
		}
		public void setFecEmision(String fecEmision) {
			this.fecEmision = fecEmision;
		}
		
		
		
		
	}

	
	
}
