package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResComp;

/**
 * Gives every row of the table a new, unbound CheckBox. The check state lives only in that
 * control, not in the ResComp, so it is lost whenever the cell data is requested again.
 */
public class SelectedValueFactory implements Callback<TableColumn.CellDataFeatures<ResComp, CheckBox>, ObservableValue<CheckBox>> {

    @Override
    public ObservableValue<CheckBox> call(TableColumn.CellDataFeatures<ResComp, CheckBox> param) {

        ResComp tributo = param.getValue();
        CheckBox checkBox = new CheckBox();

        // The listener has no effect; selecting the box changes nothing in the row.
        checkBox.selectedProperty().addListener((ObservableValue<? extends Boolean> ov, Boolean oldVal, Boolean newVal) -> {
            if (newVal) {
            }
        });
        return new SimpleObjectProperty<CheckBox>(checkBox);

    }
}
