/*
 * Jackson naming strategy that keeps every property name as it is, except an id property whose
 * getter carries @BsonId, which is written as _id.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;

import org.bson.codecs.pojo.annotations.BsonId;

public class MongoExportNamigStrategy extends PropertyNamingStrategy.PropertyNamingStrategyBase {
	private static final long serialVersionUID = -6994660676791925608L;
	
	@Override 
	public String nameForGetterMethod(MapperConfig<?> config, AnnotatedMethod method, String defaultName) {
		// Both checks must hold: an id getter without @BsonId keeps the name id, and every other
		// name passes through translate unchanged.
		if ("id".equals(defaultName) && method.hasAnnotation(BsonId.class)) {
			return "_id";
		}
		return translate(defaultName);
	}
	
	@Override
	public String translate(String input) {
		return input;
	}
}
