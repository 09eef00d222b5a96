/*
 * Holds one display row of three text values, each in a StringProperty so JavaFX can observe it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class TotalesEstadPorCIIUProveedorProperty {

    private final StringProperty cIIUproveedor;
    private final StringProperty mtoTotalCPxCIIU;
    private final StringProperty mtoPorcTotalC;

    /**
     * Values are stored exactly as given. Nothing here checks that mtoPorcTotalC across rows adds
     * up to anything or matches mtoTotalCPxCIIU.
     */
    public TotalesEstadPorCIIUProveedorProperty(String cIIUproveedor, String mtoTotalCPxCIIU, String mtoPorcTotalC) {
        this.cIIUproveedor = new SimpleStringProperty(cIIUproveedor);
        this.mtoTotalCPxCIIU = new SimpleStringProperty(mtoTotalCPxCIIU);
        this.mtoPorcTotalC = new SimpleStringProperty(mtoPorcTotalC);
    }

    public String getCIIUproveedor() {
        return cIIUproveedor.get();
    }

    public StringProperty cIIUproveedorProperty() {
        return cIIUproveedor;
    }

    public String getMtoTotalCPxCIIU() {
        return mtoTotalCPxCIIU.get();
    }

    public StringProperty mtoTotalCPxCIIUProperty() {
        return mtoTotalCPxCIIU;
    }

    /**
     * The method is spelled with a lower-case m after get, unlike getMtoTotalCPxCIIU, and callers
     * must use that spelling.
     */
    public String getmtoPorcTotalC() {
        return mtoPorcTotalC.get();
    }

    public StringProperty mtoPorcTotalCProperty() {
        return mtoPorcTotalC;
    }

}
