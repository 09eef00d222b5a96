package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.mixins;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

/**
 * Mix-in de Jackson para {@code Dias} en el JSON del gestor preliminar: la fecha de emision se
 * escribe solo como fecha ("yyyy-MM-dd", hora de Peru), sin la parte de hora.
 */
public abstract class DiasMixIn {

	/**
	 * The field name must match the Dias property for the mix-in to apply. With GMT-5, an instant
	 * at 02:00 UTC is written as the previous day.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd", timezone = "GMT-5:00")
	private Date fecEmision;

}
