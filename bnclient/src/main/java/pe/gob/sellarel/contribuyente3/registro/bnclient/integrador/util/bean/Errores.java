package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean;

/**
 * Mensaje de error mostrado bajo los filtros del historial.
 */
public class Errores {

	private final String mensaje;

	/**
	 * The message is final and assigned only here. A null argument is kept as given.
	 */
	public Errores(String mensaje) {
		this.mensaje = mensaje;
	}

	public String getMensaje() {
		return mensaje;
	}
}
