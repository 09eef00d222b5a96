/*
 * Serializable pair of a numRuc string and a primitive boolean indicador, with plain accessors.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import java.io.Serializable;

public class Contribuyente  implements Serializable {

	private static final long serialVersionUID = -7364656185601072015L;

	private String numRuc;
    /**
     * Primitive, so it defaults to false and can never be null. The getter uses the get prefix,
     * which JavaBeans and Jackson accept for boolean.
     */
    private boolean indicador;
    
    
    
    public String getNumRuc() {
        return numRuc;
    }

    public void setNumRuc(String numRuc) {
        this.numRuc = numRuc;
    }

    public boolean getIndicador() {
        return indicador;
    }

    public void setIndicador(boolean indicador) {
        this.indicador = indicador;
    }
}
