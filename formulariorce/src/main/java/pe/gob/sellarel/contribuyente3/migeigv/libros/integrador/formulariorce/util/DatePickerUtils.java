package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import java.time.LocalDate;

import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;

/**
 * Utilidades de los DatePicker del formulario.
 */
public class DatePickerUtils {

	private DatePickerUtils() {
	}

	/**
	 * Deshabilita en el calendario los dias posteriores a la fecha maxima.
	 */
	public static void setMaxDate(DatePicker datePicker, LocalDate fechaMaxima) {
		datePicker.setDayCellFactory(picker -> new DateCell() {
			@Override
			public void updateItem(LocalDate fecha, boolean empty) {
				super.updateItem(fecha, empty);
				// empty is tested first because empty cells carry a null date. The maximum date
				// itself stays selectable, and fechaMaxima must not be null.
				setDisable(empty || fecha.isAfter(fechaMaxima));
			}
		});
	}
}
