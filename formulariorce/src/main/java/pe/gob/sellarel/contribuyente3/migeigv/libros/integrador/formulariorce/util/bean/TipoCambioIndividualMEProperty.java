/*
 * Describes one display row of three text values, one code and two HBox containers for JavaFX.
 * Text values are wrapped in StringProperty, while the HBox containers are kept exactly as passed.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.layout.HBox;

public class TipoCambioIndividualMEProperty {

    private final StringProperty colTipoMoneda;
    private final StringProperty colTipoES;
    private final StringProperty colTipoSD;
    /**
     * A JavaFX node has only one parent, so placing this same HBox into a second parent removes it
     * from the first. Each row needs its own containers.
     */
    private final HBox desES;
    private final HBox desSD;
    /**
     * Public and final: callers can reach the property directly or through getCodCar and can
     * change its text, but cannot replace the property.
     */
    public final StringProperty codCar;

    public TipoCambioIndividualMEProperty(String colTipoMoneda, String colTipoES, String colTipoSD, HBox desES, HBox desSD, String codCar) {
        this.colTipoMoneda = new SimpleStringProperty(colTipoMoneda);
        this.colTipoES = new SimpleStringProperty(colTipoES);
        this.colTipoSD = new SimpleStringProperty(colTipoSD);
        this.desES = desES;
        this.desSD = desSD;
        this.codCar = new SimpleStringProperty(codCar);
    }

    public String getColTipoMoneda() {
        return colTipoMoneda.get();
    }

    public StringProperty getColTipoMonedaProperty() {
        return colTipoMoneda;
    }

    public String getColTipoES() {
        return colTipoES.get();
    }

    public StringProperty getColTipoESProperty() {
        return colTipoES;
    }

    public String getColTipoSD() {
        return colTipoSD.get();
    }

    public StringProperty getColTipoSDProperty() {
        return colTipoSD;
    }

    public HBox getDesES() {
        return desES;
    }

    public HBox getDesSD() {
        return desSD;
    }

    public String getCodCar() {
        return codCar.get();
    }

    public StringProperty getCodCarProperty() {
        return codCar;
    }

}
