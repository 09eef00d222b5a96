package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.util;

import java.math.BigInteger;

import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.Region;
import javafx.stage.Stage;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;

/**
 * Utilitarios del validador SIRE: mensajes, validaciones y controles de texto.
 */
public class Utilitario {

	private static final Logger LOGGER = Logger.getLogger(Utilitario.class);

	/**
	 * Muestra un mensaje informativo y espera a que se cierre.
	 */
	public static void mostrarMensajeAlerta(String titulo, String cabecera, String contenido) {
		mostrarMensaje(AlertType.INFORMATION, titulo, cabecera, contenido);
	}

	/**
	 * Muestra un mensaje de error y espera a que se cierre.
	 */
	public static void mostrarMensajeError(String titulo, String cabecera, String contenido) {
		mostrarMensaje(AlertType.ERROR, titulo, cabecera, contenido);
	}

	private static void mostrarMensaje(AlertType tipo, String titulo, String cabecera, String contenido) {
		Alert alert = new Alert(tipo);
		alert.setTitle(titulo);
		alert.setHeaderText(cabecera);
		alert.setContentText(contenido);
		Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
		stage.getIcons().add(ConstantesImagenes.getImagenLogoSunat());
		alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);
		alert.showAndWait();
	}

	/**
	 * Verdadero si la cadena se convierte a entero (int).
	 */
	public static boolean isNumeric(String cadena) {
		try {
			Integer.parseInt(cadena);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}

	/**
	 * Verifica si es valido un numero de documento: DNI (8 digitos) o RUC (11 digitos, con
	 * digito verificador).
	 */
	public static boolean esDocumentoValido(String numDocumento) {
		boolean resultado = false;
		try {
			new BigInteger(numDocumento.trim());
			if (numDocumento.length() == 8) {
				resultado = true;
			} else if (numDocumento.length() == 11) {
				// Pesos 5,4,3,2,7,6,5,4,3,2 para los diez primeros digitos
				int suma = 0;
				int x = 6;
				for (int i = 0; i < numDocumento.length() - 1; i++) {
					if (i == 4) {
						x = 8;
					}
					int digito = numDocumento.charAt(i) - '0';
					x--;
					suma += digito * x;
				}
				int residuo = 11 - (suma % 11);
				if (residuo >= 10) {
					residuo = residuo - 10;
				}
				if (residuo == numDocumento.charAt(numDocumento.length() - 1) - '0') {
					resultado = true;
				}
			}
			return resultado;
		} catch (Exception e) {
			LOGGER.error("Documento no valido: " + numDocumento);
			return false;
		}
	}

	/**
	 * Agrega un texto de ayuda al control.
	 */
	public static void addToolTip(Node node, String mensaje) {
		try {
			Tooltip.install(node, new Tooltip(mensaje));
		} catch (Exception e) {
			LOGGER.error("Error al mostrar detalle :", e);
		}
	}

	/**
	 * Limita el tamaño de caracteres del control de texto.
	 */
	public static void limiteCaracter(TextField txt, int limite) {
		Utilitarios.addTextLimiter(txt, limite);
	}
}
