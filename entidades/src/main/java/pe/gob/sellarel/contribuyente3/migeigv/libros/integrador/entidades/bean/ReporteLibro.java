package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.math.BigDecimal;

/**
 * Fields are public and also have getters and setters, so callers can change state without going
 * through the accessors.
 */
public class ReporteLibro {
	/**
	 * Identifiers, codes and dates are held as Strings. Leading zeros and the original format are
	 * kept, but nothing here validates them.
	 */
	public String numRuc;                               //Número de identificación del contribuyente.
	public String id;                                   //identificador
	/**
	 * Integer, not int, so an absent period stays null. Unboxing it unchecked throws.
	 */
	public Integer perPeriodoTributario;				//Numero que representa el periodo del libro.
	public String codCar;								//Código único de correspondencia a nivel de cada emisor (Car Sunat).
	/**
	 * Dates are kept as text, so comparing two of them orders them by characters, not by calendar
	 * date.
	 */
	public String fecEmision;			                //Fecha de emisión del comprobante.
	public String fecVencPag;		                    //Fecha de vencimiento o fecha de pago, campo no obligatorio.
	public String codTipoCDP;							//Código Sunat para el domiento o ticket de pagos. 
	public String numSerieCDP;							//Serie del comprobante de pago.
	public String numCDP;								//Número de correlativo del comprobante.
	public String numCDPRangoFinal;						//Número final del rango de comprobantes.
	public String codTipoDocIdentidad;					//Tipo de identificación del adquiriente
	public String numDocIdentidad; 						//Número de identificación del adquiriente.
	public String nomRazonSocialCliente;				//Razón social o nombres y apellidos del adquiriente.
	/**
	 * The amounts are BigDecimal and keep the scale they were given. equals treats 1.0 and 1.00 as
	 * different, so compare amounts with compareTo.
	 */
	public BigDecimal mtoValFactExpo;					//Valor de las ventas de las operaciones gravadas de exportaciòn.
	public BigDecimal mtoBIGravada;						//Total base imponible gravada incluyendo las operaciones de exportación.
	public BigDecimal mtoDsctoBI;						//Total descuento de la base imponible.
	public BigDecimal mtoIGV;							//total impuesto general a las ventas, incluida las operaciones gravadas de exportación.
	public BigDecimal mtoDsctoIGV;						//Total monto de descuento.
	public BigDecimal mtoExonerado;                     //Total monto Operaciones Exoneradas.
	public BigDecimal mtoInafecto;                      //Total monto inafecto del IGV.
	public BigDecimal mtoISC;                           //Total impuesto Selectivo al Consumo.
	public BigDecimal mtoBIIvap;                        //Total base imponible para el IVP.
	public BigDecimal mtoIvap;                          //Total monto del impuesto a la Venta de arroz Pilado.
	public BigDecimal mtoIcbp;                          //Total monto del impuesto al consumo de las bolsas de Plastico
	public BigDecimal mtoOtrosTrib;                     //Total monto de otros Tributos.
	/**
	 * Nothing in this class checks that the total matches the sum of the component amounts.
	 */
	public BigDecimal mtoTotalCP;                       //Total monto total del comprobante de pago.
	public String codMoneda;                         	//Código del tipo de moneda en la cual se emite la factura, boleta u otro
	/**
	 * An exchange rate that was never set stays null; it is not defaulted to 1.
	 */
	public BigDecimal mtoTipoCambio;                    //Tipo de cambio.
	public String fecEmisionMod;                     	//Fecha de Emisión del Comprobante a Modificar.
	public String codTipoCDPMod;                     	//Código del tipo del Comprobante que se esta modificando.
	public String numSerieCDPMod;                    	//Número de Serie del Comprobante que se cree modificar.
	public String numCDPMod;                         	//Número de correlativo de la Serie.
	public String codTipoMotivoNota;					//Motivo de la nota de credito o debito.
	public String codIdProyecto;						//Identificación del contrato o del proyecto
	public String codEstadoComprobante;					//Estado del comprobante.
	public BigDecimal mtoValorFob;                      //Total monto valor FOB emb. 
	public BigDecimal mtoValorOpGratuitas;              //Total monto transferencia Gratuitas.
	public String indTipoOperacion;						//Tipo de operación
	public String numCDPAsocDam;						//Número que identifica el CDP asociado al DAM
	/**
	 * Has no comment of its own, unlike the other fields. It is set and read like any other field.
	 */
	public String clu;
	
	/**
	 * No-argument constructor; every field starts as null.
	 */
	public ReporteLibro() {
		super();
	}

	/**
	 * All 40 arguments are positional, and many neighbouring ones share a type. Two swapped String
	 * or BigDecimal arguments still compile, so keep the order in step with the field list.
	 */
	public ReporteLibro(String numRuc, String id, Integer perPeriodoTributario, String codCar, String fecEmision,
			String fecVencPag, String codTipoCDP, String numSerieCDP, String numCDP, String numCDPRangoFinal,
			String codTipoDocIdentidad, String numDocIdentidad, String nomRazonSocialCliente,
			BigDecimal mtoValFactExpo, BigDecimal mtoBIGravada, BigDecimal mtoDsctoBI, BigDecimal mtoIGV,
			BigDecimal mtoDsctoIGV, BigDecimal mtoExonerado, BigDecimal mtoInafecto, BigDecimal mtoISC,
			BigDecimal mtoBIIvap, BigDecimal mtoIvap, BigDecimal mtoIcbp, BigDecimal mtoOtrosTrib,
			BigDecimal mtoTotalCP, String codMoneda, BigDecimal mtoTipoCambio, String fecEmisionMod,
			String codTipoCDPMod, String numSerieCDPMod, String numCDPMod, String codTipoMotivoNota,
			String codIdProyecto, String codEstadoComprobante, BigDecimal mtoValorFob, BigDecimal mtoValorOpGratuitas,
			String indTipoOperacion, String numCDPAsocDam, String clu) {
		// Assigns each argument directly, with no validation or copying.
		super();
		this.numRuc = numRuc;
		this.id = id;
		this.perPeriodoTributario = perPeriodoTributario;
		this.codCar = codCar;
		this.fecEmision = fecEmision;
		this.fecVencPag = fecVencPag;
		this.codTipoCDP = codTipoCDP;
		this.numSerieCDP = numSerieCDP;
		this.numCDP = numCDP;
		this.numCDPRangoFinal = numCDPRangoFinal;
		this.codTipoDocIdentidad = codTipoDocIdentidad;
		this.numDocIdentidad = numDocIdentidad;
		this.nomRazonSocialCliente = nomRazonSocialCliente;
		this.mtoValFactExpo = mtoValFactExpo;
		this.mtoBIGravada = mtoBIGravada;
		this.mtoDsctoBI = mtoDsctoBI;
		this.mtoIGV = mtoIGV;
		this.mtoDsctoIGV = mtoDsctoIGV;
		this.mtoExonerado = mtoExonerado;
		this.mtoInafecto = mtoInafecto;
		this.mtoISC = mtoISC;
		this.mtoBIIvap = mtoBIIvap;
		this.mtoIvap = mtoIvap;
		this.mtoIcbp = mtoIcbp;
		this.mtoOtrosTrib = mtoOtrosTrib;
		this.mtoTotalCP = mtoTotalCP;
		this.codMoneda = codMoneda;
		this.mtoTipoCambio = mtoTipoCambio;
		this.fecEmisionMod = fecEmisionMod;
		this.codTipoCDPMod = codTipoCDPMod;
		this.numSerieCDPMod = numSerieCDPMod;
		this.numCDPMod = numCDPMod;
		this.codTipoMotivoNota = codTipoMotivoNota;
		this.codIdProyecto = codIdProyecto;
		this.codEstadoComprobante = codEstadoComprobante;
		this.mtoValorFob = mtoValorFob;
		this.mtoValorOpGratuitas = mtoValorOpGratuitas;
		this.indTipoOperacion = indTipoOperacion;
		this.numCDPAsocDam = numCDPAsocDam;
		this.clu = clu;
	}

	public String getNumRuc() {
		return numRuc;
	}

	public void setNumRuc(String numRuc) {
		this.numRuc = numRuc;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getPerPeriodoTributario() {
		return perPeriodoTributario;
	}

	public void setPerPeriodoTributario(Integer perPeriodoTributario) {
		this.perPeriodoTributario = perPeriodoTributario;
	}

	public String getCodCar() {
		return codCar;
	}

	public void setCodCar(String codCar) {
		this.codCar = codCar;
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

	public String getCodMoneda() {
		return codMoneda;
	}

	public void setCodMoneda(String codMoneda) {
		this.codMoneda = codMoneda;
	}

	public BigDecimal getMtoTipoCambio() {
		return mtoTipoCambio;
	}

	public void setMtoTipoCambio(BigDecimal mtoTipoCambio) {
		this.mtoTipoCambio = mtoTipoCambio;
	}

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

	public String getCodTipoMotivoNota() {
		return codTipoMotivoNota;
	}

	public void setCodTipoMotivoNota(String codTipoMotivoNota) {
		this.codTipoMotivoNota = codTipoMotivoNota;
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

	public BigDecimal getMtoValorFob() {
		return mtoValorFob;
	}

	public void setMtoValorFob(BigDecimal mtoValorFob) {
		this.mtoValorFob = mtoValorFob;
	}

	public BigDecimal getMtoValorOpGratuitas() {
		return mtoValorOpGratuitas;
	}

	public void setMtoValorOpGratuitas(BigDecimal mtoValorOpGratuitas) {
		this.mtoValorOpGratuitas = mtoValorOpGratuitas;
	}

	public String getIndTipoOperacion() {
		return indTipoOperacion;
	}

	public void setIndTipoOperacion(String indTipoOperacion) {
		this.indTipoOperacion = indTipoOperacion;
	}

	public String getNumCDPAsocDam() {
		return numCDPAsocDam;
	}

	public void setNumCDPAsocDam(String numCDPAsocDam) {
		this.numCDPAsocDam = numCDPAsocDam;
	}

	public String getClu() {
		return clu;
	}

	public void setClu(String clu) {
		this.clu = clu;
	}


}
