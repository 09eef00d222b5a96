/*
 * Converts combo items to their description text and back, remembering each item it renders so the
 * text can be mapped back to it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.util.HashMap;
import java.util.Map;

import javafx.util.StringConverter;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;

public class ComboItemConverter extends StringConverter<ComboItem> {

    private Map<String, ComboItem> ComboItemMap = new HashMap<String, ComboItem>();

    @Override
    public String toString(ComboItem ComboItem) {
        if (ComboItem == null) {
            return "";
        } else {
            ComboItemMap.put(ComboItem.getDescripcion(), ComboItem);
            return ComboItem.getDescripcion();
            
        }        
    }

    @Override
    public ComboItem fromString(String name) {
        // Text that never came from toString, such as freely typed input, gives null; with
        // duplicate descriptions the last rendered item wins.
        return ComboItemMap.get(name);
    }
}
