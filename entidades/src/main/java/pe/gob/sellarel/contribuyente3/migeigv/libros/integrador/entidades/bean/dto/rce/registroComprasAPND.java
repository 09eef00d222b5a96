/*
 * Carries one record of 29 nullable values between JSON and Java code: amounts as BigDecimal,
 * codes, numbers and names as String, and three values as Integer. Jackson can fill it through the
 * public no-argument constructor and setters, and read it back through the getters. Java callers
 * can instead chain the nested builder and call build, which passes every collected value by
 * position to the all-arguments constructor. No step validates, rounds or derives a value:
 * whatever is set, null included, is stored and returned as is. Instances stay mutable after
 * construction, so any holder can overwrite a field through its setter.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Unknown JSON keys are skipped instead of making Jackson throw, so a payload with extra
 * properties still maps onto the known fields and the extras are dropped. A known field whose key
 * is absent from the payload stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class registroComprasAPND implements Serializable {

	/**
	 * Kept fixed so Java serialization still reads streams written before compatible field
	 * changes. Changing it makes those older streams fail with InvalidClassException when read
	 * back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Amount fields use BigDecimal so decimal values keep their exact digits and scale. For
	 * example, 118.00 and 118 compare equal with compareTo but not with equals, and nothing in
	 * this class rounds or rescales them.
	 */
	private BigDecimal mtoValorAdquisiciones; //Monto Valor Adquisiciones _MtoValorAdquisiciones
	private BigDecimal mtoOtros; //Monto Otros _MtoOtros
	private BigDecimal mtoTotalCP; //Monto Total Comprobante de Pago _MtoTotalCp
	/**
	 * Codes and document numbers are kept as Strings, so leading zeros survive. No length or
	 * format check is made on any of them.
	 */
	private String codTipoCpCf;//Código Comprobante de Pago Cordefe _CodTipoCPcordefe
	private String numSerieCpCf;	//Número de Serie CP Cordefe_NumSerieCPcordefe
	/**
	 * Held as Integer rather than int so an absent year can be null. No range is checked, so any
	 * integer that Jackson or a caller supplies is kept.
	 */
	private Integer annDamDua;	//Año de Emisión de la DAM o DSI _AnEmisionDAM
	private String numCpDocCf;	//Número del Comprobante de CP Cordefe _NumComprobanteCPcordefe
	private BigDecimal mtoRetencionIGV;	//Monto de Retención del IGV _MtoRetencionIGV
	private String codMoneda; //Código de la moneda _CodMoneda
	/**
	 * Stored independently of codMoneda. Nothing in this class multiplies an amount by this rate
	 * or checks it against the currency code.
	 */
	private BigDecimal mtoTipoCambio; //Tipo de cambio _MtoTipoCambio
	private String codPaisResidencia; //Código de país de residencia _CodPaisResidencia
	private String desApeNomRazonSocialSujeto; //Apellidos y nombres, denominación o razón social del sujeto no domiciliado _DesApeNomRazonSocialSujeto	
	private String desDomicilio; //Domicilio en el extranjero _DesDomicilio
	private String idSujeto; //Número de identificación _IdSujeto
	private String idBeneficiario; //Número de identificación _IdBeneficiario
	private String desApeNomRazonSocialBeneficiario; //Apellidos y nombres, denominación o razón social del beneficiario _DesApeNomRazonSocialBeneficiario
	private String codPaisBeneficiario; //Código de país de residencia del beneficiario _CodPaisBeneficiario
	private String desVinculo; //Descripción de vínculo
	private BigDecimal mtoRtaBta; //Monto_MtoRtaBta
	private BigDecimal mtoDeducCosto; //Deducción de Costo de Enajenación de bienes _MtoDeducCosto	
	/**
	 * Stored as supplied rather than computed from mtoRtaBta and mtoDeducCosto, so keeping these
	 * three values consistent is up to whoever fills the object.
	 */
	private BigDecimal mtoRtaNeta; //Renta Neta _MtoRtaNeta
	private BigDecimal mtoTasaRetencion; //Tasa de Retención _MtoTasaRetencion
	private BigDecimal mtoImptoRetenido; //Impuesto Retenido _MtoImptoRetenido
	private String numConvenio; //Número de convenio_NumConvenio
	private BigDecimal mtoExoneracionAplicada; //Monto de Exoneración Aplicada _MtoExoneracionAplicada
	private String codTipoRenta; //Código de tipo de renta _CodTipoRenta
	private Integer numModServ;	//Número de modelo de CP o de Servicio prestado _NumModServ
	/**
	 * Declared as Integer in the field, getter, setter, constructor and builder alike, so changing
	 * its type means changing all five places together.
	 */
	private Integer desArt76; //Descripción Artículo 76 Inciso a) _DesArt76
	private String desCarOrig;	//Descripción de la carga impositiva en país de origen _DesCarOrig
	
	/**
	 * Returns a new, empty builder on each call. The builder's constructor is package-private, so
	 * code outside this package obtains builders only through here. Any field never set on the
	 * builder reaches the built object as null.
	 */
	public static registroComprasAPNDBuilder builder(){
        return new registroComprasAPNDBuilder();
    }
	
	
	/**
	 * Getters return the stored reference unchanged, or null when nothing set it. Jackson
	 * serialization reads the object through them, so each getter name determines a JSON property
	 * name.
	 */
	public BigDecimal getMtoValorAdquisiciones() {
		return mtoValorAdquisiciones;
	}


	public BigDecimal getMtoOtros() {
		return mtoOtros;
	}


	public BigDecimal getMtoTotalCP() {
		return mtoTotalCP;
	}


	public String getCodTipoCpCf() {
		return codTipoCpCf;
	}


	public String getNumSerieCpCf() {
		return numSerieCpCf;
	}


	/**
	 * Returns a boxed Integer, so unboxing it into an int throws NullPointerException when the
	 * year was never set.
	 */
	public Integer getAnnDamDua() {
		return annDamDua;
	}


	public String getNumCpDocCf() {
		return numCpDocCf;
	}


	public BigDecimal getMtoRetencionIGV() {
		return mtoRetencionIGV;
	}


	public String getCodMoneda() {
		return codMoneda;
	}


	public BigDecimal getMtoTipoCambio() {
		return mtoTipoCambio;
	}


	public String getCodPaisResidencia() {
		return codPaisResidencia;
	}


	public String getDesApeNomRazonSocialSujeto() {
		return desApeNomRazonSocialSujeto;
	}


	public String getDesDomicilio() {
		return desDomicilio;
	}


	public String getIdSujeto() {
		return idSujeto;
	}


	public String getIdBeneficiario() {
		return idBeneficiario;
	}


	public String getDesApeNomRazonSocialBeneficiario() {
		return desApeNomRazonSocialBeneficiario;
	}


	public String getCodPaisBeneficiario() {
		return codPaisBeneficiario;
	}


	public String getDesVinculo() {
		return desVinculo;
	}


	public BigDecimal getMtoRtaBta() {
		return mtoRtaBta;
	}


	public BigDecimal getMtoDeducCosto() {
		return mtoDeducCosto;
	}


	public BigDecimal getMtoRtaNeta() {
		return mtoRtaNeta;
	}


	/**
	 * Returned exactly as given. Nothing here checks whether the rate is a fraction or a
	 * percentage, or relates it to mtoImptoRetenido.
	 */
	public BigDecimal getMtoTasaRetencion() {
		return mtoTasaRetencion;
	}


	public BigDecimal getMtoImptoRetenido() {
		return mtoImptoRetenido;
	}


	public String getNumConvenio() {
		return numConvenio;
	}


	public BigDecimal getMtoExoneracionAplicada() {
		return mtoExoneracionAplicada;
	}


	public String getCodTipoRenta() {
		return codTipoRenta;
	}


	public Integer getNumModServ() {
		return numModServ;
	}


	/**
	 * Also boxed. Comparing two of these values with == compares references outside the small
	 * cached Integer range, so equals is the dependable comparison.
	 */
	public Integer getDesArt76() {
		return desArt76;
	}


	public String getDesCarOrig() {
		return desCarOrig;
	}


	/**
	 * Setters replace the reference without any check. Jackson deserialization calls them after
	 * the no-argument constructor, so each setter name must stay paired with its getter for a JSON
	 * key to round-trip.
	 */
	public void setMtoValorAdquisiciones(BigDecimal mtoValorAdquisiciones) {
		this.mtoValorAdquisiciones = mtoValorAdquisiciones;
	}


	public void setMtoOtros(BigDecimal mtoOtros) {
		this.mtoOtros = mtoOtros;
	}


	public void setMtoTotalCP(BigDecimal mtoTotalCP) {
		this.mtoTotalCP = mtoTotalCP;
	}


	public void setCodTipoCpCf(String codTipoCpCf) {
		this.codTipoCpCf = codTipoCpCf;
	}


	public void setNumSerieCpCf(String numSerieCpCf) {
		this.numSerieCpCf = numSerieCpCf;
	}


	/**
	 * Accepts null, which clears a previously set year.
	 */
	public void setAnnDamDua(Integer annDamDua) {
		this.annDamDua = annDamDua;
	}


	public void setNumCpDocCf(String numCpDocCf) {
		this.numCpDocCf = numCpDocCf;
	}


	public void setMtoRetencionIGV(BigDecimal mtoRetencionIGV) {
		this.mtoRetencionIGV = mtoRetencionIGV;
	}


	public void setCodMoneda(String codMoneda) {
		this.codMoneda = codMoneda;
	}


	public void setMtoTipoCambio(BigDecimal mtoTipoCambio) {
		this.mtoTipoCambio = mtoTipoCambio;
	}


	public void setCodPaisResidencia(String codPaisResidencia) {
		this.codPaisResidencia = codPaisResidencia;
	}


	public void setDesApeNomRazonSocialSujeto(String desApeNomRazonSocialSujeto) {
		this.desApeNomRazonSocialSujeto = desApeNomRazonSocialSujeto;
	}


	public void setDesDomicilio(String desDomicilio) {
		this.desDomicilio = desDomicilio;
	}


	public void setIdSujeto(String idSujeto) {
		this.idSujeto = idSujeto;
	}


	public void setIdBeneficiario(String idBeneficiario) {
		this.idBeneficiario = idBeneficiario;
	}


	public void setDesApeNomRazonSocialBeneficiario(String desApeNomRazonSocialBeneficiario) {
		this.desApeNomRazonSocialBeneficiario = desApeNomRazonSocialBeneficiario;
	}


	public void setCodPaisBeneficiario(String codPaisBeneficiario) {
		this.codPaisBeneficiario = codPaisBeneficiario;
	}


	public void setDesVinculo(String desVinculo) {
		this.desVinculo = desVinculo;
	}


	public void setMtoRtaBta(BigDecimal mtoRtaBta) {
		this.mtoRtaBta = mtoRtaBta;
	}


	public void setMtoDeducCosto(BigDecimal mtoDeducCosto) {
		this.mtoDeducCosto = mtoDeducCosto;
	}


	public void setMtoRtaNeta(BigDecimal mtoRtaNeta) {
		this.mtoRtaNeta = mtoRtaNeta;
	}


	public void setMtoTasaRetencion(BigDecimal mtoTasaRetencion) {
		this.mtoTasaRetencion = mtoTasaRetencion;
	}


	public void setMtoImptoRetenido(BigDecimal mtoImptoRetenido) {
		this.mtoImptoRetenido = mtoImptoRetenido;
	}


	public void setNumConvenio(String numConvenio) {
		this.numConvenio = numConvenio;
	}


	public void setMtoExoneracionAplicada(BigDecimal mtoExoneracionAplicada) {
		this.mtoExoneracionAplicada = mtoExoneracionAplicada;
	}


	public void setCodTipoRenta(String codTipoRenta) {
		this.codTipoRenta = codTipoRenta;
	}


	public void setNumModServ(Integer numModServ) {
		this.numModServ = numModServ;
	}


	public void setDesArt76(Integer desArt76) {
		this.desArt76 = desArt76;
	}


	public void setDesCarOrig(String desCarOrig) {
		this.desCarOrig = desCarOrig;
	}

	/**
	 * Jackson instantiates the class through this constructor before applying setters. Because an
	 * all-arguments constructor also exists, removing this one leaves the class with no default
	 * constructor and breaks that path.
	 */
	public registroComprasAPND(){
		
	}
	
	/**
	 * Takes all 29 values in field-declaration order and stores each one as given. Several
	 * neighbouring parameters share a type, such as the String run from codPaisResidencia to
	 * desVinculo or the BigDecimal run from mtoRtaBta to mtoImptoRetenido. Swapped arguments there
	 * still compile and quietly land in the wrong field.
	 */
	public registroComprasAPND(BigDecimal mtoValorAdquisiciones, BigDecimal mtoOtros, BigDecimal mtoTotalCP,
			String codTipoCpCf, String numSerieCpCf, Integer annDamDua, String numCpDocCf, BigDecimal mtoRetencionIGV,
			String codMoneda, BigDecimal mtoTipoCambio, String codPaisResidencia, String desApeNomRazonSocialSujeto,
			String desDomicilio, String idSujeto, String idBeneficiario, String desApeNomRazonSocialBeneficiario,
			String codPaisBeneficiario, String desVinculo, BigDecimal mtoRtaBta, BigDecimal mtoDeducCosto,
			BigDecimal mtoRtaNeta, BigDecimal mtoTasaRetencion, BigDecimal mtoImptoRetenido, String numConvenio,
			BigDecimal mtoExoneracionAplicada, String codTipoRenta, Integer numModServ, Integer desArt76,
			String desCarOrig) {
		super();
		// Assignments copy references only. A later setter call on this object swaps the reference
		// and leaves the caller's original value untouched.
		this.mtoValorAdquisiciones = mtoValorAdquisiciones;
		this.mtoOtros = mtoOtros;
		this.mtoTotalCP = mtoTotalCP;
		this.codTipoCpCf = codTipoCpCf;
		this.numSerieCpCf = numSerieCpCf;
		this.annDamDua = annDamDua;
		this.numCpDocCf = numCpDocCf;
		this.mtoRetencionIGV = mtoRetencionIGV;
		this.codMoneda = codMoneda;
		this.mtoTipoCambio = mtoTipoCambio;
		this.codPaisResidencia = codPaisResidencia;
		this.desApeNomRazonSocialSujeto = desApeNomRazonSocialSujeto;
		this.desDomicilio = desDomicilio;
		this.idSujeto = idSujeto;
		this.idBeneficiario = idBeneficiario;
		this.desApeNomRazonSocialBeneficiario = desApeNomRazonSocialBeneficiario;
		this.codPaisBeneficiario = codPaisBeneficiario;
		this.desVinculo = desVinculo;
		this.mtoRtaBta = mtoRtaBta;
		this.mtoDeducCosto = mtoDeducCosto;
		this.mtoRtaNeta = mtoRtaNeta;
		this.mtoTasaRetencion = mtoTasaRetencion;
		this.mtoImptoRetenido = mtoImptoRetenido;
		this.numConvenio = numConvenio;
		this.mtoExoneracionAplicada = mtoExoneracionAplicada;
		this.codTipoRenta = codTipoRenta;
		this.numModServ = numModServ;
		this.desArt76 = desArt76;
		this.desCarOrig = desCarOrig;
	}
	
	
	/**
	 * Collects values one call at a time and hands them to the all-arguments constructor on build,
	 * so callers name only the fields they need instead of passing 29 positional arguments. It
	 * keeps its own copy of each field, so an object already built is not changed by later builder
	 * calls.
	 */
	public static class registroComprasAPNDBuilder{
		private BigDecimal mtoValorAdquisiciones; //Monto Valor Adquisiciones _MtoValorAdquisiciones
		private BigDecimal mtoOtros; //Monto Otros _MtoOtros
		private BigDecimal mtoTotalCP; //Monto Total Comprobante de Pago _MtoTotalCp
		private String codTipoCpCf;//Código Comprobante de Pago Cordefe _CodTipoCPcordefe
		private String numSerieCpCf;	//Número de Serie CP Cordefe_NumSerieCPcordefe
		private Integer annDamDua;	//Año de Emisión de la DAM o DSI _AnEmisionDAM
		private String numCpDocCf;	//Número del Comprobante de CP Cordefe _NumComprobanteCPcordefe
		private BigDecimal mtoRetencionIGV;	//Monto de Retención del IGV _MtoRetencionIGV
		private String codMoneda; //Código de la moneda _CodMoneda
		private BigDecimal mtoTipoCambio; //Tipo de cambio _MtoTipoCambio
		private String codPaisResidencia; //Código de país de residencia _CodPaisResidencia
		private String desApeNomRazonSocialSujeto; //Apellidos y nombres, denominación o razón social del sujeto no domiciliado _DesApeNomRazonSocialSujeto	
		private String desDomicilio; //Domicilio en el extranjero _DesDomicilio
		private String idSujeto; //Número de identificación _IdSujeto
		private String idBeneficiario; //Número de identificación _IdBeneficiario
		private String desApeNomRazonSocialBeneficiario; //Apellidos y nombres, denominación o razón social del beneficiario _DesApeNomRazonSocialBeneficiario
		private String codPaisBeneficiario; //Código de país de residencia del beneficiario _CodPaisBeneficiario
		private String desVinculo; //Descripción de vínculo
		private BigDecimal mtoRtaBta; //Monto_MtoRtaBta
		private BigDecimal mtoDeducCosto; //Deducción de Costo de Enajenación de bienes _MtoDeducCosto	
		private BigDecimal mtoRtaNeta; //Renta Neta _MtoRtaNeta
		private BigDecimal mtoTasaRetencion; //Tasa de Retención _MtoTasaRetencion
		private BigDecimal mtoImptoRetenido; //Impuesto Retenido _MtoImptoRetenido
		private String numConvenio; //Número de convenio_NumConvenio
		private BigDecimal mtoExoneracionAplicada; //Monto de Exoneración Aplicada _MtoExoneracionAplicada
		private String codTipoRenta; //Código de tipo de renta _CodTipoRenta
		private Integer numModServ; //Número de modelo de CP o de Servicio prestado _NumModServ
		private Integer desArt76; //Descripción Artículo 76 Inciso a) _DesArt76
		private String desCarOrig;	//Descripción de la carga impositiva en país de origen _DesCarOrig
		
		/**
		 * Package-private, so outside this package the static builder() factory is the way to
		 * obtain one.
		 */
		registroComprasAPNDBuilder(){
		}
		
		/**
		 * Each builder method stores its argument, null included, and returns the same builder so
		 * calls can chain. Calling one twice keeps only the last value.
		 */
		public registroComprasAPNDBuilder mtoValorAdquisiciones(BigDecimal mtoValorAdquisiciones){
	        this.mtoValorAdquisiciones = mtoValorAdquisiciones;
	        return this;
	    }
		
		public registroComprasAPNDBuilder mtoOtros(BigDecimal mtoOtros){
	        this.mtoOtros = mtoOtros;
	        return this;
	    }
		
		public registroComprasAPNDBuilder mtoTotalCP(BigDecimal mtoTotalCP){
	        this.mtoTotalCP = mtoTotalCP;
	        return this;
	    }
		
		public registroComprasAPNDBuilder codTipoCpCf(String codTipoCpCf){
	        this.codTipoCpCf = codTipoCpCf;
	        return this;
	    }
		
		public registroComprasAPNDBuilder numSerieCpCf(String numSerieCpCf){
	        this.numSerieCpCf = numSerieCpCf;
	        return this;
	    }
		
		public registroComprasAPNDBuilder annDamDua(Integer annDamDua){
	        this.annDamDua = annDamDua;
	        return this;
	    }
		
		public registroComprasAPNDBuilder numCpDocCf(String numCpDocCf){
	        this.numCpDocCf = numCpDocCf;
	        return this;
	    }
		
		public registroComprasAPNDBuilder mtoRetencionIGV(BigDecimal mtoRetencionIGV){
	        this.mtoRetencionIGV = mtoRetencionIGV;
	        return this;
	    }
		
		public registroComprasAPNDBuilder codMoneda(String codMoneda){
	        this.codMoneda = codMoneda;
	        return this;
	    }
		
		public registroComprasAPNDBuilder mtoTipoCambio(BigDecimal mtoTipoCambio){
	        this.mtoTipoCambio = mtoTipoCambio;
	        return this;
	    }
		
		public registroComprasAPNDBuilder codPaisResidencia(String codPaisResidencia){
	        this.codPaisResidencia = codPaisResidencia;
	        return this;
	    }
		
		public registroComprasAPNDBuilder desApeNomRazonSocialSujeto(String desApeNomRazonSocialSujeto){
	        this.desApeNomRazonSocialSujeto = desApeNomRazonSocialSujeto;
	        return this;
	    }
		
		public registroComprasAPNDBuilder desDomicilio(String desDomicilio){
	        this.desDomicilio = desDomicilio;
	        return this;
	    }
		
		public registroComprasAPNDBuilder idSujeto(String idSujeto){
	        this.idSujeto = idSujeto;
	        return this;
	    }
		
		public registroComprasAPNDBuilder idBeneficiario(String idBeneficiario){
	        this.idBeneficiario = idBeneficiario;
	        return this;
	    }
		
		public registroComprasAPNDBuilder desApeNomRazonSocialBeneficiario(String desApeNomRazonSocialBeneficiario){
	        this.desApeNomRazonSocialBeneficiario = desApeNomRazonSocialBeneficiario;
	        return this;
	    }
		
		public registroComprasAPNDBuilder codPaisBeneficiario(String codPaisBeneficiario){
	        this.codPaisBeneficiario = codPaisBeneficiario;
	        return this;
	    }
		
		public registroComprasAPNDBuilder desVinculo(String desVinculo){
	        this.desVinculo = desVinculo;
	        return this;
	    }
		
		public registroComprasAPNDBuilder mtoRtaBta(BigDecimal mtoRtaBta){
	        this.mtoRtaBta = mtoRtaBta;
	        return this;
	    }
		
		public registroComprasAPNDBuilder mtoDeducCosto(BigDecimal mtoDeducCosto){
	        this.mtoDeducCosto = mtoDeducCosto;
	        return this;
	    }
		
		public registroComprasAPNDBuilder mtoRtaNeta(BigDecimal mtoRtaNeta){
	        this.mtoRtaNeta = mtoRtaNeta;
	        return this;
	    }
		
		public registroComprasAPNDBuilder mtoTasaRetencion(BigDecimal mtoTasaRetencion){
	        this.mtoTasaRetencion = mtoTasaRetencion;
	        return this;
	    }
		
		public registroComprasAPNDBuilder mtoImptoRetenido(BigDecimal mtoImptoRetenido){
	        this.mtoImptoRetenido = mtoImptoRetenido;
	        return this;
	    }
		
		public registroComprasAPNDBuilder numConvenio(String numConvenio){
	        this.numConvenio = numConvenio;
	        return this;
	    }
		
		public registroComprasAPNDBuilder mtoExoneracionAplicada(BigDecimal mtoExoneracionAplicada){
	        this.mtoExoneracionAplicada = mtoExoneracionAplicada;
	        return this;
	    }
		
		
		public registroComprasAPNDBuilder codTipoRenta(String codTipoRenta){
	        this.codTipoRenta = codTipoRenta;
	        return this;
	    }
		
		public registroComprasAPNDBuilder numModServ(Integer numModServ){
	        this.numModServ = numModServ;
	        return this;
	    }
		
		public registroComprasAPNDBuilder desArt76(Integer desArt76){
	        this.desArt76 = desArt76;
	        return this;
	    }
		
		/**
		 * Last of the chaining setters. A new field needs a setter like this one, plus its slot in
		 * build and in toString.
		 */
		public registroComprasAPNDBuilder desCarOrig(String desCarOrig){
	        this.desCarOrig = desCarOrig;
	        return this;
	    }
		
		/**
		 * Passes the 29 collected values in the constructor's exact parameter order. For example,
		 * builder().mtoTotalCP(new BigDecimal("118.00")).build() yields an object whose
		 * getMtoTotalCP() returns 118.00 and whose other 28 getters return null. Calling build
		 * again returns a separate object holding the same references. Neither object can change
		 * through the other, because String, BigDecimal and Integer are immutable.
		 */
		public registroComprasAPND build() {
            return new registroComprasAPND(mtoValorAdquisiciones, mtoOtros,mtoTotalCP,
            								codTipoCpCf, numSerieCpCf, annDamDua, numCpDocCf,
            								mtoRetencionIGV,codMoneda, mtoTipoCambio,codPaisResidencia, // 11
            								desApeNomRazonSocialSujeto, desDomicilio, idSujeto, idBeneficiario,
            								desApeNomRazonSocialBeneficiario,codPaisBeneficiario, desVinculo,
            								mtoRtaBta,mtoDeducCosto,mtoRtaNeta,
            								mtoTasaRetencion, mtoImptoRetenido, numConvenio, mtoExoneracionAplicada,
            								codTipoRenta, numModServ, desArt76,desCarOrig);
        }
		
		/**
		 * Describes the builder's current state, not a built object. The outer class has no
		 * toString of its own, so printing a built instance shows only Object's default
		 * class-name-and-hash form.
		 */
		@Override
	    public String toString() {
	        // Joins every field as name=value in declaration order, and Java string concatenation
	        // prints unset fields as null. A field added to the builder must be appended here too,
	        // or it will be absent from this text.
	        return "registroComprasAPND.registroComprasAPNDBuilder(mtoValorAdquisiciones=" + this.mtoValorAdquisiciones + ", "
	        										+ "mtoOtros=" + this.mtoOtros + ", "
	        										+ "mtoTotalCP=" + this.mtoTotalCP + ", "
	        										+ "codTipoCpCf=" + this.codTipoCpCf + ", "
	        										+ "numSerieCpCf=" + this.numSerieCpCf + ", "
	        										+ "annDamDua=" + this.annDamDua + ", "
	        										+ "numCpDocCf=" + this.numCpDocCf + ", "
	        										+ "mtoRetencionIGV=" + this.mtoRetencionIGV + ", "
	        										+ "codMoneda=" + this.codMoneda + ", "
	        										+ "mtoTipoCambio=" + this.mtoTipoCambio + ", "
	        										+ "codPaisResidencia=" + this.codPaisResidencia + ", "
	        										+ "desApeNomRazonSocialSujeto=" + this.desApeNomRazonSocialSujeto + ", " //12
	        										+ "desDomicilio=" + this.desDomicilio + ", "
	        										+ "idSujeto=" + this.idSujeto + ", "
	        										+ "idBeneficiario=" + this.idBeneficiario + ", "
	        										+ "desApeNomRazonSocialBeneficiario=" + this.desApeNomRazonSocialBeneficiario + ", "
	        										+ "codPaisBeneficiario=" + this.codPaisBeneficiario + ", "
	        										+ "desVinculo=" + this.desVinculo + ", "
	        										+ "mtoRtaBta=" + this.mtoRtaBta + ", "
	        										+ "mtoDeducCosto=" + this.mtoDeducCosto + ", "
	        										+ "mtoRtaNeta=" + this.mtoRtaNeta + ", "
	        										+ "mtoTasaRetencion=" + this.mtoTasaRetencion + ", "
	        										+ "mtoImptoRetenido=" + this.mtoImptoRetenido + ", "
	        										+ "numConvenio=" + this.numConvenio + ", "
	        										+ "mtoExoneracionAplicada=" + this.mtoExoneracionAplicada + ", "
	        										+ "codTipoRenta=" + this.codTipoRenta + ", "
	        										+ "numModServ=" + this.numModServ + ", "
	        										+ "desArt76=" + this.desArt76 + ", "
	        										+ "desCarOrig=" + this.desCarOrig
	        										+ ")";
	    }
	}
}
