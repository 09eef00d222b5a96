/*
 * Jackson annotation introspector that hides every @JsonSerialize annotation from a mapper, so
 * serializers registered by other means are used instead, while all other annotations are still
 * looked up through the default behaviour.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;

public class MongoExportAnnotationIntrospector extends JacksonAnnotationIntrospector {
	private static final long serialVersionUID = 6638789686969491286L;
	
	
	@SuppressWarnings("unchecked")
    @Override
	protected <A extends Annotation> A _findAnnotation(Annotated annotated, Class<A> annoClass) {
		// las anotaciones @JsonSerialize se ignoran para usar los serializers de mongoexport
		List<Class<?>> ignoredClasses = Arrays.asList(JsonSerialize.class);
		// Only an exact match on the requested annotation class is ignored; returning null makes
		// Jackson treat the member as if it had no such annotation.
		if (ignoredClasses.contains(annoClass)) {
			return null;
		}
		return super._findAnnotation(annotated, annoClass);
	}
	
}
