package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

/**
 * Utilidades de texto.
 */
public class StringUtil {

	private StringUtil() {
	}

	/**
	 * Verdadero si el texto es null, vacio o solo tiene espacios.
	 */
	public static boolean isEmpty(String texto) {
		// Text with only spaces counts as empty: "  " gives true, " a " gives false.
		return texto == null || texto.trim().isEmpty();
	}

	/**
	 * Valor numerico de un texto o numero; null o vacio da 0. Un texto que no es numero lanza
	 * NumberFormatException.
	 */
	public static double toDouble(Object valor) {
		if (valor == null) {
			return 0;
		}
		if (valor instanceof Number) {
			return ((Number) valor).doubleValue();
		}
		// Any other object goes through toString, so " 12.50 " gives 12.5 and "" or "  " give 0.
		String texto = valor.toString().trim();
		return texto.isEmpty() ? 0 : Double.parseDouble(texto);
	}
}
