package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

/**
 * Par nombre/valor enviado a un servicio (base de WSHeader).
 */
public class WSParametro {

	/**
	 * Both fields are final with no setters. A name/value pair cannot change once built, and null
	 * is kept as given.
	 */
	private final String nombre;
	private final String valor;

	public WSParametro(String nombre, String valor) {
		this.nombre = nombre;
		this.valor = valor;
	}

	public String getNombre() {
		return nombre;
	}

	public String getValor() {
		return valor;
	}
}
