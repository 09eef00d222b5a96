/*
 * Marks a JavaFX label as showing an error when a validation list is not empty, with the first
 * error's code and description in a tooltip.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones;

import java.util.List;

import javafx.scene.Cursor;
import javafx.scene.control.Label;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;

public class ValidacionCP {

    /**
     * Returns whether any error exists. The label's style classes are cleared so only "lblError"
     * applies, and an empty list leaves the label untouched without restoring earlier styles.
     */
    public static boolean validaErrores(List<ValidacionErrores.DetalleValidaciones> listErrores, Label componente) {
        if(listErrores.size() > 0 ) {
            String msg =listErrores.get(0).getCod_error() + " - " + listErrores.get(0).getDescripcion();
            componente.setCursor(Cursor.HAND);
            componente.getStyleClass().clear();
            componente.getStyleClass().add("lblError");
            Utilitario.addToolTip(componente, msg);
            return true;
        }
        return false;
    }
}
