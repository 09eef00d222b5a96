package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

import java.util.Map;
import java.util.WeakHashMap;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResComp;

/**
 * Gives every row of the table one CheckBox, kept per ResComp. The check state lives in that
 * control, not in the ResComp, and is returned again whenever the cell data is requested.
 */
public class SelectedValueFactory implements Callback<TableColumn.CellDataFeatures<ResComp, CheckBox>, ObservableValue<CheckBox>> {

    private final Map<ResComp, CheckBox> checkBoxes = new WeakHashMap<>();

    @Override
    public ObservableValue<CheckBox> call(TableColumn.CellDataFeatures<ResComp, CheckBox> param) {

        ResComp tributo = param.getValue();
        CheckBox checkBox = checkBoxes.get(tributo);
        if (checkBox != null) {
            return new SimpleObjectProperty<CheckBox>(checkBox);
        }
        checkBox = new CheckBox();
        checkBoxes.put(tributo, checkBox);

        // The listener has no effect; selecting the box changes nothing in the row.
        checkBox.selectedProperty().addListener((ObservableValue<? extends Boolean> ov, Boolean oldVal, Boolean newVal) -> {
            if (newVal) {
            }
        });
        return new SimpleObjectProperty<CheckBox>(checkBox);

    }
}
