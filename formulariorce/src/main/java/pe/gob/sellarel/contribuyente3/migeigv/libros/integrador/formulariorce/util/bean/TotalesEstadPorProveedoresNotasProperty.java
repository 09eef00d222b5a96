/*
 * Holds one display row of three text values, keyed by nomRazonSocialProveedorxNotas, each in a
 * StringProperty for JavaFX. Unlike the sibling classes, its getter for mtoPorcTotalC uses the
 * capitalised name getMtoPorcTotalC.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class TotalesEstadPorProveedoresNotasProperty {

    private final StringProperty nomRazonSocialProveedorxNotas;
    private final StringProperty mtoTotalCPxNotasCredDeb;
    private final StringProperty mtoPorcTotalC;

    /**
     * Arguments are kept in their given order. A null is stored as a null value, and the getter
     * then returns null.
     */
    public TotalesEstadPorProveedoresNotasProperty(String nomRazonSocialProveedorxNotas, String mtoTotalCPxNotasCredDeb, String mtoPorcTotalC) {
        this.nomRazonSocialProveedorxNotas = new SimpleStringProperty(nomRazonSocialProveedorxNotas);
        this.mtoTotalCPxNotasCredDeb = new SimpleStringProperty(mtoTotalCPxNotasCredDeb);
        this.mtoPorcTotalC = new SimpleStringProperty(mtoPorcTotalC);
    }

    public String getNomRazonSocialProveedorxNotas() {
        return nomRazonSocialProveedorxNotas.get();
    }

    public StringProperty nomRazonSocialProveedorxNotasProperty() {
        return nomRazonSocialProveedorxNotas;
    }

    public String getMtoTotalCPxNotasCredDeb() {
        return mtoTotalCPxNotasCredDeb.get();
    }

    public StringProperty mtoTotalCPxNotasCredDebProperty() {
        return mtoTotalCPxNotasCredDeb;
    }

    public String getMtoPorcTotalC() {
        return mtoPorcTotalC.get();
    }

    /**
     * Returns the live property, so a set through it changes what getMtoPorcTotalC reads
     * afterwards.
     */
    public StringProperty mtoPorcTotalCProperty() {
        return mtoPorcTotalC;
    }

}
