package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializer para convertir {@link LocalDate} al formato esperado por mongoexport, es decir a BSON-date con
 * el formato <code>{ "$date" : "yyyy-MM-ddT05:00:00.000Z" }</code>, en donde ponemos '05:00' para ajustarnos al
 * formato escrito por mongoexport.
 */
public class LocalDateSerializer extends StdSerializer<LocalDate> {
	private static final long serialVersionUID = -4756262924764120008L;
	
	private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	
	public LocalDateSerializer() {
        this(null);
    }

    protected LocalDateSerializer(Class<LocalDate> t) {
        super(t);
    }
	
    @Override
    public void serialize(final LocalDate value, final JsonGenerator gen, final SerializerProvider provider) throws IOException {
    	if (value != null) {
    		Map<String, String> field = new HashMap<>();
    		// The time is fixed at 05:00 UTC for every date, so 2020-03-15 becomes
    		// "2020-03-15T05:00:00.000Z" whatever the JVM time zone.
    		field.put("$date", value.format(DATE_FORMAT) + "T05:00:00.000Z");
    		gen.writeObject(field);
    	} else {
    		gen.writeNull();
    	}
    }

}
