/*
 * Holds one detail row of seven text values for a JavaFX view, each wrapped in a StringProperty.
 * Each value has a plain getter, a setter and a get...Property accessor that returns the live
 * property. A row can therefore be changed through the setter or through the property, and both
 * reach the same object.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class TabRepInconsDetProperty {

    /**
     * These fields are not final, but no code here reassigns them after construction. That keeps a
     * property handed out earlier tied to this row.
     */
    private StringProperty tipoCDP;
    private StringProperty serie;
    private StringProperty numIncons;
    private StringProperty fecEmision;
    private StringProperty numRuc;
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
     * Writes into the existing property instead of creating a new one, so listeners and bindings
     * attached to getTipoCDPProperty see the change. All seven setters work the same way.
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

    /**
     * Returns the same instance on every call, so a binding taken once stays valid for the life of
     * the row.
     */
    public StringProperty getDescInconsProperty() {
        return descIncons;
    }

}
