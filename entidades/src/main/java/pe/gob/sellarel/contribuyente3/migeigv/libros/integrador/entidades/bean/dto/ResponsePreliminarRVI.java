/*
 * Binds a paged JSON response of register rows into Java objects through Jackson. The outer object
 * holds paging data, a list of Registro rows and one Totales summary. Each Registro nests a Montos
 * object of amounts, a CampoLibre object of text slots and a list of DocumentoMod entries. No
 * method here computes or validates anything: each accessor reads or writes one field, so a key
 * missing from the JSON leaves its reference null and its primitive at its default. Totales is
 * read separately from the rows, and nothing here keeps it equal to their sum.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;

/**
 * Unknown keys at this level are skipped instead of failing the read. The annotation does not
 * reach the nested Montos, CampoLibre, Totales or DocumentoMod classes, so an unexpected key
 * inside those objects falls under the mapper's own setting.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponsePreliminarRVI implements Serializable{
	
	/**
	 * Private, so Jackson reaches it only through getPaginacion and setPaginacion. Java
	 * serialization of a whole response succeeds only if every object it reaches, including this
	 * Paginacion and the list instances, is serializable at runtime.
	 */
	private Paginacion paginacion;
	/**
	 * Rows of the current page. It stays null, not empty, when the JSON has no registros key.
	 */
	private List<ResponsePreliminarRVI.Registro> registros;
    /**
     * Summary amounts for the result. Unlike the rows' Montos, its fields are private, so only its
     * accessors expose them.
     */
    private Totales totales;
	
	/**
	 * Per-row amounts. Each field is public and also has a getter and setter with the same
	 * property name, so Jackson merges the two into one property and binds each key once.
	 * BigDecimal keeps the exact decimal digits from the JSON rather than rounding through double.
	 * An absent key leaves a field null, so code that adds these values must handle null.
	 */
	public static class Montos implements Serializable {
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
        /**
         * Stored as sent; nothing here checks that it matches the other amounts in this object.
         */
        public BigDecimal mtoTotalCP;
        /**
         * This exchange rate is separate from Registro.mtoTipoCambio. Nothing in this file copies
         * one into the other, so a reader must choose which of the two it relies on.
         */
        public BigDecimal mtoTipoCambio;
        public BigDecimal mtoValorOpGratuitas;
        public BigDecimal mtoValorFob;
        public BigDecimal mtoPorcParticipacion;
        public BigDecimal mtoValorFobDolar;
        

		/**
		 * Each accessor pair below only reads or writes its field; none rounds, rescales or
		 * replaces a null.
		 */
		public BigDecimal getMtoValFactExpo() {
			return mtoValFactExpo;
		}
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
			this.mtoTotalCP = mtoTotalCP;
		}
		public BigDecimal getMtoTipoCambio() {
			return mtoTipoCambio;
		}
		public void setMtoTipoCambio(BigDecimal mtoTipoCambio) {
			this.mtoTipoCambio = mtoTipoCambio;
		}
		public BigDecimal getMtoValorOpGratuitas() {
			return mtoValorOpGratuitas;
		}
		public void setMtoValorOpGratuitas(BigDecimal mtoValorOpGratuitas) {
			this.mtoValorOpGratuitas = mtoValorOpGratuitas;
		}
		public BigDecimal getMtoValorFob() {
			return mtoValorFob;
		}
		public void setMtoValorFob(BigDecimal mtoValorFob) {
			this.mtoValorFob = mtoValorFob;
		}
		public BigDecimal getMtoPorcParticipacion() {
			return mtoPorcParticipacion;
		}
		public void setMtoPorcParticipacion(BigDecimal mtoPorcParticipacion) {
			this.mtoPorcParticipacion = mtoPorcParticipacion;
		}
		public BigDecimal getMtoValorFobDolar() {
			return mtoValorFobDolar;
		}
		public void setMtoValorFobDolar(BigDecimal mtoValorFobDolar) {
			this.mtoValorFobDolar = mtoValorFobDolar;
		}
	}

	/**
	 * Seventeen text slots, each a plain String with a matching accessor pair. No slot is
	 * required, and none is checked for length or content here.
	 */
	public static class CampoLibre implements Serializable {
		public String desCampoLibre1;
		public String desCampoLibre2;
		public String desCampoLibre3;
		public String desCampoLibre4;
		public String desCampoLibre5;
		public String desCampoLibre6;
		public String desCampoLibre7;
		public String desCampoLibre8;
		public String desCampoLibre9;
		public String desCampoLibre10;
		public String desCampoLibre11;
		public String desCampoLibre12;
		public String desCampoLibre13;
		public String desCampoLibre14;
		public String desCampoLibre15;
		public String desCampoLibre16;
		public String desCampoLibre17;
		
		//Campo libre 1
		public String getDesCampoLibre1() {
			return desCampoLibre1;
		}
		public void setDesCampoLibre1(String desCampoLibre1) {
			this.desCampoLibre1 = desCampoLibre1;
		}
		
		//Campo libre 2
		public String getDesCampoLibre2() {
			return desCampoLibre2;
		}
		public void setDesCampoLibre2(String desCampoLibre2) {
			this.desCampoLibre2 = desCampoLibre2;
		}
		
		//Campo libre 3
		public String getDesCampoLibre3() {
			return desCampoLibre3;
		}
		public void setDesCampoLibre3(String desCampoLibre3) {
			this.desCampoLibre3 = desCampoLibre3;
		}
		
		//Campo libre 4
		public String getDesCampoLibre4() {
			return desCampoLibre4;
		}
		public void setDesCampoLibre4(String desCampoLibre4) {
			this.desCampoLibre4 = desCampoLibre4;
		}
		
		//Campo libre 5
		public String getDesCampoLibre5() {
			return desCampoLibre5;
		}
		public void setDesCampoLibre5(String desCampoLibre5) {
			this.desCampoLibre5 = desCampoLibre5;
		}
		
		//Campo libre 6
		public String getDesCampoLibre6() {
			return desCampoLibre6;
		}
		public void setDesCampoLibre6(String desCampoLibre6) {
			this.desCampoLibre6 = desCampoLibre6;
		}
		
		//Campo libre 7
		public String getDesCampoLibre7() {
			return desCampoLibre7;
		}
		public void setDesCampoLibre7(String desCampoLibre7) {
			this.desCampoLibre7 = desCampoLibre7;
		}
		
		//Campo libre 8
		public String getDesCampoLibre8() {
			return desCampoLibre8;
		}
		public void setDesCampoLibre8(String desCampoLibre8) {
			this.desCampoLibre8 = desCampoLibre8;
		}
		
		//Campo libre 9
		public String getDesCampoLibre9() {
			return desCampoLibre9;
		}
		public void setDesCampoLibre9(String desCampoLibre9) {
			this.desCampoLibre9 = desCampoLibre9;
		}
		
		//Campo libre 10
		public String getDesCampoLibre10() {
			return desCampoLibre10;
		}
		public void setDesCampoLibre10(String desCampoLibre10) {
			this.desCampoLibre10 = desCampoLibre10;
		}
		
		//Campo libre 11
		public String getDesCampoLibre11() {
			return desCampoLibre11;
		}
		public void setDesCampoLibre11(String desCampoLibre11) {
			this.desCampoLibre11 = desCampoLibre11;
		}
		
		//Campo libre 12
		public String getDesCampoLibre12() {
			return desCampoLibre12;
		}
		public void setDesCampoLibre12(String desCampoLibre12) {
			this.desCampoLibre12 = desCampoLibre12;
		}
		
		//Campo libre 13
		public String getDesCampoLibre13() {
			return desCampoLibre13;
		}
		public void setDesCampoLibre13(String desCampoLibre13) {
			this.desCampoLibre13 = desCampoLibre13;
		}
		
		//Campo libre 14
		public String getDesCampoLibre14() {
			return desCampoLibre14;
		}
		public void setDesCampoLibre14(String desCampoLibre14) {
			this.desCampoLibre14 = desCampoLibre14;
		}
		
		//Campo libre 15
		public String getDesCampoLibre15() {
			return desCampoLibre15;
		}
		public void setDesCampoLibre15(String desCampoLibre15) {
			this.desCampoLibre15 = desCampoLibre15;
		}
		
		//Campo libre 16
		public String getDesCampoLibre16() {
			return desCampoLibre16;
		}
		public void setDesCampoLibre16(String desCampoLibre16) {
			this.desCampoLibre16 = desCampoLibre16;
		}
		
		//Campo libre 17
		public String getDesCampoLibre17() {
			return desCampoLibre17;
		}
		public void setDesCampoLibre17(String desCampoLibre17) {
			this.desCampoLibre17 = desCampoLibre17;
		}
		
	}

	/**
	 * Repeats the ignoreUnknown rule for the row type, because the outer class's annotation does
	 * not apply to nested classes.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Registro implements Serializable{
		/**
		 * Holds the JSON key "_id". The accessor pair get_id/set_id yields the same property name,
		 * so the key binds once.
		 */
		public String _id;
		/**
		 * Primitive, so a row without this key reads as false rather than null.
		 */
		public boolean flagObs;
	    /**
	     * Kept as a String, so any leading zeros in the value survive the round trip.
	     */
	    public String numRuc;
		public String nomRazonSocial;
		public String perPeriodo;
		public String perTributario;
		public String codCar;
		public String codTipoCDP;
		public String numSerieCDP;
		public String numCDP;
		public String numTicket;
		public String codTipoCarga;
		public String codSituacion;
		/**
		 * Dates stay as the strings the service sends; nothing here parses them or checks their
		 * format. Comparing or sorting them is left to the caller, who must account for that
		 * format.
		 */
		public String fecEmision;
		public String fecVencPag;
		public String numCDPRangoFinal;
		public String codTipoDocIdentidad;
		public String numDocIdentidad;
		public String nomRazonSocialCliente;
		/**
		 * Null when the row has no montos object. getMontos returns this same instance, so edits
		 * through it change the row.
		 */
		public Montos montos;
		/**
		 * Row-level exchange rate, independent of montos.mtoTipoCambio.
		 */
		public BigDecimal mtoTipoCambio;
		public String codMoneda;
		public String codIdProyecto;
		public String codEstadoComprobante;
		public String indOperGratuita;
		public String indTipoOperacion;
		/**
		 * Primitive int: an absent key gives 0, so a zero count cannot be told apart from a
		 * missing one.
		 */
		public int  numInconsistencias;
		public String numCDPAsocDam;
		public String codTipoMotivoNota;
		public String desTipoMotivoNota;
		public String indEditable;
		/**
		 * Null when the JSON has no camposLibres object, so callers must check it before reading
		 * any slot.
		 */
		public CampoLibre camposLibres;
		/**
		 * Each entry holds the date, type code, series and number of another document. The list is
		 * null when the key is absent and empty when the JSON sends an empty array.
		 */
		public List<DocumentoMod> documentoMod;
		public String semaforo;
		/**
		 * Strings taken as they come from the JSON; no order or uniqueness is enforced.
		 */
		public List<String> lisNumCasilla;

		public List<String> getLisNumCasilla() {
			return lisNumCasilla;
		}

		public void setLisNumCasilla(List<String> lisNumCasilla) {
			this.lisNumCasilla = lisNumCasilla;
		}

		public BigDecimal getMtoTipoCambio() {
			return mtoTipoCambio;
		}

		public void setMtoTipoCambio(BigDecimal mtoTipoCambio) {
			this.mtoTipoCambio = mtoTipoCambio;
		}

		public String getPerTributario() {
			return perTributario;
		}

		public void setPerTributario(String perTributario) {
			this.perTributario = perTributario;
		}

		public Montos getMontos() {
			return montos;
		}

		public void setMontos(Montos montos) {
			this.montos = montos;
		}

		public CampoLibre getCamposLibres() {
			return camposLibres;
		}

		public void setCamposLibres(CampoLibre camposLibres) {
			this.camposLibres = camposLibres;
		}

		public String getPerPeriodo() {
			return perPeriodo;
		}

		public void setPerPeriodo(String perPeriodo) {
			this.perPeriodo = perPeriodo;
		}

		public String get_id() {
			return _id;
		}

		public void set_id(String _id) {
			this._id = _id;
		}

		public String getNumRuc() {
			return numRuc;
		}

		public void setNumRuc(String numRuc) {
			this.numRuc = numRuc;
		}

		public String getNomRazonSocial() {
			return nomRazonSocial;
		}

		public void setNomRazonSocial(String nomRazonSocial) {
			this.nomRazonSocial = nomRazonSocial;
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

		public String getCodMoneda() {
			return codMoneda;
		}

		public void setCodMoneda(String codMoneda) {
			this.codMoneda = codMoneda;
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

		public String getIndTipoOperacion() {
			return indTipoOperacion;
		}

		public void setIndTipoOperacion(String indTipoOperacion) {
			this.indTipoOperacion = indTipoOperacion;
		}

		public int getNumInconsistencias() {
			return numInconsistencias;
		}

		public void setNumInconsistencias(int numInconsistencias) {
			this.numInconsistencias = numInconsistencias;
		}

		public String getNumCDPAsocDam() {
			return numCDPAsocDam;
		}

		public void setNumCDPAsocDam(String numCDPAsocDam) {
			this.numCDPAsocDam = numCDPAsocDam;
		}

		public String getCodTipoMotivoNota() {
			return codTipoMotivoNota;
		}

		public void setCodTipoMotivoNota(String codTipoMotivoNota) {
			this.codTipoMotivoNota = codTipoMotivoNota;
		}

		public String getDesTipoMotivoNota() {
			return desTipoMotivoNota;
		}

		public void setDesTipoMotivoNota(String desTipoMotivoNota) {
			this.desTipoMotivoNota = desTipoMotivoNota;
		}

		public String getIndEditable() {
			return indEditable;
		}

		public void setIndEditable(String indEditable) {
			this.indEditable = indEditable;
		}

		public List<DocumentoMod> getDocumentoMod() {
			return documentoMod;
		}

		public void setDocumentoMod(List<DocumentoMod> documentoMod) {
			this.documentoMod = documentoMod;
		}

		/**
		 * Named isFlagObs because the field is a primitive boolean; Jackson still maps it to the
		 * flagObs key.
		 */
		public boolean isFlagObs() {
			return flagObs;
		}

		public void setFlagObs(boolean flagObs) {
			this.flagObs = flagObs;
		}

		public String getSemaforo() {
			return semaforo;
		}

		public void setSemaforo(String semaforo) {
			this.semaforo = semaforo;
		}
	}
	

	
	/**
	 * Returns the paging object as deserialized, or null when the response had none.
	 */
	public Paginacion getPaginacion() {
		return paginacion;
	}
	public void setPaginacion(Paginacion paginacion) {
		this.paginacion = paginacion;
	}
	/**
	 * Returns the stored list itself, not a copy, so adding or removing rows through it changes
	 * this response. getLisNumCasilla and getDocumentoMod behave the same way.
	 */
	public List<Registro> getRegistros() {
		return registros;
	}
	/**
	 * Keeps the given list as it is, so later changes to that list show through this object.
	 */
	public void setRegistros(List<Registro> registros) {
		this.registros = registros;
	}


	/**
	 * Summary for the whole result, exposed only through accessors because its fields are private.
	 * Several names differ from Montos (mtoIcbper against mtoIcbp, mtoOtrosTribCargos against
	 * mtoOtrosTrib), and it has no exchange rate. The JSON keys of the two objects therefore do
	 * not line up one to one.
	 */
	public static class Totales implements Serializable {
		/**
		 * A count held as BigDecimal rather than an int, so a large value from the JSON is kept
		 * without overflow or truncation.
		 */
		private BigDecimal cntDocumentos;		
		private BigDecimal mtoValFactExpo;
		private BigDecimal mtoDsctoBI;
		private BigDecimal mtoDsctoIGV;
		private BigDecimal mtoExonerado;
		private BigDecimal mtoInafecto;
		private BigDecimal mtoBIIvap;
		private BigDecimal mtoIvap;
		private BigDecimal mtoValorOpGratuitas;
   		private BigDecimal mtoValorFob;
        private BigDecimal mtoPorcParticipacion;
        private BigDecimal mtoValorFobDolar;
        private BigDecimal mtoBIGravada;
        private BigDecimal mtoIGV;
        /**
         * These six amounts, and mtoValorAdqNG below, have no field of the same name in Montos.
         * The casing is mixed (mtoBIGravadoDG against mtoBiGravadoDGNG), and Jackson matches keys
         * case-sensitively by default, so each name must match the service's spelling exactly.
         */
        private BigDecimal mtoBIGravadoDG;
        private BigDecimal mtoIgvIpmDG;
        private BigDecimal mtoBiGravadoDGNG;
        private BigDecimal mtoIgvIpmDGNG;
        private BigDecimal mtoBiGravadoDNG;
        private BigDecimal mtoIgvIpmDNG;
		private BigDecimal mtoValorAdqNG;
		private BigDecimal mtoISC;
		private BigDecimal mtoIcbper;
		private BigDecimal mtoOtrosTribCargos;
		private BigDecimal mtoTotalCP;
		/**
		 * Also has no counterpart in Montos, so it cannot be rebuilt from the rows by this code.
		 */
		private BigDecimal mtoIMB;
		public BigDecimal getCntDocumentos() {
			return cntDocumentos;
		}
		public void setCntDocumentos(BigDecimal cntDocumentos) {
			this.cntDocumentos = cntDocumentos;
		}
		public BigDecimal getMtoValFactExpo() {
			return mtoValFactExpo;
		}
		public void setMtoValFactExpo(BigDecimal mtoValFactExpo) {
			this.mtoValFactExpo = mtoValFactExpo;
		}
		public BigDecimal getMtoDsctoBI() {
			return mtoDsctoBI;
		}
		public void setMtoDsctoBI(BigDecimal mtoDsctoBI) {
			this.mtoDsctoBI = mtoDsctoBI;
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
		public BigDecimal getMtoValorOpGratuitas() {
			return mtoValorOpGratuitas;
		}
		public void setMtoValorOpGratuitas(BigDecimal mtoValorOpGratuitas) {
			this.mtoValorOpGratuitas = mtoValorOpGratuitas;
		}
		public BigDecimal getMtoValorFob() {
			return mtoValorFob;
		}
		public void setMtoValorFob(BigDecimal mtoValorFob) {
			this.mtoValorFob = mtoValorFob;
		}
		public BigDecimal getMtoPorcParticipacion() {
			return mtoPorcParticipacion;
		}
		public void setMtoPorcParticipacion(BigDecimal mtoPorcParticipacion) {
			this.mtoPorcParticipacion = mtoPorcParticipacion;
		}
		public BigDecimal getMtoValorFobDolar() {
			return mtoValorFobDolar;
		}
		public void setMtoValorFobDolar(BigDecimal mtoValorFobDolar) {
			this.mtoValorFobDolar = mtoValorFobDolar;
		}
		public BigDecimal getMtoBIGravada() {
			return mtoBIGravada;
		}
		public void setMtoBIGravada(BigDecimal mtoBIGravada) {
			this.mtoBIGravada = mtoBIGravada;
		}
		public BigDecimal getMtoIGV() {
			return mtoIGV;
		}
		public void setMtoIGV(BigDecimal mtoIGV) {
			this.mtoIGV = mtoIGV;
		}
		
		/**
		 * These one-line accessors behave exactly like the multi-line ones: no null check and no
		 * default value.
		 */
		public BigDecimal getMtoBIGravadoDG() {	return mtoBIGravadoDG; }
		public void setMtoBIGravadoDG(BigDecimal mtoBIGravadoDG) { this.mtoBIGravadoDG = mtoBIGravadoDG; }

		public BigDecimal getMtoIgvIpmDG() {	return mtoIgvIpmDG; }
		public void setMtoIgvIpmDG(BigDecimal mtoIgvIpmDG) {	this.mtoIgvIpmDG = mtoIgvIpmDG; }

		public BigDecimal getMtoBiGravadoDGNG() {	return mtoBiGravadoDGNG; }
		public void setMtoBiGravadoDGNG(BigDecimal mtoBiGravadoDGNG) {	this.mtoBiGravadoDGNG = mtoBiGravadoDGNG;	}

		public BigDecimal getMtoIgvIpmDGNG() {	return mtoIgvIpmDGNG; }
		public void setMtoIgvIpmDGNG(BigDecimal mtoIgvIpmDGNG) {	this.mtoIgvIpmDGNG = mtoIgvIpmDGNG;	}

		public BigDecimal getMtoBiGravadoDNG() {	return mtoBiGravadoDNG; }
		public void setMtoBiGravadoDNG(BigDecimal mtoBiGravadoDNG) {	this.mtoBiGravadoDNG = mtoBiGravadoDNG;	}

		public BigDecimal getMtoIgvIpmDNG() {	return mtoIgvIpmDNG; }
		public void setMtoIgvIpmDNG(BigDecimal mtoIgvIpmDNG) {	this.mtoIgvIpmDNG = mtoIgvIpmDNG;	}

		public BigDecimal getMtoValorAdqNG() {	return mtoValorAdqNG; }
		public void setMtoValorAdqNG(BigDecimal mtoValorAdqNG) {	this.mtoValorAdqNG = mtoValorAdqNG;	}



		public BigDecimal getMtoISC() {
			return mtoISC;
		}
		public void setMtoISC(BigDecimal mtoISC) {
			this.mtoISC = mtoISC;
		}
		public BigDecimal getMtoIcbper() {
			return mtoIcbper;
		}
		public void setMtoIcbper(BigDecimal mtoIcbper) {
			this.mtoIcbper = mtoIcbper;
		}
		public BigDecimal getMtoOtrosTribCargos() {
			return mtoOtrosTribCargos;
		}
		public void setMtoOtrosTribCargos(BigDecimal mtoOtrosTribCargos) {
			this.mtoOtrosTribCargos = mtoOtrosTribCargos;
		}
		public BigDecimal getMtoTotalCP() {
			return mtoTotalCP;
		}
		public void setMtoTotalCP(BigDecimal mtoTotalCP) {
			this.mtoTotalCP = mtoTotalCP;
		}
		public BigDecimal getMtoIMB() {
			return mtoIMB;
		}
		public void setMtoIMB(BigDecimal mtoIMB) {
			this.mtoIMB = mtoIMB;
		}
	}
	/**
	 * Four strings, each with an accessor pair. fecEmisionMod is not parsed, and this class
	 * carries no ignoreUnknown annotation of its own.
	 */
	public static class DocumentoMod implements Serializable {
		public String fecEmisionMod;
		public String codTipoCDPMod;
		public String numSerieCDPMod;
		public String numCDPMod;
		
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
		public void setNumCDPMod(String numCDPMod) {
			this.numCDPMod = numCDPMod;
		}
	}
	/**
	 * Returns whatever the JSON supplied, or null when the response has no totales key. Nothing
	 * here recomputes it from getRegistros.
	 */
	public Totales getTotales() {
		return totales;
	}
	public void setTotales(Totales totales) {
		this.totales = totales;
	}
}
