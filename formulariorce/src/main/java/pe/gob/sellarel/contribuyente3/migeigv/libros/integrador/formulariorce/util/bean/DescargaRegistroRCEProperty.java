/*
 * Row model for a JavaFX table of downloadable registers. It wraps six text columns in
 * StringProperty objects and a selection flag in a BooleanProperty. Each value is wrapped once, in
 * the constructor. The plain getters read the current value. The ...Property() accessors return
 * the same live objects, so a table cell or listener bound to them sees later changes.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class DescargaRegistroRCEProperty {

    private final StringProperty colPeriodo;
    private final StringProperty colRuc;
    private final StringProperty colRazonSocial;
    private final StringProperty colcodTipoRegitro;
    private final StringProperty colNombreRegistro;
    private final StringProperty colFechaGeneracion;

    /**
     * Not final, but assigned only in the constructor. isSeleccionadoProperty,
     * seleccionadoProperty and setSeleccionadoProperty all work on this one object, so a check box
     * bound to it and code calling the setter stay in step and fire the same listeners.
     */
    private BooleanProperty seleccionadoProperty;

    /**
     * The Boolean argument is unboxed when passed to SimpleBooleanProperty, so null throws
     * NullPointerException. Null strings are accepted and come back as null from the matching
     * getters.
     */
    public DescargaRegistroRCEProperty(String colPeriodo, String colRuc, String colRazonSocial, String colcodTipoRegitro, String colNombreRegistro, String colFechaGeneracion, Boolean seleccionadoProperty) {
        this.colPeriodo = new SimpleStringProperty(colPeriodo);
        this.colRuc = new SimpleStringProperty(colRuc);
        this.colRazonSocial = new SimpleStringProperty(colRazonSocial);
        this.colcodTipoRegitro = new SimpleStringProperty(colcodTipoRegitro);
        this.colNombreRegistro = new SimpleStringProperty(colNombreRegistro);
        this.colFechaGeneracion = new SimpleStringProperty(colFechaGeneracion);
        this.seleccionadoProperty = new SimpleBooleanProperty(seleccionadoProperty);
    }

    public String getColPeriodo() {
        return colPeriodo.get();
    }

    public StringProperty colPeriodoProperty() {
        return colPeriodo;
    }

    public String getColRuc() {
        return colRuc.get();
    }

    public StringProperty colRucProperty() {
        return colRuc;
    }

    public String getColRazonSocial() {
        return colRazonSocial.get();
    }

    public StringProperty colRazonSocialProperty() {
        return colRazonSocial;
    }

    /**
     * colcodTipoRegitro is exposed under the spelling ColCodTipoRegistro here and in
     * colCodTipoRegistroProperty, so callers never see the field name.
     */
    public String getColCodTipoRegistro() {
        return colcodTipoRegitro.get();
    }

    public String getColNombreRegistro() {
        return colNombreRegistro.get();
    }

    public StringProperty colCodTipoRegistroProperty() {
        return colcodTipoRegitro;
    }

    public StringProperty colNombreRegistroProperty() {
        return colNombreRegistro;
    }

    public String getColFechaGeneracion() {
        return colFechaGeneracion.get();
    }

    public StringProperty colFechaGeneracionProperty() {
        return colFechaGeneracion;
    }

    public boolean isSeleccionadoProperty() {
        return seleccionadoProperty.get();
    }

    public BooleanProperty seleccionadoProperty() {
        return seleccionadoProperty;
    }

    public void setSeleccionadoProperty(boolean seleccionadoProperty) {
        this.seleccionadoProperty.set(seleccionadoProperty);
    }

}
