package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bson.types.ObjectId;

/**
 * Serializer para convertir {@link ObjectId} al formato esperado por mongoexport:
 * <code>{ "$oid" : "5f1d7a3e9c1b2a0012345678" }</code>.
 */
public class ObjectIdSerializer extends StdSerializer<ObjectId> {
	private static final long serialVersionUID = 1L;

	public ObjectIdSerializer() {
		this(null);
	}

	protected ObjectIdSerializer(Class<ObjectId> t) {
		super(t);
	}

	@Override
	public void serialize(final ObjectId value, final JsonGenerator gen, final SerializerProvider provider) throws IOException {
		if (value != null) {
			Map<String, String> field = new HashMap<>();
			// toHexString gives the 24 lowercase hex characters of the id. The one-key map is
			// written as { "$oid": ... }.
			field.put("$oid", value.toHexString());
			// writeObject needs the generator to have a codec, as it does under an ObjectMapper.
			gen.writeObject(field);
		} else {
			// A null id is written as plain JSON null, not as { "$oid": null }.
			gen.writeNull();
		}
	}

}
