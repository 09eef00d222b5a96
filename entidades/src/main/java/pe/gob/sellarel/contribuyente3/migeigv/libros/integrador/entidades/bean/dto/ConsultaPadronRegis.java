/*
 * Holds the filter of a register lookup: a numRuc, a period range given as the strings perInicial
 * and perFinal, and indEstado. It is Serializable and only stores values; nothing here checks
 * their format or that perInicial does not come after perFinal.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import java.io.Serializable;

public class ConsultaPadronRegis implements Serializable{


	private static final long serialVersionUID = 2926681442036611679L;

	private String numRuc;
	private String perInicial; 
	private String perFinal; 
	private String indEstado;


	public String getNumRuc() {
		return numRuc;
	}
	public void setNumRuc(String numRuc) {
		this.numRuc = numRuc;
	}
	public String getPerInicial() {
		return perInicial;
	}
	public void setPerInicial(String perInicial) {
		this.perInicial = perInicial;
	}
	public String getPerFinal() {
		return perFinal;
	}
	public void setPerFinal(String perFinal) {
		this.perFinal = perFinal;
	}
	public String getIndEstado() {
		return indEstado;
	}
	public void setIndEstado(String indEstado) {
		this.indEstado = indEstado;
	}

}
