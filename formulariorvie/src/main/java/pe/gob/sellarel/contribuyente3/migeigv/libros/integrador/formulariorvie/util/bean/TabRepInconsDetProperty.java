/*
 * Holds one row of an inconsistency detail table as seven JavaFX string properties. Each column
 * has a getter for the current value, a setter that writes into the existing property, and a
 * getXxxProperty accessor that returns the property for binding. The property objects are created
 * once in the constructor and are not replaced anywhere in this class.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class TabRepInconsDetProperty {

    /**
     * These fields are not final, but no method here reassigns them, so the object returned by an
     * accessor stays the one a bound view sees.
     */
    private StringProperty tipoCDP;
    private StringProperty serie;
    private StringProperty numIncons;
    private StringProperty fecEmision;
    private StringProperty numRuc;
    /**
     * mtoInconsBase is a string like the rest, and no numeric parsing happens here. Sorting it as
     * text puts "9.50" after "10.00".
     */
    private StringProperty mtoInconsBase;
    private StringProperty descIncons;
    

    public TabRepInconsDetProperty(String tipoCDP, String serie, String numIncons, String fecEmision, String numRuc, String mtoInconsBase, String descIncons) {
        this.tipoCDP = new SimpleStringProperty(tipoCDP);
        this.serie = new SimpleStringProperty(serie);
        this.numIncons = new SimpleStringProperty(numIncons);
        this.fecEmision = new SimpleStringProperty(fecEmision);
        this.numRuc = new SimpleStringProperty(numRuc);
        this.mtoInconsBase = new SimpleStringProperty(mtoInconsBase);
        this.descIncons = new SimpleStringProperty(descIncons);
    }
    
    public String getTipoCDP() {
        return tipoCDP.get();
    }
    /**
     * Replaces only the value inside the property and fires change events to its listeners. If the
     * property has been bound to another observable, set throws instead.
     */
    public void setTipoCDP(String tipoCDP) {
        this.tipoCDP.set(tipoCDP);
    }    
    public StringProperty getTipoCDPProperty() {
        return tipoCDP;
    }

    public String getSerie() {
        return serie.get();
    }
    public void setSerie(String serie) {
        this.serie.set(serie);
    }    
    public StringProperty getSerieProperty() {
        return serie;
    }

    public String getNumIncons() {
        return numIncons.get();
    }
    public void setNumIncons(String numIncons) {
        this.numIncons.set(numIncons);
    }
    public StringProperty getNumInconsProperty() {
        return numIncons;
    } 

    public String getFecEmision() {
        return fecEmision.get();
    }
    public void setFecEmision(String fecEmision) {
        this.fecEmision.set(fecEmision);
    } 
    public StringProperty getFecEmisionProperty() {
        return fecEmision;
    }

    public String getNumRuc() {
        return numRuc.get();
    }
    public void setNumRuc(String numRuc) {
        this.numRuc.set(numRuc);
    } 
    public StringProperty getNumRucProperty() {
        return numRuc;
    } 

    public String getMtoInconsBase() {
        return mtoInconsBase.get();
    }
    public void setMtoInconsBase(String mtoInconsBase) {
        this.mtoInconsBase.set(mtoInconsBase);
    } 
    public StringProperty getMtoInconsBaseProperty() {
        return mtoInconsBase;
    }

    public String getDescIncons() {
        return descIncons.get();
    }
    public void setDescIncons(String descIncons) {
        this.descIncons.set(descIncons);
    } 
    public StringProperty getDescInconsProperty() {
        return descIncons;
    }    
}
