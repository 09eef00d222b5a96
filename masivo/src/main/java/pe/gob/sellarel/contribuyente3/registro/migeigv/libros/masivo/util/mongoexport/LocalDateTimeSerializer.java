package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializer para convertir {@link LocalDateTime} al formato esperado por mongoexport, es decir a BSON-date con
 * el formato <code>{ "$date" : "yyyy-MM-ddTHH:mm:ss.SSSZ" }</code>. La fecha-hora local se toma en la hora de
 * Peru (UTC-05:00) y se escribe en UTC, igual que {@link LocalDateSerializer}.
 */
public class LocalDateTimeSerializer extends StdSerializer<LocalDateTime> {
	private static final long serialVersionUID = 1L;

	/**
	 * The offset is fixed, so every value is shifted by exactly five hours whatever the system
	 * zone.
	 */
	private static final ZoneOffset HORA_PERU = ZoneOffset.of("-05:00");
	/**
	 * The 'Z' is a quoted literal. It is correct only because serialize converts the value to UTC
	 * first.
	 */
	private static final DateTimeFormatter DATE_TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

	public LocalDateTimeSerializer() {
		this(null);
	}

	protected LocalDateTimeSerializer(Class<LocalDateTime> t) {
		super(t);
	}

	@Override
	public void serialize(final LocalDateTime value, final JsonGenerator gen, final SerializerProvider provider) throws IOException {
		if (value != null) {
			Map<String, String> field = new HashMap<>();
			// Local 2023-05-17T22:30 at -05:00 becomes "2023-05-18T03:30:00.000Z", so the date can
			// move to the next day.
			field.put("$date", value.atOffset(HORA_PERU).withOffsetSameInstant(ZoneOffset.UTC).format(DATE_TIME_FORMAT));
			// A one-key map gives { "$date": ... }. writeObject needs the generator to have a
			// codec, as it does under an ObjectMapper.
			gen.writeObject(field);
		} else {
			// A null value is written as JSON null, not as { "$date": null }.
			gen.writeNull();
		}
	}

}
