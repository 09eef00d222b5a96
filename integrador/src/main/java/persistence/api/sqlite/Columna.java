package persistence.api.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotacion que permite anotar los atributos o metodos para que en automatitamente sean usados en los metodos insert, update y delete.
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Columna {

  /**
   * Nombre de la columna.
   *
   * @return String
   */
  String nombre() default "";

  /**
   * Tipo Dato.
   *
   * @return String
   */
  String tipoDato() default "";

  /**
   * Si es parte de Primary Key.
   *
   * @return boolean
   */
  boolean unico() default false;

  /**
   * Text a Replace en el String del query.
   *
   * @return String
   */
  String replace() default "";

  /**
   * Si la columna se incluye en el select.
   *
   * @return boolean
   */
  boolean selected() default true;
  /** Si la columna se incluye en el insert. */
  boolean inserted() default true;
  /** Si la columna se incluye en el update. */
  boolean updated() default true;
  
}
