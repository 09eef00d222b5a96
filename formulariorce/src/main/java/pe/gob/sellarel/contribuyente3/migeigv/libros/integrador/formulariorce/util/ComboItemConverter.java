/*
 * Converts ComboItem objects to their description text and back for a JavaFX combo box,
 * remembering each item it renders so that text can resolve to the same object.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import java.util.HashMap;
import java.util.Map;

import javafx.util.StringConverter;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;

public class ComboItemConverter extends StringConverter<ComboItem> {

    private Map<String, ComboItem> ComboItemMap = new HashMap<>();

    @Override
    public String toString(ComboItem comboItem) {
        if (comboItem == null) {
            return "";
        }
        // Items with the same description overwrite each other here, and fromString returns null
        // for text never rendered.
        ComboItemMap.put(comboItem.getDescripcion(), comboItem);
        return comboItem.getDescripcion();
    }

    @Override
    public ComboItem fromString(String name) {
       return ComboItemMap.get(name);
    }



}
