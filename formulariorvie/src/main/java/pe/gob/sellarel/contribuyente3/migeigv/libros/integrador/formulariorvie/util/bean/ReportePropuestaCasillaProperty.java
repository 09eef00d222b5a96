/*
 * Holds one row of a table of boxes. Four text columns are JavaFX string properties, and two
 * amount columns are Hyperlink controls supplied by the caller. There are no setters, so the
 * values are fixed at construction. Each text column can be read either as its property object,
 * for binding, or as a plain String.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class ReportePropuestaCasillaProperty {
    private final StringProperty nombCasilla;
    private final StringProperty casilla;
    /**
     * The Hyperlink instances are stored as given, so the row shows the caller's own control with
     * whatever text and action handler it carries. A JavaFX node has at most one parent, so adding
     * the same link to a second place in a scene removes it from the first.
     */
    private final Hyperlink montPreliminar;
    private final Hyperlink montInconsistenciaCasilla;
    private final StringProperty montPropuestaSunat;
    private final StringProperty tipoCasilla;

    public ReportePropuestaCasillaProperty(String nombrCasilla, String casilla, Hyperlink montPreliminar, Hyperlink montInconsistenciaCasilla, String montPropuestaSunat, String tipoCasilla) {
        this.nombCasilla = new SimpleStringProperty(nombrCasilla);
        this.casilla = new SimpleStringProperty(casilla);
        this.montPreliminar = montPreliminar;
        this.montInconsistenciaCasilla = montInconsistenciaCasilla;
        this.montPropuestaSunat = new SimpleStringProperty(montPropuestaSunat);
        this.tipoCasilla = new SimpleStringProperty(tipoCasilla);
    }

    public StringProperty getNombCasillaProperty() {
        return nombCasilla;
    }
    public StringProperty getCasillaProperty() {
        return casilla;
    }    
    public Hyperlink getMontPreliminar() {
        return montPreliminar;
    }
    public Hyperlink getMontInconsistenciaCasilla() {
        return montInconsistenciaCasilla;
    }
    public StringProperty getMontPropuestaSunatProperty() {
        return montPropuestaSunat;
    }
    public StringProperty getTipoCasillaProperty() {
        return tipoCasilla;
    }

    public String getNombCasilla() {
        return nombCasilla.get();
    }
    public String getCasilla() {
        return casilla.get();
    }
    public String getMontPropuestaSunat() { 
        return montPropuestaSunat.get();
    }
    public String getTipoCasilla() {
        return tipoCasilla.get();
    }
}
