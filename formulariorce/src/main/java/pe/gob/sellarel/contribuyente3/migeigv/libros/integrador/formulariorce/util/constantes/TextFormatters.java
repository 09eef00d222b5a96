package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes;

import javafx.scene.control.TextFormatter;
import javafx.scene.control.TextInputControl;

/**
 * Filtros de texto de los campos del formulario.
 */
public class TextFormatters {

	private TextFormatters() {
	}

	/**
	 * Pone el formatter en el control en lugar del que tuviera, de modo que un limite que cambia
	 * (por ejemplo la longitud de la serie segun el tipo de comprobante) reemplaza al anterior. El
	 * texto actual pasa por el nuevo filtro; si este lo rechaza, el campo queda vacio.
	 */
	public static void setDynamicLimitFormatter(TextInputControl tf, TextFormatter<?> formatter) {
		String actual = tf.getText();
		tf.setTextFormatter(formatter);
		if (actual != null && !actual.isEmpty()) {
			// Clearing first makes the next setText a real change. The whole old text is then
			// inserted again through the new filter instead of being left as it was.
			tf.setText("");
			tf.setText(actual);
		}
	}
}
