/*
 * Describes one display row of two text values, one code and a single HBox container. It is shaped
 * like the ME variant but has one value and one container fewer.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.layout.HBox;

public class TipoCambioIndividualMNProperty {

    private final StringProperty colTipoMoneda;
    private final StringProperty colTipoSoles;
    /**
     * Kept by reference. A JavaFX node sits in one parent at a time, so this HBox cannot be shared
     * between rows.
     */
    private final HBox des;
    /**
     * Public final as in the ME variant, so direct access and getCodCar reach the same property.
     */
    public final StringProperty codCar;

    public TipoCambioIndividualMNProperty(String colTipoMoneda, String colTipoSoles, HBox des, String codCar) {
        this.colTipoMoneda = new SimpleStringProperty(colTipoMoneda);
        this.colTipoSoles = new SimpleStringProperty(colTipoSoles);
        this.des = des;
        this.codCar = new SimpleStringProperty(codCar);
    }

    public String getColTipoMoneda() {
        return colTipoMoneda.get();
    }

    public StringProperty getColTipoMonedaProperty() {
        return colTipoMoneda;
    }

    public String getColTipoSoles() {
        return colTipoSoles.get();
    }

    public StringProperty getColTipoSolesProperty() {
        return colTipoSoles;
    }

    public HBox getDes() {
        return des;
    }

    public String getCodCar() {
        return codCar.get();
    }

    public StringProperty getCodCarProperty() {
        return codCar;
    }

}
