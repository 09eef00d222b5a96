/*
 * Connector words padded with spaces so they concatenate between two terms; VACIO adds none.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

public enum OperadoresLogicos {

	AND(" and "),
	OR(" or "),
	VACIO("");
	
	String operador;
	
	private OperadoresLogicos (String operador) {
		this.operador = operador;
	}
			
	public String getOperador() {
		return operador;
	}
	
}
