/*
 * Row model for a table of generated casillas. It holds three text columns as StringProperty
 * objects plus a Hyperlink node supplied by the caller. The property accessors return the live
 * objects for binding. The plain getters return the current String.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class GeneracionCasillaProperty {

    private final StringProperty casillas;
    private final StringProperty periodo;
    private final StringProperty indContenido;
    private final Hyperlink detCasilla;


    /**
     * The Hyperlink is stored by reference, so any handler the caller set on it stays active. Null
     * strings are kept and read back as null.
     */
    public GeneracionCasillaProperty(String casillas, String periodo, String indContenido, Hyperlink detCasilla) {
        this.casillas = new SimpleStringProperty(casillas);
        this.periodo = new SimpleStringProperty(periodo);
        this.indContenido = new SimpleStringProperty(indContenido);
        this.detCasilla = detCasilla;
    }

    /**
     * The get...Property names do not match the xxxProperty() pattern that JavaFX's
     * PropertyValueFactory looks for first. Such a lookup falls back to the plain String getters
     * below.
     */
    public StringProperty getCasillasProperty() {
        return casillas;
    }

    public StringProperty getPeriodoProperty() {
        return periodo;
    }

    public StringProperty getIndContenidoProperty() {
        return indContenido;
    }

    public Hyperlink getDetCasilla() {
        return detCasilla;
    }

    public String getCasillas() {
        return casillas.get();
    }

    public String getPeriodo() {
        return periodo.get();
    }

    public String getIndContenido() {
        return indContenido.get();
    }
    
}
