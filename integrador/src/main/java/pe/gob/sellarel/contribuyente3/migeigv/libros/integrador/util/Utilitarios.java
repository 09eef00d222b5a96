/*
 * Static helpers for a JavaFX desktop client: date and version comparison to order form records
 * newest first, input filters attached to text fields as listeners, symmetric DESede encryption to
 * and from Base64 text, stack-trace capture, and lenient number checks. Date parsing goes through
 * the FechasConversor patterns. The sorting path runs ordenarFormulariosMayorMenor, then
 * compararFechasFormulario, then compararVersiones, then the ID. Every text-field helper adds a
 * listener and keeps no state of its own.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.WS_Formulario;

public class Utilitarios {

	private static final Logger LOGGER = Logger.getLogger(Utilitarios.class);

	private static final String URL_SUNAT = "https://www.sellarel.gob.pe";

	public static String replaceAcutesHTML(String str) {
		return str;
	}

	/**
	 * The pattern is chosen per record: text containing ':' is read as date plus 12-hour time,
	 * anything else as dd/MM/yyyy. If either text fails to parse, the converter returns null and
	 * the comparison below throws NullPointerException.
	 */
	public static int compararFechasFormulario(WS_Formulario o1, WS_Formulario o2) {
		Date d1 = o1.getFecha_vigencia().contains(":") ? FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_12HORAS.convertirFechaToDate(o1.getFecha_vigencia())
				: FechasConversor.DDMMYYYY_SLASH.convertirFechaToDate(o1.getFecha_vigencia());

		Date d2 = o2.getFecha_vigencia().contains(":") ? FechasConversor.DDMMYYYY_SLASH_HHMMSS_DOSPUNTOS_12HORAS.convertirFechaToDate(o2.getFecha_vigencia())
				: FechasConversor.DDMMYYYY_SLASH.convertirFechaToDate(o2.getFecha_vigencia());

		return d1.equals(d2) ? 0 : d1.before(d2) ? -1 : 1;
	}

	/**
	 * Agrega a una versión de tipo {@link String} la cantidad indicada de
	 * segmentos ".0".
	 */
	private static String autocompletarVersion(String cadena, int limite) {
		for (int c = 0; c < limite; c++) {
			cadena += ".0";
		}
		return cadena;
	}

	/**
	 * Compara dos versiones segmento por segmento.
	 * 
	 * @return versión1 = versión2 -> cero, versión1 > versión2 -> número mayor a
	 *         cero, versión1 < versión2 -> número menor a cero
	 */
	public static int compararVersiones(String v1, String v2) {
		int puntos1 = v1.split("\\.").length;
		int puntos2 = v2.split("\\.").length;

		if (puntos1 > puntos2) {
			v2 = autocompletarVersion(v2, puntos1 - puntos2);
		} else if (puntos2 > puntos1) {
			v1 = autocompletarVersion(v1, puntos2 - puntos1);
		}

		String[] a1 = v1.split("\\.");
		String[] a2 = v2.split("\\.");

		int res = 0;

		for (int c = 0; c < a1.length; c++) {

			// After padding both arrays are the same length, so this check always holds.
			if (c <= a2.length - 1) {
				res = Integer.parseInt(a1[c]) - Integer.parseInt(a2[c]);
				if (res != 0) {
					return res > 0 ? 1 : -1;
				}
			}
		}

		return res;
	}

	public static Set<WS_Formulario> ordenarFormulariosMayorMenor(Set<WS_Formulario> mapa) {
		return mapa.stream().sorted((o1, o2) -> {
			int res = compararFechasFormulario(o1, o2);
			if (res == 0) {
				// Si las fechas son iguales se compara la versión.
				res = compararVersiones(o1.getVersion(), o2.getVersion());

				if (res == 0) {
					// Si las versiones son iguales se compara el ID.
					res = o1.getId().compareTo(o2.getId());
				}
			}
			// Negating the result sorts newest first. Ties fall to the higher version, then to the
			// larger ID. The LinkedHashSet keeps that order, and it drops records that are equal
			// by equals.
			return -res;
		}).collect(Collectors.toCollection(LinkedHashSet::new));
	}

	/**
	 * Devuelve los nombres de los archivos contenidos en la ruta indicada.
	 * 
	 * @param rutaVer
	 *            La ruta donde se encuentran las versiones
	 * @return la lista de las versiones
	 */
	public static List<String> getVersionesIntegrador(String rutaVer) {
		File ver = new File(rutaVer);
		List<String> versiones = new ArrayList<String>();
		// listFiles returns null when the path is not a directory or cannot be read, which gives
		// an empty list. Subdirectory names are included as well.
		if (ver.listFiles() != null) {
			for (File fil : ver.listFiles()) {
				versiones.add(fil.getName());
			}
		}
		return versiones;
	}

	public static void agregarToolTip(Node node, Tooltip tooltip, double x, double y) {
		// On hover the tooltip opens below the node, shifted left by a twentieth of its screen X.
		// For example, minX 400 places it at 380.
		node.setOnMouseEntered((MouseEvent event) -> {
			Bounds boundsInScreen = node.localToScreen(node.getBoundsInLocal());
			tooltip.show(node, boundsInScreen.getMinX() - (boundsInScreen.getMinX() / 20), boundsInScreen.getMaxY());
		});

		node.setOnMouseExited((MouseEvent event) -> {
			tooltip.hide();
		});

		// Besides the hover handlers, the tooltip is shown at once at the given x and y.
		if (!tooltip.isShowing()) {// y si no se esta mostrando
			tooltip.show(node, x, y);
		}

	}

	/**
	 * Limita el tamaño de caracteres para un control de texto.
	 */
	public static void addTextLimiter(final TextField tf, final int maxLength) {
		tf.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(final ObservableValue<? extends String> ov, final String oldValue,
					final String newValue) {
				if (tf.getText().length() > maxLength) {
					String s = tf.getText().substring(0, maxLength);
					// setText fires this listener again, now at exactly maxLength, so it stops
					// after one truncation.
					tf.setText(s);
				}
			}
		});
	}

	/**
	 * No permite la escritura de espacios en el contol, el acento y la ñ en el
	 * control de texto. Facilita el cambio a mayúsculas.
	 */
	public static void noEspacioMayusculas(TextField txt, int limite) {

		txt.textProperty().addListener((observable, oldValue, newValue) -> {
			try {
				newValue = newValue.toUpperCase();
				// Only growing edits are checked, so deletions always pass. The uppercased text
				// re-enters the listener at the same length and is left alone.
				if (newValue.length() > oldValue.length()) {
					// The class accepts uppercase letters, digits and the '|' character. Any other
					// character reverts the field to the previous text, trimmed.
					Pattern pat = Pattern.compile("[A-Z|0-9]*");
					Matcher mat = pat.matcher(newValue);
					if (!mat.matches()) {
						txt.setText(oldValue.trim());
					} else {
						if (newValue.length() > limite) {
							txt.setText(newValue.substring(0, limite));
						} else {
							txt.setText(newValue);
						}
					}
				}
			} catch (Exception e) {
				txt.setText(oldValue);
				LOGGER.error(getStackTraceFromException(e));
			}
		});
	}

	/**
	 * Solo números se permite de entrada al control de texto.
	 */
	public static void solonumeros(final TextField tf) {
		tf.textProperty().addListener(new ChangeListener<String>() {
			@Override
			public void changed(final ObservableValue<? extends String> ov, final String oldValue,
					final String newValue) {
				// Each character is tested on its own, and one non-digit reverts the whole text,
				// including pasted text.
				if (newValue.length() > oldValue.length()) {
					Pattern permitido = Pattern.compile("[\\d]");
					Matcher mpermitido;
					for (int i = 0; i < newValue.length(); i++) {
						mpermitido = permitido.matcher(newValue.substring(i, i + 1));
						if (!mpermitido.find()) {
							tf.setText(oldValue);
							break;
						}
					}
				}
			}
		});
	}

	public static String Encriptar(String texto) {
		String secretKey = "SECRET_KEY_PLACEHOLDER";
		String base64EncryptedString = "";

		try {

			MessageDigest md = MessageDigest.getInstance("MD5");
			// The key text's MD5 digest is 16 bytes; copyOf pads it to the 24 bytes that DESede
			// expects. Desencriptar derives the same key, so the two methods reverse each other.
			byte[] digestOfPassword = md.digest(secretKey.getBytes("utf-8"));
			byte[] keyBytes = Arrays.copyOf(digestOfPassword, 24);

			SecretKey key = new SecretKeySpec(keyBytes, "DESede");
			Cipher cipher = Cipher.getInstance("DESede");
			cipher.init(Cipher.ENCRYPT_MODE, key);

			byte[] plainTextBytes = texto.getBytes("utf-8");
			byte[] buf = cipher.doFinal(plainTextBytes);
			byte[] base64Bytes = Base64.encodeBase64(buf);
			base64EncryptedString = new String(base64Bytes);

		} catch (Exception ex) {
			// On failure the result is the empty string.
			LOGGER.error(getStackTraceFromException(ex));
		}
		return base64EncryptedString;
	}

	public static String Desencriptar(String textoEncriptado) {
		String secretKey = "SECRET_KEY_PLACEHOLDER";

		try {
			byte[] message = Base64.decodeBase64(textoEncriptado.getBytes("utf-8"));

			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digestOfPassword = md.digest(secretKey.getBytes("utf-8"));
			byte[] keyBytes = Arrays.copyOf(digestOfPassword, 24);

			SecretKey key = new SecretKeySpec(keyBytes, "DESede");
			Cipher decipher = Cipher.getInstance("DESede");
			decipher.init(Cipher.DECRYPT_MODE, key);

			byte[] plainText = decipher.doFinal(message);
			return new String(plainText, "UTF-8");
		} catch (Exception ex) {
			LOGGER.error(getStackTraceFromException(ex));
			// On failure the input is returned unchanged, so callers cannot tell a failed
			// decryption from plain text.
			return textoEncriptado;
		}

	}

	/**
	 * Retorna la traza completa del error.
	 * 
	 * @param e
	 *            Excepción que tuvo lugar.
	 * @return La traza del error
	 */
	public static String getStackTraceFromException(Exception e) {
		StringWriter stringWriter = new StringWriter();
		e.printStackTrace(new PrintWriter(stringWriter, true));
		return stringWriter.toString();
	}

	public static String getStackTraceFromException(Throwable e) {
		StringWriter stringWriter = new StringWriter();
		e.printStackTrace(new PrintWriter(stringWriter, true));
		return stringWriter.toString();
	}

	public static boolean esNumero(String cadena) {
		try {
			if (cadena == null || cadena.isEmpty()) {
				return false;
			}
			// Multiplying by zero always gives zero, so the result is true exactly when BigDecimal
			// accepts the normalized text. For example, "(1,5)" becomes "1.5" and gives true,
			// while "1,234.5" becomes "1.234.5" and gives false.
			return new BigDecimal(getText(cadena)).multiply(BigDecimal.ZERO).compareTo(BigDecimal.ZERO) == 0;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * A null argument throws inside the try, is logged, and yields "0".
	 */
	public static String getText(String cadena) {
		try {
			// Primero eliminamos algo como (123.451) que debiera ser 123.451
			cadena = cadena.replaceAll("[()]", "");
			// Reemplazamos las comas por puntos.
			return cadena.replaceAll(",", ".");
		} catch (Exception e) {
			LOGGER.error(getStackTraceFromException(e));
			return "0";
		}

	}

}
