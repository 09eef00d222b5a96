/*
 * Mutable holder for one string value, which reads "0" until set.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.validador;

public class MtoValorIgv {
	
	private String valor = "0";

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
