/*
 * Holds one display row of three text values, keyed by dia, each in a StringProperty for JavaFX
 * binding.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class TotalesEstadPorDiaProperty {

    private final StringProperty dia;
    private final StringProperty mtoTotalCPxDia;
    private final StringProperty mtoPorcTotalC;

    /**
     * Nothing is converted or validated. A text such as "07" or a null is stored and returned
     * unchanged.
     */
    public TotalesEstadPorDiaProperty(String dia, String mtoTotalCPxDia, String mtoPorcTotalC) {
        this.dia = new SimpleStringProperty(dia);
        this.mtoTotalCPxDia = new SimpleStringProperty(mtoTotalCPxDia);
        this.mtoPorcTotalC = new SimpleStringProperty(mtoPorcTotalC);
    }

    public String getDia() {
        return dia.get();
    }

    public StringProperty diaProperty() {
        return dia;
    }

    public String getMtoTotalCPxDia() {
        return mtoTotalCPxDia.get();
    }

    public StringProperty mtoTotalCPxDiaProperty() {
        return mtoTotalCPxDia;
    }

    /**
     * Note the lower-case m after get when calling this method.
     */
    public String getmtoPorcTotalC() {
        return mtoPorcTotalC.get();
    }

    public StringProperty mtoPorcTotalCProperty() {
        return mtoPorcTotalC;
    }

}
