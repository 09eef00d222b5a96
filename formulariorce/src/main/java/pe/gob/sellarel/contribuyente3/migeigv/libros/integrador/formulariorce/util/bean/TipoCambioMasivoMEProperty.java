/*
 * Builds a JavaFX row that pairs two caller-built HBox containers with fecEmision and tipoMoneda
 * held as StringProperty.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.layout.HBox;

public class TipoCambioMasivoMEProperty {

    private final HBox containerME;
    private final HBox containerMD;
    private final StringProperty fecEmision;
    private final StringProperty tipoMoneda;

    /**
     * The containers are kept by reference, so content the caller adds to them later appears in
     * this row. A node has one parent at a time, so each row needs its own pair.
     */
    public TipoCambioMasivoMEProperty(HBox containerME, HBox containerMD, String fecEmision, String tipoMoneda) {
        this.containerME = containerME;
        this.containerMD = containerMD;
        this.fecEmision = new SimpleStringProperty(fecEmision);
        this.tipoMoneda = new SimpleStringProperty(tipoMoneda);
    }

    public HBox getContainerME() {
        return containerME;
    }

    public HBox getContainerMD() {
        return containerMD;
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
