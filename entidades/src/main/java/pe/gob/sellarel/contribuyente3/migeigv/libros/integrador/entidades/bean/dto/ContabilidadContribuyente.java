/*
 * Serializable pair of the strings numRuc and codMoneda, both null until set; the class does no
 * validation and holds no other state.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import java.io.Serializable;

public class ContabilidadContribuyente implements Serializable {

	private static final long serialVersionUID = -7364656185601072015L;

	private String numRuc;
    private String codMoneda;

    public String getNumRuc() {
        return numRuc;
    }

    public void setNumRuc(String numRuc) {
        this.numRuc = numRuc;
    }

    public String getCodMoneda() {
        return codMoneda;
    }

    public void setCodMoneda(String codMoneda) {
        this.codMoneda = codMoneda;
    }
}
