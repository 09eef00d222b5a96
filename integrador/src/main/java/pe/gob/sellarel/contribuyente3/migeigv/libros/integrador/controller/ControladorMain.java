/*
 * Single-method callback that ControladorLogin invokes after a PVS-SIRE login.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller;

public interface ControladorMain {
	
	public void iniciar();

}
