/*
 * Models one row of a JavaFX table as observable string values plus per-row controls. Each text
 * field is wrapped once in a SimpleStringProperty in the constructor and never replaced. Setters
 * change the value inside that property, so any binding or listener attached through an
 * xxxProperty accessor keeps seeing updates. Alongside sit a caller-supplied CheckBox and
 * Hyperlink, a mutable boolean flag, and two public String fields that stay null until set.
 * Nothing here parses, validates or computes; values go in and come out exactly as given.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Hyperlink;

public class PreliminarProperty {

	/**
	 * Final reference to the caller's control: the getter hands back this same CheckBox, so a
	 * check made in the UI is read from the control itself rather than copied into this object.
	 */
	private final CheckBox checkCasilla;// CHECK
	/**
	 * The only mutable primitive state in the row; it is a plain boolean, not a property, so
	 * changing it through setEditarEliminar notifies no listeners.
	 */
	private boolean isEditarEliminar;

	/**
	 * Every StringProperty below is final and built once in the constructor; a null argument gives
	 * a property whose value is null, and the matching getter then returns null.
	 */
	private final StringProperty fecEmision;
	private final StringProperty fecVencPag;
	private final StringProperty codTipoCDP;
	private final StringProperty numSerieCDP;
	private final StringProperty numCDP;
	private final StringProperty numCDPRangoFinal;
	private final StringProperty codTipoDocIdentidad;
	private final StringProperty numDocIdentidad;
	private final StringProperty nomRazonSocial;
	/**
	 * Amounts are kept as text, not numbers, so whatever string the caller passes (empty, null or
	 * unformatted) is stored and returned unchanged.
	 */
	private final StringProperty mtoValFactExpo;
	private final StringProperty mtoBIGravada;
	private final StringProperty mtoDsctoBI;
	private final StringProperty mtoIGV;
	private final StringProperty mtoDsctoIGV;
	private final StringProperty mtoExonerado;
	private final StringProperty mtoInafecto;
	private final StringProperty mtoISC;
	private final StringProperty mtoBIIvap;
	private final StringProperty mtoIvap;
	private final StringProperty mtoIcbp;
	private final StringProperty mtoOtrosTrib;
	/**
	 * The total is stored as given and not derived from the other amount fields, so editing an
	 * amount through its setter leaves this value as it was.
	 */
	private final StringProperty mtoTotalCP;
	private final StringProperty codMoneda;
	private final StringProperty mtoTipoCambio;
	private final StringProperty fecEmiDocMod;
	private final StringProperty tipoCPMod;
	private final StringProperty serieCPMod;
	private final StringProperty nroCPMod;
	private final StringProperty tipoNota;
	private final StringProperty codEstadoComprobante;
	private final StringProperty codIdProyecto;
	private final StringProperty mtoValorOpGratuitas;
	private final StringProperty indTipoOperacion;
	private final StringProperty numCDPAsocDam;
	private final StringProperty desCampoLibre;
	private final StringProperty codCar;



	/**
	 * Stored by reference with no setter and no property wrapper; the control shown for this row
	 * is fixed at construction.
	 */
	private final Hyperlink inconsistencias; //INCONSISTENCIAS
	/**
	 * Has a getter and a property accessor but no setter, so after construction its value can only
	 * be changed through indEditableProperty().set.
	 */
	private final StringProperty indEditable; 

	/**
	 * Public and not touched by the constructor, so it is null until setNumRuc runs or the field
	 * is assigned directly.
	 */
	public String numRuc;

	/**
	 * Like numRuc, outside the constructor: null until setPerPeriodoTributario or a direct
	 * assignment fills it.
	 */
	public String perPeriodoTributario;


	/**
	 * Each String argument is wrapped in a new SimpleStringProperty in the same order as the field
	 * declarations, while the CheckBox and Hyperlink are kept by reference. With this many
	 * consecutive String parameters, two swapped arguments still compile and silently land in the
	 * wrong columns, so callers must follow the declared order exactly.
	 */
	public PreliminarProperty(CheckBox checkCasilla, boolean isEditarEliminar, String fecEmision, String fecVencPag, String codTipoCDP, String numSerieCDP, String numCDP, String numCDPRangoFinal, String codTipoDocIdentidad, String numDocIdentidad, String nomRazonSocial, String mtoValFactExpo, String mtoBIGravada, String mtoDsctoBI, String mtoIGV, String mtoDsctoIGV, String mtoExonerado, String mtoInafecto, String mtoISC, String mtoBIIvap, String mtoIvap, String mtoIcbp, String mtoOtrosTrib, String mtoTotalCP, String codMoneda, String mtoTipoCambio, String fecEmiDocMod, String tipoCPMod, String serieCPMod, String nroCPMod, String tipoNota, String codEstadoComprobante, String codIdProyecto, String mtoValorOpGratuitas, String indTipoOperacion, String numCDPAsocDam, String desCampoLibre, String codCar, Boolean seleccionadoProperty, Hyperlink inconsistencias, String indEditable){
		// Kept by reference, so the same control object appears wherever this row is displayed.
		this.checkCasilla = checkCasilla;
		this.isEditarEliminar = isEditarEliminar;
		this.fecEmision = new SimpleStringProperty(fecEmision);
		this.fecVencPag = new SimpleStringProperty(fecVencPag);
		this.codTipoCDP = new SimpleStringProperty(codTipoCDP);
		this.numSerieCDP = new SimpleStringProperty(numSerieCDP);
		this.numCDP = new SimpleStringProperty(numCDP);
		this.numCDPRangoFinal = new SimpleStringProperty(numCDPRangoFinal);
		this.codTipoDocIdentidad = new SimpleStringProperty(codTipoDocIdentidad);
		this.numDocIdentidad = new SimpleStringProperty(numDocIdentidad);
		this.nomRazonSocial = new SimpleStringProperty(nomRazonSocial);
		this.mtoValFactExpo = new SimpleStringProperty(mtoValFactExpo);
		this.mtoBIGravada = new SimpleStringProperty(mtoBIGravada);
		this.mtoDsctoBI = new SimpleStringProperty(mtoDsctoBI);
		this.mtoIGV = new SimpleStringProperty(mtoIGV);
		this.mtoDsctoIGV = new SimpleStringProperty(mtoDsctoIGV);
		this.mtoExonerado = new SimpleStringProperty(mtoExonerado);
		this.mtoInafecto = new SimpleStringProperty(mtoInafecto);
		this.mtoISC = new SimpleStringProperty(mtoISC);
		this.mtoBIIvap = new SimpleStringProperty(mtoBIIvap);
		this.mtoIvap = new SimpleStringProperty(mtoIvap);
		this.mtoIcbp = new SimpleStringProperty(mtoIcbp);
		this.mtoOtrosTrib =  new SimpleStringProperty(mtoOtrosTrib);
		this.mtoTotalCP = new SimpleStringProperty(mtoTotalCP);
		this.codMoneda = new SimpleStringProperty(codMoneda);
		this.mtoTipoCambio = new SimpleStringProperty(mtoTipoCambio);
		this.fecEmiDocMod = new SimpleStringProperty(fecEmiDocMod);
		this.tipoCPMod = new SimpleStringProperty(tipoCPMod);
		this.serieCPMod = new SimpleStringProperty(serieCPMod);
		this.nroCPMod = new SimpleStringProperty(nroCPMod);
		this.tipoNota = new SimpleStringProperty(tipoNota);
		this.codEstadoComprobante = new SimpleStringProperty(codEstadoComprobante);
		this.codIdProyecto = new SimpleStringProperty(codIdProyecto);
		this.mtoValorOpGratuitas = new SimpleStringProperty(mtoValorOpGratuitas);
		this.indTipoOperacion = new SimpleStringProperty(indTipoOperacion);
		this.numCDPAsocDam = new SimpleStringProperty(numCDPAsocDam);
		this.desCampoLibre = new SimpleStringProperty(desCampoLibre);
		this.codCar = new SimpleStringProperty(codCar);
		// Stored as passed; a null here makes getInconsistencias return null.
		this.inconsistencias = inconsistencias;
		this.indEditable = new SimpleStringProperty(indEditable);

	}


	/**
	 * Returns the live control, so reading its selected state gives whatever the UI last set.
	 */
	public CheckBox getCheckCasilla() {
		return checkCasilla;
	}
	/**
	 * Reads the plain boolean flag; no property exists for it, so it cannot be bound.
	 */
	public boolean isEditarEliminar() {
		return isEditarEliminar;
	}
	/**
	 * @param isEditarEliminar the isEditarEliminar to set
	 */
	public void setEditarEliminar(boolean isEditarEliminar) {
		// Only the flag changes; no observer is informed of the new value.
		this.isEditarEliminar = isEditarEliminar;
	}
	/**
	 * Same pattern as every text getter below: returns the property's current value, which is null
	 * if null was passed in.
	 */
	public String getFecEmision() {
		return fecEmision.get();
	}
	/**
	 * Returns the same property object on every call, so a binding or listener attached here
	 * follows later calls to setFecEmision.
	 */
	public StringProperty fecEmisionProperty() {
		return fecEmision;
	}
	/**
	 * Calls set on the existing property instead of replacing it, which is what keeps attached
	 * bindings working.
	 */
	public void setFecEmision(String fecEmision) {
		this.fecEmision.set(fecEmision);
	}
	public String getFecVencPag() {
		return fecVencPag.get();
	}
	public StringProperty fecVencPagProperty() {
		return fecVencPag;
	}
	public void setFecVencPag(String fecVencPag) {
		this.fecVencPag.set(fecVencPag);
	}
	public String getCodTipoCDP() {
		return codTipoCDP.get();
	}
	public StringProperty codTipoCDPProperty() {
		return codTipoCDP;
	}
	public void setCodTipoCDP(String codTipoCDP) {
		this.codTipoCDP.set(codTipoCDP);
	}
	public String getNumSerieCDP() {
		return numSerieCDP.get();
	}
	public StringProperty numSerieCDPProperty() {
		return numSerieCDP;
	}
	/**
	 * The parameter name differs from the field, but the value goes into numSerieCDP like the
	 * other setters.
	 */
	public void setNumSerieCDP(String numSerieCD) {
		this.numSerieCDP.set(numSerieCD);
	}
	public String getNumCDP() {
		return numCDP.get();
	}
	public StringProperty numCDPProperty() {
		return numCDP;
	}
	public void setNumCDP(String numCDP) {
		this.numCDP.set(numCDP);
	}
	public String getNumCDPRangoFinal() {
		return numCDPRangoFinal.get();
	}
	public StringProperty numCDPRangoFinalProperty() {
		return numCDPRangoFinal;
	}
	public void setNumCDPRangoFinal(String numCDPRangoFinal) {
		this.numCDPRangoFinal.set(numCDPRangoFinal);
	}
	public String getCodTipoDocIdentidad() {
		return codTipoDocIdentidad.get();
	}
	public StringProperty codTipoDocIdentidadProperty() {
		return codTipoDocIdentidad;
	}
	public void setCodTipoDocIdentidad(String codTipoDocIdentidad) {
		this.codTipoDocIdentidad.set(codTipoDocIdentidad);
	}
	public String getNumDocIdentidad() {
		return numDocIdentidad.get();
	}
	public StringProperty numDocIdentidadProperty() {
		return numDocIdentidad;
	}
	public void setNumDocIdentidad(String numDocIdentidad) {
		this.numDocIdentidad.set(numDocIdentidad);
	}
	public String getNomRazonSocial() {
		return nomRazonSocial.get();
	}
	public StringProperty nomRazonSocialProperty() {
		return nomRazonSocial;
	}
	public void setNomRazonSocial(String nomRazonSocial) {
		this.nomRazonSocial.set(nomRazonSocial);
	}
	public String getMtoValFactExpo() {
		return mtoValFactExpo.get();
	}
	public StringProperty mtoValFactExpoProperty() {
		return mtoValFactExpo;
	}
	/**
	 * Stores the text as given; no check that it is numeric.
	 */
	public void setMtoValFactExpo(String mtoValFactExpo) {
		this.mtoValFactExpo.set(mtoValFactExpo);;
	}
	public String getMtoBIGravada() {
		return mtoBIGravada.get();
	}
	public StringProperty mtoBIGravadaProperty() {
		return mtoBIGravada;
	}
	public void setMtoBIGravada(String mtoBIGravada) {
		this.mtoBIGravada.set(mtoBIGravada);
	}
	public String getMtoDsctoBI() {
		return mtoDsctoBI.get();
	}
	public StringProperty mtoDsctoBIProperty() {
		return mtoDsctoBI;
	}
	public void setMtoDsctoBI(String mtoDsctoBI) {
		this.mtoDsctoBI.set(mtoDsctoBI);
	}
	public String getMtoIGV() {
		return mtoIGV.get();
	}
	public StringProperty mtoIGVProperty() {
		return mtoIGV;
	}
	public void setMtoIGV(String mtoIGV) {
		this.mtoIGV.set(mtoIGV);
	}
	public String getMtoDsctoIGV() {
		return mtoDsctoIGV.get();
	}
	public StringProperty mtoDsctoIGVProperty() {
		return mtoDsctoIGV;
	}
	public void setMtoDsctoIGV(String mtoDsctoIGV) {
		this.mtoDsctoIGV.set(mtoDsctoIGV);
	}
	public String getMtoExonerado() {
		return mtoExonerado.get();
	}
	public StringProperty mtoExoneradoProperty() {
		return mtoExonerado;
	}
	public void setMtoExonerado(String mtoExonerado) {
		this.mtoExonerado.set(mtoExonerado);
	}
	public String getMtoInafecto() {
		return mtoInafecto.get();
	}
	public StringProperty mtoInafectoProperty() {
		return mtoInafecto;
	}
	public void setMtoInafecto(String mtoInafecto) {
		this.mtoInafecto.set(mtoInafecto);
	}
	public String getMtoISC() {
		return mtoISC.get();
	}
	public StringProperty mtoISCProperty() {
		return mtoISC;
	}
	public void setMtoISC(String mtoISC) {
		this.mtoISC.set(mtoISC);
	}
	public String getMtoBIIvap() {
		return mtoBIIvap.get();
	}
	public StringProperty mtoBIIvapProperty() {
		return mtoBIIvap;
	}
	public void setMtoBIIvap(String mtoBIIvap) {
		this.mtoBIIvap.set(mtoBIIvap);
	}
	public String getMtoIvap() {
		return mtoIvap.get();
	}
	public StringProperty mtoIvapProperty() {
		return mtoIvap;
	}
	public void setMtoIvap(String mtoIvap) {
		this.mtoIvap.set(mtoIvap);
	}
	public String getMtoIcbp() {
		return mtoIcbp.get();
	}
	public StringProperty mtoIcbpProperty() {
		return mtoIcbp;
	}
	public void setMtoIcbp(String mtoIcbp) {
		this.mtoIcbp.set(mtoIcbp);
	}
	public String getMtoOtrosTrib() {
		return mtoOtrosTrib.get();
	}
	public StringProperty mtoOtrosTribProperty() {
		return mtoOtrosTrib;
	}
	public void setMtoOtrosTrib(String mtoOtrosTrib) {
		this.mtoOtrosTrib.set(mtoOtrosTrib);
	}
	public String getMtoTotalCP() {
		return mtoTotalCP.get();
	}
	public StringProperty mtoTotalCPProperty() {
		return mtoTotalCP;
	}
	public void setMtoTotalCP(String mtoTotalCP) {
		this.mtoTotalCP.set(mtoTotalCP);
	}
	public String getCodMoneda() {
		return codMoneda.get();
	}
	public StringProperty codMonedaProperty() {
		return codMoneda;
	}
	public void setCodMoneda(String codMoneda) {
		this.codMoneda.set(codMoneda);
	}
	/**
	 * The exchange rate is held as text; nothing here multiplies it against the amounts.
	 */
	public String getMtoTipoCambio() {
		return mtoTipoCambio.get();
	}
	public StringProperty mtoTipoCambioProperty() {
		return mtoTipoCambio;
	}
	public void setMtoTipoCambio(String mtoTipoCambio) {
		this.mtoTipoCambio.set(mtoTipoCambio);
	}
	public String getFecEmiDocMod() {
		return fecEmiDocMod.get();
	}
	public StringProperty fecEmiDocModProperty() {
		return fecEmiDocMod;
	}
	public void setFecEmiDocMod(String fecEmiDocMod) {
		this.fecEmiDocMod.set(fecEmiDocMod);
	}
	public String getTipoCPMod() {
		return tipoCPMod.get();
	}
	public StringProperty tipoCPModProperty() {
		return tipoCPMod;
	}
	public void setTipoCPMod(String tipoCPMod) {
		this.tipoCPMod.set(tipoCPMod);
	}
	public String getSerieCPMod() {
		return serieCPMod.get();
	}
	public StringProperty serieCPModProperty() {
		return serieCPMod;
	}
	public void setSerieCPMod(String serieCPMod) {
		this.serieCPMod.set(serieCPMod);;
	}
	public String getNroCPMod() {
		return nroCPMod.get();
	}
	
	/**
	 * Property accessor for nroCPMod, returning the same object each call like the others.
	 */
	public StringProperty nroCPModProperty() {
		return nroCPMod;
	}
	public void setNroCPMod(String nroCPMod) {
		this.nroCPMod.set(nroCPMod);
	}
	public String getTipoNota() {
		return tipoNota.get();
	}
	public StringProperty tipoNotaProperty() {
		return tipoNota;
	}
	public void setTipoNota(String tipoNota) {
		this.tipoNota.set(tipoNota);
	}
	public String getCodEstadoComprobante() {
		return codEstadoComprobante.get();
	}
	public StringProperty codEstadoComprobanteProperty() {
		return codEstadoComprobante;
	}
	public void setCodEstadoComprobante(String codEstadoComprobante) {
		this.codEstadoComprobante.set(codEstadoComprobante);
	}
	public String getCodIdProyecto() {
		return codIdProyecto.get();
	}
	public StringProperty codIdProyectoProperty() {
		return codIdProyecto;
	}
	public void setCodIdProyecto(String codIdProyecto) {
		this.codIdProyecto.set(codIdProyecto);
	}
	public String getMtoValorOpGratuitas() {
		return mtoValorOpGratuitas.get();
	}
	public StringProperty mtoValorOpGratuitasProperty() {
		return mtoValorOpGratuitas;
	}
	public void setMtoValorOpGratuitas(String mtoValorOpGratuitas) {
		this.mtoValorOpGratuitas.set(mtoValorOpGratuitas);
	}
	public String getIndTipoOperacion() {
		return indTipoOperacion.get();
	}
	public StringProperty indTipoOperacionProperty() {
		return indTipoOperacion;
	}
	public void setIndTipoOperacion(String indTipoOperacion) {
		this.indTipoOperacion.set(indTipoOperacion);
	}
	public String getNumCDPAsocDam() {
		return numCDPAsocDam.get();
	}
	public StringProperty numCDPAsocDamProperty() {
		return numCDPAsocDam;
	}
	public void setNumCDPAsocDam(String numCDPAsocDam) {
		this.numCDPAsocDam.set(numCDPAsocDam);
	}
	public String getDesCampoLibre() {
		return desCampoLibre.get();
	}
	public StringProperty desCampoLibreProperty() {
		return desCampoLibre;
	}
	public void setDesCampoLibre(String desCampoLibre) {
		this.desCampoLibre.set(desCampoLibre);
	}
	public String getCodCar() {
		return codCar.get();
	}
	public StringProperty codCarProperty() {
		return codCar;
	}
	public void setCodCar(String codCar) {
		this.codCar.set(codCar);
	}


	/**
	 * @return the inconsistencias
	 */
	public Hyperlink getInconsistencias() {
		// Returns the stored Hyperlink itself, or null if none was given.
		return inconsistencias;
	}

	/**
	 * @return the numRuc
	 */
	public String getNumRuc() {
		// Plain field read; null until something assigns it.
		return numRuc;
	}

	/**
	 * @param numRuc the numRuc to set
	 */
	public void setNumRuc(String numRuc) {
		// Overwrites the public field; direct assignment to numRuc has the same effect.
		this.numRuc = numRuc;
	}

	/**
	 * @return the perPeriodoTributario
	 */
	public String getPerPeriodoTributario() {
		// Plain field read; null until something assigns it.
		return perPeriodoTributario;
	}

	/**
	 * @param perPeriodoTributario the perPeriodoTributario to set
	 */
	public void setPerPeriodoTributario(String perPeriodoTributario) {
		// Overwrites the public field; direct assignment to perPeriodoTributario has the same
		// effect.
		this.perPeriodoTributario = perPeriodoTributario;
	}


	/**
	 * Returns the current value of the indEditable property, which is null if the constructor
	 * received null.
	 */
	public String getIndEditable() {
		return indEditable.get();
	}


	/**
	 * The only route to change indEditable after construction, by calling set on the returned
	 * property.
	 */
	public StringProperty indEditableProperty() {
		return indEditable;
	}




}
