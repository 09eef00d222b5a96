/*
 * Static helpers that attach JavaFX change listeners so that any edit to a text field, date picker
 * or combo box resets its message label to the lblDefault style, removes the label's tooltip and
 * enables the save button again.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;

public class ListenersCP {

	public static void textProperty(TextField input, Label msj, Button save) {
		input.textProperty().addListener((obs, oldval, newval) -> {
			labelDefault(msj);
			Utilitario.removeToolTip(msj, "");
			save.setDisable(false);
		});
	}

	public static void valueProperty(DatePicker input, Label msj, Button save) {
		input.valueProperty().addListener((obs, oldval, newval) -> {
			labelDefault(msj);
			Utilitario.removeToolTip(msj, "");
			save.setDisable(false);
		});
	}

	public static void valueProperty(ComboBox<ComboItem> input, Label msj, Button save) {
		input.valueProperty().addListener((obs, oldval, newval) -> {
			labelDefault(msj);
			save.setDisable(false);
		});
	}
	/**
	 * Deja un "Label" en estado por defecto
	 */
	public static void labelDefault(Label label) {
		// Clearing the style classes first leaves lblDefault as the only one, which drops any
		// style set earlier; a null cursor falls back to the inherited one.
		label.setCursor(null);
		label.getStyleClass().clear();
		label.getStyleClass().add("lblDefault");
		Utilitario.removeToolTip(label, "");

	}



}
