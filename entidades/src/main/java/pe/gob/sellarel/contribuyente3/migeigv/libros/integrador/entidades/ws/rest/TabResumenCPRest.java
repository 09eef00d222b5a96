/*
 * Holds no instance state; its constructor and its only method have empty bodies.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

public class TabResumenCPRest {

  private static final long serialVersionUID = 1L;

  public TabResumenCPRest() {
  }

  public void hola(){

  }

}
