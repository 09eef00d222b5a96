/*
 * Holds one row of 34 text values as JavaFX StringProperty objects. These are the same 31 values
 * as AjustePosterioresProperty, plus numRuc, nomRazonSocial and perPeriodoTributario at the front,
 * with codCar moved to fourth place. Each field is final and created once in the constructor. A
 * plain getter reads the current value with get(), and a ...Property accessor returns the live
 * property object. There are no setters, so changes go through set on a returned property and then
 * show up in the plain getters. Values are stored as given, without parsing or validation.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class AjustePosterioresPropertyExport {

    /**
     * The first three fields appear only in this export row; the rest mirror
     * AjustePosterioresProperty field for field, differing only in where codCar sits.
     */
    private final StringProperty numRuc;
    private final StringProperty nomRazonSocial;
    private final StringProperty perPeriodoTributario;
    /**
     * codCar sits fourth here, both as a field and as a constructor parameter. Code that builds
     * this row from an AjustePosterioresProperty has to move it from last place to right after
     * perPeriodoTributario.
     */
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
     * FecEmisionMod keeps its capitalized name. It is filled from the constructor's fecEmisionMod
     * parameter and read through getFecEmisionMod and getFecEmisionModProperty.
     */
    private final StringProperty FecEmisionMod; 
    private final StringProperty codTipoCDPMod;
    private final StringProperty numSerieCDPMod;
    private final StringProperty numCDPMod;
    private final StringProperty codIdProyecto;
    private final StringProperty desCampoLibre;    

    /**
     * Takes 34 positional String arguments and wraps each in a new SimpleStringProperty. Because
     * every parameter is a String, an argument placed in the wrong slot still compiles and is
     * stored under the wrong property, so the order must match the parameter list exactly. Null
     * arguments give properties that return null, and empty strings are kept as they are.
     */
    public AjustePosterioresPropertyExport(String numRuc, String nomRazonSocial, String perPeriodoTributario, String codCar, String fecEmision, String fecVencPag, String codTipoCDP, String numSerieCDP, String numCDP, String numCDPRangoFinal, String codTipoDocIdentidad, String numDocIdentidad, String nomRazonSocialCliente, String mtoValFactExpo, String mtoBIGravada, String mtoDsctoBI, String mtoIGV, String mtoDsctoIGV, String mtoExonerado, String mtoInafecto, String mtoISC, String mtoBIIvap, String mtoIvap, String mtoIcbp, String mtoOtrosTrib, String mtoTotalCP, String codMoneda, String mtoTipoCambio, String fecEmisionMod, String codTipoCDPMod, String numSerieCDPMod, String numCDPMod, String codIdProyecto, String desCampoLibre) {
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
        // This is the one assignment whose field name differs from its parameter: the lower-case
        // fecEmisionMod argument goes into FecEmisionMod.
        this.FecEmisionMod = new SimpleStringProperty(fecEmisionMod);
        this.codTipoCDPMod = new SimpleStringProperty(codTipoCDPMod);
        this.numSerieCDPMod = new SimpleStringProperty(numSerieCDPMod);
        this.numCDPMod = new SimpleStringProperty(numCDPMod);
        this.codIdProyecto = new SimpleStringProperty(codIdProyecto);
        this.desCampoLibre = new SimpleStringProperty(desCampoLibre);
    }
    
   /**
    * The plain getters read the live value at call time, so a set made through the matching
    * property accessor shows up here; a null constructor argument comes back as null.
    */
   public String getNumRuc(){
        return numRuc.get();
    } 
    
    /**
     * Accessor names are not uniform. Some keep the field's lower-case first letter after get, as
     * here and in getcodCarProperty, while others capitalize it, so callers must use the exact
     * spelling of each method.
     */
    public StringProperty getnumRucProperty(){
       return numRuc;
    }
    public String getNomRazonSocial(){
        return nomRazonSocial.get();
    } 
    
    public StringProperty getnomRazonSocialProperty(){
       return nomRazonSocial;
    }
    public String getPerPeriodoTributario(){
        return perPeriodoTributario.get();
    } 
    
    public StringProperty getperPeriodoTributarioProperty(){
       return perPeriodoTributario;
    }
     public String getCodCar(){
        return codCar.get();
    } 
    
    public StringProperty getcodCarProperty(){
       return codCar;
    }

    public String getFecEmision(){
        return fecEmision.get();
    } 
    
    public StringProperty getfecEmisionProperty(){
       return fecEmision;
    }
    public String getFecVencPag() {
        return fecVencPag.get();
    }
    
    public StringProperty getfecVencPagProperty(){
       return fecVencPag;
    }
    
    public String getCodTipoCDP() {
        return codTipoCDP.get();
    }
    
    public StringProperty getcodTipoCDPProperty(){
       return codTipoCDP;
    }

    public String getNumSerieCDP() {
        return numSerieCDP.get();
    }
    
    public StringProperty getnumSerieCDPProperty(){
       return numSerieCDP;
    }

    public String getNumCDP() {
        return numCDP.get();
    }
    
    /**
     * From here on the property accessors use capitalized names, with getcodMonedaProperty as the
     * one later exception.
     */
    public StringProperty getNumCDPProperty(){
       return numCDP;
    }
    
    public String getNumCDPRangoFinal() {
        return numCDPRangoFinal.get();
    }
    
    public StringProperty getNumCDPRangoFinalProperty(){
       return numCDPRangoFinal;
    }

    public String getCodTipoDocIdentidad() {
        return codTipoDocIdentidad.get();
    }

    public StringProperty getCodTipoDocIdentidadProperty(){
       return codTipoDocIdentidad;
    }
    
    public String getNumDocIdentidad() {
        return numDocIdentidad.get();
    }
    
    public StringProperty getNumDocIdentidadProperty(){
       return numDocIdentidad;
    }

    public String getNomRazonSocialCliente() {
        return nomRazonSocialCliente.get();
    }
    
    public StringProperty getNomRazonSocialClienteProperty(){
       return nomRazonSocialCliente;
    }
    
    public String getMtoValFactExpo() {
        return mtoValFactExpo.get();
    }
    
    public StringProperty getMtoValFactExpoProperty(){
       return mtoValFactExpo;
    }

    public String getMtoBIGravada() {
        return mtoBIGravada.get();
    }
    
    public StringProperty getMtoBIGravadaProperty(){
       return mtoBIGravada;
    }
    
    public String getMtoDsctoBI() {
        return mtoDsctoBI.get();
    }
    
    public StringProperty getMtoDsctoBIProperty(){
       return mtoDsctoBI;
    }

    /**
     * Amount values such as this one come back as the exact strings passed to the constructor.
     * Nothing here converts, rounds or checks them, so parsing and blank handling are left to
     * callers.
     */
    public String getMtoIGV() {
        return mtoIGV.get();
    }
    
    public StringProperty getMtoIGVProperty(){
       return mtoIGV;
    }
    
    public String getMtoDsctoIGV() {
        return mtoDsctoIGV.get();
    }
    
    public StringProperty getMtoDsctoIGVProperty(){
       return mtoDsctoIGV;
    }
    
    public String getMtoExonerado() {
        return mtoExonerado.get();
    }
    
    public StringProperty getMtoExoneradoProperty(){
       return mtoExonerado;
    }
  
    public String getMtoInafecto() {
        return mtoInafecto.get();
    }
    
    public StringProperty getMtoInafectoProperty(){
       return mtoInafecto;
    }

    public String getMtoISC() {
        return mtoISC.get();
    }
    
    public StringProperty getMtoISCProperty(){
       return mtoISC;
    }
    
    public String getMtoBIIvap() {
        return mtoBIIvap.get();
    }
    
    public StringProperty getMtoBIIvapProperty(){
       return mtoBIIvap;
    }

    public String getMtoIvap() {
        return mtoIvap.get();
    }
    
    public StringProperty getMtoIvapProperty(){
       return mtoIvap;
    }
    
    public String getMtoIcbp() {
        return mtoIcbp.get();
    }
    
    public StringProperty getMtoIcbpProperty(){
       return mtoIcbp;
    }
    
    public String getMtoOtrosTrib() {
        return mtoOtrosTrib.get();
    }
    
    
    public StringProperty getMtoOtrosTribProperty(){
       return mtoOtrosTrib;
    }

    public String getMtoTotalCP() {
        return mtoTotalCP.get();
    }
    
    public StringProperty getMtoTotalCPProperty(){
       return mtoTotalCP;
    }

    public String getCodMoneda() {
        return codMoneda.get();
    }
    
    /**
     * Returns the same codMoneda property instance on every call, so listeners or bindings
     * attached to it observe any later set made through it.
     */
    public StringProperty getcodMonedaProperty(){
       return codMoneda;
    }
    
    public String getMtoTipoCambio() {
        return mtoTipoCambio.get();
    }
        
   public StringProperty getMtoTipoCambioProperty(){
       return mtoTipoCambio;
    }

    public String getFecEmisionMod() {
        return FecEmisionMod.get();
    }
    
    public StringProperty getFecEmisionModProperty(){
       return FecEmisionMod;
    }
    
    public String getCodTipoCDPMod() {
        return codTipoCDPMod.get();
    }

    public StringProperty getCodTipoCDPModProperty(){
       return codTipoCDPMod;
    }
    
    public String getNumSerieCDPMod() {
        return numSerieCDPMod.get();
    }
    
    public StringProperty getNumSerieCDPModProperty(){
       return numSerieCDPMod;
    }

    public String getNumCDPMod() {
        return numCDPMod.get();
    }
    
    public StringProperty getNumCDPModProperty(){
       return numCDPMod;
    }
  
    public String getCodIdProyecto() {
        return codIdProyecto.get();
    }

    public StringProperty getCodIdProyectoProperty(){
       return codIdProyecto;
    }
    
    /**
     * desCampoLibre, the last constructor value, is read here with get() at call time, like every
     * other field, so it reflects the property's current text.
     */
    public String getDesCampoLibre() {
        return desCampoLibre.get();
    }
}
