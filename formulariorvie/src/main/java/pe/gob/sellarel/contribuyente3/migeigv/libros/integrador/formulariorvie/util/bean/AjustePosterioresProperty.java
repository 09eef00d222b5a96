/*
 * Holds one row of 31 text values as JavaFX StringProperty objects, each created once in the
 * constructor and never replaced because every field is final. Two sets of accessors share that
 * state. The ...Property methods hand out the live property object, and the plain getters read its
 * current value with get(). The class has no setters, so a value changes only when a caller calls
 * set on a property returned by a ...Property method, and every later plain getter call then sees
 * the new text. All values, the mto-prefixed ones included, are kept as strings with no parsing,
 * checking or formatting here.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class AjustePosterioresProperty {

    /**
     * Each field is a separate observable holder. final fixes which holder belongs to the
     * instance, not the text inside it, which stays writable through the property a caller gets
     * back.
     */
    private final StringProperty fecEmision;
    private final StringProperty fecVencPag;
    private final StringProperty codTipoCDP;
    private final StringProperty numSerieCDP;
    private final StringProperty numCDP;
    private final StringProperty numCDPRangoFinal;
    private final StringProperty codTipoDocIdentidad;
    private final StringProperty numDocIdentidad;
    private final StringProperty nomRazonSocialCliente;
    /**
     * The mto-prefixed values are stored as plain strings, so their decimal format, sign and blank
     * handling are whatever the caller passed in; nothing in this class sums, compares or rounds
     * them.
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
    private final StringProperty mtoTotalCP;
    private final StringProperty codMoneda;
    private final StringProperty mtoTipoCambio;
    private final StringProperty fecEmisionMod;
    private final StringProperty codTipoCDPMod;
    private final StringProperty numSerieCDPMod;
    private final StringProperty numCDPMod;
    private final StringProperty codIdProyecto;
    private final StringProperty desCampoLibre;
    /**
     * codCar is the last field here and the last constructor parameter, unlike
     * AjustePosterioresPropertyExport, which takes it fourth, right after its three leading
     * values.
     */
    private final StringProperty codCar;

    /**
     * Wraps each of the 31 positional arguments in a new SimpleStringProperty in declaration
     * order. All parameters are String, so swapping two arguments at a call site still compiles
     * and silently stores values under the wrong property; callers must follow this exact order. A
     * null argument is accepted and gives a property whose get() returns null, and an empty string
     * is kept as it is.
     */
    public AjustePosterioresProperty(String fecEmision, String fecVencPag, String codTipoCDP, String numSerieCDP, String numCDP,
            String numCDPRangoFinal, String codTipoDocIdentidad, String numDocIdentidad, String nomRazonSocialCliente,
            String mtoValFactExpo, String mtoBIGravada, String mtoDsctoBI, String mtoIGV, String mtoDsctoIGV,
            String mtoExonerado, String mtoInafecto, String mtoISC, String mtoBIIvap, String mtoIvap, String mtoIcbp,
            String mtoOtrosTrib, String mtoTotalCP, String codMoneda, String mtoTipoCambio, String fecEmisionMod,
            String codTipoCDPMod, String numSerieCDPMod, String numCDPMod, String codIdProyecto, String desCampoLibre,String codCar) {
        // Each final field must be assigned exactly once here. Leaving one out stops compilation
        // rather than leaving a null field behind.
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
        this.fecEmisionMod = new SimpleStringProperty(fecEmisionMod);
        this.codTipoCDPMod = new SimpleStringProperty(codTipoCDPMod);
        this.numSerieCDPMod = new SimpleStringProperty(numSerieCDPMod);
        this.numCDPMod = new SimpleStringProperty(numCDPMod);
        this.codIdProyecto = new SimpleStringProperty(codIdProyecto);
        this.desCampoLibre = new SimpleStringProperty(desCampoLibre);
        this.codCar = new SimpleStringProperty(codCar);
    }

    /**
     * The ...Property accessors return the same property instance on every call. Bindings or
     * listeners attached to it therefore see any later set made through that instance from
     * anywhere in the program.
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

    public StringProperty getNumSerieCDPProperty() {
        return numSerieCDP;
    }

    public StringProperty getNumCDPProperty() {
        return numCDP;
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

    public StringProperty getNomRazonSocialClienteProperty() {
        return nomRazonSocialCliente;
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

    public StringProperty getDesCampoLibreProperty() {
        return desCampoLibre;
    }
    
    /**
     * As with the other accessors, calling set on this returned object is the only way to change
     * codCar after construction, and the change is visible through getCodCar right away.
     */
    public StringProperty getCodCarProperty() {
        return codCar;
    }

    /**
     * The plain getters read the current value at call time rather than a snapshot from
     * construction, so they reflect any set made through the matching ...Property accessor; each
     * returns null if its property holds null.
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

    public String getNumSerieCDP() {
        return numSerieCDP.get();
    }

    public String getNumCDP() {
        return numCDP.get();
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

    public String getNomRazonSocialCliente() {
        return nomRazonSocialCliente.get();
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

    /**
     * Returns the stored text unchanged. A caller that needs a number must parse it and handle
     * null or blank values itself, since nothing here converts it.
     */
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

    public String getDesCampoLibre() {
        return desCampoLibre.get();
    }
    
    /**
     * getCodCar closes the plain getters. Each of the 31 fields has both a property accessor and a
     * plain getter in this class.
     */
    public String getCodCar() {
        return codCar.get();
    }
}
