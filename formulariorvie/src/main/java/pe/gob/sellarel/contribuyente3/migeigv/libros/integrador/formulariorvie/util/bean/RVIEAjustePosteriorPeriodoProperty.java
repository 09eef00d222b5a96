/*
 * Wraps one record of thirty-six text values in JavaFX StringProperty objects, so each value can
 * be read as a plain String or observed and bound as a property. The constructor takes every value
 * by position and wraps each in its own SimpleStringProperty. After that the object only hands out
 * the current values and the property objects themselves. Nothing is parsed, checked or derived:
 * dates, codes, amounts and totals all stay exactly as the strings passed in. Because the
 * properties themselves are returned, callers can change a value through them even though the
 * class has no setters.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * Every field is final, so each value's property object keeps its identity for the life of the
 * instance. Only the string it holds can change, which keeps any listener or binding attached to a
 * property valid.
 */
public class RVIEAjustePosteriorPeriodoProperty {
	
	/**
	 * Fields follow the constructor's parameter order. A null argument is stored as a property
	 * holding null, and the matching getter then returns null.
	 */
	private final StringProperty periodo;
	private final StringProperty  numCorre;
	private final StringProperty fecEmision;
	private final StringProperty fecVcto;
	private final StringProperty tipoCP;
	private final StringProperty serieCdp;
	private final StringProperty nroInicial;
	private final StringProperty nroFinal;
	private final StringProperty tipoDocI;
	private final StringProperty nroDocIden;
	private final StringProperty apellidos;
	private final StringProperty valorFacturadoExp;
	private final StringProperty biGravada;
	private final StringProperty dsctoBI;
	private final StringProperty IGV;
	private final StringProperty dsctoIGV;
	private final StringProperty mtoExonerado;
	private final StringProperty mtoInafecto;
	private final StringProperty ISC;
	private final StringProperty BIgravIvap;
	private final StringProperty IVAP;
	private final StringProperty ICBPER;
	private final StringProperty otrosTribut;
	/**
	 * totalCP is stored as given; nothing here sums the other fields or compares them against it.
	 */
	private final StringProperty totalCP;
	private final StringProperty moneda;
	private final StringProperty tipoCambio;
	private final StringProperty fecEmiDocModi;
	private final StringProperty tipoCPModi;
	private final StringProperty serieCPModi;
	private final StringProperty numCPModi;
	private final StringProperty tipoNota;
	private final StringProperty eticon;
	private final StringProperty idMedioPago;
	private final StringProperty car;
	private final StringProperty estadoOper;
	private final StringProperty clu;

	/**
	 * All thirty-six parameters are Strings in one positional list, so the compiler cannot catch
	 * two swapped arguments. Callers must match this exact order, which is the field order; the
	 * accessors below differ slightly, with estadoOper's coming before car's.
	 */
	public RVIEAjustePosteriorPeriodoProperty(String periodo, String  numCorre, String fecEmision,
			String fecVcto, String tipoCP, String serieCdp, String nroInicial, String nroFinal, String tipoDocI,
			String nroDocIden, String apellidos, String valorFacturadoExp, String biGravada, String dsctoBI, String IGV,
			String dsctoIGV, String mtoExonerado, String mtoInafecto, String ISC, String BIgravIvap, String IVAP,
			String ICBPER, String otrosTribut, String totalCP, String moneda, String tipoCambio, String fecEmiDocModi,
			String tipoCPModi, String serieCPModi, String numCPModi, String tipoNota, String eticon,
			String idMedioPago, String car, String estadoOper, String clu) {
		super();
		this.periodo = new SimpleStringProperty(periodo);
		this.numCorre = new SimpleStringProperty(numCorre);
		this.fecEmision = new SimpleStringProperty(fecEmision);
		this.fecVcto = new SimpleStringProperty(fecVcto);
		this.tipoCP = new SimpleStringProperty(tipoCP);
		this.serieCdp = new SimpleStringProperty(serieCdp);
		this.nroInicial = new SimpleStringProperty(nroInicial);
		this.nroFinal = new SimpleStringProperty(nroFinal);
		this.tipoDocI = new SimpleStringProperty(tipoDocI);
		this.nroDocIden = new SimpleStringProperty(nroDocIden);
		this.apellidos = new SimpleStringProperty(apellidos);
		this.valorFacturadoExp = new SimpleStringProperty(valorFacturadoExp);
		this.biGravada = new SimpleStringProperty(biGravada);
		this.dsctoBI = new SimpleStringProperty(dsctoBI);
		this.IGV = new SimpleStringProperty(IGV);
		this.dsctoIGV = new SimpleStringProperty(dsctoIGV);
		this.mtoExonerado = new SimpleStringProperty(mtoExonerado);
		this.mtoInafecto = new SimpleStringProperty(mtoInafecto);
		this.ISC = new SimpleStringProperty(ISC);
		this.BIgravIvap = new SimpleStringProperty(BIgravIvap);
		this.IVAP = new SimpleStringProperty(IVAP);
		this.ICBPER = new SimpleStringProperty(ICBPER);
		this.otrosTribut = new SimpleStringProperty(otrosTribut);
		this.totalCP = new SimpleStringProperty(totalCP);
		this.moneda = new SimpleStringProperty(moneda);
		this.tipoCambio = new SimpleStringProperty(tipoCambio);
		this.fecEmiDocModi = new SimpleStringProperty(fecEmiDocModi);
		this.tipoCPModi = new SimpleStringProperty(tipoCPModi);
		this.serieCPModi = new SimpleStringProperty(serieCPModi);
		this.numCPModi = new SimpleStringProperty(numCPModi);
		this.tipoNota = new SimpleStringProperty(tipoNota);
		this.eticon = new SimpleStringProperty(eticon);
		this.idMedioPago = new SimpleStringProperty(idMedioPago);
		this.car = new SimpleStringProperty(car);
		this.estadoOper = new SimpleStringProperty(estadoOper);
		this.clu = new SimpleStringProperty(clu);
	}
	/**
	 * Each getter reads the property's current value, so a change made through the matching
	 * ...Property() method shows up here on the next call.
	 */
	public String getPeriodo() {
		return periodo.get();
	}
	/**
	 * Returns the live property itself, which lets callers bind to it or listen for changes, and
	 * also lets them overwrite the value with set().
	 */
	public StringProperty periodoProperty() {
		return periodo;
	}
	public String getNumCorre() {
		return numCorre.get();
	}
	public StringProperty numCorreProperty() {
		return numCorre;
	}
	public String getFecEmision() {
		return fecEmision.get();
	}
	public StringProperty fecEmisionProperty() {
		return fecEmision;
	}
	public String getFecVcto() {
		return fecVcto.get();
	}
	public StringProperty fecVctoProperty() {
		return fecVcto;
	}
	public String getTipoCP() {
		return tipoCP.get();
	}
	public StringProperty tipoCPProperty() {
		return tipoCP;
	}
	public String getSerieCdp() {
		return serieCdp.get();
	}
	public StringProperty serieCdpProperty() {
		return serieCdp;
	}
	public String getNroInicial() {
		return nroInicial.get();
	}
	public StringProperty nroInicialProperty() {
		return nroInicial;
	}
	public String getNroFinal() {
		return nroFinal.get();
	}
	public StringProperty nroFinalProperty() {
		return nroFinal;
	}
	public String getTipoDocI() {
		return tipoDocI.get();
	}
	public StringProperty tipoDocIProperty() {
		return tipoDocI;
	}
	public String getNroDocIden() {
		return nroDocIden.get();
	}
	public StringProperty nroDocIdenProperty() {
		return nroDocIden;
	}
	public String getApellidos() {
		return apellidos.get();
	}
	public StringProperty apellidosProperty() {
		return apellidos;
	}
	public String getValorFacturadoExp() {
		return valorFacturadoExp.get();
	}
	public StringProperty valorFacturadoExpProperty() {
		return valorFacturadoExp;
	}
	public String getBiGravada() {
		return biGravada.get();
	}
	public StringProperty biGravadaProperty() {
		return biGravada;
	}
	public String getDsctoBI() {
		return dsctoBI.get();
	}
	public StringProperty dsctoBIProperty() {
		return dsctoBI;
	}
	public String getIGV() {
		return IGV.get();
	}
	/**
	 * The accessor pair keeps the field's capitalisation as written, giving IGVProperty and
	 * getIGV; the same pattern holds for ISC, BIgravIvap, IVAP and ICBPER.
	 */
	public StringProperty IGVProperty() {
		return IGV;
	}
	public String getDsctoIGV() {
		return dsctoIGV.get();
	}
	public StringProperty dsctoIGVProperty() {
		return dsctoIGV;
	}
	public String getMtoExonerado() {
		return mtoExonerado.get();
	}
	public StringProperty mtoExoneradoProperty() {
		return mtoExonerado;
	}
	public String getMtoInafecto() {
		return mtoInafecto.get();
	}
	public StringProperty mtoInafectoProperty() {
		return mtoInafecto;
	}
	public String getISC() {
		return ISC.get();
	}
	public StringProperty ISCProperty() {
		return ISC;
	}
	public String getBIgravIvap() {
		return BIgravIvap.get();
	}
	public StringProperty BIgravIvapProperty() {
		return BIgravIvap;
	}
	public String getIVAP() {
		return IVAP.get();
	}
	public StringProperty IVAPProperty() {
		return IVAP;
	}
	public String getICBPER() {
		return ICBPER.get();
	}
	public StringProperty ICBPERProperty() {
		return ICBPER;
	}
	public String getOtrosTribut() {
		return otrosTribut.get();
	}
	public StringProperty otrosTributProperty() {
		return otrosTribut;
	}
	public String getTotalCP() {
		return totalCP.get();
	}
	public StringProperty totalCPProperty() {
		return totalCP;
	}
	public String getMoneda() {
		return moneda.get();
	}
	public StringProperty monedaProperty() {
		return moneda;
	}
	public String getTipoCambio() {
		return tipoCambio.get();
	}
	public StringProperty tipoCambioProperty() {
		return tipoCambio;
	}
	public String getFecEmiDocModi() {
		return fecEmiDocModi.get();
	}
	public StringProperty fecEmiDocModiProperty() {
		return fecEmiDocModi;
	}
	public String getTipoCPModi() {
		return tipoCPModi.get();
	}
	public StringProperty tipoCPModiProperty() {
		return tipoCPModi;
	}
	public String getSerieCPModi() {
		return serieCPModi.get();
	}
	public StringProperty serieCPModiProperty() {
		return serieCPModi;
	}
	public String getNumCPModi() {
		return numCPModi.get();
	}
	public StringProperty numCPModiProperty() {
		return numCPModi;
	}
	public String getTipoNota() {
		return tipoNota.get();
	}
	public StringProperty tipoNotaProperty() {
		return tipoNota;
	}
	public String getEticon() {
		return eticon.get();
	}
	public StringProperty eticonProperty() {
		return eticon;
	}
	public String getIdMedioPago() {
		return idMedioPago.get();
	}
	public StringProperty idMedioPagoProperty() {
		return idMedioPago;
	}
	/**
	 * estadoOper's accessors appear before car's, although car comes first among the fields and
	 * constructor parameters; the order of methods has no effect on behaviour.
	 */
	public String getEstadoOper() {
		return estadoOper.get();
	}
	public StringProperty estadoOperProperty() {
		return estadoOper;
	}
	public String getCar() {
		return car.get();
	}
	public StringProperty carProperty() {
		return car;
	}
	/**
	 * clu is the last constructor argument and the last accessor pair. A new value would need a
	 * final field, a constructor parameter, a wrapping line and both accessors, following this
	 * same pattern.
	 */
	public String getClu() {
		return clu.get();
	}
	public StringProperty cluProperty() {
		return clu;
	}
	
	
	
}
