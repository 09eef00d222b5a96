package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

/**
 * Moneda del catalogo de validaciones: codigo, descripcion y zona.
 */
public class Moneda {

	private final String codigo;
	private final String descripcion;
	private final String zona;

	/**
	 * Values are stored as given, nulls included, and cannot change afterwards.
	 */
	public Moneda(String codigo, String descripcion, String zona) {
		this.codigo = codigo;
		this.descripcion = descripcion;
		this.zona = zona;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public String getZona() {
		return zona;
	}
}
