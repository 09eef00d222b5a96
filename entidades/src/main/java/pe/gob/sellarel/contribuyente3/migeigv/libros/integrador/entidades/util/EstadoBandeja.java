/*
 * Maps a one-character tray state to EDITANDO ('0') or AGREGADO ('1') and back.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

public enum EstadoBandeja {

	EDITANDO('0'),
	AGREGADO('1');
	
	private final char valor;
	
	private EstadoBandeja(char valor){
		this.valor = valor;
	}
	
	/**
	 * Any character other than '0', even 'x', yields AGREGADO.
	 */
	public static EstadoBandeja toEstadoBandeja(char estado){
		switch (estado) {
		case '0':
			return EDITANDO;
		default:
			return AGREGADO;
		}
	}
	public char getValor() {
		return valor;
	}
	
	@Override
	public String toString() {
		return valor + "";
	}
}
