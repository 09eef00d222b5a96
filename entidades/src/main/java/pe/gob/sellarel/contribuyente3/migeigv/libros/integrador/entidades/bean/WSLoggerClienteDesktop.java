package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

/**
 * Holds one nested properties object for a log record. It stays null until setJavaProperties
 * assigns it.
 */
public class WSLoggerClienteDesktop {

	private WSLoggerJavaProperties javaProperties;

	public WSLoggerJavaProperties getJavaProperties() {
		return javaProperties;
	}

	public void setJavaProperties(WSLoggerJavaProperties javaProperties) {
		this.javaProperties = javaProperties;
	}
}
