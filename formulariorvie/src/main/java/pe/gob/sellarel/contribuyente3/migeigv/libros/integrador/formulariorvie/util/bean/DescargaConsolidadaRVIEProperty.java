/*
 * Holds one row of a consolidated download as forty JavaFX string properties, so the row can be
 * shown and edited in a bound view. The constructor takes every value as a String in a fixed order
 * and wraps each one in its own SimpleStringProperty. Nothing is parsed, validated or converted,
 * so dates, codes and figures stay exactly as received. Each value then has a getter and a setter
 * that read and write the wrapped String, plus a property accessor that hands out the live
 * property object for binding or listening. The property objects are never replaced, so a change
 * made through a setter reaches every listener already attached.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * Plain mutable bean with no static or shared state; every instance owns its own forty properties.
 * No equals, hashCode or toString is overridden, so two rows holding identical values are still
 * different objects in sets, maps and list lookups.
 */
public class DescargaConsolidadaRVIEProperty {
	/**
	 * Each field is final and assigned once in the constructor. The property reference stays fixed
	 * for the lifetime of the row, while the String it holds can change through the matching
	 * setter or through a binding on the property.
	 */
	private final StringProperty numRuc;
	private final StringProperty nomRazonSocial;
	private final StringProperty perPeriodoTributario;
	private final StringProperty codCar;
	private final StringProperty fecEmision;
	private final StringProperty fecVencPag;
	private final StringProperty codTipoCDP;
	private final StringProperty numSerieCDP;
	private final StringProperty numCDP;
	private final StringProperty numCDPRangoFinal;
	private final StringProperty codTipoDocIdentidad;
	private final StringProperty numDocIdentidad;
	private final StringProperty nomRazonSocialCliente;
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
	/**
	 * The field name starts with a capital letter, but its getter, setter and property accessor
	 * use fecEmisionMod. Anything that locates a property by accessor name must use that lowercase
	 * form.
	 */
	private final StringProperty FecEmisionMod;
	private final StringProperty codTipoCDPMod;
	private final StringProperty numSerieCDPMod;
	private final StringProperty numCDPMod;
	private final StringProperty codTipoMotivoNota;
	private final StringProperty codIdProyecto;
	/**
	 * Same capitalisation split as FecEmisionMod: the field is CodEstadoComprobante, but its
	 * accessors are getCodEstadoComprobante, setCodEstadoComprobante and
	 * codEstadoComprobanteProperty.
	 */
	private final StringProperty CodEstadoComprobante;
	private final StringProperty mtoValorFob;
	private final StringProperty mtoValorOpGratuitas;
	private final StringProperty indTipoOperacion;
	private final StringProperty numCDPAsocDam;
	/**
	 * Last of the forty fields, and its constructor argument is also last. Adding a field means
	 * adding a parameter and an assignment in matching positions.
	 */
	private final StringProperty clu;
	
	/**
	 * Takes all forty values positionally, in the same order as the fields are declared. Because
	 * every parameter is a String, swapping two arguments still compiles and silently stores
	 * values under the wrong properties, so callers must follow this order exactly. A null
	 * argument is accepted and gives a property whose get returns null. An empty string is stored
	 * as it is.
	 */
	public DescargaConsolidadaRVIEProperty(String numRuc,
			String nomRazonSocial, String perPeriodoTributario,
			String codCar, String fecEmision, String fecVencPag,
			String codTipoCDP, String numSerieCDP, String numCDP,
			String numCDPRangoFinal, String codTipoDocIdentidad,
			String numDocIdentidad, String nomRazonSocialCliente,
			String mtoValFactExpo, String mtoBIGravada, String mtoDsctoBI,
			String mtoIGV, String mtoDsctoIGV, String mtoExonerado,
			String mtoInafecto, String mtoISC, String mtoBIIvap,
			String mtoIvap, String mtoIcbp, String mtoOtrosTrib,
			String mtoTotalCP, String codMoneda, String mtoTipoCambio,
			String fecEmisionMod, String codTipoCDPMod, String numSerieCDPMod,
			String numCDPMod, String codTipoMotivoNota, String codIdProyecto,
			String codEstadoComprobante, String mtoValorFob,
			String mtoValorOpGratuitas, String indTipoOperacion,
			String numCDPAsocDam, String clu) {
		// Each assignment creates a fresh property holding the argument, so rows never share
		// property objects. Binding to one row's property never affects another row.
		this.numRuc = new SimpleStringProperty(numRuc);
		this.nomRazonSocial = new SimpleStringProperty(nomRazonSocial);
		this.perPeriodoTributario = new SimpleStringProperty(perPeriodoTributario);
		this.codCar = new SimpleStringProperty(codCar);
		this.fecEmision = new SimpleStringProperty(fecEmision);
		this.fecVencPag = new SimpleStringProperty(fecVencPag);
		this.codTipoCDP = new SimpleStringProperty(codTipoCDP);
		this.numSerieCDP = new SimpleStringProperty(numSerieCDP);
		this.numCDP = new SimpleStringProperty(numCDP);
		this.numCDPRangoFinal = new SimpleStringProperty(numCDPRangoFinal);
		this.codTipoDocIdentidad = new SimpleStringProperty(codTipoDocIdentidad);
		this.numDocIdentidad = new SimpleStringProperty(numDocIdentidad);
		this.nomRazonSocialCliente = new SimpleStringProperty(nomRazonSocialCliente);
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
		this.mtoTipoCambio = new SimpleStringProperty(mtoTipoCambio);
		// Parameter fecEmisionMod goes into field FecEmisionMod. Only the capitalisation of the
		// field name differs; the value maps one to one.
		this.FecEmisionMod = new SimpleStringProperty(fecEmisionMod);
		this.codTipoCDPMod = new SimpleStringProperty(codTipoCDPMod);
		this.numSerieCDPMod = new SimpleStringProperty(numSerieCDPMod);
		this.numCDPMod = new SimpleStringProperty(numCDPMod);
		this.codTipoMotivoNota = new SimpleStringProperty(codTipoMotivoNota);
		this.codIdProyecto = new SimpleStringProperty(codIdProyecto);
		// Parameter codEstadoComprobante goes into the capitalised field CodEstadoComprobante,
		// following the same one-to-one mapping as every other assignment here.
		this.CodEstadoComprobante = new SimpleStringProperty(codEstadoComprobante);
		this.mtoValorFob = new SimpleStringProperty(mtoValorFob);
		this.mtoValorOpGratuitas = new SimpleStringProperty(mtoValorOpGratuitas);
		this.indTipoOperacion = new SimpleStringProperty(indTipoOperacion);
		this.numCDPAsocDam = new SimpleStringProperty(numCDPAsocDam);
		// Once this last assignment runs, every field is non-null, so the accessors below never
		// dereference a missing property. Only the Strings inside the properties can be null.
		this.clu = new SimpleStringProperty(clu);
	}

	/**
	 * Getters read the String currently held by the property rather than a cached copy. They
	 * therefore reflect changes made by setters, by bindings, or by an editable view bound to the
	 * property.
	 */
	public String getNumRuc() {
		return numRuc.get();
	}

	/**
	 * Property accessors return the same final object on each call, so JavaFX bindings and cell
	 * value factories can attach to it. The name pattern, the value name followed by Property,
	 * matches what PropertyValueFactory looks up when it resolves a column's property name.
	 */
	public StringProperty numRucProperty() {
		return numRuc;
	}

	/**
	 * Setters write into the existing property instead of replacing it, which notifies any
	 * listeners or bound controls. Setting a value equal to the current one does not notify. If
	 * the property has been bound with bind, set throws a RuntimeException, so unbind it first.
	 */
	public void setNumRuc(String numRuc) {
		this.numRuc.set(numRuc);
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

	public String getPerPeriodoTributario() {
		return perPeriodoTributario.get();
	}

	public StringProperty perPeriodoTributarioProperty() {
		return perPeriodoTributario;
	}

	public void setPerPeriodoTributario(String perPeriodoTributario) {
		this.perPeriodoTributario.set(perPeriodoTributario);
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
	 * Dates are kept as received text with no parsing. Format checks or ordering by date must be
	 * done by callers, and sorting these Strings follows character order.
	 */
	public String getFecEmision() {
		return fecEmision.get();
	}

	public StringProperty fecEmisionProperty() {
		return fecEmision;
	}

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

	public void setNumSerieCDP(String numSerieCDP) {
		this.numSerieCDP.set(numSerieCDP);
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

	public String getNomRazonSocialCliente() {
		return nomRazonSocialCliente.get();
	}

	public StringProperty nomRazonSocialClienteProperty() {
		return nomRazonSocialCliente;
	}

	public void setNomRazonSocialCliente(String nomRazonSocialCliente) {
		this.nomRazonSocialCliente.set(nomRazonSocialCliente);
	}

	public String getMtoValFactExpo() {
		return mtoValFactExpo.get();
	}

	public StringProperty mtoValFactExpoProperty() {
		return mtoValFactExpo;
	}

	public void setMtoValFactExpo(String mtoValFactExpo) {
		this.mtoValFactExpo.set(mtoValFactExpo);
	}

	/**
	 * Values are held as text with no numeric parsing or rounding. Arithmetic and formatting are
	 * left to callers, and a malformed number is stored unchanged.
	 */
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

	/**
	 * No relationship between this value and the other mto values is computed or checked here; it
	 * holds whatever the constructor or the setter last received.
	 */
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

	public String getMtoTipoCambio() {
		return mtoTipoCambio.get();
	}

	public StringProperty mtoTipoCambioProperty() {
		return mtoTipoCambio;
	}

	public void setMtoTipoCambio(String mtoTipoCambio) {
		this.mtoTipoCambio.set(mtoTipoCambio);
	}

	/**
	 * The value is read from the capitalised field FecEmisionMod, but the getter name follows the
	 * lowercase form used by the other accessors.
	 */
	public String getFecEmisionMod() {
		return FecEmisionMod.get();
	}

	public StringProperty fecEmisionModProperty() {
		return FecEmisionMod;
	}

	public void setFecEmisionMod(String fecEmisionMod) {
		this.FecEmisionMod.set(fecEmisionMod);
	}

	public String getCodTipoCDPMod() {
		return codTipoCDPMod.get();
	}

	public StringProperty codTipoCDPModProperty() {
		return codTipoCDPMod;
	}

	public void setCodTipoCDPMod(String codTipoCDPMod) {
		this.codTipoCDPMod.set(codTipoCDPMod);
	}

	public String getNumSerieCDPMod() {
		return numSerieCDPMod.get();
	}

	public StringProperty numSerieCDPModProperty() {
		return numSerieCDPMod;
	}

	public void setNumSerieCDPMod(String numSerieCDPMod) {
		this.numSerieCDPMod.set(numSerieCDPMod);
	}

	public String getNumCDPMod() {
		return numCDPMod.get();
	}

	public StringProperty numCDPModProperty() {
		return numCDPMod;
	}

	public void setNumCDPMod(String numCDPMod) {
		this.numCDPMod.set(numCDPMod);
	}

	public String getCodTipoMotivoNota() {
		return codTipoMotivoNota.get();
	}

	public StringProperty codTipoMotivoNotaProperty() {
		return codTipoMotivoNota;
	}

	public void setCodTipoMotivoNota(String codTipoMotivoNota) {
		this.codTipoMotivoNota.set(codTipoMotivoNota);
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

	public String getCodEstadoComprobante() {
		return CodEstadoComprobante.get();
	}

	/**
	 * Returns the capitalised field CodEstadoComprobante. Callers and bindings only reach it
	 * through this accessor and its getter and setter.
	 */
	public StringProperty codEstadoComprobanteProperty() {
		return CodEstadoComprobante;
	}

	public void setCodEstadoComprobante(String codEstadoComprobante) {
		this.CodEstadoComprobante.set(codEstadoComprobante);
	}

	public String getMtoValorFob() {
		return mtoValorFob.get();
	}

	public StringProperty mtoValorFobProperty() {
		return mtoValorFob;
	}

	public void setMtoValorFob(String mtoValorFob) {
		this.mtoValorFob.set(mtoValorFob);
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

	public String getClu() {
		return clu.get();
	}

	/**
	 * The returned object is the one created in the constructor, so a binding made on it stays
	 * valid for the whole life of the row.
	 */
	public StringProperty cluProperty() {
		return clu;
	}

	/**
	 * Like every setter here, it does no trimming or validation. Passing null makes getClu return
	 * null, and listeners on cluProperty see the change to null.
	 */
	public void setClu(String clu) {
		this.clu.set(clu);
	}
}
