/*
 * Runtime-retained annotation for types, with a required name; schema and database default to
 * empty strings and namespace to Object.class.
 */
package persistence.api.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Tabla {
	String name();
	String schema() default "";
	String database() default "";
	Class<?> namespace() default Object.class;
}
