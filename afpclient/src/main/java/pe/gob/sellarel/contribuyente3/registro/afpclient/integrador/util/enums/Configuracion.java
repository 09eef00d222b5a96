package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.enums;

/**
 * Numeric limits read through getValor, with NUM_MAX_VALIDACION at 20 and NUM_MAX_ENVIO at 5.
 */
public enum Configuracion {
	NUM_MAX_VALIDACION(20),
	NUM_MAX_ENVIO(5);
	
	/**
	 * Every constant passes an integer literal and the field has no setter, so getValor never
	 * returns null and unboxing it cannot throw.
	 */
	private Integer valor;
	
	private Configuracion(Integer valor) {
		this.valor = valor;
	}
	
    public Integer getValor() {
		return valor;
	}
}
