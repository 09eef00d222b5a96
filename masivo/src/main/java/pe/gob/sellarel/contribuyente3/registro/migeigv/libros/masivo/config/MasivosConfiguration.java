/*
 * Extends Dropwizard's Configuration without adding fields, so the application reads only the
 * inherited settings.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.config;

import io.dropwizard.Configuration;

public class MasivosConfiguration extends Configuration {
}
