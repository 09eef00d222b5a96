/*
 * Holds one display row of three text values, keyed by nomRazonSocialProveedor, each in a
 * StringProperty that JavaFX columns can observe.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class TotalesEstadPorProveedoresProperty {

    private final StringProperty nomRazonSocialProveedor;
    private final StringProperty mtoTotalCPxRazonSocial;
    private final StringProperty mtoPorcTotalC;

    /**
     * No arithmetic happens here. mtoTotalCPxRazonSocial and mtoPorcTotalC stay whatever text the
     * caller computed and formatted.
     */
    public TotalesEstadPorProveedoresProperty(String nomRazonSocialProveedor, String mtoTotalCPxRazonSocial, String mtoPorcTotalC) {
        this.nomRazonSocialProveedor = new SimpleStringProperty(nomRazonSocialProveedor);
        this.mtoTotalCPxRazonSocial = new SimpleStringProperty(mtoTotalCPxRazonSocial);
        this.mtoPorcTotalC = new SimpleStringProperty(mtoPorcTotalC);
    }

    public String getNomRazonSocialProveedor() {
        return nomRazonSocialProveedor.get();
    }

    public StringProperty nomRazonSocialProveedorProperty() {
        return nomRazonSocialProveedor;
    }

    public String getMtoTotalCPxRazonSocial() {
        return mtoTotalCPxRazonSocial.get();
    }

    public StringProperty mtoTotalCPxRazonSocialProperty() {
        return mtoTotalCPxRazonSocial;
    }

    /**
     * The getter keeps a lower-case m after get, while the property method below uses the usual
     * Property suffix.
     */
    public String getmtoPorcTotalC() {
        return mtoPorcTotalC.get();
    }

    public StringProperty mtoPorcTotalCProperty() {
        return mtoPorcTotalC;
    }

}
