package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.util.List;

import javafx.scene.Scene;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores;

/**
 * Muestra las alertas de los errores de validacion de los componentes
 */
public class ValidacionesCP {
	
	/**
	 * muestra alerta de error
	 * @param msg
	 * @param scene
	 */
	public static void mostrarError(String msg, Scene scene) {
		// Alert shown over the given scene with title "ERROR" and no header.
		Utilitario.mostrarMensajeAlerta(scene,"ERROR", null, msg);
	}
	
	/**
	 * Muestra el primer error de la lista sobre el ComboBox, DatePicker o TextField, o sobre la escena
	 * @param listErrores
	 * @param componente
	 * @param scene
	 * @return true si la lista contiene errores
	 */
	public static boolean validaErrores(List<ValidacionErrores.DetalleValidaciones> listErrores, Object componente, Scene scene) {
		// Only the first error in the list is shown. The list must be non-null.
		if(listErrores.size()>0) {
			TextInputControl imp = null;
			// Any component other than ComboBox, DatePicker or TextField leaves imp null, and the
			// getScene() calls below then throw NullPointerException.
			if(componente instanceof ComboBox) {
				imp =((ComboBox)componente).getEditor();
			}
			if(componente instanceof DatePicker) {
				imp = ((DatePicker)componente).getEditor();
			}
			if(componente instanceof TextField) {
				imp = ((TextField)componente);
			}
			String msg = listErrores.get(0).getDescripcion();

			// Code 201 shows a fixed "required" message, and codes 202 and 203 a fixed "invalid"
			// message; any other code shows its own description.
			if (listErrores.get(0).getCod_error().equals("201")) {
				// A control not attached to a scene cannot anchor an alert, so the message falls
				// back to the given scene.
				if(imp.getScene() == null){
					Utilitario.mostrarMensajeAlerta(scene,"ERROR", null, " Dato obligatorio.");
				} else {
					Utilitario.mostrarMensajeAlertaTextField(imp,"ERROR", null, " Dato obligatorio.");
				}
			}else if (listErrores.get(0).getCod_error().equals("202") || listErrores.get(0).getCod_error().equals("203")) {
				if(imp.getScene() == null){
					Utilitario.mostrarMensajeAlerta(scene,"ERROR", null, "Dato inválido.");
				} else {
					Utilitario.mostrarMensajeAlertaTextField(imp,"ERROR", null, "Dato inválido.");
				}
			}else {
				if(imp.getScene() == null){
					Utilitario.mostrarMensajeAlerta(scene,"ERROR", null, msg);
				} else {
					Utilitario.mostrarMensajeAlertaTextField(imp,"ERROR", null, msg);
				}
			}
			return true;
		}else {
			return false;
		}
	}
}
