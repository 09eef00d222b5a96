package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

/**
 * Serializer para convertir {@link YearMonth} al formato String esperado por mongoexport, es decir con
 * el formato <code>[ "yyyyMM" ]</code>. Ejemplo para el año 2020 y mes de Marzo, serializa "202003"
 */
public class YearMonthSerializer extends StdSerializer<YearMonth> {
	private static final long serialVersionUID = -5183651115520446553L;
	
	/**
	 * "yyyy" is year-of-era, so YearMonth.of(2020, 3) gives "202003"; a year above 9999 would
	 * print more than four digits.
	 */
	private static final DateTimeFormatter YEARMONTH_FORMAT = DateTimeFormatter.ofPattern("yyyyMM");
	
	public YearMonthSerializer() {
        this(null);
    }
	
	protected YearMonthSerializer(Class<YearMonth> t) {
		super(t);
	}
	
	@Override
	public void serialize(final YearMonth value, final JsonGenerator gen, final SerializerProvider provider)
			throws IOException {
		if (value != null) {
			// The value is written as a plain JSON string, not wrapped in a "$date" object like
			// LocalDate.
			gen.writeString(value.format(YEARMONTH_FORMAT));
		} else {
			gen.writeNull();
		}
	}
	
}
