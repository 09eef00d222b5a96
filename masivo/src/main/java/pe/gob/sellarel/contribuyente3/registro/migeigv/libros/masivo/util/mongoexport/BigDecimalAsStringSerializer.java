package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Serializer que escribe un {@link BigDecimal} como texto plano, sin notacion cientifica y con su
 * escala: <code>"77.80"</code>. Se usa en los JSON que no siguen el formato mongoexport.
 */
public class BigDecimalAsStringSerializer extends StdSerializer<BigDecimal> {
	private static final long serialVersionUID = 1L;

	/**
	 * This public no-arg constructor lets Jackson create the serializer from its class alone.
	 */
	public BigDecimalAsStringSerializer() {
		this(null);
	}

	protected BigDecimalAsStringSerializer(Class<BigDecimal> t) {
		super(t);
	}

	@Override
	public void serialize(final BigDecimal value, final JsonGenerator gen, final SerializerProvider provider) throws IOException {
		if (value != null) {
			// toPlainString keeps the scale and never uses an exponent: "77.80" stays "77.80", and
			// 1E+3 becomes "1000". The value is written as a JSON string, not a number.
			gen.writeString(value.toPlainString());
		} else {
			// A null value is written as JSON null, not as an empty string.
			gen.writeNull();
		}
	}

}
