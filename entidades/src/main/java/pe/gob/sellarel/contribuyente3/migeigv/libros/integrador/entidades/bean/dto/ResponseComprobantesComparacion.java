/*
 * Holds one page of vouchers returned by a comparison query. It pairs a Paginacion block with a
 * list of ComprobantesComparacion rows. Each row is a flat holder for one voucher's codes,
 * parties, dates, amounts and load-tracking values. Instances are filled through setters, or by a
 * JSON mapper through the JavaBean accessors, and read back through getters. No method computes,
 * converts or checks anything, so nulls and any values pass straight through. The Jackson
 * annotations fix the wire format: three dates travel as dd/MM/yyyy text, and the total amount
 * uses a JSON key cased differently from its Java name.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;

/**
 * Both fields start null, so getRegistros returns null rather than an empty list if setRegistros
 * was never called. setRegistros stores the caller's list reference as given, so later changes to
 * that list show through getRegistros.
 */
public class ResponseComprobantesComparacion {
	private Paginacion paginacion;
	private List<ComprobantesComparacion> registros;
	
	
	public Paginacion getPaginacion() {
		return paginacion;
	}
	public void setPaginacion(Paginacion paginacion) {
		this.paginacion = paginacion;
	}
	public List<ComprobantesComparacion> getRegistros() {
		return registros;
	}
	public void setRegistros(List<ComprobantesComparacion> registros) {
		this.registros = registros;
	}



	/**
	 * Being a static nested class, it can be created without an outer
	 * ResponseComprobantesComparacion, e.g. new
	 * ResponseComprobantesComparacion.ComprobantesComparacion(). It has only the implicit
	 * no-argument constructor, which is what a bean-style JSON mapper uses before calling the
	 * setters.
	 */
	public static class ComprobantesComparacion{
		/**
		 * Integer rather than int, so an absent value is null. Unboxing it into an int throws
		 * NullPointerException.
		 */
		private Integer		identificador; //identificador unico
		private String 		numRuc; //-- Numero de RUC del emisor
		private String 		nomRazonSocial;
		/**
		 * The JSON key comes from the accessor names getPerTributario and setPerTributario, so it
		 * is "perTributario" whatever the setter's parameter is called.
		 */
		private String 		perTributario;//-- Periodo Tributario yyyyMM
		private String 		codCar;//	12	-- Codigo de Registro del Libro Electronico
		/**
		 * Serialized as text with two-digit day, two-digit month and four-digit year separated by
		 * slashes. Incoming text in another layout fails to parse. The annotation names no time
		 * zone, so the mapper's configured zone (UTC unless changed) decides which calendar day a
		 * Date is rendered as, and a Date near midnight can show a neighbouring day for a reader
		 * in another zone.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
		private Date 		fecEmision; //		Date dd/MM/yyyy	-- Fecha de emision del comprobante de pago
		/**
		 * Same text binding and time-zone behaviour as fecEmision.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
		private Date 		fecVencPag;//		Date dd/MM/yyyy	-- Fecha de vencimiento y/o pago del C.P.
		private String 		codTipoCDP;//	2	-- Codigo del Tipo de Comprobante de Pago
		private String 		numSerieCDP;//		-- Numero de Serie del Comprobante de Pago
		private String 		numCDP;//	20	-- Numero del Comprobante de Pago o Rango Inicial
		private String 		numCDPRangoFinal;//	20	-- Numero del Comprobante de Pago Rango Final
		private String 		codTipoDocIdentidad;//	1	-- Codigo de Documento de Identidad del Cliente
		private String 		numDocIdentidad;//	15	-- Numero de Documento de Identidad del Cliente
		private String 		nomRazonSocialCliente;//	100	-- Nombres, Apellidos o Razon Social del Cliente
		/**
		 * Amounts are Double wrappers, so each may be null when the value is absent. Callers that
		 * add or compare them must null-check first, because unboxing null throws
		 * NullPointerException. ResponseEstadistica uses BigDecimal for its totals, so moving
		 * values between the two types needs an explicit conversion.
		 */
		private Double 		mtoValFactExpo;//		Number	-- Valor Facturado de la Exportacion
		private Double 		mtoBIGravada;//		Number	-- Base Imponible de Operaciones Gravadas
		private Double 		mtoDsctoBI;//		Number	-- Monto Descuento a la Base Imponible
		private Double 		mtoIGV;//		Number	-- Monto del IGV / IPM
		private Double 		mtoDsctoIGV;//		Number	-- Monto de descuento del IGV / IPM
		private Double 		mtoExonerado;//		Number	-- Monto de Exonerado
		private Double 		mtoInafecto;//		Number	-- Monto de Inafecto
		private Double 		mtoISC;//		Number	-- Monto del ISC
		private Double 		mtoBIIvap;// 		Number 	-- Monto de Base imponible de Ivap
	    private Double 		mtoIvap;// 		Number 	-- Monto de Ivap
		private Double 		mtoIcbp;//		Number	-- Monto del ICBP
		private Double 		mtoOtrosTrib;//		Number	-- Monto de otros tributos y cargos
		/**
		 * Without this annotation the key would follow the getter name getMtoTotalCP and become
		 * "mtoTotalCP". JSON carrying "mtoTotalCp" would then no longer bind to this field.
		 */
		@JsonProperty("mtoTotalCp") // en el JSON el campo se llama "mtoTotalCp"
		private Double 		mtoTotalCP;
		private String 		codMoneda;
		/**
		 * Nothing in this class applies the exchange rate to the amounts. They stay exactly as
		 * received, alongside codMoneda.
		 */
		private Double 		mtoTipoCambio;
		/**
		 * Same dd/MM/yyyy text binding as fecEmision, so all three dates in a row share one
		 * format.
		 */
		@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
	    private Date		fecEmisionMod;
	    private String		codTipoCDPMod;
	    private String		numSerieCDPMod;
	    private String		numCDPMod;
	    private String 		codIdProyecto;
	    private String 		codMotivoMod;
	    private String 		estCompPago;
	    private Double 		mtoValorFob;
	    private Double 		mtoValorROG;
	    private String 		codTipoOpe;
	    /**
	     * Integer, so a row with no value here holds null rather than zero.
	     */
	    private Integer 	numObservacion;
	    private String 		numCDPAsocDam;
		private String 		desCampoLibre;
	    
	    /**
	     * These fields carry no annotations, so they map to JSON keys named after their accessors
	     * and pass through as plain text.
	     */
	    private String codTipoCarga;
	    private String codSituacion;
	    private String indEditable;
	    private String numTicket;
	    private String numOperacion;
	    private String numRegistro;
	    private String  nomArchivo;
	    
	    

		/**
		 * The accessor names, not the field order, define the JSON property names. Renaming a
		 * getter or setter therefore renames the key on the wire.
		 */
		public Integer getIdentificador() {
			return identificador;
		}
	
		public void setIdentificador(Integer identificador) {
			this.identificador = identificador;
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
	
		public String getPerTributario() {
			return perTributario;
		}
	
		/**
		 * Only the field is assigned, so the parameter name has no effect on binding.
		 */
		public void setPerTributario(String perPeriodoTributario) {
			this.perTributario = perPeriodoTributario;
		}
	
		public String getCodCar() {
			return codCar;
		}
	
		public void setCodCar(String codCar) {
			this.codCar = codCar;
		}
	
		public Date getFecEmision() {
			return fecEmision;
		}
	
		public void setFecEmision(Date fecEmision) {
			this.fecEmision = fecEmision;
		}
	
		public Date getFecVencPag() {
			return fecVencPag;
		}
	
		public void setFecVencPag(Date fecVencPag) {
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
	
		public Double getMtoValFactExpo() {
			return mtoValFactExpo;
		}
	
		public void setMtoValFactExpo(Double mtoValFactExpo) {
			this.mtoValFactExpo = mtoValFactExpo;
		}
	
		public Double getMtoBIGravada() {
			return mtoBIGravada;
		}
	
		public void setMtoBIGravada(Double mtoBIGravada) {
			this.mtoBIGravada = mtoBIGravada;
		}
	
		public Double getMtoDsctoBI() {
			return mtoDsctoBI;
		}
	
		public void setMtoDsctoBI(Double mtoDsctoBI) {
			this.mtoDsctoBI = mtoDsctoBI;
		}
	
		public Double getMtoIGV() {
			return mtoIGV;
		}
	
		public void setMtoIGV(Double mtoIGV) {
			this.mtoIGV = mtoIGV;
		}
	
		public Double getMtoDsctoIGV() {
			return mtoDsctoIGV;
		}
	
		public void setMtoDsctoIGV(Double mtoDsctoIGV) {
			this.mtoDsctoIGV = mtoDsctoIGV;
		}
	
		public Double getMtoExonerado() {
			return mtoExonerado;
		}
	
		public void setMtoExonerado(Double mtoExonerado) {
			this.mtoExonerado = mtoExonerado;
		}
	
		public Double getMtoInafecto() {
			return mtoInafecto;
		}
	
		public void setMtoInafecto(Double mtoInafecto) {
			this.mtoInafecto = mtoInafecto;
		}
	
		public Double getMtoISC() {
			return mtoISC;
		}
	
		public void setMtoISC(Double mtoISC) {
			this.mtoISC = mtoISC;
		}
	
		public Double getMtoBIIvap() {
			return mtoBIIvap;
		}
	
		public void setMtoBIIvap(Double mtoBIIvap) {
			this.mtoBIIvap = mtoBIIvap;
		}
	
		public Double getMtoIvap() {
			return mtoIvap;
		}
	
		public void setMtoIvap(Double mtoIvap) {
			this.mtoIvap = mtoIvap;
		}
	
		public Double getMtoIcbp() {
			return mtoIcbp;
		}
	
		public void setMtoIcbp(Double mtoIcbp) {
			this.mtoIcbp = mtoIcbp;
		}
	
		public Double getMtoOtrosTrib() {
			return mtoOtrosTrib;
		}
	
		public void setMtoOtrosTrib(Double mtoOtrosTrib) {
			this.mtoOtrosTrib = mtoOtrosTrib;
		}
	
		/**
		 * Jackson links this getter and setMtoTotalCP to the annotated field, so the rename to
		 * "mtoTotalCp" applies on both output and input.
		 */
		public Double getMtoTotalCP() {
			return mtoTotalCP;
		}
	
		public void setMtoTotalCP(Double mtoTotalCP) {
			this.mtoTotalCP = mtoTotalCP;
		}
	
		public String getCodMoneda() {
			return codMoneda;
		}
	
		public void setCodMoneda(String codMoneda) {
			this.codMoneda = codMoneda;
		}
	
		public Double getMtoTipoCambio() {
			return mtoTipoCambio;
		}
	
		public void setMtoTipoCambio(Double mtoTipoCambio) {
			this.mtoTipoCambio = mtoTipoCambio;
		}
	
		public Date getFecEmisionMod() {
			return fecEmisionMod;
		}
	
		public void setFecEmisionMod(Date fecEmisionMod) {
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
	
		/**
		 * The setter for codIdProyecto sits further down, after setNomArchivo. The mapper pairs
		 * getter and setter by name, so only the names must stay matched when either is renamed.
		 */
		public String getCodIdProyecto() {
			return codIdProyecto;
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
	
		public String getIndEditable() {
			return indEditable;
		}
	
		public void setIndEditable(String indEditable) {
			this.indEditable = indEditable;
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
	
		public String getNomArchivo() {
			return nomArchivo;
		}
	
		public void setNomArchivo(String nomArchivo) {
			this.nomArchivo = nomArchivo;
		}
	
		/**
		 * This is the setter paired by name with getCodIdProyecto above.
		 */
		public void setCodIdProyecto(String codIdProyecto) {
			this.codIdProyecto = codIdProyecto;
		}
	
		public String getCodMotivoMod() {
			return codMotivoMod;
		}
	
		public void setCodMotivoMod(String codMotivoMod) {
			this.codMotivoMod = codMotivoMod;
		}
	
		public String getEstCompPago() {
			return estCompPago;
		}
	
		public void setEstCompPago(String estCompPago) {
			this.estCompPago = estCompPago;
		}
	
		public Double getMtoValorFob() {
			return mtoValorFob;
		}
	
		public void setMtoValorFob(Double mtoValorFob) {
			this.mtoValorFob = mtoValorFob;
		}
	
		public Double getMtoValorROG() {
			return mtoValorROG;
		}
	
		public void setMtoValorROG(Double mtoValorROG) {
			this.mtoValorROG = mtoValorROG;
		}
	
		public String getCodTipoOpe() {
			return codTipoOpe;
		}
	
		public void setCodTipoOpe(String codTipoOpe) {
			this.codTipoOpe = codTipoOpe;
		}
	
		/**
		 * Returns null when no value was set, so unbox only after a null check.
		 */
		public Integer getNumObservacion() {
			return numObservacion;
		}
	
		public void setNumObservacion(Integer numObservacion) {
			this.numObservacion = numObservacion;
		}
	
		public String getNumCDPAsocDam() {
			return numCDPAsocDam;
		}
	
		public void setNumCDPAsocDam(String numCDPAsocDam) {
			this.numCDPAsocDam = numCDPAsocDam;
		}
	
		public String getDesCampoLibre() {
			return desCampoLibre;
		}
	
		public void setDesCampoLibre(String desCampoLibre) {
			this.desCampoLibre = desCampoLibre;
		}

	}

}
