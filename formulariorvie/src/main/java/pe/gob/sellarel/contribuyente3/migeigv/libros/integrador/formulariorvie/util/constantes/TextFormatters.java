package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes;

import java.util.function.UnaryOperator;

import javafx.scene.control.TextFormatter;
import javafx.scene.control.TextInputControl;

/**
 * Asigna filtros de texto a un control sumandolos al filtro que ya tenga, de modo que
 * por ejemplo un limite de caracteres y el paso a mayusculas actuen juntos.
 */
public class TextFormatters {

	private TextFormatters() {
	}

	/**
	 * Pone el filtro del formatter en el control; si el control ya tenia un filtro, primero se
	 * aplica el anterior y luego el nuevo.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void setDynamicLimitFormatter(TextInputControl tf, TextFormatter formatter) {
		TextFormatter<?> actual = tf.getTextFormatter();
		UnaryOperator<TextFormatter.Change> nuevo = formatter.getFilter();
		// If either side has no filter, the given formatter replaces the current one whole.
		if (actual == null || actual.getFilter() == null || nuevo == null) {
			tf.setTextFormatter(formatter);
			return;
		}
		UnaryOperator<TextFormatter.Change> anterior = actual.getFilter();
		// The combined formatter carries only the two filters; a value converter on either
		// original formatter is not kept.
		tf.setTextFormatter(new TextFormatter<>((UnaryOperator<TextFormatter.Change>) change -> {
			TextFormatter.Change resultado = anterior.apply(change);
			// A null from the earlier filter rejects the change and the new filter is skipped. For
			// example, with a 10-character limit first, an eleventh character is rejected before
			// upper-casing runs.
			return resultado == null ? null : nuevo.apply(resultado);
		}));
	}
}
