/*
 * Two optional click callbacks with empty defaults, inherited by ControladorBean.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean;

public interface FuncionesPasarela {
    default public void clickEmpezarPresentePague(){};
    default public void clickSeleccione(){};
}
