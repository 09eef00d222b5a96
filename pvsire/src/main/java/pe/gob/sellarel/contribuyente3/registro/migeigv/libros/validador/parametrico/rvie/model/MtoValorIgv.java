/*
 * Holds one string value, "0" until a caller replaces it through the setter.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model;

public class MtoValorIgv {
	
	private String valor = "0";

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
	
	
	
}
