/*
 * Holds a single constant whose only data is a fixed code string, read through getValor.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

public enum  TRIBUTO {
    TRIBUTO_BANDEJA("000000");

    private final String valor;

     TRIBUTO(String valor) {
         this.valor = valor;
     }

    public String getValor() {
        return valor;
    }

}
