/*
 * Builds one row object that mixes ready-made JavaFX controls with text values. A CheckBox and
 * five Hyperlink instances are stored exactly as passed, while every other String argument is
 * wrapped in its own SimpleStringProperty. Apart from the editarEliminar flag, which has a setter,
 * values change only through writes callers make via the returned properties. The one derived
 * value is the exchange rate, which the constructor forces to "1.000" when the currency code
 * matches ConstantesFormulario.CONTABILIDAD. Getters return either the held control itself or a
 * property's current string, and separate accessors return the property objects for binding or
 * listening.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Hyperlink;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

/**
 * The CheckBox and Hyperlink fields keep the very instances passed in, so each row needs its own
 * controls. JavaFX lets a Node sit in only one place in a scene graph, so one control shared
 * between two rows cannot be displayed in both.
 */
public class RVIEIncluidosProperty {
    
	private final CheckBox checkCasilla;
	/**
	 * The only non-final field and the only one with a setter, so its value can change after
	 * construction without touching any property. Nothing in this class reads it except its own
	 * getter.
	 */
	private boolean isEditarEliminar;
	/**
	 * Stored as given, without wrapping. The getter hands back the same control, so text or
	 * handlers the caller set on it stay in effect.
	 */
	private final Hyperlink inconsistencias;
	private final Hyperlink desPermanente;
	private final StringProperty fecEmision;
	private final StringProperty fecVencPag;
	private final StringProperty codTipoCDP;
	/**
	 * Unlike numCDPRangoFinal, the series and number are held as Hyperlink controls, so their text
	 * is read from the control rather than through a String getter.
	 */
	private final Hyperlink numSerieCDP;
	private final Hyperlink numCDP;
	private final StringProperty numCDPRangoFinal;
	private final StringProperty codTipoDocIdentidad;
	private final StringProperty numDocIdentidad;
	private final StringProperty nomRazonSocial;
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
	private final StringProperty mtoTotalCP;
	private final StringProperty codMoneda;
	private final StringProperty mtoTipoCambio;
	private final Hyperlink cargaIndividual;
	private final StringProperty fecEmisionMod;
	private final StringProperty codTipoCDPMod;
	private final StringProperty numSerieCDPMod;
	private final StringProperty numCDPMod;
	private final StringProperty codIdProyecto;
	private final StringProperty tipoNotaCreditoDebito;
	private final StringProperty estCompPago;
	private final StringProperty mtoValorFob;
	private final StringProperty mtoValorOpGrat;
	private final StringProperty codTipoOpe;
	private final StringProperty numCDPAsocDam;
	private final StringProperty desCampoLibre;
    private final StringProperty codCar;
    private final StringProperty razonSocialCliente;
    
    
    /**
     * Kept as text rather than a boolean; whatever string is passed is stored unchanged, including
     * null.
     */
    private final StringProperty indEditable;
	

	/**
	 * Parameters are taken in field order, and most are Strings side by side, so swapped arguments
	 * compile without error. The controls and the boolean are stored directly, and every String is
	 * wrapped.
	 */
	public RVIEIncluidosProperty(CheckBox checkCasilla, boolean isEditarEliminar, Hyperlink inconsistencias,
			Hyperlink desPermanente, String fecEmision, String fecVencPag, String codTipoCDP, Hyperlink numSerieCDP,
			Hyperlink numCDP, String numCDPRangoFinal, String codTipoDocIdentidad, String numDocIdentidad,
			String nomRazonSocial, String mtoValFactExpo, String mtoBIGravada, String mtoDsctoBI, String mtoIGV,
			String mtoDsctoIGV, String mtoExonerado, String mtoInafecto, String mtoISC, String mtoBIIvap,
			String mtoIvap, String mtoIcbp, String mtoOtrosTrib, String mtoTotalCP, String codMoneda,
			String mtoTipoCambio, Hyperlink cargaIndividual, String fecEmisionMod, String codTipoCDPMod,
			String numSerieCDPMod, String numCDPMod, String codIdProyecto, String tipoNotaCreditoDebito,
			String estCompPago, String mtoValorFob, String mtoValorOpGrat, String codTipoOpe, String numCDPAsocDam,
			String desCampoLibre, String codCar, String razonSocialCliente, String indEditable) {
		super();
		this.checkCasilla = checkCasilla;
		this.isEditarEliminar = isEditarEliminar;
		this.inconsistencias = inconsistencias;
		this.desPermanente = desPermanente;
		this.fecEmision = new SimpleStringProperty(fecEmision);
		this.fecVencPag = new SimpleStringProperty(fecVencPag);
		this.codTipoCDP = new SimpleStringProperty(codTipoCDP);
		this.numSerieCDP = numSerieCDP;
		this.numCDP = numCDP;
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
		this.mtoOtrosTrib = new SimpleStringProperty(mtoOtrosTrib);
		this.mtoTotalCP = new SimpleStringProperty(mtoTotalCP);
		this.codMoneda = new SimpleStringProperty(codMoneda);
		// this currency code always gets a fixed exchange rate
		if(ConstantesFormulario.CONTABILIDAD.equals(codMoneda)) {
			mtoTipoCambio = "1.000";
		}
		// Applied once only: changing codMoneda later through its property does not reset or
		// recompute this exchange rate.
		this.mtoTipoCambio = new SimpleStringProperty(mtoTipoCambio);
		this.cargaIndividual = cargaIndividual;
		this.fecEmisionMod = new SimpleStringProperty(fecEmisionMod);
		this.codTipoCDPMod = new SimpleStringProperty(codTipoCDPMod);
		this.numSerieCDPMod = new SimpleStringProperty(numSerieCDPMod);
		this.numCDPMod = new SimpleStringProperty(numCDPMod);
		this.codIdProyecto = new SimpleStringProperty(codIdProyecto);
		this.tipoNotaCreditoDebito = new SimpleStringProperty(tipoNotaCreditoDebito);
		this.estCompPago = new SimpleStringProperty(estCompPago);
		this.mtoValorFob = new SimpleStringProperty(mtoValorFob);
		this.mtoValorOpGrat = new SimpleStringProperty(mtoValorOpGrat);
		this.codTipoOpe = new SimpleStringProperty(codTipoOpe);
		this.numCDPAsocDam = new SimpleStringProperty(numCDPAsocDam);
		this.desCampoLibre = new SimpleStringProperty(desCampoLibre);
		this.codCar = new SimpleStringProperty(codCar);
		this.razonSocialCliente = new SimpleStringProperty(razonSocialCliente);
		this.indEditable = new SimpleStringProperty(indEditable);
	}
	public CheckBox getCheckCasilla() {
		return checkCasilla;
	}
	public boolean isEditarEliminar() {
		return isEditarEliminar;
	}
	/**
	 * A plain field, not a property, so setting it fires no change notification that a listener
	 * could react to.
	 */
	public void setEditarEliminar(boolean isEditarEliminar) {
		this.isEditarEliminar = isEditarEliminar;
	}
	public Hyperlink getInconsistencias() {
		return inconsistencias;
	}
	public Hyperlink getDesPermanente() {
		return desPermanente;
	}
	/**
	 * Each String getter returns the wrapped property's current value, so edits made through the
	 * matching property accessor appear here.
	 */
	public String getFecEmision() {
		return fecEmision.get();
	}
	public String getFecVencPag() {
		return fecVencPag.get();
	}
	public String getCodTipoCDP() {
		return codTipoCDP.get();
	}
	public Hyperlink getNumSerieCDP() {
		return numSerieCDP;
	}
	public Hyperlink getNumCDP() {
		return numCDP;
	}
	public String getNumCDPRangoFinal() {
		return numCDPRangoFinal.get();
	}
	public String getCodTipoDocIdentidad() {
		return codTipoDocIdentidad.get();
	}
	public String getNumDocIdentidad() {
		return numDocIdentidad.get();
	}
	public String getNomRazonSocial() {
		return nomRazonSocial.get();
	}
	public String getMtoValFactExpo() {
		return mtoValFactExpo.get();
	}
	public String getMtoBIGravada() {
		return mtoBIGravada.get();
	}
	public String getMtoDsctoBI() {
		return mtoDsctoBI.get();
	}
	public String getMtoIGV() {
		return mtoIGV.get();
	}
	public String getMtoDsctoIGV() {
		return mtoDsctoIGV.get();
	}
	public String getMtoExonerado() {
		return mtoExonerado.get();
	}
	public String getMtoInafecto() {
		return mtoInafecto.get();
	}
	public String getMtoISC() {
		return mtoISC.get();
	}
	public String getMtoBIIvap() {
		return mtoBIIvap.get();
	}
	public String getMtoIvap() {
		return mtoIvap.get();
	}
	public String getMtoIcbp() {
		return mtoIcbp.get();
	}
	public String getMtoOtrosTrib() {
		return mtoOtrosTrib.get();
	}
	public String getMtoTotalCP() {
		return mtoTotalCP.get();
	}
	public String getCodMoneda() {
		return codMoneda.get();
	}
	public String getMtoTipoCambio() {
		return mtoTipoCambio.get();
	}
	public Hyperlink getCargaIndividual() {
		return cargaIndividual;
	}
	public String getFecEmisionMod() {
		return fecEmisionMod.get();
	}
	public String getCodTipoCDPMod() {
		return codTipoCDPMod.get();
	}
	public String getNumSerieCDPMod() {
		return numSerieCDPMod.get();
	}
	public String getNumCDPMod() {
		return numCDPMod.get();
	}
	public String getCodIdProyecto() {
		return codIdProyecto.get();
	}
	public String getTipoNotaCreditoDebito() {
		return tipoNotaCreditoDebito.get();
	}
	public String getEstCompPago() {
		return estCompPago.get();
	}
	public String getMtoValorFob() {
		return mtoValorFob.get();
	}
	public String getMtoValorOpGrat() {
		return mtoValorOpGrat.get();
	}
	public String getCodTipoOpe() {
		return codTipoOpe.get();
	}
	public String getNumCDPAsocDam() {
		return numCDPAsocDam.get();
	}
	public String getDesCampoLibre() {
		return desCampoLibre.get();
	}
	public String getCodCar() {
		return codCar.get();
	}
	/**
	 * Property accessors here use the getXProperty form, while razonSocialCliente and indEditable
	 * further down use the xProperty form. A lookup that expects the xProperty form finds only
	 * those two.
	 */
	public StringProperty getFecEmisionProperty() {
		return fecEmision;
	}
	public StringProperty getFecVencPagProperty() {
		return fecVencPag;
	}
	public StringProperty getCodTipoCDPProperty() {
		return codTipoCDP;
	}
	public StringProperty getNumCDPRangoFinalProperty() {
		return numCDPRangoFinal;
	}
	public StringProperty getCodTipoDocIdentidadProperty() {
		return codTipoDocIdentidad;
	}
	public StringProperty getNumDocIdentidadProperty() {
		return numDocIdentidad;
	}
	public StringProperty getNomRazonSocialProperty() {
		return nomRazonSocial;
	}
	public StringProperty getMtoValFactExpoProperty() {
		return mtoValFactExpo;
	}
	public StringProperty getMtoBIGravadaProperty() {
		return mtoBIGravada;
	}
	public StringProperty getMtoDsctoBIProperty() {
		return mtoDsctoBI;
	}
	public StringProperty getMtoIGVProperty() {
		return mtoIGV;
	}
	public StringProperty getMtoDsctoIGVProperty() {
		return mtoDsctoIGV;
	}
	public StringProperty getMtoExoneradoProperty() {
		return mtoExonerado;
	}
	public StringProperty getMtoInafectoProperty() {
		return mtoInafecto;
	}
	public StringProperty getMtoISCProperty() {
		return mtoISC;
	}
	public StringProperty getMtoBIIvapProperty() {
		return mtoBIIvap;
	}
	public StringProperty getMtoIvapProperty() {
		return mtoIvap;
	}
	public StringProperty getMtoIcbpProperty() {
		return mtoIcbp;
	}
	public StringProperty getMtoOtrosTribProperty() {
		return mtoOtrosTrib;
	}
	public StringProperty getMtoTotalCPProperty() {
		return mtoTotalCP;
	}
	public StringProperty getCodMonedaProperty() {
		return codMoneda;
	}
	/**
	 * Returns the rate as fixed at construction, "1.000" for the matching currency code, unless a
	 * caller has since set it through this property.
	 */
	public StringProperty getMtoTipoCambioProperty() {
		return mtoTipoCambio;
	}
	public StringProperty getFecEmisionModProperty() {
		return fecEmisionMod;
	}
	public StringProperty getCodTipoCDPModProperty() {
		return codTipoCDPMod;
	}
	public StringProperty getNumSerieCDPModProperty() {
		return numSerieCDPMod;
	}
	public StringProperty getNumCDPModProperty() {
		return numCDPMod;
	}
	public StringProperty getCodIdProyectoProperty() {
		return codIdProyecto;
	}
	public StringProperty getTipoNotaCreditoDebitoProperty() {
		return tipoNotaCreditoDebito;
	}
	public StringProperty getEstCompPagoProperty() {
		return estCompPago;
	}
	public StringProperty getMtoValorFobProperty() {
		return mtoValorFob;
	}
	public StringProperty getMtoValorOpGratProperty() {
		return mtoValorOpGrat;
	}
	public StringProperty getCodTipoOpeProperty() {
		return codTipoOpe;
	}
	public StringProperty getNumCDPAsocDamProperty() {
		return numCDPAsocDam;
	}
	public StringProperty getDesCampoLibreProperty() {
		return desCampoLibre;
	}
	public StringProperty getCodCarProperty() {
		return codCar;
	}
	/**
	 * razonSocialCliente is separate from nomRazonSocial; each has its own property and is set
	 * from its own constructor argument.
	 */
	public String getRazonSocialCliente() {
		return razonSocialCliente.get();
	}
	public StringProperty razonSocialClienteProperty() {
		return razonSocialCliente;
	}
    /**
     * Returns the stored text as is; this class does not interpret which strings mean editable.
     */
    public String getIndEditable() {
        return indEditable.get();
    }
    public StringProperty indEditableProperty() {
        return indEditable;
    }
	
	
	
}
