package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import javafx.util.StringConverter;

/**
 * Conversor de los DatePicker con el formato dd/MM/yyyy; un texto vacio o invalido da null.
 */
public class DatePickerConverter extends StringConverter<LocalDate> {

	private final DateTimeFormatter formato = DateTimeFormatter.ofPattern(Utilitario.FORMATO_PICKER);

	@Override
	public String toString(LocalDate fecha) {
		return fecha == null ? "" : formato.format(fecha);
	}

	@Override
	public LocalDate fromString(String texto) {
		// Blank or whitespace-only text clears the date. Trimming lets a date with surrounding
		// spaces still parse.
		if (texto == null || texto.trim().isEmpty()) {
			return null;
		}
		// Invalid text gives null instead of throwing, so a badly typed date leaves the picker
		// empty rather than breaking the edit.
		try {
			return LocalDate.parse(texto.trim(), formato);
		} catch (DateTimeParseException e) {
			return null;
		}
	}
}
