package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Serializer para convertir {@link BigDecimal} al formato esperado por mongoexport, en
 * el que el value numerico se escribe como un string. Un valor nulo se escribe como "0.00",
 * salvo en los campos de CAMPOS_NULLABLES, donde se escribe null.
 * <p>
 * ejemplo: <code> { 
 * 	  "numeric_value" : { 
 * 	    "$numberDecimal" : "77.80" 
 * 	  } 
 *   }</code> </p>
 */
public class BigDecimalSerializer extends StdSerializer<BigDecimal> {
	private static final long serialVersionUID = 3310761811909594875L;
	
	/**
	 * When the value is null, only these field names are written as JSON null; any other null
	 * BigDecimal becomes "0.00".
	 */
	private static final String[] CAMPOS_NULLABLES = { "mtoTipoCambio", "porTasaIGV" };
	
	public BigDecimalSerializer() {
        this(null);
    }
	
	protected BigDecimalSerializer(Class<BigDecimal> t) {
		super(t);
	}
	
	@Override
	public void serialize(final BigDecimal value, final JsonGenerator gen, final SerializerProvider provider) throws IOException {
		// The field name comes from the generator context, so outside an object (a root value or
		// an array element) it is null and the "0.00" fallback always applies.
		String fieldName = gen.getOutputContext().getCurrentName();
		if (value == null && fieldName != null && StringUtils.equalsAny(fieldName, CAMPOS_NULLABLES)) {
			gen.writeNull();
			return;
		}
		
		// toPlainString avoids scientific notation, so 1E+3 is written as "1000" and 0.00 keeps
		// its scale as "0.00".
		BigDecimal newValue = value != null ? value : new BigDecimal("0.00");
		Map<String, String> field = new HashMap<>();
		field.put("$numberDecimal", newValue.toPlainString());
		gen.writeObject(field);
	}
	
}
