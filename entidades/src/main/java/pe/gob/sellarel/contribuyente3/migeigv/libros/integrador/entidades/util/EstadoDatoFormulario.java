/*
 * Gives each form-data state an integer id and a display label, and converts a char or int state
 * to a constant through two parallel switches.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

public enum EstadoDatoFormulario {

	AUTOGUARDADO(0, "AUTOGUARDADO"),
	AGREGADO(1, "GENERADO"),
	ELIMINADO(2, "ELIMINADO"),
	EDITANDO(3, "EDITADO"),
	PAGADO(4, "ENVIADO"),
	COPIA_SEGURIDAD(5, "COPIA"),
	EXPORTADO(6, "DESCARGADO");
	
	private final Integer idEstadoBandeja;
	/**
	 * The label is not the constant name: AGREGADO reads "GENERADO" and PAGADO reads "ENVIADO".
	 */
	private final String valor;

	private EstadoDatoFormulario(Integer idEstadoBandeja, String valor) {
		this.idEstadoBandeja = idEstadoBandeja;
		this.valor = valor;
	}

	/**
	 * Digits '0' to '5' map in order, and any other char, such as '6' or 'A', falls to EXPORTADO.
	 * The char '1' cast to int becomes 49 in the int overload, which also gives EXPORTADO.
	 */
	public static EstadoDatoFormulario toEstadoDatoFormulario(char estado) {
		switch (estado) {
		case '0':
			return AUTOGUARDADO;
		case '1':
			return AGREGADO;
		case '2':
			return ELIMINADO;
		case '3':
			return EDITANDO;
		case '4':
			return PAGADO;
		case '5':
			return COPIA_SEGURIDAD;
		default:
			return EXPORTADO;
			
		}
	}
	
	public static EstadoDatoFormulario toEstadoDatoFormulario(int estado) {
		switch (estado) {
		case 0:
			return AUTOGUARDADO;
		case 1:
			return AGREGADO;
		case 2:
			return ELIMINADO;
		case 3:
			return EDITANDO;
		case 4:
			return PAGADO;
		case 5:
			return COPIA_SEGURIDAD;
		default:
			return EXPORTADO;	
		}
	}
	public Integer getIdEstadoBandeja() {
		return idEstadoBandeja;
	}

	public String getValor() {
		return valor;
	}

}
