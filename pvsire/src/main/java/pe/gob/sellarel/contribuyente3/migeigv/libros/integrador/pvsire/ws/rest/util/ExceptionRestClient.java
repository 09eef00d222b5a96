package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.util;

/**
 * Error de un servicio REST: codigo, mensaje y el metodo del cliente que lo llamo.
 */
public class ExceptionRestClient extends Exception {

	private static final long serialVersionUID = 1L;

	private final String cod;
	private final String metodo;

	/**
	 * The message becomes the Exception message; cod and metodo are stored as given, null
	 * included.
	 */
	public ExceptionRestClient(String cod, String msg, String metodo) {
		super(msg);
		this.cod = cod;
		this.metodo = metodo;
	}

	public String getCod() {
		return cod;
	}

	public String getMetodo() {
		return metodo;
	}
}
