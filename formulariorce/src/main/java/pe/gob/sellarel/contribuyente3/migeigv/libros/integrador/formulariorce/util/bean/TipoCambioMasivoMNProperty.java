/*
 * Has the same shape as the ME bulk row, but with one HBox container next to fecEmision and
 * tipoMoneda held as StringProperty.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.layout.HBox;

public class TipoCambioMasivoMNProperty {

    private final HBox container;
    private final StringProperty fecEmision;
    private final StringProperty tipoMoneda;

    /**
     * The container is stored as passed. A JavaFX node has one parent at a time, so reusing it in
     * another row moves it there.
     */
    public TipoCambioMasivoMNProperty(HBox container, String fecEmision, String tipoMoneda) {
        this.container = container;
        this.fecEmision = new SimpleStringProperty(fecEmision);
        this.tipoMoneda = new SimpleStringProperty(tipoMoneda);
    }

    public HBox getContainer() {
        return container;
    }

    public String getFecEmision() {
        return fecEmision.get();
    }

    public StringProperty getFecEmisionProperty() {
        return fecEmision;
    }

    public String getTipoMoneda() {
        return tipoMoneda.get();
    }

    public StringProperty getTipoMonedaProperty() {
        return tipoMoneda;
    }

}
