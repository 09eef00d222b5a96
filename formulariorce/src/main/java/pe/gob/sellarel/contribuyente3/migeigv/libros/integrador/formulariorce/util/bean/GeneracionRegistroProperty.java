/*
 * Row model for a register-generation table. It holds a fixed row index, five text columns as
 * StringProperty objects, two caller-built Hyperlink nodes and a selection BooleanProperty. The
 * plain getters return current values. The ...Prorpety accessors and seleccionadoProperty return
 * the live objects, so bindings and setters stay in step.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

public class GeneracionRegistroProperty {
    /**
     * Set once from the constructor and never updated. If the surrounding list is sorted or items
     * are removed, this value no longer matches the row's position.
     */
    private final int index;
    private final StringProperty registro;
    private final StringProperty periodo;
    private final StringProperty indContenido;
    private final Hyperlink detPreliminar;
    private final Hyperlink eliPreliminar;
    private final StringProperty estActual;
    private final StringProperty estGenera;
    private BooleanProperty seleccionadoProperty;


    /**
     * seleccionadoPropertyString is a Boolean despite its name. It is unboxed for
     * SimpleBooleanProperty, so null throws NullPointerException.
     */
    public GeneracionRegistroProperty(int index, String registro, String periodo, String indContenido, Hyperlink detPreliminar, Hyperlink eliPreliminar, String estActual, String estGenera, Boolean seleccionadoPropertyString) {
        this.index = index;
        this.registro = new SimpleStringProperty(registro);
        this.periodo = new SimpleStringProperty(periodo);
        this.indContenido = new SimpleStringProperty(indContenido);
        this.detPreliminar = detPreliminar;
        this.eliPreliminar = eliPreliminar;
        this.estActual = new SimpleStringProperty(estActual);
        this.estGenera = new SimpleStringProperty(estGenera);
        this.seleccionadoProperty = new SimpleBooleanProperty(seleccionadoPropertyString);
    }

    public int getIndex() {
        return index;
    }

    public String getRegistro() {
        return registro.get();
    }

    public String getPeriodo() {
        return periodo.get();
    }

    public String getIndContenido() {
        return indContenido.get();
    }

    public Hyperlink getDetPreliminar() {
        return detPreliminar;
    }

    public Hyperlink getEliPreliminar() {
        return eliPreliminar;
    }

    public String getEstActual() {
        return estActual.get();
    }

    public String getEstGenera() {
        return estGenera.get();
    }

    /**
     * The accessors spelled ...Prorpety do not follow the registroProperty() pattern. JavaFX's
     * PropertyValueFactory, given "registro", therefore falls back to getRegistro and shows a
     * read-only value rather than this live property.
     */
    public StringProperty getRegistroProrpety() {
        return registro;
    }

    public StringProperty getPeriodoProrpety() {
        return periodo;
    }

    public StringProperty getIndContenidoProrpety() {
        return indContenido;
    }

    public StringProperty getEstActualProrpety() {
        return estActual;
    }

    public StringProperty getEstGeneraProrpety() {
        return estGenera;
    }

    /**
     * All three selection methods act on the same BooleanProperty. A check box bound through
     * seleccionadoProperty and calls to setSeleccionadoProperty change the same state.
     */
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
