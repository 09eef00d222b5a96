/*
 * Wraps one String valor that starts as "0", so a fresh instance returns a non-null value until
 * setValor(null) is called.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model;

public class MtoValorIgv {

	private String valor = "0";    

	public MtoValorIgv() {
	}
	
	public String getValor() {
		return valor;
	}
	public void setValor(String valor) {
		this.valor = valor;
	}	
	
}
